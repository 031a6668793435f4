/*
 * Wraps a native record for one conference member: a number string plus handles to an int media
 * type and a media direction value. It follows the same owned-pointer pattern as the other record
 * wrappers. The public constructor allocates and owns the record, delete frees it once and zeroes
 * the address, and finalize calls delete.
 */
package org.talvovia.zmtsua;

public class zmt_conference_member {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected zmt_conference_member(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(zmt_conference_member obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent delete calls and finalization cannot free the same native
   * record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        talvoviaJNI.delete_zmt_conference_member(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCalled_number(String value) {
    talvoviaJNI.zmt_conference_member_called_number_set(swigCPtr, this, value);
  }

  public String getCalled_number() {
    return talvoviaJNI.zmt_conference_member_called_number_get(swigCPtr, this);
  }

  public void setMedia_type(SWIGTYPE_p_int value) {
    talvoviaJNI.zmt_conference_member_media_type_set(swigCPtr, this, SWIGTYPE_p_int.getCPtr(value));
  }

  public SWIGTYPE_p_int getMedia_type() {
    long cPtr = talvoviaJNI.zmt_conference_member_media_type_get(swigCPtr, this);
    // A native address of 0 is returned as null. Otherwise each call builds a fresh handle around
    // the address.
    return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
  }

  public void setMedia_direction(SWIGTYPE_p_zmt_media_direction_e value) {
    talvoviaJNI.zmt_conference_member_media_direction_set(swigCPtr, this, SWIGTYPE_p_zmt_media_direction_e.getCPtr(value));
  }

  public SWIGTYPE_p_zmt_media_direction_e getMedia_direction() {
    long cPtr = talvoviaJNI.zmt_conference_member_media_direction_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_zmt_media_direction_e(cPtr, false);
  }

  public zmt_conference_member() {
    this(talvoviaJNI.new_zmt_conference_member(), true);
  }

}
