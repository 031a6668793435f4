package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Entity mapped to table RTB_AD_INFO.
 */
@Entity
@SuppressWarnings("unused")
public class RtbAdInfo implements Cloneable{

    @Id(autoincrement = true)
    private Long id;
    private Integer material_type;

    private String material_url;

    private String key;

    private String win_notice_url;

    private String expire_time;

    private String material_md5;

    private Integer duration;

    private String req_id;

    private String play_begin_url;

    private String ad_slot_id;

    private Long successTime;

    private Integer no_ad_retry_freq;

    private Integer no_ad_rest_time;

    private Integer noAdRetryTimes;

    private Integer RTB_type;

    private Integer error_count;

    // 错误类型
    private Integer error_type;

    private Integer ad_target;

    private Integer ad_screenshot_type;

    private Integer is_screenshot;

    private String province_id;

    private String community_name;

    private String bd_province_city;

    private String bd_poi_name;

    private String bd_address;

    private String bd_address_detail;

    public RtbAdInfo( ) {
    }

    public RtbAdInfo(int materialType,  String adSlotId) {
        this.material_type = materialType;
        this.ad_slot_id = adSlotId;
    }

    @Generated(hash = 958387321)
    public RtbAdInfo(Long id, Integer material_type, String material_url, String key, String win_notice_url,
            String expire_time, String material_md5, Integer duration, String req_id, String play_begin_url,
            String ad_slot_id, Long successTime, Integer no_ad_retry_freq, Integer no_ad_rest_time,
            Integer noAdRetryTimes, Integer RTB_type, Integer error_count, Integer error_type, Integer ad_target,
            Integer ad_screenshot_type, Integer is_screenshot, String province_id, String community_name,
            String bd_province_city, String bd_poi_name, String bd_address, String bd_address_detail) {
        this.id = id;
        this.material_type = material_type;
        this.material_url = material_url;
        this.key = key;
        this.win_notice_url = win_notice_url;
        this.expire_time = expire_time;
        this.material_md5 = material_md5;
        this.duration = duration;
        this.req_id = req_id;
        this.play_begin_url = play_begin_url;
        this.ad_slot_id = ad_slot_id;
        this.successTime = successTime;
        this.no_ad_retry_freq = no_ad_retry_freq;
        this.no_ad_rest_time = no_ad_rest_time;
        this.noAdRetryTimes = noAdRetryTimes;
        this.RTB_type = RTB_type;
        this.error_count = error_count;
        this.error_type = error_type;
        this.ad_target = ad_target;
        this.ad_screenshot_type = ad_screenshot_type;
        this.is_screenshot = is_screenshot;
        this.province_id = province_id;
        this.community_name = community_name;
        this.bd_province_city = bd_province_city;
        this.bd_poi_name = bd_poi_name;
        this.bd_address = bd_address;
        this.bd_address_detail = bd_address_detail;
    }


    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public Integer getAd_screenshot_type() {
        return ad_screenshot_type;
    }

    public void setAd_screenshot_type(Integer ad_screenshot_type) {
        this.ad_screenshot_type = ad_screenshot_type;
    }

    public Integer getIs_screenshot() {
        return is_screenshot;
    }

    public void setIs_screenshot(Integer is_screenshot) {
        this.is_screenshot = is_screenshot;
    }

    public Integer getMaterial_type() {
        return this.material_type;
    }

    public void setMaterial_type(int material_type) {
        this.material_type = material_type;
    }

    public String getMaterial_url() {
        return this.material_url;
    }

    public void setMaterial_url(String material_url) {
        this.material_url = material_url;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getWin_notice_url() {
        return this.win_notice_url;
    }

    public void setWin_notice_url(String win_notice_url) {
        this.win_notice_url = win_notice_url;
    }

    public String getExpire_time() {
        return this.expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getMaterial_md5() {
        return this.material_md5;
    }

    public void setMaterial_md5(String material_md5) {
        this.material_md5 = material_md5;
    }

    public String getReq_id() {
        return this.req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    public String getPlay_begin_url() {
        return this.play_begin_url;
    }

    public void setPlay_begin_url(String play_begin_url) {
        this.play_begin_url = play_begin_url;
    }

    public String getAd_slot_id() {
        return this.ad_slot_id;
    }

    public void setAd_slot_id(String ad_slot_id) {
        this.ad_slot_id = ad_slot_id;
    }

    public Long getSuccessTime() {
        return this.successTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMaterial_type(Integer material_type) {
        this.material_type = material_type;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setSuccessTime(Long successTime) {
        this.successTime = successTime;
    }

    public Integer getNo_ad_retry_freq() {
        return this.no_ad_retry_freq;
    }

    public void setNo_ad_retry_freq(Integer no_ad_retry_freq) {
        this.no_ad_retry_freq = no_ad_retry_freq;
    }

    public Integer getNo_ad_rest_time() {
        return this.no_ad_rest_time;
    }

    public void setNo_ad_rest_time(Integer no_ad_rest_time) {
        this.no_ad_rest_time = no_ad_rest_time;
    }

    public Integer getNoAdRetryTimes() {
        return this.noAdRetryTimes;
    }

    public void setNoAdRetryTimes(Integer noAdRetryTimes) {
        this.noAdRetryTimes = noAdRetryTimes;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public Integer getRTB_type() {
        return this.RTB_type;
    }

    public void setRTB_type(Integer RTB_type) {
        this.RTB_type = RTB_type;
    }

    public Integer getError_count() {
        return this.error_count;
    }

    public void setError_count(Integer error_count) {
        this.error_count = error_count;
    }

    @Override
    public String toString() {
        return "RtbAdInfo{" +
                "id=" + id +
                ", material_type=" + material_type +
                ", material_url='" + material_url + '\'' +
                ", key='" + key + '\'' +
                ", win_notice_url='" + win_notice_url + '\'' +
                ", expire_time='" + expire_time + '\'' +
                ", material_md5='" + material_md5 + '\'' +
                ", duration=" + duration +
                ", req_id='" + req_id + '\'' +
                ", play_begin_url='" + play_begin_url + '\'' +
                ", ad_slot_id='" + ad_slot_id + '\'' +
                ", successTime=" + successTime +
                ", no_ad_retry_freq=" + no_ad_retry_freq +
                ", no_ad_rest_time=" + no_ad_rest_time +
                ", noAdRetryTimes=" + noAdRetryTimes +
                ", RTB_type=" + RTB_type +
                ", error_count=" + error_count +
                ", error_type=" + error_type +
                ", ad_target=" + ad_target +
                ", ad_screenshot_type=" + ad_screenshot_type +
                ", is_screenshot=" + is_screenshot +
                ", province_id='" + province_id + '\'' +
                ", community_name='" + community_name + '\'' +
                ", bd_province_city='" + bd_province_city + '\'' +
                ", bd_poi_name='" + bd_poi_name + '\'' +
                ", bd_address='" + bd_address + '\'' +
                ", bd_address_detail='" + bd_address_detail + '\'' +
                '}';
    }

    public Integer getError_type() {
        return error_type;
    }

    public void setError_type(Integer error_type) {
        this.error_type = error_type;
    }

    public Integer getAd_target() {
        return ad_target;
    }

    public void setAd_target(Integer ad_target) {
        this.ad_target = ad_target;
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

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (RtbAdInfo)super.clone();
    }
}
