/*
 * Wraps a native callback table whose slots hold function pointers for incoming calls, call state,
 * DTMF, registration, stream state and received messages. Each wrapper keeps the native address
 * and an ownership flag. The public constructor allocates and owns the table, and delete or
 * finalization frees it once. Setters write a function-pointer handle's address into a slot, and
 * getters wrap the stored address in a new handle.
 */
package org.talvovia.zmtsua;

public class zmt_callback {
  private long swigCPtr;
  /**
   * True only when this wrapper must free the native table. Wrappers built from an address with
   * false, as getCb in zmt_config does, never free it.
   */
  protected boolean swigCMemOwn;

  protected zmt_callback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(zmt_callback obj) {
    // A null wrapper maps to address 0 so it can still be passed to native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the ownership flag is cleared before the native free, and the
   * address is zeroed either way. A second call, or finalize after an explicit delete, therefore
   * does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        talvoviaJNI.delete_zmt_callback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setOn_incoming_call(SWIGTYPE_p_f_int_int_p_char_enum_zmt_call_type_p_char_p_zmt_conference_member_int__void value) {
    // A null handle is stored as address 0.
    talvoviaJNI.zmt_callback_on_incoming_call_set(swigCPtr, this, SWIGTYPE_p_f_int_int_p_char_enum_zmt_call_type_p_char_p_zmt_conference_member_int__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_int_int_p_char_enum_zmt_call_type_p_char_p_zmt_conference_member_int__void getOn_incoming_call() {
    long cPtr = talvoviaJNI.zmt_callback_on_incoming_call_get(swigCPtr, this);
    // The returned handle is built with false as its second argument, and a stored address of 0
    // comes back as null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_int_int_p_char_enum_zmt_call_type_p_char_p_zmt_conference_member_int__void(cPtr, false);
  }

  public void setOn_call_state(SWIGTYPE_p_f_int_enum_zmt_call_event_e_enum_zmt_call_reason__void value) {
    talvoviaJNI.zmt_callback_on_call_state_set(swigCPtr, this, SWIGTYPE_p_f_int_enum_zmt_call_event_e_enum_zmt_call_reason__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_int_enum_zmt_call_event_e_enum_zmt_call_reason__void getOn_call_state() {
    long cPtr = talvoviaJNI.zmt_callback_on_call_state_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_int_enum_zmt_call_event_e_enum_zmt_call_reason__void(cPtr, false);
  }

  public void setOn_dtmf_callback(SWIGTYPE_p_f_int_int__void value) {
    talvoviaJNI.zmt_callback_on_dtmf_callback_set(swigCPtr, this, SWIGTYPE_p_f_int_int__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_int_int__void getOn_dtmf_callback() {
    long cPtr = talvoviaJNI.zmt_callback_on_dtmf_callback_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_int_int__void(cPtr, false);
  }

  public void setOn_reg_state(SWIGTYPE_p_f_int_int__void value) {
    talvoviaJNI.zmt_callback_on_reg_state_set(swigCPtr, this, SWIGTYPE_p_f_int_int__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_int_int__void getOn_reg_state() {
    long cPtr = talvoviaJNI.zmt_callback_on_reg_state_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_int_int__void(cPtr, false);
  }

  public void setOn_stream_state(SWIGTYPE_p_f_int_p_zmt_stream_state__void value) {
    talvoviaJNI.zmt_callback_on_stream_state_set(swigCPtr, this, SWIGTYPE_p_f_int_p_zmt_stream_state__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_int_p_zmt_stream_state__void getOn_stream_state() {
    long cPtr = talvoviaJNI.zmt_callback_on_stream_state_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_int_p_zmt_stream_state__void(cPtr, false);
  }

  public void setOn_receive_message(SWIGTYPE_p_f_int_p_char_p_char_p_char_int__void value) {
    talvoviaJNI.zmt_callback_on_receive_message_set(swigCPtr, this, SWIGTYPE_p_f_int_p_char_p_char_p_char_int__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_int_p_char_p_char_p_char_int__void getOn_receive_message() {
    long cPtr = talvoviaJNI.zmt_callback_on_receive_message_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_int_p_char_p_char_p_char_int__void(cPtr, false);
  }

  public zmt_callback() {
    this(talvoviaJNI.new_zmt_callback(), true);
  }

}
