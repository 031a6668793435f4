package com.rensanex.vdp.mcu.system;

import android.content.Context;
import android.os.PowerManager;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.vdp.mcu.McuService;

/**
 * 系统控制. Uses the context McuService was initialised with.
 */
public class SystemControl {
    private static SystemControl instance;
    private String tag = SystemControl.class.getSimpleName();

    public static SystemControl getInstance() {
        if (instance == null) {
            instance = new SystemControl();
        }
        return instance;
    }

    private SystemControl() {
    }

    /**
     * Needs McuService.context to be set first. PowerManager.reboot also needs the REBOOT
     * permission; a null reason is allowed.
     */
    public void reboot() {
        Logger2.info(tag, "reboot...");
        ((PowerManager) McuService.context.getSystemService(Context.POWER_SERVICE)).reboot(null);
    }
}
