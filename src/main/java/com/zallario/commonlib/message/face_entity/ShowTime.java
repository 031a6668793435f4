package com.zallario.commonlib.message.face_entity;

/**
 * 人脸采集：显示/隐藏倒计时
 */
public class ShowTime {
    /**
     * true shows the countdown, false hides it.
     */
    private boolean showtime;

    public ShowTime(boolean showtime) {
        this.showtime = showtime;
    }

    public boolean isShowtime() {
        return showtime;
    }
}
