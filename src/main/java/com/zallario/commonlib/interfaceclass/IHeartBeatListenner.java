/*
 * Two callbacks with no arguments, one for each heartbeat outcome.
 */
package com.zallario.commonlib.interfaceclass;

public interface IHeartBeatListenner {
    //心跳成功
    void heartBeatSuccess();

    //心跳失败
    void HeartBeatFailed();

}
