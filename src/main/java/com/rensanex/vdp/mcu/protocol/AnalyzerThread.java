/*
 * Gives FrameAnalyzer its own Looper thread; getHandler returns null until run has created the
 * handler.
 */
package com.rensanex.vdp.mcu.protocol;

import android.os.Looper;

public class AnalyzerThread extends Thread {
    private FrameAnalyzer handler;

    public FrameAnalyzer getHandler() {
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new FrameAnalyzer();
        Looper.loop();
    }
}
