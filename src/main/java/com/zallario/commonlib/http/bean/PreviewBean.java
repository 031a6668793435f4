/*
 * Pairs a generic list of play entries, of caller-chosen type T, with an int frequency that starts
 * at 1 until the setter changes it.
 */
package com.zallario.commonlib.http.bean;

import java.util.ArrayList;

public class PreviewBean<T> {
    /*
    * 播放列表
    * */
    private ArrayList<T> play_ist;
    /*
    *播放频率 1: 1个广告位播放Qty1个 2: 1个广告位播放Qty2个
    * */
    private int frequency = 1;

    /**
     * Returns the stored list itself, so edits by the caller show in this bean; it is null until
     * setPlay_ist runs.
     */
    public ArrayList<T> getPlay_ist() {
        return play_ist;
    }

    public void setPlay_ist(ArrayList<T> play_ist) {
        this.play_ist = play_ist;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    @Override
    public String toString() {
        return "PreviewBean{" +
                "play_ist=" + play_ist +
                ", frequency=" + frequency +
                '}';
    }
}
