/*
 * Java constants for the ZMT_CALLTYPE_SINGLE and ZMT_CALLTYPE_CONF call kinds, each holding an int
 * code and a name, with swigToEnum turning a native code back into its constant.
 */
package org.talvovia.zmtsua;

public final class zmt_call_type {
  public final static zmt_call_type ZMT_CALLTYPE_SINGLE = new zmt_call_type("ZMT_CALLTYPE_SINGLE");
  public final static zmt_call_type ZMT_CALLTYPE_CONF = new zmt_call_type("ZMT_CALLTYPE_CONF");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static zmt_call_type swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + zmt_call_type.class + " with value " + swigValue);
  }

  private zmt_call_type(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private zmt_call_type(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private zmt_call_type(String swigName, zmt_call_type swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static zmt_call_type[] swigValues = { ZMT_CALLTYPE_SINGLE, ZMT_CALLTYPE_CONF };
  /**
   * Static initializers run in textual order, so the constants above are built while this counter
   * still holds its default 0. SINGLE gets 0, CONF gets 1, and this initializer then resets the
   * counter to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
