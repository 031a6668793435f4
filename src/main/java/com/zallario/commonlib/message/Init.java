package com.zallario.commonlib.message;

/**
 * 初始化通知：isResetData 数据已重置（初始化/恢复出厂），isInitConfig 重新初始化配置
 */
public class Init {
    private boolean isResetData;
    private boolean isInitConfig;

    /**
     * Both flags are independent and may be true together. The constructor is the only place they
     * are set.
     */
    public Init(boolean isResetData, boolean isInitConfig) {
        this.isResetData = isResetData;
        this.isInitConfig = isInitConfig;
    }
}
