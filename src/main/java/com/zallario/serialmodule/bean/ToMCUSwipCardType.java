/*
 * Builds the command of type 0x3e that tells the MCU which card-swipe method to use.
 */
package com.zallario.serialmodule.bean;

/**
 * des:向MCU发送刷卡方式
 */

public class ToMCUSwipCardType extends ToMcuBaseCmd{

    public static final byte COMMON_CARD = 0x01;
    public static final byte IC_CARD = 0x02;
    public static final byte CPU_ENCRYPT_CARD = 0x03;

    byte swipCardType;

    public ToMCUSwipCardType(byte mSwipCardType) {
        swipCardType = mSwipCardType;
        setmType((byte) 0x3e);

        // A type of 0x00 leaves the payload unset, so the frame is only the 7 framing bytes.
        if (mSwipCardType != (byte) 0x00) {
            setmData(new byte[]{mSwipCardType});
        }
    }

    public byte getSwipCardType() {
        return swipCardType;
    }

    /**
     * Changes only the stored field; the payload set in the constructor stays the same.
     */
    public void setSwipCardType(byte swipCardType) {
        this.swipCardType = swipCardType;
    }
}
