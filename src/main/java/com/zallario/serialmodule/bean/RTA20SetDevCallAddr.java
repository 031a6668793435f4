/*
 * Reply to setting the call address; its ADDR constants match ToMCUSetCallAddr's values, 0x01 for
 * house and 0x02 for manager.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 设置呼叫地址 返回
 */
public class RTA20SetDevCallAddr extends ReplyToA20Cmd {
    public RTA20SetDevCallAddr(byte[] requestCmd) {
        super(requestCmd);
    }

    /**
     * 住户机
     */
    public static final byte ADDR_HOUSE    = 0x01;
    /**
     * 管理机
     */
    public static final byte ADDR_MANAGER  = 0x02;
}
