/*
 * Tracks one RTB ad slot during playback. It repeats the four settings also carried by RtbInfo and
 * adds an id plus three fields of running state for the no-ad case: a pause flag, a retry counter
 * and a rest start time. This class only stores them. Comparing the counter with no_ad_retry_freq,
 * or the start time with no_ad_rest_time, is left to callers.
 */
package com.lz.base.bean.ad;

public class RTBPlayInfo {
    private int id;
    private String ad_slot_id;
    private int no_ad_retry_freq;
    private int no_ad_rest_time;
    private int duration;
    //默认是不暂停请求
    private boolean isPauseRequest;
    //无广告重试次数
    private int noAdRetryTimes;
    //开始休息时间
    private long noAdRestTimeStart;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getNoAdRetryTimes() {
        return noAdRetryTimes;
    }

    public void setNoAdRetryTimes(int noAdRetryTimes) {
        this.noAdRetryTimes = noAdRetryTimes;
    }

    public long getNoAdRestTimeStart() {
        return noAdRestTimeStart;
    }

    public void setNoAdRestTimeStart(long noAdRestTimeStart) {
        this.noAdRestTimeStart = noAdRestTimeStart;
    }

    public boolean isPauseRequest() {
        return isPauseRequest;
    }

    /**
     * The bean property name is pauseRequest, because the getter and setter drop the is prefix of
     * the field.
     */
    public void setPauseRequest(boolean pauseRequest) {
        isPauseRequest = pauseRequest;
    }

    @Override
    public String toString() {
        return "RTBPlayInfo{" +
                "id=" + id +
                ", ad_slot_id='" + ad_slot_id + '\'' +
                ", no_ad_retry_freq=" + no_ad_retry_freq +
                ", no_ad_rest_time=" + no_ad_rest_time +
                ", duration=" + duration +
                ", noAdRetryTimes=" + noAdRetryTimes +
                ", noAdRestTimeStart=" + noAdRestTimeStart +
                ", isPauseRequest=" + isPauseRequest +
                '}';
    }
}
