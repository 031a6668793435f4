/*
 * Runs the background task process and serves the ITasklInterface binder to the main process. Each
 * onBind reads the init type, runs the startup graph, attaches the static callback list to
 * TaskHelp and sets the push handler for HeartBeatBusiness. Requests coming in start the heartbeat
 * and pass along network status and open-door results. Heartbeat results and push commands go back
 * out through TaskHelp to the registered main-process callbacks.
 */
package lz.terminal.process;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.alibaba.android.alpha.AlphaManager;
import com.alibaba.android.alpha.Project;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.lzadplayer.IMainCallback;
import com.lz.lzadplayer.ITasklInterface;
import com.lz.lzadplayer.NetInfo;
import com.zallario.commonlib.bean.net.NetStatus;
import com.zallario.commonlib.interfaceclass.IHeartBeatListenner;
import com.zallario.commonlib.interfaceclass.IPush;
import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.heartbeart.ConnectServerFactory;
import com.zallario.heartbeart.business.HeartBeatBusiness;
import com.zallario.network.BaseApi;
import com.zallario.network.RetrofitBaseApi;
import com.zallario.network.UpLogFlow;

import lz.terminal.appstart.application.CrashTask;
import lz.terminal.appstart.application.DeviceTask;
import lz.terminal.appstart.application.EnvironmentInitTask;
import lz.terminal.appstart.application.HttpTask;
import lz.terminal.appstart.application.LoggerTask;
import lz.terminal.push.PushUtil;
import lz.terminal.service.AideService;

/**
 * 后台进程task
 */

public class TaskService extends Service {
    private static final String TAG = "TaskService";
    /**
     * Static, so all binds share one list of registered main-process callbacks, and TaskHelp
     * broadcasts to that same list.
     */
    public static RemoteCallbackList<IMainCallback> mCallbackList = new RemoteCallbackList<>();
    public final static int INIT_START = 1;
    /**
     * Read by the startup tasks built in startTask. onBind sets it before calling startTask, and
     * MainProcessManager sends 2.
     */
    public static int INIT_TYPE = 2;// 初始化模式

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "**************onBind**************");
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // INIT_TYPE becomes 0 when there are no extras or the key is absent.
            INIT_TYPE = bundle == null ? 0 : bundle.getInt("init_type");
            LogUtil.i(TAG, "onBind>>INIT_TYPE:" + INIT_TYPE);
        }
        // Runs on every bind, not once per process, so the logger, task graph and AideService
        // setup repeat if the service is bound again.
        startTask();
        TaskHelp.getInstance().setMainCallback(mCallbackList);
        HeartBeatBusiness.getInstance().setiPush(iPush);
        return tasklInterface;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "**************onCreate**************");
    }

    /**
     * task进程aidl接口
     */
    private ITasklInterface.Stub tasklInterface = new ITasklInterface.Stub() {

        /**
         * 启动心跳进程
         *
         * @param url
         * @param httpApi
         */
        @Override
        public void startHeartBeat(String url, String httpApi) throws RemoteException {
            LogUtil.d(TAG, "startHeartBeat>>启动心跳");
            // HTTP_API is set before RetrofitBaseApi.init, and the log switch is set before the
            // heartbeat starts with heartBeatListenner.
            BaseApi.HTTP_API = httpApi;
            RetrofitBaseApi.getInstance().init(TaskService.this, url);
            DevConfig.getInstance().setPrint_log_switch(MMKVHelper.getInstance().getPrint_Log_Switch());
            HeartBeatBusiness.getInstance().startHeardBeatBusiness(heartBeatListenner);
        }

        /**
         * 传递网络状态
         *
         * @param info
         */
        @Override
        public void netMessage(NetInfo info) throws RemoteException {
            LogUtil.d(TAG, "netMessage>>", info.toString());
            // Rebuilds the NetStatus from the two fields that MainProcessManager.netMessage copied
            // into NetInfo.
            NetStatus netStatus = new NetStatus();
            netStatus.setCurAdapterValue(info.getNetMode());
            netStatus.setNetStrength(info.getNetStrength());
            HeartBeatBusiness.getInstance().setNetStatus(netStatus);
        }

        /**
         * 注册回调
         *
         * @param mainCallback
         */
        @Override
        public void registerCallback(IMainCallback mainCallback) throws RemoteException {
            // Null callbacks are ignored. Registered binders are tracked by the
            // RemoteCallbackList, which drops a callback when its process dies.
            if (mainCallback != null) {
                mCallbackList.register(mainCallback);
            }
        }

        /**
         * 注销回调
         *
         * @param mainCallback
         */
        @Override
        public void unregisterCallback(IMainCallback mainCallback) throws RemoteException {
            if (mainCallback != null) {
                mCallbackList.unregister(mainCallback);
            }
        }

        @Override
        public void sendOneKeyOpenDoorResultToServer(long openType, int isOpenSucc) throws RemoteException {
            // openType arrives as a long over AIDL and is cast back to short for the connection.
            ConnectServerFactory.getnConnectServer().sendOneKeyOpenDoorResultToServer((short) openType, isOpenSucc);
        }
    };

    /**
     * 心跳回调
     */
    private IHeartBeatListenner heartBeatListenner = new IHeartBeatListenner() {

        /**
         * 心跳成功通知ui
         */
        @Override
        public void heartBeatSuccess() {
            LogUtil.d(TAG, "-----心跳成功-----");
            TaskHelp.getInstance().heartBeatSuccess();
        }

        /**
         * 需要重新登陆
         */
        @Override
        public void HeartBeatFailed() {
            // A heartbeat failure makes the main process log in again through its login callback.
            TaskHelp.getInstance().login();
        }
    };

    /**
     * 利用TaskService的aidl接口回调
     */
    private IPush iPush = new IPush() {

        @Override
        public void switchMsg(int cmd, String msg) {
            // 30004 and 30006 are handled in this process, and 30003 uploads logs. Every other
            // command goes to the main process and waits while another broadcast is running.
            if (cmd == 30004 || cmd == 30006) {
                PushUtil.switchMsg(cmd, msg);
            } else if (cmd == 30003) {//上传服务器
                UpLogFlow.UpFlow(new UploadLog(6));
            } else {
                TaskHelp.getInstance().push(cmd, msg);
            }
        }

        @Override
        public int udpOpenDoor(short openType, String openKey, String openQrcodeString) {
            // Passes the arguments by position, so openKey becomes TaskHelp's msg and
            // openQrcodeString becomes its openKey. The short openType is widened to long. The
            // call waits for the main process and returns the last callback's result, or 0.
            return TaskHelp.getInstance().openDoor(openType, openKey, openQrcodeString);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "**************onStartCommand**************");
        // Returns the default from the base class; the service is also started by
        // MainProcessManager, so it keeps running after unbinding.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 启动task服务
     */
    private void startTask() {
        MMKVHelper.getInstance().init(this);
        // The logger is run synchronously before the graph starts. The graph then runs crash,
        // device, environment and HTTP tasks strictly one after another.
        LoggerTask loggerTask = new LoggerTask("LoggerTask", true, "task");
        loggerTask.run();
        CrashTask crashTask = new CrashTask("CrashTask", false);
        // Both tasks receive the INIT_TYPE value that onBind has just set.
        EnvironmentInitTask environmentInitTask = new EnvironmentInitTask("EnvironmentInitTask", INIT_TYPE);
        DeviceTask deviceTask = new DeviceTask("DeviceTask", INIT_TYPE, this, false);
        HttpTask httpTask = new HttpTask("HttpTask");
        Project.Builder builder = new Project.Builder();
        builder.add(crashTask).add(deviceTask).after(crashTask).add(environmentInitTask).after(deviceTask).add(httpTask).after(environmentInitTask);
        Project node = builder.create();
        AlphaManager.getInstance(this).addProject(node);
        AlphaManager.getInstance(this).start();
        AideService.getInstance().mainInit(this);
    }
}
