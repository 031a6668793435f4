/*
 * Reply to setting the reboot password, holding the inherited result and sequence.
 */
package com.zallario.serialmodule.bean;

/**
 * 设置重启密码
 */
public class RTA20SetRebootPwd extends ReplyToA20Cmd {
    public RTA20SetRebootPwd(byte[] requestCmd) {
        super(requestCmd);
    }
}
