/*
 * Builds the query of type 0x47 with payload 0x01 for the Bluetooth MAC.
 */
package com.zallario.serialmodule.bean;

/**
 * des:向MCU询问蓝牙MAC地址
 */

public class ToMcuBlueToothMac extends ToMcuBaseCmd {

    public ToMcuBlueToothMac() {
        setmType((byte) 0x47);
        setmData(new byte[]{0x01});
    }
}
