/*
 * Relays AudioEngine amplifier events to hardware in mirrored order: opening turns the amplifier
 * on through AudioControl before setting FM1188 output one off, and closing sets output one on
 * before turning the amplifier off.
 */
package com.rensanex.vdp.talkback_os.audio;

import com.rensanex.general.audio.PaStateListener;
import com.rensanex.vdp.fm1188.Fm1188Driver;
import com.rensanex.vdp.mcu.audio_control.AudioControl;
import com.rensanex.vdp.mcu.audio_control.PowerAmplifierSwitch;

/**
 *
 * 功放切换
 */
public class PowerAmplifierCallback implements PaStateListener {
    @Override
    public void onPaOpen() {
        AudioControl.getInstance().setPowerAmplifier(PowerAmplifierSwitch.OPEN);
        Fm1188Driver.getInstance().setOutputOne(false);
    }

    @Override
    public void onPaClose() {
        Fm1188Driver.getInstance().setOutputOne(true);
        AudioControl.getInstance().setPowerAmplifier(PowerAmplifierSwitch.CLOSE);
    }
}
