/*
 * Stand-in for com.geek.thread.task.GeekThread (GeekThread pool library): a task (callers override
 * run) that GeekThreadManager runs on its pool, at the given priority.
 */
package com.geek.thread.task;

import com.geek.thread.ThreadPriority;

public class GeekThread extends Thread {
    private final ThreadPriority threadPriority;

    public GeekThread(ThreadPriority threadPriority) {
        this.threadPriority = threadPriority;
    }

    public ThreadPriority getThreadPriority() {
        return threadPriority;
    }
}
