/*
 * Plain holder pairing a face status code with a user id, both ints set in the constructor and
 * changeable through setters.
 */
package com.lz.base.bean;

public class FacePerson {
    private int diif_type;//人脸状态
    private int appuserid;//用户id

    public FacePerson(int diif_type, int appuserid) {
        this.diif_type = diif_type;
        this.appuserid = appuserid;
    }

    public int getDiif_type() {
        return diif_type;
    }

    public void setDiif_type(int diif_type) {
        this.diif_type = diif_type;
    }

    public int getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(int appuserid) {
        this.appuserid = appuserid;
    }

    /**
     * Prints both ints, for example FacePerson{diif_type=1, appuserid=7}.
     */
    @Override
    public String toString() {
        return "FacePerson{" +
                "diif_type=" + diif_type +
                ", appuserid=" + appuserid +
                '}';
    }
}
