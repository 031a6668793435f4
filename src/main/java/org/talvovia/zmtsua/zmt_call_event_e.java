/*
 * Lists the call events NULL, CALLING, INCOMING, CONNECTED and DISCONNECTED as constants with int
 * codes used with talvoviaJNI. NULL's code is read from talvoviaJNI during class initialization,
 * and the other four count upward from it in declaration order.
 */
package org.talvovia.zmtsua;

public final class zmt_call_event_e {

    public final static zmt_call_event_e ZMT_CALLEVENT_NULL = new zmt_call_event_e("ZMT_CALLEVENT_NULL", talvoviaJNI.ZMT_CALLEVENT_NULL_get());
    public final static zmt_call_event_e ZMT_CALLEVENT_CALLING = new zmt_call_event_e("ZMT_CALLEVENT_CALLING");
    public final static zmt_call_event_e ZMT_CALLEVENT_INCOMING = new zmt_call_event_e("ZMT_CALLEVENT_INCOMING");
    public final static zmt_call_event_e ZMT_CALLEVENT_CONNECTED = new zmt_call_event_e("ZMT_CALLEVENT_CONNECTED");
    public final static zmt_call_event_e ZMT_CALLEVENT_DISCONNECTED = new zmt_call_event_e("ZMT_CALLEVENT_DISCONNECTED");

    public final int swigValue() {
        return swigValue;
    }

    public String toString() {
        return swigName;
    }

    /**
     * If the NULL code is 0, the codes run 0 to 4 and match their array index, so swigToEnum(3)
     * returns CONNECTED without a scan; with any other starting code the index never matches and
     * every lookup falls back to the loop.
     */
    public static zmt_call_event_e swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        throw new IllegalArgumentException("No enum " + zmt_call_event_e.class + " with value " + swigValue);
    }

    private zmt_call_event_e(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private zmt_call_event_e(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        // Sets the counter so CALLING gets the NULL code plus one.
        swigNext = swigValue+1;
    }

    private zmt_call_event_e(String swigName, zmt_call_event_e swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    private static zmt_call_event_e[] swigValues = { ZMT_CALLEVENT_NULL, ZMT_CALLEVENT_CALLING, ZMT_CALLEVENT_INCOMING, ZMT_CALLEVENT_CONNECTED, ZMT_CALLEVENT_DISCONNECTED };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
