/*
 * Holds the outcome of an RTB ad request: the type string, whether that type's ads came back
 * empty, and a play id for each of five scenes. Constructors set only the type and the empty flag;
 * every play id stays null until its setter runs.
 */
package com.lz.base.bean.ad;

/**
 * Description：广告博弈数据
 */
public class GetRtbAdInfo {
    /**
     * Stored as given; nothing here checks its value.
     */
    private String rtbType;//rtb类型
    /**
     * Defaults to false when the one-argument or empty constructor is used.
     */
    private boolean isRtbAdsEmpty;//rtb类型广告是否为空
    /**
     * Two naming styles are used (playId_N and play_id_N), and each getter and setter follows its
     * field's style.
     */
    private String playId_7;//场景 7
    private String playId_10;//场景 10
    private String playId_22;//场景 22
    private String play_id_8;//场景 8
    private String play_id_18p5;//场景 18.5

    public  GetRtbAdInfo(){

    }
    public  GetRtbAdInfo(String rtbType){
        this.rtbType=rtbType;
    }

    public  GetRtbAdInfo(String rtbType,boolean isRtbAdsEmpty){
        this.rtbType=rtbType;
        this.isRtbAdsEmpty=isRtbAdsEmpty;
    }

    public String getPlay_id_8() {
        return play_id_8;
    }

    public void setPlay_id_8(String play_id_8) {
        this.play_id_8 = play_id_8;
    }

    public String getPlay_id_18p5() {
        return play_id_18p5;
    }

    public void setPlay_id_18p5(String play_id_18p5) {
        this.play_id_18p5 = play_id_18p5;
    }

    public String getPlayId_7() {
        return playId_7;
    }

    public void setPlayId_7(String playId_7) {
        this.playId_7 = playId_7;
    }

    public String getPlayId_10() {
        return playId_10;
    }

    public void setPlayId_10(String playId_10) {
        this.playId_10 = playId_10;
    }

    public String getPlayId_22() {
        return playId_22;
    }

    public void setPlayId_22(String playId_22) {
        this.playId_22 = playId_22;
    }

    public boolean isRtbAdsEmpty() {
        return isRtbAdsEmpty;
    }

    public void setRtbAdsEmpty(boolean rtbAdsEmpty) {
        isRtbAdsEmpty = rtbAdsEmpty;
    }

    public String getRtbType() {
        return rtbType;
    }

    public void setRtbType(String rtbType) {
        this.rtbType = rtbType;
    }

    /**
     * Prints all seven fields, with null play ids shown as 'null'.
     */
    @Override
    public String toString() {
        return "GetRtbAdInfo{" +
                "rtbType='" + rtbType + '\'' +
                ", isRtbAdsEmpty=" + isRtbAdsEmpty +
                ", playId_7='" + playId_7 + '\'' +
                ", playId_10='" + playId_10 + '\'' +
                ", playId_22='" + playId_22 + '\'' +
                ", play_id_8='" + play_id_8 + '\'' +
                ", play_id_18p5='" + play_id_18p5 + '\'' +
                '}';
    }
}
