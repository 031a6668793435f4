/*
 * Key-driven version of the upgrade menu: numeric key codes start the same four checks as the
 * button-based screen, and code 16 closes it. Each check posts a ToastMsg on EventBus and then
 * asks BusinessApi to compare the local APK, MCU or ROM version with the server.
 */
package lz.terminal.ui.activity;

import android.os.Bundle;

import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.network.BusinessApi;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;

public class UpdateChooseActivity extends SettingAcitivity {

    private static final String TAG = "UpdateChooseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.softmenu);
        LogUtil.i(TAG, "onCreate>>");
    }


    @Override
    public void HandleKeyInMainThread(int code) {
        // Codes map as follows: 1 checks the APK against the current version, 2 against the latest
        // release, 3 the MCU and 4 the ROM. Any other code is ignored.
        switch (code) {
            case 16:
                finish();
                break;
            case 4:
                EventBus.getDefault().post(new ToastMsg("检测rom升级"));
                BusinessApi.getInstance().getEqRomSoftVersion(LzUtil.getRomVersion(), 0);
                break;
            case 3:
                EventBus.getDefault().post(new ToastMsg("检测mcu升级"));
                // The MCU version comes from MMKVHelper's stored value, while the APK and ROM
                // versions are read through LzUtil.
                BusinessApi.getInstance().getEqMcuSoftVersion(MMKVHelper.getInstance().getMcuVersion(), 0);
                break;
            case 2:
                EventBus.getDefault().post(new ToastMsg("检测apk是否能升级到最新版本"));
                BusinessApi.getInstance().getEqApkReleaseVersion(LzUtil.getApkVersion(this), 0);
                break;
            case 1:
                EventBus.getDefault().post(new ToastMsg("检测apk升级"));
                BusinessApi.getInstance().getEqApkSoftVersion(LzUtil.getApkVersion(this), 0);

                break;
        }
    }
}
