/*
 * Holds one playback entry as plain mutable state. Eight int fields describe the slot and the
 * material, and eight String fields hold a key and an MD5 string for one video and three picture
 * variants. Every getter and setter reads or replaces one field directly with no validation, so
 * fields can be filled in any order and keep exactly the values given. toString is the only
 * derived output.
 */
package com.zallario.commonlib.http.bean;

public class PlayBillBean {

    /**
     * Unset int fields stay 0 and unset String fields stay null, so a bean filled from partial
     * data cannot tell a missing number from a real zero.
     */
    private int ad_position_id;
    private int stall_qty;
    private int stall_order;
    private int film_length;
    private int play_level;
    /**
     * An int rather than a boolean, so the setter accepts any value; nothing in this class limits
     * it to two states.
     */
    private int is_default;
    private int material_id;
    /**
     * Like the other ints, this is stored as a raw number; no constants or checks in this class
     * give it meaning.
     */
    private int material_type;
    /**
     * Each key field is followed by its md5 field; the class stores them separately and never
     * checks that they match or that either one is set.
     */
    private String video_key;
    private String video_md5;
    private String pic_10_key;
    private String pic_10_md5;
    private String pic_22_key;
    private String pic_22_md5;
    private String pic_7_key;
    private String pic_7_md5;


    public int getAd_position_id() {
        return ad_position_id;
    }

    public void setAd_position_id(int ad_position_id) {
        this.ad_position_id = ad_position_id;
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

    public int getFilm_length() {
        return film_length;
    }

    public void setFilm_length(int film_length) {
        this.film_length = film_length;
    }

    public int getPlay_level() {
        return play_level;
    }

    public void setPlay_level(int play_level) {
        this.play_level = play_level;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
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

    public String getVideo_key() {
        return video_key;
    }

    public void setVideo_key(String video_key) {
        this.video_key = video_key;
    }

    public String getVideo_md5() {
        return video_md5;
    }

    public void setVideo_md5(String video_md5) {
        this.video_md5 = video_md5;
    }

    public String getPic_10_key() {
        return pic_10_key;
    }

    public void setPic_10_key(String pic_10_key) {
        this.pic_10_key = pic_10_key;
    }

    public String getPic_10_md5() {
        return pic_10_md5;
    }

    public void setPic_10_md5(String pic_10_md5) {
        this.pic_10_md5 = pic_10_md5;
    }

    public String getPic_22_key() {
        return pic_22_key;
    }

    public void setPic_22_key(String pic_22_key) {
        this.pic_22_key = pic_22_key;
    }

    public String getPic_22_md5() {
        return pic_22_md5;
    }

    public void setPic_22_md5(String pic_22_md5) {
        this.pic_22_md5 = pic_22_md5;
    }

    public String getPic_7_key() {
        return pic_7_key;
    }

    public void setPic_7_key(String pic_7_key) {
        this.pic_7_key = pic_7_key;
    }

    public String getPic_7_md5() {
        return pic_7_md5;
    }

    public void setPic_7_md5(String pic_7_md5) {
        this.pic_7_md5 = pic_7_md5;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order, with strings in single quotes; a null
        // string prints as 'null', e.g. video_key='null', which looks the same as the stored text
        // "null".
        return "PlayBillBean{" +
                "ad_position_id=" + ad_position_id +
                ", stall_qty=" + stall_qty +
                ", stall_order=" + stall_order +
                ", film_length=" + film_length +
                ", play_level=" + play_level +
                ", is_default=" + is_default +
                ", material_id=" + material_id +
                ", material_type=" + material_type +
                ", video_key='" + video_key + '\'' +
                ", video_md5='" + video_md5 + '\'' +
                ", pic_10_key='" + pic_10_key + '\'' +
                ", pic_10_md5='" + pic_10_md5 + '\'' +
                ", pic_22_key='" + pic_22_key + '\'' +
                ", pic_22_md5='" + pic_22_md5 + '\'' +
                ", pic_7_key='" + pic_7_key + '\'' +
                ", pic_7_md5='" + pic_7_md5 + '\'' +
                '}';
    }
}
