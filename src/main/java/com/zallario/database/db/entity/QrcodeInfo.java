/*
 * Holds picture data under an id (pic_key, a pic_md5 string, pic_type and play_date) plus an
 * ad_ver value, as a mutable bean. Values are stored and returned without checks.
 */
package com.zallario.database.db.entity;

public class QrcodeInfo {
    /**
     * ad_ver is set by none of the constructors. It stays null until setAd_ver is called.
     */
    private Integer ad_ver;
    private Long id;
    private String pic_key;
    private String pic_md5;
    private Integer pic_type;
    private String play_date;

    public QrcodeInfo() {
    }

    public QrcodeInfo(Long id) {
        this.id = id;
    }

    /**
     * Fills every field except ad_ver, which remains null.
     */
    public QrcodeInfo(Long id, String pic_key, String pic_md5, Integer pic_type, String play_date) {
        this.id = id;
        this.pic_key = pic_key;
        this.pic_md5 = pic_md5;
        this.pic_type = pic_type;
        this.play_date = play_date;
    }

    public Integer getAd_ver() {
        return ad_ver;
    }

    public void setAd_ver(Integer ad_ver) {
        this.ad_ver = ad_ver;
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

    public String getPic_md5() {
        return this.pic_md5;
    }

    public void setPic_md5(String pic_md5) {
        this.pic_md5 = pic_md5;
    }

    public Integer getPic_type() {
        return this.pic_type;
    }

    public void setPic_type(Integer pic_type) {
        this.pic_type = pic_type;
    }

    public String getPlay_date() {
        return play_date;
    }

    public void setPlay_date(String play_date) {
        this.play_date = play_date;
    }

    /**
     * Prints only id, pic_key, pic_md5 and pic_type, separated by spaces, e.g. "id:5 pic_key:k
     * pic_md5:m pic_type:1". ad_ver and play_date are left out, and unset fields print as null.
     */
    @Override
    public String toString() {
        return "id:" + this.id + " " +
                "pic_key:" + this.pic_key + " " +
                "pic_md5:" + this.pic_md5 + " " +
                "pic_type:" + this.pic_type;
    }
}
