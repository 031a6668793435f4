package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
@SuppressWarnings("unused")
public class WelcomePlayLog {

    @Id
    private Long id;

    private Integer postion_id;

    private Integer material_id;

    private Integer welcome_type;

    private String play_date;

    private String play_start;

    private String play_end;

    public WelcomePlayLog() {
    }

    public WelcomePlayLog(Long id) {
        this.id = id;
    }

    @Generated(hash = 834474366)
    public WelcomePlayLog(Long id, Integer postion_id, Integer material_id,
                          Integer welcome_type, String play_date, String play_start,
                          String play_end) {
        this.id = id;
        this.postion_id = postion_id;
        this.material_id = material_id;
        this.welcome_type = welcome_type;
        this.play_date = play_date;
        this.play_start = play_start;
        this.play_end = play_end;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPostion_id() {
        return this.postion_id;
    }

    public void setPostion_id(Integer postion_id) {
        this.postion_id = postion_id;
    }

    public Integer getMaterial_id() {
        return this.material_id;
    }

    public void setMaterial_id(Integer material_id) {
        this.material_id = material_id;
    }

    public Integer getWelcome_type() {
        return this.welcome_type;
    }

    public void setWelcome_type(Integer welcome_type) {
        this.welcome_type = welcome_type;
    }

    public String getPlay_date() {
        return this.play_date;
    }

    public void setPlay_date(String play_date) {
        this.play_date = play_date;
    }

    public String getPlay_start() {
        return this.play_start;
    }

    public void setPlay_start(String play_start) {
        this.play_start = play_start;
    }

    public String getPlay_end() {
        return this.play_end;
    }

    public void setPlay_end(String play_end) {
        this.play_end = play_end;
    }

}
