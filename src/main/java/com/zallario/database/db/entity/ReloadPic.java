/*
 * Stores an id with a pic_key, pic_path, bucket and Integer type as a plain mutable bean; values
 * are only stored and returned.
 */
package com.zallario.database.db.entity;

public class ReloadPic {
    private Long id;
    private String pic_key;
    private String pic_path;
    private String bucket;
    private Integer type;

    public ReloadPic() {
    }

    public ReloadPic(Long id) {
        this.id = id;
    }

    /**
     * Sets all five fields in declaration order. The three Strings sit side by side, so passing
     * pic_path where pic_key is expected still compiles.
     */
    public ReloadPic(Long id, String pic_key, String pic_path, String bucket, Integer type) {
        this.id = id;
        this.pic_key = pic_key;
        this.pic_path = pic_path;
        this.bucket = bucket;
        this.type = type;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPic_key() {
        return this.pic_key;
    }

    public void setPic_key(String pic_key) {
        this.pic_key = pic_key;
    }

    public String getPic_path() {
        return this.pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getBucket() {
        return this.bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    /**
     * type is boxed and is null on a bean built by either of the first two constructors.
     */
    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
