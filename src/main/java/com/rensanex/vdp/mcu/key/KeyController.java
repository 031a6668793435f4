/*
 * Turns MCU key frames into Android key presses. FrameAnalyzer passes type 3 frames to
 * handleFrame, which unpacks the payload into a KeyMessage. handleKey then injects a key event
 * only for subtype 1 with repeat 0.
 */
package com.rensanex.vdp.mcu.key;

import android.app.Instrumentation;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.vdp.mcu.ProtocolBase;
import com.rensanex.vdp.mcu.message.Frame;
import com.rensanex.vdp.mcu.message.KeyMessage;

public class KeyController extends ProtocolBase<KeyMessage> {
    private static KeyController instance;

    public static KeyController getInstance() {
        if (instance == null) {
            instance = new KeyController();
        }
        return instance;
    }

    private KeyController() {
    }

    /**
     * Any value other than 1 is dropped silently. With value 1, a repeat other than 0 is logged
     * and dropped. Example: key 12 with repeat 0 injects key code 512.
     */
    public void handleKey(KeyMessage keyMessage) {
        if (keyMessage.getValue() == 1) {
            Logger2.debug("KEY:", String.valueOf(keyMessage.getKey()));
            switch (keyMessage.getRepeat()) {
                case 0:
                    // MCU key numbers are offset by 500 to form the injected key code
                    pressKey(keyMessage.getKey() + 500);
                    break;
            }
        }
    }

    public void handleFrame(Frame frame) {
        // The payload needs at least three bytes; a shorter one throws, and FrameAnalyzer catches
        // it.
        byte[] payload = frame.getPayload();
        KeyMessage keyMessage = new KeyMessage(payload[0]);// key
        keyMessage.setValue(frame.getSubtype());// value
        keyMessage.setRepeat(payload[1]);//repeat
        keyMessage.setState(payload[2]);//state
        handleKey(keyMessage);
    }

    private void pressKey(int keycode) {
        new Instrumentation().sendKeyDownUpSync(keycode);
    }
}
