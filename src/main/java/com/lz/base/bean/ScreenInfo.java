/*
 * Holds four int screen settings: a start and end value for closing the screen and two alpha
 * levels. It has only a default constructor, so every field starts at 0 until its setter runs.
 */
package com.lz.base.bean;

public class ScreenInfo {
    private int close_screen_start_min;//起始时间
    private int close_screen_end_min;//结束时间
    private int default_alpha;//透明度
    private int sipctr_alpha;//sip通讯控制界面

    public int getClose_screen_start_min() {
        return close_screen_start_min;
    }

    public void setClose_screen_start_min(int close_screen_start_min) {
        this.close_screen_start_min = close_screen_start_min;
    }

    public int getClose_screen_end_min() {
        return close_screen_end_min;
    }

    public void setClose_screen_end_min(int close_screen_end_min) {
        this.close_screen_end_min = close_screen_end_min;
    }

    public int getDefault_alpha() {
        return default_alpha;
    }

    public void setDefault_alpha(int default_alpha) {
        this.default_alpha = default_alpha;
    }

    public int getSipctr_alpha() {
        return sipctr_alpha;
    }

    public void setSipctr_alpha(int sipctr_alpha) {
        this.sipctr_alpha = sipctr_alpha;
    }

    /**
     * Each int is printed inside single quotes, for example close_screen_start_min='0', even
     * though the fields are numbers.
     */
    @Override
    public String toString() {
        return "ScreenInfo{" +
                "close_screen_start_min='" + close_screen_start_min + '\'' +
                ", close_screen_end_min='" + close_screen_end_min + '\'' +
                ", default_alpha='" + default_alpha + '\'' +
                ", sipctr_alpha='" + sipctr_alpha + '\'' +
                '}';
    }
}
