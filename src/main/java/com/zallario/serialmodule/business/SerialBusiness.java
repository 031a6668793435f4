/*
 * Runs the MCU serial link as a process-wide singleton. It opens the ports, turns EventBus events
 * into command objects written through SerialportServer, and passes listeners on to the serial,
 * touch-screen and radar helpers. The constructor registers the instance with EventBus, so every
 * @Subscribe handler below runs on a background thread once getInstance has first been called.
 * init must run before the others, because it stores the Context that onEventInitSerial reuses,
 * and it posts query events that this same object receives and answers asynchronously.
 */
package com.zallario.serialmodule.business;

import android.content.Context;
import android.os.SystemClock;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.GetBlueDataToMcu;
import com.lz.base.message.GetBlueModuleToMcu;
import com.lz.base.message.GetMcuModleToMcu;
import com.lz.base.message.GetSmashSensitiveToMcu;
import com.lz.base.message.SetSmashSensitive;
import com.lz.base.message.WriteDataToMcu;
import com.zallario.commonlib.interfaceclass.RadarListenner;
import com.zallario.commonlib.message.AnswerMcu;
import com.zallario.commonlib.message.InitSerial;
import com.zallario.commonlib.message.RebootDevByPower;
import com.zallario.commonlib.message.SetMcuNetState;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.serialmodule.base.McuBusinessListenner;
import com.zallario.serialmodule.base.SerialKeyListenner;
import com.zallario.serialmodule.base.SerialportServer;
import com.zallario.serialmodule.base.Total485SerialManager;
import com.zallario.serialmodule.base.shandcard.TtyS7SerialManager;
import com.zallario.serialmodule.base.touchserver.SerialTouchKeyListenner;
import com.zallario.serialmodule.base.touchserver.SerialportTouchServer;
import com.zallario.serialmodule.base.touchserver8.SerialTouchKeyListenner8;
import com.zallario.serialmodule.base.touchserver8.SerialportTouchServer8;
import com.zallario.serialmodule.bean.ToMCUAllCardOpen;
import com.zallario.serialmodule.bean.ToMCURebootCPU;
import com.zallario.serialmodule.bean.ToMCUSetNetState;
import com.zallario.serialmodule.bean.ToMCUSmashSensitivity;
import com.zallario.serialmodule.bean.ToMcuBaseCmd;
import com.zallario.serialmodule.bean.ToMcuBlueToothMac;
import com.zallario.serialmodule.bean.ToMcuBlueToothModule;
import com.zallario.serialmodule.bean.ToMcuGetMcuModle;
import com.zallario.serialmodule.bean.ToMcuGetSmashSensitive;
import com.zallario.serialmodule.bean.ToMcuLedSwitch;
import com.zallario.serialmodule.bluetooth.BluetoothHelper;
import com.zallario.serialmodule.radar.RadarHelper;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mcu串口业务逻辑
 */

public class SerialBusiness {
    private static final String TAG = "SerialBusiness";
    public Context mContext;
    /**
     * Both listener fields are kept so onEventInitSerial can hand the same listeners to the
     * rebuilt SerialportServer after a restart.
     */
    private McuBusinessListenner mcuBusinessListenner;
    private SerialKeyListenner keyListenner;

    public SerialBusiness() {
        EventBus.getDefault().register(this);
    }

    /**
     * The holder class delays creating the instance, and with it the EventBus registration, until
     * getInstance is first called; JVM class initialization makes that creation happen once even
     * when several threads call it.
     */
    private static final class HSMHolder {
        public static final SerialBusiness INSTANCE = new SerialBusiness();
    }

    public static SerialBusiness getInstance() {
        return HSMHolder.INSTANCE;
    }

    public void init(Context context) {
        LogUtil.d(TAG, "init>>串口初始化");
        mContext = context;
        //RS232串口初始化
        SerialportServer.getInstance().init(mContext);
        //RS485串口初始化
        Total485SerialManager.getInstance();
        //S7串口初始化
        if (((DevConfig.DEV_SIZE == 8) || (DevConfig.DEV_SIZE == 18)) && MMKVHelper.getInstance().getSdSwitch() &&
                MMKVHelper.getInstance().getSdModularSwitch() && MMKVHelper.getInstance().getQrcodeOpenDoorSwitch() == 1) {
            // The S7 port is started only on devices of size 8 or 18 whose two SD switches are on
            // and whose QR-code door setting equals 1; otherwise it stays closed.
            TtyS7SerialManager.getInstance().startS7SerialWork();
        }
        //获取蓝牙模块信息
        EventBus.getDefault().post(new GetBlueModuleToMcu());
        //获取小屏主板信息
        EventBus.getDefault().post(new GetMcuModleToMcu());
        // These posts come back to this object's own handlers, which write the Bluetooth-module,
        // board-model and smash-sensitivity queries on a background thread, so those writes can
        // happen after init has returned.
        EventBus.getDefault().post(new GetSmashSensitiveToMcu());
        //一键操作所有锁的闸机模块灯
        allCardOpen(false);
    }

    /**
     * 断电重启CPU
     */
    public void rebootCPU() {
        LogUtil.i(TAG, "rebootCPU>>断电重启");
        //收到单片机回复
        EventBus.getDefault().post(new AnswerMcu());
        // The AnswerMcu post is handled on a background thread, which clears the server's answer
        // cycle check and resends the all-card command; this caller is blocked for 2 seconds, and
        // only after that pause is the reboot command written.
        SystemClock.sleep(2000);
        writeDataToMcu(new ToMCURebootCPU());
    }

    /**
     * 一键操作所有锁的闸机模块灯
     *
     * @param isOpen 未使用，始终发送状态值2
     */
    public void allCardOpen(boolean isOpen) {
        SerialportServer.getInstance().writeCnt(new ToMCUAllCardOpen((byte) (2)));


    }

    /**
     * 用于写给MCU的数据
     */
    public void writeDataToMcu(ToMcuBaseCmd vaule) {
        // Both write paths in this class end in SerialportServer.writeCnt; only the all-card and
        // net-state commands call it directly instead of coming through here.
        SerialportServer.getInstance().writeCnt(vaule);
    }

    /**
     * 增加外部对象监听MCU数据情况
     */
    public void addMcuBusinessListenner(McuBusinessListenner listenner) {
        // The reference is stored before being passed on so onEventInitSerial can reattach it;
        // each call overwrites the stored field.
        mcuBusinessListenner = listenner;
        SerialportServer.getInstance().addMcuBusinessListenner(mcuBusinessListenner);
    }

    /**
     * 设置砸门灵敏度
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SetSmashSensitive data) {
        LogUtil.i(TAG, "设置的灵敏度" + data.getSensitivity());
        // The sensitivity from the event is passed unchanged into the command object.
        writeDataToMcu(new ToMCUSmashSensitivity(data.getSensitivity()));
    }

    /**
     * A Bluetooth data request is answered by sending the Bluetooth MAC query command.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GetBlueDataToMcu data) {
        writeDataToMcu(new ToMcuBlueToothMac());
    }

    /**
     * 获取小屏主板信息
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GetMcuModleToMcu data) {
        writeDataToMcu(new ToMcuGetMcuModle());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GetBlueModuleToMcu data) {
        writeDataToMcu(new ToMcuBlueToothModule());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GetSmashSensitiveToMcu data) {
        writeDataToMcu(new ToMcuGetSmashSensitive());
    }


    /**
     * Whatever the event carries is always sent as an LED-switch command.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(WriteDataToMcu data) {
        writeDataToMcu(new ToMcuLedSwitch(data.getData()));
    }

    /**
     * mcu回复信息
     *
     * @param ans
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(AnswerMcu ans) {
        // An MCU reply stops the server's answer cycle check and then resends the all-card
        // command.
        SerialportServer.getInstance().setIsAnswerMcuCycleCheck(false);
        allCardOpen(true);
    }

    /**
     * 设置主板断电重启
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RebootDevByPower data) {
        // Because this runs on the EventBus background thread, the 2-second sleep in rebootCPU
        // does not block the thread that posted the event.
        rebootCPU();
    }

    /**
     * 设置RS232串口网络连接状态
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SetMcuNetState data) {
        // The adapter value is narrowed to one byte: 0 to 127 pass unchanged, while for example
        // 200 would become -56.
        int value = DevConfig.getInstance().getNetStatus().getCurAdapterValue();
        SerialportServer.getInstance().writeCnt(new ToMCUSetNetState((byte) value));
    }

    /**
     * 用于外部对象监听门口机按键信息
     *
     * @param listenner
     */
    public void setKeyListenner(SerialKeyListenner listenner) {
        if (listenner != null) {
            LogUtil.d(TAG, "setKeyListenner>>", listenner.getClass().getName());
        } else {
            LogUtil.d(TAG, "setKeyListenner对象为空");
        }
        this.keyListenner = listenner;
        // The server receives the listener 300 ms later. The callback reads the field when it
        // fires, so if two calls land within that window, both timers install the latest listener.
        RxJavaUtil.RxTrampolineMillTimer(300, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                SerialportServer.getInstance().setKeyHandle(keyListenner);
            }
        });

    }

    /**
     * 设置18.5寸触摸屏按键监听器
     *
     * @param listenner
     */
    public void setTouchKeyListenner(SerialTouchKeyListenner listenner) {
        if (listenner != null) {
            LogUtil.d(TAG, "18.5寸监听setTouchKeyListenner>>", listenner.getClass().getName());
        } else {
            LogUtil.d(TAG, "18.5寸监听setTouchKeyListenner对象为空");
        }
        // Unlike the serial key listener, this one is not stored in a field, so onEventInitSerial
        // does not restore it.
        SerialportTouchServer.getInstance().setKeyHandle(listenner);
    }

    /**
     * 设置8寸触摸屏按键监听器
     *
     * @param listenner
     */
    public void setTouchKeyListenner8(SerialTouchKeyListenner8 listenner) {
        if (listenner != null) {
            LogUtil.d(TAG, "8寸监听setTouchKeyListenner8>>", listenner.getClass().getName());
        } else {
            LogUtil.d(TAG, "8寸监听setTouchKeyListenner8对象为空");
        }
        SerialportTouchServer8.getInstance().setKeyHandle8(listenner);
    }

    /**
     * 销毁
     */
    public void destory() {
        BluetoothHelper.getInstance().onDestory();
    }

    /**
     * 雷达监听，处理雷达给的信息
     *
     * @param listenner
     */
    public void setRadarListenner(RadarListenner listenner) {
        RadarHelper.getInstance().init(listenner);
    }

    /**
     * 关闭雷达
     */
    public void closeRaDar() {
        RadarHelper.getInstance().stopRadarThread();
    }

    /**
     * 打开RS485串口
     */
    public void satrtSerialPort() {
        Total485SerialManager.getInstance().startSerialWork();
    }

    /**
     * 关闭RS485串口
     */
    public void stopSerialPort() {
        Total485SerialManager.getInstance().stopSerialWork();
    }

    /**
     * 重启串口服务并恢复监听
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventInitSerial(InitSerial event) {
        LogUtil.d(TAG, "onEventInitSerial: 串口服务重启:", event.toString());
        // The old server is destroyed first, then re-initialized after a 50 ms pause with the
        // Context saved by init (null if init never ran). Only after that are the stored key and
        // MCU listeners attached again, so the restarted server gets the same listeners as before.
        SerialportServer.getInstance().destroy();
        SystemClock.sleep(50);
        SerialportServer.getInstance().init(mContext);
        SerialportServer.getInstance().setKeyHandle(keyListenner);
        SerialportServer.getInstance().addMcuBusinessListenner(mcuBusinessListenner);
    }
}
