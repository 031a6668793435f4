/*
 * Reply to setting the device type; only inherited result and sequence.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 设置设备类型 返回
 */
public class RTA20SetDevType extends ReplyToA20Cmd {
    public RTA20SetDevType(byte[] requestCmd) {
        super(requestCmd);
    }
}
