package com.zallario.database.db.entity;

/**
 * 人脸算法license文件信息
 */
public class Face_License {
    /**
     * Both fields are null when not set; callers must check.
     */
    private String file_url;
    private String file_md5;

    public String getFile_url() {
        return file_url;
    }

    public String getFile_md5() {
        return file_md5;
    }
}
