/*
 * Holds a level byte and a mode byte beside the inherited value; both can be set but not read.
 */
package com.rensanex.vdp.mcu.message;

public class TwoByteMessage extends BaseMessage {
    private  byte levelByte;
    private  byte modeByte;

    public void setModeByte(byte modeByte) {
        this.modeByte = modeByte;
    }

    public void setLevelByte(byte levelByte) {
        this.levelByte = levelByte;
    }
}
