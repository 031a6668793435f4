/*
 * Stores one call or door-opening event as a mutable bean with seventeen fields, filled through
 * one of four constructors or through setters and read back through getters. Durations, flags and
 * codes are kept as given with no validation or conversion, and every time value is a plain
 * string. The constructor chosen decides which fields start null: only the widest one sets
 * followpic_key and ystemp. Unlike the card classes beside it, it does not override toString, so
 * printing an instance shows only the class name and hash code.
 */
package com.zallario.database.db.entity;

/**
 * @Description 呼叫/开门记录
 */

public class CallOpenDoorRecord {

    /**
     * Null after the no-argument constructor; the one-argument constructor sets only this field.
     */
    private  Long id;
    private  Integer call_object;      //呼叫对象 1:主机 2:门口机 3:中心机 4:第三方
    private  String call_time;              //呼叫时间
    private  Integer is_answer;      //是否对方接听 0否  1是
    private  Integer is_open;      //接听时是否手动开门/是否对方开门

    private  String pic_key;              //抓拍图片关键字
    /**
     * Declared Long while talk_duration is Integer, so the two cannot be combined without
     * unboxing, and either may be null and throw NullPointerException when unboxed.
     */
    private  Long call_duration;              //呼叫时长 毫秒
    /**
     * An Integer count of milliseconds tops out at 2,147,483,647, which is about 24.8 days.
     */
    private  Integer talk_duration;              //通话时长 毫秒
    private  Integer eq_is_success;      //EDS端是否呼叫成功 0 失败  1 成功
    private  String idtion;              //对方编辑服务器方案号

    private  String passive_num;              //被动呼叫号码
    private  String passive_sip;              //被动呼叫SIP账号
    private  String open_sip;              //开门端信息

    private  String login_name;              //方案服务器账户
    /**
     * A String like call_time, so no method here checks its format or whether it comes after
     * call_time.
     */
    private  String occur_time;              //插入时间

    /**
     * Only the seventeen-argument constructor or setFollowpic_key fills it; the other three
     * constructors leave it null.
     */
    private String followpic_key;//抓拍图片尾随关键字
    /**
     * Same rule as followpic_key: null unless the widest constructor or its setter supplies it.
     */
    private String  ystemp;        //时间戳

    /**
     * Leaves every field null, since all seventeen are object types.
     */
    public CallOpenDoorRecord() {
    }

    /**
     * Every field except id stays null.
     */
    public CallOpenDoorRecord(Long id) {
        this.id = id;
    }

    /**
     * Fifteen positional arguments in field order, ending at occur_time, so followpic_key and
     * ystemp stay null; neighbours such as passive_num, passive_sip and open_sip share the String
     * type, so swapping them still compiles and stores each value in the wrong field.
     */
    public CallOpenDoorRecord(Long id, Integer call_object, String call_time,
                              Integer is_answer, Integer is_open,String   pic_key,
                              Long call_duration, Integer talk_duration,
                              Integer eq_is_success,String   idtion,
                              String passive_num, String passive_sip,
                              String open_sip,String login_name, String occur_time) {
        this.id = id;
        this.call_object = call_object;
        this.call_time = call_time;
        this.is_answer = is_answer;
        this.is_open = is_open;
        this.pic_key = pic_key;
        this.call_duration = call_duration;
        this.talk_duration = talk_duration;
        this.eq_is_success = eq_is_success;
        this.idtion = idtion;
        this.passive_num = passive_num;
        this.passive_sip = passive_sip;
        this.open_sip = open_sip;
        this.login_name = login_name;
        this.occur_time = occur_time;
    }


    /**
     * Same order as the fifteen-argument form with followpic_key and ystemp appended, so a call
     * can move from one to the other by adding or removing the last two arguments.
     */
    public CallOpenDoorRecord(
                                Long id,
                                Integer call_object,
                                String call_time,
                                Integer is_answer,
                                Integer is_open,
                                String pic_key,
                                Long call_duration,
                                Integer talk_duration,
                                Integer eq_is_success,
                                String idtion,
                                String passive_num,
                                String passive_sip,
                                String open_sip,
                                String login_name,
                                String occur_time,
                                String followpic_key,
                                String ystemp
    ) {

        this.id = id;
        this.call_object = call_object;
        this.call_time = call_time;
        this.is_answer = is_answer;
        this.is_open = is_open;
        this.pic_key = pic_key;
        this.call_duration = call_duration;
        this.talk_duration = talk_duration;
        this.eq_is_success = eq_is_success;
        this.idtion = idtion;
        this.passive_num = passive_num;
        this.passive_sip = passive_sip;
        this.open_sip = open_sip;
        this.login_name = login_name;
        this.occur_time = occur_time;
        this.followpic_key=followpic_key;
        this.ystemp=ystemp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCall_object() {
        return call_object;
    }

    public void setCall_object(Integer call_object) {
        this.call_object = call_object;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public Integer getIs_answer() {
        return is_answer;
    }

    public void setIs_answer(Integer is_answer) {
        this.is_answer = is_answer;
    }

    public Integer getIs_open() {
        return is_open;
    }

    public void setIs_open(Integer is_open) {
        this.is_open = is_open;
    }

    public String getPic_key() {
        return pic_key;
    }

    public void setPic_key(String pic_key) {
        this.pic_key = pic_key;
    }

    public Long getCall_duration() {
        return call_duration;
    }

    public void setCall_duration(Long call_duration) {
        this.call_duration = call_duration;
    }

    /**
     * Returns an Integer that may be null; unboxing it straight into an int throws
     * NullPointerException.
     */
    public Integer getTalk_duration() {
        return talk_duration;
    }

    public void setTalk_duration(Integer talk_duration) {
        this.talk_duration = talk_duration;
    }

    public Integer getEq_is_success() {
        return eq_is_success;
    }

    public void setEq_is_success(Integer eq_is_success) {
        this.eq_is_success = eq_is_success;
    }

    public String getIdtion() {
        return idtion;
    }

    public void setIdtion(String idtion) {
        this.idtion = idtion;
    }

    public String getPassive_num() {
        return passive_num;
    }

    public void setPassive_num(String passive_num) {
        this.passive_num = passive_num;
    }

    public String getPassive_sip() {
        return passive_sip;
    }

    public void setPassive_sip(String passive_sip) {
        this.passive_sip = passive_sip;
    }

    public String getOpen_sip() {
        return open_sip;
    }

    public void setOpen_sip(String open_sip) {
        this.open_sip = open_sip;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getOccur_time() {
        return occur_time;
    }

    public void setOccur_time(String occur_time) {
        this.occur_time = occur_time;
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

    /**
     * Replaces any value set by a constructor; passing null clears it.
     */
    public void setYstemp(String ystemp) {
        this.ystemp = ystemp;
    }
}
