package lz.terminal.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

/**
 * 应用性能信息：内存、CPU时间和线程数，供定时打印日志。
 */
public class PerformanceUtil {

    /**
     * Lazily created on first getInstance and then reused for the life of the process.
     */
    private static PerformanceUtil INSTANCE;

    public static PerformanceUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (PerformanceUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PerformanceUtil();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 本进程内存（Java堆、Native堆）、系统可用内存、本进程CPU时间和线程数
     */
    public String getAppAllInfo0(Context context) {
        // getMemoryInfo fills this object in place; its availMem and totalMem are in bytes.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        Runtime runtime = Runtime.getRuntime();
        // Sizes are bytes / 1024 as KB. For example, total 65536 KB with 16384 KB free logs 49152
        // KB of Java heap used. CPU time is in ms. The thread count covers only the calling
        // thread's group.
        return "pid:" + Process.myPid()
                + " java堆:" + (runtime.totalMemory() - runtime.freeMemory()) / 1024 + "KB/" + runtime.maxMemory() / 1024 + "KB"
                + " native堆:" + Debug.getNativeHeapAllocatedSize() / 1024 + "KB"
                + " 系统可用内存:" + memoryInfo.availMem / 1024 + "KB/" + memoryInfo.totalMem / 1024 + "KB"
                + " 低内存:" + memoryInfo.lowMemory
                + " CPU时间:" + Process.getElapsedCpuTime() + "ms"
                + " 线程数:" + Thread.activeCount();
    }
}
