/*
 * Builds the upgrade header packet of type 0x20. Its payload is marker 0x01, a two-byte packet
 * index and an 8-byte header, 11 bytes in all, so the frame is 18 bytes.
 */
package com.zallario.serialmodule.bean;

import com.zallario.commonlib.utils.LogUtil;

import lz.protocol.util.ByteUtil;

public class ToMcuUpdateMcuHead extends ToMcuBaseCmd {

    private final static String TAG=ToMcuUpdateMcuHead.class.getName();

    public ToMcuUpdateMcuHead(int curPack, byte[] head) {

        if (head.length != 8) {
            throw new IllegalArgumentException("升级信息长度不符合");
        }
        setmType((byte) 0x20);
        byte[] binHead = new byte[11];
        binHead[0] = 0x01;
        // The index is packed high byte first; bits above 0xFFFF are lost.
        binHead[1] = (byte) ((curPack >> 8) & 0xff);
        binHead[2] = (byte) (curPack & 0xff);
        System.arraycopy(head, 0, binHead, 3, head.length);
        setmData(binHead);

        // Building the frame for the log also caches it.
        LogUtil.i(TAG,"----升级信息-----"+ByteUtil.bytesToHexStr(GetToMcuData()));
    }
}
