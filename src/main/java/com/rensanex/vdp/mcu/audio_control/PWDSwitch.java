/*
 * Two-valued switch setting with GOIN and GOOUT states.
 */
package com.rensanex.vdp.mcu.audio_control;

public enum PWDSwitch
{
    GOIN, GOOUT,
}
