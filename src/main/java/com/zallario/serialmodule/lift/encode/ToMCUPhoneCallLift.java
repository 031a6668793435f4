/*
 * Decodes a hex floor string into bytes and sends them as the payload of a 0x25-type command. When
 * the floor is null or empty, no payload is set.
 */
package com.zallario.serialmodule.lift.encode;

import android.text.TextUtils;

import com.zallario.serialmodule.lift.McuLiftBaseCmd;

import lz.protocol.util.ByteUtil;

public class ToMCUPhoneCallLift extends McuLiftBaseCmd {
    public ToMCUPhoneCallLift(String floor) {
        this.floor = floor;
        setmType((byte) 0x25);
        if (!TextUtils.isEmpty(floor)) {
            byte[] floorData = ByteUtil.hexStrToBytes(floor);
            setmData(floorData);
        }
    }
    String floor;
}
