package com.zallario.commonlib.http.bean;

/**
 * 日志上传结果：ids 为已入库的记录id，逗号分隔
 */
public class ResultIdBean {
    /**
     * One string; split on commas to get each id. Null until filled.
     */
    private String ids;

    public String getIds() {
        return ids;
    }
}
