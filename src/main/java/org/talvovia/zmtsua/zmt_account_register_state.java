/*
 * Maps registration states between the int codes used by talvoviaJNI and named constants. OFF
 * takes its code from talvoviaJNI and each later constant takes the next integer, so if that code
 * is 0 the states are OFF 0, ON 1, FAILED 2.
 */
package org.talvovia.zmtsua;

public final class zmt_account_register_state {


    public final static zmt_account_register_state ZMT_ACCOUNT_REGISTER_OFF = new zmt_account_register_state("ZMT_ACCOUNT_REGISTER_OFF", talvoviaJNI.ZMT_ACCOUNT_REGISTER_OFF_get());
    public final static zmt_account_register_state ZMT_ACCOUNT_REGISTER_ON = new zmt_account_register_state("ZMT_ACCOUNT_REGISTER_ON");
    public final static zmt_account_register_state ZMT_ACCOUNT_REGISTER_FAILED = new zmt_account_register_state("ZMT_ACCOUNT_REGISTER_FAILED");

    public final int swigValue() {
        return this.value;
    }

    public String toString() {
        return this.name;
    }

    /**
     * Tries the index equal to the code first, which hits when codes run 0, 1, 2 in array order;
     * otherwise it scans all constants, so with a first code of 5, a lookup of 6 still finds ON.
     * Unknown codes throw IllegalArgumentException.
     */
    public static zmt_account_register_state swigToEnum(int value) {
        if (value < swigValues.length && value >= 0 && swigValues[value].value == value)
            return swigValues[value];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].value == value)
                return swigValues[i];
        throw new IllegalArgumentException("No enum " + zmt_account_register_state.class + " with value " + value);
    }

    private zmt_account_register_state(String swigName) {
        this.name = swigName;
        this.value = swigNext++;
    }

    private zmt_account_register_state(String swigName, int swigValue) {
        this.name = swigName;
        this.value = swigValue;
        // Seeds the counter so the constants declared after this one follow its code.
        swigNext = swigValue+1;
    }

    private zmt_account_register_state(String swigName, zmt_account_register_state swigEnum) {
        this.name = swigName;
        this.value = swigEnum.value;
        swigNext = this.value+1;
    }

    private static zmt_account_register_state[] swigValues = { ZMT_ACCOUNT_REGISTER_OFF, ZMT_ACCOUNT_REGISTER_ON, ZMT_ACCOUNT_REGISTER_FAILED };
    private static int swigNext = 0;
    private final int value;
    private final String name;
}
