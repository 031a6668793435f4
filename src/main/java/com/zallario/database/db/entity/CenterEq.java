/*
 * Pairs a door unit's physical number and SIP number with the SIP numbers it calls, held as plain
 * fields behind getters and setters.
 */
package com.zallario.database.db.entity;

/**
 * 室内机呼叫的安卓平板SIP号以及门口机的SIP号
 */
public class CenterEq {
    //id
    private Long id;
    //门口机设备的物理号码
    private String center_eq_phone;
    //门口机的sip号
    private String center_eq_sip_num;
    //呼叫安卓平板 sip号，用‘|’分割；
    private String called_sip_nums;

    public CenterEq() {
    }

    public CenterEq(Long id) {
        this.id = id;
    }

    /**
     * Assigns all four fields; the id-only constructor above leaves the other three null.
     */
    public CenterEq(Long id, String center_eq_phone, String center_eq_sip_num, String called_sip_nums) {
        this.id = id;
        this.center_eq_phone = center_eq_phone;
        this.center_eq_sip_num = center_eq_sip_num;
        this.called_sip_nums = called_sip_nums;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCenter_eq_phone() {
        return center_eq_phone;
    }

    public void setCenter_eq_phone(String center_eq_phone) {
        this.center_eq_phone = center_eq_phone;
    }

    public String getCenter_eq_sip_num() {
        return center_eq_sip_num;
    }

    public void setCenter_eq_sip_num(String center_eq_sip_num) {
        this.center_eq_sip_num = center_eq_sip_num;
    }

    /**
     * Returns the bar-separated string unsplit; String.split treats its argument as a regex, so
     * splitting on a bar needs it escaped.
     */
    public String getCalled_sip_nums() {
        return called_sip_nums;
    }

    public void setCalled_sip_nums(String called_sip_nums) {
        this.called_sip_nums = called_sip_nums;
    }
}
