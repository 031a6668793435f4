/*
 * Callbacks the door-opening logic uses to drive the UI. There are enter/exit hooks for the call,
 * face and password modes, a result display, counter and timer resets, and number and keyboard
 * clearing. The interface does not enforce any pairing, such as calling outFaceState after
 * inToFaceState.
 */
package com.zallario.commonlib.interfaceclass;

public interface OpenDoorListenner {

    /*--------------------打开对讲中判断-------------------*/
    void inToCallState();

    void outCallState();

    /*--------------------所有开门方式置为关闭-------------------*/
    void outFaceState();

    void outPwdState();

    /*--------------------显示开门结果-------------------*/
    void showState(String name, String resultimgpath, int mediaRes);

    void updateLastStarTime();

    void reStartFaceCount();

    void inToFaceState();

    void inToPwdState();

    void clearNumber();

    /*--------------------键盘关闭-------------------*/
    void dismissKeyBoard();
}
