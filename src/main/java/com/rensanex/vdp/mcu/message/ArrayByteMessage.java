/*
 * Carries a one-byte flag and a byte array beside the inherited value; setData keeps the array
 * passed in.
 */
package com.rensanex.vdp.mcu.message;

public class ArrayByteMessage extends BaseMessage {
    private byte flag;
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }
}
