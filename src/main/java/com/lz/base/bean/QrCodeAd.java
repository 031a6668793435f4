/*
 * Read-only pairing of a QrcodeInfo ad with an int new_ver; it has getters but no setters or
 * constructor.
 */
package com.lz.base.bean;

import com.zallario.database.db.entity.QrcodeInfo;

public class QrCodeAd {
    QrcodeInfo ad;
    int new_ver;

    public int getNew_ver() {
        return new_ver;
    }

    public QrcodeInfo getAd() {
        return ad;
    }
}
