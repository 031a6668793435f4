/*
 * Builds a fixed 0x35-type command whose one-byte payload is sub-code 0x09. It sets no lift
 * address and no packet number.
 */
package com.zallario.serialmodule.lift.encode;

import com.zallario.serialmodule.lift.McuLiftBaseCmd;

public class ToMCULiftAllFloorUp extends McuLiftBaseCmd {
    public ToMCULiftAllFloorUp(){
        setmType((byte) 0x35);
        byte[] h = new byte[1];
        h[0] = 0x09;
        setmData(h);
    }
}
