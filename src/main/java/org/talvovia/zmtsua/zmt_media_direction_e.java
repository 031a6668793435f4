/*
 * Typesafe enum for media direction: the first constant takes its number from native code and the
 * others count upward from it, while swigToEnum maps native ints back to these singletons.
 */
package org.talvovia.zmtsua;

public final class zmt_media_direction_e {
  /**
   * If ReceiveOnly_get() returns n, the two-argument constructor sets swigNext to n+1, so SendOnly
   * gets n+1, SendReceive n+2 and UnActive n+3.
   */
  public final static zmt_media_direction_e ReceiveOnly = new zmt_media_direction_e("ReceiveOnly", talvoviaJNI.ReceiveOnly_get());
  public final static zmt_media_direction_e SendOnly = new zmt_media_direction_e("SendOnly");
  public final static zmt_media_direction_e SendReceive = new zmt_media_direction_e("SendReceive");
  public final static zmt_media_direction_e UnActive = new zmt_media_direction_e("UnActive");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static zmt_media_direction_e swigToEnum(int swigValue) {
    // The direct lookup only hits when a value equals its index, as it does when n is 0. With n =
    // 5, the value 7 fails the bounds test and the scan finds SendReceive; a value that matches
    // nothing throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + zmt_media_direction_e.class + " with value " + swigValue);
  }

  private zmt_media_direction_e(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private zmt_media_direction_e(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private zmt_media_direction_e(String swigName, zmt_media_direction_e swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static zmt_media_direction_e[] swigValues = { ReceiveOnly, SendOnly, SendReceive, UnActive };
  /**
   * This initializer runs after the constants above are built, so resetting swigNext to 0 does not
   * change their values.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
