/*
 * Builds the query of type 0x46 with payload 0x01 for smash sensitivity.
 */
package com.zallario.serialmodule.bean;

/**
 * des:获取砸球灵敏度
 */

public class ToMcuGetSmashSensitive extends ToMcuBaseCmd {

    public ToMcuGetSmashSensitive() {
        setmType((byte) 0x46);
        setmData(new byte[]{0x01});
    }

}
