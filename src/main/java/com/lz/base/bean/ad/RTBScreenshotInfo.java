/*
 * Pairs a play id and an isShow flag with a database RtbAdInfo entity, carried together for a
 * screenshot check. toString includes the entity through string concatenation and prints null when
 * none is set.
 */
package com.lz.base.bean.ad;

import com.zallario.database.db.entity.RtbAdInfo;

public class RTBScreenshotInfo {
    //采用截图验证效果
    private int isShow;
    private String play_id;
    private RtbAdInfo rtbAdInfo;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getPlay_id() {
        return play_id;
    }

    public void setPlay_id(String play_id) {
        this.play_id = play_id;
    }

    public RtbAdInfo getRtbAdInfo() {
        return rtbAdInfo;
    }

    public void setRtbAdInfo(RtbAdInfo rtbAdInfo) {
        this.rtbAdInfo = rtbAdInfo;
    }

    @Override
    public String toString() {
        return "RTBScreenshotInfo{" +
                "isShow=" + isShow +
                ", play_id='" + play_id + '\'' +
                ", rtbAdInfo=" + rtbAdInfo +
                '}';
    }
}
