/*
 * Wraps the system USB service to list attached USB devices. The constructor looks up the
 * UsbManager once from the given context, and each call to getUsbDeveices asks it for the current
 * device map, logs its size and returns an iterator over the map's values.
 */
package com.zallario.netmodule;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.zallario.commonlib.utils.LogUtil;

import java.util.HashMap;
import java.util.Iterator;

/**
 * usb设备管理类。
 */

public class DeviceUsbManager {
    private static final String TAG = DeviceUsbManager.class.getName();

    Context mContext;
    UsbManager usbManager;

    /**
     * 构造函数。
     *
     * @param mContext 要获取usb设备所需的上下文。
     */
    public DeviceUsbManager(Context mContext) {
        this.mContext = mContext;
        usbManager= (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
    }

    /**
     * 获得usb设备的迭代器。
     */
    public Iterator<UsbDevice> getUsbDeveices() {
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        LogUtil.d(TAG, "getUsbDeveices: size:"+deviceList.size() );
        // The device-name keys are dropped, and a HashMap gives the devices in no fixed order.
        return  deviceList.values().iterator();
    }


}
