/*
 * Builds a 0x35-type sync command for one lift address. Its 3-byte payload is sub-code 0x20
 * followed by the packet number.
 */
package com.zallario.serialmodule.lift.encode;

import com.lz.base.utils.LzUtil;
import com.zallario.serialmodule.lift.McuLiftSyncBaseCmd;

import lz.protocol.util.ByteUtil;

public class ToMCULiftAllCardReset extends McuLiftSyncBaseCmd {

    public ToMCULiftAllCardReset(short pckNums,String liftAddr) {

        setmType((byte) 0x35);
        setLiftAddr(LzUtil.str2Bcd(liftAddr)[0]);
        byte[] h = new byte[3];
        h[0] = 0x20;
        ByteUtil.putShort(h,pckNums,1);
        // These two lines overwrite whatever putShort wrote, so the packet number always ends up
        // high byte first. For example, 300 becomes 0x01, 0x2C.
        h[1] = (byte)(pckNums>>8);
        h[2] = (byte)(pckNums>>0);
        setmData(h);

    }
}
