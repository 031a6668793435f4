package com.rensanex.general.video;

/**
 * Supports daylight and nightmode
 */
public interface ExposureController{

    /**
     * nightmode on/off
     * @param night
     */
    void setNightMode(boolean night);

    /**
     * 设置曝光程序
     * @param value
     */
    int applyExposure(int value);

    /**
     * 设置增益值
     * @param value
     */
    int applyGain(int value);

    /**
     * Read by VideoServer as the current frame brightness when software brightness is off. It is
     * compared against brightnessThreshold.
     */
    int getBrightness();

}
