/*
 * Mutable record for one floor entry: a device address, a maintenance flag, a time window as
 * strings and a two-byte use count. Values are stored without checks.
 */
package com.zallario.serialmodule.lift;

public class LiftFloorInfo {
    //设备地址
    private String devAddr;
    //是否可以维护楼层
    private int maintain;
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    //使用次数
    private byte[] useCount = {(byte) 0xff, (byte) 0xff};

    public String getDevAddr() {
        return devAddr;
    }

    public void setDevAddr(String devAddr) {
        this.devAddr = devAddr;
    }

    public int getMaintain() {
        return maintain;
    }

    public void setMaintain(int maintain) {
        this.maintain = maintain;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public byte[] getUseCount() {
        return useCount;
    }

    public void setUseCount(byte[] useCount) {
        this.useCount = useCount;
    }
}
