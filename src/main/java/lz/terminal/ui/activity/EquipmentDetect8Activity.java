/*
 * A touch-driven menu for equipment settings and tests. Buttons open the camera, microphone, radar
 * and smash-sensitivity screens, while three image toggles show and change switches stored through
 * MMKVHelper. Two of the toggles save on each tap; the radar toggle only changes its selected
 * state, and onDestroy saves it and then starts or stops the radar to match. The APN button starts
 * a background job that copies a bundled APN file out of assets, installs it with shell commands,
 * clears the telephony database, restarts the radio daemon and reboots the device.
 */
package lz.terminal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ToastUtil;
import com.zallario.network.business.CommonBussiness;
import com.slec.lzmh.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class EquipmentDetect8Activity extends BaseSetting8Activity implements View.OnClickListener {

    TextView camera_detect;
    TextView microphone_detect;
    TextView radar_detect;
    TextView smash_detect;
    TextView apn_update;
    Button btnBack;
    private ImageView radar_switch;
    ImageView im_zj, im_safe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equitment_detect8);

        camera_detect = findViewById(R.id.camera_detect);
        microphone_detect = findViewById(R.id.microphone_detect);
        radar_detect = findViewById(R.id.radar_detect);
        smash_detect = findViewById(R.id.smash_detect);
        apn_update = findViewById(R.id.apn_update);
        btnBack = findViewById(R.id.btnBack);
        im_zj = findViewById(R.id.iv_zj);
        // Each toggle's selected state mirrors its stored switch and is loaded here at start.
        im_zj.setSelected(MMKVHelper.getInstance().getZjSwitch());
        im_safe = findViewById(R.id.iv_safe);
        im_safe.setSelected(MMKVHelper.getInstance().getHealthSecondSwitch());

        // Method references and this both route clicks to onClick, which dispatches by view id.
        camera_detect.setOnClickListener(this::onClick);
        microphone_detect.setOnClickListener(this::onClick);
        radar_detect.setOnClickListener(this::onClick);
        smash_detect.setOnClickListener(this::onClick);
        apn_update.setOnClickListener(this::onClick);

        radar_switch = findViewById(R.id.radar_switch_iv);
        radar_switch.setOnClickListener(this);

        radar_switch.setSelected(MMKVHelper.getInstance().getRadar_Switch());

        im_zj.setOnClickListener(this::onClick);
        im_safe.setOnClickListener(this::onClick);
        btnBack.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnBack) {
            finish();

        } else if (i == R.id.camera_detect) {
                startActivity(new Intent(this, RGB_IR_CameraActivity.class));

        } else if (i == R.id.microphone_detect) {
            startActivity(new Intent(this, MicrophoneDetect8Activity.class));


        } else if (i == R.id.radar_detect) {
            startActivity(new Intent(this, RadarDetectActivity.class));


        } else if (i == R.id.smash_detect) {
            startActivity(new Intent(this, SmashSensitiveSetting8Activity.class));


        } else if (i == R.id.apn_update) {
            // Runs off the main thread because it does file I/O, shell commands and multi-second
            // sleeps. Any exception stops the remaining steps and is only logged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 尝试打开assets中的文件
                        InputStream in = getAssets().open("apns-conf.xml");

                        // 尝试将文件写入指定路径
                        OutputStream out = new FileOutputStream("/mnt/sdcard/apns-conf.xml");
                        // Copies the asset in 1 KB chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = in.read(buffer)) > 0) {
                            out.write(buffer, 0, length);
                        }

                        in.close();
                        out.close();
                        Log.d(TAG, "文件复制成功");

                        // 替换系统APN配置，清空电话数据库后重启ril服务并重启设备
                        LzUtil.DoCommand("cp /mnt/sdcard/apns-conf.xml /etc/apns-conf.xml");
                        // Each command is separated by a fixed pause of 200–300 ms, and the reboot
                        // waits a further 2000 ms after the success toast.
                        Thread.sleep(200);
                        LzUtil.DoCommand(" su");
                        Thread.sleep(200);
                        LzUtil.DoCommand(" stop ril-daemon");
                        Thread.sleep(200);
                        LzUtil.DoCommand(" cd /data/user_de/0/com.android.providers.telephony/databases/ && rm -r telephony.db");
                        Thread.sleep(300);
                        LzUtil.DoCommand(" cd /data/user_de/0/com.android.providers.telephony/databases/ && rm -r telephony.db-journal");
                        Thread.sleep(300);
                        LzUtil.DoCommand(" start ril-daemon");
                        ToastUtil.showToast(EquipmentDetect8Activity.this,  "APN文件更新成功");
                        Thread.sleep(2000);
                        LzUtil.DoCommand(" reboot");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "更新异常: " + e);
                    }
                }
            }).start();
        } else if (i == R.id.iv_zj) {
            // Flips the selected state first and then stores that new value, so the icon and the
            // stored switch stay in step.
            im_zj.setSelected(!im_zj.isSelected());
            MMKVHelper.getInstance().setZjSwitch(im_zj.isSelected());
            LogUtil.i("EquipmentDetect8Activity", "人脸预览框大小调整:" + im_zj.isSelected());
        } else if (i == R.id.iv_safe) {
            im_safe.setSelected(!im_safe.isSelected());
            MMKVHelper.getInstance().setHealthSecondSwitch(im_safe.isSelected());
            LogUtil.i("EquipmentDetect8Activity", "是否需要出示健康码:" + im_safe.isSelected());
        } else if (i == R.id.radar_switch_iv) {
            // Only the icon state changes here; the value is saved and applied to the radar in
            // onDestroy.
            radar_switch.setSelected(!radar_switch.isSelected());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG,"保存雷达点击结果："+radar_switch.isSelected());
        // Saved on every exit, so the last toggle state wins. The radar is then stopped when
        // deselected and started when selected.
        MMKVHelper.getInstance().setRadar_Switch(radar_switch.isSelected());
        if (!radar_switch.isSelected()){
            CommonBussiness.getInstance().getRaDarManagerListenner().closeRaDar();
        }else{
            CommonBussiness.getInstance().getRaDarManagerListenner().startRaDar();
        }
    }

    /**
     * This instance field is declared after its uses, but it is initialised during construction,
     * before onCreate, onClick or onDestroy can read it.
     */
    private String TAG = "EquipmentDetect8Activity";



}
