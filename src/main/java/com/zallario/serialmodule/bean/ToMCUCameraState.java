/*
 * Builds a type 0x3B command with the camera state as its single data byte. A state of 0 leaves
 * the data unset.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 发送给mcu 的摄像头状态
 */
public class ToMCUCameraState extends ToMcuBaseCmd {
    public static final byte CAMERA_OPEN  = 0x01;
    public static final byte CAMERA_CLOSE = 0x02;
    byte cameraState;

    public ToMCUCameraState(byte cameraState) {
        this.cameraState = cameraState;
        this.setmType((byte) 0x3B);
        if (cameraState != 0x00) {
            this.setmData(new byte[]{cameraState});
        }
    }
}
