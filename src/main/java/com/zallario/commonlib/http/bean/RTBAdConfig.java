/*
 * Carries a set of settings as plain values: int flags, counts and times, several String play_id
 * fields with different suffixes, and a String of hours. The class only stores these values.
 * Getters and setters copy them in and out with no range checks, and toString prints them. Fields
 * left unset read as 0 or null, and that is what a reader gets if a setting was never supplied.
 */
package com.zallario.commonlib.http.bean;

public class RTBAdConfig {

    /**
     * An int, not a boolean, so any number can be stored; this class does not restrict it to 0 and
     * 1.
     */
    private int is_play_rtb_ad;
    private int no_trb_ad_rest_time;
    private int no_trb_ad_retry_frequency;
    private int rtb_ad_pic_retry_times;
    private String play_id_7;
    private String play_id_10;
    private String play_id_22;
    private int ad_pool_size;
    /**
     * Kept as unparsed text; nothing here checks its format, so a malformed value only surfaces
     * where it is read.
     */
    private String ad_not_request_hours;
    /**
     * Like is_play_rtb_ad, an int setting with no range enforced here.
     */
    private int ad_md5_check;
    private String play_id_8;
    private String play_id_18p5;



    /**
     * Declared before the accessors, but it covers all twelve fields in declaration order; a new
     * field must be added here too or it will be left out of the printout.
     */
    @Override
    public String toString() {
        return "RTBAdConfig{" +
                "is_play_rtb_ad=" + is_play_rtb_ad +
                ", no_trb_ad_rest_time=" + no_trb_ad_rest_time +
                ", no_trb_ad_retry_frequency=" + no_trb_ad_retry_frequency +
                ", rtb_ad_pic_retry_times=" + rtb_ad_pic_retry_times +
                ", play_id_7='" + play_id_7 + '\'' +
                ", play_id_10='" + play_id_10 + '\'' +
                ", play_id_22='" + play_id_22 + '\'' +
                ", ad_pool_size=" + ad_pool_size +
                ", ad_not_request_hours='" + ad_not_request_hours + '\'' +
                ", ad_md5_check=" + ad_md5_check +
                ", play_id_8='" + play_id_8 + '\'' +
                ", play_id_18p5='" + play_id_18p5 + '\'' +
                '}';
    }

    /**
     * Like the other play_id getters, this returns null for an ID that was never set.
     */
    public String getPlay_id_8() {
        return play_id_8;
    }

    public void setPlay_id_8(String play_id_8) {
        this.play_id_8 = play_id_8;
    }

    public String getPlay_id_18p5() {
        return play_id_18p5;
    }

    public void setPlay_id_18p5(String play_id_18p5) {
        this.play_id_18p5 = play_id_18p5;
    }

    public int getAd_md5_check() {
        return ad_md5_check;
    }

    public void setAd_md5_check(int ad_md5_check) {
        this.ad_md5_check = ad_md5_check;
    }

    public String getAd_not_request_hours() {
        return ad_not_request_hours;
    }

    public void setAd_not_request_hours(String ad_not_request_hours) {
        this.ad_not_request_hours = ad_not_request_hours;
    }

    public int getAd_pool_size() {
        return ad_pool_size;
    }

    public void setAd_pool_size(int ad_pool_size) {
        this.ad_pool_size = ad_pool_size;
    }

    public int getNo_trb_ad_retry_frequency() {
        return no_trb_ad_retry_frequency;
    }

    public void setNo_trb_ad_retry_frequency(int no_trb_ad_retry_frequency) {
        this.no_trb_ad_retry_frequency = no_trb_ad_retry_frequency;
    }

    public int getIs_play_rtb_ad() {
        return is_play_rtb_ad;
    }

    public void setIs_play_rtb_ad(int is_play_rtb_ad) {
        this.is_play_rtb_ad = is_play_rtb_ad;
    }

    public int getNo_trb_ad_rest_time() {
        return no_trb_ad_rest_time;
    }

    public void setNo_trb_ad_rest_time(int no_trb_ad_rest_time) {
        this.no_trb_ad_rest_time = no_trb_ad_rest_time;
    }

    public int getRtb_ad_pic_retry_times() {
        return rtb_ad_pic_retry_times;
    }

    public void setRtb_ad_pic_retry_times(int rtb_ad_pic_retry_times) {
        this.rtb_ad_pic_retry_times = rtb_ad_pic_retry_times;
    }

    public String getPlay_id_7() {
        return play_id_7;
    }

    public void setPlay_id_7(String play_id_7) {
        this.play_id_7 = play_id_7;
    }

    public String getPlay_id_10() {
        return play_id_10;
    }

    public void setPlay_id_10(String play_id_10) {
        this.play_id_10 = play_id_10;
    }

    public String getPlay_id_22() {
        return play_id_22;
    }

    public void setPlay_id_22(String play_id_22) {
        this.play_id_22 = play_id_22;
    }
}
