package com.zallario.commonlib.utils;

/**
 * 计算工具
 */
public class CalculateUtils {

    /**
     * 按序列号把定时任务分散到 [0, range) 内，使各设备不在同一时刻请求平台
     */
    public static int calDispersion(int range, String serialNum) {
        // The mask clears the sign bit, so negative hashes stay non-negative. range must be
        // positive, or this throws.
        return (serialNum.hashCode() & 0x7fffffff) % range;
    }
}
