/*
 * A hardware-test menu that maps keypad keys to test screens: key 1 opens the camera test, 2 the
 * radar test, 3 the microphone test, and 16 closes the menu. The camera screen opens only once
 * enough time has passed since the face module's recorded time. Leaving this menu always asks the
 * face module to close both cameras.
 */
package lz.terminal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zallario.commonlib.message.ToastMsg;
import com.zallario.face.business.FaceBussiness;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;

public class EquipmentDetect22Activity extends SettingAcitivity {

    TextView camera_detect;
    TextView radar_detect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equitment_detect22);

        camera_detect = findViewById(R.id.camera_detect);
        radar_detect = findViewById(R.id.radar_detect);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //有些时候 可能 会 未关闭 摄像头
        FaceBussiness.getInstance().closeIR_RGB_Camera();
    }

    @Override
    public void HandleKeyInMainThread(int key) {
        switch (key) {
            case 16: {//返回/取消
                finish();
            }
            break;
            case 1: {//摄像头检测
                // Opens the camera test only if more than 4000 ms have passed since
                // FaceBussiness.time. Otherwise it shows a toast that the camera is closing, and
                // the key has to be pressed again later.
                if (System.currentTimeMillis() - FaceBussiness.getInstance().time > 4000){
                    Intent intent = new Intent(this, RGB_IR_Camera22Activity.class);
                    startActivity(intent);
                }else{
                    EventBus.getDefault().post(new ToastMsg("摄像头正在关闭,请稍等..."));
                }
            }
            break;
            case 2: {//雷达检测
                Intent intent = new Intent(this, RadarDetect22Activity.class);
                startActivity(intent);
            }
            break;
            case 3: {//麦克风检测
                Intent intent = new Intent(this, MicrophoneDetect22Activity.class);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }
}
