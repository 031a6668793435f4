/*
 * Tracks the Wi-Fi state for the net module and connects to a stored SSID, reporting scan and
 * connection results to an optional listener. Status reaches it through NetAvailable,
 * wifiStateChange, ScanAvailable and SuppliantConnectAction, and connect requests come through
 * WifiSet or the rate-limited WifiSetAuto. The shared fields wifisetInfo, wifiSSID and
 * scanAvailable gate every connect attempt. A network is only added after ScanWifi finds its SSID
 * in the scan list, and only while scanAvailable is true.
 */
package com.zallario.netmodule;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.zallario.commonlib.utils.LogUtil;

import java.util.Iterator;
import java.util.List;

public class WifiSetHandle extends NetSetHandle{

    private static final String TAG = WifiSetHandle.class.getName();

    private WifiAdmin wifiAdmin;
    /**
     * Current Wi-Fi settings, replaced by the caller's object in WifiSet, so later SSID and
     * password reads come from that object.
     */
    private WifiSet wifisetInfo;
    /**
     * SSID from the last WifiSet with a non-empty SSID, retried by ScanAvailable; null until such
     * a request arrives.
     */
    private String wifiSSID;
    private WifiStateChangeListenner wscLst;
    /**
     * Last availability seen by NetAvailable, kept so ConnectRst fires only on a change.
     */
    private boolean netAvailable;
    /**
     * Gates every connect attempt; set by Init and ScanAvailable, cleared whenever the adapter is
     * found not enabled.
     */
    private boolean scanAvailable;

    /**
     * Time in milliseconds of the last WifiSetAuto that went through; 0 means none yet.
     */
    long wifiSetLastTime = 0;

    /**
     * Lets Init run once; WifiSet sets it back so the next available network re-reads the state.
     */
    private boolean isNeedInit = true;


    /**
     * Wi-Fi连接状态改变监听器
     */
    public interface  WifiStateChangeListenner {
        void ScanRst(boolean bool, String SSID);//Wi-Fi信号 false-未搜索到 true-搜索到
        void ConnectRst(boolean bool, WifiSet wifiSet);//Wi-Fi连接状态
    }

    public WifiSetHandle(WifiStateChangeListenner wscLst, Context context){
        wifiAdmin = new WifiAdmin(context);
        wifisetInfo = new WifiSet();
        this.wscLst = wscLst;
    }


    public WifiSet getWifiInfo(){
        return wifisetInfo;
    }

    /**
     * Does nothing unless isNeedInit is set; it reports the current state through setWifiState,
     * then allows scanning only if getCanScanRST returns a non-empty list.
     */
    public void Init(){
        if(!isNeedInit){
            return;
        }
        LogUtil.v(TAG,"Wi-Fi数据初始化" + wifiAdmin.getWifiInfo().toString() + " 状态：" + wifiAdmin.checkState() + "   " + (wifiAdmin.checkState() == WifiManager.WIFI_STATE_ENABLED));
        setWifiState();
        isNeedInit = false;
        scanAvailable = wifiAdmin.getCanScanRST().size() != 0;
    }

    @Override
    public void NetAvailable(boolean bool) {
        LogUtil.i(TAG, netAvailable + "  -----   " + bool);
        if(netAvailable != bool){
            if (wscLst != null){
                wscLst.ConnectRst(bool, wifisetInfo);
            }
        }

        //网络可用
        if(bool){
            Init();
        }
        netAvailable = bool;
    }

    /**
     * When the supplicant-connected extra is true, rescans for the SSID held in wifisetInfo and
     * adds that network again if it is found; a missing extra counts as false.
     */
    public void SuppliantConnectAction(Intent intent){
        boolean bool = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
        LogUtil.i(TAG, "SuppliantConnectAction:" + bool);
        if(bool && scanAvailable && !TextUtils.isEmpty(wifisetInfo.getSsid())){
            if(ScanWifi(wifisetInfo.getSsid())){
                setWifiWork(wifisetInfo.getSsid(), wifisetInfo.getPwd());
            }
        }
    }

    /**
     * Copies the adapter into wifisetInfo, with state true only for WIFI_STATE_ENABLED; the
     * connection is reported true unless the SSID is empty or contains "unknown".
     */
    private void setWifiState(){
        netAvailable = false;
        WifiInfo wifiInfo = wifiAdmin.getWifiInfo();
        boolean bool = (wifiAdmin.checkState() == WifiManager.WIFI_STATE_ENABLED);
        wifisetInfo.setState(bool);
        wifisetInfo.setSsid(wifiInfo.getSSID());
        if(wscLst != null) {
            boolean tempbool = !(TextUtils.isEmpty(wifiInfo.getSSID()) || wifiInfo.getSSID().contains("unknown"));
            wscLst.ConnectRst(tempbool, wifisetInfo);
        }
        // A disabled adapter cannot scan, so connects wait until ScanAvailable runs.
        if(!bool){
            scanAvailable = false;
        }
    }


    //状态改变处理
    public void wifiStateChange(){
        int state = wifiAdmin.checkState();
        LogUtil.v(TAG, "....Wi-Fi的当前状态 " + state );
        setWifiState();

    }


    /**
     * 自动连接路由器wifi
     * @param wifiSet 自动设置的信息
     */
    public void WifiSetAuto(WifiSet wifiSet){
        LogUtil.d(TAG, "WifiSetAuto");

        long nowSet = System.currentTimeMillis();
        long checkSetTime = nowSet - wifiSetLastTime;
        long limitTime = 1000 * 60;   //1min
        if(wifiSetLastTime != 0 && checkSetTime < limitTime){
            //没超过限制时间，返回不执行
            LogUtil.d(TAG, "距离上次自动设置wifi不到一分钟");
            return;
        }
        wifiSetLastTime = nowSet;
        WifiSet(wifiSet);
    }


    /**
     * 连接指定WIFI并打开或关闭WIFI
     * @param wifiSet 设置的信息
     */
    public void WifiSet(WifiSet wifiSet){
        LogUtil.d(TAG, "WifiSet");
        // Makes Init run again on the next NetAvailable(true).
        isNeedInit = true;       //网络改变进行初始化操作

        //-----------------连接wifi操作------------------------
        if(!TextUtils.isEmpty(wifiSet.getSsid())){
            wifiSSID = wifiSet.getSsid();
            wifisetInfo = wifiSet;
            if(scanAvailable){
                LogUtil.v(TAG, "wifi 已经开");
                if (ScanWifi(wifiSSID)){
                    setWifiWork(wifiSSID, wifisetInfo.getPwd());
                }
            }else{
                LogUtil.v(TAG, "wifi Wi-Fi未开启");
            }
        }

        //-----------------打开关闭wifi操作------------------------
        if(wifiSet.isState()){
            wifiAdmin.openWifi();
        }else{
            wifiAdmin.closeWifi();
        }
    }

    /**
     * Starts a scan, then at once reads the list wifiAdmin returns and looks for an exact,
     * case-sensitive SSID match. The result goes to ScanRst whether found or not; ssid must be
     * non-null.
     */
    private boolean ScanWifi(String ssid){
        wifiAdmin.startScan();
        List<ScanResult> scanResults = wifiAdmin.getWifiList();
        LogUtil.i(TAG, "搜索SSID：" + ssid + "  size:" + scanResults.size());

        boolean bl = false;
        for (ScanResult scan : scanResults) {       //判读是否存在该WIFI
            LogUtil.v(TAG, scan.BSSID + "  " + scan.SSID + "  " + scan.level + " " + scan.describeContents() + "  ");
            if(ssid.equals(scan.SSID)){
                LogUtil.v(TAG,"获取到您设置的WIFI");
                bl = true;
                break;
            }
        }
        if (!bl) {
            LogUtil.v(TAG,"没有搜索到您所设置的WIFI");
        }
        if(null != wscLst){
            wscLst.ScanRst(bl, ssid);
        }

        return bl;
    }

    /**
     * An empty password selects type 1 in CreateWifiInfo and any other password type 3; the
     * configuration is then added through wifiAdmin.
     */
    private void setWifiWork(String ssid, String pwd){
        //设置wifi
        LogUtil.i(TAG,"设置Wi-Fi参数 ssid: " + ssid);
        WifiConfiguration wificonfiguration = null;
        if (TextUtils.isEmpty(pwd)) {
            wificonfiguration = wifiAdmin.CreateWifiInfo(ssid, pwd, 1); // 设置不同类型的密码
        } else {
            wificonfiguration = wifiAdmin.CreateWifiInfo(ssid, pwd, 3); // 设置不同类型的密码
        }
        wifiAdmin.addNetwork(wificonfiguration); // 添加指定网络
    }

    /**
     * Acts only on the change to scannable, then retries the SSID from the last WifiSet using the
     * password held in wifisetInfo.
     */
    public void ScanAvailable(){
        if(scanAvailable){
            return;
        }
        LogUtil.i(TAG,"进入可搜索状态");
        scanAvailable = true;
        if(!TextUtils.isEmpty(wifiSSID)){
            if(ScanWifi(wifiSSID)){
                setWifiWork(wifiSSID, wifisetInfo.getPwd());
            }
        }
    }

    public void WifiSignalStrength(){
    }


}
