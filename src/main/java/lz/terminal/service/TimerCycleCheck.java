/*
 * Holds a singly linked chain of TimerImpl tasks that TimerStart runs in insertion order, and also
 * provides two periodic checks. HandlerTimer switches the keypad light by the hour of day, and
 * handleRadar closes or reopens the radar based on a JSON time window stored in MMKV. The light
 * state persisted in MMKV and the in-memory isClosed flag make each check send its command only
 * when the state changes, not on every call.
 */
package lz.terminal.service;

import android.text.TextUtils;

import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.network.business.CommonBussiness;
import com.zallario.serialmodule.bean.ToMCUCtrlKeyLight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 控制周期 定时任务
 * */
public class TimerCycleCheck {
    private String TAG = TimerCycleCheck.class.getSimpleName();
    private static TimerCycleCheck Instance;
    TimerImpl firstTimer ;
    TimerImpl lastTimer;
    /**
     * Remembers whether this instance closed the radar, so close and start are each sent once per
     * change. A new instance starts as not closed.
     */
    private boolean isClosed = false;
    public TimerCycleCheck() {

    }

    public static TimerCycleCheck getInstance() {
        if (Instance == null) {
            synchronized (TimerCycleCheck.class) {
                Instance = new TimerCycleCheck();
            }
        }
        return Instance;
    }

    /**
     * An empty chain does nothing. Otherwise the whole chain runs from the head.
     */
    public void TimerStart(){
        if (firstTimer == null){
            return;
        }
        firstTimer.nextTimer();
    }

    /**
     * Appends at the tail, so the order of addTimer calls is the order of execution. The first
     * timer added becomes both head and tail.
     */
    public void addTimer(TimerImpl timer){
        if (firstTimer == null){
            firstTimer = timer;
            lastTimer = timer;
        }else {
            lastTimer.next = timer;
            lastTimer = timer;
        }

    }

    //对键盘灯进行进行6-18时亮灭控制
    public void HandlerTimer(){
        SimpleDateFormat formatter = new SimpleDateFormat ("HH");
        Date curDate = new Date();
        // The "HH" pattern gives 0 to 23.
        int hour = Integer.valueOf(formatter.format(curDate));
        LogUtil.i(TAG,hour+"     键盘灯。。。"+MMKVHelper.getInstance().getShare_keylight_state());
        // Hours 6 to 17 are daytime and turn the light off, and hour 18 onward or before 6 turns
        // it on. The stored flag stops the same command from being posted on every tick.
        if (hour < 18 && hour >= 6)  {
            if (!MMKVHelper.getInstance().getShare_keylight_state()) {
                return;
            }
            MMKVHelper.getInstance().setShare_keylight_state(false);//记录标识
            ToMCUCtrlKeyLight on = new ToMCUCtrlKeyLight(false);
            EventBus.getDefault().post(on);

        } else {
            if (!MMKVHelper.getInstance().getShare_keylight_state()){
                MMKVHelper.getInstance().setShare_keylight_state(true);//记录标识
                ToMCUCtrlKeyLight on = new ToMCUCtrlKeyLight(true);
                EventBus.getDefault().post(on);
            }else {
                MMKVHelper.getInstance().getIs_face();
            }

        }
    }

    public void handleRadar() {
        // The config is JSON with radarSwitch and "HH:mm" start and end times. A missing or empty
        // config leaves the radar untouched.
        String config = MMKVHelper.getInstance().getRadarTimeClose();
        if (TextUtils.isEmpty(config)) return;
        try {
            JSONObject jsonObject = new JSONObject(config);
            int switchRadar = jsonObject.optInt("radarSwitch", -1);
            if (switchRadar == 1) {
                String close = jsonObject.optString("radarSwitchTimeStart", "");
                String open = jsonObject.optString("radarSwitchTimeEnd", "");
                if (TextUtils.isEmpty(close) || TextUtils.isEmpty(open)) return;
                if (!isTimeFormatValid(close, "HH:mm") || !isTimeFormatValid(open, "HH:mm")) {
                    return;
                }
                // ":00" is appended so that "22:30" becomes "22:30:00" before
                // DateUtil.compareTime. When it returns true the radar is closed, and otherwise it
                // is reopened if this instance closed it.
                close += ":00";
                open += ":00";
                if (DateUtil.compareTime(close, open)) {
                    if (!isClosed) {
                        CommonBussiness.getInstance().getRaDarManagerListenner().closeRaDar();
                        MMKVHelper.getInstance().setRadarCanOpen(false);
                        isClosed = true;
                    }
                } else {
                    if (isClosed) {
                        MMKVHelper.getInstance().setRadarCanOpen(true);
                        CommonBussiness.getInstance().getRaDarManagerListenner().startRaDar();
                        isClosed = false;
                    }
                }
            } else if (switchRadar == 0) {
                if (isClosed) {
                    MMKVHelper.getInstance().setRadarCanOpen(true);
                    CommonBussiness.getInstance().getRaDarManagerListenner().startRaDar();
                    isClosed = false;
                }
            }
        } catch (JSONException e) {

        }
    }

    private boolean isTimeFormatValid(String time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Strict parsing rejects out-of-range fields such as "25:00" instead of rolling them over.
        sdf.setLenient(false); // 严格模式
        try {
            sdf.parse(time);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

}
