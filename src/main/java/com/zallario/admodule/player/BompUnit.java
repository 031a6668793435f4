/*
 * Plain data holder for one pop-up playlist entry: material type, file path, duration, third-party
 * monitoring code and parameter, plus slot position, text, audio and custom file paths; it has no
 * logic beyond accessors and toString.
 */
package com.zallario.admodule.player;

/**
 * 每个播放单元数据
 */

public class BompUnit {
    /**
     * Set to -1 when BuildBompContent builds the entry from a welcome bill whose material record
     * was not found.
     */
    private int bomptype;//素材类型
    private String bompSource;//弹屏路径
    /**
     * BuildBompContent fills this with the welcome bill's stalls value multiplied by 1000, and
     * with 0 for entries without a material record.
     */
    private int bompDuration;//播放周期
    private String thirdCode;//第三方监播编号
    private String thirdParam;//第三方监播参数

    /**
     * Also the key BuildBompContent uses to query play-date ranges and ratios when sorting this
     * unit into time slots.
     */
    private int bompMid;//素材mid
    private int position;//素材弹屏位置
    /**
     * At least one of this, mp3path and bomp7path must be non-empty for BuildBompContent to keep
     * the unit.
     */
    private String welcome_txt;//弹屏文本
    private String mp3path;//弹屏音频
    private String bomp7path;//弹屏定制文件路径

    private String startTime;
    private String endTime;

    /**
     * Sets only the five core fields; position, text, audio, custom path and third-party parameter
     * stay null or 0 until their setters run.
     */
    public BompUnit(int bomptype, String bompSource, int bompDuration, String thirdCode, int bompMid) {
        this.bomptype = bomptype;
        this.bompSource = bompSource;
        this.bompDuration = bompDuration;
        this.thirdCode = thirdCode;
        this.bompMid = bompMid;
    }

    public int getBomptype() {
        return bomptype;
    }

    public void setBomptype(int bomptype) {
        this.bomptype = bomptype;
    }

    public String getBompSource() {
        return bompSource;
    }

    public void setBompSource(String bompSource) {
        this.bompSource = bompSource;
    }

    public int getBompDuration() {
        return bompDuration;
    }

    public void setBompDuration(int bompDuration) {
        this.bompDuration = bompDuration;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public int getBompMid() {
        return bompMid;
    }

    public void setBompMid(int bompMid) {
        this.bompMid = bompMid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getWelcome_txt() {
        return welcome_txt;
    }

    public void setWelcome_txt(String welcome_txt) {
        this.welcome_txt = welcome_txt;
    }

    public String getMp3path() {
        return mp3path;
    }

    public void setMp3path(String mp3path) {
        this.mp3path = mp3path;
    }

    public String getBomp7path() {
        return bomp7path;
    }

    public void setBomp7path(String bomp7path) {
        this.bomp7path = bomp7path;
    }

    public String getThirdParam() {
        return thirdParam;
    }

    public void setThirdParam(String thirdParam) {
        this.thirdParam = thirdParam;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Lists every field; used when logging units from BuildBompContent and the manager classes.
     */
    @Override
    public String toString() {
        return "BompUnit{" +
                "bomptype=" + bomptype +
                ", bompSource='" + bompSource + '\'' +
                ", bompDuration=" + bompDuration +
                ", thirdCode='" + thirdCode + '\'' +
                ", thirdParam='" + thirdParam + '\'' +
                ", bompMid=" + bompMid +
                ", position=" + position +
                ", welcome_txt='" + welcome_txt + '\'' +
                ", mp3path='" + mp3path + '\'' +
                ", bomp7path='" + bomp7path + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
