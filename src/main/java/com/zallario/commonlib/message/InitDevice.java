/*
 * Holds an int type, fixed by the constructor with no setter; INIT = 1 and RESET = 2 name its
 * values.
 */
package com.zallario.commonlib.message;

public class InitDevice {
    private int type;
    public static final int INIT = 1, RESET = 2;

    public InitDevice(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
