/*
 * Like LiftBase, but each frame carries a cycle byte. setmData places the payload after an 11-byte
 * header and the current CYCLECODE, then appends a checksum. Set mType and liftAddr before
 * setmData, because encoding reads them only once.
 */
package com.zallario.serialmodule.lift;

import com.zallario.commonlib.utils.LogUtil;

import lz.protocol.util.CalculateUtil;

public class LiftSyncBase {
    public static final byte GUIDECODE = (byte) 189;
    /**
     * Separate from LiftBase.CYCLECODE. It is bumped by each no-arg construction, wraps within
     * byte range and is stamped at index 11 of each encoded frame.
     */
    public static volatile byte CYCLECODE = 0;

    protected byte mGuide;
    private byte liftAddr = LiftCode.DOWNEQ_ADDR[LiftCode.DOWNEQ_ADDR.length - 1];

    protected int mLength;
    protected byte mType;
    protected byte[] mData;
    private int mCheckSum;

    public LiftSyncBase() {
        CYCLECODE++;
    }


    /**
     * Re-encodes a received frame: strips the 12-byte header and the checksum, then rebuilds the
     * frame with the current CYCLECODE. For example, a 17-byte frame yields a 4-byte payload from
     * 12..15. The input needs at least 13 bytes. This constructor does not bump CYCLECODE.
     */
    public LiftSyncBase(byte[] data) {
        int length = data.length - 13;
        byte[] nData = new byte[length];
        System.arraycopy(data, 12, nData, 0, length);
        setmGuide(data[0]);
        this.mLength = data[1];
        setmType(data[2]);
        setmData(nData);
        setmCheckSum(data[data.length - 1]);
    }


    public int getmGuide() {
        return mGuide;
    }

    public void setmGuide(byte mGuide) {
        this.mGuide = mGuide;
    }


    public int getmLength() {
        return mLength;
    }

    public void setmLength(byte mLengthHead, byte mLengthEnd) {
        this.mLength = CalculateUtil.ParseSrlLength(mLengthHead, mLengthEnd);
    }

    public byte getmType() {
        return mType;
    }

    public void setmType(byte mType) {
        this.mType = mType;
    }

    public byte getLiftAddr() {
        return liftAddr;
    }

    public void setLiftAddr(byte addr) {
        LogUtil.i("LiftSyncBase", "setLiftAddr>>梯控设置地址：" + addr);
        this.liftAddr = addr;
    }

    // 帧格式：引导码、长度、类型、源地址(4)、目的地址(4)、循环码、数据、校验和
    private void encodeMdata(byte[] da) {
        // Example: a 4-byte payload gives 17 bytes, length byte 14, cycle at 11, payload at 12..15
        // and checksum at 16.
        int length = 12 + da.length + 1;
        mData = new byte[length];
        mData[0] = GUIDECODE;
        this.mData[1] = (byte) (length - 3);
        this.mData[2] = mType;

        System.arraycopy(LiftCode.LOCAL_ADDR, 0, mData, 3, 4);
        System.arraycopy(LiftCode.TARGET_ADDR, 0, mData, 7, 4);

        // Floor-card frames replace the default addresses and store liftAddr into the shared
        // DOWNEQ_ADDR.
        if (mType == LiftCode.LIFT_CODE_INFO_FLOOR_CARD) {
            System.arraycopy(LiftCode.UPEQ_ADDR, 0, mData, 3, 4);
            LiftCode.DOWNEQ_ADDR[LiftCode.DOWNEQ_ADDR.length - 1] = liftAddr;
            System.arraycopy(LiftCode.DOWNEQ_ADDR, 0, mData, 7, 4);
        }
        mData[11] = CYCLECODE;
        System.arraycopy(da, 0, mData, 12, da.length);
        mData[length - 1] = (byte) (CalculateUtil.calculaterchecksum(mData, length - 1) & 0xFF);
    }


    public byte[] getmData() {
        return mData;
    }

    public void setmData(byte[] mData) {
        encodeMdata(mData);
    }

    public int getmCheckSum() {
        return mCheckSum;
    }

    public void setmCheckSum (byte mCheckSum){
        this.mCheckSum = (int) (mCheckSum & 0xFF);
    }
}
