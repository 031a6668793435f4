/*
 * Stores the first payload byte as split after BaseCmd has split the frame, keeping the raw value.
 */
package com.zallario.serialmodule.bean;

public class FromMCUPreventSplitCmd extends BaseCmd {

    private byte split;

    public FromMCUPreventSplitCmd(byte[] bytes) {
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
