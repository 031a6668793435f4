/*
 * Holds three string values that are copied in and out unchanged through a constructor or setters,
 * with no validation or formatting. All three fields stay null when the no-arg constructor is
 * used.
 */
package com.zallario.database.db.entity;

public class DigitalCenterDevice {
    private String digital_mac_code;
    private String digital_mac_ip;
    private String bind_phone;

    /**
     * Arguments are stored in the order code, ip, phone; all three are String, so swapping two
     * arguments compiles and is not detected.
     */
    public DigitalCenterDevice(String digital_mac_code, String digital_mac_ip, String bind_phone) {
        this.digital_mac_code = digital_mac_code;
        this.digital_mac_ip = digital_mac_ip;
        this.bind_phone = bind_phone;
    }

    public DigitalCenterDevice() {
    }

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

    /**
     * Prints every field in single quotes, so a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "DigitalCenterDevice{" +
                "digital_mac_code='" + digital_mac_code + '\'' +
                ", digital_mac_ip='" + digital_mac_ip + '\'' +
                ", bind_phone='" + bind_phone + '\'' +
                '}';
    }
}
