/*
 * Decodes a hex floor string into bytes and sends them as the payload of a 0x22-type command, the
 * same type ToMCUCallLift uses. When the floor is empty, no payload is set.
 */
package com.zallario.serialmodule.lift.encode;

import android.text.TextUtils;

import com.zallario.serialmodule.lift.McuLiftBaseCmd;

import lz.protocol.util.ByteUtil;

//控制梯控开门
public class ToMCUOpenDoorCallLift extends McuLiftBaseCmd {
    public ToMCUOpenDoorCallLift(String floor) {
        this.floor = floor;
        setmType((byte) 0x22);
        if (!TextUtils.isEmpty(floor)) {
            byte[] floorData = ByteUtil.hexStrToBytes(floor);
            setmData(floorData);
        }
    }
    String floor;
}
