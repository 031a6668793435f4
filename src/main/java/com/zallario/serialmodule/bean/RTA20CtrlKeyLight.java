/*
 * Adds nothing beyond ReplyToA20Cmd; the whole frame goes to its constructor.
 */
package com.zallario.serialmodule.bean;

/**
 * mcu回复a20按键灯打开/关闭操作
 */
public class RTA20CtrlKeyLight extends ReplyToA20Cmd {

    public RTA20CtrlKeyLight(byte[] bytes) {
        super(bytes);
    }
}
