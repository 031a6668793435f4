/*
 * Settings screen with five buttons: four start an upgrade check and one closes the screen. Each
 * check first posts a ToastMsg on the default EventBus to announce itself, then asks the
 * BusinessApi singleton to compare a local version with the server. The versions checked are the
 * APK version (against the current software version and against the latest release), the MCU
 * version and the ROM version.
 */
package lz.terminal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.network.BusinessApi;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;

public class UpdateChoose8Activity extends BaseSetting8Activity implements View.OnClickListener {
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private Button btnApkUpgrade;
    private Button btnLatestVersion;
    private Button btnMcuUpgrade;
    private Button btnRomUpgrade;
    private Button btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_choose8);

        btnApkUpgrade = (Button) findViewById(R.id.btnApkUpgrade);
        btnLatestVersion = (Button) findViewById(R.id.btnLatestVersion);
        btnMcuUpgrade = (Button) findViewById(R.id.btnMcuUpgrade);
        btnRomUpgrade = (Button) findViewById(R.id.btnRomUpgrade);
        btnBack = (Button) findViewById(R.id.btnBack);

        // All five buttons share this activity as their click listener, so onClick tells them
        // apart by view id.
        btnApkUpgrade.setOnClickListener(this);
        btnLatestVersion.setOnClickListener(this);
        btnMcuUpgrade.setOnClickListener(this);
        btnRomUpgrade.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnApkUpgrade:
                EventBus.getDefault().post(new ToastMsg("检测apk升级"));
                // The last argument is 0 in each of the four checks; the same value is used in the
                // key-driven upgrade screen.
                BusinessApi.getInstance().getEqApkSoftVersion(LzUtil.getApkVersion(this), 0);
                break;
            case R.id.btnLatestVersion:
                EventBus.getDefault().post(new ToastMsg("检测apk是否能升级到最新版本"));
                BusinessApi.getInstance().getEqApkReleaseVersion(LzUtil.getApkVersion(this), 0);
                break;
            case R.id.btnMcuUpgrade:
                EventBus.getDefault().post(new ToastMsg("检测mcu升级"));
                // The MCU version is read from MMKVHelper's stored value, not from LzUtil like the
                // APK and ROM versions.
                BusinessApi.getInstance().getEqMcuSoftVersion(MMKVHelper.getInstance().getMcuVersion(), 0);
                break;
            case R.id.btnRomUpgrade:
                EventBus.getDefault().post(new ToastMsg("检测rom升级"));
                BusinessApi.getInstance().getEqRomSoftVersion(LzUtil.getRomVersion(), 0);
                break;
            case R.id.btnBack:
                // Closes the screen; nothing else is done.
                finish();
                break;
        }
    }
}
