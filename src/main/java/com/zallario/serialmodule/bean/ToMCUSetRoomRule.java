/*
 * Builds a type 0x3C command whose single data byte selects the room-number rule: TYPE_ALL_NUM,
 * TYPE_DDDDA or TYPE_ADDDD.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 设置刷卡的房间号规则
 */
public class ToMCUSetRoomRule extends ToMcuBaseCmd {

    public static final byte TYPE_ALL_NUM   = 0x01;
    public static final byte TYPE_DDDDA  = 0x02;
    public static final byte TYPE_ADDDD  = 0x03;
    public ToMCUSetRoomRule(byte type) {
        this.setmType((byte) 0x3C);
        this.setmData(new byte[]{type});
    }
}
