/*
 * Builds a fixed 0x35-type command carrying only sub-code 0x22. It has no packet number and no
 * lift address.
 */
package com.zallario.serialmodule.lift.encode;

import com.zallario.serialmodule.lift.McuLiftBaseCmd;

public class ToMCULiftReadCardSinglePckInfo extends McuLiftBaseCmd {
    public ToMCULiftReadCardSinglePckInfo() {
        setmType((byte) 0x35);
        byte[] h =new byte[1];
        h[0] = 0x22;
        setmData(h);
    }
}
