/*
 * Wraps a native record for one called party: a number string plus handles to its media type and
 * media direction values. The public constructor allocates and owns the record. delete frees it
 * once and zeroes the stored address, and finalize calls delete.
 */
package org.talvovia.zmtsua;

public class zmt_called_member {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected zmt_called_member(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(zmt_called_member obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        talvoviaJNI.delete_zmt_called_member(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCalled_number(String value) {
    talvoviaJNI.zmt_called_member_called_number_set(swigCPtr, this, value);
  }

  public String getCalled_number() {
    return talvoviaJNI.zmt_called_member_called_number_get(swigCPtr, this);
  }

  public void setMedia_type(SWIGTYPE_p_zmt_callmedia_type value) {
    // A null handle passes address 0 to the native setter.
    talvoviaJNI.zmt_called_member_media_type_set(swigCPtr, this, SWIGTYPE_p_zmt_callmedia_type.getCPtr(value));
  }

  public SWIGTYPE_p_zmt_callmedia_type getMedia_type() {
    long cPtr = talvoviaJNI.zmt_called_member_media_type_get(swigCPtr, this);
    // Address 0 comes back as null. Otherwise a new handle is built around the address on every
    // call, so two gets give distinct Java objects for the same native value.
    return (cPtr == 0) ? null : new SWIGTYPE_p_zmt_callmedia_type(cPtr, false);
  }

  public void setMedia_direction(SWIGTYPE_p_zmt_media_direction_e value) {
    talvoviaJNI.zmt_called_member_media_direction_set(swigCPtr, this, SWIGTYPE_p_zmt_media_direction_e.getCPtr(value));
  }

  public SWIGTYPE_p_zmt_media_direction_e getMedia_direction() {
    long cPtr = talvoviaJNI.zmt_called_member_media_direction_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_zmt_media_direction_e(cPtr, false);
  }

  public zmt_called_member() {
    this(talvoviaJNI.new_zmt_called_member(), true);
  }

}
