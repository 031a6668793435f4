package com.zallario.commonlib.message.face_entity;

/**
 * 启动提示框
 */
public class StartTipsDialog {
    private String msg;

    /**
     * Text for the tips dialog that StopTipsDialog later closes.
     */
    public StartTipsDialog(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
