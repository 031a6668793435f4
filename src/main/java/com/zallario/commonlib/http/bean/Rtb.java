/*
 * Holds one ad entry: request and slot identifiers, the material URL, MD5 and type, a duration, an
 * expiry time string, two further URLs, a key, a nullable target code and several location
 * strings. It extends BaseModel and adds only these fields, with plain getters and setters that
 * store values unchanged. toString reports only the fields declared here and does not call
 * super.toString().
 */
package com.zallario.commonlib.http.bean;

public class Rtb extends BaseModel {
    private String req_id;
    private int material_type;
    private String play_begin_url;
    private String ad_slot_id;
    private String material_url;
    /**
     * Stored next to material_url but never checked against it, or against any content, here.
     */
    private String material_md5;
    /**
     * A plain int with no unit or range enforced; if never set it reads 0.
     */
    private int duration;
    /**
     * Held as a String; this class neither parses it nor compares it with the clock.
     */
    private String expire_time;
    private String win_notice_url;
    /**
     * key and material_url are independent strings; either can be set without the other.
     */
    private String key;
    /**
     * The only boxed field: unlike the int fields it stays null when unset, so unboxing
     * getAd_target() into an int would throw NullPointerException.
     */
    private Integer ad_target;
    /**
     * The location strings from province_id through bd_address_detail are set independently; none
     * is derived from another here.
     */
    private String province_id;
    private String community_name;
    private String bd_province_city;
    private String bd_poi_name;
    private String bd_address;
    private String bd_address_detail;

    public String getWin_notice_url() {
        return win_notice_url;
    }

    public void setWin_notice_url(String win_notice_url) {
        this.win_notice_url = win_notice_url;
    }

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    public int getMaterial_type() {
        return material_type;
    }

    public void setMaterial_type(int material_type) {
        this.material_type = material_type;
    }

    public String getPlay_begin_url() {
        return play_begin_url;
    }

    public void setPlay_begin_url(String play_begin_url) {
        this.play_begin_url = play_begin_url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAd_slot_id() {
        return ad_slot_id;
    }

    public void setAd_slot_id(String ad_slot_id) {
        this.ad_slot_id = ad_slot_id;
    }

    public String getMaterial_url() {
        return material_url;
    }

    public void setMaterial_url(String material_url) {
        this.material_url = material_url;
    }

    public String getMaterial_md5() {
        return material_md5;
    }

    public void setMaterial_md5(String material_md5) {
        this.material_md5 = material_md5;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * May return null, so test for null or compare with equals before treating it as a number.
     */
    public Integer getAd_target() {
        return ad_target;
    }

    public void setAd_target(Integer ad_target) {
        this.ad_target = ad_target;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getBd_province_city() {
        return bd_province_city;
    }

    public void setBd_province_city(String bd_province_city) {
        this.bd_province_city = bd_province_city;
    }

    public String getBd_poi_name() {
        return bd_poi_name;
    }

    public void setBd_poi_name(String bd_poi_name) {
        this.bd_poi_name = bd_poi_name;
    }

    public String getBd_address() {
        return bd_address;
    }

    public void setBd_address(String bd_address) {
        this.bd_address = bd_address;
    }

    public String getBd_address_detail() {
        return bd_address_detail;
    }

    public void setBd_address_detail(String bd_address_detail) {
        this.bd_address_detail = bd_address_detail;
    }

    /**
     * Prints all seventeen fields in declaration order with strings quoted; ad_target is unquoted,
     * so a missing target shows as ad_target=null.
     */
    @Override
    public String toString() {
        return "Rtb{" +
                "req_id='" + req_id + '\'' +
                ", material_type=" + material_type +
                ", play_begin_url='" + play_begin_url + '\'' +
                ", ad_slot_id='" + ad_slot_id + '\'' +
                ", material_url='" + material_url + '\'' +
                ", material_md5='" + material_md5 + '\'' +
                ", duration=" + duration +
                ", expire_time='" + expire_time + '\'' +
                ", win_notice_url='" + win_notice_url + '\'' +
                ", key='" + key + '\'' +
                ", ad_target=" + ad_target +
                ", province_id='" + province_id + '\'' +
                ", community_name='" + community_name + '\'' +
                ", bd_province_city='" + bd_province_city + '\'' +
                ", bd_poi_name='" + bd_poi_name + '\'' +
                ", bd_address='" + bd_address + '\'' +
                ", bd_address_detail='" + bd_address_detail + '\'' +
                '}';
    }
}
