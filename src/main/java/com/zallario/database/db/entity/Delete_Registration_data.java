/*
 * Wraps a single int user value; the only constructor takes it, so no empty instance exists, and
 * the field is package-private.
 */
package com.zallario.database.db.entity;

/**
 * 用户注册删除掉之前记录数据使用的
 */
public class Delete_Registration_data {
    int face_app_user;

    public Delete_Registration_data(int face_app_user) {
        this.face_app_user = face_app_user;
    }

    public int getFace_app_user() {
        return face_app_user;
    }

    public void setFace_app_user(int face_app_user) {
        this.face_app_user = face_app_user;
    }
}
