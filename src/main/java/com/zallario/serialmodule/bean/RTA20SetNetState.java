/*
 * Reply to a network-state update; it reads only the inherited result and sequence.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 更改网络状态
 */
public class RTA20SetNetState extends ReplyToA20Cmd {
    public RTA20SetNetState(byte[] requestCmd) {
        super(requestCmd);
    }
}
