/*
 * Runs a radar test screen on a secondary display. Creating it posts a WriteDataToMcu event with
 * value 1 and starts a thread that reads GPIO 264 every second and shows the result on the main
 * thread. The back button dismisses the screen, and onStop ends the loop and posts value 2.
 * opentime and closetime schedule and clear a delayed message on the inherited handler.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lz.base.message.WriteDataToMcu;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.obrifen.jnigpio.JNIUtils;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 雷达测试
 */
public class RadarDetect18Presentation extends BaseSetting18Presentation implements View.OnClickListener, ITimer {
    private TextView tv_radarState;
    private String TAG = "RadarDetect18Presentation";
    private Button btn_back;
    /**
     * Volatile so the polling thread sees the stop flag that onStop sets on the UI thread.
     */
    private volatile boolean flg = false;
    private static final int GPIO_RADAR = 264;      //雷达gpio 位置
    private Thread thread;
    private Activity activity;
    public RadarDetect18Presentation(Activity outerContext, Display display, ITimer onClickListener) {
        super(outerContext, display, onClickListener);
        activity = outerContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radardetect_presentation_18);
        tv_radarState = findViewById(R.id.tv_radarState);
        btn_back = findViewById(R.id.btnBack);
        btn_back.setOnClickListener(this::onClick);

        //雷达扫描
        EventBus.getDefault().post(new WriteDataToMcu((byte) 1));

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!flg) {
                    try {
                        // The label is chosen on the polling thread and captured by the runnable
                        // below, so only the finished string crosses threads.
                        String text = JNIUtils.gpio_get_value(GPIO_RADAR) == 0? "检测到物体": "未检测到物体";        //gpio.bit8 (264) 0 检测到     1：未检测到
                        // The TextView may only be changed on the main thread, so the update is
                        // posted there.
                        RxJavaUtil.RxMainThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.i(TAG, "检测物体");
                                tv_radarState.setText(text);
                            }
                        });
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
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any dismiss, Back or the base page's timeout, stops the polling and the radar scan.
        if (thread != null) {
            thread.interrupt();
            flg = true;
        }

        // Value 2 is posted after the loop is told to stop, matching the value 1 posted in
        // onCreate.
        EventBus.getDefault().post(new WriteDataToMcu((byte) 2));
    }

    @Override
    public void opentime() {
        this.baseHandler.sendEmptyMessageDelayed(0, time);
    }

    @Override
    public void closetime() {
        // Passing null clears every pending message and callback on baseHandler, including the one
        // opentime scheduled.
        this.baseHandler.removeCallbacksAndMessages(null);
    }
}
