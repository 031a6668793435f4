/*
 * Wraps one WeatherBean reference, which stays null until setWeather is called.
 */
package com.zallario.commonlib.http.bean;

public class ValueBean {
    private WeatherBean weather;

    public WeatherBean getWeather() {
        return weather;
    }

    public void setWeather(WeatherBean weather) {
        this.weather = weather;
    }
}
