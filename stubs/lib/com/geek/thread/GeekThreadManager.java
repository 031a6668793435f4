/*
 * Stand-in for com.geek.thread.GeekThreadManager (GeekThread pool library): runs each GeekThread's
 * run() on a pool thread set to the GeekThread's priority.
 */
package com.geek.thread;

import com.geek.thread.task.GeekThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GeekThreadManager {
    private static final GeekThreadManager INSTANCE = new GeekThreadManager();
    private final ExecutorService normalPool = Executors.newCachedThreadPool();

    private GeekThreadManager() {
    }

    public static GeekThreadManager getInstance() {
        return INSTANCE;
    }

    public void execute(final GeekThread geekThread, ThreadType threadType) {
        normalPool.execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setPriority(geekThread.getThreadPriority().getPriority());
                geekThread.run();
            }
        });
    }
}
