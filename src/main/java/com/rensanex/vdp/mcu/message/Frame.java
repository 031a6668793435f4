/*
 * Parsed form of one MCU frame, filled by FrameAnalyzer.parseFrame; type and subtype are stored
 * unsigned, from 0 to 255, because the parser masks them with 0xFF.
 */
package com.rensanex.vdp.mcu.message;

public class Frame {
    /**
     * Allocated here because parseFrame copies the two header bytes into the array returned by
     * getHeader.
     */
    private byte[] header = new byte[2];
    // type
    private int type;
    //the category of type
    private int subtype;
    // data excludes crc
    private byte[] payload;
    /**
     * Set from the frame's last byte; no getter reads it.
     */
    private byte checksum;

    public void setChecksum(byte checksum) {
        this.checksum = checksum;
    }

    public byte[] getHeader() {
        return header;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
