package com.zallario.commonlib.message;

/**
 * 公告提示显示/隐藏（18寸右侧弹框关闭时显示）
 */
public class Bulletintip {
    private boolean show;

    /**
     * Immutable; send a new instance to switch the tip on or off.
     */
    public Bulletintip(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
