package com.zallario.commonlib.message;

/**
 * 更新天气信息
 */
public class CreateWeatherBmp {
    private String city;

    /**
     * city is fixed at construction; there is no setter.
     */
    public CreateWeatherBmp(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
