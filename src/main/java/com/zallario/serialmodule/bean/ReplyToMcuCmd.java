/*
 * Packs a command's type, sequence number and data into an outgoing frame with a trailing
 * checksum. The frame is built on the first GetToMcuData call and then cached, so a type or data
 * set afterwards does not change what is returned.
 */
package com.zallario.serialmodule.bean;

import android.util.Log;

import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;

/**
 * Description: 回复MCU 的指令对象
 */
public class ReplyToMcuCmd extends BaseCmd {
    /**
     * Static and not final, so changing it alters byte 5 of every frame built afterwards.
     */
    public static byte ORIENTA = 2;

    public ReplyToMcuCmd() {
        setmGuide((byte) 0xAD);

    }

    @Override
    public void setmData(byte[] mData) {
        // A null argument is ignored, leaving any earlier data in place.
        if (mData == null)return;
        super.setmData(mData);
    }

    byte[]    toMcuData;

    /**
     * 把对象封装成数组
     */
    private void setToMcuData() {

        // Seven framing bytes plus the data, so a one-byte payload gives an 8-byte frame.
        int length = mData.length + 7;
        toMcuData = new byte[length];
        //引导 1
        toMcuData[0] = (byte) 0xAD;
        //数据长度低位 高位 2
        byte[] mLen = ByteUtil.ParseByteLength(length);
        toMcuData[1] = mLen[0];
        toMcuData[2] = mLen[1];

        //命令包序号 1
        toMcuData[3] = (byte) (this.getmCycle() & 0xff);
        //数据类型 1
        toMcuData[4] = this.getmType();

        toMcuData[5] = ORIENTA;

        System.arraycopy(mData,0,toMcuData,6,mData.length);

        //校验码 1
        int check = CalculateUtil.calculaterchecksum(toMcuData, length - 1);

        toMcuData[length - 1] = (byte) (check & 0xff);
        // Recomputed only for the log line.
        int echeck = CalculateUtil.calculaterchecksum(toMcuData, toMcuData.length-1);
        Log.v("setToMcuData","计算的校验和："+echeck+"  协议校验和:"+ (toMcuData[toMcuData.length-1]&0xFF));
    }

    /**
     * 返回一个命令包数据
     * @return 命令包数据，类型和数据都为空时返回 null
     */
    public byte[] GetToMcuData(){
        if (this.getmType() == 0 && this.getmData() == null){
            return null;
        }
        if (toMcuData == null) {
            setToMcuData();
        }
        return toMcuData;
    }
}
