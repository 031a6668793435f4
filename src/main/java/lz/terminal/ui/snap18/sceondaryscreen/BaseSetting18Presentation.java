/*
 * Provides the base for secondary-screen setting dialogs that close themselves after a period
 * without touch and pause an outer timer while they are shown. onCreate stops the passed-in timer
 * and queues a dismiss after timeLeft. Each touch release restarts that countdown. onStop cancels
 * the countdown and restarts the outer timer. The static count is shared by every instance and
 * tracks how many of these dialogs are open; when the last one stops, the setting-menu flags are
 * cleared and a StartDialog(false) event is posted.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;

import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;

import lz.terminal.LzApplication;

public class BaseSetting18Presentation extends Presentation {
    //这里用静态变量，在多个dialog间共享
    private static String TAG = "BaseSetting8Presentation";
    public static long count = 0;
    public ITimer iTimer1, iTimer2;
    public static int time = 30000;//30s
    public static int timeLeft = 60000;//60s
    public MyHandler baseHandler = new MyHandler();

    public BaseSetting18Presentation(Context outerContext, Display display, ITimer mTimer) {
        super(outerContext, display);
        this.iTimer1 = mTimer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_setting8);
        if (iTimer1 != null)
            iTimer1.closetime();
        baseHandler.sendEmptyMessageDelayed(0, timeLeft);
        count++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        count--;
        if (count == 0) {
            MMKVHelper.getInstance().setSettingMenu(false);
            LzApplication.isIntoSettingActivity = false;
            EventBus.getDefault().post(new StartDialog(false));
        }
        baseHandler.removeCallbacksAndMessages(null);
        if (iTimer1 != null)
            iTimer1.opentime();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            baseHandler.removeCallbacksAndMessages(null);
            baseHandler.sendEmptyMessageDelayed(0, timeLeft);
            if (iTimer1 != null)
                iTimer1.closetime();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Any message dismisses the dialog, because what and arg are never read, so both the 60 s idle
     * timeout and a subclass's 30 s opentime message close it.
     */
    class MyHandler extends android.os.Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    }
}
