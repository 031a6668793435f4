package com.rensanex.www.systemservera;

import android.os.Parcel;
import android.os.Parcelable;

public class ScreenBrightnessBean implements Parcelable,Cloneable {

    private int mode;

    //调整亮度数值
    private int brightness;


    /**
     * The argument order is (brightness, mode).
     */
    public ScreenBrightnessBean(int brightness, int mode) {

        this.brightness = brightness;
        this.mode = mode;
    }

    /**
     * Reads brightness, then mode, the order writeToParcel writes them. Keep both methods in step.
     */
    public ScreenBrightnessBean(Parcel in) {
        brightness = in.readInt();
        mode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brightness);
        dest.writeInt(mode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScreenBrightnessBean> CREATOR = new Creator<ScreenBrightnessBean>() {
        @Override
        public ScreenBrightnessBean createFromParcel(Parcel source) {
            return new ScreenBrightnessBean(source);
        }

        @Override
        public ScreenBrightnessBean[] newArray(int size) {
            return new ScreenBrightnessBean[size];
        }
    };

    /**
     * Shallow copy. Both fields are ints, so the clone is independent of the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
