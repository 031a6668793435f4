package lz.terminal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.slec.lzmh.R;

/**
 * 设置登录（按键款）：数字键输入设置密码，#键确认，*键删除一位（无输入时返回）。
 * 密码与 DevConfig.defaultPwd 一致后，本界面换成设置菜单，1~8 键打开各设置界面，*键返回。
 */
public class SettingLoginActivity extends SettingAcitivity {
    private static final String TAG = "SettingLoginActivity";
    private TextView tvLoginTitle, tvLoginPwd, tvLoginTips;
    private String pwd = "";
    private boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_login);
        tvLoginTitle = findViewById(R.id.tvLoginTitle);
        tvLoginPwd = findViewById(R.id.tvLoginPwd);
        tvLoginTips = findViewById(R.id.tvLoginTips);
    }

    @Override
    public void HandleKeyInMainThread(int keyNo) {
        // Until the password matches, every key goes to HandleLoginKey, so keys 1–8 do nothing
        // before login.
        if (!isLogin) {
            HandleLoginKey(keyNo);
            return;
        }
        switch (keyNo) {
            // Key 16 is the * key. In the menu it only leaves the screen.
            case 16:
                finish();
                break;
            case 1://查看数据
                startActivity(new Intent(this, CheckDataActivity.class));
                break;
            case 2://网络设置
                SettingNetMenuActivity.startActivity(this);
                break;
            case 3://参数设置
                startActivity(new Intent(this, ConfigSettingActivity.class));
                break;
            case 4://数据同步
                DataSyncActivity.StartActivity(this);
                break;
            case 5://数据初始化
                DataInitActivity.StartActivity(this);
                break;
            case 6://软件升级
                startActivity(new Intent(this, UpdateChooseActivity.class));
                break;
            case 7://重启应用
                LzUtil.SystemExit();
                break;
            case 8://重启设备
                LzUtil.RebootEq();
                break;
            default:
                break;
        }
    }

    private void HandleLoginKey(int keyNo) {
        // Keys 0–9 append their digit. Pressing 1, 2, 3 gives "123".
        if (keyNo >= 0 && keyNo <= 9) {
            pwd += keyNo;
        } else if (keyNo == 16) {
            // The * key with no input leaves the screen instead of deleting.
            if (pwd.isEmpty()) {
                finish();
                return;
            }
            pwd = pwd.substring(0, pwd.length() - 1);
        } else if (keyNo == 32) {
            // Key 32 is the # key.
            if (pwd.equals(DevConfig.defaultPwd)) {
                LogUtil.i(TAG, "设置密码正确，进入设置菜单");
                isLogin = true;
                setResult(RESULT_OK);
                tvLoginTitle.setText(R.string.setting_menu_title);
                tvLoginPwd.setVisibility(View.GONE);
                tvLoginTips.setText(R.string.setting_menu_keys);
                // Returning here skips the masked redraw below, because tvLoginPwd is now hidden.
                return;
            }
            LogUtil.i(TAG, "设置密码错误");
            pwd = "";
            tvLoginTips.setText(R.string.setting_pwd_error);
        }
        // Keys other than 0–9, 16 and 32 reach this line and only redraw the unchanged mask.
        tvLoginPwd.setText(pwd.replaceAll(".", "*"));
    }
}
