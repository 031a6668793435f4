package lz.terminal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.message.ScanResult;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.face.business.FaceBussiness;
import com.zallario.serialmodule.bean.ToMCUSetOpenTime;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 锁具设置（按键款），同 LockSetting18Presentation：存储的锁具类型 0 为电控锁，大于 0 为电磁锁及其开锁延时（秒）。
 * 1 电控锁，2 电磁锁，3/4 开锁延时加/减 1 秒，5 扫码设置，16 返回。
 */
public class LockSettingActivity extends SettingAcitivity {
    private static final String TAG = "LockSettingActivity";
    private TextView tvLockType, tvLockTime;
    private long lastStartScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting);
        tvLockType = findViewById(R.id.tv_lock_type);
        tvLockTime = findViewById(R.id.tv_lock_time);
        updateLockType();
    }

    /**
     * 刷新锁的类型
     */
    private void updateLockType() {
        int lockType = MMKVHelper.getInstance().getLockType();
        // A negative value shows as unset. The time text is set even when it is hidden.
        tvLockType.setText(lockType == 0 ? R.string.lock_electric_control : lockType > 0 ? R.string.lock_electromagnetic : R.string.lock_unset);
        tvLockTime.setVisibility(lockType > 0 ? View.VISIBLE : View.INVISIBLE);
        tvLockTime.setText(getString(R.string.lock_open_time, lockType));
    }

    /**
     * time is the stored lock type: 0 is the electric-control lock, above 0 the electromagnetic
     * open time in seconds. It is stored and sent to the MCU, then the screen is read back from
     * the store.
     */
    private void setLockType(int time, int msg) {
        showToast(getString(msg), 20, 1);
        MMKVHelper.getInstance().setLockType(time);
        EventBus.getDefault().post(new ToMCUSetOpenTime(time));
        updateLockType();
    }

    @Override
    public void HandleKeyInMainThread(int keyNo) {
        // Each key steps from the stored value, not from what is on screen.
        int lockType = MMKVHelper.getInstance().getLockType();
        switch (keyNo) {
            case 16:
                finish();
                break;
            case 1://电控锁
                setLockType(0, R.string.lock_set_electric_ok);
                break;
            case 2://电磁锁，0 秒改为 1 秒，0 表示电控锁
                // Only switches when not already electromagnetic, so an existing open time is
                // kept.
                if (lockType <= 0) {
                    setLockType(1, R.string.lock_set_electromagnetic_ok);
                }
                break;
            case 3://开锁延时加
                // Only in electromagnetic mode, capped at ToMCUSetOpenTime.MaxTime.
                if (lockType > 0 && lockType < ToMCUSetOpenTime.MaxTime) {
                    setLockType(lockType + 1, R.string.lock_set_electromagnetic_ok);
                }
                break;
            case 4://开锁延时减
                // Stops at 1, since 0 would mean the electric-control lock.
                if (lockType > 1) {
                    setLockType(lockType - 1, R.string.lock_set_electromagnetic_ok);
                }
                break;
            case 5://开始扫描，3 秒内只接受一次
                long now = System.currentTimeMillis();
                // The 3 seconds count from the last accepted start. Refused presses do not push
                // the window back.
                if (now - lastStartScan > 3 * 1000) {
                    lastStartScan = now;
                    FaceBussiness.getInstance().startScan(2);
                } else {
                    showToast(getString(R.string.scan_too_often), 20, 5);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same code as LockSetting18Presentation: "config:<type>,<time>", type 1 electromagnetic lock
     * with that open time, type 2 electric-control lock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScanViewCtr(ScanResult bean) {
        // Results of type 1 are ignored on this screen.
        if (bean.getType() == 1) {
            return;
        }
        String text = bean.getResult();
        LogUtil.d(TAG, "onEventScanViewCtr>>收到扫描结果:" + text);
        if (text.startsWith("config:")) {
            // "config:1,5" gives type 1 and 5 seconds. Any other type leaves the setting
            // unchanged.
            String[] configsStrings = text.split(":")[1].split(",");
            int controlType = Integer.valueOf(configsStrings[0]);
            int time = Integer.valueOf(configsStrings[1]);
            if (controlType == 1) {
                setLockType(time, R.string.lock_set_electromagnetic_ok);
            } else if (controlType == 2) {
                setLockType(0, R.string.lock_set_electric_ok);
            }
        }
    }
}
