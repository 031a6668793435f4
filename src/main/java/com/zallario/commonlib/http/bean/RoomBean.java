/*
 * Holds one room record: int IDs, an agreement state and a diff_type marker, plus strings for the
 * room name, SIP numbers and credentials, lift signal relations and an address code. Accessors
 * store and return values directly with no checks, and toString prints the whole record.
 */
package com.zallario.commonlib.http.bean;

public class RoomBean {
    /*
     * 房号ID
     * */
    private int id;
    /**
     * A second int ID beside id; this class never relates the two, so a caller must pick which one
     * it keys on.
     */
    private int room_id;
    /*
     * 单元ID
     * */
    private int unity_id;
    /*
     * 用户协议公约 0 未签署 1 已签署
     * */
    private int state;
    /*
     *房号
     * */
    private String room_name;
    /*
     *房号sip号
     * */
    private String sip_num;
    /*
     * 房号SIP白名单内的手机号，注册sip时用
     * */
    private String phone;
    /*
     *手机SIP账号 用于对接PBX
     * */
    private String phone_sip_num;
    /*
     *手机SIP账号对应的密码 用于对接PBX
     * */
    private String phone_sip_pwd;
    /*
     * 房间使用的信号线路逻辑关系
     * */
    private String room_lift_signals;
    /*
        * 本地数据库判断 0 数据一致 1 数据不一致(需要更新本地数据) 2 本地没有数据(需要添加)
        * */
    private int diff_type;
    /*
        * 住址信息
        * */
    private String address_code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    /**
     * The field is spelled unity_id, so its accessors are getUnity_id and setUnity_id; any mapping
     * done by field name needs that exact spelling.
     */
    public int getUnity_id() {
        return unity_id;
    }

    public void setUnity_id(int unity_id) {
        this.unity_id = unity_id;
    }

    /**
     * Reads 0 until set, which the field comment lists as not signed.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getSip_num() {
        return sip_num;
    }

    public void setSip_num(String sip_num) {
        this.sip_num = sip_num;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_sip_num() {
        return phone_sip_num;
    }

    public void setPhone_sip_num(String phone_sip_num) {
        this.phone_sip_num = phone_sip_num;
    }

    public String getPhone_sip_pwd() {
        return phone_sip_pwd;
    }

    public void setPhone_sip_pwd(String phone_sip_pwd) {
        this.phone_sip_pwd = phone_sip_pwd;
    }

    /**
     * Kept as one string; this class does not split or interpret the relation it encodes.
     */
    public String getRoom_lift_signals() {
        return room_lift_signals;
    }

    public void setRoom_lift_signals(String room_lift_signals) {
        this.room_lift_signals = room_lift_signals;
    }

    public int getDiff_type() {
        return diff_type;
    }

    /**
     * Any int is accepted. The three states in the field comment are not enforced here, and an
     * unset bean reads 0, the data-consistent state.
     */
    public void setDiff_type(int diff_type) {
        this.diff_type = diff_type;
    }

    public String getAddress_code() {
        return address_code;
    }

    public void setAddress_code(String address_code) {
        this.address_code = address_code;
    }

    /**
     * Prints all twelve fields in declaration order, with strings in single quotes and null
     * strings shown as 'null'.
     */
    @Override
    public String toString() {
        return "RoomBean{" +
                "id=" + id +
                ", room_id=" + room_id +
                ", unity_id=" + unity_id +
                ", state=" + state +
                ", room_name='" + room_name + '\'' +
                ", sip_num='" + sip_num + '\'' +
                ", phone='" + phone + '\'' +
                ", phone_sip_num='" + phone_sip_num + '\'' +
                ", phone_sip_pwd='" + phone_sip_pwd + '\'' +
                ", room_lift_signals='" + room_lift_signals + '\'' +
                ", diff_type=" + diff_type +
                ", address_code='" + address_code + '\'' +
                '}';
    }
}
