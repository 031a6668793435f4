/*
 * Stand-in for com.geek.thread.ThreadPriority (GeekThread pool library): the priority a GeekThread
 * asks for.
 */
package com.geek.thread;

public enum ThreadPriority {
    NORMAL(Thread.NORM_PRIORITY);

    private final int priority;

    ThreadPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
