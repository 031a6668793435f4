/*
 * Builds the call-state event that the call controllers post, pairing an event with a reason and
 * formatting a label once at construction. Both label tables are indexed by enum ordinal, with the
 * event index clamped to the last label. The accessors expose the enums and label. Changing the
 * event or reason later leaves the label unchanged.
 */
package com.zallario.opendoormodule.sip;

public class FromSipCallState {
    /**
     * Position must match CallEvent order; ordinals 0 to 4 have their own text.
     */
    public static final String[] CallEventStr = {"初始化状态", " 来电中", "接通", "断开", "呼叫中", "未知的电话状态事件"};
    /**
     * One entry per CallReason ordinal 0 to 7; adding a reason without a text here makes the
     * constructor throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] CallReasonStr = {"无原因", "失败", "不可用", "拒接", "时间超时", "忙", "找不到", "未知的电话状态原因"};
    CallEvent mCallEvent;
    CallReason mCallReason;
    String stateInfo;

    /**
     * Null arguments throw NullPointerException at ordinal().
     */
    public FromSipCallState(CallEvent state, CallReason reason) {
        this.mCallEvent = state;
        this.mCallReason = reason;
        // events without a label of their own fall back to the last (unknown) entry
        int eventIndex = Math.min(mCallEvent.ordinal(), CallEventStr.length - 1);
        // Example: DISCONNECTED (ordinal 3) with NULL (ordinal 0) gives "断开 无原因"; RINGING (5) and
        // ZMT_CALL_UNKNOW (6, clamped to 5) both get "未知的电话状态事件".
        this.stateInfo = CallEventStr[eventIndex] + " " + CallReasonStr[mCallReason.ordinal()];
    }

    public FromSipCallState.CallEvent getmCallEvent() {
        return mCallEvent;
    }

    /**
     * stateInfo is not rebuilt here.
     */
    public void setmCallEvent(FromSipCallState.CallEvent mCallEvent) {
        this.mCallEvent = mCallEvent;
    }

    public FromSipCallState.CallReason getmCallReason() {
        return mCallReason;
    }

    public void setmCallReason(FromSipCallState.CallReason mCallReason) {
        this.mCallReason = mCallReason;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }

    @Override
    public String toString() {
        return "FromSipCallState{" +
                "mCallEvent=" + mCallEvent +
                ", mCallReason=" + mCallReason +
                ", stateInfo='" + stateInfo + '\'' +
                '}';
    }

    public enum CallReason {
        ZMT_CALLREASON_NULL,                /*   0 */
        ZMT_CALLREASON_FAILED,                /*   1 */
        ZMT_CALLREASON_UNAVAILABLE,            /*   2 */
        ZMT_CALLREASON_DECLINE,                /*   3 */
        ZMT_CALLREASON_TIMEOUT,                /*   4 */
        ZMT_CALLREASON_BUSY,                    /*   5 */
        ZMT_CALLREASON_NOTFOUND,                /*   6 */
        ZMT_CALLREASON_UNKNOW,
    }

    public enum CallEvent {
        ZMT_CALLEVENT_NULL,
        ZMT_CALLEVENT_INCOMING,
        ZMT_CALLEVENT_CONNECTED,
        ZMT_CALLEVENT_DISCONNECTED,
        ZMT_CALLEVENT_CALLING,
        ZMT_CALLEVENT_RINGING,
        ZMT_CALL_UNKNOW

    }
}
