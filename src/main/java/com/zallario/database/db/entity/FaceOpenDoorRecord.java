/*
 * Holds one event record as plain fields copied in and out unchanged, with no validation or
 * derived values. Except for id and three String fields, every field is a primitive int, so after
 * the no-arg constructor those ints read 0 rather than null and an unset value cannot be told
 * apart from a stored 0. The all-argument constructor fills all eleven fields, while toString
 * prints only the first nine.
 */
package com.zallario.database.db.entity;

public class FaceOpenDoorRecord {
    private Long id;
    /**
     * Primitive int fields default to 0, so a record built without arguments reports 0 here and in
     * the other int fields until the setters run.
     */
    private int in_or_out;
    private int app_user_id;
    private String occur_time;
    private int is_success;
    private String pic_key;
    private int similarity;
    private int error_code;
    private int face_type;
    private String fllowpic_key;
    /**
     * Declared but not used by any logic in this class; it is only stored and returned.
     */
    private String ystemp;
    /**
     * Parameters follow field declaration order, with fllowpic_key and ystemp last; both are
     * String like pic_key, so their positions can be swapped without a compile error.
     */
    public FaceOpenDoorRecord(Long id, int in_or_out, int app_user_id, String occur_time, int is_success, String pic_key, int similarity, int error_code, int face_type, String fllowpic_key,String ystemp) {
        this.id = id;
        this.in_or_out = in_or_out;
        this.app_user_id = app_user_id;
        this.occur_time = occur_time;
        this.is_success = is_success;
        this.pic_key = pic_key;
        this.similarity = similarity;
        this.error_code = error_code;
        this.face_type = face_type;
        this.fllowpic_key =fllowpic_key;
        this.ystemp  = ystemp;
    }

    /**
     * id and the three String fields start null and the six int fields start 0.
     */
    public FaceOpenDoorRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIn_or_out() {
        return in_or_out;
    }

    public void setIn_or_out(int in_or_out) {
        this.in_or_out = in_or_out;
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

    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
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

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public int getFace_type() {
        return face_type;
    }

    public void setFace_type(int face_type) {
        this.face_type = face_type;
    }

    /**
     * Prints id through face_type only; fllowpic_key and ystemp are not included, so two records
     * differing only in those fields log identically.
     */
    @Override
    public String toString() {
        return "FaceOpenDoorRecord{" +
                "id=" + id +
                ", in_or_out=" + in_or_out +
                ", app_user_id=" + app_user_id +
                ", occur_time='" + occur_time + '\'' +
                ", is_success=" + is_success +
                ", pic_key='" + pic_key + '\'' +
                ", similarity=" + similarity +
                ", error_code=" + error_code +
                ", face_type=" + face_type +
                '}';
    }

    /**
     * Set only by the all-argument constructor or setFllowpic_key; null otherwise.
     */
    public String getFllowpic_key() {
        return fllowpic_key;
    }

    public void setFllowpic_key(String fllowpic_key) {
        this.fllowpic_key = fllowpic_key;
    }

    /**
     * Returns the stored string unchanged, or null when it was never supplied.
     */
    public String getYstemp() {
        return ystemp;
    }

    public void setYstemp(String ystemp) {
        this.ystemp = ystemp;
    }

}
