/*
 * Holds a native pointer as a long that is never freed. The boolean argument is ignored, and
 * getCPtr maps null to 0.
 */
package org.talvovia.zmtsua;

public class SWIGTYPE_p_zmt_media_direction_e {
  private long swigCPtr;

  protected SWIGTYPE_p_zmt_media_direction_e(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_zmt_media_direction_e() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_zmt_media_direction_e obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
