/*
 * A lazily created singleton that owns the device's screen brightness manager and forwards
 * settings to the voice manager singleton. InitFirst must run first: it keeps the context, builds
 * the ScreenBrightnessManager on the UI thread and hands the context to VoiceManagerImpl. Later
 * calls, such as the periodic DoCheck, the close-screen time text and setCloseScreenTime, go
 * through the brightness manager and fall back when it is still null.
 */
package com.lz.base.devconfig;

import android.app.Activity;
import android.content.Context;

import com.lz.base.devconfig.screen.ScreenBrightnessManager;
import com.lz.base.devconfig.voice.IMediaManager;
import com.lz.base.devconfig.voice.VoiceManagerImpl;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.DevSetInfo;

public class ConfigManager implements TimerCheck {
    private static final String TAG = ConfigManager.class.getName();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile ConfigManager Instance;
    private Context mContext;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (Instance == null) {
            synchronized (ConfigManager.class) {
                if (Instance == null) {
                    Instance = new ConfigManager();
                }
            }
        }
        return Instance;
    }

    private Config config;

    public Config getConfig() {
        return config;
    }

    public ScreenBrightnessManager getScreenBrightnessManager() {
        return screenBrightnessManager;
    }

    public IMediaManager getVoiceManage() {
        return VoiceManagerImpl.getInstance();
    }

    private ScreenBrightnessManager screenBrightnessManager;

    private boolean isBigScreen;

    /**
     * The context must be an Activity or the cast below throws ClassCastException. The brightness
     * manager is created asynchronously, so it may still be null when this method returns.
     */
    public void InitFirst(final Context context)
    {
        LogUtil.d(TAG, "InitFirst() 设备参数初始化");

        mContext =context;

        // Copied into a final local so the Runnable captures the context passed now, not whatever
        // mContext holds when the UI thread runs it.
        final Context censtCon=mContext;
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                screenBrightnessManager = new ScreenBrightnessManager();
                //屏幕设置
                screenBrightnessManager.Init(censtCon);
            }
        });

        VoiceManagerImpl.getInstance().setContext(mContext);

    }

    public void cycleCheckConfig() {
        DoCheck();
    }

    private void setReBoot() {
        int ss = FileUtils.getMd5Result(DevConfig.serialNum).hashCode() % 180;
    }

    public String getRebootTime() {
        return null;
    }




    public String getCloseScreenTimeStr() {
        if (screenBrightnessManager == null) {
            return "未开启熄屏";
        } else if(DevConfig.isBig)
        {
            // Splits each stored value by 60 without zero padding. For example, start 1350 and end
            // 420 give 22:30 ~ 7:0.
            return screenBrightnessManager.getCloseScreenStart() / 60 + ":" + screenBrightnessManager.getCloseScreenStart() % 60 + " ~ " + screenBrightnessManager.getCloseScreenEnd() / 60 + ":" + screenBrightnessManager.getCloseScreenEnd() % 60;
        }else
        {
           return "";
        }
    }

    public String getSettingPwd() {
        return null;
    }

    @Override
    public void DoCheck() {
        //进行屏幕设置检查
        if (screenBrightnessManager != null) {
            screenBrightnessManager.DoCheck();
        } else {
            LogUtil.d(TAG, "DoCheck>>screenBrightnessManager = null");
        }
    }

    class Config {

        public Config getDefaultConfig() {
            return null;
        }
    }

    public void upConfigToServer() {
    }

    public void parseConfigFromServer(DevSetInfo devSetInfo) {
    }

    public void setCloseScreenTime(int sle_sta, int sle_end) {
        LogUtil.d(TAG, "setCloseScreenTime() called with: sle_sta = [" + sle_sta + "], sle_end = [" + sle_end + "]");
        if (screenBrightnessManager != null) {
            screenBrightnessManager.setCloseScreenStart(sle_sta);
            screenBrightnessManager.setCloseScreenEnd(sle_end);
            screenBrightnessManager.SaveSetRst();
        }

        // Runs even when the brightness manager is null, so the voice manager still receives the
        // new times.
        VoiceManagerImpl.getInstance().setCloseScreenTime(sle_sta,sle_end);

    }
}
