/*
 * Wraps an encoded LiftBase frame in an outer LIFT_CODE frame for the MCU. After setmData has
 * built the inner frame, GetToMcuData puts mType at index 11 and the inner frame from index 12,
 * then caches the result. Each instance bumps the static A20CYCLECODE and starts with three send
 * attempts.
 */
package com.zallario.serialmodule.lift;

import lz.protocol.util.CalculateUtil;

public class McuLiftBaseCmd extends LiftBase{
    private int result;
    byte[] toMcuData;

    public static int A20CYCLECODE =0;
    int canSendTime;
    public static final int CANSENTIME = 3;


    public McuLiftBaseCmd(){
        super();
        this.setmGuide(LiftBase.GUIDECODE);
        A20CYCLECODE++;
        canSendTime = CANSENTIME;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getCanSendTime() {
        // Returns the count before decrementing, so successive calls give 3, 2, 1, 0, -1.
        return canSendTime--;
    }

    /**
     * Sets result to -1 for null, empty, wrong-guide or unverified data. On success, result keeps
     * its earlier value.
     */
    public void decodeFrmoMcuData(byte[] data){
        if(data == null || data.length < 1 || data[0] != LiftBase.GUIDECODE){
            result = -1;
            return;
        }
        if(!CalculateUtil.verification(data)){
            result = -1;
            return;
        }
    }

    private void setToMcuData(){
        // Example: a 16-byte inner frame gives a 29-byte outer frame with length byte 26 and
        // checksum at 28.
        int length = 12 + mData.length + 1;
        toMcuData = new byte[length];

        toMcuData[0] = LiftBase.GUIDECODE;
        toMcuData[1] = (byte) (length - 3);
        toMcuData[2] = LiftCode.LIFT_CODE;
        //本地地址
        System.arraycopy(LiftCode.LOCAL_ADDR,0,toMcuData,3,4);
        //目的地址
        System.arraycopy(LiftCode.TARGET_ADDR,0,toMcuData,7,4);
        //功能字
        toMcuData[11] = mType;
        //楼层卡使用上行、下行接口板地址
        if(mType == LiftCode.LIFT_CODE_INFO_FLOOR_CARD){
            //上行接口板地址
            System.arraycopy(LiftCode.UPEQ_ADDR,0,toMcuData,3,4);
            //下行接口板地址
            System.arraycopy(LiftCode.DOWNEQ_ADDR,0,toMcuData,7,4);
        }
        System.arraycopy(mData,0,toMcuData,12,mData.length);
        toMcuData[length - 1] = (byte) (CalculateUtil.calculaterchecksum(toMcuData,length - 1) & 0xFF);
    }


    public byte[] GetToMcuData() {
        if(getmData() == null)
            return null;
        // The frame is built once, so later setmData or setmType calls do not change an already
        // cached outer frame.
        if(toMcuData == null)
            setToMcuData();
        return toMcuData;
    }


}
