/*
 * Base for MCU replies. Byte 6 of the frame becomes the success flag, true only when it equals 1,
 * and byte 3 becomes the packet sequence number.
 */
package com.zallario.serialmodule.bean;

/**
 * Description: 回复A20 的指令对象
 */
public class ReplyToA20Cmd extends BaseCmd {
    private boolean rResult;

    public ReplyToA20Cmd(byte[] requestCmd){
        super(requestCmd);
        setrResult(requestCmd[6] == 1);
        setmCycle(requestCmd[3]);
    }

    public boolean getrResult() {
        return rResult;
    }

    public void setrResult(boolean rResult) {
        this.rResult = rResult;
    }
}
