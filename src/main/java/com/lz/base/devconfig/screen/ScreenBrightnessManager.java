/*
 * Runs a timer-driven screen schedule. On every fourth DoCheck it turns the screen off inside the
 * close-screen window; otherwise it turns the screen on and applies the first enabled SBoption
 * slot that covers the current minute, or the default alpha if none does. Init loads the window,
 * the default and call alphas and the slots from MMKV, or from built-in defaults, and must run
 * with an Activity context before any brightness slide; SaveSetRst writes them back. Calls
 * interrupt the close window: setInSipOperating wakes the screen and pauses checks, and
 * setOutSipOperating starts a 30-second countdown that lets them resume.
 */
package com.lz.base.devconfig.screen;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lz.base.bean.ScreenInfo;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.TimerCheck;
import com.lz.base.devconfig.voice.VoiceManagerImpl;
import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScreenBrightnessManager implements TimerCheck {
    /*默认底色*/
    public static final int BASIC_COLOR = 0x11;
    private static final int COLOR_MAC = 255;
    private static final String TAG = "ScreenBrightnessManager";
    /**
     * Slots are kept in list order, and setBrightness applies the first enabled one that matches,
     * so an earlier slot wins over an overlapping later one.
     */
    List<SBoption> sBoptions = new ArrayList<>();
    //定时器计数
    private int count;
    boolean isBigScreen = true;
    //解除忙碌状态
    ResetOutSipOperatRunnable resetOutSipOperatRunnable = new ResetOutSipOperatRunnable();
    private int defaultAlpha = 100;
    private int sipCtrAlpha = 100;
    private boolean inSeting = false;

    /**
     * Marked volatile because the countdown runnable and thread-pool tasks write these flags while
     * DoCheck reads them.
     */
    private volatile boolean inSipOperating = false;
    //当前是否在息屏时间内
    private volatile boolean isInCloseScreenTime = false;
    /**
     * Window bounds are minutes of the day; 23 * 60 = 1380 is 23:00.
     */
    private int closeScreenStart = 23 * 60;//默认23点开始
    private int closeScreenEnd = 6 * 60;   //默认6点结束

    public int getCloseScreenEnd() {
        return closeScreenEnd;
    }

    public void setCloseScreenEnd(int closeScreenEnd) {
        // A value that is not a multiple of 30 is taken as hours and converted, so 6 becomes 360.
        // A value of 360, already a multiple of 30, is kept as it is.
        this.closeScreenEnd = closeScreenEnd % 30 != 0 ? closeScreenEnd * 60 : closeScreenEnd;
    }

    public void setCloseScreenEndAdd() {
        // Steps the end by 30 minutes with midnight wrap. The result stays a multiple of 30 when
        // the end already was one, so the setter keeps it as minutes.
        int closeScreenStart = this.closeScreenEnd + 30;
        if (closeScreenStart >= 60 * 24) closeScreenStart = 0;
        setCloseScreenEnd(closeScreenStart);
    }

    public void setCloseScreenEndDel() {
        int closeScreenStart = this.closeScreenEnd - 30;
        if (closeScreenStart < 0) closeScreenStart = 23 * 60 + 30;
        setCloseScreenEnd(closeScreenStart);
    }

    public boolean isInSeting() {
        return inSeting;
    }

    public void setInSeting(boolean inSeting) {
        // Entering settings mode inside the close window sends the default alpha to the listener.
        // While inSeting is true, DoCheck skips its work and SBoption sends 0.
        if (inSeting && screenBrightnessListenner != null && isInCloseScreenTime) {
            screenBrightnessListenner.AlphaChang(defaultAlpha);
        }
        this.inSeting = inSeting;
    }

    public void setInSipOperating() {
        // Outside the close window no pause is started. A call only sets an already running
        // countdown back to 30 seconds.
        if (!isInCloseScreenTime) {
            //当处于非息屏时间段时呼叫需要重置超时时间
            if (resetOutSipOperatRunnable.isRunning()) resetOutSipOperatRunnable.resetWaitTime();
            return;
        }
        // This is set before the pool task runs, so DoCheck returns early at once and cannot close
        // the screen again while the call wakes it.
        inSipOperating = true;
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run: " + sipCtrAlpha);
                isInCloseScreenTime = false;
                openScreen();
            }
        });
    }

    public void setOutSipOperating() {
        Log.d(TAG, "setOutSipOperating() called with: ");
        // Only one countdown is started at a time. A second call while one runs does nothing;
        // resetWaitTime is what extends it.
        if (!resetOutSipOperatRunnable.isRunning())
            ThreadPool.getInstance().getCacheThreadPool().execute(resetOutSipOperatRunnable);
    }

    /**
     * 息屏开始时间
     *
     * @return 开始时间的分钟数
     */
    public int getCloseScreenStart() {
        return closeScreenStart;
    }

    public void setCloseScreenStart(int closeScreenStart) {
        // Follows the same hours-or-minutes rule as setCloseScreenEnd, so 23 becomes 1380.
        this.closeScreenStart = closeScreenStart % 30 != 0 ? closeScreenStart * 60 : closeScreenStart;
    }

    public void setCloseScreenStartAdd() {
        int closeScreenStart = this.closeScreenStart + 30;
        if (closeScreenStart >= 60 * 24) closeScreenStart = 0;
        setCloseScreenStart(closeScreenStart);
    }

    public void setCloseScreenStartDel() {
        int closeScreenStart = this.closeScreenStart - 30;
        if (closeScreenStart < 0) closeScreenStart = 23 * 60 + 30;
        setCloseScreenStart(closeScreenStart);
    }

    public int getSipCtrAlpha() {
        return sipCtrAlpha;
    }

    public void setSipCtrAlpha(int sipCtrAlpha) {
        this.sipCtrAlpha = sipCtrAlpha;
    }

    public void setSipCtrAlphaAdd() {
        int sipCtrAlpha = this.sipCtrAlpha + 10;
        // The call alpha steps by 10 within 0 to 255 and is only stored, not sent to the listener.
        if (sipCtrAlpha > 255) sipCtrAlpha = 255;
        setSipCtrAlpha(sipCtrAlpha);
    }

    public void setSipCtrAlphaDel() {
        int sipCtrAlpha = this.sipCtrAlpha - 10;
        if (sipCtrAlpha <= 0) sipCtrAlpha = 0;
        setSipCtrAlpha(sipCtrAlpha);
    }

    public int getDefaultAlpha() {
        return defaultAlpha;
    }

    public void setDefaultAlpha(int defaultAlpha) {
        this.defaultAlpha = defaultAlpha;
    }

    public void setDefaultAlphaAdd() {
        int defaultAlpha = this.defaultAlpha + 10;
        if (defaultAlpha > 255) defaultAlpha = 255;
        setDefaultAlpha(defaultAlpha);
        // The new default is pushed to the listener at once, unlike the call alpha.
        screenBrightnessListenner.AlphaChang(this.defaultAlpha);
    }

    public void setDefaultAlphaDel() {
        int defaultAlpha = this.defaultAlpha - 10;
        // Stepping down floors at 1, not 0, so 5 - 10 gives 1.
        if (defaultAlpha <= 0) defaultAlpha = 1;
        setDefaultAlpha(defaultAlpha);
        screenBrightnessListenner.AlphaChang(this.defaultAlpha);
    }

    public List<SBoption> getsBoptions() {
        return sBoptions;
    }

    /**
     * This listener is shared by every SBoption. Values reaching UIAlphaChange below 5 are raised
     * to 5 before the window brightness is set, so 0 becomes 5.
     */
    private UIScreenBrightnessListenner screenBrightnessListenner = new UIScreenBrightnessListenner() {
        @Override
        public void UIAlphaChange(float alpha) {
            LogUtil.i(TAG, "UIAlphaChange>>percent:" + alpha);
            if (alpha < 5.0f) {
                alpha = 5.0f;
            }
            onBrightnessSlide(alpha);
        }

        @Override
        public void UIColorChange(int index) {

        }
    };
    /**
     * onBrightnessSlide casts this to Activity, so Init must be given an Activity.
     */
    private Context mContext;

    public ScreenBrightnessManager() {
    }

    /**
     * Init the SBparams from storage.
     */
    public boolean Init(Context context) {

        LogUtil.e(TAG, "Init:closeScreenStart ");

        this.mContext = context;
        boolean rst = true;
        //close screen info read
        String closeScreenInfo = MMKVHelper.getInstance().getScreenInfo();
        ScreenInfo screenInfo;
        // With nothing stored, the built-in window runs from 23:00 to 6:00, and the default and
        // call alphas are both 100 (0x64).
        if (TextUtils.isEmpty(closeScreenInfo)) {
            //如果没备份过
            screenInfo = new ScreenInfo();
            screenInfo.setDefault_alpha(0x64);
            screenInfo.setClose_screen_start_min(23 * 60);
            screenInfo.setClose_screen_end_min(6 * 60);
            screenInfo.setSipctr_alpha(100);
        } else {
            // This parse sits outside the try below, so a JsonSyntaxException from a malformed
            // stored string leaves Init.
            screenInfo = new Gson().fromJson(closeScreenInfo, ScreenInfo.class);
        }
        closeScreenStart = screenInfo.getClose_screen_start_min();
        closeScreenEnd = screenInfo.getClose_screen_end_min();
        defaultAlpha = screenInfo.getDefault_alpha();
        sipCtrAlpha = screenInfo.getSipctr_alpha();

        String setBrightness = MMKVHelper.getInstance().getSetScreenInfo();
        if (!TextUtils.isEmpty(setBrightness)) {
            try {

                // On a syntax error Gson throws before the loop runs, so no stored slots are added
                // and Init returns false.
                List<SBParam> sbParams = new Gson().fromJson(setBrightness, new TypeToken<ArrayList<SBParam>>() {
                }.getType());
                // Slots are appended to the existing list, so calling Init twice doubles them.
                for (SBParam sbParam : sbParams) {
                    SBoption sBoption = new SBoption(sbParam, screenBrightnessListenner);
                    sBoptions.add(sBoption);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                rst = false;
            }
        } else {
            // The default slots are 8:00 to 19:00 and 19:00 to 23:00, both at alpha 125 and
            // enabled, plus two disabled empty slots, four in all.
            SBParam sbParamMin1 = new SBParam(480, 19 * 60, 125, true);
            SBParam sbParamMin2 = new SBParam(19 * 60, 23 * 60, 125, true);
            SBParam sbParamMin3 = new SBParam(0, 0, 0, false);
            SBParam sbParamMin4 = new SBParam(0, 0, 0, false);
            sBoptions.add(new SBoption(sbParamMin1, screenBrightnessListenner));
            sBoptions.add(new SBoption(sbParamMin2, screenBrightnessListenner));
            sBoptions.add(new SBoption(sbParamMin3, screenBrightnessListenner));
            sBoptions.add(new SBoption(sbParamMin4, screenBrightnessListenner));
        }
        LogUtil.d(TAG, "Init: " + screenInfo.toString());
        LogUtil.d(TAG, "Init: " + setBrightness);
        ScreenUtils.StartScreenCnt();
        //添加监听器
        setScreenBrightnessListenner();

        return rst;
    }

    class ResetOutSipOperatRunnable implements Runnable {
        /**
         * Seconds left to wait. Any value above zero means a countdown is running.
         */
        volatile int waitTimeSecond = 0;

        public boolean isRunning() {
            return waitTimeSecond > 0;
        }

        public void resetWaitTime() {
            LogUtil.d(TAG, "resetWaitTime: ");
            waitTimeSecond = 30;
        }

        @Override
        public void run() {
            // Each tick sleeps one second, so with no resets the call pause lasts about 30
            // seconds. resetWaitTime sets the count back to 30 and stretches the pause. When the
            // loop ends, inSipOperating clears and DoCheck resumes on its next fourth call.
            waitTimeSecond = 30;
            while (waitTimeSecond > 0) {
                waitTimeSecond--;
                SystemClock.sleep(1000);
            }
            LogUtil.d(TAG, "\u9000\u51fa\u547c\u53eb\u72b6\u6001");
            inSipOperating = false;
        }
    }

    /**
     * Save the set results to storage.
     */
    public boolean SaveSetRst() {

        Log.d(TAG, "SaveSetRst: " + closeScreenStart);

        List<SBParam> sbParams = new ArrayList<>();

        // Stores the slots in list order as a JSON array of SBParam, the same shape that Init
        // reads back.
        for (SBoption sbOption : sBoptions) {
            sbParams.add(sbOption.getSbParam());
        }

        Gson sbGSon = new Gson();
        String sbStr = sbGSon.toJson(sbParams, new TypeToken<ArrayList<SBParam>>() {
        }.getType());

        MMKVHelper.getInstance().setSetScreenInfo(sbStr);

        ScreenInfo screenInfo = new ScreenInfo();
        screenInfo.setClose_screen_end_min(closeScreenEnd);
        screenInfo.setClose_screen_start_min(closeScreenStart);
        screenInfo.setDefault_alpha(defaultAlpha);
        screenInfo.setSipctr_alpha(sipCtrAlpha);
        Gson screenInfoGSon = new Gson();
        String screenInfoStr = screenInfoGSon.toJson(screenInfo);
        MMKVHelper.getInstance().setScreenInfo(screenInfoStr);
        LogUtil.d(TAG, "SaveSetRst: " + screenInfo.toString());
        LogUtil.d(TAG, "SaveSetRst: " + sbStr);

        // Also hands the close window to the voice manager and notifies it of the change. The
        // method always returns true.
        VoiceManagerImpl.getInstance().setCloseScreenTime(closeScreenStart, closeScreenEnd);
        VoiceManagerImpl.getInstance().screenCloseTimeChange();

        return true;
    }

    /**
     * Add the ScreenBrightnessList to all SBoption.
     */
    public void setScreenBrightnessListenner() {
        for (SBoption sBoption : sBoptions) {
            sBoption.setScreenBrightnessListenner(screenBrightnessListenner);
        }
    }

    private int curBrightness;

    public void onBrightnessSlide(float percent) {
        // Keeps only the whole-number part, so 125.7 is stored as 125.
        curBrightness = (int) percent;
        ScreenUtils.onBrightnessSlide(mContext, percent);
    }

    public float getCurBrightness() {
        return curBrightness;
    }

    @Override
    public void DoCheck() {

        count++;
        // The counter moves even while checks are paused, so the fourth, eighth, twelfth and later
        // calls do the work whatever pauses came in between.
        if (inSeting || inSipOperating) return;
        if (count % 4 != 0) return;
        int curMin = getMinuteOfDay();
        Log.d(TAG, "\u7184\u5c4f\u5f00\u59cb\uff1a" + closeScreenStart + " \u7184\u5c4f\u7ed3\u675f\uff1a" + closeScreenEnd + " \u5f53\u524d\uff1a" + curMin);
        // The close window applies only when DevConfig.isBig is set. DateUtil.isNowInBetween
        // decides whether curMin lies between the start and the end.
        isInCloseScreenTime = DevConfig.isBig && DateUtil.isNowInBetween(curMin, closeScreenStart, closeScreenEnd);
        if (isInCloseScreenTime) {//处于息屏时间段
            LogUtil.d(TAG, "\u5904\u4e8e\u7184\u5c4f\u65f6\u95f4\u6bb5");
            closeScreen();
        } else {
            LogUtil.d(TAG, "\u5904\u4e8e\u975e\u7184\u5c4f\u65f6\u95f4\u6bb5");
            openScreen();
            // setBrightness runs first and, when a slot matches, has already sent that slot's
            // alpha. Only when no slot matches is the default alpha saved and sent.
            if (!setBrightness(curMin) && !isInCloseScreenTime && screenBrightnessListenner != null) {
                //设置默认亮度
                Log.d(TAG, "\u8bbe\u7f6e\u9ed8\u8ba4\u4eae\u5ea6\uff1a alpha:" + defaultAlpha);
                MMKVHelper.getInstance().saveBrightNess(defaultAlpha);
                screenBrightnessListenner.AlphaChang(defaultAlpha);
            }
        }
    }

    /**
     * @return 当前时间分钟数
     */
    private int getMinuteOfDay() {
        Calendar cmd = Calendar.getInstance();
        // For example, 14:35 gives 14 * 60 + 35 = 875.
        return cmd.get(Calendar.HOUR_OF_DAY) * 60 + cmd.get(Calendar.MINUTE);
    }

    /**
     * @param curMin 当前时间分钟数，用于设置当前屏幕亮度
     * @return 当前时间是否在设置的区间内
     */
    private boolean setBrightness(int curMin) {
        for (SBoption sbOption : sBoptions) {
            if (sbOption.inSection(curMin)) {
                // Saves the matching slot's alpha to MMKV, where ScreenUtils.getBrightness later
                // reads it.
                MMKVHelper.getInstance().saveBrightNess(sbOption.getAlpha());
                LogUtil.d(TAG, "\u68c0\u6d4b\u5230\u5c4f\u5e55\u8bbe\u7f6e\u533a\u95f4");
                return true;
            }
        }
        return false;
    }

    //关闭当前屏幕处于熄屏状态
    private void closeScreen() {
        ScreenUtils.closeScreen();
    }

    //开启屏幕
    private void openScreen() {
        ScreenUtils.openScreen();
    }
}
