package com.rensanex.www.systemservera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrying a pin number, a label and a value.
 */
public class GPIODataBean implements Parcelable {

    private int pin;
    private String label;
    private int value;

    /**
     * Fields are read in the order writeToParcel writes them: pin, label, value. Change both
     * methods together.
     */
    protected GPIODataBean(Parcel in) { //用Parcel来构造我们自己实现的Parcelable中需要用到的Parcel
        pin = in.readInt();
        label = in.readString();
        value = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pin);
        dest.writeString(label);
        dest.writeInt(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }



    public static final Creator<GPIODataBean> CREATOR = new Creator<GPIODataBean>() {
        @Override
        public GPIODataBean createFromParcel(Parcel source) {
            return new GPIODataBean(source);
        }

        @Override
        public GPIODataBean[] newArray(int size) {
            return new GPIODataBean[size];
        }
    };


}
