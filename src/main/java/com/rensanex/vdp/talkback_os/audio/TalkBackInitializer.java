/*
 * Singleton that sets up the voice path on init. It starts the FM1188 driver with the device name
 * and pins read from HardwareConfig, then applies the FM1188 config set. Finally it registers a
 * PowerAmplifierCallback with AudioEngine, so amplifier open and close events reach the amplifier
 * switch and the FM1188 output.
 */
package com.rensanex.vdp.talkback_os.audio;

import android.content.Context;

import com.rensanex.general.audio.AudioEngine;
import com.rensanex.vdp.fm1188.Fm1188Driver;
import com.rensanex.vdp.talkback_os.hardware.HardwareConfig;

/**
 *
 * 语音通信初始化
 */
public class TalkBackInitializer {

    private final String TAG = TalkBackInitializer.class.getSimpleName();

    private Context context = null;

    private static TalkBackInitializer instance;

    public static TalkBackInitializer getInstance() {
        synchronized (TalkBackInitializer.class) {
            if (instance == null)
                instance = new TalkBackInitializer();
            return instance;
        }
    }


    private TalkBackInitializer() {

    }

    public void init(Context context) {
        this.context = context;

        //FM1188初始化
        Fm1188Driver.getInstance().init(this.context,
                HardwareConfig.getInstance().findValue(context, "FM1188_DeviceName"),
                HardwareConfig.getInstance().findIntValue(context, "FM1188_ResetPin"),
                HardwareConfig.getInstance().findIntValue(context, "FM1188_PowerDownPin"),
                HardwareConfig.getInstance().findIntValue(context, "FM1188_PowerEnablePin"));
        // Applied after init, so the driver already has its device name and pins when the configs
        // arrive.
        Fm1188Driver.getInstance().setConfigs(HardwareConfig.getInstance().getFm1188Config(context));
        AudioEngine.getInstance().setListener(new PowerAmplifierCallback());
    }
}
