package com.zallario.commonlib.message.face_entity;

/**
 * 停止人脸工作，type 为停止来源
 */
public class StopFaceDialog {
    /**
     * Senders define the stop-source values. Nothing is checked here.
     */
    private int type;

    public StopFaceDialog(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
