/*
 * Wraps one int DTMF code, set at construction and readable or replaceable through the accessors.
 */
package com.zallario.opendoormodule.sip;

public class FromSipDtmf {
    private int dtmf_code;

    public FromSipDtmf(int dtmf_code) {
        this.dtmf_code = dtmf_code;
    }

    public int getDtmf_code() {
        return dtmf_code;
    }

    public void setDtmf_code(int dtmf_code) {
        this.dtmf_code = dtmf_code;
    }
}
