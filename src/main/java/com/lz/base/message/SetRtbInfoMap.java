/*
 * A message built empty and filled through setters with an advert type, an RtbInfo list and a
 * rebuild flag. The list reference is stored and returned directly, so sender and receiver share
 * the same ArrayList.
 */
package com.lz.base.message;

import com.lz.base.bean.ad.RtbInfo;

import java.util.ArrayList;

/**
 * 给广告管理器保存数据的通知数据
 */
public class SetRtbInfoMap {

    /**
     * 广告类型
     */
    private String rtbType;
    /**
     * 广告list
     */
    private ArrayList<RtbInfo> rtbInfos;
    /**
     * Read and written only through isReBulid and setReBulid, and false until set.
     */
    private boolean bulid;

    public String getRtbType() {
        return rtbType;
    }

    public void setRtbType(String rtbType) {
        this.rtbType = rtbType;
    }

    public ArrayList<RtbInfo> getRtbInfos() {
        return rtbInfos;
    }

    public void setRtbInfos(ArrayList<RtbInfo> rtbInfos) {
        this.rtbInfos = rtbInfos;
    }

    public boolean isReBulid() {
        return bulid;
    }

    public void setReBulid(boolean reBulid) {
        bulid = reBulid;
    }
}
