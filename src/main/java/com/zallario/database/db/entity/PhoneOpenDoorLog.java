/*
 * Holds one phone door-opening log entry as a mutable bean of fourteen fields. It has four
 * constructors: empty, id only, the first twelve fields, and all fourteen. The twelve-argument
 * form leaves followpic_key and ystemp null, so code that needs them must use the full constructor
 * or call their setters afterwards. Printing an instance falls back to Object.toString, which
 * gives only the class name and hash code.
 */
package com.zallario.database.db.entity;

public class PhoneOpenDoorLog {

    private Long id;
    private String login_name;
    private Integer is_lawful;
    private String msg_id;
    private Integer photo_result;
    private String pic_key;
    private Integer up_ufile_result;
    private Integer is_reply;
    /**
     * The occurrence time is kept as a String, so no date parsing or ordering happens here.
     * Comparing entries by time depends on the format the writers use.
     */
    private String eq_occur_time;
    /**
     * eq_is_success and eq_fail_code are independent Integers, and nothing ties the fail code to
     * the success value.
     */
    private Integer eq_is_success;
    private Integer eq_fail_code;
    private Integer open_type;
    private String followpic_key;
    /**
     * ystemp is set only by the fourteen-argument constructor or by setYstemp.
     */
    private String ystemp;

    public PhoneOpenDoorLog() {
    }

    /**
     * Sets only id; every other field stays null.
     */
    public PhoneOpenDoorLog(Long id) {
        this.id = id;
    }

    /**
     * Takes the first twelve fields in declaration order and leaves followpic_key and ystemp null.
     * Adjacent Integer parameters such as eq_is_success, eq_fail_code and open_type can be swapped
     * without a compile error.
     */
    public PhoneOpenDoorLog(Long id, String login_name, Integer is_lawful, String msg_id, Integer photo_result,
                            String pic_key, Integer up_ufile_result, Integer is_reply, String eq_occur_time, Integer eq_is_success,
                            Integer eq_fail_code, Integer open_type) {
        this.id = id;
        this.login_name = login_name;
        this.is_lawful = is_lawful;
        this.msg_id = msg_id;
        this.photo_result = photo_result;
        this.pic_key = pic_key;
        this.up_ufile_result = up_ufile_result;
        this.is_reply = is_reply;
        this.eq_occur_time = eq_occur_time;
        this.eq_is_success = eq_is_success;
        this.eq_fail_code = eq_fail_code;
        this.open_type = open_type;
    }

    /**
     * Uses the same parameter order as the twelve-argument form, with followpic_key and then
     * ystemp added at the end.
     */
    public PhoneOpenDoorLog(Long id, String login_name, Integer is_lawful, String msg_id,
                            Integer photo_result, String pic_key, Integer up_ufile_result,
                            Integer is_reply, String eq_occur_time, Integer eq_is_success,
                            Integer eq_fail_code, Integer open_type, String followpic_key,
                            String ystemp) {
        this.id = id;
        this.login_name = login_name;
        this.is_lawful = is_lawful;
        this.msg_id = msg_id;
        this.photo_result = photo_result;
        this.pic_key = pic_key;
        this.up_ufile_result = up_ufile_result;
        this.is_reply = is_reply;
        this.eq_occur_time = eq_occur_time;
        this.eq_is_success = eq_is_success;
        this.eq_fail_code = eq_fail_code;
        this.open_type = open_type;
        this.followpic_key = followpic_key;
        this.ystemp = ystemp;
    }



    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public Integer getIs_lawful() {
        return is_lawful;
    }

    public void setIs_lawful(Integer is_lawful) {
        this.is_lawful = is_lawful;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public Integer getPhoto_result() {
        return photo_result;
    }

    public void setPhoto_result(Integer photo_result) {
        this.photo_result = photo_result;
    }

    public String getPic_key() {
        return pic_key;
    }

    public void setPic_key(String pic_key) {
        this.pic_key = pic_key;
    }

    public Integer getUp_ufile_result() {
        return up_ufile_result;
    }

    public void setUp_ufile_result(Integer up_ufile_result) {
        this.up_ufile_result = up_ufile_result;
    }

    public Integer getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(Integer is_reply) {
        this.is_reply = is_reply;
    }

    public String getEq_occur_time() {
        return eq_occur_time;
    }

    public void setEq_occur_time(String eq_occur_time) {
        this.eq_occur_time = eq_occur_time;
    }

    public Integer getEq_is_success() {
        return eq_is_success;
    }

    public void setEq_is_success(Integer eq_is_success) {
        this.eq_is_success = eq_is_success;
    }

    public Integer getEq_fail_code() {
        return eq_fail_code;
    }

    public void setEq_fail_code(Integer eq_fail_code) {
        this.eq_fail_code = eq_fail_code;
    }

    public Integer getOpen_type() {
        return open_type;
    }

    public void setOpen_type(Integer open_type) {
        this.open_type = open_type;
    }

    public String getFollowpic_key() {
        return followpic_key;
    }

    public void setFollowpic_key(String followpic_key) {
        this.followpic_key = followpic_key;
    }

    public String getYstemp() {
        return ystemp;
    }

    public void setYstemp(String ystemp) {
        this.ystemp = ystemp;
    }
}
