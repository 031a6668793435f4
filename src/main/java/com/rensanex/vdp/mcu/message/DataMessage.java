/*
 * Holds a settable byte array beside the inherited value; it has no getter.
 */
package com.rensanex.vdp.mcu.message;

public class DataMessage extends BaseMessage {
    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }
}
