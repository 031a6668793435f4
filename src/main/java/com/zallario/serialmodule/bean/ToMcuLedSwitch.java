/*
 * Builds the LED panel switch command of type 0x43, carrying a three-byte payload.
 */
package com.zallario.serialmodule.bean;

/**
 * Led面板开关控制
 */
public class ToMcuLedSwitch extends ToMcuBaseCmd {
    byte led_switch;

    /**
     * @param flag 开关标志，为0时不带数据
     */
    public ToMcuLedSwitch(byte flag) {
        led_switch = flag;
        setmType((byte) 0x43);
        // A zero flag sends no payload.
        if (flag != (byte) 0x00) {
            setmData(new byte[]{flag, 0x00, 0x00});
        }
    }

}
