package com.lz.lzadplayer;

import com.lz.lzadplayer.IMainCallback;
import com.lz.lzadplayer.NetInfo;

// task进程aidl接口 (Stub: lz.terminal.process.TaskService)
interface ITasklInterface {
    void startHeartBeat(String url, String httpApi);
    void netMessage(in NetInfo info);
    void registerCallback(IMainCallback mainCallback);
    void unregisterCallback(IMainCallback mainCallback);
    void sendOneKeyOpenDoorResultToServer(long openType, int isOpenSucc);
}
