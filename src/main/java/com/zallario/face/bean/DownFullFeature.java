/*
 * Pairs a list of FaceDownRecord entries with a mask flag, both set by the constructor and exposed
 * through getters and setters. Unlike DownFeature, it carries no user id list.
 */
package com.zallario.face.bean;

import com.zallario.database.db.entity.FaceDownRecord;

import java.util.List;

public class DownFullFeature {

    private List<FaceDownRecord> faceDownRecord_list;
    /**
     * The only constructor overwrites this default, so the value comes from the caller unless
     * setMask changes it later.
     */
    private boolean mask = false;
    public DownFullFeature(List<FaceDownRecord> faceDownRecord_list,boolean mask){
        this.faceDownRecord_list = faceDownRecord_list;
        this.mask = mask;
    }
    public List<FaceDownRecord> getFaceDownRecord_list() {
        return faceDownRecord_list;
    }

    public void setFaceDownRecord_list(List<FaceDownRecord> faceDownRecord_list) {
        this.faceDownRecord_list = faceDownRecord_list;
    }

    public boolean isMask() {
        return mask;
    }

    public void setMask(boolean mask) {
        this.mask = mask;
    }

    @Override
    public String toString() {
        return "DownFullFeature{" +
                "faceDownRecord_list=" + faceDownRecord_list +
                ", mask=" + mask +
                '}';
    }
}
