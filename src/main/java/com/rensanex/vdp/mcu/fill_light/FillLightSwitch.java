/*
 * The two fill light states, which FillLightController turns into setMode bytes 1 and 0.
 */
package com.rensanex.vdp.mcu.fill_light;

public enum FillLightSwitch {
    OPEN,CLOSE;
}
