/*
 * Builds a call-state event from an event kind and a reason, and formats a readable label once at
 * construction from two label tables indexed by enum ordinal. The event index is clamped to the
 * last label. The reason ordinal is used directly, so CallReason must never gain more values than
 * CallReasonStr has entries. The accessors expose both enums and the label. Changing the event or
 * reason afterwards leaves stateInfo as it was.
 */
package com.zallario.opendoormodule.gvs.event;

public class FromGvsCallState {
    /**
     * Entries line up with CallEvent by position; inserting or reordering enum constants shifts
     * which text each event gets.
     */
    public static final String[] CallEventStr = {"初始化状态", " 来电中", "接通", "断开", "呼叫中", "未知的电话状态事件"};
    /**
     * Eight entries, one per CallReason ordinal 0 to 7, so every reason has its own text.
     */
    public static final String[] CallReasonStr = {"无原因", "失败", "不可用", "拒接", "时间超时", "忙", "找不到", "未知的电话状态原因"};
    CallEvent mCallEvent;
    CallReason mCallReason;
    String stateInfo;

    /**
     * A null state or reason throws NullPointerException at the ordinal() call.
     */
    public FromGvsCallState(CallEvent state, CallReason reason) {
        this.mCallEvent = state;
        this.mCallReason = reason;
        // events without a label of their own fall back to the last (unknown) entry
        int eventIndex = Math.min(mCallEvent.ordinal(), CallEventStr.length - 1);
        // Example: ZMT_CALLEVENT_CONNECTED (ordinal 2) with ZMT_CALLREASON_TIMEOUT (ordinal 4)
        // gives "接通 时间超时"; ZMT_CALL_UNKNOW (ordinal 6) is clamped to index 5.
        this.stateInfo = CallEventStr[eventIndex] + " " + CallReasonStr[mCallReason.ordinal()];
    }

    public FromGvsCallState.CallEvent getmCallEvent() {
        return mCallEvent;
    }

    /**
     * Does not rebuild stateInfo; call setStateInfo as well if the label must follow.
     */
    public void setmCallEvent(FromGvsCallState.CallEvent mCallEvent) {
        this.mCallEvent = mCallEvent;
    }

    public FromGvsCallState.CallReason getmCallReason() {
        return mCallReason;
    }

    public void setmCallReason(FromGvsCallState.CallReason mCallReason) {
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

    public enum CallEvent {
        ZMT_CALLEVENT_NULL,
        ZMT_CALLEVENT_INCOMING,
        ZMT_CALLEVENT_CONNECTED,
        ZMT_CALLEVENT_DISCONNECTED,
        ZMT_CAllEVENT_HANDUP_TIMEOUT, /** 挂断超时 */
        ZMT_CALLEVENT_CALLING, /** 呼叫中 */

        ZMT_CALL_UNKNOW

    }

    public enum CallReason {
        ZMT_CALLREASON_NULL,		    /*   0 */
        ZMT_CALLREASON_FAILED,		/*   1 */
        ZMT_CALLREASON_UNAVAILABLE,	/*   2 */
        ZMT_CALLREASON_DECLINE,		/*   3 */
        ZMT_CALLREASON_TIMEOUT,		/*   4 */
        ZMT_CALLREASON_BUSY,			/*   5 */
        ZMT_CALLREASON_NOTFOUND,		/*   6 */
        ZMT_CALLREASON_UNKNOW,
    }
}
