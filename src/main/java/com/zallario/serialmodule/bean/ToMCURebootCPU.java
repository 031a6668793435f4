/*
 * Builds a type 0x40 command; only the type is set, with no data.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 重启cpu 命令
 */
public class ToMCURebootCPU extends ToMcuBaseCmd {
    public ToMCURebootCPU() {

        this.setmType((byte) 0x40);
    }
}
