/*
 * Builds a type 0x3A command carrying the requested address type as one byte.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 获取呼叫地址
 */
public class ToMCUGetCallAddr extends ToMcuBaseCmd {
    /**
     * Shared by all instances, and each constructor overwrites it, so it holds the type of the
     * last request built.
     */
    public static volatile byte gettype;
    public static final byte ADDR_HOUSE    = 0x01;
    public static final byte ADDR_MANAGER  = 0x02;

    public ToMCUGetCallAddr(byte type) {
        gettype = type;
        this.setmType((byte) 0x3A);
        this.setmData(new byte[]{type});
    }

    public static byte getGettype() {
        return gettype;
    }

    public static void setGettype(byte gettype) {
        ToMCUGetCallAddr.gettype = gettype;
    }
}
