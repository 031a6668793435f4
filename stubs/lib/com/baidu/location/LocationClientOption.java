/*
 * Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK): the options of a
 * location request; the stand-in LocationClient makes no request, so they are taken and not kept.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setWifiCacheTimeOut(int wifiCacheTimeOut) {
    }
}
