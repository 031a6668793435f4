/*
 * Holds seven call-reason constants, NULL through NOTFOUND, each carrying an int code shared with
 * talvoviaJNI. NULL's code comes from talvoviaJNI and the six constants after it take consecutive
 * integers, so with a NULL code of 0, BUSY is 5 and NOTFOUND is 6.
 */
package org.talvovia.zmtsua;

public final class zmt_call_reason {

    public final static zmt_call_reason ZMT_CALLREASON_NULL = new zmt_call_reason("ZMT_CALLREASON_NULL", talvoviaJNI.ZMT_CALLREASON_NULL_get());
    public final static zmt_call_reason ZMT_CALLREASON_FAILED = new zmt_call_reason("ZMT_CALLREASON_FAILED");
    public final static zmt_call_reason ZMT_CALLREASON_UNAVAILABLE = new zmt_call_reason("ZMT_CALLREASON_UNAVAILABLE");
    public final static zmt_call_reason ZMT_CALLREASON_DECLINE = new zmt_call_reason("ZMT_CALLREASON_DECLINE");
    public final static zmt_call_reason ZMT_CALLREASON_TIMEOUT = new zmt_call_reason("ZMT_CALLREASON_TIMEOUT");
    public final static zmt_call_reason ZMT_CALLREASON_BUSY = new zmt_call_reason("ZMT_CALLREASON_BUSY");
    public final static zmt_call_reason ZMT_CALLREASON_NOTFOUND = new zmt_call_reason("ZMT_CALLREASON_NOTFOUND");

    public final int swigValue() {
        return swigValue;
    }

    public String toString() {
        return swigName;
    }

    /**
     * The fast path uses the code as an array index and accepts that entry only if its code
     * matches. The loop then checks every constant, and a code outside the seven throws
     * IllegalArgumentException naming the class and value.
     */
    public static zmt_call_reason swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        throw new IllegalArgumentException("No enum " + zmt_call_reason.class + " with value " + swigValue);
    }

    private zmt_call_reason(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private zmt_call_reason(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    private zmt_call_reason(String swigName, zmt_call_reason swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    /**
     * Built after all constants exist, so it holds seven non-null entries in declaration order.
     */
    private static zmt_call_reason[] swigValues = { ZMT_CALLREASON_NULL, ZMT_CALLREASON_FAILED, ZMT_CALLREASON_UNAVAILABLE, ZMT_CALLREASON_DECLINE, ZMT_CALLREASON_TIMEOUT, ZMT_CALLREASON_BUSY, ZMT_CALLREASON_NOTFOUND };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
