/*
 * Builds a dialed call number key by key and turns it into a call request or an input-error event.
 * Key methods hand the shared buffer to a ParseInput strategy chosen by setRoomRule, then restart
 * a five-second ResetThread countdown. The countdown marks the SIP state as in-call-working while
 * it runs. On expiry it either auto-confirms through PoundKeyDo or clears through dissrightdialog,
 * depending on DevConfig.DEV_SIZE. PoundKeyDo validates and empties the buffer, then posts an
 * error ToUISip or a sticky SipCheckMsg over EventBus, while cancelThread stops the countdown and
 * posts dial code 35.
 */
package com.zallario.opendoormodule.sip;

import android.content.Context;
import android.text.TextUtils;

import com.lz.base.bean.SipCheckMsg;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.record.SipCallRecord;
import com.lz.base.utils.AudioPlayUtil;
import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.interfaceclass.OpenDoorListenner;
import com.zallario.commonlib.message.ToUISip;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.opendoormodule.R;

import org.greenrobot.eventbus.EventBus;

public class UnCallSipNumCtl extends SipNumControl {

    private static final String TAG = "UnCallSipNumCtl";

    ParseInputNum parseInput;

    Context mContext;

    int[] soundId = new int[]{R.raw.number0, R.raw.number1, R.raw.number2, R.raw.number3, R.raw.number4
            , R.raw.number5, R.raw.number6, R.raw.number7, R.raw.number8, R.raw.number9};

    public OpenDoorListenner openDoorListenner;
    /**
     * Shared between the caller thread and ResetThread, which can read it through PoundKeyDo on
     * timeout.
     */
    volatile StringBuffer crtNumbuf = new StringBuffer();


    public UnCallSipNumCtl(Context mContext) {
        this.mContext = mContext;
        parseInput = new NormalParseInput();
    }

    /**
     * 设置弄堂门口机号码规则A
     */
    public void setRoomRule(String doorCode) {

        // The check for "A" is case-insensitive, so "3a" selects RuleParseInput; null, empty or
        // A-less codes fall back to NormalParseInput.
        if (TextUtils.isEmpty(doorCode)) {
            parseInput = new NormalParseInput();
        } else if (doorCode.contains("A") || doorCode.contains("a")) {
            parseInput = new RuleParseInput(doorCode, mContext);
        } else {
            parseInput = new NormalParseInput();
        }

    }

    public void setListenner(OpenDoorListenner outopendo) {
        openDoorListenner = outopendo;
    }

    @Override
    public void resetState() {

        // Only the rule-based parser holds a state to reset; NormalParseInput is left as is.
        if (parseInput instanceof RuleParseInput) ((RuleParseInput) parseInput).SetTypeRoom();
    }


    @Override
    public void handleTimer() {

    }

    @Override
    public String NumberInput(int data) {
        String crt = parseInput.HandleInput(data, crtNumbuf);
        SetClockThread();

        LogUtil.v(TAG, "NumberInput>>按键>>当前号码：" + crt);
        return crt;
    }

    ResetThread resetThread = null;

    @Override
    public String TotalNumberInput(String totalstr) {

        String crt = parseInput.HandleTotalInput(totalstr, crtNumbuf);
        SetClockThread();
        LogUtil.v(TAG, "当前号码 TotalNumberInput：" + crt);

        return crt;
    }

    @Override
    public void clearCrtNumbuf() {
        LogUtil.i(TAG, "clearCrtNumbuf>>清空拨号旧数据，显示8888");
        // Both branches seed the buffer with the stored property number; on sizes 8/16 a sound is
        // played with no countdown, and on size 18 the parser handles it and the countdown starts;
        // other sizes do nothing.
        if ((DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16)) {
            crtNumbuf.setLength(0);
            crtNumbuf.append(MMKVHelper.getInstance().getPropertyNum());

            AudioPlayUtil.getInstance().KeyPlay(R.raw.callwuye, DevConfig.mContext);
        } else if (DevConfig.DEV_SIZE == 18) {
            crtNumbuf.setLength(0);
            crtNumbuf.append(MMKVHelper.getInstance().getPropertyNum());

            parseInput.HandlewuyeInput(crtNumbuf);
            SetClockThread();
        }
    }

    @Override
    void clearBuf8() {
        crtNumbuf.setLength(0);
        cancelThread();
    }

    private void SetClockThread() {
        LogUtil.d(TAG, "SetClockThread>>");
        // A running countdown is extended back to five seconds instead of starting a second
        // thread.
        if (resetThread == null) {
            resetThread = new ResetThread();
            resetThread.start();
        } else {
            resetThread.resetTime = ResetThread.WAIT_TIME;
        }
    }

    class ResetThread extends Thread {
        public static final int WAIT_TIME = 5;
        public static final int CANCLE = -1;
        public int resetTime = WAIT_TIME;

        @Override
        public void run() {
            int changeBackBit = 0;

            SipHandle.sipState.setInCallWorking(true);

            // Reads resetTime once per pass, so a CANCLE set from outside leaves changeBackBit at
            // -1. From 5 the passes see 5,4,3,2,1 and then 0, about five seconds after the last
            // key.
            while ((changeBackBit = resetTime) > 0) {
                resetTime = changeBackBit - 1;
                try {
                    Thread.sleep(1 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Only a natural expiry reaches zero, so a cancelled countdown takes neither timeout
            // action.
            if (changeBackBit == 0) {
                if (DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15) {
                    PoundKeyDo();
                } else if (DevConfig.DEV_SIZE == 18) {

                    dissrightdialog("calling");
                }
            }
            // The field is cleared only here, so isFree and SetClockThread see the countdown as
            // live until the loop has woken once more.
            resetThread = null;
        }
    }


    public boolean isFree() {
        // A countdown at zero or CANCLE counts as free even before its thread clears the field.
        if (resetThread == null || resetThread.resetTime <= 0) return true;
        else return false;
    }

    @Override
    public String StarKeyDo() {
        String crt = parseInput.HandleStart(crtNumbuf);
        LogUtil.v(TAG, "StarKeyDo>>当前号码 ：" + crt.toString());
        // An empty result after the star key ends the session; otherwise the countdown is
        // restarted.
        if (TextUtils.isEmpty(crt)) {
            cancelThread();
        } else {
            SetClockThread();
        }
        return crt.toString();
    }

    @Override
    public String StarHungUpKeyDo() {
        cancelThread();
        return null;
    }

    @Override
    public boolean PoundKeyDo() {
        LogUtil.i(TAG, "PoundKeyDo ");
        //验证号码，是否存
        if (resetThread != null) resetThread.resetTime = ResetThread.CANCLE;
        boolean isvalify = parseInput.ValifyNum(crtNumbuf);

        String number = crtNumbuf.toString();
        LogUtil.i(TAG, "PoundKeyDo  number=" + number + "   isvalify=" + isvalify);
        // The number was copied first, because the buffer is emptied whatever the validation
        // result.
        resetCallNumber();

        if (!isvalify) {
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (openDoorListenner != null) {
                    openDoorListenner.clearNumber();
                    openDoorListenner.showState(number, "号码错误", 0);
                }
            }

            //发送 界面提示输入错误
            ToUISip mtoUisip = new ToUISip(1);

            mtoUisip.setDial(36, number, '0');
            EventBus.getDefault().post(mtoUisip);

            LogUtil.v(TAG, "输入错误");
            // The invalid path posts dial code 36 carrying the rejected number and ends the
            // working state here.
            SipHandle.sipState.setInCallWorking(false);

        } else {
            SipCallRecord form = new SipCallRecord();
            EventBus.getDefault().post(form);

            String now = DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
            form.setPoundTime(now);

            form.setMathRoomRule(isvalify);

            form.setCallNumber(number);

            // Keeps the confirmed number in the inherited sipNumber field.
            sipNumber = number;

            SipCheckMsg checkMsg = new SipCheckMsg(number);
            checkMsg.setSipCallRecord(form);
            // Sticky posting keeps the check message available to subscribers that register after
            // it is sent.
            EventBus.getDefault().postSticky(checkMsg);


        }
        return isvalify;
    }

    @Override
    public void dissrightdialog(String message) {
        // The message must be non-null; only "calling" on sizes other than 8/16 clears the buffer.
        if (message.equals("calling")) {
            if (DevConfig.DEV_SIZE != 8 && DevConfig.DEV_SIZE != 16) {
                crtNumbuf.setLength(0);
                String crt = parseInput.HandleStart(crtNumbuf);
                LogUtil.v(TAG, "dissrightdialog>>点击隐藏文字为空：" + crt.toString());
                if (TextUtils.isEmpty(crt)) {
                    cancelThread();
                }
            }
        }

    }

    @Override
    public void OpenDoor(String value) {

    }


    private void cancelThread() {

        LogUtil.i(TAG, "cancelThread");
        if (resetThread != null) {
            // The thread sees CANCLE within a second and exits without its timeout action.
            resetThread.resetTime = ResetThread.CANCLE;
            SipHandle.sipState.setInCallWorking(false);
            ToUISip mtoUisip = new ToUISip(1);
            mtoUisip.setDial(35, "", '0');
            LogUtil.i(TAG, "cancelThread>>toUIsip:" + mtoUisip.toString());
            EventBus.getDefault().post(mtoUisip);
        } else {
            LogUtil.i(TAG, "cancelThread>>resetThread = null");
        }

    }

    private void resetCallNumber() {
        int start = 0;
        int end = crtNumbuf.length();
        crtNumbuf.delete(start, end);

    }
}
