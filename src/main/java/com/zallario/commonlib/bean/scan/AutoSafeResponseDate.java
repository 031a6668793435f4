package com.zallario.commonlib.bean.scan;

/**
 * 扫码核验接口的响应，data为通行信息
 */
public class AutoSafeResponseDate {

    private DateInfo data;

    /**
     * Null when the response carried no data.
     */
    public DateInfo getData() {
        return data;
    }
}
