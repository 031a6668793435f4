/*
 * Reply to the reboot command; only inherited result and sequence fields.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 重启cpu 返回
 */
public class RTA20RebootCPU extends ReplyToA20Cmd {
    public RTA20RebootCPU(byte[] requestCmd) {
        super(requestCmd);
    }
}
