package com.zallario.opendoormodule.sip;

import com.zallario.commonlib.message.ToUISip;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.opendoormodule.R;

import org.greenrobot.eventbus.EventBus;

public abstract class ParseInputNum {
    private static final String TAG = ParseInputNum.class.getSimpleName();
    public static final int MAXLETTER = 10;
            int DigtialSoundId[] = {R.raw.number0,R.raw.number1,R.raw.number2,R.raw.number3,R.raw.number4,R.raw.number5,R.raw.number6,R.raw.number7,R.raw.number8,R.raw.number9};
    abstract String HandleInput(int KeyRes, StringBuffer crtNumber);
    abstract String HandlewuyeInput(StringBuffer crtNumber); //物业呼叫

    abstract String HandleTotalInput(String NumBuffer,StringBuffer crtNumber);

    abstract String HandleStart(StringBuffer crtNumber);
    abstract boolean ValifyNum(StringBuffer Number);
    public void SendUINum(String room) {
        LogUtil.i(TAG,"SendUINum>>按键>>number:" + room);
        ToUISip notify = new ToUISip(1);
        notify.setDial(33, room,'\u0001');
        EventBus.getDefault().post(notify);
    }
    public void SendUINum(String room,char mode) {
        LogUtil.i(TAG,"SendUINum>>number:" + room+" mode:"+mode);
        ToUISip notify = new ToUISip(1);
        notify.setDial(33, room,mode);
        EventBus.getDefault().post(notify);
    }
    public void SendUIMODE(char mode) {
        ToUISip notify = new ToUISip(1);
        notify.setDial(34, "",mode);
        EventBus.getDefault().post(notify);
    }


}
