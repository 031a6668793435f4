package com.zallario.serialmodule.base;

import com.zallario.serialmodule.bean.RTA20CtrlDoor;

/**
 * 开发板 业务处理
 */

public interface McuBusinessListenner {

    /**开锁状态**/
    void OpenResult(RTA20CtrlDoor openStatCmd);
}
