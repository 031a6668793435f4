/*
 * Declares the hooks concrete players implement: trigger screen on or off, and pausing or resuming
 * rotation playback.
 */
package com.zallario.admodule;

import com.lz.base.bean.ad.AccuratePopupBase;

public abstract class AdPlayBase extends AdPlay {

    abstract void triggerScreenOff();

    abstract void triggerScreenOn(AccuratePopupBase accuratePopupBase, boolean isPer);

    /**
     * 轮播暂停操作
     */
    abstract void pausePlay();

    /**
     * 轮播恢复操作
     */
    abstract void recoverPlay();
}
