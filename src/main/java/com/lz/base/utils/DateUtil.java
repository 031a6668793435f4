package com.lz.base.utils;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateUtil {

    public static String getNowTime(String pattern) {
        // A new SimpleDateFormat on every call, because instances are not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * @return yyyy-MM-dd
     */
    public static String getNowTimeyd() {
        return getNowTime("yyyy-MM-dd");
    }

    /**
     * @return HH:mm:ss
     */
    public static String getNowTimehs() {
        return getNowTime("HH:mm:ss");
    }

    /**
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getNowTimeys() {
        return getNowTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 时间戳（毫秒）转 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateFromTimestamp(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timestamp));
    }

    public static int getCurrYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 星期：周一为 1 ... 周日为 7
     */
    public static int getDayOfWeek() {
        // Calendar numbers Sunday 1 to Saturday 7; minus one gives Sunday 0, which is mapped to 7.
        // For example, Monday gives 2 - 1 = 1.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /**
     * 按格式把时间字符串转为时间戳（毫秒）
     */
    public static long formateTime(String time, String pattern) throws ParseException {
        // Throws ParseException only when the start of the text cannot be parsed; trailing
        // characters are ignored.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
    }

    /**
     * 设置系统时间（需要系统权限）
     */
    public static void setSystemTime(long time) {
        SystemClock.setCurrentTimeMillis(time);
    }

    /**
     * 当前分钟数是否在 [start, end) 区间内，end 小于 start 时跨零点，start 等于 end 时为全天
     */
    public static boolean isNowInBetween(int cur, int start, int end) {
        // Example in minutes: start 1320 (22:00), end 360 (06:00); 23:30 = 1410 is inside, 12:00 =
        // 720 is not.
        if (start == end) {
            return true;
        } else if (start < end) {
            return cur >= start && cur < end;
        } else {
            return cur >= start || cur < end;
        }
    }

    /**
     * 当前时间是否在 HH:mm:ss 格式的两个时间之间，规则同 isNowInBetween
     */
    public static boolean compareTime(String start, String end) {
        try {
            return isNowInBetween(secondOfDay(getNowTimehs()), secondOfDay(start), secondOfDay(end));
        } catch (RuntimeException e) {
            // Malformed or null input gives false instead of throwing.
            return false;
        }
    }

    /**
     * 今天是否在 yyyy-MM-dd 格式的两个日期之间（含两端）
     */
    public static boolean compareDate(String start, String end) {
        return compareTotalTime(start, "yyyy-MM-dd", end);
    }

    /**
     * 当前时间是否在按 pattern 解析的两个时间之间（含两端）
     */
    public static boolean compareTotalTime(String start, String pattern, String end) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Formatting and reparsing drops whatever the pattern omits; with yyyy-MM-dd today
            // becomes midnight, so an end date of today still matches.
            long now = format.parse(format.format(new Date())).getTime();
            return format.parse(start).getTime() <= now && now <= format.parse(end).getTime();
        } catch (ParseException | RuntimeException e) {
            return false;
        }
    }

    private static int secondOfDay(String time) {
        // Needs all three fields; "08:30" alone throws ArrayIndexOutOfBoundsException, which
        // compareTime turns into false.
        String[] hms = time.trim().split(":");
        // Seconds since midnight, e.g. 08:30:15 = 8*3600 + 30*60 + 15 = 30615.
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }
}
