/*
 * Java constants ZMT_CALLMEDIA_A, ZMT_CALLMEDIA_V and ZMT_CALLMEDIA_AV, each with an int code and
 * a name. swigToEnum maps a native code back to its constant and throws IllegalArgumentException
 * for a code no constant has.
 */
package org.talvovia.zmtsua;

public final class zmt_callmedia_type {
  /**
   * Only this code comes from the native library, and the constructor sets the counter to that
   * code plus one. V and AV then follow as code+1 and code+2, for example 0, 1, 2 when the native
   * code is 0.
   */
  public final static zmt_callmedia_type ZMT_CALLMEDIA_A = new zmt_callmedia_type("ZMT_CALLMEDIA_A", talvoviaJNI.ZMT_CALLMEDIA_A_get());
  public final static zmt_callmedia_type ZMT_CALLMEDIA_V = new zmt_callmedia_type("ZMT_CALLMEDIA_V");
  public final static zmt_callmedia_type ZMT_CALLMEDIA_AV = new zmt_callmedia_type("ZMT_CALLMEDIA_AV");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static zmt_callmedia_type swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + zmt_callmedia_type.class + " with value " + swigValue);
  }

  private zmt_callmedia_type(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private zmt_callmedia_type(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private zmt_callmedia_type(String swigName, zmt_callmedia_type swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static zmt_callmedia_type[] swigValues = { ZMT_CALLMEDIA_A, ZMT_CALLMEDIA_V, ZMT_CALLMEDIA_AV };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
