package com.rensanex.www.systemservera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Network settings sent across processes: ip, marks, dns, mac and gateWay. All are strings, and
 * any may be null.
 */
public class IPBean implements Parcelable {

    private String ip;
    private String marks;
    private String dns;
    private String mac;
    private String gateWay;

    public IPBean(String ip, String marks, String dns, String mac, String gateWay) {
        this.ip = ip;
        this.marks = marks;
        this.dns = dns;
        this.mac = mac;
        this.gateWay = gateWay;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public IPBean(Parcel in) {
        ip = in.readString();
        marks = in.readString();
        dns = in.readString();
        mac = in.readString();
        gateWay = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. A new field has to go in at the same place
        // on both sides.
        dest.writeString(ip);
        dest.writeString(marks);
        dest.writeString(dns);
        dest.writeString(mac);
        dest.writeString(gateWay);
    }

    @Override
    public int describeContents() {
        // No file descriptors in the parcel.
        return 0;
    }

    public static final Creator<IPBean> CREATOR = new Creator<IPBean>() {
        @Override
        public IPBean createFromParcel(Parcel source) {
            return new IPBean(source);
        }

        @Override
        public IPBean[] newArray(int size) {
            return new IPBean[size];
        }
    };


}
