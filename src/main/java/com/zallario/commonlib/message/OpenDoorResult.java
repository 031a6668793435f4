/*
 * Wraps one boolean outcome, openDoorResult, which the constructor requires and a setter may
 * change later.
 */
package com.zallario.commonlib.message;

public class OpenDoorResult {
    private boolean openDoorResult;

    public OpenDoorResult(boolean openDoorResult){
        this.openDoorResult = openDoorResult;
    }

    public boolean isOpenDoorResult() {
        return openDoorResult;
    }

    public void setOpenDoorResult(boolean openDoorResult) {
        this.openDoorResult = openDoorResult;
    }
}
