package com.zallario.netmodule;

/**
 * Wi-Fi设置信息：开关状态、SSID和密码。
 */
public class WifiSet extends NetSetInfo {

    private boolean state;
    private String ssid;
    /**
     * pwd has no setter of its own. setWifiSet is the only way to change it.
     */
    private String pwd;

    /**
     * 一次设置开关、SSID和密码
     */
    public void setWifiSet(boolean state, String ssid, String pwd) {
        this.state = state;
        this.ssid = ssid;
        this.pwd = pwd;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * The password is left out so that it does not reach the logs.
     */
    @Override
    public String toString() {
        return "WifiSet [state=" + state + ", ssid=" + ssid + "]";
    }
}
