/*
 * Carries a Material to download, together with its RtbAdInfo and a play id, through
 * RtbAdDownManager's queue and back to RtbAdDownCallback. The manager reads only the Material, so
 * the other two fields pass through unchanged for the callback's receiver.
 */
package com.zallario.download.okdownload;

import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.RtbAdInfo;

public class RtbAdDownTask {

    public RtbAdDownTask(Material material,RtbAdInfo rtbAdInfo,String playId) {
        this.material = material;
        this.rtbAdInfo = rtbAdInfo;
        this.playId = playId;
    }

    private Material material;
    private RtbAdInfo rtbAdInfo;
    private String playId;

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public RtbAdInfo getRtbAdInfo() {
        return rtbAdInfo;
    }

    public void setRtbAdInfo(RtbAdInfo rtbAdInfo) {
        this.rtbAdInfo = rtbAdInfo;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }
}
