/*
 * Plain holder that pairs a byte array of face data with an app user id and a support flag; it
 * keeps the array reference it is given and checks nothing.
 */
package com.zallario.face;

/**
 * data
 标识特征值
 * appuserid
 */
public class FaceInfo {
    private byte[] data;
    private int appuserid;
    private boolean issupport;

    public FaceInfo(byte[] data, int appuserid,boolean issupport) {
        this.data = data;
        this.appuserid = appuserid;
        this.issupport = issupport;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(int appuserid) {
        this.appuserid = appuserid;
    }

    public boolean isIssupport() {
        return issupport;
    }

    public void setIssupport(boolean issupport) {
        this.issupport = issupport;
    }
}
