/*
 * Decodes a hex floor string into bytes and sends them as the payload of a 0x22-type command. When
 * the floor is empty, no payload is set.
 */
package com.zallario.serialmodule.lift.encode;

import android.text.TextUtils;

import com.zallario.serialmodule.lift.McuLiftBaseCmd;

import lz.protocol.util.ByteUtil;

public class ToMCUCallLift extends McuLiftBaseCmd {

    String floor;

    public ToMCUCallLift(String floor) {
        this.floor = floor;
        setmType((byte) 0x22);
        if (!TextUtils.isEmpty(floor)) {
            setmData(ByteUtil.hexStrToBytes(floor));
        }

    }
}
