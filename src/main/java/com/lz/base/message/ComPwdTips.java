package com.lz.base.message;

/**
 * description ：通用密码开门按钮显示/隐藏
 */
public class ComPwdTips {
    /**
     * Set once by the constructor; to change the button's visibility send a new instance.
     */
    private boolean show;

    public ComPwdTips(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
