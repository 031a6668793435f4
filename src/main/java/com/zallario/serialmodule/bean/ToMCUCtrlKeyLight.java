/*
 * Builds a type 0x13 command: true sends OPEN (0x01) and false sends CLOSE (0x02) as the single
 * data byte.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 更改按键灯
 */
public class ToMCUCtrlKeyLight extends ToMcuBaseCmd {
    public static final byte OPEN = 0x01;
    public static final byte CLOSE  = 0x02;
    byte mState;

    public ToMCUCtrlKeyLight(boolean mstate) {
        this.mState = mstate?OPEN:CLOSE;
        this.setmType((byte) 0x13);
        this.setmData(new byte[]{mState});
    }
}
