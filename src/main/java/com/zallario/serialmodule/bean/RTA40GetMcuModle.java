/*
 * Board model reply; only the inherited result and sequence are parsed.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 获取主控板型号
 */
public class RTA40GetMcuModle extends ReplyToA20Cmd {
    public RTA40GetMcuModle(byte[] data) {
        super(data);
    }
}
