/*
 * Holds a record made of a result code, error_type, pwd and key strings, a time kept as a String,
 * open_type, and the optional followpic_key and temp strings. Values are only stored and returned;
 * nothing is parsed or checked.
 */
package com.zallario.database.db.entity;

public class PwdOpenRecord {
    private Long id;
    private Integer result;
    private Integer error_type;
    private String  pwd;
    private String key;
    /**
     * time is a String, so its format is whatever the caller passes in. Nothing here parses,
     * compares or orders it.
     */
    private String time;
    private Integer open_type;
    private String followpic_key;
    private String temp;

    public PwdOpenRecord() {
    }

    public PwdOpenRecord(Long id) {
        this.id = id;
    }

    /**
     * Leaves followpic_key and temp null. Use the nine-argument constructor or the setters to fill
     * them.
     */
    public PwdOpenRecord(Long id, Integer result, Integer error_type, String pwd, String key, String time, Integer open_type) {
        this.id = id;
        this.result = result;
        this.error_type = error_type;
        this.pwd = pwd;
        this.key = key;
        this.time = time;
        this.open_type = open_type;
    }

    /**
     * Sets all nine fields. The first seven parameters keep the same order as the seven-argument
     * form, and the two extra Strings are appended at the end.
     */
    public PwdOpenRecord(Long id, Integer result, Integer error_type, String pwd, String key, String time, Integer open_type, String followpic_key, String temp) {
        this.id = id;
        this.result = result;
        this.error_type = error_type;
        this.pwd = pwd;
        this.key = key;
        this.time = time;
        this.open_type = open_type;
        this.followpic_key = followpic_key;
        this.temp = temp;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * result, error_type and open_type are boxed and return null when unset, so unboxing them
     * needs a null check first.
     */
    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getError_type() {
        return error_type;
    }

    public void setError_type(Integer error_type) {
        this.error_type = error_type;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
