/*
 * Holds the data for one weather screen, as returned by WeatherParser and read by SnapView's
 * weather layouts: background, lunar date text, prompt, and three day slots. Today, tomorrow and
 * the day after each start as empty WeatherSource objects, so they are non-null until reassigned.
 * toString leaves out the bitmap and the prompt.
 */
package com.zallario.admodule.snap;

import android.graphics.Bitmap;

public class WeatherInfo {
    public String sourcePath;
    public String bgPath;// 背景图片
    public Bitmap bg;//背景
    public WeatherSource todayInfo=new WeatherSource();// 显示当天信息
    public String lunar;// 农历
    public WeatherSource tmdayInfo=new WeatherSource();// 显示明天信息
    public WeatherSource attmdayInfo=new WeatherSource();// 显示后天信息
    public String warmPrompt;//温馨小提示



    @Override
    public String toString() {
        return "WeatherInfo{" +
                "sourcePath='" + sourcePath + '\'' +
                ", bgPath='" + bgPath + '\'' +
                ", todayInfo=" + todayInfo +
                ", lunar='" + lunar + '\'' +
                ", tmdayInfo=" + tmdayInfo +
                ", attmdayInfo=" + attmdayInfo +
                '}';
    }
}
