/*
 * Carries a single byte from -128 to 127, fixed at construction and read through getData.
 */
package com.lz.base.message;

/**
 * 数据发送到mcu
 *
 */
public class WriteDataToMcu {
    private byte data;

    public WriteDataToMcu(byte data) {
        this.data = data;
    }

    public byte getData() {
        return data;
    }
}
