/*
 * Holds the settings for one play schedule: a preview flag, a frequency, the list of play units
 * and the isHaveLZAd flag. It also keeps a recorded play index that callers change through
 * setRecordPlayIndex, and each change is logged.
 */
package com.zallario.admodule.build;

import com.lz.base.bean.ad.PlayUnit;
import com.zallario.commonlib.utils.LogUtil;

import java.util.ArrayList;

public class PlayBillInfo {
    private boolean preview = false;
    private boolean isHaveLZAd = true;
    private int frequency;
    private ArrayList<PlayUnit> playUnits;
    /**
     * The constructor does not set this, so it starts at 0 until setRecordPlayIndex is called.
     */
    private int recordPlayIndex;

    /**
     * The list is stored by reference, so later changes made by the caller show up through
     * getPlayUnits.
     */
    public PlayBillInfo(boolean preview, int frequency, ArrayList<PlayUnit> playUnits, boolean isHaveLZAd) {
        this.preview = preview;
        this.frequency = frequency;
        this.playUnits = playUnits;
        this.isHaveLZAd = isHaveLZAd;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public ArrayList<PlayUnit> getPlayUnits() {
        return playUnits;
    }

    public void setPlayUnits(ArrayList<PlayUnit> playUnits) {
        this.playUnits = playUnits;
    }

    public int getRecordPlayIndex() {
        return recordPlayIndex;
    }

    public boolean isHaveLZAd() {
        return isHaveLZAd;
    }

    public void setHaveLZAd(boolean haveLZAd) {
        isHaveLZAd = haveLZAd;
    }

    public void setRecordPlayIndex(int recordPlayIndex) {
        this.recordPlayIndex = recordPlayIndex;
        LogUtil.i("弹屏序号 更改", "recordPlayIndex=" + recordPlayIndex);
    }
}
