/*
 * Holds one duty-room contact entry: a diff_type marker, int IDs and a call key, SIP numbers, and
 * time and cycle strings. Every field has a direct getter and setter with no validation, and the
 * class has no toString.
 */
package com.zallario.commonlib.http.bean;

public class SecBean {
    /*
     * 0 用户添加 1 物业添加
     * */
    private int diff_type;
    /**
     * 值班室ID
     */
    private int securityer_id;
    /**
     * 呼叫键
     */
    private int call_key;
    /**
     * 管理处SIP号
     */
    private String sip_num;
    /**
     * 值班室sip群组号
     */
    private String sip_group_num;
    /*
    * 适用时间格式 周几:HHmmss,HHmmss|其他时间 其他时间YYYYMMdd-YYYYMMdd,HHmmss,HHmmss
    * */
    private String times;

    public int getDiff_type() {
        return diff_type;
    }

    public void setDiff_type(int diff_type) {
        this.diff_type = diff_type;
    }

    public int getSecurityer_id() {
        return securityer_id;
    }

    public void setSecurityer_id(int securityer_id) {
        this.securityer_id = securityer_id;
    }
    /**
     * Any int is accepted; if never set it reads 0.
     */
    public int getCall_key() {
        return call_key;
    }

    public void setCall_key(int call_key) {
        this.call_key = call_key;
    }

    public String getSip_num() {
        return sip_num;
    }

    public void setSip_num(String sip_num) {
        this.sip_num = sip_num;
    }

    public String getSip_group_num() {
        return sip_group_num;
    }

    public void setSip_group_num(String sip_group_num) {
        this.sip_group_num = sip_group_num;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    /**
     * Reads cycle_start, which is declared at the bottom of the class; Java resolves fields
     * regardless of where they are declared, so moving the declaration does not change behaviour.
     */
    public String getCycle_start() {
        return cycle_start;
    }

    public void setCycle_start(String cycle_start) {
        this.cycle_start = cycle_start;
    }

    public String getCycle_end() {
        return cycle_end;
    }

    public void setCycle_end(String cycle_end) {
        this.cycle_end = cycle_end;
    }

    /*
    * 时间戳：YYMMDD + hHmmss
YYMMDD-YYMMDD,HHMMSS,HHMMSS
    * */
    private String cycle_start;
    /**
     * Raw text like cycle_start; nothing here checks that it comes after the start.
     */
    private String cycle_end;
}
