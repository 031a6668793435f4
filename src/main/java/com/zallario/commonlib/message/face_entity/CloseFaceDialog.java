package com.zallario.commonlib.message.face_entity;

/**
 * 缩小人脸识别框，permit 是否允许人脸弹框
 */
public class CloseFaceDialog {
    /**
     * Independent of the shrink itself: true still allows the face popup.
     */
    private boolean permit;

    public CloseFaceDialog(boolean permit) {
        this.permit = permit;
    }

    public boolean isPermit() {
        return permit;
    }
}
