package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.utils.LogUtil;
import com.slec.lzmh.R;

import lz.terminal.ui.snap18.SnapView18;

/**
 * 辅屏设置登录框。type 1：管理员登录，成功后打开一级设置菜单；type 2：高级设置登录，成功后打开二级设置菜单。
 * 密码与 DevConfig.defaultPwd 比较，错误时提示并留在本界面。
 */
public class SettingLogin_SecondaryScreen_Presentation extends BaseSetting18Presentation implements View.OnClickListener {
    private static final String TAG = "SettingLogin_SecondaryScreen_Presentation";
    private Activity activity;
    private byte type;
    private TextView tvLoginPwd, tvLoginTips;
    private String pwd = "";

    public SettingLogin_SecondaryScreen_Presentation(Activity context, Display display, byte type, ITimer iTimer) {
        super(context, display, iTimer);
        this.activity = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_login_pad);
        tvLoginPwd = findViewById(R.id.tvLoginPwd);
        tvLoginTips = findViewById(R.id.tvLoginTips);
        // 数字键、删除、确定都在 layoutKeys 里
        ViewGroup layoutKeys = findViewById(R.id.layoutKeys);
        for (int i = 0; i < layoutKeys.getChildCount(); i++) {
            layoutKeys.getChildAt(i).setOnClickListener(this);
        }
        findViewById(R.id.btnBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            dismiss();
        } else if (v.getId() == R.id.btnDelete) {
            if (!pwd.isEmpty()) {
                pwd = pwd.substring(0, pwd.length() - 1);
            }
            tvLoginPwd.setText(pwd.replaceAll(".", "*"));
        } else if (v.getId() == R.id.btnConfirm) {
            if (pwd.equals(DevConfig.defaultPwd)) {
                LogUtil.i(TAG, "设置密码正确 type:" + type);
                // 先显示菜单再关闭登录框，设置界面计数不会归零
                if (type == 2) {
                    SnapView18.getInstance().showSecondSettingMeun8Presentation(activity, iTimer1);
                } else {
                    SnapView18.getInstance().showFirstSettingMeun8Presentation(activity, iTimer1);
                }
                dismiss();
            } else {
                LogUtil.i(TAG, "设置密码错误");
                pwd = "";
                tvLoginPwd.setText("");
                tvLoginTips.setText(R.string.setting_pwd_error);
            }
        } else {
            //数字键
            pwd += ((Button) v).getText();
            tvLoginPwd.setText(pwd.replaceAll(".", "*"));
        }
    }
}
