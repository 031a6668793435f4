/*
 * Gives McuWriteHandler its own Looper thread; getHandler returns null until run has created the
 * handler.
 */
package com.rensanex.vdp.mcu.protocol;

import android.os.Looper;

/**
 * mcu写线程
 */
public class McuWriteThread extends Thread {
    private McuWriteHandler handler;

    public McuWriteHandler getHandler() {
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new McuWriteHandler();
        Looper.loop();
    }
}
