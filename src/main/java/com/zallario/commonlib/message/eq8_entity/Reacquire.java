package com.zallario.commonlib.message.eq8_entity;

/**
 * 人脸采集：显示/隐藏重新采集按钮
 */
public class Reacquire {
    /**
     * true shows the re-capture button, false hides it.
     */
    private boolean showtime;

    public Reacquire(boolean showtime) {
        this.showtime = showtime;
    }

    public boolean isShowtime() {
        return showtime;
    }
}
