/*
 * Groups three strings for a call from a center device: its phone, its SIP number and the SIP
 * numbers being called. The only constructor takes all three, so no empty instance can be made,
 * though the setters can still replace each value afterward.
 */
package com.zallario.commonlib.http.bean;

public class CenterEqBean {
    private String center_eq_phone;//	String	主机电话
    private String center_eq_sip_num;//	String	中心号码
    /**
     * A single String even though the name is plural; no separator is parsed here.
     */
    private String called_sip_nums;//	String	拨打的房间号

    public CenterEqBean(String center_eq_phone, String center_eq_sip_num, String called_sip_nums) {
        this.center_eq_phone = center_eq_phone;
        this.center_eq_sip_num = center_eq_sip_num;
        this.called_sip_nums = called_sip_nums;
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

    public String getCalled_sip_nums() {
        return called_sip_nums;
    }

    public void setCalled_sip_nums(String called_sip_nums) {
        this.called_sip_nums = called_sip_nums;
    }

    /**
     * Quotes each value, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "CenterEqBean{" +
                "center_eq_phone='" + center_eq_phone + '\'' +
                ", center_eq_sip_num='" + center_eq_sip_num + '\'' +
                ", called_sip_nums='" + called_sip_nums + '\'' +
                '}';
    }
}
