package com.lz.lzadplayer.face;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人员特征值：rst 为人员id，feature 为特征值字节（小端float，见ByteAndString_Trans）
 */
public class FaceFeature implements Parcelable {

    private int rst;
    private byte[] feature;

    /**
     * The only constructor, so instances come only from a Parcel. Reads rst, then the feature
     * bytes, the same order writeToParcel writes. A null array reads back as null.
     */
    protected FaceFeature(Parcel in) {
        rst = in.readInt();
        feature = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rst);
        dest.writeByteArray(feature);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FaceFeature> CREATOR = new Creator<FaceFeature>() {
        @Override
        public FaceFeature createFromParcel(Parcel in) {
            return new FaceFeature(in);
        }

        @Override
        public FaceFeature[] newArray(int size) {
            return new FaceFeature[size];
        }
    };

    public int getRst() {
        return rst;
    }

    public byte[] getFeature() {
        return feature;
    }
}
