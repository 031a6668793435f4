/*
 * Holds the details of one room: numeric room_id, unity_id and state; a room_name; sip_num, phone,
 * phone_sip_num and phone_sip_pwd strings; plus room_lift_signals and address_code. It is a
 * mutable bean filled through one of its constructors or the setters, and read through the getters
 * and toString. It does not validate or convert anything, and every field starts null under the
 * no-argument constructor.
 */
package com.zallario.database.db.entity;

public class RoomInfo {
    private Long id;
    private Integer room_id;
    private Integer unity_id;
    private Integer state;
    private String room_name;
    private String sip_num;
    private String phone;
    private String phone_sip_num;
    private String phone_sip_pwd;
    /**
     * room_lift_signals is kept as a single String. Any structure inside it is left to the code
     * that reads it.
     */
    private String room_lift_signals;
    /**
     * address_code is set only by the eleven-argument constructor or by setAddress_code. Its
     * getter and setter sit after toString.
     */
    private String  address_code;

    public RoomInfo() {
    }

    public RoomInfo(Long id) {
        this.id = id;
    }

    /**
     * Leaves room_lift_signals and address_code null. Five String parameters follow one another,
     * so swapping two of them (for example phone and phone_sip_num) compiles and stores each value
     * in the other's field.
     */
    public RoomInfo(Long id, Integer room_id, Integer unity_id, Integer state, String room_name, String sip_num, String phone, String phone_sip_num, String phone_sip_pwd) {
        this.id = id;
        this.room_id = room_id;
        this.unity_id = unity_id;
        this.state = state;
        this.room_name = room_name;
        this.sip_num = sip_num;
        this.phone = phone;
        this.phone_sip_num = phone_sip_num;
        this.phone_sip_pwd = phone_sip_pwd;
    }

    /**
     * Takes the same order as the nine-argument form with room_lift_signals and address_code
     * appended. To extend an existing call, add the two Strings at the end in that order.
     */
    public RoomInfo(Long id, Integer room_id, Integer unity_id, Integer state, String room_name, String sip_num, String phone, String phone_sip_num, String phone_sip_pwd, String room_lift_signals, String address_code) {
        this.id = id;
        this.room_id = room_id;
        this.unity_id = unity_id;
        this.state = state;
        this.room_name = room_name;
        this.sip_num = sip_num;
        this.phone = phone;
        this.phone_sip_num = phone_sip_num;
        this.phone_sip_pwd = phone_sip_pwd;
        this.room_lift_signals = room_lift_signals;
        this.address_code = address_code;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRoom_id() {
        return this.room_id;
    }

    public void setRoom_id(Integer room_id) {
        this.room_id = room_id;
    }

    public Integer getUnity_id() {
        return unity_id;
    }

    public void setUnity_id(Integer unity_id) {
        this.unity_id = unity_id;
    }

    /**
     * state is returned boxed; unboxing it when it was never set throws NullPointerException.
     */
    public Integer getState() {
        return this.state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getRoom_name() {
        return this.room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getSip_num() {
        return this.sip_num;
    }

    public void setSip_num(String sip_num) {
        this.sip_num = sip_num;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_sip_num() {
        return this.phone_sip_num;
    }

    public void setPhone_sip_num(String phone_sip_num) {
        this.phone_sip_num = phone_sip_num;
    }

    public String getPhone_sip_pwd() {
        return this.phone_sip_pwd;
    }

    public void setPhone_sip_pwd(String phone_sip_pwd) {
        this.phone_sip_pwd = phone_sip_pwd;
    }

    public String getRoom_lift_signals() {
        return this.room_lift_signals;
    }

    public void setRoom_lift_signals(String room_lift_signals) {
        this.room_lift_signals = room_lift_signals;
    }

    /**
     * Lists all eleven fields and wraps every String one in single quotes. An unset String
     * therefore prints as 'null', while an unset number prints as bare null.
     */
    @Override
    public String toString() {
        return "RoomInfo{" +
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
                ", address_code='" + address_code + '\'' +
                '}';
    }

    public String getAddress_code() {
        return address_code;
    }

    public void setAddress_code(String address_code) {
        this.address_code = address_code;
    }
}
