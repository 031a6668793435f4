/*
 * Ten-second camera-check timer built on AlarmManager and a dynamically registered receiver.
 * startTimer resets the counter, registers this receiver for ALARM_ACTION and schedules an
 * immediate alarm. Each delivery in onReceive schedules the next alarm ten seconds later and
 * passes the incremented counter to CameraCheckUtil.checkCameraWork, so the checks alternate
 * between odd and even counts. stopTime asks AlarmManager to cancel and unregisters the receiver.
 */
package com.zallario.face.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zallario.commonlib.utils.LogUtil;

/**
 * 提供摄像头检测定时器服务
 */
public class CameraTimerReceiver  extends BroadcastReceiver {

    private static final class HSMHolder {
        public static final CameraTimerReceiver INSTANCE = new CameraTimerReceiver();
    }

    public static CameraTimerReceiver getInstance() {
        return HSMHolder.INSTANCE;
    }

    private String TAG = "TimerReceiver";
    private final String ALARM_ACTION = "com.machine.u9.dh.alarm.clock";
    private AlarmManager alarmManager;
    /**
     * Created in startTimer and reused by onReceive to reschedule, so startTimer must run before
     * the first alarm arrives.
     */
    private PendingIntent pendingIntent;
    // 闹钟的间隔时间，10秒
    private int TIME_INTERVAL = 1 * 10 * 1000;
    /**
     * Number of alarms received since startTimer; odd or even values choose the check step.
     */
    private int checkout_face;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "camera--onReceive");
        if (TextUtils.equals(intent.getAction(), ALARM_ACTION)) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setExactAndAllowWhileIdle and setExact each fire once, so every delivery must
                // schedule the next one, or the checks stop after the first.
                // ELAPSED_REALTIME_WAKEUP counts time since boot and wakes the device.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TIME_INTERVAL, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TIME_INTERVAL, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TIME_INTERVAL, TIME_INTERVAL, pendingIntent);
            }
            // Incremented before the call, so the first alarm passes 1, an odd check, before any
            // even check has cleared the working flag.
            checkout_face++;
            CameraCheckUtil.getInstance().checkCameraWork(checkout_face);
        }
    }

    public void startTimer(Context context) {
        // Resets the counter so a restarted timer begins again at the odd-then-even sequence.
        checkout_face=0;
        LogUtil.d(TAG,"startTimer");
        IntentFilter filter = new IntentFilter(ALARM_ACTION);
        // Registered before the alarm is set, so the immediate first broadcast already has a
        // receiver.
        context.registerReceiver(CameraTimerReceiver.this, filter);
        // 该pendingIntent使用广播形式启动，这个intent对应本类的onReceive()回调
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The intent carries only ALARM_ACTION, which matches the filter registered above.
        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(ALARM_ACTION), 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i(TAG, "Bryn");
            // The trigger time is now, so the first check runs at once.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.i("Bryn", "Bryn2");
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
        } else {
            Log.i("Bryn", "Bryn3");
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), TIME_INTERVAL, pendingIntent);
        }
    }

    public void stopTime(Context context) {
        LogUtil.d(TAG,"stopTime");
        Intent intent = new Intent(context, CameraTimerReceiver.class);
        intent.setAction(ALARM_ACTION);
        PendingIntent sender = PendingIntent.getActivity(context, 0, intent, 0);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        // unregisterReceiver throws IllegalArgumentException if this receiver is not currently
        // registered on that context.
        context.unregisterReceiver(this);
    }
}
