package com.rensanex.vdp.mcu.audio_control;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.vdp.mcu.ProtocolBase;

/**
 * 功放控制. McuCommands has no amplifier frame, so the switch is only logged.
 */
public class AudioControl extends ProtocolBase<Object> {
    private static AudioControl instance;
    private String tag = AudioControl.class.getSimpleName();

    /**
     * Created on the first call and reused after that. The constructor is private.
     */
    public static AudioControl getInstance() {
        if (instance == null) {
            instance = new AudioControl();
        }
        return instance;
    }

    private AudioControl() {
    }

    public void setPowerAmplifier(PowerAmplifierSwitch powerAmplifierSwitch) {
        // Only logs the switch; no frame is sent to the MCU.
        Logger2.debug(tag, "power amplifier-->" + powerAmplifierSwitch);
    }
}
