/*
 * Holds firmware version fields as bytes. VersionController.handleFrame fills them from payload
 * bytes 0 to 5 in this order: version, second, yearHigh, yearLow, month, day.
 */
package com.rensanex.vdp.mcu.message;

public class VersionMessage extends BaseMessage {
    /**
     * Every field is a signed byte, so a raw value above 127 reads back negative; for example,
     * 0xC8 reads as -56.
     */
    private byte version;
    private byte second;
    private byte yearHigh;
    private byte yearLow;
    private byte month;
    private byte day;

    public byte getVersion() {
        return version;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public byte getSecond() {
        return second;
    }

    public void setSecond(byte second) {
        this.second = second;
    }

    public byte getYearHigh() {
        return yearHigh;
    }

    public void setYearHigh(byte yearHigh) {
        this.yearHigh = yearHigh;
    }

    public byte getYearLow() {
        return yearLow;
    }

    public void setYearLow(byte yearLow) {
        this.yearLow = yearLow;
    }

    public byte getMonth() {
        return month;
    }

    public void setMonth(byte month) {
        this.month = month;
    }

    public byte getDay() {
        return day;
    }

    public void setDay(byte day) {
        this.day = day;
    }
}
