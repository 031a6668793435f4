/*
 * Mutable record of one ad source. It holds a material type and URL, an md5, request and slot ids,
 * a search key, notice and monitor URLs, an expiry string, play seconds, a provider id, an order
 * value and a download-done flag. The three constructors set nothing, the type and URL, or the
 * type, URL and slot id; all other fields come from setters. getAppKey and getDspType return
 * static constants, so every instance reports the same pair and no setter changes it.
 */
package com.zallario.commonlib.message;

/**
 * 主服务器的推送对象
 */

public class RtbNotice {
    //是否下载完成通知
    private boolean  downnotice=false;
    /**
     * The md5 text is stored as given; this class never computes or checks it.
     */
    private String sourcemd5;
    //过期时间
    private String ExpirationTime;
    //第三方URL
    private String ThirdMonitorUrl;
    //通知URL
    private String WinNoticeUrl;
    //搜索key
    private String SearchKey;
    //子库广告位
    private String AdslotId;
    //请求id
    private String RequestId;
    //素材类型：1视频 2图片 3GIF
    private int sourceTypr;
    //素材路径
    private String sourceUrl;
    //播放时长
    private  int  Second;
    //提供方id  APP提供方id，用于区分数据提供方
    private int  rtb_provider_id;
    //预留排序
    private int  rtb_order;

    /**
     * An int here, while AccuratePopupAd stores rtb_provider_id as a String. When unset it reads
     * 0.
     */
    public int getRtb_provider_id() {
        return rtb_provider_id;
    }

    public void setRtb_provider_id(int rtb_provider_id) {
        this.rtb_provider_id = rtb_provider_id;
    }

    /**
     * Defaults to 0 when no setter runs; nothing here rejects negative values.
     */
    public int getSecond() {
        return Second;
    }

    public void setSecond(int second) {
        Second = second;
    }

    public int getSourceTypr() {
        return sourceTypr;
    }

    public void setSourceTypr(int sourceTypr) {
        this.sourceTypr = sourceTypr;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }



    /**
     * Leaves downnotice false, the ints 0 and the strings null until setters fill them.
     */
    public RtbNotice(){

    }
    /**
     * Sets only the material type and URL; AdslotId and the rest keep their defaults.
     */
    public RtbNotice(int sourceTypr,String sourceUrl){
        this.sourceTypr=sourceTypr;
        this.sourceUrl=sourceUrl;
    }

    /**
     * Same as the two-argument form, plus the ad slot id.
     */
    public RtbNotice(int sourceTypr,String sourceUrl,String AdslotId){
        this.sourceTypr=sourceTypr;
        this.AdslotId=AdslotId;
        this.sourceUrl=sourceUrl;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getAdslotId() {
        return AdslotId;
    }

    public void setAdslotId(String adslotId) {
        AdslotId = adslotId;
    }

    public String getSearchKey() {
        return SearchKey;
    }

    public void setSearchKey(String searchKey) {
        SearchKey = searchKey;
    }

    public String getWinNoticeUrl() {
        return WinNoticeUrl;
    }

    public void setWinNoticeUrl(String winNoticeUrl) {
        WinNoticeUrl = winNoticeUrl;
    }

    public String getThirdMonitorUrl() {
        return ThirdMonitorUrl;
    }

    public void setThirdMonitorUrl(String thirdMonitorUrl) {
        ThirdMonitorUrl = thirdMonitorUrl;
    }

    public String getExpirationTime() {
        return ExpirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        ExpirationTime = expirationTime;
    }

    public String getSourcemd5() {
        return sourcemd5;
    }

    public void setSourcemd5(String sourcemd5) {
        this.sourcemd5 = sourcemd5;
    }

    public boolean isDownnotice() {
        return downnotice;
    }

    public void setDownnotice(boolean downnotice) {
        this.downnotice = downnotice;
    }

    public int getRtb_order() {
        return rtb_order;
    }

    public void setRtb_order(int rtb_order) {
        this.rtb_order = rtb_order;
    }

    @Override
    public String toString() {
        // Prints all thirteen instance fields but not the static AppKey or DspType.
        return "RtbNotice{" +
                "sourceTypr=" + sourceTypr +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", RequestId='" + RequestId + '\'' +
                ", AdslotId='" + AdslotId + '\'' +
                ", SearchKey='" + SearchKey + '\'' +
                ", WinNoticeUrl='" + WinNoticeUrl + '\'' +
                ", ThirdMonitorUrl='" + ThirdMonitorUrl + '\'' +
                ", ExpirationTime='" + ExpirationTime + '\'' +
                ", sourcemd5='" + sourcemd5 + '\'' +
                ", downnotice=" + downnotice +
                ", Second=" + Second +
                ", rtb_provider_id=" + rtb_provider_id +
                ", rtb_order=" + rtb_order +
                '}';
    }


    /**
     * A static final constant, so it is shared by every instance and no setter exists.
     */
    private final static String AppKey="YOUR_APP_KEY";
    /**
     * Fixed at 1 for every instance; getDspType returns it unchanged.
     */
    private final static int DspType=1;
    public String getAppKey(){
        return AppKey;
    }
    public int getDspType(){
        return DspType;
    }
}
