/*
 * Carries a boolean result and a description string, set at construction and replaceable through
 * the setters.
 */
package com.zallario.opendoormodule.sip;

public class FromSipCallOutRst {
    private boolean callOutRst;
    private String decribe;

    public FromSipCallOutRst(boolean callout, String des) {
        this.callOutRst = callout;
        this.decribe = des;
    }

    public boolean isCallOutRst() {
        return callOutRst;
    }

    public void setCallOutRst(boolean callOutRst) {
        this.callOutRst = callOutRst;
    }

    public String getDecribe() {
        return decribe;
    }

    public void setDecribe(String decribe) {
        this.decribe = decribe;
    }
}
