/*
 * Maps the five native call states to Java constants that each carry an int code and a name, and
 * swigToEnum turns a code coming back from native calls into its constant. The first constant
 * takes its code from the native library, and each later one takes the previous code plus one.
 */
package org.talvovia.zmtsua;

public final class zmt_call_state {
  public final static zmt_call_state ZMT_CALLSTATE_INIT = new zmt_call_state("ZMT_CALLSTATE_INIT", talvoviaJNI.ZMT_CALLSTATE_INIT_get());
  public final static zmt_call_state ZMT_CALLSTATE_CALLING = new zmt_call_state("ZMT_CALLSTATE_CALLING");
  public final static zmt_call_state ZMT_CALLSTATE_INCOMING = new zmt_call_state("ZMT_CALLSTATE_INCOMING");
  public final static zmt_call_state ZMT_CALLSTATE_CONNECTED = new zmt_call_state("ZMT_CALLSTATE_CONNECTED");
  public final static zmt_call_state ZMT_CALLSTATE_DISCONNECTED = new zmt_call_state("ZMT_CALLSTATE_DISCONNECTED");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The array slot at index swigValue is tried first, which hits whenever codes equal positions.
   * Otherwise every constant is scanned, and an unknown code throws IllegalArgumentException. If
   * the native initial code were 0, swigToEnum(3) would return ZMT_CALLSTATE_CONNECTED from the
   * first check.
   */
  public static zmt_call_state swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + zmt_call_state.class + " with value " + swigValue);
  }

  private zmt_call_state(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private zmt_call_state(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private zmt_call_state(String swigName, zmt_call_state swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static zmt_call_state[] swigValues = { ZMT_CALLSTATE_INIT, ZMT_CALLSTATE_CALLING, ZMT_CALLSTATE_INCOMING, ZMT_CALLSTATE_CONNECTED, ZMT_CALLSTATE_DISCONNECTED };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
