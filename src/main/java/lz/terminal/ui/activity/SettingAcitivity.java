/*
 * Serves as the base activity for setting screens driven by serial keys. While resumed, it
 * receives keys from SerialBusiness, flags the brightness manager as being in settings, and tracks
 * idle time. Background TimeBrodcast events close the screen once 30 seconds pass with no key.
 * Each key is moved to the UI thread and handed to the subclass's HandleKeyInMainThread. EventBus
 * registration spans onCreate to onDestroy, and onDestroy hands touch keys back to KeyCmdManager
 * when a touch server exists.
 */
package lz.terminal.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.base.R;
import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.screen.ScreenBrightnessManager;
import com.lz.base.message.WriteDataToMcu;
import com.zallario.commonlib.message.TimeBrodcast;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ToastUtil;
import com.zallario.serialmodule.base.SerialKeyListenner;
import com.zallario.serialmodule.base.touchserver.SerialportTouchServer;
import com.zallario.serialmodule.bean.FromMCUAllKey;
import com.zallario.serialmodule.bean.FromMCUKey;
import com.zallario.serialmodule.business.SerialBusiness;

import lz.terminal.keycmd.KeyCmdManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SettingAcitivity extends Activity implements SerialKeyListenner {
    private static final String TAG = SettingAcitivity.class.getName();
    /**
     * Idle limit in milliseconds before checkToFinish closes the screen.
     */
    protected static final int TIME_TO_FINISH = 30000;
    /**
     * Start of the current idle period, where 0 means a key was just pressed.
     */
    protected long timeTofinishActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so ticks keep arriving while the screen is
        // paused as well.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Serial keys are routed to this screen from resume onward.
        SerialBusiness.getInstance().setKeyListenner(this);
        ScreenBrightnessManager screenBrightnessManager=ConfigManager.getInstance().getScreenBrightnessManager();
        if (screenBrightnessManager != null) {
            screenBrightnessManager.setInSeting(true);
        }
        // Resuming starts a fresh idle period.
        timeTofinishActivity=System.currentTimeMillis();
        EventBus.getDefault().post(new WriteDataToMcu((byte) 2));
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenBrightnessManager screenBrightnessManager=ConfigManager.getInstance().getScreenBrightnessManager();
        // The flag is null-checked because the manager may be absent, and it is cleared on pause
        // so it holds only while a setting screen is resumed.
        if (screenBrightnessManager != null) {
            screenBrightnessManager.setInSeting(false);
        }
       boolean isRegist= EventBus.getDefault().isRegistered(this);
        LogUtil.v(TAG,"Activity:"+this.getClass().getName()+" 注销状态 "+isRegist);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new StartDialog(false));
        // Touch keys go back to the key command manager only when a touch server instance exists.
        if (SerialportTouchServer.getInstance() != null) {
            SerialBusiness.getInstance().setTouchKeyListenner(KeyCmdManager.getInstance());
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(TimeBrodcast event) { checkToFinish(); }

    public void checkToFinish(){
        // A zero stamp is restarted at the current tick. Otherwise, with a stamp of 100000 and a
        // tick at 131000, the gap of 31000 exceeds 30000 and the screen finishes, while a gap of
        // exactly 30000 does not.
        if (timeTofinishActivity==0){
            timeTofinishActivity=System.currentTimeMillis();
        }else if (System.currentTimeMillis()-timeTofinishActivity>TIME_TO_FINISH){
            finish();
        }
    }

    protected void showToast(String msg, int textSize, int toastLengh) {
        // Builds a custom toast view: white text, padding of 30 on each side, the toastview
        // background, centered 10 pixels down.
        Toast toast = new Toast(SettingAcitivity.this);
        TextView tv = new TextView(SettingAcitivity.this);
        tv.setText(msg);
        tv.setTextSize(textSize);
        tv.setBackgroundResource(R.drawable.toastview);
        tv.setPadding(30, 30, 30, 30);
        tv.setTextColor(0xFFFFFFFF);
        toast.setDuration(toastLengh);
        toast.setGravity(Gravity.CENTER, 0, 10);
        toast.setView(tv);
        toast.show();
    }

    public static void showToast(final Context context, final String msg) {
                // Can be called from any thread because the toast is posted to the main thread.
                RxJavaUtil.RxMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context, msg, 30, 5);
                    }
                });

    }

    /**
     * Whole-key reports are ignored, so only single keys reach the screens.
     */
    @Override
    public void HandleCompleteKey(FromMCUAllKey completeKeyCmd) {
    }

    @Override
    public void HandleKey(final FromMCUKey keycmd) {
        LogUtil.v(TAG, "HandleKey>>获取按键"+(int) keycmd.getKeyNum());
        // Zeroing the stamp instead of setting it to now makes the next tick start a new idle
        // period.
        timeTofinishActivity=0;
//需要在主要刷新
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HandleKeyInMainThread(keycmd.getKeyNum());
            }
        });
    }

    /**
     * Each screen implements this, and HandleKey calls it on the UI thread with the key number.
     */
    public abstract void HandleKeyInMainThread(int keyNo);
}
