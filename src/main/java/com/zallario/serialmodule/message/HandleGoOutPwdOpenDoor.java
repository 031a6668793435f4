package com.zallario.serialmodule.message;

import com.zallario.serialmodule.bean.FromMCUAllKey;

/**
 * 出门设备密码开门
 */
public class HandleGoOutPwdOpenDoor {
    private FromMCUAllKey fromMcuAllKey;

    /**
     * The key message is held as it is. Only this class marks it as an exit-device password
     * opening.
     */
    public HandleGoOutPwdOpenDoor(FromMCUAllKey fromMcuAllKey) {
        this.fromMcuAllKey = fromMcuAllKey;
    }

    public FromMCUAllKey getFromMcuAllKey() {
        return fromMcuAllKey;
    }
}
