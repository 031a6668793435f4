/*
 * Holds a notice flag and two id strings, all set together by the constructor and changeable
 * through setters; the class has no logic of its own, so each value is whatever the caller last
 * supplied.
 */
package com.zallario.download.okdownload.origin;

public class DownNotice {
    private boolean getNotice;
    private String ids;
    private String qrCodeIds;

    public String getQrCodeIds() {
        return qrCodeIds;
    }

    public void setQrCodeIds(String qrCodeIds) {
        this.qrCodeIds = qrCodeIds;
    }

    public boolean isGetNotice() {
        return getNotice;
    }

    public void setGetNotice(boolean getNotice) {
        this.getNotice = getNotice;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public DownNotice(boolean getNotice, String ids, String qrCodeIds) {
        this.getNotice = getNotice;
        this.ids = ids;
        this.qrCodeIds = qrCodeIds;
    }
}
