/*
 * Keeps the first payload byte in the field split, raw and signed, once BaseCmd parses the frame.
 */
package com.zallario.serialmodule.bean;

public class FromMCUReplyCallStateCmd extends BaseCmd {
    private byte split;


    public FromMCUReplyCallStateCmd(byte[] bytes) {
        super(bytes);
        setSplit(mData[0]);
    }

    public byte getSplit() {
        return split;
    }

    public void setSplit(byte split) {
        this.split = split;
    }
}
