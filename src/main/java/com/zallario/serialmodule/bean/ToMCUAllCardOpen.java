/*
 * Builds a type 0x41 command carrying the state byte unchecked; OPEN is 1 and CLOSE is 2.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 设置所有的卡状态
 */
public class ToMCUAllCardOpen extends ToMcuBaseCmd {
    public static final byte OPEN = 1;
    public static final byte CLOSE  = 2;

    public ToMCUAllCardOpen(byte state) {
        this.setmType((byte) 0x41);
        this.setmData(new byte[]{state});
    }
}
