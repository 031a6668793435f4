package com.zallario.commonlib.constant;

/**
 * 下载更新通知，down_type 为下载类型（AideService 按类型取下载列表），无参时为 0：全部下载
 */
public class DownUpdateNotice {

    private int down_type;

    /**
     * down_type stays 0, which means download all.
     */
    public DownUpdateNotice() {
    }

    public DownUpdateNotice(int down_type) {
        this.down_type = down_type;
    }

    public int getDown_type() {
        return down_type;
    }
}
