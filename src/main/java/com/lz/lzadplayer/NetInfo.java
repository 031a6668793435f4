package com.lz.lzadplayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网络状态，主进程经ITasklInterface.netMessage传给task进程
 */
public class NetInfo implements Parcelable {

    /**
     * Both values are 0 until set, including on the empty constructor.
     */
    private int netMode;
    private int netStrength;

    public NetInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes: netMode, then netStrength. If one side changes
     * order without the other, the two values arrive swapped in the task process.
     */
    protected NetInfo(Parcel in) {
        netMode = in.readInt();
        netStrength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(netMode);
        dest.writeInt(netStrength);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<NetInfo> CREATOR = new Creator<NetInfo>() {
        @Override
        public NetInfo createFromParcel(Parcel in) {
            return new NetInfo(in);
        }

        @Override
        public NetInfo[] newArray(int size) {
            return new NetInfo[size];
        }
    };

    public int getNetMode() {
        return netMode;
    }

    public void setNetMode(int netMode) {
        this.netMode = netMode;
    }

    public int getNetStrength() {
        return netStrength;
    }

    public void setNetStrength(int netStrength) {
        this.netStrength = netStrength;
    }

    @Override
    public String toString() {
        return "NetInfo{netMode=" + netMode + ", netStrength=" + netStrength + "}";
    }
}
