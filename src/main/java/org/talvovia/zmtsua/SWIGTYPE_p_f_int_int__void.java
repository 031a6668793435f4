/*
 * Opaque holder for a native address; the no-argument form holds 0, and getCPtr maps null to 0.
 */
package org.talvovia.zmtsua;

public class SWIGTYPE_p_f_int_int__void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_int_int__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_int_int__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_int_int__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
