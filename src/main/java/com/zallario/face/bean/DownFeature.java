/*
 * Holds a list of FaceDownRecord entries with a mask flag, both set by the constructor. It also
 * holds a list of app user ids that is set only through its setter. Plain getters and setters
 * expose each field.
 */
package com.zallario.face.bean;

import com.zallario.database.db.entity.FaceDownRecord;

import java.util.List;

public class DownFeature {
    /**
     * The constructor does not set this, so it stays null until setApp_user_id_list is called, and
     * toString prints null until then.
     */
    private List<Integer> app_user_id_list;
    /**
     * The false initializer has no lasting effect, because the only constructor always overwrites
     * it with the caller's value.
     */
    private boolean mask = false;
    private List<FaceDownRecord> faceDownRecordList;

    public DownFeature(List<FaceDownRecord> faceDownRecordList,boolean mask){
        this.mask = mask;
        this.faceDownRecordList = faceDownRecordList;
    }


    public List<Integer> getApp_user_id_list() {
        return app_user_id_list;
    }

    public void setApp_user_id_list(List<Integer> app_user_id_list) {
        this.app_user_id_list = app_user_id_list;
    }

    public boolean isMask() {
        return mask;
    }

    public void setMask(boolean mask) {
        this.mask = mask;
    }

    public List<FaceDownRecord> getFaceDownRecordList() {
        return faceDownRecordList;
    }

    public void setFaceDownRecordList(List<FaceDownRecord> faceDownRecordList) {
        this.faceDownRecordList = faceDownRecordList;
    }

    @Override
    public String toString() {
        return "DownFeature{" +
                "app_user_id_list=" + app_user_id_list +
                ", mask=" + mask +
                ", faceDownRecordList=" + faceDownRecordList +
                '}';
    }
}
