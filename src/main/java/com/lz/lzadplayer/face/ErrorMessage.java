package com.lz.lzadplayer.face;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人脸进程的错误信息，经IFaceCallback.uploadErrorInfo交主进程上传
 */
public class ErrorMessage implements Parcelable {

    private String error_code;
    private String error_message;

    /**
     * Either argument may be null; it is carried through the parcel as null.
     */
    public ErrorMessage(String error_code, String error_message) {
        this.error_code = error_code;
        this.error_message = error_message;
    }

    /**
     * Reads error_code, then error_message, the order writeToParcel uses. A null string written on
     * one side reads back as null on the other.
     */
    protected ErrorMessage(Parcel in) {
        error_code = in.readString();
        error_message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error_code);
        dest.writeString(error_message);
    }

    @Override
    public int describeContents() {
        // No file descriptors in the parcel.
        return 0;
    }

    public static final Creator<ErrorMessage> CREATOR = new Creator<ErrorMessage>() {
        @Override
        public ErrorMessage createFromParcel(Parcel in) {
            return new ErrorMessage(in);
        }

        @Override
        public ErrorMessage[] newArray(int size) {
            return new ErrorMessage[size];
        }
    };

    public String getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }
}
