package com.zallario.commonlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import java.util.List;

/**
 * 内存工具
 */
public class MemoryUtil {
    private static final String TAG = "MemoryUtil";

    /**
     * 结束重要性低于可见进程的其他应用进程，释放内存
     */
    public static void cleanMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // null when the list is unavailable. In that case nothing is killed.
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // A higher importance value means less important, so this picks everything below
            // visible, including perceptible and service processes.
            if (info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE && info.pkgList != null) {
                for (String pkg : info.pkgList) {
                    // The app's own package is skipped. A process can host several packages, each
                    // killed separately.
                    if (!pkg.equals(context.getPackageName())) {
                        LogUtil.i(TAG, "cleanMemory>>", pkg);
                        // Needs the KILL_BACKGROUND_PROCESSES permission. The system won't kill a
                        // process that is in the foreground.
                        am.killBackgroundProcesses(pkg);
                    }
                }
            }
        }
    }

    public static String getAvailMemory(Context context) {
        // The units and locale of the text come from Formatter, so don't parse it back.
        return Formatter.formatFileSize(context, getMemoryInfo(context).availMem);
    }

    public static String getTotalMemory(Context context) {
        return Formatter.formatFileSize(context, getMemoryInfo(context).totalMem);
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }
}
