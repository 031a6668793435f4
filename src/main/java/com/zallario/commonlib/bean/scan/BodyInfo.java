/*
 * Holds five string values, requestid, qybm, zjhm, serialnumber and token, with getters, setters
 * and a toString and no logic linking them. Every field starts null and stays null until its
 * setter is called.
 */
package com.zallario.commonlib.bean.scan;

public class BodyInfo {
    private String requestid;
    private String qybm;
    private String zjhm;
    private String serialnumber;
    private String token;

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public String getQybm() {
        return qybm;
    }

    public void setQybm(String qybm) {
        this.qybm = qybm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Wraps each value in single quotes, token included, so an unset field shows as 'null' in the
     * text.
     */
    @Override
    public String toString() {
        return "BodyInfo{" +
                "requestid='" + requestid + '\'' +
                ", qybm='" + qybm + '\'' +
                ", zjhm='" + zjhm + '\'' +
                ", serialnumber='" + serialnumber + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
