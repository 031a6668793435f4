/*
 * Describes one playable ad item: where its image or video lives, how long and in which slot it
 * plays, its link and tracking values, and playback state kept while it runs. The nine-argument
 * constructor fills the material fields; link, RTB and pause state come from setters. Items sort
 * by material_no and then ad_positon through compareTo, and toString prints every field for
 * logging.
 */
package com.lz.base.bean.ad;

/**
 * 一个ProgramPreview的配置信息
 */
public class PlayUnit implements Comparable<PlayUnit> {


    private String source_path;//素材路径
    private int play_time;//播放时间
    private int ad_positon;//广告位
    private int material_id;//素材id
    private String play_start;
    private String play_end;
    private int defaultplay;//是否默认播放
    /**
     * Compared against TYPE_PIC, TYPE_VIDEO and TYPE_RTB defined below.
     */
    private int source_type;//1 图片    2视频
    /**
     * Primary sort key in compareTo; ad_positon breaks ties.
     */
    private int material_no;//用于排序的序号
    private boolean link;//是否有点击链接
    private long linkmt_id;//点击链接id
    private String link_url;//点击链接url
    private int linkmt_index;//连接类型
    private String third_watch;//监听url
    /**
     * Set only through the constructor; there is a getter but no setter.
     */
    private String thid_param;//监听参数
    private long recordPlayPosition;//视频暂停时记录当前播放的位置
    private String AdslotId;//第三方rtb广告位
    private int Second;//单帧自动轮询子槽
    private int pauseTimes;//暂停次数
    /**
     * Both availability flags start true and fall to false only through their setters.
     */
    private boolean haveJsAd = true;//当前是否还有js广告
    private boolean haveRTBAd = true;//当前是否还有第三方广告

    /**
     * Neither RTB field is touched by the constructor, so both start at 0.
     */
    private long RTBAdPauseStartTime;//开始RTB广告冻屏时间
    private int RTBNoAdTimes;//第三方无广告次数

    /**
     * Starts at 0; it is not part of compareTo.
     */
    private int rtb_order;

    public RtbInfo getRtbInfo() {
        return rtbInfo;
    }

    public void setRtbInfo(RtbInfo rtbInfo) {
        this.rtbInfo = rtbInfo;
    }

    /**
     * Declared after its accessors; null until setRtbInfo runs.
     */
    private RtbInfo rtbInfo;

    public int getRTBNoAdTimes() {
        return RTBNoAdTimes;
    }

    public void setRTBNoAdTimes(int RTBNoAdTimes) {
        this.RTBNoAdTimes = RTBNoAdTimes;
    }

    public long getRTBAdPauseStartTime() {
        return RTBAdPauseStartTime;
    }

    public void setRTBAdPauseStartTime(long RTBAdPauseStartTime) {
        this.RTBAdPauseStartTime = RTBAdPauseStartTime;
    }

    public boolean isHaveRTBAd() {
        return haveRTBAd;
    }

    public void setHaveRTBAd(boolean haveRTBAd) {
        this.haveRTBAd = haveRTBAd;
    }

    public boolean isHaveJsAd() {
        return haveJsAd;
    }

    public void setHaveJsAd(boolean haveJsAd) {
        this.haveJsAd = haveJsAd;
    }

    public int getPauseTimes() {
        return pauseTimes;
    }

    public void setPauseTimes(int pauseTimes) {
        this.pauseTimes = pauseTimes;
    }

    public int getSecond() {
        return Second;
    }

    public void setSecond(int second) {
        Second = second;
    }

    public String getAdslotId() {
        return AdslotId;
    }

    public void setAdslotId(String adslotId) {
        AdslotId = adslotId;
    }

    public int getLinkmt_index() {
        return linkmt_index;
    }

    public void setLinkmt_index(int linkmt_index) {
        this.linkmt_index = linkmt_index;
    }

    public boolean isLink() {
        return link;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public long getLinkmt_id() {
        return linkmt_id;
    }

    public void setLinkmt_id(long linkmt_id) {
        this.linkmt_id = linkmt_id;
    }

    public String getPlay_end() {
        return play_end;
    }

    public void setPlay_end(String play_end) {
        this.play_end = play_end;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getPlay_start() {
        return play_start;
    }

    public void setPlay_start(String play_start) {
        this.play_start = play_start;
    }

    public int getDefaultplay() {
        return defaultplay;
    }

    public void setDefaultplay(int defaultplay) {
        this.defaultplay = defaultplay;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getSource_path() {
        return source_path;
    }

    public void setSource_path(String source_path) {
        this.source_path = source_path;
    }

    public int getPlay_time() {
        return play_time;
    }

    public void setPlay_time(int play_time) {
        this.play_time = play_time;
    }

    public int getAd_positon() {
        return ad_positon;
    }

    public void setAd_positon(int ad_positon) {
        this.ad_positon = ad_positon;
    }

    public int getMaterial_no() {
        return material_no;
    }

    public void setMaterial_no(int material_no) {
        this.material_no = material_no;
    }

    public int getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(int material_id) {
        this.material_id = material_id;
    }

    public String getThird_watch() {
        return third_watch;
    }

    public void setThird_watch(String third_watch) {
        this.third_watch = third_watch;
    }


    /**
     * Leaves numbers at 0, strings null, and the two ad flags true.
     */
    public PlayUnit() {
    }

    /**
     * Argument order differs from field order: material_no comes after material_id but before
     * source_path. The link, RTB, pause and play-window fields stay at their defaults.
     */
    public PlayUnit(int defaultplay, int source_type, int play_time, int ad_positon, int material_id, int material_no, String source_path, String third_watch, String thid_param) {
        this.defaultplay = defaultplay;
        this.source_type = source_type;
        this.play_time = play_time;
        this.ad_positon = ad_positon;
        this.material_id = material_id;
        this.source_path = source_path;
        this.material_no = material_no;
        this.third_watch = third_watch;
        this.thid_param = thid_param;
    }

    public long getRecordPlayPosition() {
        return recordPlayPosition;
    }

    public void setRecordPlayPosition(long recordPlayPosition) {
        this.recordPlayPosition = recordPlayPosition;
    }

    public String getThid_param() {
        return thid_param;
    }

    public int getRtb_order() {
        return rtb_order;
    }

    public void setRtb_order(int rtb_order) {
        this.rtb_order = rtb_order;
    }

    /**
     * Sorts ascending by material_no, then by ad_positon. For example (no 2, position 5) against
     * (no 2, position 3) gives a positive result, so the first goes after; (no 1, position 9)
     * against (no 2, position 0) is negative.
     */
    @Override
    public int compareTo(PlayUnit o) {
        if (getMaterial_no() != o.getMaterial_no()) {
            // Integer.compare avoids the overflow a plain subtraction could hit with extreme
            // values.
            return Integer.compare(getMaterial_no(), o.getMaterial_no());
        }
        // Reached only when material_no is equal; two units equal in both keys compare as 0 and
        // keep their relative order under a stable sort.
        return Integer.compare(getAd_positon(), o.getAd_positon());
    }

    /**
     * Values for source_type; 3 marks an RTB unit.
     */
    public static final int TYPE_PIC = 1;//图片
    public static final int TYPE_VIDEO = 2;//视频
    public static final int TYPE_RTB = 3;
    /**
     * Static accessor returning TYPE_VIDEO, which is 2.
     */
    public static int getTypeVideo() {
        return TYPE_VIDEO;

    }


    /**
     * Includes rtbInfo through its own toString, or 'null' when unset.
     */
    @Override
    public String toString() {
        return "PlayUnit{" +
                "source_type=" + source_type +
                ", source_path='" + source_path + '\'' +
                ", play_time=" + play_time +
                ", ad_positon=" + ad_positon +
                ", material_no=" + material_no +
                ", material_id=" + material_id +
                ", defaultplay=" + defaultplay +
                ", play_start='" + play_start + '\'' +
                ", play_end='" + play_end + '\'' +
                ", link=" + link +
                ", linkmt_id=" + linkmt_id +
                ", link_url='" + link_url + '\'' +
                ", linkmt_index=" + linkmt_index +
                ", third_watch='" + third_watch + '\'' +
                ", thid_param='" + thid_param + '\'' +
                ", recordPlayPosition=" + recordPlayPosition +
                ", AdslotId='" + AdslotId + '\'' +
                ", Second=" + Second +
                ", pauseTimes=" + pauseTimes +
                ", haveJsAd=" + haveJsAd +
                ", haveRTBAd=" + haveRTBAd +
                ", RTBAdPauseStartTime=" + RTBAdPauseStartTime +
                ", RTBNoAdTimes=" + RTBNoAdTimes +
                ", rtb_order=" + rtb_order +
                ", rtbInfo=" + rtbInfo +
                '}';
    }
}
