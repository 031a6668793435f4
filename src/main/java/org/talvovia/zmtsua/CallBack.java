/*
 * Ties a native callback object to this Java instance. The no-argument constructor creates the
 * native object, takes ownership of it and connects this instance to it. Each on_* method forwards
 * its arguments to the native side, with enums sent as their swigValue codes. The pointer and the
 * ownership flag are shared by delete, finalize and the ownership methods, and they decide whether
 * the native object is released.
 */
package org.talvovia.zmtsua;

public class CallBack {
  /**
   * True while this instance must free the native object; delete frees it only when this is set.
   */
  protected boolean swigCMemOwn;
  /**
   * Native address, or 0 once delete has run.
   */
  private long swigCPtr;

  protected CallBack(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null argument, so a null Java reference reaches native code as a null pointer.
   */
  protected static long getCPtr(CallBack obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Calls delete when the object is collected, so an owned native object is released even if
   * delete was never called.
   */
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete and the pointer is zeroed afterwards, so a second
   * call does nothing. When this instance does not own the object, only the pointer is dropped.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        talvoviaJNI.delete_CallBack(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so the delete that follows only forgets the pointer and makes no
   * native delete call.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    talvoviaJNI.CallBack_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    talvoviaJNI.CallBack_change_ownership(this, swigCPtr, true);
  }

  public void on_incoming_call(int acc_id, int call_id, String url, zmt_call_type call_type, String display, zmt_conference_member member, int nconf) {
    // An exact CallBack uses the ordinary native entry, and a subclass uses the explicit one, so a
    // subclass calling super reaches the native base behaviour. The same test appears in every
    // on_* method below.
    if (getClass() == CallBack.class) talvoviaJNI.CallBack_on_incoming_call(swigCPtr, this, acc_id, call_id, url, call_type.swigValue(), display, zmt_conference_member.getCPtr(member), member, nconf); else talvoviaJNI.CallBack_on_incoming_callSwigExplicitCallBack(swigCPtr, this, acc_id, call_id, url, call_type.swigValue(), display, zmt_conference_member.getCPtr(member), member, nconf);
  }

  public void on_call_state(int call_id, zmt_call_event_e state, zmt_call_reason reason) {
    if (getClass() == CallBack.class) talvoviaJNI.CallBack_on_call_state(swigCPtr, this, call_id, state.swigValue(), reason.swigValue()); else talvoviaJNI.CallBack_on_call_stateSwigExplicitCallBack(swigCPtr, this, call_id, state.swigValue(), reason.swigValue());
  }

  public void on_stream_state(int call_id, zmt_stream_state state) {
    if (getClass() == CallBack.class) talvoviaJNI.CallBack_on_stream_state(swigCPtr, this, call_id, zmt_stream_state.getCPtr(state), state); else talvoviaJNI.CallBack_on_stream_stateSwigExplicitCallBack(swigCPtr, this, call_id, zmt_stream_state.getCPtr(state), state);
  }

  public void on_reg_state(int account_id, int id_reg_state) {
    if (getClass() == CallBack.class) talvoviaJNI.CallBack_on_reg_state(swigCPtr, this, account_id, id_reg_state); else talvoviaJNI.CallBack_on_reg_stateSwigExplicitCallBack(swigCPtr, this, account_id, id_reg_state);
  }

  public void on_call_receive_message(int call_id, String from_usrname, String to_usrname, String content, int msg_type) {
    if (getClass() == CallBack.class) talvoviaJNI.CallBack_on_call_receive_message(swigCPtr, this, call_id, from_usrname, to_usrname, content, msg_type); else talvoviaJNI.CallBack_on_call_receive_messageSwigExplicitCallBack(swigCPtr, this, call_id, from_usrname, to_usrname, content, msg_type);
  }

  public void on_dtmf_digit(int call_id, int digit) {
    if (getClass() == CallBack.class) talvoviaJNI.CallBack_on_dtmf_digit(swigCPtr, this, call_id, digit); else talvoviaJNI.CallBack_on_dtmf_digitSwigExplicitCallBack(swigCPtr, this, call_id, digit);
  }

  public CallBack() {
    this(talvoviaJNI.new_CallBack(), true);
    // Links this Java instance to the new native object, passing the pointer and ownership flag
    // set by the line above.
    talvoviaJNI.CallBack_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
