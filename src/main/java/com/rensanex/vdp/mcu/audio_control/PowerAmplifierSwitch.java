/*
 * Two-valued switch setting with OPEN and CLOSE states.
 */
package com.rensanex.vdp.mcu.audio_control;

public enum PowerAmplifierSwitch
{
    OPEN,CLOSE

}
