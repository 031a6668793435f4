/*
 * Carries an incremental-sync flag and a delete flag, and both stay mutable through setters. The
 * one-argument constructor behaves like the two-argument one called with false for the delete
 * flag. No toString is defined, so printing an instance uses the inherited Object form.
 */
package com.zallario.commonlib.message;

public class SyncLiftRoom {

    private boolean isIncSync ;
    private boolean isDeleteRoom ;

    public SyncLiftRoom(boolean isIncSync) {
        this.isIncSync = isIncSync;
        // Assigns false explicitly, which matches the field's default value.
        isDeleteRoom = false;
    }

    public SyncLiftRoom(boolean isIncSync, boolean isDeleteRoom) {
        this.isIncSync = isIncSync;
        this.isDeleteRoom = isDeleteRoom;
    }

    public boolean isIncSync() {
        return isIncSync;
    }

    public void setIncSync(boolean incSync) {
        isIncSync = incSync;
    }

    public boolean isDeleteRoom() {
        return isDeleteRoom;
    }

    public void setDeleteRoom(boolean deleteRoom) {
        isDeleteRoom = deleteRoom;
    }
}
