package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 待上传的日志记录
 */
@Entity
public class Record {

    @Id
    private Long id;
    private Integer type;
    private String info;    //json内容

    @Generated
    public Record() {
    }

    @Generated
    public Record(Long id, Integer type, String info) {
        this.id = id;
        this.type = type;
        this.info = info;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getInfo() {
        return this.info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
