/*
 * Declares the six events delivered to the application: incoming call, call state, registration
 * state, DTMF digit, message and remote video size. RtcCallbackWrapper forwards each native
 * callback to one of these.
 */
package org.ixvovo.rtcsua;

public interface RtcCallbackInterface {
    public void on_incoming_call(int account_id, int call_id, String clg_number, String customer_header);
    public void on_call_state(int call_id, int call_event, int call_reason);
    public void on_register_state(int account_id, int register_state);
    public void on_receive_dtmf(int call_id, int digit);
    public void on_receive_message(int account_id, int call_id, String clg_number, String cls_number, String msg_body);
    public void on_remote_video_size_changed(int width, int height);  // 业务开发者可在此函数设置surface view 大小
}
