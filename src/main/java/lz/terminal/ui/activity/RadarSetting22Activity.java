package lz.terminal.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.network.business.CommonBussiness;
import com.slec.lzmh.R;

/**
 * 雷达设置（按键款）：1 切换雷达开关，16 返回。如 EquipmentDetect8Activity，开关在离开界面时保存，
 * 并按开关启动或关闭雷达。
 */
public class RadarSetting22Activity extends SettingAcitivity {
    private static final String TAG = "RadarSetting22Activity";
    private TextView tvRadarSwitch;
    /**
     * Held only on this screen until onDestroy saves it.
     */
    private boolean radarSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar_setting22);
        tvRadarSwitch = findViewById(R.id.tv_radar_switch);
        radarSwitch = MMKVHelper.getInstance().getRadar_Switch();
        tvRadarSwitch.setText(radarSwitch ? R.string.radar_switch_on : R.string.radar_switch_off);
    }

    @Override
    public void HandleKeyInMainThread(int keyNo) {
        switch (keyNo) {
            case 16:
                finish();
                break;
            case 1:
                // Toggling changes only the text. Nothing is stored or sent until the screen
                // closes.
                radarSwitch = !radarSwitch;
                tvRadarSwitch.setText(radarSwitch ? R.string.radar_switch_on : R.string.radar_switch_off);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "保存雷达点击结果：" + radarSwitch);
        // Saved on every exit, even if unchanged. The radar is then started or closed to match.
        MMKVHelper.getInstance().setRadar_Switch(radarSwitch);
        if (!radarSwitch) {
            CommonBussiness.getInstance().getRaDarManagerListenner().closeRaDar();
        } else {
            CommonBussiness.getInstance().getRaDarManagerListenner().startRaDar();
        }
    }
}
