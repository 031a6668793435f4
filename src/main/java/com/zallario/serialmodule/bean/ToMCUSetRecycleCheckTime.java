/*
 * Builds a type 0x16 command carrying the interval as two bytes, high byte first.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 设置状态循环检测间隔时间(0-65535，超出范围按0处理)
 */
public class ToMCUSetRecycleCheckTime extends ToMcuBaseCmd {
     public ToMCUSetRecycleCheckTime(int time) {
         // Out of range becomes 0; 300 (0x012C) sends 0x01 then 0x2C.
         time = time<0 || time > 65535 ? 0 : time;
        this.setmType((byte) 0x16);
        this.setmData(new byte[]{(byte) ((time>>8&0xff)),(byte) (time&0xff)});
    }
}
