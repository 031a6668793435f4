package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 流量统计
 */
@Entity
public class DataFlow {

    @Id
    private Long id;
    private Integer appid;
    private String app_name;
    private String app_ver;
    private Long up_flow;    //上行流量
    private Long down_flow;    //下行流量
    private String occur_date;    //统计日期
    private String up_time;

    @Generated
    public DataFlow() {
    }

    @Generated
    public DataFlow(Long id, Integer appid, String app_name, String app_ver, Long up_flow, Long down_flow, String occur_date, String up_time) {
        this.id = id;
        this.appid = appid;
        this.app_name = app_name;
        this.app_ver = app_ver;
        this.up_flow = up_flow;
        this.down_flow = down_flow;
        this.occur_date = occur_date;
        this.up_time = up_time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAppid() {
        return this.appid;
    }

    public void setAppid(Integer appid) {
        this.appid = appid;
    }

    public String getApp_name() {
        return this.app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_ver() {
        return this.app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public Long getUp_flow() {
        return this.up_flow;
    }

    public void setUp_flow(Long up_flow) {
        this.up_flow = up_flow;
    }

    public Long getDown_flow() {
        return this.down_flow;
    }

    public void setDown_flow(Long down_flow) {
        this.down_flow = down_flow;
    }

    public String getOccur_date() {
        return this.occur_date;
    }

    public void setOccur_date(String occur_date) {
        this.occur_date = occur_date;
    }

    public String getUp_time() {
        return this.up_time;
    }

    public void setUp_time(String up_time) {
        this.up_time = up_time;
    }
}
