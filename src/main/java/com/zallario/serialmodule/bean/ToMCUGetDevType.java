/*
 * Builds a type 0x38 command with an empty data array.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 获取设备类型
 */
public class ToMCUGetDevType extends ToMcuBaseCmd {

    public ToMCUGetDevType() {
        this.setmType((byte) 0x38);
        this.setmData(new byte[]{});
    }
}
