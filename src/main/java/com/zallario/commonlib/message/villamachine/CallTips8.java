package com.zallario.commonlib.message.villamachine;

/**
 * 别墅机呼叫提示信息
 */
public class CallTips8 {
    private String msg;

    /**
     * Call prompt text for the villa unit, stored unchanged.
     */
    public CallTips8(String msg) {
        this.msg = msg;
    }
}
