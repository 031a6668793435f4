/*
 * Stand-in for com.baidu.location.BDLocation (Baidu location SDK): a fix.
 */
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
