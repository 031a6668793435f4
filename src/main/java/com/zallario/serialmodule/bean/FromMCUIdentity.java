/*
 * Exposes the payload as iDdata, the same array object as mData, assigned after the BaseCmd
 * constructor runs.
 */
package com.zallario.serialmodule.bean;

public class FromMCUIdentity extends BaseCmd {
    private byte[] iDdata = mData;


    public FromMCUIdentity(byte[] bytes) {
        super(bytes);
    }

    public byte[] getiDdata() {
        return iDdata;
    }

    public void setiDdata(byte[] iDdata) {
        this.iDdata = iDdata;
    }
}
