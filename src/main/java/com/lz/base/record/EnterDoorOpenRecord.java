/*
 * Holds the open type, open data, open date and destination address of one open operation as plain
 * values, read and written through accessors and printed by toString.
 */
package com.lz.base.record;

/**
 * 类说明：
 * 开门的操作记录
 */
public class EnterDoorOpenRecord extends RecordImpl {
private static final String TAG = EnterDoorOpenRecord.class.getName();
    /**
     * All four fields start unset (0 or null). No setter checks its input, and toString prints
     * null for any string that was never set.
     */
    private int openType;
    private String openData;
    private String openDate;
    private String dstAddr;


    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getOpenData() {
        return openData;
    }

    public void setOpenData(String openData) {
        this.openData = openData;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getDstAddr() {
        return dstAddr;
    }

    public void setDstAddr(String dstAddr) {
        this.dstAddr = dstAddr;
    }

    @Override
    public String toString() {
        return "EnterDoorOpenRecord{" +
                "openType=" + openType +
                ", openData='" + openData + '\'' +
                ", openDate='" + openDate + '\'' +
                ", dstAddr='" + dstAddr + '\'' +
                '}';
    }

    @Override
    public void upRecord() {

    }

    @Override
    public String getInfoJson() {
        return null;
    }
}
