/*
 * Wraps one Ice communicator for a bidirectional client. The constructor prepares properties. init
 * resolves the server proxy, pings it, and attaches a local adapter holding the callback servant
 * to that same connection so calls from the server can arrive over it. After init, heartbeat and
 * sendMessageToServer invoke the server through the proxy, and close shuts the communicator down.
 */
package com.zallario.heartbeart.ice;

import Ice.Callback;
import Ice.Communicator;
import Ice.Connection;
import Ice.Identity;
import Ice.InitializationData;
import Ice.LocalException;
import Ice.ObjectAdapter;
import Ice.Util;

import android.util.Log;

import switcher.Callback_ISwitch_heartbeat;
import switcher.ISwitchPrx;
import switcher.ISwitchPrxHelper;
import switcher._ISwitchCallbackDisp;

/**
 * 描述: 注册推送管理类 注销推送管理类
 * 推送用管理类
 */
public class IceManager {
    private static final String TAG = IceManager.class.getName();

    // 配置参数
    private InitializationData defaultInitializationData;
    private String prxStr = "";
    private String appName = "";

    String[] args = null;
    Communicator communicator = null;
    ISwitchPrx switchPrx = null;
    ObjectAdapter adapter;
    /**
     * Identity of the registered callback servant; every heartbeat call sends it along with the
     * account data.
     */
    Identity id;
    _ISwitchCallbackDisp lzPushCallbackDisp;

    public IceManager(String prxStr, String appName) {
        this.prxStr = prxStr;
        this.appName = appName;
        InitConfigData();
    }

    // 初始化
    public void init(_ISwitchCallbackDisp powerCallbackDisp) {
        Log.d(TAG, "init() called with: lzPushCallbackDisp = [" + powerCallbackDisp + "]");
        this.lzPushCallbackDisp = powerCallbackDisp;
        try {
            communicator = Util.initialize(defaultInitializationData);
            switchPrx = ISwitchPrxHelper.uncheckedCast(communicator.stringToProxy(prxStr));
            Log.e(TAG, "init: "+switchPrx.toString() );
            // The ping makes an unreachable server fail here with a LocalException, before any
            // adapter is created.
            switchPrx.ice_ping();
            // An empty name gives an adapter with no endpoints of its own, reachable only through
            // the connection it is attached to below.
            adapter = communicator.createObjectAdapter("");
            id = new Identity();
            id.category = "";
            id.name = "LzPushClient";
            adapter.add(lzPushCallbackDisp, id);
            adapter.activate();
            switchPrx.ice_getConnection().setAdapter(adapter);
            configureConnection(switchPrx.ice_getConnection());
        } catch (LocalException ex) {
            // On an Ice failure the communicator is destroyed and the proxy nulled, so the
            // null-checking asynchronous heartbeat later does nothing. Other exceptions are only
            // printed and leave the fields as they were.
            ex.printStackTrace();
            if (communicator != null) {
                try {
                    communicator.destroy();
                } catch (Ice.LocalException e) {
                    System.out.println("989Ice.LocalException:" + e.getMessage());
                }
                communicator = null;
                adapter = null;
                switchPrx = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 同步心跳
    public boolean heartbeat(String account, int net_type, int singal) throws Exception {
        // This is a blocking call; if init left no proxy it throws, so callers must catch.
        boolean result = switchPrx.heartbeat(id, account, net_type, singal);
        return result;
    }

    // 异步心跳
    public void heartbeat(String account, int net_type, int singal, Callback_ISwitch_heartbeat cb) {
        if (switchPrx == null ) return;
        switchPrx.begin_heartbeat(id, account, net_type, singal, cb);
    }

    // 异步心跳
    public void heartbeat(String account, int net_type, int singal, Callback cb) {
        switchPrx.begin_heartbeat(id, account, net_type, singal, cb);
    }

    /**
     * 发送数据到服务器
     * @param data  发送的数据
     * @return  数据是否发送成功
     */
    public boolean sendMessageToServer(byte[] data) throws Exception {
        // Returns the server's boolean reply. Exceptions, including the one raised when init left
        // no proxy, propagate to the caller, which IceConnectServer catches.
        boolean result = switchPrx.callBack(data);
        return result;
    }

    /**
     * Fields keep their values after closing; IceConnectServer drops its reference and builds a
     * new manager on reconnect.
     */
    public void close() {
        // 初始化失败时 adapter 和 communicator 可能为空
        if (adapter != null) {
            adapter.destroy();
        }
        if (communicator != null) {
            communicator.shutdown();
            communicator.destroy();
        }

    }

    /**
     * Ice 属性配置
     */
    private void InitConfigData() {
        defaultInitializationData = new InitializationData();
        defaultInitializationData.properties = Util.createProperties();
        // 打印连接状态
        defaultInitializationData.properties.setProperty("Ice.Warn.Connections", "1");
        // 设置线程池大小
        defaultInitializationData.properties.setProperty("Ice.ThreadPool.Client.Size", "1");
        // With one to two client threads handling replies and incoming callbacks, at most two
        // callbacks run at once.
        defaultInitializationData.properties.setProperty("Ice.ThreadPool.Client.SizeMax", "2");
        defaultInitializationData.properties.setProperty("Ice.ACM.Close", "0");
        defaultInitializationData.properties.setProperty("Ice.Trace.Networke", "2");
        defaultInitializationData.properties.setProperty("Ice.StdOute", "/mnt/sdcard/ice.out");
        defaultInitializationData.properties.setProperty("Ice.StdErre", "/mnt/sdcard/error.out");
    }

    private void configureConnection(Connection connection) {
    }
}
