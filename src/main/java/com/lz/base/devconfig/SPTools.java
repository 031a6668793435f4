/*
 * Singleton over two private SharedPreferences files, record and time_stamp, opened on the first
 * getinstance() from DevConfig's context. record holds the reboot date, the location as text,
 * paged sync progress per data type and two counters. time_stamp holds the address timestamp that
 * isNetcrt uses to detect a gap of more than 40 seconds. Every write uses commit(), so it finishes
 * synchronously. No method uses its Context parameter; all of them act on the static preferences.
 */
package com.lz.base.devconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.utils.LogUtil;

public class SPTools {

    public static final String SYNC_TYPE_ROOM = "sync_room";
    public static final String SYNC_TYPE_HOLDER = "sync_holder";
    public static final String SYNC_TYPE_CARD = "sync_card";
    public static final String SYNC_TYPE_SECR = "sync_secr";

    private static final String RECORD = "record";//记录同步数据的类型
    private static final String TIME_STAMP = "time_stamp";
    private static final String REBOOT_CORD = "reboot_date";//记录上次重启的日期
    private static final String LATEST_ADDR = "addr_time_stamp";
    private static final String LATEST_BEAT_HEART = "heart_time_stamp";
    private static final String LOCATE_LON = "dev_locate_lon";
    private static final String LOCATE_LAT = "dev_locate_lat";
    private static SPTools instance;

    /**
     * Static, but set only by the private constructor, so both stay null until getinstance() has
     * run once.
     */
    private static SharedPreferences recordSP = null;//SharedPreferences
    private static SharedPreferences timeStampSP = null;//SharedPreferences


    /**
     * Needs DevConfig to hold a context before the first getinstance() call, because both
     * preference files are opened from it.
     */
    private SPTools() {

        recordSP = DevConfig.getInstance().getmContext().getSharedPreferences(RECORD, Context.MODE_PRIVATE);
        timeStampSP = DevConfig.getInstance().getmContext().getSharedPreferences(TIME_STAMP, Context.MODE_PRIVATE);
    }

    public static SPTools getinstance() {

        // Locking on the class keeps two threads from building two instances; every call takes the
        // lock, even after creation.
        synchronized (SPTools.class) {
            if (null == instance) {
                instance = new SPTools();
            }

            return instance;
        }
    }

    public void recordReboot(Context context) {
        SharedPreferences.Editor shareEditor = recordSP.edit();
        // Stored as yyyy-MM-dd text, so getcordReboot returns null until this has run at least
        // once.
        shareEditor.putString(REBOOT_CORD, DateUtil.getNowTime("yyyy-MM-dd"));
        shareEditor.commit();
    }

    public java.lang.String getcordReboot(Context context) {

        return recordSP.getString(REBOOT_CORD, null);
    }




    /*
        更新地址记录时间
     */
    public void setLatestAddrTime(Context context) {

        SharedPreferences.Editor ae = timeStampSP.edit();
        // currentTimeMillis is read once for the log and again for the stored value, so the two
        // can differ slightly.
        LogUtil.i("记录提取网络轮播时间", "放入 System.currentTimeMillis=" + System.currentTimeMillis());
        ae.putLong(LATEST_ADDR, System.currentTimeMillis());
        ae.commit();


    }

    /*
        重置地址记录时间
     */
    public void resetLatestAddrTime(Context context) {

        SharedPreferences.Editor ae = timeStampSP.edit();
        // 0 is the sentinel that isNetcrt treats as no stamp.
        ae.putLong(LATEST_ADDR, 0);
        ae.commit();


    }

    /*
        获取地址记录时间
     */
    public long getLatestAddrTime(Context context) {

        return timeStampSP.getLong(LATEST_ADDR, 0);

    }

    /*
        比较时间确认是否有过断网抖动过程
     */
    public boolean isNetcrt(Context context) {

        long addrNewTime = 0;
        long dst_time;


        addrNewTime = getLatestAddrTime(context);

        // With no stamp, the first call only records the current time and reports false.
        if (0 == addrNewTime) {

            setLatestAddrTime(context);
            return false;
        } else {

            // If the clock has moved back, the difference is negative and the stamp is cleared.
            // The negative seconds still fall to the false branch, and the next call stamps
            // afresh.
            dst_time = (System.currentTimeMillis() - addrNewTime);
            if (0 > dst_time)
                resetLatestAddrTime(context);

            // Integer division truncates, so 40.9 seconds becomes 40 and does not pass the check.
            dst_time = dst_time / 1000;

            LogUtil.i("网络拨号号轮播时间确认间隔", "轮播间隔时间=" + dst_time);
            // For example, stamp 1,000,000 and now 1,045,500 give 45 seconds, so the stamp is
            // cleared and the method returns true. Within 40 seconds the stamp is not refreshed,
            // so the gap is measured from the first stamp, not from the last call.
            if (40 < dst_time) {

                resetLatestAddrTime(context);
                return true;
            } else {

                return false;
            }
        }


    }

    public void recordLocation(Context context, double latitude, double longitude) {
        SharedPreferences.Editor shareEditor = recordSP.edit();
        // Both values are stored as text, so getcordLat and getcordLon return strings, or null if
        // nothing was recorded.
        shareEditor.putString(LOCATE_LAT, String.valueOf(latitude));
        shareEditor.putString(LOCATE_LON, String.valueOf(longitude));
        shareEditor.commit();
    }

    public String getcordLon(Context context) {

        return recordSP.getString(LOCATE_LON, null);
    }

    public String getcordLat(Context context) {

        return recordSP.getString(LOCATE_LAT, null);
    }

    // action_type: 1-房间 2-住户 3-卡 6-密钥
    public void recordSyncProgress(Context context, int action_type, int page, boolean isAll) {

        // Pages below 1 are ignored, so 0 or a negative page never overwrites stored progress.
        if (page < 1)
            return;

        String dstKey = "";

        if (action_type == 1) {

            dstKey = SYNC_TYPE_ROOM;
        } else if (action_type == 2) {

            dstKey = SYNC_TYPE_HOLDER;
        } else if (action_type == 3) {

            dstKey = SYNC_TYPE_CARD;
        } else if (action_type == 6) {
            dstKey = SYNC_TYPE_SECR;
        }

        SharedPreferences.Editor shareEditor = recordSP.edit();
        shareEditor.putInt(dstKey, page);
        // isAll goes under the same key with _total appended. For example, type 2 and page 5 write
        // sync_holder=5 and a boolean under sync_holder_total.
        shareEditor.putBoolean(dstKey + "_total", isAll);
        shareEditor.commit();
    }

    public int getSyncProgress(Context context, String type) {

        // Defaults to 1 when nothing is recorded, which is the lowest page recordSyncProgress
        // accepts.
        return recordSP.getInt(type, 1);
    }

    public boolean isNeedSyncAll(Context context, String type) {

        // Defaults to true, so a type with no record is treated as needing a full sync.
        return recordSP.getBoolean(type + "_total", true);

    }

    public void resetSyncDataRecord(Context context) {
        SharedPreferences.Editor shareEditor = recordSP.edit();
        // Reset writes 0 and false, not the unrecorded defaults of 1 and true. After a reset,
        // getSyncProgress returns 0 and isNeedSyncAll returns false.
        shareEditor.putInt(SYNC_TYPE_ROOM, 0);
        shareEditor.putInt(SYNC_TYPE_HOLDER, 0);
        shareEditor.putInt(SYNC_TYPE_CARD, 0);
        shareEditor.putInt(SYNC_TYPE_SECR, 0);
        shareEditor.putBoolean(SYNC_TYPE_ROOM + "_total", false);
        shareEditor.putBoolean(SYNC_TYPE_HOLDER + "_total", false);
        shareEditor.putBoolean(SYNC_TYPE_CARD + "_total", false);
        shareEditor.putBoolean(SYNC_TYPE_SECR + "_total", false);
        shareEditor.commit();
    }


    /**
     * These two counters live in the record file beside the sync progress, and both read back as 0
     * until first written.
     */
    public static final String BULLE_COUNTS = "bulle_counts";
    public static final String BULLE_SECONDS = "bulle_seconds";

    public void cordBulleCounts(Context context, long bulleCounts) {
        SharedPreferences.Editor shareEditor = recordSP.edit();
        shareEditor.putLong(BULLE_COUNTS, bulleCounts);
        shareEditor.commit();
    }

    public void cordBulleSeconds(Context context, long bulleSeconds) {
        SharedPreferences.Editor shareEditor = recordSP.edit();
        shareEditor.putLong(BULLE_SECONDS, bulleSeconds);
        shareEditor.commit();
    }


    public long getcordBulleCounts(Context context) {
        return recordSP.getLong(BULLE_COUNTS, 0);
    }

    public long getCordBulleSeconds(Context context) {
        return recordSP.getLong(BULLE_SECONDS, 0);
    }

}
