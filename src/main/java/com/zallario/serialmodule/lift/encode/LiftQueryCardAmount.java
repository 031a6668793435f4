/*
 * Builds a command with type 0x35, the lift address taken from the first BCD byte of addr, and a
 * single payload byte 0x46; nothing else is set.
 */
package com.zallario.serialmodule.lift.encode;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.serialmodule.lift.McuLiftSyncBaseCmd;

public class LiftQueryCardAmount extends McuLiftSyncBaseCmd {
    private static final String TAG = "LiftQueryCardAmount";

    public LiftQueryCardAmount(String addr) {
        LogUtil.i(TAG, "LiftQueryCardAmount>>");
        setmType((byte) 0x35);
        byte addrs = LzUtil.str2Bcd(addr)[0];
        setLiftAddr(addrs);
        byte[] date = new byte[1];
        date[0] = 0x46;
        setmData(date);
    }
}
