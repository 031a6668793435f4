/*
 * Two callbacks: one receives the new NetType, the other a boolean connection state.
 */
package com.zallario.commonlib.interfaceclass;

import com.zallario.commonlib.NetType;

public interface NetTypeChangeListenner {
    //监听网络类型变化
    void NetTypeChange(NetType type);

    //监听网络连接状态
    void NetStateChange(boolean state);
}
