/*
 * Each call is forwarded unchanged to the matching native method in talvoviaJNI, after Java
 * arguments are converted into the forms the native layer takes. Proxy objects such as zmt_config
 * are passed twice: once as the raw pointer from getCPtr and once as the object itself. Enum
 * wrappers are reduced to their swigValue() int. Arrays serve as slots the native side can write
 * results into.
 */
package org.talvovia.zmtsua;

/**
 * This is a static facade over talvoviaJNI. Most calls return an int status to compare with codes in
 * talvoviaConstants, such as ZMT_SUCCESS.
 */
public class talvovia implements talvoviaConstants {
  public static String zmt_get_version() {
    return talvoviaJNI.zmt_get_version();
  }

  public static int zmt_create(zmt_config config) {
    // Passing config alongside its pointer keeps the Java proxy reachable for the whole native
    // call, so its finalizer cannot run while native code reads the struct.
    return talvoviaJNI.zmt_create(zmt_config.getCPtr(config), config);
  }

  public static int zmt_destroy(long hwnd) {
    return talvoviaJNI.zmt_destroy(hwnd);
  }

  public static int zmt_check_running() {
    return talvoviaJNI.zmt_check_running();
  }

  /**
   * acc_id is an int[] rather than an int because Java passes arrays by reference, which lets the
   * native side store a value into the caller's array.
   */
  public static int zmt_acc_add(zmt_acc_config config, int[] acc_id) {
    return talvoviaJNI.zmt_acc_add(zmt_acc_config.getCPtr(config), config, acc_id);
  }

  public static int zmt_acc_delete(long acc_id) {
    return talvoviaJNI.zmt_acc_delete(acc_id);
  }

  public static int zmt_acc_update_registration(int acc_id, int renew) {
    return talvoviaJNI.zmt_acc_update_registration(acc_id, renew);
  }

  public static int zmt_call_make_call(long acc_id, zmt_call_type calltype, String callnumber, zmt_called_member memberinfo, long conferencetype, int[] call_id) {
    // calltype.swigValue() is evaluated before the native call, so a null calltype fails with
    // NullPointerException in Java instead of reaching native code.
    return talvoviaJNI.zmt_call_make_call(acc_id, calltype.swigValue(), callnumber, zmt_called_member.getCPtr(memberinfo), memberinfo, conferencetype, call_id);
  }

  public static int zmt_call_answer(long call_id, zmt_answer_flag statuscode, zmt_callmedia_type calltype) {
    return talvoviaJNI.zmt_call_answer(call_id, statuscode.swigValue(), calltype.swigValue());
  }

  public static int zmt_call_hungup(long call_id, short resion_code) {
    return talvoviaJNI.zmt_call_hungup(call_id, resion_code);
  }

  public static int zmt_call_start_record(long call_id, String savefile, zmt_callmedia_type calltype) {
    return talvoviaJNI.zmt_call_start_record(call_id, savefile, calltype.swigValue());
  }

  public static int zmt_call_stop_record(long call_id) {
    return talvoviaJNI.zmt_call_stop_record(call_id);
  }

  public static int zmt_call_start_player(int call_id, String playerfile, int flags) {
    return talvoviaJNI.zmt_call_start_player(call_id, playerfile, flags);
  }

  public static int zmt_call_stop_player(int call_id) {
    return talvoviaJNI.zmt_call_stop_player(call_id);
  }

  public static int zmt_call_adjust_mic_level(float level) {
    return talvoviaJNI.zmt_call_adjust_mic_level(level);
  }

  public static int zmt_call_adjust_speaker_level(float level) {
    return talvoviaJNI.zmt_call_adjust_speaker_level(level);
  }

  /**
   * Both levels are written into long arrays that the caller supplies, which leaves the int return
   * value free for the status code.
   */
  public static int zmt_call_get_mic_speaker_level(long[] mic_level, long[] speaker_level) {
    return talvoviaJNI.zmt_call_get_mic_speaker_level(mic_level, speaker_level);
  }

  public static int zmt_send_message(int acc_id, String username, String sendmessage) {
    return talvoviaJNI.zmt_send_message(acc_id, username, sendmessage);
  }

  public static void zmt_keepalive() {
    talvoviaJNI.zmt_keepalive();
  }

  public static int zmt_call_send_dtmf(int call_id, char key) {
    return talvoviaJNI.zmt_call_send_dtmf(call_id, key);
  }

  public static int zmt_call_send_dtmf2(int call_id, int key) {
    return talvoviaJNI.zmt_call_send_dtmf2(call_id, key);
  }

  /**
   * As with zmt_create, the CallBack object is passed together with its pointer, so it stays
   * reachable while it is registered.
   */
  public static void setAppCallbackObject(CallBack appObject) {
    talvoviaJNI.setAppCallbackObject(CallBack.getCPtr(appObject), appObject);
  }

}
