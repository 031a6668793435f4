/*
 * Builds a type 0x34 command whose single data byte is the SUCCESS or FAIL key-state result.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: CMD 类型：0x34 获取所有的按键状态 MCU-->A20 存在失败状态
 */
public class ReplyMCUGetAllKey extends ToMcuBaseCmd {
    public static final byte SUCCESS = 0x01;
    public static final byte FAIL    = 0x02;
    byte result;


    public ReplyMCUGetAllKey(byte result) {
        this.result = result;
        this.setmType((byte) 0x34);
        // A result of 0 skips setmData entirely.
        if (result != 0x00){
            this.setmData(new byte[]{result});
        }
    }
}
