/*
 * Holds a detected face together with a byte array and an integer quality value. The constructor
 * sets all three, and plain getters and setters read or replace each one.
 */
package com.zallario.face.yuemianface;

import quavovik.api.enity.YMFace;

public class YmPersonInfo {
    YMFace ymFace;
    byte[] bytes;
    int qualitys;

    public YmPersonInfo(YMFace ymFace, byte[] bytes,int qualitys) {
        this.ymFace = ymFace;
        // The array is kept by reference, so later changes by the caller show through getBytes.
        this.bytes = bytes;
        this.qualitys = qualitys;
    }

    public int getQualitys() {
        return qualitys;
    }

    public void setQualitys(int qualitys) {
        this.qualitys = qualitys;
    }

    public YMFace getYmFace() {
        return ymFace;
    }

    public void setYmFace(YMFace ymFace) {
        this.ymFace = ymFace;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
