/*
 * Builds a type 0x02 door command whose data byte is OPEN, CLOSE or DELAYOPEN. A state of 0 leaves
 * the data unset.
 */
package com.zallario.serialmodule.bean;

/**
 * 发送到mcu的开关门命令对象
 */
public class ToMCUCtrlDoor extends ToMcuBaseCmd {
    public static final byte OPEN = 0x01;
    public static final byte CLOSE  = 0x02;
    public static final byte DELAYOPEN  = 0x03;

    byte doorState;

    public ToMCUCtrlDoor(byte doorState) {
        this.doorState = doorState;
        this.setmType((byte) 0x02);
        if (doorState != 0) {
            this.setmData(new byte[]{doorState});
        }
    }
}
