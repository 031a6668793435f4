/*
 * Holds one record as plain fields copied in and out unchanged, using the same field names and
 * types as six of FaceOpenDoorRecord's fields but with no type shared between the two. Only id can
 * be null; the other numeric fields are primitive ints that read 0 when unset.
 */
package com.zallario.database.db.entity;

public class FaceRecord {
    /**
     * Boxed Long, so it is null after the no-arg constructor, unlike the int fields below which
     * start at 0.
     */
    private Long id;
    private int app_user_id;
    private String occur_time;
    private String pic_key;
    private int similarity;
    private int face_type;

    /**
     * Parameters follow field declaration order; the two int parameters, similarity and face_type,
     * can be swapped without a compile error.
     */
    public FaceRecord(Long id, int app_user_id, String occur_time, String pic_key, int similarity, int face_type) {
        this.id = id;
        this.app_user_id = app_user_id;
        this.occur_time = occur_time;
        this.pic_key = pic_key;
        this.similarity = similarity;
        this.face_type = face_type;
    }

    /**
     * Leaves id and both Strings null and all three int fields at 0.
     */
    public FaceRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(int app_user_id) {
        this.app_user_id = app_user_id;
    }

    public String getOccur_time() {
        return occur_time;
    }

    public void setOccur_time(String occur_time) {
        this.occur_time = occur_time;
    }

    public String getPic_key() {
        return pic_key;
    }

    public void setPic_key(String pic_key) {
        this.pic_key = pic_key;
    }

    public int getSimilarity() {
        return similarity;
    }

    public void setSimilarity(int similarity) {
        this.similarity = similarity;
    }

    public int getFace_type() {
        return face_type;
    }

    public void setFace_type(int face_type) {
        this.face_type = face_type;
    }

    /**
     * Prints all six fields; Strings are wrapped in single quotes, so a null String appears as
     * 'null'.
     */
    @Override
    public String toString() {
        return "FaceRecord{" +
                "id=" + id +
                ", app_user_id=" + app_user_id +
                ", occur_time='" + occur_time + '\'' +
                ", pic_key='" + pic_key + '\'' +
                ", similarity=" + similarity +
                ", face_type=" + face_type +
                '}';
    }
}
