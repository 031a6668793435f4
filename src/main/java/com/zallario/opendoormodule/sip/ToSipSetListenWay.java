/*
 * Request choosing the audio output, HANDFREE (1) or EAR_TRUMPET (2); the constructor and setter
 * store any int without checking it.
 */
package com.zallario.opendoormodule.sip;

public class ToSipSetListenWay {
    public static final int HANDFREE = 1;
    public static final int EAR_TRUMPET = 2;
    private int listenWay;

    public ToSipSetListenWay(int listenWay) {
        this.listenWay = listenWay;
    }

    public int getListenWay() {
        return listenWay;
    }

    public void setListenWay(int listenWay) {
        this.listenWay = listenWay;
    }
}
