/*
 * Reads the raw frame directly, not mData. Byte 5 becomes both the signed device type and the
 * result flag, which is true only for 0x01–0x7F. number is the hex text of
 * ByteUtil.getBytes(bytes, 6, 2).
 */
package com.zallario.serialmodule.bean;

import lz.protocol.util.ByteUtil;

public class RTA20GetDevCallAddr extends ReplyToA20Cmd {
    int devType;
    String number;

    public RTA20GetDevCallAddr(byte[] bytes) {
        super(bytes);
        setDevType(bytes[5]);
        setrResult(bytes[5] > 0 ? true : false);
        number = ByteUtil.bytesToHexStr(ByteUtil
                .getBytes(bytes, 6, 2));
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }
}
