package com.rensanex.www.systemservera;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeBean implements Parcelable {

    private String date;
    private String time;

    /**
     * Reads date, then time, matching writeToParcel. Neither string's format is checked here.
     */
    public TimeBean(Parcel in) {
        date = in.readString();
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimeBean> CREATOR = new Creator<TimeBean>() {
        @Override
        public TimeBean createFromParcel(Parcel source) {
            return new TimeBean(source);
        }

        @Override
        public TimeBean[] newArray(int size) {
            return new TimeBean[size];
        }
    };


}
