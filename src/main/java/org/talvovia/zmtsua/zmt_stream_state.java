/*
 * Java proxy over a native stream-state struct that holds a media type, a rate and a direction.
 * Every getter and setter reads or writes the native fields through talvoviaJNI using the held
 * pointer. The public constructor allocates the struct and owns it, so delete or finalization
 * frees it exactly once.
 */
package org.talvovia.zmtsua;

public class zmt_stream_state {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected zmt_stream_state(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(zmt_stream_state obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native delete and zeroing swigCPtr afterwards turns repeat
   * calls, including the later finalize, into no-ops. synchronized stops two threads from freeing
   * the same struct.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        talvoviaJNI.delete_zmt_stream_state(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMedia_type(zmt_callmedia_type value) {
    // A null value throws NullPointerException at value.swigValue() before native code is reached.
    talvoviaJNI.zmt_stream_state_media_type_set(swigCPtr, this, value.swigValue());
  }

  public zmt_callmedia_type getMedia_type() {
    return zmt_callmedia_type.swigToEnum(talvoviaJNI.zmt_stream_state_media_type_get(swigCPtr, this));
  }

  public void setMedia_rate(float value) {
    talvoviaJNI.zmt_stream_state_media_rate_set(swigCPtr, this, value);
  }

  public float getMedia_rate() {
    return talvoviaJNI.zmt_stream_state_media_rate_get(swigCPtr, this);
  }

  public void setStream_direction(zmt_media_direction_e value) {
    talvoviaJNI.zmt_stream_state_stream_direction_set(swigCPtr, this, value.swigValue());
  }

  public zmt_media_direction_e getStream_direction() {
    return zmt_media_direction_e.swigToEnum(talvoviaJNI.zmt_stream_state_stream_direction_get(swigCPtr, this));
  }

  public zmt_stream_state() {
    this(talvoviaJNI.new_zmt_stream_state(), true);
  }

}
