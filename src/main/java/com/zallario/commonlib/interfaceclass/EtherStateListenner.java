/*
 * A single callback that hands a boolean outcome to the implementer. No thread or call order is
 * defined here.
 */
package com.zallario.commonlib.interfaceclass;

public interface EtherStateListenner {
    /*------------------------网络连通测试结果-------------------*/
    void EtherConnectRst(boolean result);
}
