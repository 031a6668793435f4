/*
 * Builds outgoing lift frames. Callers set the type, an optional function code and the lift
 * address first, then call setmData. setmData encodes the payload into a full frame in mData,
 * reading those fields only at that moment. For the floor-card type, encoding writes the lift
 * address into the shared LiftCode.DOWNEQ_ADDR array, and every later frame built from that array
 * carries it.
 */
package com.zallario.serialmodule.lift;

import com.zallario.commonlib.utils.LogUtil;

import lz.protocol.util.CalculateUtil;

public class LiftBase {
    public static final byte GUIDECODE = (byte) 189;
    /**
     * Static counter bumped by each no-arg construction; as a byte it wraps from 127 to -128.
     * LiftBase's own encoder never writes it.
     */
    public static volatile byte CYCLECODE = 0;

    protected byte mGuide;
    private byte liftAddr = LiftCode.DOWNEQ_ADDR[LiftCode.DOWNEQ_ADDR.length-1];
    private byte liftSendAddr = LiftCode.LOCAL_ADDR[LiftCode.LOCAL_ADDR.length-1];
    /**
     * -1 marks "no function code", so a function byte of -1 is treated as absent and adds no extra
     * slot.
     */
    private byte functionCode=-1;

    protected int mLength;
    protected byte mType;
    protected byte[] mData;
    private int mCheckSum;

    public LiftBase() {
        CYCLECODE++;
    }


    /**
     * mData becomes a new frame whose payload is data.length+3 bytes: GUIDECODE followed by zeros.
     * mLength takes data[1] as a signed byte.
     */
    public LiftBase(byte[] data) {
        int length = data.length + 3;
        byte[] nData = new byte[length];
        nData[0] = GUIDECODE;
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


    public byte getLiftAddr() {
        return liftAddr;
    }

    public void setLiftAddr(byte addr) {
        LogUtil.i("LiftSyncBase", "setLiftAddr>>梯控设置地址：" + addr);
        this.liftAddr = addr;
    }

    public byte getLiftSendAddr() {
        return liftSendAddr;
    }

    public void setLiftSendAddr(byte sendaddr) {
        LogUtil.i("LiftSyncBase", "setLiftSendAddr>>梯控设置地址：" + sendaddr);
        this.liftSendAddr = sendaddr;
    }

    public int getmLength() {
        return mLength;
    }

    public void setmLength(byte mLengthHead, byte mLengthEnd) {
        this.mLength = CalculateUtil.ParseSrlLength(mLengthHead,mLengthEnd);
    }

    public byte getmType() {
        return mType;
    }

    public void setmType(byte mType) {
        this.mType = mType;
    }

    public byte getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(byte functionCode) {
        this.functionCode = functionCode;
    }

    // 帧格式：引导码、长度、类型、源地址(4)、目的地址(4)、[功能字]、数据、校验和
    private void encodeMdata(byte[] da) {
        // A set function code takes index 11 and shifts the payload start from 11 to 12.
        int mExtern = 0;
        if (functionCode != -1) {
            mExtern = 1;
        }
        // Example: a 3-byte payload with a function code gives 1+12+3 = 16 bytes, length byte 13,
        // function at 11, payload at 12..14 and checksum at 15.
        int length = mExtern + 12 + da.length;
        mData = new byte[length];
        mData[0] = GUIDECODE;
        this.mData[1] = (byte) (length - 3);
        this.mData[2] = mType;
        if (mType == LiftCode.LIFT_CODE_INFO_FLOOR_CARD) {
            System.arraycopy(LiftCode.UPEQ_ADDR, 0, mData, 3, 4);
            // This writes to a shared static array, so the last lift address stays there for later
            // frames, including the MCU outer frames.
            LiftCode.DOWNEQ_ADDR[LiftCode.DOWNEQ_ADDR.length-1] = liftAddr;
            System.arraycopy(LiftCode.DOWNEQ_ADDR, 0, mData, 7, 4);
        } else {
            System.arraycopy(LiftCode.LOCAL_ADDR, 0, mData, 3, 4);
            System.arraycopy(LiftCode.TARGET_ADDR, 0, mData, 7, 4);
        }
        int rnum = 11;
        if (functionCode != -1) {
            mData[rnum++] = functionCode;
        }
        System.arraycopy(da, 0, mData, rnum++, da.length);
        // The checksum is filled last, so every byte handed to calculaterchecksum is already
        // final.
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

    public void setmCheckSum(byte mCheckSum) {
        // The mask keeps the stored checksum in 0..255.
        this.mCheckSum = (int) (mCheckSum & 0xFF);
    }

}
