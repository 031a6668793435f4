/*
 * Holds a single int for upgrade progress, set at construction and readable or replaceable through
 * its getter and setter.
 */
package com.zallario.serialmodule.bean;

/**
 * des:升级进度
 */

public class UpMcuDialogSchedule {
    private int updateLength;

    public UpMcuDialogSchedule(int updateLength) {
        this.updateLength = updateLength;
    }

    public int getUpdateLength() {
        return updateLength;
    }

    public void setUpdateLength(int updateLength) {
        this.updateLength = updateLength;
    }
}
