/*
 * Builds the query of type 0x4a with payload 0x01 for MCU module information.
 */
package com.zallario.serialmodule.bean;

/**
 * des: 获取Mcu模块信息 MCU软件版本号及相关信息
 */

public class ToMcuGetMcuModle extends ToMcuBaseCmd {

    public ToMcuGetMcuModle() {
        setmType((byte) 0x4a);
        setmData(new byte[]{0x01});
    }
}
