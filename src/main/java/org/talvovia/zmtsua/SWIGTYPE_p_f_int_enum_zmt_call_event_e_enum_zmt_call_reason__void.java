/*
 * Keeps a native pointer as a long and exposes it through getCPtr, which gives 0 for null; the
 * constructor ignores its boolean, and nothing is released.
 */
package org.talvovia.zmtsua;

public class SWIGTYPE_p_f_int_enum_zmt_call_event_e_enum_zmt_call_reason__void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_int_enum_zmt_call_event_e_enum_zmt_call_reason__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_int_enum_zmt_call_event_e_enum_zmt_call_reason__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_int_enum_zmt_call_event_e_enum_zmt_call_reason__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
