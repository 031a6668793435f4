/*
 * Wraps one int status code; the six constants name the codes 0 to 5 that callers pass in.
 */
package com.zallario.opendoormodule.gvs.event;

public class ToGvsEvent {

    private int status;
    /** 监  视*/
    public static final int GVS_MONITOR = 0x0;
    /** 振  铃*/
    public static final int GVS_RING = 0x1;
    /** 对  讲*/
    public static final int GVS_TALK = 0x2;
    /** 挂  断*/
    public static final int GVS_HANDUP = 0x3;
    /** 开  锁*/
    public static final int GVS_UNLOCK = 0x4;
    /** 休  眠*/
    public static final int GVS_SUSPEND = 0x5;

    /**
     * An empty marker annotation with no members; it documents the expected codes but enforces
     * nothing, and setStatus accepts any int.
     */
    public @interface GvsStatus{}

    public ToGvsEvent(@GvsStatus int mStatus) {
        this.status = mStatus;
    }

    @GvsStatus
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
