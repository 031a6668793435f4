/*
 * Holds a set of device and connection settings: serial number and verify code, heartbeat interval
 * and type, switch address, a success flag and three separate API endpoints. Every field has a
 * plain getter and setter, and toString prints all of them.
 */
package com.zallario.commonlib.http.bean;

public class LoginData {
    /**
     * An int that defaults to 0; nothing here rejects zero or negative values.
     */
    private int eq_hb_seconds;
    private String serialNumber;
    private String verifyCode;
    private String factory;

    private int switch_port;//交换机的端口号
    private String switch_ip;//交换机的ip地址
    /**
     * Port types differ: api_port and ssp_api_port are Strings while switch_port and ad_api_port
     * are ints, so callers must convert consistently before building an address.
     */
    private String api_ip;
    private String api_port;

    /**
     * Like the other ints, it is 0 when unset, which matches neither listed mode.
     */
    private int heart_type;//1 - 通过交换机接口心跳检测  2 - 通过RTP 或者RTC通信过程中的心跳
    /**
     * A boolean that is false until set, so an instance built without it reads as not successful.
     */
    private boolean success;

    /**
     * The ad and ssp endpoints are stored apart from api_ip and api_port; nothing here chooses
     * between them.
     */
    private String ad_api_ip;
    private int ad_api_port;

    private String ssp_api_ip;
    private String ssp_api_port;


    public String getSsp_api_ip() {
        return ssp_api_ip;
    }

    public void setSsp_api_ip(String ssp_api_ip) {
        this.ssp_api_ip = ssp_api_ip;
    }

    public String getSsp_api_port() {
        return ssp_api_port;
    }

    public void setSsp_api_port(String ssp_api_port) {
        this.ssp_api_port = ssp_api_port;
    }

    public String getAd_api_ip() {
        return ad_api_ip;
    }

    public void setAd_api_ip(String ad_api_ip) {
        this.ad_api_ip = ad_api_ip;
    }

    public int getAd_api_port() {
        return ad_api_port;
    }

    public void setAd_api_port(int ad_api_port) {
        this.ad_api_port = ad_api_port;
    }

    public int getHeart_type() {
        return heart_type;
    }

    public void setHeart_type(int heart_type) {
        this.heart_type = heart_type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getEq_hb_seconds() {
        return eq_hb_seconds;
    }

    public void setEq_hb_seconds(int eq_hb_seconds) {
        this.eq_hb_seconds = eq_hb_seconds;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public int getSwitch_port() {
        return switch_port;
    }

    public void setSwitch_port(int switch_port) {
        this.switch_port = switch_port;
    }

    public String getApi_ip() {
        return api_ip;
    }

    public void setApi_ip(String api_ip) {
        this.api_ip = api_ip;
    }

    public String getApi_port() {
        return api_port;
    }

    public void setApi_port(String api_port) {
        this.api_port = api_port;
    }

    public String getSwitch_ip() {
        return switch_ip;
    }

    public void setSwitch_ip(String switch_ip) {
        this.switch_ip = switch_ip;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    /**
     * Prints every field, but in an order different from the declarations: heart_type follows
     * switch_port and factory comes after success, and verifyCode is printed in full.
     */
    @Override
    public String toString() {
        return "LoginData{" +
                "eq_hb_seconds=" + eq_hb_seconds +
                ", serialNumber='" + serialNumber + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", switch_port=" + switch_port +
                ", heart_type=" + heart_type +
                ", api_ip='" + api_ip + '\'' +
                ", api_port='" + api_port + '\'' +
                ", switch_ip='" + switch_ip + '\'' +
                ", success=" + success +
                ", factory='" + factory + '\'' +
                ", ad_api_ip='" + ad_api_ip + '\'' +
                ", ad_api_port=" + ad_api_port +
                ", ssp_api_ip='" + ssp_api_ip + '\'' +
                ", ssp_api_port='" + ssp_api_port + '\'' +
                '}';
    }
}
