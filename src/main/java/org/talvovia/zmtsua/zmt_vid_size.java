/*
 * Java proxy over a native width/height struct whose accessors call talvoviaJNI with the held
 * pointer; instances from the public constructor own the struct.
 */
package org.talvovia.zmtsua;

public class zmt_vid_size {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected zmt_vid_size(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(zmt_vid_size obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native free and the pointer is zeroed after it, so a second
   * delete or the finalizer does nothing. An instance wrapped with cMemoryOwn false only zeroes
   * its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        talvoviaJNI.delete_zmt_vid_size(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setWidth(int value) {
    talvoviaJNI.zmt_vid_size_width_set(swigCPtr, this, value);
  }

  public int getWidth() {
    return talvoviaJNI.zmt_vid_size_width_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    talvoviaJNI.zmt_vid_size_height_set(swigCPtr, this, value);
  }

  public int getHeight() {
    return talvoviaJNI.zmt_vid_size_height_get(swigCPtr, this);
  }

  public zmt_vid_size() {
    this(talvoviaJNI.new_zmt_vid_size(), true);
  }

}
