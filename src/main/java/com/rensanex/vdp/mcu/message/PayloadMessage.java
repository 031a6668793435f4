/*
 * Holds a raw payload array beside the inherited value; setPayload keeps the array passed in.
 */
package com.rensanex.vdp.mcu.message;

public class PayloadMessage extends BaseMessage {
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
