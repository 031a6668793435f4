/*
 * Stand-in for com.geek.thread.ThreadType (GeekThread pool library): which pool runs a GeekThread.
 */
package com.geek.thread;

public enum ThreadType {
    NORMAL_THREAD
}
