/*
 * Tracks the device's network connection and tells the rest of the app about changes in network
 * type and availability. init stores the context and runs netInit on a pooled thread; netInit
 * reads the active network through ParseNetType, applies it with setNetType, sets isInit, starts
 * the USB modem lookup, then records the public IP and network extra info in MMKV. After isInit is
 * set, two paths call ParseNetType and setNetType again: the connectivity broadcast receiver
 * registered by StartActionReceiver, and the periodic DoCheck. DoCheck also counts offline passes,
 * escalates long outages to reboots and checks when setLastHeartTime was last called. setWifi and
 * setEtherNet record the user-chosen network type, which NetNotAvailable uses to recover.
 */
package com.zallario.netmodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.TimerCheck;
import com.lz.base.interfaceClass.NetSetListener;
import com.lz.base.utils.DateUtil;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.NetType;
import com.zallario.commonlib.bean.net.NetStatus;
import com.zallario.commonlib.interfaceclass.NetTypeChangeListenner;
import com.zallario.commonlib.message.NetMsg;
import com.zallario.commonlib.message.RebootDevByPower;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.face_entity.StopFaceDialog;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.NetworkUtils;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ThreadPool;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/*
 * 此类监听网络连接状态（有无网络），
 * 通知网络类型改变监听，并进行心跳检测；
 * 此类获取网络类型信息
 */
public class NetManager implements WifiSetHandle.WifiStateChangeListenner,
        EtherNetSetHandle.EtherStateListenner, TimerCheck {

    public static final String ACTION_NET = "com.lz.lzsh.net.ethernet";//动态ip广播
    private static final String TAG = "NetManager";
    /**
     * 5 * 60 * 1000 = 300000 ms; DoCheck treats a gap longer than this since lastHeartTime as a
     * missed heartbeat.
     */
    private static final int TIME_NOT_HEART = 5*60*1000;//设置多长时间不接收到心跳需要重新连接；
    /**
     * Values for setNetType's last argument, naming which path made the call: netInit, the
     * broadcast receiver or DoCheck.
     */
    private static final int INIT_ONE = 1; //主动检测1
    private static final int BROADCAST_TWO = 2; //广播2
    private static final int CHECK_TWO = 3; //主动检测

    private static final String SHARE_SETNET_INOF_KEY = "netInfo";//保存过的网络信息
    private static final String SHARE_NetType_KEY = "NetType";
    /**
     * The settings object for sNetType; NetNotAvailable casts it to WifiSet when sNetType is Wifi,
     * so savesNetType always sets the two together.
     */
    private NetSetInfo sNetInfo;
    private NetType sNetType;//保存过的网络类型 网络状态设置的网络类型和设置 设置网络信息。
    /**
     * The type found by the latest ParseNetType result passed to setNetType; init sets it to NULL
     * first so the first comparison in setNetType has a value.
     */
    private NetType nNetType; //监听的最后一次的网络类型；
    /**
     * The type chosen through setWifi/setEtherNet; unlike sNetType it is never cleared by
     * NetNotAvailable. getNetTypeInt maps it into NetStatus.
     */
    private NetType netTypeSetted;//设置的网络类型
    private EtherSetConfig etherSetConfig;//以太网设置信息
    /**
     * Filled in on a pool thread by initUSBDevice, so it stays null for a while after netInit and
     * is read from other threads.
     */
    private UsbDevicesInfo usbDevicesInfo;//3630模块信息
    private WireLess4GHandle wireLess4GHandle;//4G模块 处理
    private WifiSetHandle wifiSetHandle;//wifi设置处理
    private Context mContext;//上下文句柄
    private TelephonyManager Tel;
    private BroadcastReceiver netReceiver;//网络监听
    /**
     * A copy-on-write list lets listeners be added or removed while setNetType or
     * setNetIsAvailable is looping over a snapshot of it.
     */
    private final List<NetTypeChangeListenner> netTypeChangeListennerList = new CopyOnWriteArrayList<>();//网络状态改变监听列表

    private NetSetStateChangeListenner netSetStateListenner;//监听设置的动作的监听

    /**
     * Set only after netInit's first setNetType call; the receiver and DoCheck do nothing until
     * then.
     */
    boolean isInit = false;                        //网络模块是否初始化；
    /**
     * Written by ParseNetType and setNetIsAvailable; setnNetType copies it into the published
     * NetStatus.
     */
    private boolean isAvailable; //最后一次联网结果
    /**
     * Counts consecutive DoCheck passes that found no network and goes back to 0 on the first pass
     * that finds one; at 60 or more, ethernetException may run.
     */
    private long netOnline;//断网检测次数
    private boolean isSaveRilLog;

    private static NetManager Instance = null;
    /**
     * Holds a level from 1 to 4 set by the signal listener; DoCheck sets it to 0 while offline.
     */
    private int netStrength = 0;//网络信号强度
    /**
     * Starts at 0, so until setLastHeartTime is first called the elapsed time in DoCheck is
     * measured from the epoch and always exceeds TIME_NOT_HEART.
     */
    private long lastHeartTime = 0;//最后心跳时间

    private NetManager() {
    }

    /**
     * Double-checked locking: the null test is repeated inside the lock so two threads racing here
     * build only one instance.
     */
    public static NetManager getInstance() {
        if (Instance == null) {
            synchronized (NetManager.class) {
                if (Instance == null) {
                    Instance = new NetManager();
                }
            }
        }

        return Instance;
    }
    /**
     * DoCheck calls NetNotAvailable when this is a multiple of 30. It starts at 1, so the first
     * call comes on the 30th stale check. After a reset to 0, the first stale check (0 % 30 == 0)
     * triggers at once.
     */
    int notHeartCount = 1;//心跳检测计数

    /**
     * mContext is set on the caller's thread, so StartActionReceiver can be called right after
     * init. netInit, which does blocking HTTP requests, runs on a pooled thread.
     */
    public void init(Context context) {
        nNetType = NetType.NULL;
        this.mContext = context;
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                netInit();
            }
        });
    }

    /**
     * Builds the published NetStatus from the current isAvailable, netStrength and netTypeSetted.
     * Callers must update those fields before calling this; ParseNetType sets isAvailable before
     * setNetType reaches here.
     */
    private synchronized void setnNetType(NetType type) {
        this.nNetType = type;
        NetStatus netStatus = new NetStatus();
        netStatus.setCurNetType(nNetType.getIntValue());
        netStatus.setAvailable(isAvailable);
        netStatus.setCurAdapterValue(nNetType.getValueAdapterServer());
        netStatus.setNetStrength(netStrength);
        netStatus.setNetTypeSetted(getNetTypeInt());
        DevConfig.getInstance().setNetStatus(netStatus);
        MMKVHelper.getInstance().setNetAvailable(isAvailable);
    }

    public int getNetStrength() {
        return netStrength;
    }

    /**
     * Returns 0 until the background lookup in initUSBDevice has found a module.
     */
    public int getUsbType() {
        if (usbDevicesInfo != null) {
            return usbDevicesInfo.getUsbType();
        }
        return 0;
    }

    /**
     * Accepts null, which savesNetType passes when a network is switched off.
     */
    public void setsNetInfo(NetSetInfo sNetInfo) {
        LogUtil.d(TAG, "设置：NetSetInfo：" +
                (sNetInfo == null ? "NULL" : sNetInfo.toString()));
        this.sNetInfo = sNetInfo;
    }


    public void onDestroy() {
        LogUtil.d(TAG, "进入销毁广播");
        // Android throws if the receiver was never registered, so StartActionReceiver must have
        // run first. After mContext is cleared, methods that use it (ParseNetType, IsNetAvailable,
        // StartActionReceiver) can no longer be called.
        mContext.unregisterReceiver(netReceiver);
        mContext = null;
    }

    /**
     * 说明：设置静态ip/动态
     */
    public void setStaticIp(final EtherSetConfig config, final NetSetListener netSetListener) {
        LogUtil.i(TAG, "setStaticIp>>设置静态ip：", config.toString());
        // The single DNS value from the config is passed for both DNS arguments.
        SetEthernetManager.getInstance().setStaticIP(mContext,config.getIP(),config.getNETMASK(),config.getGATEWAY(),config.getDNS(),config.getDNS());
        // Saves the config as JSON so initNetSetted can load it on the next start.
        MMKVHelper.getInstance().setEtherNetConfig(new Gson().toJson(config));
        // The check below runs inside a timer callback, not right after setStaticIP returns.
        RxJavaUtil.RxTrampolineTimer(2, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (config == null) {
                    return;
                }
                String msg = "";
                // MODE "0" means static. Any other value is treated as dynamic and reported as a
                // success without checking the address.
                if (config.getMODE().equals("0")) {
                    //静态ip：判断当前ip是否与设置的一致
                    if (NetworkUtils.getIPAddress(true).equals(config.getIP())) {
                        msg = "静态ip设置成功";
                        etherSetConfig = config;
                        netSetListener.success();
                    } else {
                        msg = "静态ip设置失败";
                    }
                }else{
                    msg="动态ip设置成功";
                    netSetListener.success();
                }
                EventBus.getDefault().post(new ToastMsg(msg));
            }
        });
    }

    /**
     * 主动检测：
     * 未联网时累计断网次数，达到60次时处理网络异常，并重新解析网络类型；
     * 超过设定时间没有接收到心跳时，间隔处理网络不可用。
     */

    @Override
    public void DoCheck() {
        // doCheckCount is static and never reset in this class. It goes up on every call, even
        // before isInit is true, so the startup threshold below is passed once and stays passed.
        doCheckCount++;
        int checkTwo = CHECK_TWO;//检测时间
        // The first few calls are skipped: 2 passes when online, 5 when offline. Because the value
        // is compared after the increment, the first check runs on call 3 or 6.
        if(isAvailable){
            checkTwo = 2;
        }else{
            checkTwo = 5;
        }
        LogUtil.i(TAG, "DoCheck>>isInit：" + isInit + " count>>" + count
                + " doCheckCount:" + doCheckCount);
        if (isInit && doCheckCount > checkTwo) {
            LogUtil.i(TAG, "DoCheck>>" + "主动检测网络中,"
                    + "当前的网络状态：" + isAvailable + "   网络类型：" + nNetType
                    + " 信号强度：" + netStrength +" netOnline:"+netOnline
                        );
            if (!isAvailable) {// 未联网
                netOnline++;
                netStrength = 0;
                // Needs 60 offline passes in a row. ethernetException still requires doCheckCount
                // of at least 60, and it is skipped while face tracking is active.
                if (netOnline >= 60) {
                    if (!DevConfig.getInstance().isTrackFace()) {
                        ethernetException();
                    }

                }
                // isSyncStatus is true here, so if the network is still NULL, setNetType calls
                // NetNotAvailable to try recovery.
                setNetType(ParseNetType(), true, CHECK_TWO);
                try {
                    // Runs on every SENDAT_SPACE-th check (12, 24, 36, ...) that is still offline
                    // after the re-parse, and only if /dev/ttyUSB2 exists. The two 2000 ms sleeps
                    // block this DoCheck call for about 4 s.
                    if (doCheckCount % SENDAT_SPACE == 0 && !isAvailable) {
                        if (isTTYUSB2()) {
                          LzUtil.sendAT2NV();
                          Thread.sleep(2000);
                          LzUtil.sendAT2MODEDREX(5);//飞行模式
                          Thread.sleep(2000);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } else {//联网了
                netOnline = 0;
            }
            // Posted on every check past the threshold, whether or not availability changed.
            EventBus.getDefault().post(new NetMsg(isAvailable));//网络消息发送.
            // On Ethernet the stored strength is set to 0, overwriting any dBm value the cellular
            // signal listener wrote.
            if(nNetType.getIntValue() == NetType.EtherNet.getIntValue()) {
                DevConfig.getInstance().setNetStrength(0);
            }
            checkNetByPing();

            if (System.currentTimeMillis() - lastHeartTime > TIME_NOT_HEART) {//超过设定时间没有接收到心跳
                LogUtil.i(TAG, "主动检测网络，发现心跳异常 " + TIME_NOT_HEART + "未有心跳"+" 网络状况："+isAvailable);
                // Stale checks are counted, and recovery runs only on every 30th one, so
                // NetNotAvailable is not called on each stale check.
                if (notHeartCount % 30 == 0) {
                    LogUtil.i(TAG, " ："+notHeartCount);
                    NetNotAvailable();
                }else{
                    LogUtil.i(TAG, "间隔未达到300s");
                }
                notHeartCount++;
            } else {
                notHeartCount = 0;
            }
        }
    }

    private void checkNetByPing(){

        // Reads the active network's connected state and logs it on every 180th check while
        // online. It changes no state.
        if(isAvailable && doCheckCount>3){
            if(doCheckCount%180 == 0) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);//得到网络管理对象
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();//得到NetworkInfo对象
                boolean isCheckWireless =info!=null && info.isConnected();//网络连接情况
                LogUtil.d(TAG, "checkNetByPing>>"+isCheckWireless );
            }
        }
    }
    private static final String ETH_IP = "ethernet_ip";
    private static final String ETH_DNS1 = "ethernet_dns1";
    private static final String ETH_DNS2 = "ethernet_dns2";
    private static final String ETH_MASK = "ethernet_mask";
    private static final String ETH_GATEWAY = "ethernet_gateway";
    /**
     * Shared by DoCheck, checkNetByPing and ethernetException; all of their modulo tests use this
     * one counter.
     */
    private static int doCheckCount = 0;
    /**
     * NetNotAvailable clears sNetType for 4G only when this is 0 or less.
     */
    int count = 6;//最大检测个数
    boolean isOpenEther = false;
    private String DEV = "/dev";
    /**
     * Gap, in DoCheck passes, between the modem command sequences sent while offline.
     */
    private int SENDAT_SPACE = 12;

    /**
     * /dev 下是否存在 ttyUSB2
     */
    public Boolean isTTYUSB2() {
        // listFiles returns null when the path is not a readable directory, which is reported as
        // false.
        File f = new File(DEV);
        File[] files = f.listFiles();
        if (files == null) {
            return false;
        }
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.getName().equals("ttyUSB2")) {
                return true;
            }
        }
        return false;
    }

    private void restartAppForBeat() {
        if (isAvailable) {
            LzUtil.SystemExit();
        }
    }

    /**
     * Escalation uses a count kept in MMKV, so it carries over reboots. Stored 0 or 1 leads to
     * rebootDevByPower, which saves 1 or 2. Stored 2 saves 3 and reboots through LzUtil.RebootEq.
     * At 3 or more nothing happens. Each step also needs doCheckCount of at least 60. The local
     * count hides the field of the same name.
     */
    private void ethernetException() {
        if (doCheckCount > 10) {
            int count = MMKVHelper.getInstance().getNetCount();
            if (count == 0 && doCheckCount % 60 == 0) {

            }
            if (count == 1 && doCheckCount % 60 == 0) {

            }
            if (count == 2 && doCheckCount % 60 == 0) {

            }

            //按已记录的次数重启：前两次通过电源重启，第三次直接重启设备
            if (count == 0 && doCheckCount >= 60) {
                LogUtil.e(TAG, "ethernetException>>系统重启" + "doCheckCount:" + doCheckCount);
                rebootDevByPower(count);
            } else if (count == 1 && doCheckCount >= 60) {
                LogUtil.e(TAG, "ethernetException>>系统重启" + "doCheckCount:" + doCheckCount);
                rebootDevByPower(count);
            } else if (count == 2 && doCheckCount >= 60) {
                LogUtil.e(TAG, "ethernetException>>系统重启" + "doCheckCount:" + doCheckCount);
                count++;
                MMKVHelper.getInstance().setNetCount(count);
                LzUtil.RebootEq();
            }
        }


    }
    private void saveRilLog(final int index){
        if(!isSaveRilLog && nNetType != NetType.EtherNet){
            LogUtil.i(TAG, "saveRilLog>>"+" index:"+index);
            isSaveRilLog = true;
            ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    String filename = "rillog"+index+".txt";
                    FileUtils.deleteFile("sdcard/lz/log/"+filename);
                    LzUtil.DoCommand("logcat -b radio -v time >sdcard/lz/log/"+filename);
                }
            });
        }else{
            LogUtil.e(TAG, "saveRilLog>>"+" ");
        }
    }

    /**
     * 重启机器
     */
    private void rebootDevByPower(int count) {
        // The next stage is saved before the reboot events are posted, so the next start continues
        // the escalation. StopFaceDialog is posted before RebootDevByPower.
        count++;
        MMKVHelper.getInstance().setNetCount(count);
        EventBus.getDefault().post(new StopFaceDialog(41));
        EventBus.getDefault().post(new RebootDevByPower());
    }

    /**
     * 设置网络状态监听
     *
     * @param netSetStateListenner
     */
    public void setNetSetStateChangeListenner(
            NetSetStateChangeListenner netSetStateListenner) {
        // Only one listener is kept; a second call replaces the first. The Wi-Fi, Ethernet and 4G
        // callbacks below are forwarded to it.
        this.netSetStateListenner = netSetStateListenner;
        LogUtil.i(TAG, "添加设置网络，监听网络状态改变");
    }

    /**
     * 取消监听（防止内存泄漏）
     */
    public void removeNetSetStateListenner() {
        netSetStateListenner = null;
    }

    /**
     * 启动广播
     */
    public void StartActionReceiver() {
        LogUtil.d(TAG, "StartActionReceiver>>注册网络监听广播");
        // The receiver object is created once and reused. It is registered only for
        // CONNECTIVITY_ACTION.
        if (netReceiver == null) {
            netReceiver = new NetBroadcastReceiver();
        }
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(netReceiver, mFilter);

        // Signal updates come through this listener, which writes netStrength and the dBm value
        // that DevConfig stores.
        Tel = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (Tel != null) {
            Tel.listen(new PhoneStateListener() {
                @Override
                public void onSignalStrengthsChanged(
                        final SignalStrength signalStrength) {
                    super.onSignalStrengthsChanged(signalStrength);
                    // Maps the modem's dBm reading (GSM/UMTS: 2 * ASU - 113 as in TS 27.007,
                    // CDMA: EVDO) to a level from 1 to 4. Java integer division
                    // truncates toward zero, so -75 gives 30/15+1 = 3, -50 gives 55/15+1 = 4
                    // (already the cap), -110 gives -5/15+1 = 1, and -125 gives -20/15+1 = 0,
                    // which is raised to 1. netStrength keeps the level, while DevConfig below
                    // receives the dBm value.
                    int dbm = signalStrength.isGsm() ? signalStrength.getGsmSignalStrength() * 2 - 113 : signalStrength.getEvdoDbm();
                    int level = (dbm + 105) / 15 + 1;
                    if (level > 4) {
                        level = 4;
                    } else if (level < 1) {
                        level = 1;
                    }
                    netStrength = level;
                    DevConfig.getInstance()
                            .setNetStrength(dbm);
                }
            }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } else {
            LogUtil.e(TAG, "Tel = null");
        }

    }

    /**
     * 监听网络改变的广播
     *
     */
    public class NetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts that arrive before netInit finishes are dropped; netInit's own
            // ParseNetType covers the state at startup.
            if (!isInit) {
                return;
            }
            LogUtil.i(TAG, "isInit:"+isInit+" 收到网络广播：" + action);
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // isSyncStatus is false, so a loss reported here only updates the state and
                // listeners. Recovery through NetNotAvailable is left to DoCheck.
                setNetType(ParseNetType(), false, BROADCAST_TWO);
            } else if (action.equals("android.net.wifi.WIFI_STATE_CHANGED")) {

            } else if (action.equals("android.net.wifi.RSSI_CHANGED")) {

            } else if (action
                    .equals("android.net.wifi.supplicant.CONNECTION_CHANGE")) {

            } else if (action.equals("android.net.wifi.SCAN_RESULTS")) {

            }
        }

    }

    public EtherSetConfig getEtherConfig() {
        return etherSetConfig;
    }

    public void setWifi(WifiSet wifiSet) {
        // wifiSetHandle is created in netInit on a pool thread, so this must not be called before
        // netInit has run.
        wifiSetHandle.WifiSet(wifiSet);
        if (wifiSet.isState()) {
            LogUtil.i(TAG, "设置WIFI类型" + wifiSet.toString());
            savesNetType(NetType.Wifi, wifiSet);
        } else {//断开wifi
            savesNetType(NetType.NULL, null);
        }

    }

    /**
     * 保存原始设置网络类型
     *
     * @param netType
     * @param info
     */
    private void savesNetType(NetType netType, NetSetInfo info) {
        // Sets both the recovery type (sNetType) and the reported type (netTypeSetted); a null
        // info goes with NetType.NULL.
        LogUtil.i(TAG, "保存网络设置类型：netType:" + netType + "   NetSetInfo:" + info);
        sNetType = netType;
        netTypeSetted = netType;
        setsNetInfo(info);
    }

    // 加载保存的以太网设置信息
    public EtherSetConfig initNetSetted() {
        // Reads the JSON that setStaticIp saved. An empty value clears etherSetConfig, so
        // getEtherConfig then returns null.
        String ethrt = MMKVHelper.getInstance().getEcherNetConfig();
        if (!TextUtils.isEmpty(ethrt)) {
            etherSetConfig = new Gson().fromJson(ethrt, EtherSetConfig.class);
            return etherSetConfig;
        } else {
            etherSetConfig = null;
            return null;
        }
    }

    /**
     * 说明：设置心跳时间
     */
    public void setLastHeartTime() {
        long currentTime = System.currentTimeMillis();
        LogUtil.d(TAG, "纪录心跳时间：" + DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss"));
        // Resetting to 0 means the next run of stale checks triggers NetNotAvailable on its first
        // check.
        notHeartCount = 0;
        lastHeartTime = currentTime;
    }


    public void setEtherNet(EtherSetConfig config) {
        LogUtil.d(TAG, "setEtherNet>>config == " + config.toString());
        // Only records the choice; it does not apply anything to the interface. A false NETSTATE
        // records NULL.
        if (config.getNETSTATE()) {
            new Gson().toJson(config);
            LogUtil.i(TAG, "setEtherNet>>设置以太网：" + config.toString());
            savesNetType(NetType.EtherNet, config);
        } else {//设置断开；

            savesNetType(NetType.NULL, null);
        }
    }


    /**
     * 说明：网络设置
     */
    private void netInit() {
        LogUtil.i(TAG, "以太网初始化工作>>netInit");
        if (!MMKVHelper.getInstance().getIsInit()) {
            MMKVHelper.getInstance().setInitOk(true);
        }
        String ip = NetUtils.getIPAddress(true);
        LogUtil.i(TAG, "网络模块初始化ipAddress:" + ip);
        // Must come before the first setNetType call, whose Wifi branch calls wifiSetHandle.
        wifiSetHandle = new WifiSetHandle(this, mContext);
        initNetSetted();
        NetType netType = ParseNetType();
        setNetType(netType, false, INIT_ONE);

        // Set after the first setNetType, so receiver broadcasts and DoCheck passes start only
        // once the startup state is in place.
        isInit = true;
        initUSBDevice();

        LogUtil.i(TAG, "IP地址>>内网IP地址==" + ip);
        String netIp = "";
        String[] urls = new String[]{"http://httpbin.org/ip", "http://ip-api.com/json",
                "http://ipecho.net/plain","http://checkip.dyndns.org/","http://ifconfig.me/ip"};

        for(String url:urls) {
            netIp = getNetExtraNetIpAddress(url);
            if(!TextUtils.isEmpty(netIp)){
                if(!netIp.equals("127.0.0.1")) {
                   break;
                }
            }
        }
        MMKVHelper.getInstance().setIp(netIp);
        ConnectivityManager cm = (ConnectivityManager) mContext.getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo!=null) {
            // What is stored as the MAC is the active network's extra info string.
            String macStr = activeNetInfo.getExtraInfo();
            LogUtil.i(TAG, "Mac地址>>Mac地址==" + macStr);
            MMKVHelper.getInstance().setMac(macStr);
        }
    }

    /**
     * 获取外网ip地址
     *
     * @param url
     * @return
     */
    public static String getNetExtraNetIpAddress(String url) {
        // Returns "" when the response is not HTTP 200, when the request throws, or when the body
        // contains no IPv4 address.
        String ipAddress = "";
        URL infoUrl = null;
        HttpURLConnection httpConnection = null;
        InputStream inStream = null;
        try {
            infoUrl = new URL(url);
            // 打开连接
            httpConnection = (HttpURLConnection) infoUrl.openConnection();
            // 获取相应码
            int responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inStream = httpConnection.getInputStream();

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        inStream, "utf-8"));
                StringBuilder strber = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null){
                    strber.append(line + "\n");
                }

                // 从反馈的结果中提取出IP地址
                Pattern pattern = Pattern
                        .compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
                Matcher matcher = pattern.matcher(strber.toString());
                if (matcher.find()) {
                    ipAddress = matcher.group();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inStream.close();
                httpConnection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LogUtil.i(TAG, "IP地址>>外网IP地址==" + ipAddress);

        return ipAddress;

    }
    private void initUSBDevice(){
        LogUtil.i(TAG, "initWireLess>>isAvailable:"+isAvailable);
        // Callbacks handed to the USB lookup; only reStartRild3630 does anything here, and that is
        // logging.
        ReadZte1476Paramter readZte1476Paramter = new ReadZte1476Paramter() {
            @Override
            public void reStartRild3630() {
                LogUtil.d(TAG, "initWireLess>>重启apk拨号");
            }

            @Override
            public void stopRild3630() {

            }

            @Override
            public void startRild3630(UsbDevicesInfo info) {

            }

            @Override
            public void startRild3620(UsbDevicesInfo info) {

            }
        };
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs at most one lookup result per process: once a module has been found, later
                // calls return without searching again. The isAvailable value passed in is the one
                // at the time this runs.
                if (usbDevicesInfo != null) return;
                usbDevicesInfo = UsbDevicesInfo.getUsbDevicesInfo(mContext,isAvailable,readZte1476Paramter);
                if(usbDevicesInfo!=null && usbDevicesInfo.getPID() !=0) {
                    LogUtil.d(TAG, "initWireLess>>获取到无线模块信息：" + usbDevicesInfo.toString());
                    usbDevicesInfo.getUsbType();
                }
            }
        });
    }

    /**
     * Callback set that UsbDevicesInfo.getUsbDevicesInfo receives.
     */
    public interface ReadZte1476Paramter{
        /**
         * 重拨3630流程
         *
         */
        void reStartRild3630();
        void stopRild3630();
        void startRild3630(UsbDevicesInfo usbDevicesInfo);
        void startRild3620(UsbDevicesInfo usbDevicesInfo);
    }

    /**
     * 说明：设置网络状态监听
     */
    public void setNetTypeChangeListenner(NetTypeChangeListenner netTypeChangeListennner) {
        // Duplicates are allowed: a listener added twice is notified twice, and
        // rmNetTypeChangeListenner removes only one of the copies.
        netTypeChangeListennerList.add(netTypeChangeListennner);
    }

    public void rmNetTypeChangeListenner(NetTypeChangeListenner netTypeChangeListenner) {
        if (netTypeChangeListennerList.contains(netTypeChangeListenner)) {
            LogUtil.v(TAG, netTypeChangeListenner.getClass().getName() + "监听网络改变去掉");
            netTypeChangeListennerList.remove(netTypeChangeListenner);
        }
    }

    /**
     * 返回 网络的可用状态
     */
    public boolean IsNetAvailable() {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);//得到网络管理对象
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();//得到NetworkInfo对象
        // Uses isAvailable() where ParseNetType uses isConnected(). It also updates the stored
        // state and notifies listeners if the result changed.
        boolean isCheckWireless = info != null && info.isAvailable();//网络连接情况
        setNetIsAvailable(isCheckWireless);
        return isCheckWireless;


    }

    private void setNetIsAvailable(boolean isAvailable) {
        // Listeners are notified only on a change. The field is updated after the loop, so
        // getNetIsAvailable still returns the old value inside a callback.
        if (this.isAvailable != isAvailable) {
            for (NetTypeChangeListenner l : netTypeChangeListennerList) {//是否连接、未连接
                l.NetStateChange(isAvailable);
            }
        }
        this.isAvailable = isAvailable;
    }

    public boolean getNetIsAvailable() {
        return isAvailable;
    }

    /**
     * 判断 当前设置类型和 监听到的状态
     */
    private void setNetType(NetType nt, boolean isSyncStatus, int which) {
        // The saved pid/vid are cleared whenever Ethernet or Wi-Fi is active.
        if (nt == NetType.EtherNet || nt == NetType.Wifi) {
            LogUtil.i(TAG, "setNetType>>nt == NetType.EtherNet || nt == NetType.Wifi");
            //以太网或者Wifi时清空保存的pid、vid
            MMKVHelper.getInstance().savePid("");
            MMKVHelper.getInstance().saveVid("");
        }else if(usbDevicesInfo!=null) {
            LogUtil.i(TAG, "setNetType>>非以太网、WiFi》pid:"+Integer.toHexString(usbDevicesInfo.getPID()));
            LogUtil.i(TAG, "setNetType>>非以太网、WiFi》vid:"+Integer.toHexString(usbDevicesInfo.getVID()));
        }  else{
            LogUtil.i(TAG, "usbDevicesInfo=null");
        }
        // Types are compared by int value. Listeners run before nNetType changes, so getNNetType
        // inside a callback still returns the previous type.
        if (nNetType.getIntValue() != nt.getIntValue()) {
            boolean isAvailable = this.isAvailable;
            for (NetTypeChangeListenner l : netTypeChangeListennerList) {//网络类型改变，监听类型改变
                l.NetTypeChange(nt);
            }
        }
        // Publishes NetStatus on every call, even when the type has not changed.
        setnNetType(nt);

        if (nNetType == NetType.NULL) {//无网络
            LogUtil.d(TAG, "setNetType>>未有可用网络 " + "sNetType: " + sNetType + "  sNetInfo: " + sNetInfo);
            if (isSyncStatus) {//需要修改网络状态
                NetNotAvailable();
            }
        } else {//有可用网络
            LogUtil.d(TAG, "setNetType>>有可用网络,类型:" + nt);

            // Runs whenever a network is present, even if the type is the same as before. _2G has
            // no case and calls no handler.
            switch (nt) {
                case EtherNet:

                    EtherConnectRst(true);//以太网
                    break;
                case Wifi:
                    wifiSetHandle.NetAvailable(true);//设置wifi
                    break;
                case _3G:

                    break;
                case _4G:
                    if (wireLess4GHandle != null) {
                        wireLess4GHandle.NetAvailable(true);
                    }
                    break;
            }
        }
    }

    /*
     * 网络断开
     *
     */
    private void NetNotAvailable() {
        // If sNetType is NULL, or still null because nothing was ever configured, no branch
        // matches and nothing is reset. For Ethernet nothing is reset either.
        LogUtil.d(TAG, "NetNotAvailable>>网络不可用，网络重置中，纪录的网络类型："
                + sNetType);
        if (sNetType == NetType.NULL) {
            LogUtil.i(TAG, "NetNotAvailable>>未进行过网络类型的设置");
            return;
        }
        if (sNetType == NetType.Wifi) {

            // The handler is told the network is down and then retries the connection with the
            // saved WifiSet.
            wifiSetHandle.NetAvailable(false);
            wifiSetHandle.WifiSetAuto((WifiSet) sNetInfo);
        } else if (sNetType == NetType._4G) {

            if (wireLess4GHandle == null) {
                if (count <= 0) {
                    sNetType = NetType.NULL;
                }
                LogUtil.e(TAG, "NetNotAvailable>>wireLess4GHandle==null");
                return;
            }
        }
    }

    public NetType getNetTypeSetted() {
        return netTypeSetted;
    }

    public int getNetTypeInt() {
        // Before setWifi or setEtherNet has run, netTypeSetted is null and no branch matches, so
        // the result is 5, not 0.
        if (netTypeSetted == NetType.NULL) {
            return 0;
        } else if (netTypeSetted == NetType.EtherNet) {
            return 1;
        } else if (netTypeSetted == NetType.Wifi) {
            return 2;
        } else if (netTypeSetted == NetType._3G) {
            return 3;
        } else if (netTypeSetted == NetType._4G) {
            return 4;
        }
        return 5;
    }

    public NetType getSNetType() {
        return sNetType;
    }

    public NetType getNNetType() {
        return nNetType;
    }

    /**
     * 获取网络类型判断网络连接状态
     *
     * @return
     */
    public NetType ParseNetType() {
        // Besides returning a type, this updates isAvailable and may notify listeners through
        // setNetIsAvailable, so calling it is not free of side effects.
        ConnectivityManager manager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();

        NetType nettype = NetType.NULL;
        if (activeNetInfo != null && activeNetInfo.isConnected()) {

            LogUtil.i(TAG, "ParseNetType>>", activeNetInfo.toString());
            isAvailable = activeNetInfo.isConnected();
            LogUtil.v(TAG, "ParseNetType>>"+"网络连接情况isConnected:"+isAvailable
            +" isAvailable:"+activeNetInfo.isAvailable());
            setNetIsAvailable(true);
            String typeName = activeNetInfo.getTypeName();
            // Wi-Fi and Ethernet come from the connection type; mobile connections are further
            // sorted by subtype below.
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                nettype = NetType.Wifi;
                LogUtil.v(TAG, "ParseNetType>>WiFi网络 " + typeName);
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                nettype = NetType.EtherNet;
                LogUtil.v(TAG, "ParseNetType>>有线网络 ", typeName, " ip:", NetworkUtils.getIPAddress(true)
                        , " gateway:", NetworkUtils.getGatewayByWifi(), " netMask:", NetworkUtils.getNetMaskByWifi());

            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) { //移动网络
                int networkType = activeNetInfo.getSubtype();

                String strNetworkType = activeNetInfo.getSubtypeName();

                LogUtil.v(TAG, "ParseNetType>>无线网络 " + typeName + "  networkType:" + networkType + "  " + strNetworkType);
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA://电信的2G
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS://移动2G
                    case TelephonyManager.NETWORK_TYPE_IDEN:

                        nettype = NetType._2G;
                        strNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:

                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B: //电信的3G

                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:

                        nettype = NetType._3G;
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:

                        nettype = NetType._4G;
                        strNetworkType = "4G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:

                        // For unknown subtypes, the subtype name is checked against the three 3G
                        // standards; any other name leaves the type NULL until the override below.
                        if (strNetworkType.equalsIgnoreCase("TD-SCDMA")
                                || strNetworkType.equalsIgnoreCase("WCDMA")
                                || strNetworkType.equalsIgnoreCase("CDMA2000")) {
                            nettype = NetType._3G;
                            strNetworkType = "3G";
                        }
                        break;
                }
                LogUtil.v(TAG, "ParseNetType>>无线网络 " + typeName + "  strNetworkType:" + strNetworkType);

                // In this branch isAvailable is true and the type is mobile, so every mobile
                // connection returns _4G. The subtype mapping above only sets the logged
                // strNetworkType.
                if (isAvailable && activeNetInfo.getType() != ConnectivityManager.TYPE_ETHERNET) {
                    nettype = NetType._4G;
                }
            }

        } else {
            // Both an inactive network and a non-connected one end here and mark the network
            // unavailable.
            nettype = NetType.NULL;

            setNetIsAvailable(false);
            LogUtil.v(TAG, "ParseNetType>>网络断开, 信息:" +
                    (activeNetInfo == null ? "无" : activeNetInfo.toString() + " 是否连接：" + activeNetInfo.isConnected()));
        }
        return nettype;
    }

    /**
     * These four callbacks forward Wi-Fi and Ethernet handler results to the single set-state
     * listener, and are dropped when none is set.
     */
    @Override
    public void ScanRst(boolean isSuccess, String Ssid) {
        LogUtil.i(TAG, "WIFI 搜索结果：" + isSuccess + "  ssid:" + Ssid + "**:" + (netSetStateListenner != null));
        if (netSetStateListenner != null) {
            netSetStateListenner.ScanRst(isSuccess, Ssid);
        }
    }

    @Override
    public void ConnectRst(boolean isSuccess, WifiSet wifiSet) {
        LogUtil.i(TAG, "WIFI 连接结果：" + isSuccess + "  **:" + (netSetStateListenner != null));
        if (netSetStateListenner != null) {
            netSetStateListenner.ConnectRst(isSuccess, wifiSet);
        }
    }

    @Override
    public void EtherNetConfigChange(EtherSetConfig config) {
        LogUtil.i(TAG, "EHTER 状态改变：" + config.toString());
        if (netSetStateListenner != null) {
            netSetStateListenner.EtherNetConfigChange(config);
        }
    }

    @Override
    public void EtherConnectRst(boolean isSuccess) {
        LogUtil.i(TAG, "ETHER 连接结果：" + isSuccess);
        if (netSetStateListenner != null) {
            netSetStateListenner.EtherConnectRst(isSuccess);
        }
    }

    public EtherNetSetHandle getEtherNetSetHandle() {
        return null;
    }

    /*
     * 网络设置状态监听
     */
    public interface NetSetStateChangeListenner extends
            EtherNetSetHandle.EtherStateListenner,
            WifiSetHandle.WifiStateChangeListenner,
		    WireLess4GHandle.WireLess4GStateListenner {
    }
}
