/*
 * Callbacks for a triggered play: start, show, and completion.
 */
package com.zallario.admodule;

import com.lz.base.bean.ad.AccuratePopupBase;

public interface TriggerPlayStatus {
    void startTriggerPlay(AccuratePopupBase accuratePopupBase, boolean triggerLink);

    void startTriggerShow();

    void triggerPlayComplete();
}
