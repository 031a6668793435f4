package com.rensanex.vdp.talkback_os.mac;

import android.content.Context;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.vdp.mcu.message.MacMessage;
import com.rensanex.vdp.mcu.mac.MacController;
import com.rensanex.www.systemservera.ConfigEntry;
import com.rensanex.www.systemservera.SystemServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the "mac" setting equal to the MAC reported by the MCU. MAC_BURN_FLAG is "1" when a MAC is
 * burned and "0" when none is.
 */
public class MacBurnManager {

    private static MacBurnManager instance;
    private static final String tag = MacBurnManager.class.getSimpleName();
    private SystemServerManager settings;
    /**
     * The entry starts at "0" and enabled, until the first MCU report.
     */
    private ConfigEntry macFlag = new ConfigEntry("MAC_BURN_FLAG",
            "0", true);

    /**
     * The flag entry is added before subscribing, so the handler always finds MAC_BURN_FLAG.
     */
    public MacBurnManager(Context context) {
        settings = SystemServerManager.getInstance(context);
        saveBurnFlag();
        EventBus.getDefault().register(this);
        MacController.getInstance();
        settings.logAllSettings();
    }

    private void saveBurnFlag() {
        settings.addSettingItem(macFlag);
    }

    public static MacBurnManager getInstance(Context context) {
        synchronized (MacBurnManager.class) {
            if (instance == null) {
                instance = new MacBurnManager(context);
            }
        }
        return instance;
    }

    public boolean saveSetting(String k, String v) {
        return settings.setSetting(k, v);
    }

    /**
     * EventBus BACKGROUND delivery, so this never runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMoonEvent(MacMessage event) {
        String captureMac = event.getMac();
        Logger2.debug(tag, "MCU Return Mac:" + captureMac + "  Current Mac:" + settings.getSetting("mac"));
        // An all-FF address means no MAC has been burned into the MCU
        if (!captureMac.equals("FF:FF:FF:FF:FF:FF")) {
            // A setting is written only when its stored value differs.
            if (!settings.getSetting("MAC_BURN_FLAG").equals("1"))
                settings.setSetting("MAC_BURN_FLAG", "1");
            // The comparison is exact and case-sensitive. The Ethernet config is reapplied only
            // when the text changes.
            if (!settings.getSetting("mac").equals(captureMac)) {
                Logger2.warn(tag, "apply new mac...");
                settings.setSetting("mac", captureMac);
                settings.applyEthernetConfig();
            }
        } else {
            Logger2.warn(tag, "Device do not burn mac!");
            if (!settings.getSetting("MAC_BURN_FLAG").equals("0")) {
                settings.setSetting("MAC_BURN_FLAG", "0");
            }
        }
    }

}
