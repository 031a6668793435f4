/*
 * Thin holder for a native pointer: the boolean constructor argument is ignored, the empty
 * constructor gives 0, and getCPtr returns 0 for a null object.
 */
package org.talvovia.zmtsua;

public class SWIGTYPE_p_f_int_p_char_p_enum_zmt_call_event_e__void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_int_p_char_p_enum_zmt_call_event_e__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_int_p_char_p_enum_zmt_call_event_e__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_int_p_char_p_enum_zmt_call_event_e__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
