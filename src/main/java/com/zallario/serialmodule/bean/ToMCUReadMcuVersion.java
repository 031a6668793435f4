/*
 * Builds a type 0x21 command whose data is the single byte 0x01.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 读mcu版本
 */
public class ToMCUReadMcuVersion extends ToMcuBaseCmd {
    public ToMCUReadMcuVersion() {
        this.setmType((byte) 0x21);
        this.setmData(new byte[]{0x01});
    }
}
