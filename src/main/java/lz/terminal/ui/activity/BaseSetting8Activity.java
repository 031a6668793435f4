/*
 * Closes this screen on its own after a stretch with no touch input, and on destruction posts an
 * AdPlayNotice on the default EventBus. A handler message queued timeLeft ms after resume calls
 * finish(). Each finger lift cancels the message and queues a new one, and pausing cancels it, so
 * the countdown runs only while the screen is in the foreground.
 */
package lz.terminal.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.lz.base.bean.ad.AdPlayNotice;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;

public class BaseSetting8Activity extends Activity {

    public int timeLeft = 60 * 1000;  //倒计时时间,无操作超时后关闭当前界面
    public MyHandler baseHandler = new MyHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_setting8);
    }

    @Override
    protected void onResume() {
        super.onResume();
        baseHandler.sendEmptyMessageDelayed(0, timeLeft);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending message, so a timeout cannot fire while the activity
        // is in the background.
        baseHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new AdPlayNotice(0,false,null,0, true));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP){
            baseHandler.removeCallbacksAndMessages(null);
            // Removing the old message first keeps at most one timeout pending, restarting the
            // full 60000 ms from the last touch.
            baseHandler.sendEmptyMessageDelayed(0, timeLeft);
        }
        return super.dispatchTouchEvent(ev);
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    }
}
