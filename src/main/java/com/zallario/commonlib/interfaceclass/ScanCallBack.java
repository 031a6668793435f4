/*
 * Delivers a scan result to the implementer as a DateInfo object.
 */
package com.zallario.commonlib.interfaceclass;

import com.zallario.commonlib.bean.scan.DateInfo;

public interface ScanCallBack {

    void scanCallback(DateInfo qrCode);

}
