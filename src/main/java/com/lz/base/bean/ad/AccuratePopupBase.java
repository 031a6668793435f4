/*
 * Describes one popup event: its opening method code plus card number, phone number, Base64
 * picture text, user id, start time and a tag. Strings start as "" and the user id as 0, so
 * getters return those defaults, not null, unless a setter passes null. Both constructors set the
 * type; only the second also sets the card.
 */
package com.lz.base.bean.ad;

public class AccuratePopupBase {
    private int popupType;
    private String cardId="";//卡号
    private String phoneNo="";//手机号
    private String base64_pic_str="";//图片
    private int app_user_id=0;


    /**
     * Not set by any constructor, so it is 0 until setStartTime runs.
     */
    private long  startTime;
    private String tag="";




    /**
     * Codes for popupType, from 1 (card) to 6 (door opened during a call).
     */
    public static final int OPEN_CARD=1;//刷卡
    public static final int OPEN_FACE=2;//人脸
    public static final int OPEN_PWD=3;//密码
    public static final int OPEN_BLUETOOTH=4;//蓝牙
    public static final int OPEN_ONE_KEY=5;//云端开门
    public static final int OPEN_CALL=6;//通话中开门


    public AccuratePopupBase(int type) {
        this.popupType=type;
    }
    public AccuratePopupBase(int type,String cardId) {
        this.popupType=type;
        this.cardId=cardId;
    }

    /**
     * setCardId and setCardNo both write the same cardId field.
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }


    public String getCardId() {
        return cardId;
    }

    public void setCardNo(String cardId) {
        this.cardId = cardId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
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
     * The Base64 picture is not included in the text.
     */
    @Override
    public String toString() {
        return "AccuratePopupBase{" +
                "popupType=" + popupType +
                ", cardId='" + cardId + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", app_user_id=" + app_user_id +
                ", startTime=" + startTime +
                ", tag='" + tag + '\'' +
                '}';
    }
}
