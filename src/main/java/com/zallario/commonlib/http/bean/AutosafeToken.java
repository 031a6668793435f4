package com.zallario.commonlib.http.bean;

/**
 * 设备token及区域编码
 */
public class AutosafeToken {
    /**
     * No setters. Both fields are null until filled from a response.
     */
    private String token;
    private String area_code;//区域编码

    public String getToken() {
        return token;
    }

    public String getArea_code() {
        return area_code;
    }

    @Override
    public String toString() {
        return "AutosafeToken{" +
                "token='" + token + '\'' +
                ", area_code='" + area_code + '\'' +
                '}';
    }
}
