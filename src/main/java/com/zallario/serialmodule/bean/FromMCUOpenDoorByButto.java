/*
 * Keeps the first payload byte as openStat, as the raw signed byte, after BaseCmd parses the
 * frame.
 */
package com.zallario.serialmodule.bean;

public class FromMCUOpenDoorByButto extends BaseCmd {

    private byte openStat;

    public FromMCUOpenDoorByButto(byte[] bytes) {
        super(bytes);
        setOpenStat(mData[0]);
    }

    public byte getOpenStat() {
        return openStat;
    }

    public void setOpenStat(byte openStat) {
        this.openStat = openStat;
    }

}
