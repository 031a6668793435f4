/*
 * Callback contract that SnapView forwards every drawing request to; the listener passed to
 * setSnapListener does the actual rendering. It covers full-screen ads for 18- and 22-inch
 * screens, switches between quarter, half and three-quarter weather layouts, and widgets such as
 * the date, temperatures, QR codes, phone input, network state, open-door result and prompts.
 */
package com.zallario.admodule.snap;

import android.graphics.Bitmap;

import com.zallario.database.db.entity.Weather;

public interface SnapListener {
    void show18FullAd(Bitmap bitmap);//18寸全屏广告图片

    void show22FullAd(Bitmap bitmap);//22寸全屏广告图片

    void showTwoDemion(Bitmap img1, Bitmap img2);//画二维码

    void showQuarter(int openDoorType);//四分之一屏

    void showHalf();//半屏

    void showThreeQuarter();//四分之三屏

    void setBackground(Bitmap bg);

    void showTodayTemp(WeatherSource weatherSource);

    void showDate(String solarDate, String lunarDate);//显示日期

    void showFeathurTemp(WeatherSource weatherSource, WeatherSource weatherSourceDt);

    void showInput(String phoneNumPrompt, String phoneNumContent);

    void showNetState(Bitmap type, Bitmap state);

    void showOpenDoorRst(String openDoorRst);

    void showWarmPrompt(String warmPrompt);

    void showThirdRowQRCode(Bitmap bmpIphone ,Bitmap bmpAndroid);

    void showTodayInfoWithAd(Weather weather, WeatherSource weatherSource);

    void showTomorrowInfoWithAd(Weather weather, WeatherSource weatherSourceDt);
}
