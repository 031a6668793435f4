/*
 * Top-level settings menu on the secondary display, where each tap maps to one action. The actions
 * are exiting the app, rebooting the device, asking for a CPU reboot through the serial module,
 * opening the advanced-settings login presentation, or launching CheckData18Activity after
 * broadcasting a screenshot notice. The menu stores itself in iTimer2 before the base onCreate
 * runs and hands that reference on to the login presentation. Back broadcasts a close event for
 * the data-check activity and then dismisses.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lz.base.bean.ad.RTBScreenshotInfo;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.message.CloseCheckDataActvity;
import com.zallario.serialmodule.business.SerialBusiness;
import com.slec.lzmh.R;

import lz.terminal.ui.snap18.SnapView18;

import org.greenrobot.eventbus.EventBus;

public class FirstSettingMeun18Presentation extends BaseSetting18Presentation implements View.OnClickListener,ITimer {
    private Button btnBack;
    private TextView textRestartApp;
    private TextView textRestartSystem;
    private TextView textAdvancedSettings;
    private TextView textViewSettings;
    private TextView textPowerOff;

    private Activity activity;

    public FirstSettingMeun18Presentation(Activity context, Display display, ITimer iTimer) {
        super(context,display,iTimer);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the field already refers to this menu while the base setup
        // runs and when it is passed to child presentations.
        iTimer2 = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sndscreen_first_setting_meun18);
        initView();
    }

    private void initView() {
        textRestartApp = (TextView) findViewById(R.id.textRestartApp);
        textRestartSystem = (TextView) findViewById(R.id.textRestartSystem);
        textAdvancedSettings = (TextView) findViewById(R.id.textAdvancedSettings);
        textViewSettings = (TextView) findViewById(R.id.textViewSettings);
        textPowerOff = (TextView) findViewById(R.id.textPowerOff);
        textRestartApp.setOnClickListener(this);
        textRestartSystem.setOnClickListener(this);
        textAdvancedSettings.setOnClickListener(this);
        textViewSettings.setOnClickListener(this);
        // Every option shares this class as its listener, and onClick tells them apart by view id.
        textPowerOff.setOnClickListener(this);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textRestartApp) {
            LzUtil.SystemExit();
        } else if (v.getId() == R.id.textRestartSystem) {
            LzUtil.RebootEq();
        } else if (v.getId() == R.id.textAdvancedSettings) {
            // The login presentation is shown before this menu is dismissed, so the display goes
            // straight from one to the other.
            SnapView18.getInstance().showSettingLoginPresentation(activity,(byte) 2,iTimer2);
            dismiss();
        } else if (v.getId() == R.id.textViewSettings) {
            // An RTBScreenshotInfo carrying isShow 0 is posted to EventBus before the activity
            // starts.
            RTBScreenshotInfo info = new RTBScreenshotInfo();
            info.setIsShow(0);
            EventBus.getDefault().post(info);
            Intent intent = new Intent(activity, CheckData18Activity.class);
            // The same byte value 2 used for the login call is sent as the "from" extra.
            intent.putExtra("from",(byte)2);
            activity.startActivity(intent);
        } else if (v.getId() == R.id.textPowerOff) {
            SerialBusiness.getInstance().rebootCPU();
        } else if (v.getId() == R.id.btnBack) {
            // Tells any subscriber, such as an open data-check activity, to close before the menu
            // goes away.
            EventBus.getDefault().post(new CloseCheckDataActvity());
            dismiss();
        }
    }

    @Override
    public void opentime() {
        // Posts message 0 to the inherited handler after the inherited delay time.
        baseHandler.sendEmptyMessageDelayed(0,time);
    }

    @Override
    public void closetime() {
        // A null token removes all pending messages and callbacks on the handler.
        baseHandler.removeCallbacksAndMessages(null);
    }
}
