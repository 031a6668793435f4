/*
 * Defines the answer choices OK, BUSY and REJECT as constants carrying the int codes exchanged
 * with talvoviaJNI. OK's code comes from talvoviaJNI, and BUSY and REJECT get the next two
 * integers through swigNext.
 */
package org.talvovia.zmtsua;

public final class zmt_answer_flag {

    public final static zmt_answer_flag ZMT_ANSWER_OK = new zmt_answer_flag("ZMT_ANSWER_OK", talvoviaJNI.ZMT_ANSWER_OK_get());
    public final static zmt_answer_flag ZMT_ANSWER_BUSY = new zmt_answer_flag("ZMT_ANSWER_BUSY");
    public final static zmt_answer_flag ZMT_ANSWER_REJECT = new zmt_answer_flag("ZMT_ANSWER_REJECT");

    public final int swigValue() {
        return this.value;
    }

    public String toString() {
        return this.name;
    }

    public static zmt_answer_flag swigToEnum(int value) {
        // Bounds are checked before indexing, so a negative or too-large code falls through to the
        // scan instead of throwing ArrayIndexOutOfBoundsException.
        if (value < swigValues.length && value >= 0 && swigValues[value].value == value)
            return swigValues[value];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].value == value)
                return swigValues[i];
        throw new IllegalArgumentException("No enum " + zmt_answer_flag.class + " with value " + value);
    }

    private zmt_answer_flag(String swigName) {
        this.name = swigName;
        this.value = swigNext++;
    }

    private zmt_answer_flag(String swigName, int swigValue) {
        this.name = swigName;
        this.value = swigValue;
        swigNext = swigValue+1;
    }

    private zmt_answer_flag(String swigName, zmt_answer_flag swigEnum) {
        this.name = swigName;
        this.value = swigEnum.value;
        swigNext = this.value+1;
    }

    /**
     * The order must match declaration order for the index fast path in swigToEnum to hit.
     */
    private static zmt_answer_flag[] swigValues = { ZMT_ANSWER_OK, ZMT_ANSWER_BUSY, ZMT_ANSWER_REJECT };
    private static int swigNext = 0;
    private final int value;
    private final String name;
}
