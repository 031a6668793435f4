/*
 * Wraps one AdPlayNotice, which is given at construction, can be replaced through setAdPlayNotice
 * and is returned as stored.
 */
package com.lz.base.message;

import com.lz.base.bean.ad.AdPlayNotice;

public class StartAllAd {
    private AdPlayNotice adPlayNotice;

    public StartAllAd(AdPlayNotice adPlayNotice) {
        this.adPlayNotice = adPlayNotice;
    }

    public AdPlayNotice getAdPlayNotice() {
        return adPlayNotice;
    }

    public void setAdPlayNotice(AdPlayNotice adPlayNotice) {
        this.adPlayNotice = adPlayNotice;
    }
}
