/*
 * Builds a 0x35-type time sync command for one lift address, using the device clock as read when
 * the object is created. The field initialisers run before the constructor body, so time and week
 * are already set when getTimeInfo packs them. The result is an 8-byte payload: sub-code 0x25,
 * then BCD seconds, minutes, hours, day and month, the weekday, and the two-digit year.
 */
package com.zallario.serialmodule.lift.encode;

import android.text.TextUtils;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.serialmodule.lift.McuLiftSyncBaseCmd;

//梯控校时
public class LiftTimeCalibration extends McuLiftSyncBaseCmd {
    private static final String TAG = LiftTimeCalibration.class.getName();
    byte[] timeInfo = null;
    String time = LzUtil.getSimpleDateFormat1(); //日期格式yyyy-MM-dd HH:mm:ss
    int week = LzUtil.getWeek();

    public LiftTimeCalibration(String liftAddr) {
        LogUtil.i(TAG, "getLiftTimeSyncData>>梯控同步时间date：" + time + " 星期：" + week);
        // When the time string is empty, no payload is built and setmData is skipped.
        if (!TextUtils.isEmpty(time)) {
            getTimeInfo();
        }
        setLiftAddr(LzUtil.str2Bcd(liftAddr)[0]);
        setmType((byte) 0x35);
        if (timeInfo != null) {
            setmData(timeInfo);
        }
    }

    private void getTimeInfo() {
        timeInfo = new byte[8];
        timeInfo[0] = 0x25;
        // Seconds, minutes and hours are counted from the end of the string, and day, month and
        // year from the start. For example, a time part of "09:41:30" gives bytes 0x30, 0x41 and
        // 0x09.
        timeInfo[1] = LzUtil.str2Bcd(time.substring(time.length() - 2))[0];
        timeInfo[2] = LzUtil.str2Bcd(time.substring(time.length() - 5, time.length() - 3))[0];
        timeInfo[3] = LzUtil.str2Bcd(time.substring(time.length() - 8, time.length() - 6))[0];
        timeInfo[4] = LzUtil.str2Bcd(time.substring(8, 10))[0];
        timeInfo[5] = LzUtil.str2Bcd(time.substring(5, 7))[0];
        // The weekday is stored as a raw binary value, not BCD.
        timeInfo[6] = (byte) (week & 0xff);
        timeInfo[7] = LzUtil.str2Bcd(time.substring(2, 4))[0];

    }
}
