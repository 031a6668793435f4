/*
 * Reads the first payload byte as heatwarn. The field initializer runs after the BaseCmd
 * constructor, so mData is already filled.
 */
package com.zallario.serialmodule.bean;

public class FromMCUHeatWarm extends BaseCmd {
    private byte heatwarn = mData[0];

    public FromMCUHeatWarm(byte[] bytes) {
        super(bytes);
    }

    public byte getHeatwarn() {
        return heatwarn;
    }

    public void setHeatwarn(byte heatwarn) {
        this.heatwarn = heatwarn;
    }
}
