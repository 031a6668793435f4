package com.zallario.commonlib.message;

/**
 * 弹屏广告信息，code小于0表示获取异常
 */
public class PopupAdInfo {
    private AccuratePopupAd accuratePopupAd;
    /**
     * Defaults to 0 until set. Under the negative-means-error rule that reads as success, so set
     * it explicitly on failure.
     */
    private int code;
    private long startTime;
    private String tag;

    public AccuratePopupAd getAccuratePopupAd() {
        return accuratePopupAd;
    }

    public void setAccuratePopupAd(AccuratePopupAd accuratePopupAd) {
        this.accuratePopupAd = accuratePopupAd;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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
}
