package com.zallario.commonlib.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机（4G 模块）信息
 */
public class PhoneUtils {

    /**
     * IMEI，没有权限或取不到时为 ""
     */
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) ActivityThread.currentApplication().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // Mapped to "", so callers never get null.
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
