/*
 * Static helpers for the screen. They read and write the system brightness and brightness mode
 * through Settings.System, set the current Activity window's brightness, and switch the panel on
 * or off by writing a GPIO value through JNIUtils or through a shell command.
 * ScreenBrightnessManager uses openScreen, closeScreen and onBrightnessSlide, and getBrightness
 * returns the level saved in MMKV.
 */
package com.lz.base.devconfig.screen;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.obrifen.jnigpio.JNIUtils;

public class ScreenUtils {
    private static final String TAG = "ScreenUtils";

    /**
     * 得到屏幕的模式 0:手动调节 1: 自动调节
     *
     * @param context
     * @return
     */
    public static int getScreenMode(Context context) {
        // Returns 0 (manual) when the setting is missing.
        int screenMode = 0;
        try {
            screenMode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return screenMode;
    }

    /**
     * 设置屏幕的模式 0:手动调节 1: 自动调节
     *
     * @param context
     * @param mode    0或1
     */
    public static void setScreenMode(Context context, int mode) {
        try {
            // Writing Settings.System needs the app to hold the permission to modify system
            // settings; any failure is only printed.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get screen brightness
     *
     * @param context
     * @return
     */
    public static int getScreenBrightness(Context context) {
        // Returns 255 when the setting cannot be read.
        int nowBrightnessValue = 255;
        ContentResolver resolver = context.getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * Save system brightness
     *
     * @param context
     * @param brightness
     */
    public static void saveScreenBrightness(Context context, int brightness) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    /**
     * Get system brightness
     *
     * @param context
     * @return
     */
    public static int getBrightness(Context context) {
        // Returns the level that ScreenBrightnessManager saved; the system value read below is
        // only logged.
        int index = MMKVHelper.getInstance().getBrightNess();
        int proger = 0;
        try {
            //当前实际的系统亮度
            proger = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "getBrightness>>index:" + index + " screenBrightness:" + proger);
        //优先使用设置的亮度
        return index >= 5 ? index:5;
    }

    /**
     * Change window brightness.
     * The value (0~255) is mapped to the window screenBrightness (0~1).
     *
     * @param context
     * @param percent brightness value
     */
    public static void onBrightnessSlide(Context context, float percent) {
        Log.i(TAG, "onBrightnessSlide>>percent:" + percent);
        // The context must be an Activity, because this changes that window's attributes.
        final Activity activity = (Activity) context;
        final WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        // Maps 0 to 255 onto the window's 0 to 1 scale, e.g. 125 / 255 ≈ 0.49. Values above 255
        // clamp to 1, and negative values clamp to 0.
        lpa.screenBrightness = (float) percent / 255f;
        if (lpa.screenBrightness > 1) {
            lpa.screenBrightness = 1;
        } else if (lpa.screenBrightness < 0) {
            lpa.screenBrightness = 0;
        }
        // The attributes are applied on the main thread, so callers may run on timer or pool
        // threads.
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().setAttributes(lpa);
            }
        });
    }

    /**
     * 保存亮度 (从0~255)
     *
     * @param context
     * @param brightness
     */
    public static void saveBrightness(Context context, int brightness) {
        ContentResolver resolver = context.getContentResolver();
        // Manual mode is forced first so the written level takes effect instead of automatic
        // brightness. Observers of the screen_brightness URI are then notified.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Uri uri = Settings.System.getUriFor("screen_brightness");
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        resolver.notifyChange(uri, null);
    }

    public static void openScreen() {
        Log.i(TAG, "openScreen: ");
        // Sets GPIO 41 to 1; closeScreen sets it to 0.
        JNIUtils.gpio_set_value(41, 1);
    }

    public static void closeScreen() {
        Log.i(TAG, "closeScreen: ");
        JNIUtils.gpio_set_value(41, 0);
    }

    static void StartScreenCnt() {
    }

    static void switchScreen(boolean set) {
        // Builds a shell command such as "echo 1 > /sys/class/gpio/gpio76/value" and runs it
        // through LzUtil.DoCommand.
        StringBuilder cmdSb = new StringBuilder();
        cmdSb.append("echo ");
        cmdSb.append(set ? 1 : 0);
        cmdSb.append(" > /sys/class/gpio/gpio76/value");
        LzUtil.DoCommand(cmdSb.toString());
    }

    static boolean isScrennOn() {
        JNIUtils.gpio_get_value(41);
        return false;
    }

}
