/*
 * Wraps ready-made card data in a 0x35-type sync command for one lift address. The payload is
 * sub-code 0x21, the packet number written at offset 1 by LzUtil.putShort, and then the card
 * bytes.
 */
package com.zallario.serialmodule.lift.encode;

import com.lz.base.utils.LzUtil;
import com.zallario.serialmodule.lift.McuLiftSyncBaseCmd;

//梯控单包协议
public class ToMCULiftSingleCardReset extends McuLiftSyncBaseCmd {
    public ToMCULiftSingleCardReset(short pckNums, byte[] cardData,String liftAddr) {
        this.pckNums = pckNums;
        setmType((byte) 0x35);
        setLiftAddr(LzUtil.str2Bcd(liftAddr)[0]);
        // With three 44-byte records the payload is 135 bytes, the same layout LiftSingleCardReset
        // builds. Null card data sends only the 3-byte header.
        byte[] h = new byte[3+((cardData == null)?0:cardData.length)];
        h[0] = 0x21;
        LzUtil.putShort(h,pckNums,1);
        if(cardData != null) {
            System.arraycopy(cardData, 0, h, 3, cardData.length);
        }
        setmData(h);
    }
    short pckNums;
}
