package com.lz.base.message;

/**
 * description ：人脸界面按钮点击 0为呼叫 1为密码开门
 */
public class FaceButtonClick {
    /**
     * Only 0 (call) and 1 (password) carry meaning; other values are not rejected here.
     */
    private int type;

    public FaceButtonClick(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
