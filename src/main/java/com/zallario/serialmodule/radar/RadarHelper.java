package com.zallario.serialmodule.radar;

import android.os.SystemClock;

import com.obrifen.jnigpio.JNIUtils;
import com.zallario.commonlib.interfaceclass.RadarListenner;
import com.zallario.commonlib.utils.LogUtil;

/**
 * 雷达：轮询雷达GPIO，检测到有人时通知弹出人脸界面，人离开时通知关闭。
 */
public class RadarHelper {
    private static final String TAG = "RadarHelper";
    private static final int GPIO_RADAR = 264;      //雷达gpio 位置：0 检测到，1 未检测到
    private static final int CHECK_SPACE = 1000;    //轮询间隔(ms)
    private static RadarHelper instance;

    private RadarListenner radarListenner;
    private volatile Thread radarThread;     //置空或换成新线程后，旧线程退出

    public static RadarHelper getInstance() {
        if (instance == null) {
            synchronized (RadarHelper.class) {
                if (instance == null) {
                    instance = new RadarHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置监听并启动雷达线程（已在运行时只更新监听）
     */
    public synchronized void init(RadarListenner listenner) {
        radarListenner = listenner;
        // A second init only swaps the listener and does not start a second thread.
        if (radarThread != null) {
            return;
        }
        LogUtil.i(TAG, "init>>启动雷达");
        radarThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as false, so someone present at the first poll triggers opendialog, while
                // nobody present triggers nothing.
                boolean isSomeone = false;
                // The loop ends within one CHECK_SPACE once radarThread is cleared or replaced.
                while (Thread.currentThread() == radarThread) {
                    boolean detected = JNIUtils.gpio_get_value(GPIO_RADAR) == 0;
                    // Only changes are reported, so a person standing still gives a single
                    // opendialog.
                    if (detected != isSomeone) {
                        isSomeone = detected;
                        LogUtil.i(TAG, "雷达状态改变：" + (detected ? "检测到物体" : "未检测到物体"));
                        if (detected) {
                            radarListenner.opendialog();
                        } else {
                            radarListenner.closedialog();
                        }
                    }
                    SystemClock.sleep(CHECK_SPACE);
                }
            }
        }, TAG);
        radarThread.start();
    }

    /**
     * 停止雷达线程
     */
    public synchronized void stopRadarThread() {
        LogUtil.i(TAG, "stopRadarThread>>关闭雷达");
        // A later init can start a new thread right away. The old one exits on its next check.
        radarThread = null;
    }
}
