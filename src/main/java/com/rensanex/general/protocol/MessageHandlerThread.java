package com.rensanex.general.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Each instance starts its own looper thread in the constructor, and dispatchMessage runs on that
 * thread.
 */
public abstract class MessageHandlerThread {


    private Handler handler;
    private Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    MessageHandlerThread.this.dispatchMessage(msg);
                }
            };
            Looper.loop();
        }
    });

    /**
     * Stays null until the new thread has run Looper.prepare and assigned the handler, so a call
     * right after construction can see null.
     */
    public Handler getHandler() {
        return handler;
    }

    public MessageHandlerThread() {
        thread.start();
    }

    protected abstract void dispatchMessage(Message msg);
}
