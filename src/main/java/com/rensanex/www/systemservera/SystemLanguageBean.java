package com.rensanex.www.systemservera;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemLanguageBean implements Parcelable {

    private String language;

    /**
     * Reads the one string writeToParcel writes. It may be null.
     */
    protected SystemLanguageBean(Parcel in) {
        language = in.readString();
    }

    /**
     * The language text is stored as given, with no checks.
     */
    public SystemLanguageBean(String language) {
        this.language = language;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SystemLanguageBean> CREATOR = new Creator<SystemLanguageBean>() {
        @Override
        public SystemLanguageBean createFromParcel(Parcel source) {
            return new SystemLanguageBean(source);
        }

        @Override
        public SystemLanguageBean[] newArray(int size) {
            return new SystemLanguageBean[size];
        }
    };
}
