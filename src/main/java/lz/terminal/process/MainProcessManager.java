/*
 * Coordinates the main process: init binds and starts TaskService, then runs the startup task
 * graph. Calls such as startHeartBeat, netMessage and sendOneKeyOpenDoorResultToServer go to the
 * task process through the ITasklInterface proxy, and mainCallback receives login, push, heartbeat
 * and open-door calls coming back from it. The single instance registers with EventBus when it is
 * built. It turns scan results into door-opening requests and pushes network status on a timer.
 * init must run before the other methods because they rely on mContext, and every call to the task
 * process is dropped until the service connection has delivered the proxy.
 */
package lz.terminal.process;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.VideoView;

import com.alibaba.android.alpha.AlphaManager;
import com.alibaba.android.alpha.Project;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.HealthTips;
import com.lz.base.message.TempTips;
import com.lz.base.player.VideoViewManager;
import com.lz.base.utils.DialogUtil;
import com.lz.base.utils.LzUtil;
import com.lz.lzadplayer.IMainCallback;
import com.lz.lzadplayer.ITasklInterface;
import com.lz.lzadplayer.NetInfo;
import com.zallario.commonlib.bean.net.NetStatus;
import com.zallario.commonlib.message.ScanResult;
import com.zallario.commonlib.message.StartTanzhen;
import com.zallario.commonlib.message.StopTanzhen;
import com.zallario.commonlib.message.TimeBrodcast;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.netmodule.NetManager;
import com.zallario.network.BusinessApi;
import com.zallario.opendoormodule.OneKeyOpenDoor;
import com.zallario.serialmodule.ystemp.YsTempManager;

import lz.terminal.appstart.main.AdTask;
import lz.terminal.appstart.main.CommonTask;
import lz.terminal.appstart.main.ConfigTask;
import lz.terminal.appstart.main.MainHandleTask;
import lz.terminal.appstart.main.OpenDoorTask;
import lz.terminal.appstart.main.SerialTask;
import lz.terminal.business.StateBussiness;
import lz.terminal.push.PushUtil;
import lz.terminal.scan.ScanBusiness;
import lz.terminal.ui.snap18.SnapView18;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 后台进程task管理类，ui控制主线程，进程走后台
 */

public class MainProcessManager {
    private static final String TAG = "MainProcessManager";
    private static MainProcessManager singleton = null;
    private Context mContext;
    private ITasklInterface mITasklInterface;
    private ImageView mPicShow;
    private VideoView mPlayer;
    /**
     * Counts TimeBrodcast events so that netMessage runs only on every sixth one.
     */
    private int count;
    private boolean isInit;
    private String tempStr = "ab";
    /**
     * Time in milliseconds of the last scan accepted on the SdOpenDoor path, checked against the
     * 2000 ms window in space.
     */
    private long time = 0;
    private long space = 2 * 1000;

    /**
     * Double-checked creation, so the constructor's EventBus registration happens once and from
     * then on this instance receives events, even before init has set mContext.
     */
    public static MainProcessManager getInstance() {
        if (singleton == null) {
            synchronized (MainProcessManager.class) {
                if (singleton == null) {
                    singleton = new MainProcessManager();
                }
            }
        }
        return singleton;
    }

    private MainProcessManager() {
        EventBus.getDefault().register(this);
    }

    /**
     * startTaskProcess comes first, but binding is asynchronous, so mITasklInterface is normally
     * still null while startInit and its tasks run.
     */
    public void init(Context context, ImageView mPicShow, VideoView mPlayer) {
        mContext = context;
        this.mPicShow = mPicShow;
        this.mPlayer = mPlayer;
        startTaskProcess();
        startInit();
    }

    /**
     * 启动主进程初始化任务
     */
    private void startInit() {
        LogUtil.i(TAG, "startInit>>");
        SerialTask serialTask = new SerialTask(SerialTask.class.getName(), false, mContext);
        OpenDoorTask openDoorTask = new OpenDoorTask(OpenDoorTask.class.getName());
        openDoorTask.setmContext(mContext);
        ConfigTask configTask = new ConfigTask(mContext);
        configTask.run();//需要第一个同步初始化
        CommonTask commonTask = new CommonTask(CommonTask.class.getName(), true, mContext);
        MainHandleTask mainHandleTask = new MainHandleTask(MainHandleTask.class.getName(), false, mContext);
        AdTask adTask = new AdTask(AdTask.class.getName(), true);
        adTask.setmContext(mContext).setSurface(mPicShow, mPlayer);
        // The chain makes the graph strictly linear: serial, then open door, then ad, then common,
        // then main handling, each starting only after the one before it finishes.
        Project.Builder builder = new Project.Builder();
        //串口，开门
        builder.add(serialTask).add(openDoorTask).after(serialTask)
                .add(adTask).after(openDoorTask)
                //通用初始化
                .add(commonTask).after(adTask)
                //主线任务
                .add(mainHandleTask).after(commonTask);
        Project node = builder.create();
        AlphaManager.getInstance(mContext).addProject(node);
        AlphaManager.getInstance(mContext).start();
        // Integer.valueOf throws NumberFormatException if the ROM version string is not numeric,
        // which ends startInit after the task graph has already been started.
        int version = Integer.valueOf(LzUtil.getRomVersion());
        if (DevConfig.DEV_SIZE == 16 && version >= 20230225) {
            // reOpenLcd runs on the cached thread pool, so startInit returns without waiting for
            // it. It happens only for DEV_SIZE 16 on a ROM version at or above the threshold.
            ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    //重新打开屏幕
                    LzUtil.reOpenLcd(mContext);
                }
            });
        }

    }

    /**
     * 启动task进程
     */
    private void startTaskProcess() {
        //启动服务，同时传参
        Intent intent = new Intent(mContext, TaskService.class);
        //传递参数，类似于启动activity用Bundle
        Bundle bundle = new Bundle();
        bundle.putInt("init_type", 2);
        intent.putExtras(bundle);
        // BIND_AUTO_CREATE creates TaskService if needed and hands it this intent, whose init_type
        // of 2 is read in TaskService.onBind. The following startService also marks the service as
        // started, so unbinding alone does not stop it.
        mContext.bindService(intent, mTaskConnection, Context.BIND_AUTO_CREATE);
        mContext.startService(intent);
    }

    ServiceConnection mTaskConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected");
            // asInterface wraps the binder in a proxy. Registering mainCallback is what lets the
            // task process call back into this process; if that call throws, the error is only
            // printed and no callbacks arrive.
            mITasklInterface = ITasklInterface.Stub.asInterface(service);
            try {
                //注册接口，进行通信
                mITasklInterface.registerCallback(mainCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // mITasklInterface is not cleared here, so later calls go to the old proxy and a
            // failure shows up only as a caught RemoteException.
            LogUtil.i(TAG, "onServiceDisconnected");
        }
    };

    /**
     * 解绑服务
     */
    public void unbindService() {
        // Releases this binding only; the service was also started with startService, so it keeps
        // running.
        if (mTaskConnection != null) {
            mContext.unbindService(mTaskConnection);
        }
    }

    /**
     * 开始维持心跳进程
     *
     * @param url
     */
    public void startHeartBeat(String url, String httpApi) {
        LogUtil.i(TAG, "startHeartBeat>>");
        try {
            // A null proxy means the connection is not up yet; the request is dropped without a
            // retry.
            if (mITasklInterface != null) {
                mITasklInterface.startHeartBeat(url, httpApi);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 反馈一键开门结果给服务器
     *
     * @param openType
     * @param isOpenSucc
     */
    public void sendOneKeyOpenDoorResultToServer(long openType, int isOpenSucc) {
        try {
            if (mITasklInterface != null) {
                mITasklInterface.sendOneKeyOpenDoorResultToServer(openType, isOpenSucc);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络信息通知后台
     */
    public void netMessage() {
        // Copies the adapter value and signal strength into the NetInfo object passed over AIDL;
        // TaskService.netMessage rebuilds a NetStatus from these two fields on the other side.
        NetStatus netStatus = DevConfig.getInstance().getNetStatus();
        NetInfo netInfo = new NetInfo();
        netInfo.setNetMode(netStatus.getCurAdapterValue());
        netInfo.setNetStrength(netStatus.getNetStrength());
        try {
            if (mITasklInterface != null) {
                mITasklInterface.netMessage(netInfo);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 可以通过aidl从task进程获取广播信息
     */
    private IMainCallback.Stub mainCallback = new IMainCallback.Stub() {

        @Override
        public boolean heartMessage() throws RemoteException {
            return true;
        }

        @Override
        public void login() throws RemoteException {
            StateBussiness.getInstance().login();
        }

        @Override
        public void push(int cmd, String msg) throws RemoteException {
            PushUtil.switchMsg(cmd, msg);
        }

        /**
         * aidl回调心跳通知
         *
         * @throws RemoteException
         */
        @Override
        public void heartBeatSuccess() throws RemoteException {
            NetManager.getInstance().setLastHeartTime();
        }

        @Override
        public int openDoor(long openType, String msg, String openKey) throws RemoteException {
            // The task process widened a short openType to long, so casting back to short restores
            // the original value.
            return OneKeyOpenDoor.getInstance().udpOpenDoor((short) openType, msg, openKey);
        }
    };

    /*
     * ---------------------------------------------------Eventbus接收事件-------------------------------------
     */

    /**
     * 开启探针事件通知
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(StartTanzhen msg) {
        LogUtil.i(TAG, "StartTanzhen>>开启探针");
    }

    /**
     * 探针关闭事件通知
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(StopTanzhen message) {
        LogUtil.i(TAG, "StopTanzhen>>探针关闭");
    }

    /**
     * 扫描结束
     *
     * @param ac
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScanViewCtr(ScanResult ac) {
        if (MMKVHelper.getInstance().getHealthSecondSwitch() && DevConfig.getInstance().isCheckOpenKey() && DevConfig.getInstance().getiSecondHealthResultCallBack() != null) {
            // SdOpenDoor runs with an empty temperature only when DialogUtil.show() returns false.
            // HealthTips is posted either way.
            EventBus.getDefault().post(new HealthTips(true, false));
            if (!DialogUtil.getInstance().show()) {
                DialogUtil.getInstance().showWaitDialog();
                BusinessApi.getInstance().SdOpenDoor(ac.getResult(), "", null, 3, 3);
            }
        } else {
            // && binds tighter than ||, so start is skipped only when the video is not playing and
            // a play path exists. For example, when it is stopped with no path, start is called.
            if (VideoViewManager.getInstance().isPlaying() || !VideoViewManager.getInstance().isPlaying() && !VideoViewManager.getInstance().isHavePlayPath()) {
                VideoViewManager.getInstance().start();
            }
            if(ac.getType()==2){
                return;
            }
            LogUtil.d(TAG, "onEventScanViewCtr>>收到扫描结果:" + ac.getResult());
            if (DevConfig.DEV_SIZE == 18) {
                SnapView18.getInstance().btnScan();
            }
            if (TextUtils.isEmpty(ac.getResult())) {
                return;
            } else if (ac.getResult().contains("\"c\"")) {
                ScanBusiness.getInstance().lzScan(ac);
            } else if (MMKVHelper.getInstance().getSdModularSwitch()) {
                // Throttles scans: one accepted at 10000 ms blocks one at 12000 ms (difference
                // 2000 <= 2000), and a scan at 12001 ms is accepted. A blocked scan does not move
                // the timestamp.
                if (System.currentTimeMillis() - time <= space) {
                    return;
                }
                time = System.currentTimeMillis();
                tempStr = ac.getResult();

                if (MMKVHelper.getInstance().getYsTempSwitch().equals("1") && MMKVHelper.getInstance().getYsTempModularSwitch().equals("1")) {
                    // A scan is rejected while the temperature dialog is already showing, even
                    // though the throttle timestamp has already been updated above.
                    if (DevConfig.getInstance().isShowTempDialog()) {
                        LogUtil.i(TAG, "扫码动画界面不允许重复刷码 ");
                        return;
                    }
                    YsTempManager.getInstance().WriteToSerial("a0", new YsTempManager.YsTempListenner() {
                        @Override
                        public void getTemp(float temp, boolean isFinShow, boolean isTempValidData, String data) {
                            LogUtil.i(TAG, "闪电二维码开门 温度=" + temp + " 开门结果=" + isFinShow + " 数据是否有效=" + isTempValidData);
                            // The door opens only for readings of 10 or more, with the reading
                            // passed as text: 36.5 sends "36.5", while 5.0 does nothing and shows
                            // no dialog.
                            if (temp >= 10) {
                                DialogUtil.getInstance().showWaitDialog();
                                BusinessApi.getInstance().SdOpenDoor(ac.getResult(), String.valueOf(temp), null, 2, 3);
                            }
                        }

                        @Override
                        public void resetWriteSerialNumber(int count) {
                            // Retries with the listener stored in YsTempManager while count is
                            // below 3. At 3 it sets the temperature try value to 0 and posts a
                            // TempTips instead.
                            if (count < 3) {
                                YsTempManager.getInstance().WriteToSerial("a0", YsTempManager.getInstance().getYsTempListenner(), 1);
                            } else {
                                //串口测温打开失败，使数值为0
                                DevConfig.getInstance().setTempTryOut(0);
                                EventBus.getDefault().post(new TempTips("22", "", false, 0, 4));
                            }
                        }
                    }, 1);
                } else {
                    // Unlike the qrOpenDoor branch below, this path shows the wait dialog and
                    // sends the request only when DialogUtil.show() returns false.
                    if (!DialogUtil.getInstance().show()) {
                        DialogUtil.getInstance().showWaitDialog();
                        BusinessApi.getInstance().SdOpenDoor(ac.getResult(), "", null, 2, 3);
                    }
                }
            } else {
                DialogUtil.getInstance().showWaitDialog();
                BusinessApi.getInstance().qrOpenDoor(ac.getResult(), null, 3);
            }
        }
    }


    /**
     * 系统时间广播
     *
     * @param brodcast
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBackgroundThread(TimeBrodcast brodcast) {
        // Runs on an EventBus async thread. On counts 6, 12, 18 and so on, the current network
        // status is sent to the task process.
        count++;
        if (count % 6 == 0) {
            netMessage();
        }
    }

}
