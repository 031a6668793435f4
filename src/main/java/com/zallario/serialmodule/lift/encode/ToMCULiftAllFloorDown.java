/*
 * Builds a 0x35-type sync command for one lift address, with sub-code 0x0b and the packet number
 * stored high byte first. The packet number is also kept in the pckNums field.
 */
package com.zallario.serialmodule.lift.encode;

import com.lz.base.utils.LzUtil;
import com.zallario.serialmodule.lift.McuLiftSyncBaseCmd;

public class ToMCULiftAllFloorDown extends McuLiftSyncBaseCmd {
    public ToMCULiftAllFloorDown(short pckNums, String liftAddr) {
        this.pckNums = pckNums;
        setLiftAddr(LzUtil.str2Bcd(liftAddr)[0]);
        setmType((byte) 0x35);
        byte[] h = new byte[3];
        h[0] = 0x0b;
        // For example, a packet number of 258 becomes the bytes 0x01, 0x02.
        h[1] = (byte)(this.pckNums>>8);
        h[2] = (byte)(this.pckNums>>0);
        setmData(h);
    }
    short pckNums;
}
