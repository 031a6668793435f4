/*
 * Builds a type 0x37 command. Only the low byte of type is sent, so 0x101 becomes 0x01.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 设置设备类型 发送
 */
public class ToMCUSetDevType extends ToMcuBaseCmd {
    public ToMCUSetDevType(int type) {
        this.setmType((byte) 0x37);
        this.setmData(new byte[]{(byte) (type&0xff)});
    }

    public static final int UNIT_M  = 0x01;//单元主机
    public static final int VILLA_M = 0x02;//别墅
}
