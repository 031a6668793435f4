/*
 * Pairs an incremental-sync flag with an integer update mode. Both are supplied to the only
 * constructor and can later be changed through setters. No range is enforced on the mode, and
 * toString prints both values.
 */
package com.zallario.commonlib.message;

public class SyncLiftCard {
    /**
     * The false initializer is always overwritten, because the only constructor assigns this field
     * from its argument.
     */
    private boolean isIncSync = false;
    private int updateMode;

    public SyncLiftCard(boolean isIncSync, int updateMode) {
        this.isIncSync = isIncSync;
        this.updateMode = updateMode;
    }

    public int getUpdateMode() {
        return updateMode;
    }

    public void setUpdateMode(int updateMode) {
        this.updateMode = updateMode;
    }

    public boolean isIncSync() {
        return isIncSync;
    }

    public void setIncSync(boolean incSync) {
        isIncSync = incSync;
    }


    @Override
    public String toString() {
        return "SyncLiftCard{" +
                "isIncSync=" + isIncSync +
                ", updateMode=" + updateMode +
                '}';
    }
}
