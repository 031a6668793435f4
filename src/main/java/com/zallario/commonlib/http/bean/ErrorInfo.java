/*
 * Records an error code and message and stamps the creation time as text. The constructor calls
 * getNowTimeys, which formats the current Date through one static SimpleDateFormat shared by every
 * instance.
 */
package com.zallario.commonlib.http.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ErrorInfo {
    public final static String sample1 = "yyyy-MM-dd HH:mm:ss";
    /**
     * Shared across all threads, so each use must hold its lock, as getNowTimeys does.
     */
    private static SimpleDateFormat dateFormatys = new SimpleDateFormat(sample1);
    private String error_code;
    private String error_message;
    private String error_time;

    public ErrorInfo(String error_code, String error_message) {
        this.error_code = error_code;
        this.error_message = error_message;
        // Set once here at construction; setError_time can later replace it with any string.
        this.error_time = getNowTimeys();
    }

    /**
     * Returns the current time as 19 characters, year-month-day followed by 24-hour
     * hours:minutes:seconds, in the default time zone.
     */
    public static String getNowTimeys() {
        Date date = new Date();
        // SimpleDateFormat is not thread-safe
        synchronized (dateFormatys) {
            return dateFormatys.format(date);
        }
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getError_time() {
        return error_time;
    }

    public void setError_time(String error_time) {
        this.error_time = error_time;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "error_code='" + error_code + '\'' +
                ", error_message='" + error_message + '\'' +
                ", error_time='" + error_time + '\'' +
                '}';
    }
}
