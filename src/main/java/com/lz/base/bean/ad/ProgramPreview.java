/*
 * Describes one program preview entry as six int values. It is created either empty, with all
 * fields zero, or all at once through the six-argument constructor, then read and changed through
 * getter and setter pairs. toString prints every field for logging.
 */
package com.lz.base.bean.ad;

public class ProgramPreview {
    private int ad_position_id;
    private int film_length;
    private int material_id;
    private int material_type;
    //  采集花屏次数
    private int stall_qty;
    //  广告循序
    private int stall_order;

    public int getAd_position_id() {
        return ad_position_id;
    }

    public void setAd_position_id(int ad_position_id) {
        this.ad_position_id = ad_position_id;
    }

    public int getFilm_length() {
        return film_length;
    }

    public void setFilm_length(int film_length) {
        this.film_length = film_length;
    }

    public int getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(int material_id) {
        this.material_id = material_id;
    }

    public int getMaterial_type() {
        return material_type;
    }

    public void setMaterial_type(int material_type) {
        this.material_type = material_type;
    }

    public int getStall_qty() {
        return stall_qty;
    }

    public void setStall_qty(int stall_qty) {
        this.stall_qty = stall_qty;
    }

    public int getStall_order() {
        return stall_order;
    }

    public void setStall_order(int stall_order) {
        this.stall_order = stall_order;
    }

    /**
     * Arguments follow the field declaration order. All six are int, so a call with two arguments
     * swapped still compiles and stores the wrong values.
     */
    public ProgramPreview(int ad_position_id, int film_length, int material_id, int material_type, int stall_qty, int stall_order) {
        this.ad_position_id = ad_position_id;
        this.film_length = film_length;
        this.material_id = material_id;
        this.material_type = material_type;
        this.stall_qty = stall_qty;
        this.stall_order = stall_order;
    }

    /**
     * Leaves every field at 0, so a caller filling it through setters must set each value it
     * needs; an unset field is indistinguishable from a real 0.
     */
    public ProgramPreview() {
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order inside brackets, e.g. ProgramPreview
        // [ad_position_id=3, film_length=15, material_id=7, material_type=1, stall_qty=0,
        // stall_order=2].
        return "ProgramPreview [ad_position_id=" + ad_position_id + ", film_length=" + film_length + ", material_id=" + material_id + ", material_type=" + material_type + ", stall_qty=" + stall_qty + ", stall_order=" + stall_order+"]";
    }
}
