/*
 * Keeps device settings in the shared preferences file as a process-wide singleton and pushes some
 * of them to a bound service through ISystemServerInterface. The constructor seeds stored defaults
 * and then binds; the ServiceConnection keeps the proxy and rebinds after a disconnect. setSetting
 * stores values, and for the time, brightness and language keys it also calls the service. Network
 * values are only stored until applyEthernetConfig reads them back and applies them on a
 * background thread, through setIpConfig and shell commands. The settings methods all serialize on
 * one lock object.
 */
package com.rensanex.www.systemservera;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.rensanex.general.logutil.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SystemServerManager extends ManagerBase {
    private static final String TAG = SystemServerManager.class.getSimpleName();
    private final String packageName = "com.rensanex.www.systemservera";
    /**
     * The service bound in bindSystemServer is addressed by this explicit package and class pair.
     */
    private final String serviceClassName = "com.rensanex.www.systemservera.proxy.A23ServiceProxy";
    /**
     * Only the first call's Context is kept. Later calls return the same instance and ignore their
     * argument.
     */
    public static SystemServerManager getInstance(Context context){
        synchronized (SystemServerManager.class){
            if (instance == null)
                instance = new SystemServerManager(context);
            return instance;
        }
    }
    private static SystemServerManager instance = null;
    private Context context;

    private List<ConfigEntry> settingItems;

    private ISystemServerInterface systemServer = null;
    private ConfigEntry screenBrightnessItem = new ConfigEntry("screenBrightness", "20");
    private ConfigEntry marksItem = new ConfigEntry("marks", "255.0.0.0");//子网掩码
    private ConfigEntry ipItem = new ConfigEntry("ip", "10.0.0.200");
    /**
     * This entry's key is the empty string. applyEthernetConfig reads it back with getSetting("")
     * and places it at the end of the ndc resolver command.
     */
    private ConfigEntry unnamedItem = new ConfigEntry("", "10.0.0.100");
    private ConfigEntry macItem = new ConfigEntry("mac", "FF:FF:FF:FF:FF:FF", true);
    private ConfigEntry gateWayItem = new ConfigEntry("gateWay", "10.0.0.100");
    private ConfigEntry systemTimeItem = new ConfigEntry("systemTime","2018-11-01 00:00:00");
    private ConfigEntry hardwareVersionItem = new ConfigEntry("hardwareversion", "Hardware V1.0 20180403", true);
    private ConfigEntry mcuVersionItem = new ConfigEntry("mcuversion", "V2.6(IC)_20180402", true);


    /**
     * Instance field initializers, including lock, serviceConnection and every entry, run before
     * this body, so addSettingItem and bindService find them already set. settingItems must be
     * created before the first addSettingItem call.
     */
    public SystemServerManager(Context context) {
        this.context = context;
        settingItems = new ArrayList<>();
        addSettingItem(screenBrightnessItem);
        addSettingItem(marksItem);
        addSettingItem(ipItem);
        addSettingItem(unnamedItem);
        addSettingItem(macItem);
        addSettingItem(gateWayItem);
        addSettingItem(systemTimeItem);
        addSettingItem(hardwareVersionItem);
        addSettingItem(mcuVersionItem);
        if (!binding)
            bindSystemServer();
    }



    private boolean binding = false;

    /**
     * The binding flag stays true after a successful connect, so repeated calls do nothing while
     * bound. Only onServiceDisconnected clears it.
     */
    public void bindSystemServer() {
        if (!binding) {
            binding = true;
            Logger2.debug(TAG, "bingSystemServer...");
            Intent i = new Intent();
            i.setComponent(new ComponentName(packageName, serviceClassName));
            context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection () {
        @Override
        public void onServiceConnected(ComponentName arg0, IBinder servicebinder) {
            Log.i(TAG, "service:connect success...");
            // Until this callback runs, systemServer is null. The push methods then return false,
            // and applyEthernetConfig skips setIpConfig.
            systemServer = ISystemServerInterface.Stub.asInterface(servicebinder);

            onBindSuccess();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.i(TAG, "service:disconnect..., rebind it");
            // The flag is cleared first so that the bindSystemServer call below is not skipped.
            systemServer = null;
            binding = false;
            bindSystemServer();
        }
    };

    private void onBindSuccess(){
        Logger2.debug(TAG, "systemServerBindSuccessDeal...!");
    }

    private Object lock = new Object();

    public void logAllSettings() {
        synchronized (lock){
            // preferences is non-null here because the constructor's addSettingItem calls already
            // went through SharedPrefsHelper. Values written through SharedPrefsHelper are
            // strings, which is what the cast assumes.
            Map<String, String> map = (Map<String, String>)SharedPrefsHelper.preferences.getAll();
            if (null != map) {
                Set<Map.Entry<String, String>> set = map.entrySet();
                for (Iterator<Map.Entry<String,String>> it = set.iterator(); it.hasNext();) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>)it.next();
                    Logger2.debug(TAG, "SettingItem: " + (String)entry.getKey() + "=" + entry.getValue());
                }
            }
        }
    }

    public String getSetting(String key) {
        synchronized (lock) {
            // A missing key yields "", which is the same result as a key stored with an empty
            // value.
            return SharedPrefsHelper.getSetting(context, key, "");
        }
    }

    /**
     * A null key throws on the first equals. The ip, marks, gateWay, empty and mac keys are only
     * stored; nothing changes on the interface until applyEthernetConfig runs.
     */
    public boolean setSetting(String key, String value) {
        synchronized (lock) {
            String keyInfo = "setSettingItem:" + key + "=" + value;
            Logger2.debug(TAG, keyInfo);
            if (key.equals("ip")) {
                SharedPrefsHelper.putSetting(context, key, value);
                return true;
            }
            if (key.equals("marks")) {
                SharedPrefsHelper.putSetting(context, key, value);
                return true;
            }
            if (key.equals("gateWay")) {
                SharedPrefsHelper.putSetting(context, key, value);
                return true;
            }
            if (key.equals("")) {
                SharedPrefsHelper.putSetting(context, key, value);
                return true;
            }
            if (key.equals("mac")) {
                SharedPrefsHelper.putSetting(context, key, value);
                return true;
            }
            if (key.equals("systemTime")) {
                // The time is stored before the service call, so it stays saved even when the call
                // returns false.
                SharedPrefsHelper.putSetting(context, key, value);
                boolean result = setSystemTime(value);
                if (result) {
                    return true;
                }

                return false;
            }

            if (key.equals("screenBrightness")) {
                // The value is not written to preferences, and a non-numeric value such as "abc"
                // makes parseInt throw NumberFormatException. For example, "20" sends
                // ScreenBrightnessBean(0, 20).
                boolean result = pushScreenBrightness(new ScreenBrightnessBean(0, Integer.parseInt(value)));
                if (result) {
                    return true;
                }
                return false;
            }

            if (key.equals("language")) {
                // The value is stored before the push in both branches. "1" selects _EN, and any
                // other value, for example "2", selects _ZH.
                SharedPrefsHelper.putSetting(context, key, value);
                if (value.equals("1")) {
                    boolean result = pushLanguage(new SystemLanguageBean("_EN"));
                    return result;
                } else {
                    boolean result = pushLanguage(new SystemLanguageBean("_ZH"));
                    if (result) {
                        SharedPrefsHelper.putSetting(context, key, value);
                        return true;
                    }

                    return false;
                }
            }

            SharedPrefsHelper.putSetting(context, key, value);
            return true;
        }
    }

    /**
     * A stored value that is non-empty becomes the item's alias; an empty or missing one is
     * replaced by the item's default. Only items whose isEnabled() returns false are kept in
     * settingItems, so findSettingItem finds only those.
     */
    public void addSettingItem(ConfigEntry item) {
        synchronized (lock) {
            if (findSettingItem(item.getKey()) == null) {
                String alias = SharedPrefsHelper.getSetting(context, item.getKey(), "");
                if (alias.equals("")) {
                    SharedPrefsHelper.putSetting(context, item.getKey(), item.getValue());
                } else {
                    item.setAlias(alias);
                }
                if (!item.isEnabled()) {
                    settingItems.add(item);
                }
            }
        }
    }

    private boolean applyingEthernet = false;

    /**
     * The flag is tested and set under the lock, so a second call made while a run is active
     * returns false. A true result means only that the worker thread was started, not that the
     * config has been applied.
     */
    public boolean applyEthernetConfig() {
        synchronized (lock) {
            if (applyingEthernet) {
                Logger2.error(TAG, "applying ethernet config, please try later!");
                return false;
            }
            applyingEthernet = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each getSetting waits for the lock, which the starting call holds only until
                    // start() returns.
                    String ip = getSetting("ip");
                    String marks = getSetting("marks");
                    String unnamed = getSetting("");
                    String mac = getSetting("mac");
                    String gateWay = getSetting("gateWay");
                    Logger2.debug(TAG, "start apply the ethernet config...");
                    try {
                        if (null != systemServer)
                            systemServer.setIpConfig(new IPBean(ip, marks, unnamed, mac, gateWay));
                        // The shell steps run even when systemServer is null. Each command is
                        // followed by a short pause before the next one.
                        Thread.sleep(1000);
                        // A value that fails the check throws before any shell command runs. The
                        // catch below logs it, and the flag is still cleared.
                        checkShellArgs(ip, marks, unnamed, mac, gateWay);
                        SuperServer.getInstance().executeShell("ifconfig eth0 down");
                        Thread.sleep(50);
                        // The MAC address is applied while the interface is down. The address,
                        // netmask and route are applied in a second down and up cycle.
                        SuperServer.getInstance().executeShell("ifconfig eth0 hw ether " + mac);
                        Thread.sleep(50);
                        SuperServer.getInstance().executeShell("ifconfig eth0 up");
                        Thread.sleep(50);
                        SuperServer.getInstance().executeShell("ifconfig eth0 down");
                        Thread.sleep(50);
                        SuperServer.getInstance().executeShell("ifconfig eth0 " + ip + " netmask " + marks);
                        Thread.sleep(50);
                        SuperServer.getInstance().executeShell("route add default gw " + gateWay);
                        Thread.sleep(50);
                        SuperServer.getInstance().executeShell("ifconfig eth0 up");
                        Thread.sleep(50);
                        SuperServer.getInstance().executeShell("ndc resolver setnetdns eth0 \"\" " + unnamed);
                        Thread.sleep(50);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Logger2.debug(TAG, "apply the ethernet config done!");
                    // The flag is cleared outside the lock after every run, whether or not it
                    // failed, so a new apply can then start.
                    applyingEthernet = false;
                }
            }).start();
            return true;
        }
    }

    // Address values end up in shell commands; only hex digits, dots and colons are let through
    private static void checkShellArgs(String... values) {
        for (String value : values) {
            if (value != null && !value.matches("[0-9A-Fa-f.:]*")) {
                throw new IllegalArgumentException("invalid ethernet config value: " + value);
            }
        }
    }

    private boolean setSystemTime(String dateTimeString) {
        // Copying the field into a local means the null check and the call see the same proxy even
        // if a disconnect clears systemServer in between. The boolean the service returns is
        // ignored, and only a RemoteException yields false.
        ISystemServerInterface server = systemServer;
        if (server != null) {
            try {
                server.setSystemTime(dateTimeString);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }



    /**
     * This is a linear search that returns the first entry whose key matches.
     */
    private ConfigEntry findSettingItem(String key) {
        for (int i = 0; i < settingItems.size(); i++) {
            if (settingItems.get(i).getKey().equals(key)) {
                return settingItems.get(i);
            }
        }
        return null;
    }

    private boolean pushScreenBrightness(ScreenBrightnessBean bean) {
        ISystemServerInterface server = systemServer;
        if (server != null) {
            try {
                server.setScreenBrightness(bean);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private boolean pushLanguage(SystemLanguageBean bean) {
        ISystemServerInterface server = systemServer;
        if (server != null) {
            try {
                server.setLanguage(bean);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    //信息
    public final String moduleName = "protocol Module";
    /**
     * moduleVersion is built by appending a version suffix to moduleName.
     */
    public final String moduleVersion = moduleName + "_V1.01_20181123";
    public final String separator = " ";
    public final String version = "V1.00: 初版；";
    public final String componentList = "1.LogUtil_V1.01_20181114.aar,"
            + "2.encryptutils_1.00_20181122.aar,"
            + "3.ToolsUtils_V1.01_20181115.aar"
            + "4.udpConnect_V1.00_20181123.aar";

}
