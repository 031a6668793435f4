/*
 * Carries three strings for a digital center device: its MAC, its IP and a bound phone number. The
 * values are stored as given with no format check on the MAC or IP, and toString prints all three
 * quoted.
 */
package com.zallario.commonlib.http.bean;

public class DigitalCenterDeviceBean {
    private String digital_mac_code;//数字化中心设备Mac
    /**
     * A String, not an InetAddress, so a malformed address is kept without error.
     */
    private String digital_mac_ip;//数字化中心设备IP
    private String bind_phone;//绑定手机

    public String getDigital_mac_code() {
        return digital_mac_code;
    }

    public void setDigital_mac_code(String digital_mac_code) {
        this.digital_mac_code = digital_mac_code;
    }

    public String getDigital_mac_ip() {
        return digital_mac_ip;
    }

    public void setDigital_mac_ip(String digital_mac_ip) {
        this.digital_mac_ip = digital_mac_ip;
    }

    public String getBind_phone() {
        return bind_phone;
    }

    public void setBind_phone(String bind_phone) {
        this.bind_phone = bind_phone;
    }

    @Override
    public String toString() {
        return "DigitalCenterDeviceBean{" +
                "digital_mac_code='" + digital_mac_code + '\'' +
                ", digital_mac_ip='" + digital_mac_ip + '\'' +
                ", bind_phone='" + bind_phone + '\'' +
                '}';
    }
}
