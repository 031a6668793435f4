package com.rensanex.vdp.mcu.message;

/**
 * Key event message reported by the MCU.
 */
public class KeyMessage extends BaseMessage {
    // Key action reported by the device.
    private int state;
    // Key value associated with this event.
    private int key;
    // Repeat flag of this event.
    private int repeat;

    /**
     * Only the key is fixed here. The parser sets value, repeat and state afterwards.
     */
    public KeyMessage(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * State is stored, but this class has no getter for it.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }
}
