/*
 * Reports the result of uploading a picture tied to a SIP call: success flag, remote and local
 * paths, a single SIP number plus a list, send count, cache key and the call record. The
 * three-argument constructor fills only the local path, count and record; everything else comes
 * from setters. toString prints every field, including the record through its own toString.
 */
package com.lz.base.bean;

import com.lz.base.record.SipCallRecord;

import java.util.List;

public class UfileListMsg {
    /**
     * Package-private with no initializer, so it is null until setSipNumberList runs; the setter
     * keeps the caller's list without copying.
     */
    List<String> sipNumberList;
    private boolean success;//是否上传成功
    private String picUrl;//认证成功的图片
    private String localUrl;//本地图片链接
    private String sipNumber;
    private int send_count;
    private String pic_key;//图片上传本地缓存链接
    private SipCallRecord callRecord;//sip呼叫记录


    /**
     * Leaves success false, send_count 0 and every reference field null.
     */
    public UfileListMsg() {
    }

    public List<String> getSipNumberList() {
        return sipNumberList;
    }

    public void setSipNumberList(List<String> sipNumberList) {
        this.sipNumberList = sipNumberList;
    }

    public SipCallRecord getCallRecord() {
        return callRecord;
    }

    public void setCallRecord(SipCallRecord callRecord) {
        this.callRecord = callRecord;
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

    public String getSipNumber() {
        return sipNumber;
    }

    public void setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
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
     * Quotes the string fields but not the list or record, so a null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "UfileListMsg{" +
                "sipNumberList=" + sipNumberList +
                ", success=" + success +
                ", picUrl='" + picUrl + '\'' +
                ", localUrl='" + localUrl + '\'' +
                ", sipNumber='" + sipNumber + '\'' +
                ", send_count=" + send_count +
                ", pic_key='" + pic_key + '\'' +
                ", callRecord=" + callRecord +
                '}';
    }

    /**
     * @param callRecord sip呼叫记录
     */
    public UfileListMsg(String localUrl, int sendCount, SipCallRecord callRecord) {
        // success stays false and picUrl, sipNumber, the list and pic_key stay null until set
        // separately.
        this.localUrl = localUrl;
        this.send_count = sendCount;
        this.callRecord = callRecord;
    }
}
