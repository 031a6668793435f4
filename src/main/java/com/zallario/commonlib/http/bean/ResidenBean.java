/*
 * Holds one resident record: int IDs and a status, contact strings, and several time, cycle and
 * face-permission strings whose formats the existing comments describe. Every field has a plain
 * getter and setter, and none of them parses, validates or cross-checks values. The class has no
 * toString, so printing an instance shows only Object's default class name and hash code.
 */
package com.zallario.commonlib.http.bean;

public class ResidenBean {
    /*
    * 0 用户添加 1 C10添加 2用户注册
* */
    private int diff_type;
    /*
     *房号ID
     *
     * */
    private int room_id;
    /*
     *单元ID
     * */
    private int unit_id;
    /*
     *居民ID
     * */
    private int res_id;
    /*
     * 授权状态 0无授权 1授权中
     * */
    private int key_status;
    /*
     * 居民号
     * */
    private String phone;
    /*
     * 居民sip号
     * */
    private String sip_num;
    /*
     * 居民虚拟卡
     * */
    private String virtual_card;
    /*
     * 适用时间格式 周几:HHmmss,HHmmss|其他时间 其他时间YYYYMMdd-YYYYMMdd,HHmmss,HHmmss
     * */
    private String times;
    /*
     * 存在时间戳：YYMMDD + hHmmss
     * YYMMDD-YYMMDD,HHMMSS,HHMMSS
     * */
    private String cycle_start;
    /**
     * Stored as raw text beside cycle_start; nothing here checks that the end comes after the
     * start or that both are set.
     */
    private String cycle_end;
    /*
     * 人脸特征码
     * */
    private String face_feature_key;
    /*
     * 人脸特征码MD5
     * */
    private String face_feature_md5;
    /*
     * 人脸权限： 0 开门权限 1 开门+呼梯权限 2 开门+安全权限 3 开门+呼梯+安全权限
     * */
    private int face_rs;
    /*
     * 人脸权限开始时间 YYMMdd-YYMMdd（unix时间戳）
     * */
    private String face_rs_start;
    /*
     * 人脸权限结束时间 YYMMdd-YYMMdd（unix时间戳）
     * */
    private String face_rs_end;
    /*
    *居民ID
    * */
    private int app_user_id;
    public int getApp_user_id() {
        return app_user_id;
    }

    /**
     * app_user_id is kept as a separate int beside res_id; the class never copies one into the
     * other or checks that they agree.
     */
    public void setApp_user_id(int app_user_id) {
        this.app_user_id = app_user_id;
    }
    public int getDiff_type() {
        return diff_type;
    }

    /**
     * Accepts any int; the three listed values are not enforced here, and an unset bean reads 0.
     */
    public void setDiff_type(int diff_type) {
        this.diff_type = diff_type;
    }

    public int getRes_id() {
        return res_id;
    }

    public void setRes_id(int res_id) {
        this.res_id = res_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public int getKey_status() {
        return key_status;
    }

    /**
     * Accepts any int, not only 0 or 1; an unset bean reads 0, the no-authorisation value in the
     * field comment.
     */
    public void setKey_status(int key_status) {
        this.key_status = key_status;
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

    public String getCycle_start() {
        return cycle_start;
    }

    public void setCycle_start(String cycle_start) {
        this.cycle_start = cycle_start;
    }

    public String getCycle_end() {
        return cycle_end;
    }

    public void setCycle_end(String cycle_end) {
        this.cycle_end = cycle_end;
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

    public int getFace_rs() {
        return face_rs;
    }

    /**
     * The four levels are combined codes in one int, so a check for a single right must accept two
     * codes: by the field comment, 1 and 3 both include lift calling, and 2 and 3 both include
     * security.
     */
    public void setFace_rs(int face_rs) {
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
