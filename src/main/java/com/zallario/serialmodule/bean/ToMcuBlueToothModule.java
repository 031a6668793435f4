/*
 * Builds the query of type 0x48 with payload 0x01 for Bluetooth module information.
 */
package com.zallario.serialmodule.bean;

/**
 * des:获取蓝牙模块信息
 */

public class ToMcuBlueToothModule extends ToMcuBaseCmd {

    public ToMcuBlueToothModule() {
        setmType((byte) 0x48);
        setmData(new byte[]{0x01});
    }
}
