package com.zallario.commonlib.message.villamachine;

/**
 * 主屏幕拨号按钮背景  type：1拨号按钮；2返回按钮
 */
public class PhoneBackGround {
    private int type;

    /**
     * Only 1 and 2 are described. Other values are stored unchecked.
     */
    public PhoneBackGround(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
