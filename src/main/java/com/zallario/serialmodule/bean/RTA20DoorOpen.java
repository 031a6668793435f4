/*
 * Adds nothing beyond ReplyToA20Cmd; the whole frame goes to its constructor.
 */
package com.zallario.serialmodule.bean;

/**
 * mcu回复a20感应开门操作
 */
public class RTA20DoorOpen extends ReplyToA20Cmd {

    public RTA20DoorOpen(byte[] bytes) {
        super(bytes);
    }
}
