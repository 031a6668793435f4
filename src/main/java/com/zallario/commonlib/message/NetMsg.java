package com.zallario.commonlib.message;

/**
 * 网络消息：是否联网
 */
public class NetMsg {
    private boolean isAvailable;

    /**
     * A fixed connectivity flag, taken when the object is created.
     */
    public NetMsg(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }
}
