/*
 * Holds two string values, sfmbm and sfmyxjzsj, with getters, setters and a toString that quotes
 * both; each stays null until it is set.
 */
package com.zallario.commonlib.bean.scan;

public class SfInfo {

    private String sfmbm;
    private String sfmyxjzsj;

    public String getSfmbm() {
        return sfmbm;
    }

    public void setSfmbm(String sfmbm) {
        this.sfmbm = sfmbm;
    }

    public String getSfmyxjzsj() {
        return sfmyxjzsj;
    }

    public void setSfmyxjzsj(String sfmyxjzsj) {
        this.sfmyxjzsj = sfmyxjzsj;
    }

    @Override
    public String toString() {
        return "SfInfo{" +
                "sfmbm='" + sfmbm + '\'' +
                ", sfmyxjzsj='" + sfmyxjzsj + '\'' +
                '}';
    }
}
