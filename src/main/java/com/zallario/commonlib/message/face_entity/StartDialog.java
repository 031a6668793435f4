package com.zallario.commonlib.message.face_entity;

/**
 * 启动人脸进程
 */
public class StartDialog {
    private boolean start;

    /**
     * The flag is stored, but this class gives no getter for it.
     */
    public StartDialog(boolean start) {
        this.start = start;
    }
}
