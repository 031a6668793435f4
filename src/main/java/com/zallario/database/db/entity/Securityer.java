package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
@SuppressWarnings("unused")
public class Securityer {

    @Id
    private Long id;
    private String sip_num;
    private String sip_group_num;
    private Integer call_key;
    private String times;
    private String cycle_start;
    private String cycle_end;

    public Securityer() {
    }

    public Securityer(Long id) {
        this.id = id;
    }

    @Generated(hash = 1280286414)
    public Securityer(Long id, String sip_num, String sip_group_num,
            Integer call_key, String times, String cycle_start,
            String cycle_end) {
        this.id = id;
        this.sip_num = sip_num;
        this.sip_group_num = sip_group_num;
        this.call_key = call_key;
        this.times = times;
        this.cycle_start = cycle_start;
        this.cycle_end = cycle_end;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSip_num() {
        return this.sip_num;
    }

    public void setSip_num(String sip_num) {
        this.sip_num = sip_num;
    }

    public String getSip_group_num() {
        return this.sip_group_num;
    }

    public void setSip_group_num(String sip_group_num) {
        this.sip_group_num = sip_group_num;
    }

    public Integer getCall_key() {
        return this.call_key;
    }

    public void setCall_key(Integer call_key) {
        this.call_key = call_key;
    }

    public String getTimes() {
        return this.times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getCycle_start() {
        return this.cycle_start;
    }

    public void setCycle_start(String cycle_start) {
        this.cycle_start = cycle_start;
    }

    public String getCycle_end() {
        return this.cycle_end;
    }

    public void setCycle_end(String cycle_end) {
        this.cycle_end = cycle_end;
    }

}
