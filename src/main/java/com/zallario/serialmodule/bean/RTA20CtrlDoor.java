/*
 * Adds nothing beyond ReplyToA20Cmd; the whole frame goes to its constructor.
 */
package com.zallario.serialmodule.bean;

/**
 * mcu回复a20开门
 */
public class RTA20CtrlDoor extends ReplyToA20Cmd {

    public RTA20CtrlDoor(byte[] bytes) {
        super(bytes);
    }
}
