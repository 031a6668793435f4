/*
 * Wraps one UploadRecord, which is given at construction and can be replaced through
 * setUploadRecord; the getter returns the stored reference.
 */
package com.lz.base.message;

import com.lz.base.record.UploadRecord;

/**
 * 发送生物记录上传通知
 */
public class UploadDate {
    private UploadRecord uploadRecord;

    public UploadDate(UploadRecord uploadRecord) {
        this.uploadRecord = uploadRecord;
    }

    public UploadRecord getUploadRecord() {
        return uploadRecord;
    }

    public void setUploadRecord(UploadRecord uploadRecord) {
        this.uploadRecord = uploadRecord;
    }
}
