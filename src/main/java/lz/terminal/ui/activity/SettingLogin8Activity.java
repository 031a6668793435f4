package lz.terminal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.slec.lzmh.R;

/**
 * 设置登录（8寸触摸款）：数字键盘输入设置密码，确定后与 DevConfig.defaultPwd 比较；
 * 密码正确后本界面换成设置菜单，各按钮打开对应的设置界面。
 */
public class SettingLogin8Activity extends BaseSetting8Activity implements View.OnClickListener {
    private static final String TAG = "SettingLogin8Activity";
    private TextView tvLoginPwd, tvLoginTips;
    private View layoutLogin, layoutMenu;
    private String pwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_login8);
        tvLoginPwd = findViewById(R.id.tvLoginPwd);
        tvLoginTips = findViewById(R.id.tvLoginTips);
        layoutLogin = findViewById(R.id.layoutLogin);
        layoutMenu = findViewById(R.id.layoutMenu);
        // 数字键、删除、确定都在 layoutKeys 里
        ViewGroup layoutKeys = findViewById(R.id.layoutKeys);
        // Every child of layoutKeys gets this listener. Any child that is not btnDelete or
        // btnConfirm falls to the digit branch and is cast to Button, so it must be a Button.
        for (int i = 0; i < layoutKeys.getChildCount(); i++) {
            layoutKeys.getChildAt(i).setOnClickListener(this);
        }
        int[] ids = {R.id.btnBack, R.id.btnCheckData, R.id.btnDataSync, R.id.btnVoice, R.id.btnBrightness,
                R.id.btnEquipmentDetect, R.id.btnUpdate, R.id.btnRestartApp, R.id.btnRestartSystem, R.id.btnMenuBack};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both back buttons close the activity. btnMenuBack does not return to the login layout.
        if (id == R.id.btnBack || id == R.id.btnMenuBack) {
            finish();
        } else if (id == R.id.btnDelete) {
            if (!pwd.isEmpty()) {
                pwd = pwd.substring(0, pwd.length() - 1);
            }
            // Each character becomes one asterisk. For example, "123" shows as "***". When nothing
            // is left, the field is blank.
            tvLoginPwd.setText(pwd.replaceAll(".", "*"));
        } else if (id == R.id.btnConfirm) {
            if (pwd.equals(DevConfig.defaultPwd)) {
                LogUtil.i(TAG, "设置密码正确，进入设置菜单");
                // The result is set on success, but the activity stays open and swaps the login
                // layout for the menu.
                setResult(RESULT_OK);
                layoutLogin.setVisibility(View.GONE);
                layoutMenu.setVisibility(View.VISIBLE);
            } else {
                LogUtil.i(TAG, "设置密码错误");
                // A wrong password clears the whole entry, not only the last digit. The error tip
                // stays until the next wrong try.
                pwd = "";
                tvLoginPwd.setText("");
                tvLoginTips.setText(R.string.setting_pwd_error);
            }
        } else if (id == R.id.btnCheckData) {
            startActivity(new Intent(this, CheckData8Activity.class));
        } else if (id == R.id.btnDataSync) {
            startActivity(new Intent(this, DataSync8Activity.class));
        } else if (id == R.id.btnVoice) {
            startActivity(new Intent(this, VoiceMenuSetting8Activity.class));
        } else if (id == R.id.btnBrightness) {
            startActivity(new Intent(this, ScreenBrightnessMenuSetting8Activity.class));
        } else if (id == R.id.btnEquipmentDetect) {
            startActivity(new Intent(this, EquipmentDetect8Activity.class));
        } else if (id == R.id.btnUpdate) {
            startActivity(new Intent(this, UpdateChoose8Activity.class));
        } else if (id == R.id.btnRestartApp) {
            LzUtil.SystemExit();
        } else if (id == R.id.btnRestartSystem) {
            LzUtil.RebootEq();
        } else {
            //数字键
            pwd += ((Button) v).getText();
            tvLoginPwd.setText(pwd.replaceAll(".", "*"));
        }
    }
}
