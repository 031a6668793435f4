/*
 * Stand-in for cn.wch.ch34xuartdriver.CH34xUARTDriver (WCH's CH34x USB-serial driver jar; not
 * served): no CH34x device is plugged in on the host, so the device list finds none (-1), the UART
 * is never opened and reads and writes fail (-1). USB host support is what the system reports.
 */
package cn.wch.ch34xuartdriver;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;

public class CH34xUARTDriver {
    private final Context context;

    /**
     * Ignores usbManager and the permission action, which the real driver uses.
     */
    public CH34xUARTDriver(UsbManager usbManager, Context context, String actionUsbPermission) {
        this.context = context;
    }

    public boolean UsbFeatureSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST);
    }

    public boolean isConnected() {
        return false;
    }

    public int ResumeUsbPermission() {
        return -1;
    }

    public int ResumeUsbList() {
        return -1;
    }

    public boolean UartInit() {
        return false;
    }

    public void CloseDevice() {
    }

    public int WriteData(byte[] buffer, int length) {
        return -1;
    }

    public int ReadData(byte[] buffer, int length) {
        return -1;
    }
}
