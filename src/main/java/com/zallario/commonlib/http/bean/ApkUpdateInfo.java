/*
 * Carries the values that describe an app package update: whether one applies, its kind, a version
 * code, an MD5 string and a download URL. All five are plain fields with getters, setters and
 * toString, and the class does no checking or parsing of its own.
 */
package com.zallario.commonlib.http.bean;

public class ApkUpdateInfo {
    private int is_up_app;
    private int apk_up_type;
    /**
     * An int, so an absent value reads as 0, the same as an explicit zero.
     */
    private int apk_code;
    /**
     * Held as given; nothing here verifies its length or letter case.
     */
    private String apk_md5;
    private String apk_url;

    public int getIs_up_app() {
        return is_up_app;
    }

    public void setIs_up_app(int is_up_app) {
        this.is_up_app = is_up_app;
    }

    public int getApk_up_type() {
        return apk_up_type;
    }

    public void setApk_up_type(int apk_up_type) {
        this.apk_up_type = apk_up_type;
    }

    public int getApk_code() {
        return apk_code;
    }

    public void setApk_code(int apk_code) {
        this.apk_code = apk_code;
    }

    public String getApk_md5() {
        return apk_md5;
    }

    public void setApk_md5(String apk_md5) {
        this.apk_md5 = apk_md5;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    @Override
    public String toString() {
        return "ApkUpdateInfo{" +
                "is_up_app=" + is_up_app +
                ", apk_up_type=" + apk_up_type +
                ", apk_code=" + apk_code +
                ", apk_md5='" + apk_md5 + '\'' +
                ", apk_url='" + apk_url + '\'' +
                '}';
    }
}
