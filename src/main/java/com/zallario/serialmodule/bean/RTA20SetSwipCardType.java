/*
 * Reply to setting the allowed card type; inherited result and sequence only.
 */
package com.zallario.serialmodule.bean;

/**
 * 允许刷卡类型
 */
public class RTA20SetSwipCardType extends ReplyToA20Cmd {
    public RTA20SetSwipCardType(byte[] requestCmd) {
        super(requestCmd);
    }

}
