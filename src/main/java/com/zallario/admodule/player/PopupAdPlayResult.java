/*
 * Mutable bean describing the result of one popup ad play. Every one of its thirteen fields is a
 * String, including sizes and the result code, so values are stored exactly as given and never
 * parsed. The getters and setters do no validation, and toString prints every field.
 */
package com.zallario.admodule.player;

/**
 * 广告弹窗播放结果上报接口
 */
public class PopupAdPlayResult {

    private String rtb_provider_id;
    private String ad_slot_id;
    private String key;
    private String report_ad_url;//广告上报地址
    private String third_monitor_url;//第三方监测地址
    /**
     * Kept as an unparsed string; nothing here checks its format or compares it with the current
     * time.
     */
    private String expire_time;
    private String ad_type;
    private String material_url;
    /**
     * Width and height are text, not numbers, so any arithmetic needs the caller to parse them
     * first.
     */
    private String width;
    private String height;
    /**
     * Stored as a string, so a check for success compares against "1", not the int 1.
     */
    private String play_result;//播放结果 1，成功  2，失败 3 播放时间超过广告时长
    /**
     * Holds the raw JSON text; no parsing happens in this class.
     */
    private String tags;//扩展信息，json 字符串，example，[“height=200“,“width:300“]等等其他标签
    private String mobile_phone;

    /**
     * Each getter and setter below returns or stores its value as given, with no null checks and
     * no copying.
     */
    public String getRtb_provider_id() {
        return rtb_provider_id;
    }

    public void setRtb_provider_id(String rtb_provider_id) {
        this.rtb_provider_id = rtb_provider_id;
    }

    public String getAd_slot_id() {
        return ad_slot_id;
    }

    public void setAd_slot_id(String ad_slot_id) {
        this.ad_slot_id = ad_slot_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getReport_ad_url() {
        return report_ad_url;
    }

    public void setReport_ad_url(String report_ad_url) {
        this.report_ad_url = report_ad_url;
    }

    public String getThird_monitor_url() {
        return third_monitor_url;
    }

    public void setThird_monitor_url(String third_monitor_url) {
        this.third_monitor_url = third_monitor_url;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getMaterial_url() {
        return material_url;
    }

    public void setMaterial_url(String material_url) {
        this.material_url = material_url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getPlay_result() {
        return play_result;
    }

    public void setPlay_result(String play_result) {
        this.play_result = play_result;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    /**
     * Concatenates all thirteen fields, including mobile_phone, so logging this object writes the
     * phone value into the log. An unset field prints as null.
     */
    @Override
    public String toString() {
        return "PopupAdPlayResult{" +
                "rtb_provider_id='" + rtb_provider_id + '\'' +
                ", ad_slot_id='" + ad_slot_id + '\'' +
                ", key='" + key + '\'' +
                ", report_ad_url='" + report_ad_url + '\'' +
                ", third_monitor_url='" + third_monitor_url + '\'' +
                ", expire_time='" + expire_time + '\'' +
                ", ad_type='" + ad_type + '\'' +
                ", material_url='" + material_url + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", play_result='" + play_result + '\'' +
                ", tags='" + tags + '\'' +
                ", mobile_phone='" + mobile_phone + '\'' +
                '}';
    }
}
