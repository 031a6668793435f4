/*
 * Builds a type 0x36 command carrying one network state byte, from NET_NULL (0x01) to NET_3G
 * (0x05).
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 更改网络状态
 */
public class ToMCUSetNetState extends ToMcuBaseCmd {
    public static final byte NET_NULL  = 0x01;
    public static final byte NET_WIRED = 0x02;
    public static final byte NET_WIFI  = 0x03;
    public static final byte NET_4G    = 0x04;
    public static final byte NET_3G    = 0x05;
    byte netState;

    /**
     * Sets neither type nor data; only the other constructor fills them.
     */
    public ToMCUSetNetState(){}

    public ToMCUSetNetState(byte state) {
        this.netState = state;
        this.setmType((byte) 0x36);
        this.setmData(new byte[]{netState});
    }
}
