/*
 * Holds two strings of ids, one for notices and one for QR codes, without parsing or splitting
 * them.
 */
package com.zallario.commonlib.http.bean;

public class EqInfoBean {
    private String noticeIds;
    private String qrCodeIds;

    public String getNoticeIds() {
        return noticeIds;
    }

    public void setNoticeIds(String noticeIds) {
        this.noticeIds = noticeIds;
    }

    public String getQrCodeIds() {
        return qrCodeIds;
    }

    public void setQrCodeIds(String qrCodeIds) {
        this.qrCodeIds = qrCodeIds;
    }
}
