package org.ixvovo.rtcsua;

import android.content.Context;

/**
 * Holds the service that hosts the native SIP stack, whose partial wake lock keeps the stack's
 * timers running. Only one wrapper is active; each create replaces it.
 */
public class TimerWrapper {
    /**
     * Replaced by every create. Only the latest wrapper is reachable here.
     */
    public static TimerWrapper timer_wrapper;
    public Context context;

    public TimerWrapper(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given context as it is.
     */
    public static void create(Context context) {
        timer_wrapper = new TimerWrapper(context);
    }
}
