/*
 * Builds a type 0x17 command: data 1 stops the cycle check and 2 starts it. The byte is sent
 * unchecked.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 停止循环检测
 * 说明：参数为1时停止循环检测
 * 参数为2时开始循环检测
 */
public class ToMCUSetRecycleCheckState extends ToMcuBaseCmd {
    public static final byte STOPCYCLECHECK= 0x01;
    public static final byte STARTCYCLECHECK= 0x02;
     public ToMCUSetRecycleCheckState(byte data) {
        this.setmType((byte) 0x17);
        this.setmData(new byte[]{data});
    }
}
