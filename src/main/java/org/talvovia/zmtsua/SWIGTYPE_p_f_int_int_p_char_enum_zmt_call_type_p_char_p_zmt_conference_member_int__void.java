/*
 * Carries a native pointer of this type between Java and talvoviaJNI callers without owning it.
 * The second constructor argument is unused, the protected no-argument constructor stores 0, and
 * getCPtr returns 0 for null.
 */
package org.talvovia.zmtsua;

public class SWIGTYPE_p_f_int_int_p_char_enum_zmt_call_type_p_char_p_zmt_conference_member_int__void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_int_int_p_char_enum_zmt_call_type_p_char_p_zmt_conference_member_int__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_int_int_p_char_enum_zmt_call_type_p_char_p_zmt_conference_member_int__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_int_int_p_char_enum_zmt_call_type_p_char_p_zmt_conference_member_int__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
