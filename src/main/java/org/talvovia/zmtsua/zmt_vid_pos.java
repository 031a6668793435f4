/*
 * Java proxy over a native x/y position struct. Its accessors go through talvoviaJNI with the
 * stored pointer, and an instance built by the public constructor owns the struct and frees it
 * once, on delete or finalization.
 */
package org.talvovia.zmtsua;

public class zmt_vid_pos {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected zmt_vid_pos(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(zmt_vid_pos obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        talvoviaJNI.delete_zmt_vid_pos(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(int value) {
    talvoviaJNI.zmt_vid_pos_x_set(swigCPtr, this, value);
  }

  public int getX() {
    return talvoviaJNI.zmt_vid_pos_x_get(swigCPtr, this);
  }

  public void setY(int value) {
    talvoviaJNI.zmt_vid_pos_y_set(swigCPtr, this, value);
  }

  public int getY() {
    return talvoviaJNI.zmt_vid_pos_y_get(swigCPtr, this);
  }

  /**
   * Passing true marks the new native struct as owned, so delete frees it. The protected
   * constructor instead lets other code wrap an existing pointer without owning it.
   */
  public zmt_vid_pos() {
    this(talvoviaJNI.new_zmt_vid_pos(), true);
  }

}
