/*
 * EventBus message reporting whether a door-entry picture was uploaded, with the remote and local
 * paths, card number, send count, cache key and an optional card-open record. Values arrive
 * through the five-value constructor or the setters; pic_key and the card record are set only by
 * setters.
 */
package com.lz.base.bean;

import com.lz.base.record.CardOpenRecord;
import com.zallario.commonlib.message.EventbusMessage;

public class UfileDoorMsg extends EventbusMessage {
    private boolean success;//是否上传成功
    private String picUrl;//认证成功的图片
    private String localUrl;//本地图片链接
    private String cardNumber;
    private int send_count;
    private String pic_key;//图片上传本地缓存链接

    public CardOpenRecord getCardOpenRecord() {
        return cardOpenRecord;
    }

    public void setCardOpenRecord(CardOpenRecord cardOpenRecord) {
        this.cardOpenRecord = cardOpenRecord;
    }

    /**
     * Package-private and null until setCardOpenRecord runs; toString does not print it.
     */
    CardOpenRecord cardOpenRecord;

    public UfileDoorMsg() {
    }

    /**
     * Copies five values into their fields; pic_key and cardOpenRecord stay null.
     */
    public UfileDoorMsg(boolean success, String picUrl, String locaUrl, String cardNumber, int sendCount,long record_id) {
        this.success = success;
        this.picUrl = picUrl;
        this.localUrl = locaUrl;
        this.cardNumber = cardNumber;
        this.send_count = sendCount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getSend_count() {
        return send_count;
    }

    public void setSend_count(int send_count) {
        this.send_count = send_count;
    }

    public String getPic_key() {
        return pic_key;
    }

    public void setPic_key(String pic_key) {
        this.pic_key = pic_key;
    }

    /**
     * Lists success, both paths, card number and send count; pic_key and the card record are left
     * out of the text.
     */
    @Override
    public String toString() {
        return "UfileDoorMsg [success=" + success + ", picUrl=" + picUrl + ", localUrl=" + localUrl + ", cardNumber="
                + cardNumber + ", send_count=" + send_count + "]";
    }
}
