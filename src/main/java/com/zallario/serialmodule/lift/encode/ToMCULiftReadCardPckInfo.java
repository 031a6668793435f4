/*
 * Builds a 0x35-type command with sub-code 0x23, followed by the packet number written at offset 1
 * by ByteUtil.putShort. The number is also kept in pckNums, and no lift address is set.
 */
package com.zallario.serialmodule.lift.encode;

import com.zallario.serialmodule.lift.McuLiftBaseCmd;

import lz.protocol.util.ByteUtil;

//比对卡总包数
public class ToMCULiftReadCardPckInfo extends McuLiftBaseCmd {
    public ToMCULiftReadCardPckInfo(short pckNums) {
        this.pckNums = pckNums;
        setmType((byte) 0x35);
        byte[] h =new byte[3];
        h[0] = 0x23;
        ByteUtil.putShort(h,pckNums,1);
        setmData(h);
    }
    short pckNums;
}
