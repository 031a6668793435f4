/*
 * A message with two flags: show can change later through setShow, while stopTime stays as given
 * at construction.
 */
package com.lz.base.message;

/**
 * description ：显示坐姿不正确信息
 */
public class HealthTips {
    private boolean show;
    private boolean stopTime;

    public HealthTips(boolean show,boolean stopTime) {
        this.show = show;
        this.stopTime = stopTime;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isStopTime(){
        return stopTime;
    }
}
