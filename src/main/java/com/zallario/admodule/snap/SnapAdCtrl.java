/*
 * Display operations for the ad area during snapshots, taking a bitmap, a resource file, a notice,
 * a weather type or an independent ad.
 */
package com.zallario.admodule.snap;

import android.graphics.Bitmap;

/**
 *  抓拍时的广告控制.
 */

public interface SnapAdCtrl {


    /**
     * Type codes for showWeather(int).
     */
    int WEATHER_TYPE_DOWNAPP = 0x00;
    int WEATHER_TYPE_LOOKNOTICE = 0x01;


    public void show(Bitmap mBitmap);


    public void show(String resourceFile);


    public void showWeather(int type);


    public void show(SnapNotice mSnapNotice);


    public void show(String time, SnapNotice mSnapNotice);


    public void show(Bitmap mBitmap, SnapNotice mSnapNotice);

    void showIndependent7Ad(String adContent, boolean isLocal, int showTime, byte adVersionCode);
}
