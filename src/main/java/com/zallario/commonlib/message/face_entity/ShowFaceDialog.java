package com.zallario.commonlib.message.face_entity;

/**
 * 显示/隐藏人脸识别框
 */
public class ShowFaceDialog {
    /**
     * true shows the face frame, false hides it.
     */
    private boolean show;

    public ShowFaceDialog(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
