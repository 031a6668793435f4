/*
 * Exposes static getters and setters that hand fixed sysfs paths to two native methods, so each
 * pair reads or writes one kernel attribute file as a string. Getters return whatever readSysfs
 * yields for their path, and setters pass the caller's string through unchanged and return
 * writeSysfs's int result. No state is shared beyond the constant paths, and calls need no
 * particular order.
 */
package android.os;

/**
 *{@hide}
 *@Description Firmware customization supported class
 *
 *{@hide}
 */
public final class Custom{
    static private final String TAG = "Custom";

    // Usb Otg state
    static private final String USBOTG_PATH = "/sys/bus/platform/drivers/usb20_otg/force_usb_mode";
    /**
     * Reads or forces the USB OTG mode; which values are accepted is decided by the kernel driver,
     * since nothing here checks the string.
     */
    static public String getUsbOtgState() { return readSysfs(USBOTG_PATH); }
    static public int setUsbOtgState(String state) { return writeSysfs(USBOTG_PATH, state); }

    static private final String MCU_PATH = "/sys/devices/misc_power_en.22//mcu";
    static public String getMcuGpio() { return readSysfs(MCU_PATH); }
    static public int setMcuGpio(String cfg) { return writeSysfs(MCU_PATH, cfg); }

    static private final String USB3G_PATH = "/sys/devices/misc_power_en.22/usb_3g";
    static public String getUsb3gGpio() { return readSysfs(USB3G_PATH); }
    static public int setUsb3gGpio(String cfg) { return writeSysfs(USB3G_PATH, cfg); }

    static private final String USBETH_PATH = "/sys/devices/misc_power_en.22/usb_eth";
    static public String getUsbethGpio() { return readSysfs(USBETH_PATH); }
    static public int setUsbethGpio(String cfg) { return writeSysfs(USBETH_PATH, cfg); }

    static private final String USBETHEN_PATH = "/sys/devices/misc_power_en.22/usb_eth_en";
    static public String getUsbethEnGpio() { return readSysfs(USBETHEN_PATH); }
    static public int setUsbethEnGpio(String cfg) { return writeSysfs(USBETHEN_PATH, cfg); }

    /**
     * The display configuration and the MAC address path below sit under the same I2C device
     * directory.
     */
    static private final String DISP_PATH = "/sys/devices/ff160000.i2c/i2c-4/4-0050/eeprom";
    static public String getDispCfg() { return readSysfs(DISP_PATH); }
    static public int setDispCfg(String cfg) { return writeSysfs(DISP_PATH, cfg); }

    static private final String MAC_PATH = "/sys/devices/ff160000.i2c/i2c-4/4-0050/mac";
    static public String getMac() { return readSysfs(MAC_PATH); }
    static public int setMac(String mac) { return writeSysfs(MAC_PATH,mac); }

    private Custom() { /* cannot be instantiated */ }
    /**
     * Both natives take a full path, and every public accessor in the class routes through one of
     * them.
     */
    private static native String readSysfs(String path);
    private static native int writeSysfs(String path, String buf);
}
