/*
 * Declares the Java side of a native real-time communication interface, in which each method hands
 * its arguments straight to native code and returns its result with no Java logic between. All are
 * instance methods, so a caller needs an object of this class, and the native side receives that
 * object as its first argument. Any required order of calls, such as creating before adding
 * accounts, is left to the native side.
 */
package org.ixvovo.rtcsua;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Each method binds to native code by its JNI name, built from the package, this class and the
 * method name, with every underscore encoded as "_1", for example
 * Java_org_ixvovo_rtcsua_RtcFunctionWrapper_rtc_1create. Renaming or moving the class or any
 * method breaks that link, and the call then throws UnsatisfiedLinkError. The same error follows
 * if no loaded library exports the symbol when a method is first called.
 */
public final class RtcFunctionWrapper {
    /**
     * No method is overloaded, so each binds by its short JNI name without an argument signature;
     * changing a parameter list still links, but the native side keeps reading arguments by its
     * own declared types.
     */
    public native  int           rtc_create(RtcConfig rtcConfig);
    public native  int           rtc_destroy();
    public native  int           rtc_add_account(RtcAccount rtc_account);
    public native  int           rtc_update_account_registration(int account_id, int expires);
    public native  int           rtc_delete_account(int account_id);
    public native  int           rtc_delete_all_account();
    public native  int           rtc_make_call(int accountId, String remote_url, CallConfig callConfig);
    /**
     * The array goes to native code as is: Java checks neither a null array nor null elements.
     */
    public native  int           rtc_make_concurrency_calls(int accountId, CalledParty[] called_party_list);
    /**
     * A SurfaceView reaches native code as a local reference that lasts only for this call, unless
     * the native side makes a global one.
     */
    public native  int           rtc_set_video_remote_view(SurfaceView render);
    public native  int           rtc_query_offline_call(int line);
    public native  int           rtc_start_local_preview(SurfaceView render, CaptureCapability capability);
    public native  int           rtc_stop_local_preview();
    public native  int           rtc_get_capture_device_num();
    public native  String        rtc_get_capture_device_unique_id(int id);
    public native  int           rtc_allocate_capture_device(String unique_id);
    public native  int           rtc_release_capture_device();
    public native  int           rtc_test_receive_remote_video(SurfaceView remote_view);
    /**
     * The Context goes across as a plain object reference, with the same per-call lifetime as the
     * views.
     */
    public native  void          rtc_set_context(Context mContext);
    public native  int           rtc_set_output_volume_scaling(int channel, float scaleValue);
    public native  float         rtc_get_output_volume_scaling(int channel);
    public native  int           rtc_set_input_mute(int channel, int mute);
    public native  int           rtc_set_input_volume_scaling(float scaleValue);
    public native  float         rtc_get_input_volume_scaling();
    public native  int           rtc_hungup_call(int callId);
    public native  int           rtc_hangup_all_calls();
    public native  int           rtc_start_rtp_dump(int callId, int type, String filePath);
    public native  int           rtc_stop_rtp_dump(int callId, int type);
    public native  int           rtc_set_audio_aec_mode(int mode);
    public native  int           rtc_send_message(int account_id, String to_uri_str, String content);
    public native  int           rtc_set_audio_agc_mode(int mode, int device, AudioAgcParam param);
    public native  int           rtc_call_send_dtmf(int callId, int dtmf);
    public native  int           rtc_answer_call(int callId, int flags, CallConfig call_param);
    public native  int           rtc_get_called_party_type();
    public native  int           rtc_start_audio_input_rawfile_recording(String filePath);
    public native  int           rtc_start_audio_output_rawfile_recording(String filePath);
    public native  int           rtc_stop_audio_input_rawfile_recording();
    public native  int           rtc_stop_audio_output_rawfile_recording();
    /**
     * The seven arguments keep this exact order and types, because native code reads them by
     * position.
     */
    public native  int           rtc_make_call_with_extension(int acc,String uri,
                                                              String appId,String queueId,String skill,
                                                              int flag1,int flag2);
}
