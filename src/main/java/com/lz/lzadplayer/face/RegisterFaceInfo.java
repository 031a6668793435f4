package com.lz.lzadplayer.face;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人脸注册/清除信息：code 为推送命令，rs_face 为推送参数，user_id 为住户id
 */
public class RegisterFaceInfo implements Parcelable {

    private int code;
    private int rs_face;
    private int user_id;

    /**
     * user_id is not set here and stays 0, so a parcel written from this instance carries user_id
     * 0.
     */
    public RegisterFaceInfo(int code, int rs_face) {
        this.code = code;
        this.rs_face = rs_face;
    }

    /**
     * Reads code, rs_face, user_id in the order writeToParcel writes them. All three ints are
     * always written, user_id included.
     */
    protected RegisterFaceInfo(Parcel in) {
        code = in.readInt();
        rs_face = in.readInt();
        user_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(rs_face);
        dest.writeInt(user_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegisterFaceInfo> CREATOR = new Creator<RegisterFaceInfo>() {
        @Override
        public RegisterFaceInfo createFromParcel(Parcel in) {
            return new RegisterFaceInfo(in);
        }

        @Override
        public RegisterFaceInfo[] newArray(int size) {
            return new RegisterFaceInfo[size];
        }
    };

    public int getCode() {
        return code;
    }

    public int getRs_face() {
        return rs_face;
    }

    public int getUser_id() {
        return user_id;
    }
}
