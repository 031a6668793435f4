/*
 * Switches the fill light through one shared instance: turnOn and turnOff pass a FillLightSwitch
 * to applySwitch, which sends McuCommands.setMode with mode byte 1 or 0.
 */
package com.rensanex.vdp.mcu.fill_light;

import com.rensanex.vdp.mcu.ProtocolBase;
import com.rensanex.vdp.mcu.protocol.McuCommands;

/**
 * Controller responsible for configuring the fill light.
 */
public class FillLightController extends ProtocolBase<Object> {
    private static FillLightController instance;

    /**
     * Creates the single instance on the first call, and every later call returns that same
     * object.
     */
    public static FillLightController getInstance() {
        if (instance == null) {
            instance = new FillLightController();
        }
        return instance;
    }

    /**
     * An enum constant without a case falls to default, and no command is sent for it.
     */
    private void applySwitch(FillLightSwitch fillLightSwitch) {
        switch (fillLightSwitch) {
            case OPEN:
                // turn on the fill light (mode=1)
                McuCommands.setMode((byte) 1);
                break;
            case CLOSE:
                // turn off the fill light (mode=0)
                McuCommands.setMode((byte) 0);
                break;
            default:
                break;
        }
    }

    public void turnOn() {
        applySwitch(FillLightSwitch.OPEN);
    }

    public void turnOff() {
        applySwitch(FillLightSwitch.CLOSE);
    }
}
