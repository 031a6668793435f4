/*
 * Pairs a center number kept as text with a GVS center number parsed into an int and returned as
 * text again.
 */
package com.zallario.opendoormodule.sip;

public class CallGvsCenterEvent {
    private String centerNum;
    private int gvsCenterNum;

    public CallGvsCenterEvent(String centerNum, String gvsNum) {
        setCenterNum(centerNum);
        setGvsCenterNum(gvsNum);
    }

    public String getCenterNum() {
        return centerNum;
    }

    public void setCenterNum(String centerNum) {
        this.centerNum = centerNum;
    }

    public String getGvsCenterNum() {
        return String.valueOf(gvsCenterNum);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-digit text, also from
     * the constructor; leading zeros are lost, so "007" reads back as "7".
     */
    public void setGvsCenterNum(String gvsCenterNum) {
        this.gvsCenterNum = Integer.parseInt(gvsCenterNum);
    }
}
