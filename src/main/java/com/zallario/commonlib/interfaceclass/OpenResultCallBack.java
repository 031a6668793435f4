package com.zallario.commonlib.interfaceclass;

/**
 * 开门结果回调，cycleCode 为开门指令的循环码
 */
public abstract class OpenResultCallBack {
    /**
     * Private with no getter, so subclasses cannot read it back.
     */
    private int cycleCode;

    public void setCycleCode(int cycleCode) {
        this.cycleCode = cycleCode;
    }

    public abstract void success();

    public abstract void failed();
}
