/*
 * Wraps a native address without ownership. getCPtr yields 0 for null, and the no-argument
 * constructor also leaves the address at 0.
 */
package org.talvovia.zmtsua;

public class SWIGTYPE_p_f_int_p_zmt_stream_state__void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_int_p_zmt_stream_state__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_int_p_zmt_stream_state__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_int_p_zmt_stream_state__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
