/*
 * Server-supplied settings for RTB ad playback, covering an on/off flag, retry counts, rest time,
 * three play-point ids, pool size, a no-request hours range and an MD5-check flag. Flags are ints,
 * not booleans, and every int defaults to 0 when unset. The class only stores values; it does not
 * interpret them.
 */
package com.zallario.admodule.rtb;

public class RTBAdConfig   {
    /**
     * An int switch rather than a boolean, so callers decide which values mean on; it stays 0 if
     * never set.
     */
    private int is_play_rtb_ad;//是否播放rtb广告
    /**
     * The unit of this rest time is not fixed by this class.
     */
    private int no_trb_ad_rest_time;//修复广告不足时的休息时间
    private int no_trb_ad_retry_frequency;//修复广告不足时重试几次
    private int rtb_ad_pic_retry_times;//rtb广告图片重试次数
    /**
     * The three play-point ids are strings, one field per point, rather than a map keyed by point
     * number.
     */
    private String play_id_7;//媒体播放点7
    private String play_id_10;//媒体播放点10
    private String play_id_22;//媒体播放点22
    private int ad_pool_size;
    /**
     * Kept as raw text; nothing here parses it into hours.
     */
    private String ad_not_request_hours;//广告不进行申请的时间范围
    /**
     * Another int flag; when unset it stays 0.
     */
    private int ad_md5_check;//广告md5校验


    /**
     * Prints all ten fields in declaration order, which differs from the order of the accessors
     * below.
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
                '}';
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
