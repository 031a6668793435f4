package com.zallario.netmodule;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zallario.commonlib.utils.LogUtil;

import java.util.List;

/**
 * Wi-Fi管理：开关、扫描、连接信息和添加网络，基于系统WifiManager。
 */
public class WifiAdmin {
    private static final String TAG = WifiAdmin.class.getName();

    private WifiManager mWifiManager;

    public WifiAdmin(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    //打开WIFI
    public void openWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    //关闭WIFI
    public void closeWifi() {
        if (mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
        }
    }

    /**
     * 当前WIFI状态，WifiManager.WIFI_STATE_*
     */
    public int checkState() {
        return mWifiManager.getWifiState();
    }

    public void startScan() {
        mWifiManager.startScan();
    }

    /**
     * 最近一次扫描到的WIFI列表
     */
    public List<ScanResult> getWifiList() {
        return mWifiManager.getScanResults();
    }

    /**
     * 当前可用的扫描结果，为空说明还不能扫描
     */
    public List<ScanResult> getCanScanRST() {
        return mWifiManager.getScanResults();
    }

    /**
     * 当前连接的WIFI信息
     */
    public WifiInfo getWifiInfo() {
        return mWifiManager.getConnectionInfo();
    }

    /**
     * 添加一个网络并连接
     */
    public void addNetwork(WifiConfiguration wcg) {
        int wcgID = mWifiManager.addNetwork(wcg);
        boolean enabled = mWifiManager.enableNetwork(wcgID, true);
        LogUtil.i(TAG, "addNetwork>>netId:" + wcgID + " enable:" + enabled);
    }

    /**
     * 生成网络配置
     *
     * @param Type 1-无密码 3-WPA/WPA2密码
     */
    public WifiConfiguration CreateWifiInfo(String SSID, String Password, int Type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + SSID + "\"";
        if (Type == 3) {
            config.preSharedKey = "\"" + Password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return config;
    }
}
