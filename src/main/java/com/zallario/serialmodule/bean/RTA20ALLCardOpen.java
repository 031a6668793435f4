/*
 * Adds nothing beyond ReplyToA20Cmd; the whole frame goes to its constructor.
 */
package com.zallario.serialmodule.bean;

/**
 * mcu回复a20ALLCard操作
 */
public class RTA20ALLCardOpen extends ReplyToA20Cmd {

    public RTA20ALLCardOpen(byte[] bytes) {
        super(bytes);
    }
}
