/*
 * Mutable record holding a card id, width and heigth as strings, a phone value, a device timestamp
 * string, an ip string, an int app user id, a start time, a tag and a base64 picture string. All
 * values come through setters after the default constructor. Fields declared below their accessors
 * behave the same as those declared at the top.
 */
package com.zallario.commonlib.message;

/**
 *   旅游APP弹窗的Info 对象
 */
public class AccuratePopupAdInfo {
    private String card_id;   //标识
    /**
     * Width and heigth are strings, so this class does no numeric check or conversion on them.
     */
    private String width;   //长
    private String heigth;  // 宽
    private String mobile_phone; //截屏大堂手机
    private String device_ts; //硬件时间戳
    private String ip;  //硬件标识
    /**
     * An int that defaults to 0 when never set, so 0 also means unset.
     */
    private int app_user_id; //客人ID标识

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Defaults to 0 when never set; this class attaches no unit to the number.
     */
    private long startTime; //开始时间，内部使用

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String tag;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeigth() {
        return heigth;
    }

    public void setHeigth(String heigth) {
        this.heigth = heigth;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getDevice_ts() {
        return device_ts;
    }

    public void setDevice_ts(String device_ts) {
        this.device_ts = device_ts;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getBase64_pic_str() {
        return base64_pic_str;
    }

    public void setBase64_pic_str(String base64_pic_str) {
        this.base64_pic_str = base64_pic_str;
    }

    public int getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(int app_user_id) {
        this.app_user_id = app_user_id;
    }

    /**
     * This is the only field that toString leaves out; it lists all the others.
     */
    private String base64_pic_str;


    @Override
    public String toString() {
        return "AccuratePopupAdInfo{" +
                "card_id='" + card_id + '\'' +
                ", width='" + width + '\'' +
                ", heigth='" + heigth + '\'' +
                ", mobile_phone='" + mobile_phone + '\'' +
                ", device_ts='" + device_ts + '\'' +
                ", ip='" + ip + '\'' +
                ", app_user_id=" + app_user_id +
                ", startTime=" + startTime +
                ", tag='" + tag + '\'' +
                '}';
    }
}
