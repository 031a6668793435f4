/*
 * Smash sensitivity reply; only the inherited result and sequence are parsed.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 获取主控板砸门灵敏度
 */
public class RTA40GetSmashSensitive extends ReplyToA20Cmd {
    public RTA40GetSmashSensitive(byte[] data) {
        super(data);
    }
}
