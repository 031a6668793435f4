package com.zallario.commonlib.message.face_entity;

/**
 * 人脸Toast提示信息
 */
public class Face_ToastMsg {
    private String msg;

    /**
     * The toast text is stored as given. null is not checked.
     */
    public Face_ToastMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
