package com.rensanex.vdp.mcu.led;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.vdp.mcu.ProtocolBase;
import com.rensanex.vdp.mcu.message.Frame;

/**
 * Type 4 frames from the MCU: the state of an output switched by McuCommands.turnOn/turnOff.
 * The payload is output number, then 1 for on or 0 for off.
 */
public class LedControl extends ProtocolBase<Frame> {
    private static LedControl instance;
    private String tag = LedControl.class.getSimpleName();

    /**
     * Created on the first call and reused after that.
     */
    public static LedControl getInstance() {
        if (instance == null) {
            instance = new LedControl();
        }
        return instance;
    }

    private LedControl() {
    }

    public void onFrame(Frame frame) {
        byte[] payload = frame.getPayload();
        // The output number is masked to read as unsigned. The state prints as 1 or 0. A payload
        // shorter than two bytes throws.
        Logger2.info(tag, "led:" + (payload[0] & 0xff) + "--->state:" + payload[1]);
    }
}
