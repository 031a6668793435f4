/*
 * Stores the first payload byte as smash after BaseCmd has split the frame, with no decoding
 * applied.
 */
package com.zallario.serialmodule.bean;

public class FromMCUPreventSmashCmd extends BaseCmd {
    private byte smash;

    public FromMCUPreventSmashCmd(byte[] bytes) {
        super(bytes);
        setSmash(mData[0]);
    }

    public byte getSmash() {
        return smash;
    }

    public void setSmash(byte smash) {
        this.smash = smash;
    }
}
