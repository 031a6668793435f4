/*
 * Keeps the first payload byte of the frame as the raw signed device type byte.
 */
package com.zallario.serialmodule.bean;

public class FromMCUGetDevType extends BaseCmd {
    private byte devType;

    public FromMCUGetDevType(byte[] bytes) {
        super(bytes);
        setDevType(mData[0]);
    }

    public byte getDevType() {
        return devType;
    }

    public void setDevType(byte devType) {
        this.devType = devType;
    }
}
