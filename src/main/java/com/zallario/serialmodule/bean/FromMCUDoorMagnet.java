/*
 * Reads the door state from the first payload byte. getDoorState is true only for OPEN (0x01), so
 * CLOSE or any other value reports false.
 */
package com.zallario.serialmodule.bean;

public class FromMCUDoorMagnet extends BaseCmd {
    public static final byte OPEN = 0X01;
    public static final byte CLOSE = 0x02;
    private byte doorState;

    public FromMCUDoorMagnet(byte[] bytes) {
        super(bytes);
        setDoorState(mData[0]);
    }

    public boolean getDoorState() {
        return doorState == OPEN;
    }

    public void setDoorState(byte doorState) {
        this.doorState = doorState;
    }
}
