/*
 * Typesafe enum for transport kinds in which every constant uses the one-argument constructor.
 * Values therefore run from 0 in declaration order: NONE is 0, TCP 1, UDP 2, and so on up to
 * TLS_IPV6 at 7. swigToEnum turns native ints back into these instances.
 */
package org.talvovia.zmtsua;

public final class zmt_transport_type_e {
  public final static zmt_transport_type_e NONE = new zmt_transport_type_e("NONE");
  public final static zmt_transport_type_e TCP = new zmt_transport_type_e("TCP");
  public final static zmt_transport_type_e UDP = new zmt_transport_type_e("UDP");
  public final static zmt_transport_type_e TLS = new zmt_transport_type_e("TLS");
  public final static zmt_transport_type_e SCTP = new zmt_transport_type_e("SCTP");
  public final static zmt_transport_type_e UDP_IPV6 = new zmt_transport_type_e("UDP_IPV6");
  public final static zmt_transport_type_e TCP_IPV6 = new zmt_transport_type_e("TCP_IPV6");
  public final static zmt_transport_type_e TLS_IPV6 = new zmt_transport_type_e("TLS_IPV6");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static zmt_transport_type_e swigToEnum(int swigValue) {
    // Because values equal array indexes, 0 through 7 always take this direct lookup, so
    // swigToEnum(3) returns TLS at once. Values such as 8 or -1 fail the bounds test, the scan
    // finds nothing, and IllegalArgumentException is thrown.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + zmt_transport_type_e.class + " with value " + swigValue);
  }

  private zmt_transport_type_e(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private zmt_transport_type_e(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private zmt_transport_type_e(String swigName, zmt_transport_type_e swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order here must match the declaration order above, because the fast path in swigToEnum
   * relies on each constant sitting at the index equal to its value.
   */
  private static zmt_transport_type_e[] swigValues = { NONE, TCP, UDP, TLS, SCTP, UDP_IPV6, TCP_IPV6, TLS_IPV6 };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
