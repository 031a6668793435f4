/*
 * Start and end screen-off time strings filled by extractScreenOffTime; with no constructor, both
 * start null.
 */
package com.alvator.bluetoothprotocol_android.model;

//屏幕灭屏时间信息(0x7c)
public class ScreenOffTimeInfo {
    public String startTime;   //开始时间
    public String endTime;     //结束时间

    @Override
    public String toString() {
        return " startTime>>" + startTime + "\n endTime>>" + endTime;
    }
}
