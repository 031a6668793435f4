/*
 * Same outer-frame wrapping as McuLiftBaseCmd, but around a LiftSyncBase frame, so the embedded
 * frame carries a cycle byte. Its static A20CYCLECODE is separate from McuLiftBaseCmd's. super()
 * also bumps LiftSyncBase.CYCLECODE.
 */
package com.zallario.serialmodule.lift;

import com.zallario.commonlib.utils.LogUtil;

import lz.protocol.util.CalculateUtil;

public class McuLiftSyncBaseCmd extends LiftSyncBase {
    private int result;
    byte[] toMcuData;

    public static int A20CYCLECODE = 0;
    int canSendTime;
    public static final int CANSENTIME = 3;


    public McuLiftSyncBaseCmd() {
        super();
        this.setmGuide(GUIDECODE);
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
        // Returns the count before decrementing: 3, 2, 1, 0, then negative values.
        return canSendTime--;
    }

    public void decodeFrmoMcuData(byte[] data) {
        // Any failed check sets result to -1. Passing data leaves result unchanged.
        if (data == null || data.length < 1 || data[0] != GUIDECODE) {
            result = -1;
            return;
        }
        if (!CalculateUtil.verification(data)) {
            result =-1;
            return;
        }
    }

    private void setToMcuData() {
        LogUtil.i("McuLiftSyncBaseCmd","梯控》setToMcuData");
        // Example: a 17-byte inner frame gives a 30-byte outer frame with length byte 27, the
        // inner frame at 12..28 and the checksum at 29.
        int length = 12 + mData.length + 1;
        toMcuData = new byte[length];

        toMcuData[0] = GUIDECODE;
        toMcuData[1] = (byte) (length - 3);
        toMcuData[2] = LiftCode.LIFT_CODE;
        //本地地址
        System.arraycopy(LiftCode.LOCAL_ADDR, 0, toMcuData, 3, 4);
        //目的地址
        System.arraycopy(LiftCode.TARGET_ADDR, 0, toMcuData, 7, 4);
        //功能字
        toMcuData[11] = mType;
        //楼层卡使用上行、下行接口板地址
        if (mType == LiftCode.LIFT_CODE_INFO_FLOOR_CARD) {
            //上行接口板地址
            System.arraycopy(LiftCode.UPEQ_ADDR, 0, toMcuData, 3, 4);
            //下行接口板地址
            System.arraycopy(LiftCode.DOWNEQ_ADDR, 0, toMcuData, 7, 4);
        }
        // For floor-card frames, DOWNEQ_ADDR holds the lift address from the most recent
        // floor-card encode by any instance.
        System.arraycopy(mData, 0, toMcuData, 12, mData.length);
        toMcuData[length - 1] = (byte) (CalculateUtil.calculaterchecksum(toMcuData, length - 1) & 0xFF);
    }


    public byte[] GetToMcuData() {
        if (getmData() == null)
            return null;
        // Cached after the first build, so later changes to mData or mType are not reflected.
        if (toMcuData == null)
            setToMcuData();
        return toMcuData;
    }


}
