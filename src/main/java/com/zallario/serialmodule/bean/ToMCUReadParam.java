/*
 * Builds a type 0x1A command whose single data byte selects the parameter to read. RTA20ReadParam
 * switches on these same codes to decode the reply.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 读调试参数
 */
public class ToMCUReadParam extends ToMcuBaseCmd {
    public static final byte BACK_LIGHT    = 0x01;// 背光
    public static final byte OPEN_DOOR_TIME    = 0x02;// 开门时间
    public static final byte CARD_ISABLE_TOREAD    = 0x03;// 可刷卡类型
    public static final byte CYCLE_CHECK_TIME    = 0x04;// 故障监测时间
    public static final byte CYCLE_CHECK_STATE    = 0x05;// 回执状态

    public ToMCUReadParam(byte type) {
        this.setmType((byte) 0x1A);
        this.setmData(new byte[]{type});
    }
}
