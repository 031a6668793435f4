package com.zallario.netmodule;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.utils.LogUtil;

import java.util.Iterator;

/**
 * 无线模块（USB接入的中兴4G模块）信息：VID/PID、模块类型、RIL驱动文件和驱动参数。
 */
public class UsbDevicesInfo {
    private static final String TAG = UsbDevicesInfo.class.getName();

    /**
     * Compared with UsbDevice.getVendorId() and getProductId(), which return these numeric IDs.
     */
    private static final int VID_ZTE = 0x19d2;          //中兴
    private static final int PID_ZTE_3630 = 0x1476;     //ZTE 3630，其余中兴PID按3620处理
    private static final int USB_TYPE_4G = 2;           //模块类型：4G
    private static final String RIL_LIB_PATH = "/system/lib/libsoftwinner-ril.so";  //RIL驱动文件
    private static final String RIL_LIB_ARGS = "-d /dev/ttyUSB2";                   //RIL驱动参数：AT口

    private int VID;
    private int PID;

    private UsbDevicesInfo(int vid, int pid) {
        VID = vid;
        PID = pid;
    }

    /**
     * 在USB设备中查找无线模块，记录其VID/PID；未联网时通知按模块型号启动拨号
     *
     * @return 未找到模块时返回null
     */
    public static UsbDevicesInfo getUsbDevicesInfo(Context context, boolean isAvailable, NetManager.ReadZte1476Paramter readZte1476Paramter) {
        // Only the first device with the ZTE vendor ID is used; any later one is ignored.
        Iterator<UsbDevice> devices = new DeviceUsbManager(context).getUsbDeveices();
        while (devices.hasNext()) {
            UsbDevice device = devices.next();
            if (device.getVendorId() != VID_ZTE) {
                continue;
            }
            UsbDevicesInfo info = new UsbDevicesInfo(device.getVendorId(), device.getProductId());
            LogUtil.i(TAG, "getUsbDevicesInfo>>" + info + " isAvailable:" + isAvailable);
            // Stored as lowercase hex without a prefix, e.g. 0x19d2 becomes "19d2" and 0x1476
            // becomes "1476". This happens on every match, even when the network is already
            // available.
            MMKVHelper.getInstance().saveVid(Integer.toHexString(info.VID));
            MMKVHelper.getInstance().savePid(Integer.toHexString(info.PID));
            // Dialing starts only when the network is not available; the info is returned either
            // way.
            if (!isAvailable) {
                if (info.PID == PID_ZTE_3630) {
                    readZte1476Paramter.startRild3630(info);
                } else {
                    readZte1476Paramter.startRild3620(info);
                }
            }
            return info;
        }
        LogUtil.i(TAG, "getUsbDevicesInfo>>未找到无线模块");
        // When no ZTE device is present, no callback runs and no VID/PID is saved.
        return null;
    }

    public int getVID() {
        return VID;
    }

    public int getPID() {
        return PID;
    }

    public int getUsbType() {
        // Always 4G, whatever the PID.
        return USB_TYPE_4G;
    }

    public String getActuateFilePath() {
        return RIL_LIB_PATH;
    }

    public String getUsbProfile() {
        return RIL_LIB_ARGS;
    }

    @Override
    public String toString() {
        return "UsbDevicesInfo{VID=" + Integer.toHexString(VID) + ", PID=" + Integer.toHexString(PID)
                + ", usbType=" + getUsbType() + ", actuateFilePath=" + RIL_LIB_PATH + ", usbProfile=" + RIL_LIB_ARGS + "}";
    }
}
