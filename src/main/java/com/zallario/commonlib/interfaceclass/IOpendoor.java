/*
 * The contract between door-opening logic and the UI. It shows a ToUIOpenDoor result or a failure
 * string, and offers three health checks that take a serial and room or a JSON string, plus an
 * IHealthResultCallBack and an int command id. It also has show/dismiss pairs for the face dialog
 * and the monitor, and two boolean state queries.
 */
package com.zallario.commonlib.interfaceclass;

import com.zallario.commonlib.message.ToUIOpenDoor;

public interface IOpendoor {
    /*------------------------根据结果显示UI-------------------*/
    void ShowOpenRst(ToUIOpenDoor rst);

    void ShowOpenFailRst(String msg);

    /**
     * The commandid is passed next to the callback, but nothing in this interface ties its values
     * to any meaning.
     */
    void healthSipOpenDoor(String sn,String roomNo,IHealthResultCallBack healthResultCallBack,int commandid);

    void healthOneKeyOpenDoor(String sn,String roomNo,IHealthResultCallBack healthResultCallBack,int commandid);

    void healthCard(String jsonStr,IHealthResultCallBack healthResultCallBack,int commandid);

    void startFaceDialog();

    void stopFaceDialog();

    void releaseRGBCamera();

    boolean isGvsCall();

    boolean isHaveFace();

    void dissmiss18Keyboard();

    void showMonitor();

    void dismissMonitor();
}
