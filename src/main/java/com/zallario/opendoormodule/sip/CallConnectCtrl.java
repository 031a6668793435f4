/*
 * Handles keys and timer ticks while a call is connected, as one SipNumControl implementation.
 * Digit, room and pound input only log. The star keys post a ToSipHungup request followed by a
 * DISCONNECTED FromSipCallState on the default EventBus. handleTimer counts ticks in receTime and
 * posts a hangup request when the count reaches CALLCONNECT_TIME; resetState restarts that count.
 */
package com.zallario.opendoormodule.sip;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class CallConnectCtrl extends SipNumControl {
    private static final String TAG = CallConnectCtrl.class.getName();
    private static final int AFTET_TIME_TO_HIDE = 3;
    public static final int CALLCONNECT_TIME = 6;

    private int receTime = 0;


    @Override
    public String NumberInput(int i) {
        LogUtil.v(TAG, "通话中");
        return null;
    }


    @Override
    public String TotalNumberInput(String room) {
        LogUtil.v(TAG, "通话中");

        return null;
    }


    @Override
    public String StarKeyDo() {

        LogUtil.v(TAG, "START");

        // On device sizes 18, 8 and 16 the star key only logs; every other size hangs up.
        if (DevConfig.DEV_SIZE != 18 && DevConfig.DEV_SIZE != 8 && DevConfig.DEV_SIZE != 16) {
            //在通话页面按*表示挂断
            ToSipHungup sipHungup = new ToSipHungup();
            EventBus.getDefault().post(sipHungup);
            // Posted after the hangup request, with reason NULL, so its label reads "断开 无原因".
            EventBus.getDefault().post(new FromSipCallState(FromSipCallState.CallEvent.ZMT_CALLEVENT_DISCONNECTED, FromSipCallState.CallReason.ZMT_CALLREASON_NULL));
        }

        return null;
    }


    @Override
    public boolean PoundKeyDo() {
        LogUtil.v(TAG, "通话中");
        return false;
    }

    @Override
    public String StarHungUpKeyDo() {
        LogUtil.v(TAG, "StarHungUpKeyDo>>挂断电话");
        ToSipHungup sipHungup = new ToSipHungup();
        EventBus.getDefault().post(sipHungup);
        EventBus.getDefault().post(new FromSipCallState(FromSipCallState.CallEvent.ZMT_CALLEVENT_DISCONNECTED, FromSipCallState.CallReason.ZMT_CALLREASON_NULL));
        return null;
    }



    @Override
    public void handleTimer() {
        LogUtil.v(TAG, "呼叫定时器接听中 " + receTime);
        // Trace from reset: ticks see 0 through 5, the seventh tick sees 6, resets to 0, posts the
        // hangup, then the increment leaves 1, so later hangups come every six ticks. Only the
        // hangup request is posted here, with no disconnected state.
        if (receTime == CALLCONNECT_TIME) {
            receTime = 0;
            ToSipHungup sipHungup = new ToSipHungup();
            EventBus.getDefault().post(sipHungup);
        }
        receTime++;

    }

    @Override
    public void resetState() {
        // Restarts the count so the next hangup comes on the seventh tick.
        receTime = 0;

    }

    @Override
    public void OpenDoor(String id) {
    }

    @Override
    public void dissrightdialog(String num) {
    }

    @Override
    public void clearCrtNumbuf() {
    }

    @Override
    void clearBuf8() {
    }
}
