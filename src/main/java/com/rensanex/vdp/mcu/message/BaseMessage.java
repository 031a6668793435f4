/*
 * Common base class; the controllers here fill its value with the frame subtype.
 */
package com.rensanex.vdp.mcu.message;

public class BaseMessage {
    protected int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
