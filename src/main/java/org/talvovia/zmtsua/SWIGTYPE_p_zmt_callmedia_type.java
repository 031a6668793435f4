/*
 * Carries a native address between callers without ownership. The no-argument constructor holds 0,
 * and getCPtr returns 0 for null.
 */
package org.talvovia.zmtsua;

public class SWIGTYPE_p_zmt_callmedia_type {
  private long swigCPtr;

  protected SWIGTYPE_p_zmt_callmedia_type(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_zmt_callmedia_type() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_zmt_callmedia_type obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
