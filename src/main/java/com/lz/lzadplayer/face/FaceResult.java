package com.lz.lzadplayer.face;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人脸比对结果：result 0 为通过，phoneNo 为住户电话
 */
public class FaceResult implements Parcelable {

    private int result;
    private String phoneNo;

    public FaceResult() {
    }

    protected FaceResult(Parcel in) {
        result = in.readInt();
        phoneNo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(phoneNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FaceResult> CREATOR = new Creator<FaceResult>() {
        @Override
        public FaceResult createFromParcel(Parcel in) {
            return new FaceResult(in);
        }

        @Override
        public FaceResult[] newArray(int size) {
            return new FaceResult[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
