/*
 * Stand-in for the SIP/RTC stack libixvovo behind org.ixvovo.rtcsua.RtcFunctionWrapper. Accounts
 * added, calls made, messages and DTMF digits sent are remembered here; registering succeeds, a call
 * made or answered goes through, and what the far end does (rings, answers, hangs up, sends DTMF or
 * a SIP MESSAGE, calls in) comes from the start or a test. Like the native stack, it reports states
 * through the static callbacks of org.ixvovo.rtcsua.RtcCallbackWrapper on a thread of its own.
 */
package lz.host.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ixvovo.rtcsua.CallConfig;
import org.ixvovo.rtcsua.CallConstants.RTCAccountRegisterState;
import org.ixvovo.rtcsua.CallConstants.RTCCallReason;
import org.ixvovo.rtcsua.CallConstants.RTCCallState;
import org.ixvovo.rtcsua.CalledParty;
import org.ixvovo.rtcsua.RtcAccount;
import org.ixvovo.rtcsua.RtcCallbackWrapper;
import org.ixvovo.rtcsua.RtcFunctionWrapper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RtcFunctionWrapper.class)
public class Sip {
    public static final List<RtcAccount> accounts = Collections.synchronizedList(new ArrayList<>());
    /** Remote URLs or numbers called, in order. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** {to, content} of each SIP MESSAGE sent. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<>());
    public static final List<Integer> dtmfSent = Collections.synchronizedList(new ArrayList<>());
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rtc callbacks");
        thread.setDaemon(true);
        return thread;
    });
    private static int lastCallId;
    /** The call in progress, -1 when none. */
    private static volatile int callId = -1;

    @Implementation
    protected int rtc_add_account(RtcAccount account) {
        accounts.add(account);
        CALLBACKS.execute(() -> RtcCallbackWrapper.on_register_state(0, RTCAccountRegisterState.RTC_ACCOUNT_REGISTER_STATE_ONLINE));
        return 0;
    }

    @Implementation
    protected int rtc_make_call(int accountId, String remoteUrl, CallConfig callConfig) {
        calls.add(remoteUrl);
        state(newCall(), RTCCallState.RTC_CALL_STATE_CALLING, RTCCallReason.RTC_CALL_REASON_NULL);
        return 0;
    }

    @Implementation
    protected int rtc_make_concurrency_calls(int accountId, CalledParty[] calledParties) {
        for (CalledParty party : calledParties) {
            calls.add(party.calledNumber);
        }
        state(newCall(), RTCCallState.RTC_CALL_STATE_CALLING, RTCCallReason.RTC_CALL_REASON_NULL);
        return 0;
    }

    @Implementation
    protected int rtc_answer_call(int callId, int flags, CallConfig callConfig) {
        if (callId != Sip.callId) {
            return -1;
        }
        state(callId, RTCCallState.RTC_CALL_STATE_CONNECTED, RTCCallReason.RTC_CALL_REASON_NULL);
        return 0;
    }

    @Implementation
    protected int rtc_hungup_call(int callId) {
        if (callId != Sip.callId) {
            return -1;
        }
        Sip.callId = -1;
        state(callId, RTCCallState.RTC_CALL_STATE_DISCONNECTED, RTCCallReason.RTC_CALL_REASON_DECLINE);
        return 0;
    }

    @Implementation
    protected int rtc_send_message(int accountId, String toUri, String content) {
        messages.add(new String[]{toUri, content});
        return 0;
    }

    @Implementation
    protected int rtc_call_send_dtmf(int callId, int dtmf) {
        dtmfSent.add(dtmf);
        return 0;
    }

    private static synchronized int newCall() {
        callId = ++lastCallId;
        return callId;
    }

    private static void state(int call, int event, int reason) {
        CALLBACKS.execute(() -> RtcCallbackWrapper.on_call_state(call, event, reason));
    }

    /** The far end reports a call state of the call in progress (RTCCallState, RTCCallReason). */
    public static void state(int event, int reason) {
        int call = callId;
        if (event == RTCCallState.RTC_CALL_STATE_DISCONNECTED) {
            callId = -1;
        }
        state(call, event, reason);
    }

    public static void ring() {
        state(RTCCallState.RTC_CALL_STATE_RINGING, RTCCallReason.RTC_CALL_REASON_NULL);
    }

    public static void answer() {
        state(RTCCallState.RTC_CALL_STATE_CONNECTED, RTCCallReason.RTC_CALL_REASON_NULL);
    }

    public static void hangUp() {
        state(RTCCallState.RTC_CALL_STATE_DISCONNECTED, RTCCallReason.RTC_CALL_REASON_NULL);
    }

    /** The far end sends a DTMF digit in the call in progress (the program opens the door on 11). */
    public static void dtmf(int digit) {
        int call = callId;
        CALLBACKS.execute(() -> RtcCallbackWrapper.on_dtmf_callback(call, digit));
    }

    /** A SIP MESSAGE from the far end to this terminal's last account. */
    public static void message(String from, String text) {
        int call = callId;
        String to = accounts.isEmpty() ? "" : accounts.get(accounts.size() - 1)._sip_number;
        CALLBACKS.execute(() -> RtcCallbackWrapper.on_receive_message(0, call, from, to, text));
    }

    /** The far end calls in. */
    public static void callIn(String from) {
        int call = newCall();
        CALLBACKS.execute(() -> RtcCallbackWrapper.incoming_call_callback(0, call, from, ""));
        state(call, RTCCallState.RTC_CALL_STATE_INCOMING, RTCCallReason.RTC_CALL_REASON_NULL);
    }
}
