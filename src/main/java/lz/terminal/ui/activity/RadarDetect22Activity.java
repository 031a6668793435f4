package lz.terminal.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lz.base.message.WriteDataToMcu;
import com.obrifen.jnigpio.JNIUtils;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 雷达测试（按键款），同 RadarDetect18Presentation：每秒读一次雷达 GPIO 并显示是否检测到物体，16 返回。
 */
public class RadarDetect22Activity extends SettingAcitivity {
    private static final int GPIO_RADAR = 264;      //雷达gpio 位置
    private TextView tv_radarState;
    private volatile boolean flg = false;
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radardetect_presentation_18);
        tv_radarState = findViewById(R.id.tv_radarState);

        // Polls once a second on its own thread. The text is set on the UI thread.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!flg) {
                    try {
                        //gpio.bit8 (264) 0 检测到     1：未检测到
                        final int text = JNIUtils.gpio_get_value(GPIO_RADAR) == 0 ? R.string.radar_object_found : R.string.radar_object_none;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_radarState.setText(text);
                            }
                        });
                        // The interrupt from onDestroy lands here. The loop then sees flg and
                        // ends.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //雷达扫描；SettingAcitivity.onResume 发的是 2，所以在它之后发 1，返回上级界面时上级再发 2
        EventBus.getDefault().post(new WriteDataToMcu((byte) 1));
    }

    @Override
    public void HandleKeyInMainThread(int keyNo) {
        if (keyNo == 16) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before the interrupt, so the woken loop exits instead of polling again.
        flg = true;
        thread.interrupt();
    }
}
