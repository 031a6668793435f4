/*
 * Holds a title, pic_key, pic_md5 string, path and show value under an id, as a mutable bean with
 * no logic of its own. The no-argument constructor leaves every field null.
 */
package com.zallario.database.db.entity;

public class QrCode {
    private Long id;

    private String title;
    private String pic_key;
    private String pic_md5;
    private String path;
    /**
     * show is an Integer rather than a boolean, so it can hold null or any number. This class
     * places no limit on its value.
     */
    private Integer show;

    public QrCode() {
    }

    public QrCode(Long id) {
        this.id = id;
    }

    /**
     * Sets every field at once, in declaration order. pic_key, pic_md5 and path are adjacent
     * Strings, so a swap among them still compiles.
     */
    public QrCode(Long id, String title, String pic_key, String pic_md5, String path, Integer show) {
        this.id = id;
        this.title = title;
        this.pic_key = pic_key;
        this.pic_md5 = pic_md5;
        this.path = path;
        this.show = show;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getPath(){
        return this.path;
    }

    public void setPath(String path){
        this.path = path;
    }


    public Integer getShow(){
        return this.show;
    }

    public void setShow(Integer show) {
        this.show = show;
    }
}
