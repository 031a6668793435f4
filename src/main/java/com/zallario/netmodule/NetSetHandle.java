/*
 * Base for network handlers that point the radio interface daemon at a driver library. init stores
 * preferences and USB device info, then runs setDrive, which checks that the driver file exists
 * and only then sets the rild library path and arguments as system properties through shell
 * commands.
 */
package com.zallario.netmodule;

import android.content.SharedPreferences;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.NetType;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;

public abstract class NetSetHandle {
    private static final String TAG = NetSetHandle.class.getName();

    UsbDevicesInfo usbDevicesInfo;
    SharedPreferences sp;
    /**
     * Shared by all handler instances; volatile so a type set by one thread is seen by others.
     */
    private static volatile NetType curNetType;//需要并发应用，静态volatile变量

    public static void NetType(NetType netType) {
        curNetType = netType;
    }

    public boolean init(SharedPreferences sp, UsbDevicesInfo usbDevicesInfo) {
        this.sp = sp;
        this.usbDevicesInfo = usbDevicesInfo;
        return setDrive();
    }

    public UsbDevicesInfo getUsbDevicesInfo() {
        return usbDevicesInfo;
    }

    public void setUsbDevicesInfo(UsbDevicesInfo usbDevicesInfo) {
        this.usbDevicesInfo = usbDevicesInfo;
    }

    /**
     * 设置驱动
     */
    public boolean setDrive() {
        // usbDevicesInfo must be set first, through init or setUsbDevicesInfo, or this line
        // throws.
        LogUtil.i(TAG, "setDrive>>" + usbDevicesInfo.toString());
        String drivePath = usbDevicesInfo.getActuateFilePath();
        if (!FileUtils.isExist(drivePath)) {
            LogUtil.e(TAG, "驱动文件：" + drivePath + "   不存在");
            return false;
        } else {
            LogUtil.e(TAG, "驱动文件：" + drivePath + "   存在");
        }
        LzUtil.DoCommand("setprop rild.libpath " + drivePath);
        LzUtil.DoCommand("setprop rild.libargs " + usbDevicesInfo.getUsbProfile());
        return true;
    }

    public abstract void NetAvailable(boolean netAvailable);

}
