/*
 * Holds five string values, txzt, xm, sjh, zjhm and txmys, with getters, setters and a toString
 * and no other behaviour. Each field starts null and stays null until set.
 */
package com.zallario.commonlib.bean.scan;

public class DateInfo {

    private String txzt;
    private String xm;
    private String sjh;
    private String zjhm;
    private String txmys;

    public String getTxzt() {
        return txzt;
    }

    public void setTxzt(String txzt) {
        this.txzt = txzt;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getTxmys() {
        return txmys;
    }

    public void setTxmys(String txmys) {
        this.txmys = txmys;
    }

    /**
     * Quotes every value, so an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "DateInfo{" +
                "txzt='" + txzt + '\'' +
                ", xm='" + xm + '\'' +
                ", sjh='" + sjh + '\'' +
                ", zjhm='" + zjhm + '\'' +
                ", txmys='" + txmys + '\'' +
                '}';
    }
}
