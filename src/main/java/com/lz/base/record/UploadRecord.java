/*
 * Plain holder for one ufile upload: local file path, upload count and success flag, plus record
 * type, bucket, key and app user id, all accessed through getters and setters.
 */
package com.lz.base.record;

/**
 * 描 述：ufile的上传记录
 */
public class UploadRecord {
    private int app_user_id;
    private int upload_count;
    private String filePath;//本地存放路径
    private int record_type;
    private String buket;


    private String key;
    private boolean upload_success;

    /**
     * Sets only the success flag, count and path. Key, bucket, type and user id keep their
     * defaults (null or 0) until set.
     */
    public UploadRecord(boolean upload_success, int upload_count, String filePath) {
        this.upload_success = upload_success;
        this.upload_count = upload_count;
        this.filePath = filePath;
    }

    /**
     * Leaves every field at its default, so upload_success starts false and upload_count starts at
     * 0.
     */
    public UploadRecord() {
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public String getBuket() {
        return buket;
    }

    public void setBuket(String buket) {
        this.buket = buket;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isUpload_success() {
        return upload_success;
    }

    public void setUpload_success(boolean upload_success) {
        this.upload_success = upload_success;
    }

    public int getUpload_count() {
        return upload_count;
    }

    public void setUpload_count(int upload_count) {
        this.upload_count = upload_count;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(int app_user_id) {
        this.app_user_id = app_user_id;
    }
}
