package com.zallario.commonlib.utils;

import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * SD 卡工具
 */
public class SdCardUtils {
    private static final String TAG = "SdCardUtils";

    /**
     * 目录所在分区的可用字节数，目录不存在时为 0
     */
    public static long canStore(String path) {
        if (path == null || !new File(path).isDirectory()) {
            return 0;
        }
        // Counts bytes available to apps, which can be less than the free bytes.
        return new StatFs(path).getAvailableBytes();
    }

    /**
     * 外置 SD 卡（挂载在 /mnt 或 /storage 下的 vfat/exfat 分区）的挂载路径，没有时为 null
     */
    public static String getSecondExterPath() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // /proc/mounts fields are device, mount point, type, options. Spaces inside paths
                // are escaped there, so splitting on a space keeps the fields intact.
                String[] items = line.split(" ");
                if (items.length > 2 && (items[2].equals("vfat") || items[2].equals("exfat"))
                        && (items[1].startsWith("/mnt/") || items[1].startsWith("/storage/"))) {
                    // The first matching line wins when several cards are mounted.
                    return items[1];
                }
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "getSecondExterPath>>", e.getMessage());
        }
        return null;
    }
}
