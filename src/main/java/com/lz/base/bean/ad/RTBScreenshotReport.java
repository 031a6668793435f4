/*
 * Collects the data of one RTB screenshot report: play and request ids, the screen time, material
 * and file storage details, and location ids and names by province, city and community. It has
 * only the implicit no-argument constructor, so every field starts null and is filled through
 * setters. toString prints all fifteen fields for logging.
 */
package com.lz.base.bean.ad;

public class RTBScreenshotReport {
    private String poi;
    private String play_id;
    //0-客户端发起请求，1-播控发起请求
    private Integer ad_target;
    /**
     * Kept as a String, so the time format is whatever the caller puts in; nothing here parses or
     * checks it.
     */
    private String screen_time;
    private String material_md5;
    private String download_url;
    /**
     * Key and bucket are kept as separate strings. This class does not join them with download_url
     * or check that they match.
     */
    private String ufile_key;
    private String ufile_bucket;
    /**
     * req_id is kept apart from play_id; both are plain strings with no format check.
     */
    private String req_id;

    //市id
    private String city_id;
    //省id
    private String province_id;
    //社区id
    private String community_id;
    //社区名称
    private String community_name;

    //市名称
    private String city_name;

    //省名称
    private String province_name;

    @Override
    public String toString() {
        // Single-quotes every String field but not ad_target. A null String appears as 'null'
        // inside the quotes, so in logs an unset field and the text null look alike.
        return "RTBScreenshotReport{" +
                "poi='" + poi + '\'' +
                ", play_id='" + play_id + '\'' +
                ", ad_target=" + ad_target +
                ", screen_time='" + screen_time + '\'' +
                ", material_md5='" + material_md5 + '\'' +
                ", download_url='" + download_url + '\'' +
                ", ufile_key='" + ufile_key + '\'' +
                ", ufile_bucket='" + ufile_bucket + '\'' +
                ", req_id='" + req_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", province_id='" + province_id + '\'' +
                ", community_id='" + community_id + '\'' +
                ", community_name='" + community_name + '\'' +
                ", city_name='" + city_name + '\'' +
                ", province_name='" + province_name + '\'' +
                '}';
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getPlay_id() {
        return play_id;
    }

    public void setPlay_id(String play_id) {
        this.play_id = play_id;
    }

    /**
     * Returns the boxed value as is, so a caller that auto-unboxes it must check for null first.
     */
    public Integer getAd_target() {
        return ad_target;
    }

    public void setAd_target(Integer ad_target) {
        this.ad_target = ad_target;
    }

    public String getScreen_time() {
        return screen_time;
    }

    public void setScreen_time(String screen_time) {
        this.screen_time = screen_time;
    }

    public String getMaterial_md5() {
        return material_md5;
    }

    public void setMaterial_md5(String material_md5) {
        this.material_md5 = material_md5;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getUfile_key() {
        return ufile_key;
    }

    public void setUfile_key(String ufile_key) {
        this.ufile_key = ufile_key;
    }

    public String getUfile_bucket() {
        return ufile_bucket;
    }

    public void setUfile_bucket(String ufile_bucket) {
        this.ufile_bucket = ufile_bucket;
    }

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }
}
