/*
 * Holds the shared fields of a Bluetooth door frame (guide byte, length, command word, type,
 * payload, checksum) and routes incoming frames. getBTBasecmd checks the first byte against
 * GUIDECODE, and when byte 3 equals CMD_TYPE_BLUEOPEN it hands the whole array to the
 * BlueToothOpenDoor singleton for parsing. The reply subclass fills these fields through the
 * setters and serializes them.
 */
package com.zallario.opendoormodule.bluetooth;

import com.zallario.commonlib.utils.LogUtil;

import java.util.Arrays;

public abstract class BTBaseCmd {
    private static final String TAG = BTBaseCmd.class.getName();

    /**
     * Every frame must start with this byte. getBTBasecmd drops any other frame, and isGuideRight
     * compares mGuide with it.
     */
    public static final byte GUIDECODE = (byte) 0xBD;
    /**
     * Type byte at index 3 that marks an open-door frame. Replies also carry it, and it is
     * compared with the parsed open type.
     */
    public static final byte CMD_TYPE_BLUEOPEN = 1;

    //对底层的引导
    protected byte mGuide;
    //数据长度
    protected int mLength;
    //命令字
    private byte mCmdWord;
    //数据类型
    protected byte mType;
    //数据
    protected byte[] mData;
    //校验值
    protected int mCheckSum;

    private long createTime = System.currentTimeMillis();

    public BTBaseCmd() {
    }

    public BTBaseCmd(byte[] data) {
        this();
    }

    /**
     * An empty array throws at the index-0 read, which is outside the try block, so the caller
     * sees that exception. A frame shorter than four bytes, or one whose parse fails, is caught
     * below and only logged. Frames with any other type byte are ignored.
     */
    public static void getBTBasecmd(byte[] data) {
        if (data[0] != GUIDECODE) {
            LogUtil.d(TAG, "\u9519\u8bef\u5f15\u5bfc\u7801");
            return;
        }
        try {
            if (data[3] == CMD_TYPE_BLUEOPEN) {
                BlueToothOpenDoor.getInstance().BlueToothOpenDoors(data);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "getBTBasecmd: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public byte getmGuide() {
        return mGuide;
    }

    public void setmGuide(byte mGuide) {
        this.mGuide = mGuide;
    }

    public int getmLength() {
        return mLength;
    }

    public void setmLength(int mLength) {
        this.mLength = mLength;
    }

    /**
     * Masks to the unsigned value, so (byte) 0xC8 is stored as 200 rather than -56. The int
     * overload stores its argument unchanged.
     */
    public void setmLength(byte mLength) {
        this.mLength = mLength & 0xFF;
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

    public void setmCheckSum(int mCheckSum) {
        this.mCheckSum = mCheckSum;
    }

    public boolean isGuideRight() {
        if (mGuide == GUIDECODE) {
            return true;
        } else {
            return false;
        }

    }

    public byte getmCmdWord() {
        return mCmdWord;
    }

    public void setmCmdWord(byte mCmdWord) {
        this.mCmdWord = mCmdWord;
    }

    public byte getmType() {
        return mType;
    }

    public void setmType(byte mType) {
        this.mType = mType;
    }

    @Override
    public String toString() {
        return "LiftBase{" +
                "mGuide=" + mGuide +
                ", mLength=" + mLength +
                ", mType=" + mType +
                ", mData=" + Arrays.toString(mData) +
                ", mCheckSum=" + mCheckSum +
                '}';
    }
}
