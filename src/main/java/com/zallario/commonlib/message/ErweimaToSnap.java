/*
 * Carries two independent flags, showErWeiMa and isUpdateWeather. The only constructor takes both.
 * Each flag has its own getter and setter, so a receiver can read or change them separately.
 */
package com.zallario.commonlib.message;

public class ErweimaToSnap {

    private boolean showErWeiMa;
    private boolean isUpdateWeather;

    public ErweimaToSnap(boolean showErWeiMa, boolean isUpdateWeather){
        this.showErWeiMa = showErWeiMa;
        this.isUpdateWeather = isUpdateWeather;
    }

    public boolean isUpdateWeather() {
        return isUpdateWeather;
    }

    public void setUpdateWeather(boolean updateWeather) {
        isUpdateWeather = updateWeather;
    }

    public boolean isShowErWeiMa() {
        return showErWeiMa;
    }

    public void setShowErWeiMa(boolean showErWeiMa) {
        this.showErWeiMa = showErWeiMa;
    }
}
