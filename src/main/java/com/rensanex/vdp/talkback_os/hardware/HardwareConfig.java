package com.rensanex.vdp.talkback_os.hardware;

import android.content.Context;
import android.os.Build;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.opensdk.talkback_os.R;

public class HardwareConfig {
    private final String tag = HardwareConfig.class.getSimpleName();
    private static HardwareConfig instance;

    public static HardwareConfig getInstance() {
        if (instance == null) {
            instance = new HardwareConfig();
        }
        return instance;
    }

    /**
     * Each entry in the array is "key,value". For example, "pin,204" with key "pin" returns "204".
     * Only the text between the first and second comma is returned. Each entry must have a comma
     * after the key. Returns "" when no key matches.
     */
    public String findValue(Context context, String key) {
        Logger2.debug(tag, "Build.HARDWARE:" + Build.DEVICE);
        String[] hareware_config;
        // Device "tulip-p2" reads its own array. Every other device reads the default array.
        if (Build.DEVICE.equals("tulip-p1")) {
            hareware_config = context.getResources().getStringArray(R.array.A64_hareware);
        } else if (Build.DEVICE.equals("tulip-p2")) {
            hareware_config = context.getResources().getStringArray(R.array.A64_hareware_lingdong);
        }else {
            hareware_config = context.getResources().getStringArray(R.array.A64_hareware);
        }
        if (hareware_config != null) {
            for (int i = 0; i < hareware_config.length; i++) {
                String[] spliter = hareware_config[i].split(",");
                if (key.equals(spliter[0])) {
                    return spliter[1];
                }
            }
        }
        return "";
    }

    /**
     * If the key is missing, findValue returns "" and parseInt throws NumberFormatException.
     */
    public int findIntValue(Context context, String key) {
        return Integer.parseInt(findValue(context, key));
    }

    /**
     * All three branches read the same array, so every device gets the same config.
     */
    public String[] getFm1188Config(Context context) {
        Logger2.debug(tag, "Build.DEVICE:" + Build.DEVICE);
        String[] fm1188Config;
        if (Build.DEVICE.equals("tulip-p1")) {
            fm1188Config = context.getResources().getStringArray(R.array.A64_fm1188_config);
        } else if (Build.DEVICE.equals("tulip-p2")) {
            fm1188Config = context.getResources().getStringArray(R.array.A64_fm1188_config);
        }else {
            fm1188Config = context.getResources().getStringArray(R.array.A64_fm1188_config);
        }
        return fm1188Config;
    }
}
