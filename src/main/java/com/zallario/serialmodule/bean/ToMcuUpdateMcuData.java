/*
 * Builds one upgrade data packet of type 0x20. Its payload is marker 0x02, a two-byte packet index
 * and exactly 128 bytes of data.
 */
package com.zallario.serialmodule.bean;

import com.zallario.commonlib.utils.LogUtil;

import lz.protocol.util.ByteUtil;

public class ToMcuUpdateMcuData extends ToMcuBaseCmd {

    private final static String TAG=ToMcuUpdateMcuData.class.getName();
    private int curPack;


    public ToMcuUpdateMcuData(int curPack, byte[] data) {

        if (data.length != 128) {
            throw new IllegalArgumentException("升级数据长度不符合");
        }
        this.curPack = curPack;

        setmType((byte) 0x20);
        // Three header bytes plus 128 data bytes make 131, so the full frame is 138 bytes.
        byte[] binData = new byte[128 + 3];
        binData[0] = 0x02;
        // High byte first: packet 300 becomes 0x01 0x2C, and bits above 0xFFFF are dropped.
        binData[1] = (byte) ((curPack >> 8) & 0xff);
        binData[2] = (byte) (curPack & 0xff);
        System.arraycopy(data, 0, binData, 3, data.length);

        setmData(binData);
        // Calling GetToMcuData here builds and caches the frame.
        LogUtil.i(TAG,"------数据信息---"+ ByteUtil.bytesToHexStr(GetToMcuData()));
    }

    public int getCurPack() {
        return curPack;
    }

    /**
     * Updates only the field, not the payload already built.
     */
    public void setCurPack(int curPack) {
        this.curPack = curPack;
    }
}
