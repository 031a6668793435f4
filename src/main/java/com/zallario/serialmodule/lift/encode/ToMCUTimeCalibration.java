/*
 * Builds the same 8-byte 0x25 time payload as LiftTimeCalibration, but from a date string and
 * weekday supplied by the caller. The result is sent as a 0x35-type sync command to one lift
 * address.
 */
package com.zallario.serialmodule.lift.encode;

import android.text.TextUtils;

import com.lz.base.utils.LzUtil;
import com.zallario.serialmodule.lift.McuLiftSyncBaseCmd;

//梯控校时
public class ToMCUTimeCalibration extends McuLiftSyncBaseCmd {
    public ToMCUTimeCalibration(String date,int week,String liftAddr) {
        // The fields must be assigned before getTimeInfo runs, because it reads time and week from
        // them.
        this.time = date;
        this.week = week;
        if (!TextUtils.isEmpty(date)) {
            getTimeInfo();
        }
        setLiftAddr(LzUtil.str2Bcd(liftAddr)[0]);
        setmType((byte) 0x35);
        if (timeInfo != null) {
            setmData(timeInfo);
        }
    }
    String time;
    int week;
    byte[] timeInfo = null;
    private void getTimeInfo() {
        // The fixed offsets assume the format "yyyy-MM-dd HH:mm:ss", so a shorter string makes
        // substring throw StringIndexOutOfBoundsException. The year byte uses characters 2 and 3,
        // so only the last two digits of the year are sent.
        timeInfo = new byte[8];
        timeInfo[0] = 0x25;
        timeInfo[1] = LzUtil.str2Bcd(time.substring(time.length() - 2))[0];                     // 秒
        timeInfo[2] = LzUtil.str2Bcd(time.substring(time.length() - 5, time.length() - 3))[0];  // 分
        timeInfo[3] = LzUtil.str2Bcd(time.substring(time.length() - 8, time.length() - 6))[0];  // 时
        timeInfo[4] = LzUtil.str2Bcd(time.substring(8, 10))[0];                                 // 日
        timeInfo[5] = LzUtil.str2Bcd(time.substring(5, 7))[0];                                  // 月
        timeInfo[6] = (byte) (week & 0xff);                                                     // 星期
        timeInfo[7] = LzUtil.str2Bcd(time.substring(2, 4))[0];                                  // 年
    }
}
