/*
 * Handles keys and timer ticks while an outgoing call is ringing out, as one SipNumControl
 * implementation. Digit, room and pound input only log. The star keys post a ToSipHungup request
 * and then a DISCONNECTED FromSipCallState on the default EventBus. handleTimer counts ticks in
 * receTime and, at CALLING_TIME, posts the same pair. resetState restarts the count, and OpenDoor
 * routes the id through SafeCheck.
 */
package com.zallario.opendoormodule.sip;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.opendoormodule.SafeCheck;

import org.greenrobot.eventbus.EventBus;

public class CallingCtrl extends SipNumControl {
    private static final String TAG = CallingCtrl.class.getName();
    protected static final int AFTET_TIME_TO_HIDE = 3;
    public static final int CALLING_TIME = 6;

    private int receTime = 0;


    @Override
    public String NumberInput(int i) {
        LogUtil.v(TAG, "呼叫中");
        return null;
    }

    @Override
    public String TotalNumberInput(String room) {
        LogUtil.v(TAG, "呼叫中");
        return null;
    }


    @Override
    public String StarKeyDo() {

        // On device sizes 18, 8 and 16 the star key does nothing; every other size hangs up.
        if (DevConfig.DEV_SIZE != 18 && DevConfig.DEV_SIZE != 8 && DevConfig.DEV_SIZE != 16) {
            //在通话页面按*表示挂断
            ToSipHungup sipHungup = new ToSipHungup();
            EventBus.getDefault().post(sipHungup);
            EventBus.getDefault().post(new FromSipCallState(FromSipCallState.CallEvent.ZMT_CALLEVENT_DISCONNECTED, FromSipCallState.CallReason.ZMT_CALLREASON_NULL));
        }

        return null;
    }


    @Override
    public boolean PoundKeyDo() {
        LogUtil.v(TAG, "呼叫中");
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
        // Trace from reset: the seventh tick sees 6, resets to 0, posts the hangup and the
        // disconnected state, then the increment leaves 1, so later timeouts come every six ticks.
        if (receTime == CALLING_TIME) {
            receTime = 0;
            ToSipHungup sipHungup = new ToSipHungup();
            EventBus.getDefault().post(sipHungup);

            EventBus.getDefault().post(new FromSipCallState(FromSipCallState.CallEvent.ZMT_CALLEVENT_DISCONNECTED, FromSipCallState.CallReason.ZMT_CALLREASON_NULL));
        }
        receTime++;
    }

    @Override
    public void resetState() {
        // Call this when the state starts so the timeout counts from zero.
        receTime = 0;

    }

    @Override
    public void OpenDoor(String id) {
        // The boolean from isOpen() is not used, so any effect comes from checkSip and isOpen
        // themselves.
        SafeCheck.getInstance().checkSip(id).isOpen();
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
