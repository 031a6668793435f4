/*
 * Gives each subclass its own looper thread: the constructor starts a thread that prepares a
 * Looper, builds a Handler bound to it and loops. Each message sent through getHandler's result
 * then reaches dispatchMessage on that thread, in order. A latch released once the handler exists
 * lets getHandler block instead of returning null.
 */
package com.rensanex.general.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

public abstract class MessageHandlerThread {


    private volatile Handler handler;
    private final CountDownLatch ready = new CountDownLatch(1);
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
            ready.countDown();
            Looper.loop();
        }
    });

    /**
     * Blocks until the new thread has run Looper.prepare and assigned the handler, so a call
     * right after construction never sees null.
     */
    public Handler getHandler() {
        boolean interrupted = false;
        while (true) {
            try {
                ready.await();
                break;
            } catch (InterruptedException e) {
                // An interrupt does not end the wait; it is remembered, and the flag is restored
                // once the latch opens.
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    public MessageHandlerThread() {
        thread.start();
    }

    protected abstract void dispatchMessage(Message msg);
}
