package com.lz.lzadplayer;

// task进程回调主进程 (Stub: lz.terminal.process.MainProcessManager)
interface IMainCallback {
    void heartBeatSuccess();
    boolean heartMessage();
    void login();
    int openDoor(long openType, String msg, String openKey);
    void push(int cmd, String msg);
}
