package com.zallario.commonlib.http.bean;

/**
 * 二维码图片
 */
public class QrCodeBean {
    private int id;
    private String title;
    private String pic_key;
    /**
     * Getters only. All fields are null or 0 until filled from a response.
     */
    private String pic_md5;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_key() {
        return pic_key;
    }

    public String getPic_md5() {
        return pic_md5;
    }
}
