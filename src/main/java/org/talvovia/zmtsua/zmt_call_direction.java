/*
 * Gives the call direction constants IN and OUT int codes, reading IN's from talvoviaJNI and
 * making OUT's one higher, and converts between code and constant in both directions.
 */
package org.talvovia.zmtsua;

public final class zmt_call_direction {

    public final static zmt_call_direction DIRECTION_IN = new zmt_call_direction("DIRECTION_IN", talvoviaJNI.DIRECTION_IN_get());
    public final static zmt_call_direction DIRECTION_OUT = new zmt_call_direction("DIRECTION_OUT");

    public final int swigValue() {
        return swigValue;
    }

    public String toString() {
        return swigName;
    }

    /**
     * For example, if DIRECTION_IN_get returns 0, swigToEnum(1) returns DIRECTION_OUT straight
     * from index 1, while a code such as 7 matches nothing and throws IllegalArgumentException.
     */
    public static zmt_call_direction swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        throw new IllegalArgumentException("No enum " + zmt_call_direction.class + " with value " + swigValue);
    }

    private zmt_call_direction(String swigName) {
        this.swigName = swigName;
        // Post-increment hands out the current counter and advances it for any constant that
        // follows.
        this.swigValue = swigNext++;
    }

    private zmt_call_direction(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    private zmt_call_direction(String swigName, zmt_call_direction swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    private static zmt_call_direction[] swigValues = { DIRECTION_IN, DIRECTION_OUT };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
