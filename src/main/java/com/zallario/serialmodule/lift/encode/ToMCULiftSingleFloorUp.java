/*
 * Builds a 0x35-type command with sub-code 0x0A and the packet number written at offset 1 by
 * ByteUtil.putShort. The number is also kept in pckNums, and no lift address is set.
 */
package com.zallario.serialmodule.lift.encode;

import com.zallario.serialmodule.lift.McuLiftBaseCmd;

import lz.protocol.util.ByteUtil;

public class ToMCULiftSingleFloorUp extends McuLiftBaseCmd {
    public ToMCULiftSingleFloorUp(short pckNums) {
        this.pckNums = pckNums;
        setmType((byte) 0x35);
        byte[] h =new byte[3];
        h[0] = 0x0A;
        ByteUtil.putShort(h,pckNums,1);
        setmData(h);
    }
    short pckNums;
}
