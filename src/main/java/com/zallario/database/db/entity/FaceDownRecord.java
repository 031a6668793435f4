package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 人脸库云同步记录
 */
@Entity
public class FaceDownRecord {

    @Id
    private Long id;
    private Integer appuserid;
    private Integer face_rs;
    private Integer isfinish;    //0：未完成，1：完成

    @Generated
    public FaceDownRecord() {
    }

    @Generated
    public FaceDownRecord(Long id, Integer appuserid, Integer face_rs, Integer isfinish) {
        this.id = id;
        this.appuserid = appuserid;
        this.face_rs = face_rs;
        this.isfinish = isfinish;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAppuserid() {
        return this.appuserid;
    }

    public void setAppuserid(Integer appuserid) {
        this.appuserid = appuserid;
    }

    public Integer getFace_rs() {
        return this.face_rs;
    }

    public void setFace_rs(Integer face_rs) {
        this.face_rs = face_rs;
    }

    public Integer getIsfinish() {
        return this.isfinish;
    }

    public void setIsfinish(Integer isfinish) {
        this.isfinish = isfinish;
    }
}
