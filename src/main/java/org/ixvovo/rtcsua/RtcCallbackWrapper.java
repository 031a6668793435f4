/*
 * Bridges native callbacks to a single RtcCallbackInterface supplied by the application.
 * setCallbackInterface stores a new wrapper in the static callback_wrapper field, then calls the
 * native rtc_callback_init on it. Each static method logs its arguments and forwards them to that
 * wrapper's interface. Until setCallbackInterface runs, every event is logged and then dropped;
 * calling it again replaces the earlier interface.
 */
package org.ixvovo.rtcsua;

import android.util.Log;

public class RtcCallbackWrapper {
    /**
     * Implemented in native code and called only after callback_wrapper has been assigned.
     */
    public native int rtc_callback_init();
    public RtcCallbackInterface callback_interface = null;
    /**
     * Shared by all the static forwarding methods; it is null until setCallbackInterface runs.
     */
    public static RtcCallbackWrapper callback_wrapper;
    public static String THIS_FILE = "RtcCallbackWrapper";

    public RtcCallbackWrapper(RtcCallbackInterface rci) {
        callback_interface = rci;
    }

    public static void setCallbackInterface(RtcCallbackInterface callback) {
        callback_wrapper = new RtcCallbackWrapper(callback);
        callback_wrapper.rtc_callback_init();
    }

    /**
     * This static name differs from the interface method it feeds, on_incoming_call, so renaming
     * either side needs care.
     */
    public static void incoming_call_callback(int acc, int call, String clgnum, String ch) {
		Log.d(THIS_FILE, "get incoming callback, account id:" + acc + ", clg_number:" + clgnum + ",customer_header:" + ch);
        // A null wrapper means no listener has been set yet, so the event ends after the log line
        // above.
        if (callback_wrapper != null) {
            callback_wrapper.callback_interface.on_incoming_call(acc, call, clgnum, ch);
        }
    }
    public static void on_call_state(int call_id, int call_event, int call_reason) {
        Log.d(THIS_FILE, "get on call state callback, call_id:" + call_id + ", call_event:" + call_event + ", call_reason:" + call_reason);
        if (callback_wrapper != null) {
            callback_wrapper.callback_interface.on_call_state(call_id, call_event, call_reason);
        }
    }
    public static void on_register_state(int acc, int state) {
        Log.d(THIS_FILE, "get on register state callback, account_id:" + acc + ", register_state:" + state);
        if (callback_wrapper != null) {
            callback_wrapper.callback_interface.on_register_state(acc, state);
        }
    }
    public static void on_dtmf_callback(int call, int digit) {
        Log.d(THIS_FILE, "get dtmf callback, call_id:" + call + ", digit:" + digit);
        if (callback_wrapper != null) {
            callback_wrapper.callback_interface.on_receive_dtmf(call, digit);
        }
    }
    public static void on_receive_message(int acc, int call_id, String clgnum, String clsnum, String msg) {
        Log.d(THIS_FILE, "get on receive message callback, acount_id:" + acc + ", call_id:" + call_id + ",clg_number:" + clgnum + ",cld_number:" + clsnum + ", msg_body:" + msg);
        if (callback_wrapper != null) {
            callback_wrapper.callback_interface.on_receive_message(acc, call_id, clgnum, clsnum, msg);
        }
    }
    public static void on_remote_video_size_changed(int width, int height) {
        Log.d(THIS_FILE, "on remote video size changed, width:" + width + ", height:" + height);
        if (callback_wrapper != null) {
            callback_wrapper.callback_interface.on_remote_video_size_changed(width, height);
        }
    }
};
