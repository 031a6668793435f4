package com.zallario.face;

/**
 * 人脸采集倒计时秒数
 */
public class ShowTime_Text {
    /**
     * Fixed at construction; there is no setter.
     */
    private int num;

    public ShowTime_Text(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
