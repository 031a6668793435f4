/*
 * Screens and splits frames received from the lift side. The static getBTBasecmd checks a raw
 * buffer's guide byte, verification and length, and returns it unchanged or null. The byte[]
 * constructor then cuts an accepted frame into fields at fixed offsets, copying the payload into
 * its own array. Subclasses act on the parsed fields through doCmd.
 */
package com.zallario.serialmodule.lift;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;

import java.util.Arrays;

import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;

public abstract class LiftBTBaseCmd {
    public static final byte GUIDECODE = (byte) 189;
    private static final String TAG = LiftBTBaseCmd.class.getName();

    protected byte mGuide;
    protected int mLength;
    protected byte mType;
    protected byte[] mData;
    private int mCheckSum;
    private byte liftAddress;
    private long createTime = System.currentTimeMillis();
    private int ackFlag;

    private String sendAddr,receiveAddr;
    private byte cycle,actionType;

    public LiftBTBaseCmd() {
    }

    /**
     * Frame layout: 0 guide, 1 length, 2 type, 3-6 sender, 7-10 receiver, 11 cycle, 12 action
     * type, 13 ack flag, 14 up to length-2 payload, last byte checksum. For example, a 20-byte
     * frame gives a 5-byte payload at 14..18. A frame shorter than 15 bytes makes the payload size
     * negative and throws NegativeArraySizeException.
     */
    public LiftBTBaseCmd(byte[] data) {
        this();
        this.mGuide = data[0];
        // The byte overload masks the length to 0..255, so byte -3 is stored as 253.
        setmLength(data[1]);
        setmType(data[2]);
        // Both addresses are kept as hex strings of their four bytes.
        sendAddr=ByteUtil.bytesToHexStr(ByteUtil.getBytes(data,3,4));
        receiveAddr=ByteUtil.bytesToHexStr(ByteUtil.getBytes(data,7,4));

        cycle=data[11];
        actionType=data[12];
        ackFlag=data[13];
        this.mData = new byte[data.length-14-1];
        System.arraycopy(data, 13+1, this.mData, 0, this.mData.length);
        // The checksum byte is widened without a mask, so values above 127 are stored as negative
        // ints.
        this.mCheckSum = data[data.length-1];
    }

    /**
     * Returns the same array when it starts with GUIDECODE, passes CalculateUtil.verification and
     * is long enough for its length byte; otherwise it returns null. The switch only logs. An
     * exception inside the try is logged, and the array is still returned.
     */
    public static byte[] getBTBasecmd(byte[] data) {
        LogUtil.i(TAG,"梯控进一步解析数据："+ LzUtil.getMessageString(data));
        if (data == null || data[0] != GUIDECODE || !CalculateUtil.verification(data)) {
            LogUtil.d(TAG,"错误引导码或则错误校验码");
            return null;
        }
        try {
            if( data.length<3){
                return null;
            }
            byte datalength = data[1];
            // The total frame size is 3 plus data[1], matching the encoders, which write size
            // minus 3. For example, a length byte of 14 needs 17 bytes.
            if( data.length<(3+datalength)){
                return null;
            }
            byte actionCode = data[2];
            LogUtil.i(TAG,"梯控 actionCode："+actionCode);
            switch (actionCode) {
                case LiftCode.LIFT_CODE_CALL_CARD:
                case LiftCode.LIFT_CODE_CALL_OPEN:
                case LiftCode.LIFT_CODE_CALL_PHONE:
                    break;
                case LiftCode.LIFT_CALL_REPLAY_CODE:
                    // Reply frames must reach index 12 so that the command byte at the action-type
                    // offset can be logged.
                    if( data.length<13){
                        return null;
                    }
                    LogUtil.i(TAG,"梯控 命令字："+data[12]);
                    break;
            }
        } catch (Exception e) {
            LogUtil.d(TAG,"getBTBasecmd: "+e.getMessage());

            e.printStackTrace();
        }
        return data;
    }

    public byte getLiftAddress() {
        return liftAddress;
    }

    public void setLiftAddress(byte liftAddress) {
        this.liftAddress = liftAddress;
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

    /**
     * The mask turns the signed byte into 0..255; the int overload stores its value unchanged.
     */
    public void setmLength(byte mLengthHead) {
        this.mLength =(int)( mLengthHead & 0xFF);
    }
    public void setmLength(int length){
        this.mLength=length;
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


    public abstract void doCmd();

    /**
     * Both sides are bytes, so the comparison uses the same signed value.
     */
    public boolean isGuideRight() {
        return mGuide == GUIDECODE;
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

    public byte getmType() {
        return mType;
    }

    public void setmType(byte mType) {
        this.mType = mType;
    }

    public int getAckFlag() {
        return ackFlag;
    }

    public void setAckFlag(int ackFlag) {
        this.ackFlag = ackFlag;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public void setReceiveAddr(String receiveAddr) {
        this.receiveAddr = receiveAddr;
    }

    public byte getActionType() {
        return actionType;
    }

    public void setActionType(byte actionType) {
        this.actionType = actionType;
    }

    public byte getCycle() {
        return cycle;
    }

    public void setCycle(byte cycle) {
        this.cycle = cycle;
    }
}
