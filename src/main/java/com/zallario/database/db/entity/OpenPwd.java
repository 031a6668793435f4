package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已使用的开门密码
 */
@Entity
public class OpenPwd {

    @Id
    private Long id;
    private int pid;    //密码块ID
    private boolean go_out;    //是否已出门使用
    private String pwd;
    private String time;    //使用时间

    public OpenPwd(int pid, boolean go_out, String pwd, String time) {
        this.pid = pid;
        this.go_out = go_out;
        this.pwd = pwd;
        this.time = time;
    }

    @Generated
    public OpenPwd(Long id, int pid, boolean go_out, String pwd, String time) {
        this.id = id;
        this.pid = pid;
        this.go_out = go_out;
        this.pwd = pwd;
        this.time = time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPid() {
        return this.pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public boolean getGo_out() {
        return this.go_out;
    }

    public void setGo_out(boolean go_out) {
        this.go_out = go_out;
    }

    public String getPwd() {
        return this.pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
