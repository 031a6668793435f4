/*
 * Shows the parameter-settings menu with a layout chosen by device size, and routes key codes from
 * HandleKeyInMainThread to the voice, brightness, lock and radar settings screens, or closes on
 * 16. When DEV_SIZE is 15 it also shows a persisted face-preview-box switch and toggles it on key
 * 5. The label is kept in step with the MMKV value.
 */
package lz.terminal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.slec.lzmh.R;

/**
 * 参数设置初始界面，有：语音设置，屏幕亮度，锁具设置，雷达，人脸预览框大小开关
 */
public class ConfigSettingActivity extends SettingAcitivity {
    /**
     * Only looked up for the non-18 layout, so it stays null when DEV_SIZE is 18.
     */
    private TextView device7_preview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Size 18 gets its own menu layout and never binds the preview label.
        if (DevConfig.DEV_SIZE==18){
            setContentView(R.layout.activity_config_menu18);
        }else{
            setContentView(R.layout.activity_config_menu);
            device7_preview=(TextView) findViewById(R.id.device7_preview);
            //是7寸设备，或 是7寸的配置
            if(DevConfig.DEV_SIZE==15){
                device7_preview.setVisibility(View.VISIBLE);
                boolean isOpen=MMKVHelper.getInstance().getDevice7_Face_Preview_Switch();
                device7_preview.setText("5、7寸人脸预览框大小功能---->"+(isOpen?"开":"关"));
            }else{
                device7_preview.setVisibility(View.INVISIBLE);
            }
        }



    }

    @Override
    public void HandleKeyInMainThread(int msg) {
        // Codes without a case have no effect.
        switch (msg){
            case 16:
                finish();
                break;
            case 1://语音设置
                startActivity(new Intent(ConfigSettingActivity.this,VoiceMenuSettingActivity.class));
                break;
            case 2://屏幕亮度设置
                startActivity(new Intent(ConfigSettingActivity.this,ScreenBrightnessMenuSettingActivity.class));
                break;
            case 3://锁设置
                startActivity(new Intent(ConfigSettingActivity.this,LockSettingActivity.class));
                break;
            case 4://雷达设置
                startActivity(new Intent(ConfigSettingActivity.this,RadarSetting22Activity.class));
                break;
            case 5://7寸
                // This guard means the label is only touched when it was found in onCreate, since
                // size 15 always takes the non-18 branch.
                if (DevConfig.DEV_SIZE == 15)
                {
                    boolean isOpen=MMKVHelper.getInstance().getDevice7_Face_Preview_Switch();
                    // The label is written from the negated value before it is saved, so it
                    // already shows the new state. For example, a stored true shows off and stores
                    // false.
                    device7_preview.setText("5、7寸人脸预览框大小功能---->"+(!isOpen?"开":"关"));
                    MMKVHelper.getInstance().setDevice7_Face_Preview_Switch(!isOpen);
                }

                break;
        }
    }
}
