/*
 * Passes each message's byte array, whole and from offset 0, to McuService's callback through
 * onReceive.
 */
package com.rensanex.vdp.mcu.protocol;

import android.os.Handler;
import android.os.Message;

import com.rensanex.vdp.mcu.McuService;

public class McuWriteHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        byte[] data = (byte[]) msg.obj;
        McuService.getInstance().getCallback().onReceive(data,0,data.length);
    }
}
