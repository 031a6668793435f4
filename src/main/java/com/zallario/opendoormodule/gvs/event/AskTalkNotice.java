/*
 * Holds one boolean flag in openAskTalk, set by the constructor and read or replaced through the
 * camera-named accessors.
 */
package com.zallario.opendoormodule.gvs.event;

/**
 * 描述：是否可视对讲状态事件
 *
 */
public class AskTalkNotice {
    private boolean openAskTalk;

    public AskTalkNotice(boolean openCamera) {
        this.openAskTalk = openCamera;
    }

    public boolean isOpenCamera() {
        return openAskTalk;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openAskTalk = openCamera;
    }
}
