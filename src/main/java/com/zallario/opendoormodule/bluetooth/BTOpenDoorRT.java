/*
 * Builds the seven-byte reply sent after an open request. The no-argument constructor fixes the
 * header (guide 0xBD, length 4, command word 0, type 1). The result and open-type bytes come from
 * the other constructor or the setters. doCmd lays the bytes out in order and appends a checksum.
 */
package com.zallario.opendoormodule.bluetooth;

import android.util.Log;

import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;

/***
 * 蓝牙开门结果应答
 */
public class BTOpenDoorRT extends BTBaseCmd {
    private static final String TAG = BTOpenDoorRT.class.getName();
    /**
     * Result codes written at index 5 of the reply.
     */
    public static final byte OPEN_RST_SUCESS = 0x01;
    public static final byte OPEN_RST_FAILED = 0x02;
    public static final byte OPEN_RST_PWD_ERROR = 0x03;

    byte openRst;
    byte openType;

    public BTOpenDoorRT(byte openRst, byte openType) {
        this();
        this.openRst = openRst;
        this.openType = openType;
    }

    public BTOpenDoorRT() {
        super();
        setmGuide(GUIDECODE);
        setmLength((byte) 4);
        setmCmdWord((byte) 0x00);
        setmType(BTBaseCmd.CMD_TYPE_BLUEOPEN);
    }

    public byte getOpenType() {
        return openType;
    }

    public void setOpenType(byte openType) {
        this.openType = openType;
    }

    public byte getOpenRst() {
        return openRst;
    }

    public void setOpenRst(byte openRst) {
        this.openRst = openRst;
    }


    public byte[] doCmd() {
        byte[] data = new byte[7];
        //准备数据
        data[0] = getmGuide();
        data[1] = (byte) getmLength();
        data[2] = getmCmdWord();
        data[3] = getmType();
        data[4] = openType;
        data[5] = (byte) getOpenRst();

        // The checksum helper gets the frame and 6, which is the number of bytes before the
        // checksum slot. Only the low byte of the result is stored at index 6.
        setmCheckSum(CalculateUtil.calculaterchecksum(data, data.length - 1));
        data[6] = (byte) getmCheckSum();
        Log.d(TAG, "doCmd: "+ByteUtil.bytesToHexStr(data));
        return data;
    }


}
