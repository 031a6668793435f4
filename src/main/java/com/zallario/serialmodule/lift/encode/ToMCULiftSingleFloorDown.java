/*
 * Builds a 0x35-type sync command for one lift address. The payload is sub-code 0x0D, the packet
 * number written at offset 1 by LzUtil.putShort, and then the floor data copied from offset 3.
 * Null floor data produces just the 3-byte header.
 */
package com.zallario.serialmodule.lift.encode;

import com.lz.base.utils.LzUtil;
import com.zallario.serialmodule.lift.McuLiftSyncBaseCmd;

public class ToMCULiftSingleFloorDown extends McuLiftSyncBaseCmd {
    public ToMCULiftSingleFloorDown(short pckNums, byte[] floorData,String liftAddr) {

        setmType((byte) 0x35);
        setLiftAddr(LzUtil.str2Bcd(liftAddr)[0]);
        byte[] h = new byte[3+((floorData == null)?0:floorData.length)];
        h[0] = 0x0D;
        LzUtil.putShort(h,pckNums,1);
        if(floorData != null) {
            System.arraycopy(floorData, 0, h, 3, floorData.length);
        }
        setmData(h);
    }
}
