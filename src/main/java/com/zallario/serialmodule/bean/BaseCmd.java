/*
 * Parses a serial frame into header fields, payload and checksum; subclasses call the byte-array
 * constructor and then read their own values from mData. Layout: guide byte, two length bytes,
 * cycle, type, orientation, payload, then one trailing checksum byte.
 */
package com.zallario.serialmodule.bean;

import lz.protocol.util.CalculateUtil;

public class BaseCmd {
    public static final byte GUIDECODE = (byte) 0xAD;
    protected byte mGuide;
    protected int mLength;
    protected int mCycle;
    protected byte mType;
    protected int mOrientation;
    protected byte[] mData;
    private int mCheckSum;

    public BaseCmd() {

    }

    /**
     * Needs at least 7 bytes, otherwise the payload array gets a negative size and throws. The
     * payload is everything from index 6 up to the last byte, so a 9-byte frame gives payload
     * indices 6–7 and the checksum at index 8.
     */
    public BaseCmd(byte[] bytes) {
        setmGuide(bytes[0]);
        setmLength(bytes[1], bytes[2]);
        setmCycle(bytes[3]);
        setmType(bytes[4]);
        setmOrientation(bytes[5]);
        byte[] mData = new byte[bytes.length - 7];
        System.arraycopy(bytes, 6, mData, 0, bytes.length - 7);
        setmData(mData);
        setmCheckSum(bytes[bytes.length - 1]);
    }


    /**
     * Widens the signed byte, so the 0xAD guide reads as -83.
     */
    public int getmGuide() {
        return mGuide;
    }

    public void setmGuide(byte mGuide) {
        this.mGuide = mGuide;
    }

    public int getmLength() {
        return mLength;
    }

    public void setmLength(byte cmdH, byte cmdL) {
        this.mLength = CalculateUtil.ParseSrlLength(cmdH, cmdL);
    }

    public int getmCycle() {
        return mCycle;
    }

    public void setmCycle(byte mCycle) {
        // Masking keeps the value unsigned: byte 0xFF becomes 255, not -1. Orientation and
        // checksum are stored the same way.
        this.mCycle = mCycle & 0xFF;
    }

    public byte getmType() {
        return mType;
    }

    public void setmType(byte mType) {
        this.mType = mType;
    }

    public int getmOrientation() {
        return mOrientation;
    }

    public void setmOrientation(byte mOrientation) {
        this.mOrientation = mOrientation & 0xFF;
    }

    public byte[] getmData() {
        return mData;
    }

    public void setmData(byte[] mData) {
        this.mData = mData;
    }

    public int getmCheckSum() {
        return mCheckSum;
    }

    public void setmCheckSum(byte mCheckSum) {
        this.mCheckSum = mCheckSum & 0xFF;
    }

}
