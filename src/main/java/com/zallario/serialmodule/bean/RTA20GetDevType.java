/*
 * Reads the raw frame directly: byte 6 becomes the signed device type, and byte 5 sets the result
 * flag, true only for 0x01–0x7F.
 */
package com.zallario.serialmodule.bean;

public class RTA20GetDevType extends ReplyToA20Cmd {
    int devType;

    public RTA20GetDevType(byte[] bytes) {
        super(bytes);
        setDevType(bytes[6]);
        setrResult(bytes[5] > 0 ? true : false);
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }
}
