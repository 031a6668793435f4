/*
 * Shows a menu of update checks on a secondary display. It has one button each for the app
 * package, the latest release, the MCU and the ROM, plus a back button. Each check button posts a
 * toast through the default EventBus, then asks the BusinessApi singleton to check that component
 * against the version read locally. Back dismisses the presentation. The ITimer methods arm and
 * cancel a delayed message on the inherited handler.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.network.BusinessApi;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;

public class UpdateChoose18Presentation extends BaseSetting18Presentation implements View.OnClickListener, ITimer {

    private Activity activity;
    private TextView tv1, tv2, tv3, tv4;
    private Button btnApkUpgrade, btnLatestVersion, btnMcuUpgrade, btnRomUpgrade, btnBack;
    public UpdateChoose18Presentation(Activity outerContext, Display display, ITimer iTimer) {
        super(outerContext, display, iTimer);
        activity = outerContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the inherited timer reference already points at this
        // presentation while the base onCreate runs.
        iTimer2 = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sndscreen_update_choose18);
        btnApkUpgrade = findViewById(R.id.btnApkUpgrade);
        btnLatestVersion = findViewById(R.id.btnLatestVersion);
        btnMcuUpgrade = findViewById(R.id.btnMcuUpgrade);
        btnRomUpgrade = findViewById(R.id.btnRomUpgrade);
        btnBack = findViewById(R.id.btnBack);

        btnApkUpgrade.setOnClickListener(this);
        btnLatestVersion.setOnClickListener(this);
        btnMcuUpgrade.setOnClickListener(this);
        btnRomUpgrade.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnApkUpgrade) {
            EventBus.getDefault().post(new ToastMsg("检测apk升级"));
            BusinessApi.getInstance().getEqApkSoftVersion(LzUtil.getApkVersion(activity), 0);
        } else if (id == R.id.btnLatestVersion) {
            EventBus.getDefault().post(new ToastMsg("检测apk是否能升级到最新版本"));
            BusinessApi.getInstance().getEqApkReleaseVersion(LzUtil.getApkVersion(activity), 0);

        } else if (id == R.id.btnMcuUpgrade) {
            EventBus.getDefault().post(new ToastMsg("检测mcu升级"));
            BusinessApi.getInstance().getEqMcuSoftVersion(MMKVHelper.getInstance().getMcuVersion(), 0);
        } else if (id == R.id.btnRomUpgrade) {
            EventBus.getDefault().post(new ToastMsg("检测rom升级"));
            BusinessApi.getInstance().getEqRomSoftVersion(LzUtil.getRomVersion(), 0);
        } else if (id == R.id.btnBack) {
            dismiss();
        }
    }

    @Override
    public void opentime() {
        // Queues an empty message with what 0, delivered after the inherited delay time; closetime
        // cancels it.
        baseHandler.sendEmptyMessageDelayed(0, time);
    }

    @Override
    public void closetime() {
        // A null token removes every pending callback and message on this handler, not only the
        // one queued by opentime.
        baseHandler.removeCallbacksAndMessages(null);
    }

}
