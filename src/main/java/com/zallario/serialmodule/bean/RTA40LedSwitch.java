/*
 * LED switch reply; only the inherited result and sequence are parsed.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: LED开关回执
 */
public class RTA40LedSwitch extends ReplyToA20Cmd {
    public RTA40LedSwitch(byte[] data) {
        super(data);
    }
}
