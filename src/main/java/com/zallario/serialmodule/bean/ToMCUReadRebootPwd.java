/*
 * Builds a type 0x19 command with an empty data array.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 读重启密码
 */
public class ToMCUReadRebootPwd extends ToMcuBaseCmd {
    public ToMCUReadRebootPwd() {
        this.setmType((byte) 0x19);
        this.setmData(new byte[]{});
    }
}
