/*
 * Holds one householder record as a mutable bean. It has seventeen fields, an empty constructor
 * and an all-fields constructor, a getter and setter for each field, and a toString that prints
 * every field. Nothing validates or converts values, so whatever a caller stores, null included,
 * comes back unchanged from the matching getter. Objects compare by identity, since equals and
 * hashCode are not overridden.
 */
package com.zallario.database.db.entity;

public class HouseHolder {

    /**
     * Every field is a wrapper type or a String, so an object from the empty constructor has all
     * seventeen set to null. Unboxing room_id, unit_id, key_status, app_user_id or face_rs into an
     * int before a value is set throws NullPointerException.
     */
    private Long id;
    private String name;
    private String phone;
    private String sip_num;
    private Integer room_id;
    private Integer unit_id;
    private String virtual_card;
    private String times;
    private Integer key_status;
    private String cycle_end;
    private String cycle_start;
    private Integer app_user_id;
    private String face_feature_key;
    private String face_feature_md5;
    private Integer face_rs;
    private String face_rs_start;
    private String face_rs_end;

    /**
     * The arguments are positional and eleven of them are Strings, so the compiler cannot catch
     * swapped values. Note that cycle_end comes before cycle_start here, the reverse of
     * start-then-end.
     */
    public HouseHolder(Long id, String name, String phone, String sip_num, Integer room_id, Integer unit_id,
                       String virtual_card, String times, Integer key_status, String cycle_end,
                       String cycle_start, Integer app_user_id, String face_feature_key,
                       String face_feature_md5, Integer face_rs,
                       String face_rs_start, String face_rs_end) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.sip_num = sip_num;
        this.room_id = room_id;
        this.unit_id = unit_id;
        this.virtual_card = virtual_card;
        this.times = times;
        this.key_status = key_status;
        this.cycle_end = cycle_end;
        this.cycle_start = cycle_start;
        this.app_user_id = app_user_id;
        this.face_feature_key = face_feature_key;
        this.face_feature_md5 = face_feature_md5;
        this.face_rs = face_rs;
        this.face_rs_start = face_rs_start;
        this.face_rs_end = face_rs_end;
    }

    /**
     * Fields are filled later through the setters, and any that are never set stay null.
     */
    public HouseHolder() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSip_num() {
        return sip_num;
    }

    public void setSip_num(String sip_num) {
        this.sip_num = sip_num;
    }

    public Integer getRoom_id() {
        return room_id;
    }

    public void setRoom_id(Integer room_id) {
        this.room_id = room_id;
    }

    public Integer getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(Integer unit_id) {
        this.unit_id = unit_id;
    }

    public String getVirtual_card() {
        return virtual_card;
    }

    public void setVirtual_card(String virtual_card) {
        this.virtual_card = virtual_card;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    /**
     * This returns the boxed value as stored. Comparing it with == against another Integer
     * compares references, so values outside the cached range of -128 to 127 need equals.
     */
    public Integer getKey_status() {
        return key_status;
    }

    public void setKey_status(Integer key_status) {
        this.key_status = key_status;
    }

    public String getCycle_end() {
        return cycle_end;
    }

    public void setCycle_end(String cycle_end) {
        this.cycle_end = cycle_end;
    }

    public String getCycle_start() {
        return cycle_start;
    }

    public void setCycle_start(String cycle_start) {
        this.cycle_start = cycle_start;
    }

    public Integer getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(Integer app_user_id) {
        this.app_user_id = app_user_id;
    }

    public String getFace_feature_key() {
        return face_feature_key;
    }

    public void setFace_feature_key(String face_feature_key) {
        this.face_feature_key = face_feature_key;
    }

    public String getFace_feature_md5() {
        return face_feature_md5;
    }

    public void setFace_feature_md5(String face_feature_md5) {
        this.face_feature_md5 = face_feature_md5;
    }

    @Override
    public String toString() {
        // String concatenation turns null into the word null. String fields are wrapped in single
        // quotes and numbers are not, so a record with id 5 and no name begins HouseHolder{id=5,
        // name='null', which is the same text a name literally set to "null" would print.
        return "HouseHolder{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", sip_num='" + sip_num + '\'' +
                ", room_id=" + room_id +
                ", unit_id=" + unit_id +
                ", virtual_card='" + virtual_card + '\'' +
                ", times='" + times + '\'' +
                ", key_status=" + key_status +
                ", cycle_end='" + cycle_end + '\'' +
                ", cycle_start='" + cycle_start + '\'' +
                ", app_user_id=" + app_user_id +
                ", face_feature_key='" + face_feature_key + '\'' +
                ", face_feature_md5='" + face_feature_md5 + '\'' +
                ", face_rs=" + face_rs +
                ", face_rs_start='" + face_rs_start + '\'' +
                ", face_rs_end='" + face_rs_end + '\'' +
                '}';
    }

    /**
     * face_rs and its two String bounds are stored independently. Nothing here checks that
     * face_rs_start comes before face_rs_end or what format the bounds use.
     */
    public Integer getFace_rs() {
        return face_rs;
    }

    public void setFace_rs(Integer face_rs) {
        this.face_rs = face_rs;
    }

    public String getFace_rs_start() {
        return face_rs_start;
    }

    public void setFace_rs_start(String face_rs_start) {
        this.face_rs_start = face_rs_start;
    }

    public String getFace_rs_end() {
        return face_rs_end;
    }

    public void setFace_rs_end(String face_rs_end) {
        this.face_rs_end = face_rs_end;
    }
}
