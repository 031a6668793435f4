/*
 * Passes the frame to ReplyToA20Cmd, then stores the first mData byte as bklight_switch, which the
 * field comment gives as 0 off and 1 on.
 */
package com.zallario.serialmodule.bean;

/**
 * mcu回复a20摄像头打开/关闭操作
 */
public class RTA20CameraLight extends ReplyToA20Cmd {

    /**
     * 0：关闭；1：打开
     */
    private byte bklight_switch;

    public RTA20CameraLight(byte[] bytes) {
        super(bytes);
        setBklight_switch(mData[0]);
    }

    public byte getBklight_switch() {
        return bklight_switch;
    }

    public void setBklight_switch(byte bklight_switch) {
        this.bklight_switch = bklight_switch;
    }

}
