/*
 * Base for every command sent to the MCU. The constructor sets guide 0xad and a cycle number, and
 * GetToMcuData builds the framed bytes from type and payload when first asked.
 */
package com.zallario.serialmodule.bean;

import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;

public class  ToMcuBaseCmd extends BaseCmd {
    public final static int CANSENTIME = 3;
    /**
     * Shared by all instances: each constructor uses the current value as its cycle byte and then
     * adds one, so the byte wraps after 255.
     */
    public static int A20CYCLECODE = 0x00;
    public static final byte ORIENTA = 0x01;// 方向 上位机-->MCU

    byte[] toMcuData;
    int canSendTime;

    public ToMcuBaseCmd() {
        super();
        setmGuide( (byte) 0xad);
        setmCycle( (byte) (A20CYCLECODE & 0xff));
        A20CYCLECODE++;

        canSendTime = CANSENTIME;
    }

    public int getCanSendTime() {
        // Returns the count and then lowers it: 3, 2, 1, 0, and negatives after that.
        return canSendTime--;
    }

    private void setToMcuData() {
        int len = 0;
        if (mData != null) {
            len = mData.length;
        }

        // Seven framing bytes are header, two length bytes, cycle, type, direction and checksum,
        // so a one-byte payload gives 8.
        len += 7;// 总长度 = 数据长度 + 格式长度
        toMcuData = new byte[len];
        toMcuData[0] = (byte) 0xad;
        byte[] lenByte = ByteUtil.ParseByteLength(len);
        toMcuData[1] = lenByte[0];
        toMcuData[2] = lenByte[1];
        toMcuData[3] = (byte)(getmCycle()&0xff);
        toMcuData[4] = getmType();
        toMcuData[5] = ORIENTA;
        if (mData != null) {
            System.arraycopy(mData, 0, toMcuData, 6, mData.length);
        }
        int checkSum = CalculateUtil.calculaterchecksum(toMcuData, len - 1);
        // Only the low byte of the checksum is kept.
        toMcuData[len-1] = (byte)(checkSum&0xff);
    }

    public byte[] GetToMcuData() {
        if (getmType() == 0x00 && getmData() == null)
            return null;
        // The frame is built once and cached, so a type or payload set after the first call does
        // not reach it.
        if (toMcuData == null) {
            setToMcuData();
        }
        return toMcuData;
    }
}
