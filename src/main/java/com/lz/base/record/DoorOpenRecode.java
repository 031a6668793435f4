/*
 * Abstract base holding the door result, the picture key and local path, the follow-picture key
 * and path, and ystemp for door-open records. The fields are package-private, so subclasses in
 * this package, such as CallDoorOpenRecord, read and write them directly as well as through these
 * accessors.
 */
package com.lz.base.record;

public abstract class DoorOpenRecode extends RecordImpl {
    /**
     * Defaults to false, so a CallDoorOpenRecord stored without setDoorOpen(true) gets
     * eq_is_success 0.
     */
    boolean isDoorOpen;
    String ufileKey;
    String picLocalPath;
    String ufileFollowKey;
    String follow_picLocalPath;
    String ystemp;


    public boolean isDoorOpen() {
        return isDoorOpen;
    }

    public void setDoorOpen(boolean doorOpen) {
        isDoorOpen = doorOpen;
    }

    public String getUfileKey() {
        return ufileKey;
    }

    public void setUfileKey(String ufileKey) {
        this.ufileKey = ufileKey;
    }

    public String getPicLocalPath() {
        return picLocalPath;
    }

    public void setPicLocalPath(String picLocalPath) {
        this.picLocalPath = picLocalPath;
    }

    public String getUfileFollowKey() {
        return ufileFollowKey;
    }

    public void setUfileFollowKey(String ufileFollowKey) {
        this.ufileFollowKey = ufileFollowKey;
    }

    public String getFollow_picLocalPath() {
        return follow_picLocalPath;
    }

    public void setFollow_picLocalPath(String follow_picLocalPath) {
        this.follow_picLocalPath = follow_picLocalPath;
    }

    public String getYstemp() {
        return ystemp;
    }

    public void setYstemp(String ystemp) {
        this.ystemp = ystemp;
    }

    @Override
    public String toString() {
        // Covers only these six fields. A subclass has to add it itself, as CallDoorOpenRecord
        // does through super.toString().
        return "DoorOpenRecode{" +
                "isDoorOpen=" + isDoorOpen +
                ", ufileKey='" + ufileKey + '\'' +
                ", picLocalPath='" + picLocalPath + '\'' +
                ", ufileFollowKey='" + ufileFollowKey + '\'' +
                ", follow_picLocalPath='" + follow_picLocalPath + '\'' +
                ", ystemp='" + ystemp + '\'' +
                '}';
    }
}
