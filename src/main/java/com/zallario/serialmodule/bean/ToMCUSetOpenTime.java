/*
 * Builds a type 0x14 command holding the door open time as one byte.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 设置开门时间 对象
 */
public class ToMCUSetOpenTime extends ToMcuBaseCmd {
    public static final int MaxTime = 255;
    public static final int MinTime = 0;
    public ToMCUSetOpenTime(int openTime) {

        // Out-of-range values become MaxTime rather than the nearest bound, so -5 and 300 both
        // send 255.
        openTime = openTime < MinTime||openTime > MaxTime?MaxTime:openTime;
        this.setmType((byte) 0x14);
        this.setmData(new byte[]{(byte) (openTime&0xff)});
    }

}
