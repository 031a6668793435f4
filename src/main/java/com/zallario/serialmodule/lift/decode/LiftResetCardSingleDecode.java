/*
 * Decodes a lift reply frame by passing the raw bytes to the base command and keeping payload byte
 * 0 as special. A null or empty payload leaves special at 0, and doCmd does nothing.
 */
package com.zallario.serialmodule.lift.decode;

import com.zallario.serialmodule.lift.LiftBTBaseCmd;

public class LiftResetCardSingleDecode extends LiftBTBaseCmd {

    public LiftResetCardSingleDecode(byte[] b) {
        super(b);
        byte[] data = getmData();
        if (null != data && data.length > 0) {
            special = data[0];
        }
    }

    private int special;

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;

    }

    @Override
    public void doCmd() {

    }
}
