package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import com.slec.lzmh.R;

import lz.terminal.ui.snap18.SnapView18;

/**
 * 辅屏二级（高级）设置菜单：网络、声音、屏幕亮度、锁具、设备检测、软件更新、数据同步。
 */
public class SecondSettingMeun18Presentation extends BaseSetting18Presentation implements View.OnClickListener, ITimer {

    private Activity activity;

    public SecondSettingMeun18Presentation(Activity context, Display display, ITimer iTimer) {
        super(context, display, iTimer);
        // The Activity is kept because every SnapView18 call below takes it to open the next page.
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, like the first menu. Child pages opened from here receive
        // this menu as their ITimer.
        iTimer2 = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sndscreen_second_setting_meun18);
        int[] ids = {R.id.textNetSettings, R.id.textVoiceSettings, R.id.textBrightnessSettings, R.id.textLockSettings,
                R.id.textEquipmentDetect, R.id.textUpdate, R.id.textDataSync, R.id.btnBack};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textNetSettings) {
            // Each child page receives iTimer2, which is this menu, so the child's timer calls
            // land in opentime and closetime here.
            SnapView18.getInstance().showSettingNetMenu18Presentation(activity, iTimer2);
        } else if (v.getId() == R.id.textVoiceSettings) {
            SnapView18.getInstance().showVoiceMenuSetting18Presentation(activity, iTimer2);
        } else if (v.getId() == R.id.textBrightnessSettings) {
            SnapView18.getInstance().showScreenBrightnessMenuSetting18Presentation(activity, iTimer2);
        } else if (v.getId() == R.id.textLockSettings) {
            SnapView18.getInstance().showLockSetting18Presentation(activity, iTimer2);
        } else if (v.getId() == R.id.textEquipmentDetect) {
            SnapView18.getInstance().showEquipmentDetect18Presentation(activity, iTimer2);
        } else if (v.getId() == R.id.textUpdate) {
            SnapView18.getInstance().showUpdateChoose18Presentation(activity, iTimer2);
        } else if (v.getId() == R.id.textDataSync) {
            SnapView18.getInstance().showDataSync18Presentation(activity, iTimer2);
        } else if (v.getId() == R.id.btnBack) {
            // Back dismisses only this menu. Pages already opened from it are not touched here.
            dismiss();
        }
    }

    @Override
    public void opentime() {
        // baseHandler and time come from BaseSetting18Presentation. Each call queues one more
        // message 0, so two calls without closetime leave two pending.
        baseHandler.sendEmptyMessageDelayed(0, time);
    }

    @Override
    public void closetime() {
        // This removes every pending message and callback on baseHandler, not only message 0.
        baseHandler.removeCallbacksAndMessages(null);
    }
}
