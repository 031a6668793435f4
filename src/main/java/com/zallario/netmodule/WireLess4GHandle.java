/*
 * Keeps a 4G link up by running the dial routine startRil again and again, and after many tries
 * resetting first through ResetRil and setDrive. Callers drive retries through StartScanRil, whose
 * call counter decides whether to dial and whether to reset. Do4GRIL does the work, and setRilType
 * calls it directly. NetAvailable passes availability to the listener, and the settings and USB
 * device description live in fields inherited from NetSetHandle.
 */
package com.zallario.netmodule;

import android.content.SharedPreferences;

import com.zallario.commonlib.utils.LogUtil;

public class WireLess4GHandle extends NetSetHandle{

    private static final String TAG = WireLess4GHandle.class.getName();

    private WireLess4GStateListenner wireLess4GStateListenner;
    /**
     * Number of StartScanRil calls so far; callers can read it or set it back, for example to
     * start the cycle again.
     */
    private int rilCount = 0;
    private boolean netAvailable;

    public final static int _4GconnTypeOne = 1;

    private final static int PERIOD = 10;
    private final static int HALF_PERIOD = 5;

    /**
     * Ril文件路径
     */
    private static final String ConnDistPath_RIL = "/system/lib/libsoftwinner-ril.so";

    public enum _4GType {
        NULL(0),
        QuanWangTong(1);

        private int mIntValue;

        _4GType(int value) {
            mIntValue = value;
        }

        /**
         * Unknown values fall back to NULL instead of throwing.
         */
        static _4GType mapIntToValue(final int intValue) {
            for (_4GType ct : values()) {
                if (intValue == ct.getIntValue()) {
                    return ct;
                }
            }
            return NULL;
        }

        public int getIntValue() {
            return mIntValue;
        }
    }

    /**
     * 4G联网状态接口
     */
    public interface WireLess4GStateListenner {
        void Wire4GConnnect(boolean bool, _4GType type);   //拨号状态
    }

    public WireLess4GHandle(WireLess4GStateListenner wireLess4GStateListenner) {
        this.wireLess4GStateListenner = wireLess4GStateListenner;
    }

    /**
     * Dials on every fifth call (counts 5, 10, 15, 20, ...), and from count 25 on, a count with
     * remainder 5 mod 10 resets first: 25 and 35 reset and dial, while 30 and 40 only dial.
     */
    public void StartScanRil() {
        rilCount++;
        boolean isReset = rilCount > 20 && rilCount % PERIOD == HALF_PERIOD;
        LogUtil.d(TAG, "StartScanRil>>rilCount:" + rilCount + " isReset:" + isReset);
        //每调用5次拨号一次
        if (rilCount % HALF_PERIOD == 0) {
            Do4GRIL(isReset);
        }else{
            LogUtil.i(TAG, "StartScanRil>>4G重播距离上次的拨号时间未达到");
        }

    }

    public int getRilCount() {
        return rilCount;
    }

    public void setRilCount(int rilCount) {
        this.rilCount = rilCount;
    }

    @Override
    public boolean init(SharedPreferences sp, UsbDevicesInfo usbDevicesInfo) {
        LogUtil.i(TAG, "驱动初始化：" + usbDevicesInfo.getActuateFilePath());
        return super.init(sp, usbDevicesInfo);
    }

    @Override
    public void NetAvailable(boolean bool) {
        if(null != wireLess4GStateListenner) {
            wireLess4GStateListenner.Wire4GConnnect(bool, _4GType.QuanWangTong);
        }
        netAvailable = bool;
    }


    public void setRilType(_4GType type, boolean isReset) {
        LogUtil.d(TAG, "setRilType()>>type = " + type + " isReset:" + isReset);
        Do4GRIL(isReset);
    }

    /**
     * Fills the inherited fields without the init log or any other step.
     */
    public void setNetInfo(SharedPreferences sp, UsbDevicesInfo usbDevicesInfo) {
        this.usbDevicesInfo = usbDevicesInfo;
        this.sp = sp;
    }

    /**
     * A reset runs ResetRil and then setDrive before dialing, so the driver is set up again after
     * the reset.
     */
    public void Do4GRIL(boolean isReset) {
        LogUtil.d(TAG, "Do4GRIL>>isReset: " + isReset);
        if (isReset) {
            ResetRil();
            setDrive();
        }
        startRil();
    }

    public void ResetRil() {
        LogUtil.d(TAG, "ResetRil: ");
        NetUtils.ResetGpio_2(35);
    }

    public void startRil() {
        NetUtils.startRil();
    }

    @Override
    public void setUsbDevicesInfo(UsbDevicesInfo usbDevicesInfo) {
        super.setUsbDevicesInfo(usbDevicesInfo);
    }
}
