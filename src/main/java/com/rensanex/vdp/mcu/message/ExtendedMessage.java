/*
 * Plain holder for a flag byte, a count and a byte array beside the inherited value; nothing here
 * checks count against the array length.
 */
package com.rensanex.vdp.mcu.message;

public class ExtendedMessage extends BaseMessage {
    private byte flag;
    private int count;
    private byte[] data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
