/*
 * Holds the per-slot RTB settings: slot id, retry frequency and rest time for when no ad is
 * returned, and the gap in seconds after an RTB ad ends. RTBPlayInfo carries the same four fields,
 * under the same names, alongside its running state. This class has no state beyond them.
 */
package com.lz.base.bean.ad;

public class RtbInfo {
    //广告位id
    private String ad_slot_id;

    //广告无数据，再次获取
    private int no_ad_retry_freq;

    //无数据休息时间
    private int no_ad_rest_time;

    //返回 RTB 广告展示结束后的播放间隔，单位：秒
    private int duration;

    public String getAd_slot_id() {
        return ad_slot_id;
    }

    public void setAd_slot_id(String ad_slot_id) {
        this.ad_slot_id = ad_slot_id;
    }

    public int getNo_ad_retry_freq() {
        return no_ad_retry_freq;
    }

    public void setNo_ad_retry_freq(int no_ad_retry_freq) {
        this.no_ad_retry_freq = no_ad_retry_freq;
    }

    public int getNo_ad_rest_time() {
        return no_ad_rest_time;
    }

    public void setNo_ad_rest_time(int no_ad_rest_time) {
        this.no_ad_rest_time = no_ad_rest_time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        // Quotes only ad_slot_id, since it is the one String field.
        return "RtbInfo{" +
                "ad_slot_id='" + ad_slot_id + '\'' +
                ", no_ad_retry_freq=" + no_ad_retry_freq +
                ", no_ad_rest_time=" + no_ad_rest_time +
                ", duration=" + duration +
                '}';
    }
}
