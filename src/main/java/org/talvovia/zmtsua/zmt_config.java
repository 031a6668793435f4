/*
 * Wraps a native configuration record whose fields are reached through paired native getters and
 * setters. Numbers and strings pass straight through, and the transport type crosses as its int
 * code. Server lists cross as character-array handles with separate counts, and the callback table
 * crosses as a zmt_callback wrapper. The public constructor allocates and owns the record, and
 * delete frees it once and zeroes the stored address.
 */
package org.talvovia.zmtsua;

public class zmt_config {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected zmt_config(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(zmt_config obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        talvoviaJNI.delete_zmt_config(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMax_calls(long value) {
    talvoviaJNI.zmt_config_max_calls_set(swigCPtr, this, value);
  }

  public long getMax_calls() {
    return talvoviaJNI.zmt_config_max_calls_get(swigCPtr, this);
  }

  public void setNameserver(SWIGTYPE_p_a_100__char value) {
    // Passes the address of the caller's character-array handle, or 0 for null. nameserver_count
    // is a separate field and is not updated by this call.
    talvoviaJNI.zmt_config_nameserver_set(swigCPtr, this, SWIGTYPE_p_a_100__char.getCPtr(value));
  }

  public SWIGTYPE_p_a_100__char getNameserver() {
    long cPtr = talvoviaJNI.zmt_config_nameserver_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_a_100__char(cPtr, false);
  }

  public void setNameserver_count(int value) {
    talvoviaJNI.zmt_config_nameserver_count_set(swigCPtr, this, value);
  }

  public int getNameserver_count() {
    return talvoviaJNI.zmt_config_nameserver_count_get(swigCPtr, this);
  }

  public void setStun_server(SWIGTYPE_p_a_100__char value) {
    talvoviaJNI.zmt_config_stun_server_set(swigCPtr, this, SWIGTYPE_p_a_100__char.getCPtr(value));
  }

  public SWIGTYPE_p_a_100__char getStun_server() {
    long cPtr = talvoviaJNI.zmt_config_stun_server_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_a_100__char(cPtr, false);
  }

  public void setStun_server_count(int value) {
    talvoviaJNI.zmt_config_stun_server_count_set(swigCPtr, this, value);
  }

  public int getStun_server_count() {
    return talvoviaJNI.zmt_config_stun_server_count_get(swigCPtr, this);
  }

  public void setLog_level(int value) {
    talvoviaJNI.zmt_config_log_level_set(swigCPtr, this, value);
  }

  public int getLog_level() {
    return talvoviaJNI.zmt_config_log_level_get(swigCPtr, this);
  }

  public void setLog_name(String value) {
    talvoviaJNI.zmt_config_log_name_set(swigCPtr, this, value);
  }

  public String getLog_name() {
    return talvoviaJNI.zmt_config_log_name_get(swigCPtr, this);
  }

  public void setTransport_type(zmt_transport_type_e value) {
    // Sends the constant's int code, so a null argument throws NullPointerException before any
    // native call.
    talvoviaJNI.zmt_config_transport_type_set(swigCPtr, this, value.swigValue());
  }

  public zmt_transport_type_e getTransport_type() {
    return zmt_transport_type_e.swigToEnum(talvoviaJNI.zmt_config_transport_type_get(swigCPtr, this));
  }

  public void setStream_resolution(float value) {
    talvoviaJNI.zmt_config_stream_resolution_set(swigCPtr, this, value);
  }

  public float getStream_resolution() {
    return talvoviaJNI.zmt_config_stream_resolution_get(swigCPtr, this);
  }

  public void setRing_file_name(String value) {
    talvoviaJNI.zmt_config_ring_file_name_set(swigCPtr, this, value);
  }

  public String getRing_file_name() {
    return talvoviaJNI.zmt_config_ring_file_name_get(swigCPtr, this);
  }

  public void setCb(zmt_callback value) {
    // Passes both the callback table's native address (0 for null) and the Java wrapper itself to
    // the native setter.
    talvoviaJNI.zmt_config_cb_set(swigCPtr, this, zmt_callback.getCPtr(value), value);
  }

  public zmt_callback getCb() {
    long cPtr = talvoviaJNI.zmt_config_cb_get(swigCPtr, this);
    // Returns a new wrapper built with ownership false around the stored address, not the object
    // given to setCb. Deleting it therefore never frees the callback table, and address 0 gives
    // null.
    return (cPtr == 0) ? null : new zmt_callback(cPtr, false);
  }

  public zmt_config() {
    // Allocates a fresh native record and takes ownership, so delete or finalize later frees it.
    this(talvoviaJNI.new_zmt_config(), true);
  }

}
