/*
 * Bootstraps the app process: it installs MultiDex, keeps the application and context in static
 * fields, and runs startup work only in the main process. Startup first runs the logger,
 * MMKVHelper, serial-number lookup, database and network setup in order on the calling thread. It
 * then hands crash, device, environment and HTTP setup to AlphaManager as a chain in which each
 * task follows the one before it. Afterwards it records the launch time and clears the stored RTB
 * screenshot list unless its newest entry is dated today.
 */
package lz.terminal;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.android.alpha.AlphaManager;
import com.alibaba.android.alpha.Project;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.base.application.BaseApplication;
import com.lz.base.bean.ad.RTBScreenshot;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.DateUtil;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.interfaceclass.IDbUpdateTimesListenner;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;

import java.util.ArrayList;
import java.util.List;

import lz.terminal.aop.ASPLZApplication;
import lz.terminal.appstart.application.CrashTask;
import lz.terminal.appstart.application.DeviceTask;
import lz.terminal.appstart.application.EnvironmentInitTask;
import lz.terminal.appstart.application.HttpTask;
import lz.terminal.appstart.application.LoggerTask;
import lz.terminal.appstart.main.NetTask;

public class LzApplication extends BaseApplication {

    private final static String TAG = "LzApplication";
    //初始化类型
    public static final int INIT_TYPE = 2;

    /**
     * Set in onCreate and null until then; both end up pointing at the same Application object.
     */
    private static Application mApplication;
    private static Context mContext;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps the core count to the range 2..4; for example 8 cores gives min(7,4)=4, and 2 cores
     * gives max(2,min(1,4))=2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    public static final String DB_PWD = "lzmh123";

    public static String verifyCode = null;

    public static boolean isIntoSettingActivity = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes held in secondary dex files
        // can load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "---------------------------------------程序开启0--------------------------------------");
        mApplication = this;
        mContext = this;
        DevConfig.appContext = this;

        String packageName = getApplicationContext().getPackageName();
        String processName = LzUtil.getCurrentProcessName(this);
        // Other processes of the app have names that differ from the package name, so they skip
        // all startup work below.
        boolean isMainProcess = packageName.equals(processName);
        Log.i(TAG, "是否为主进程:" + isMainProcess);
        if (isMainProcess) {
            //仅在主进程中执行该段代码
            initApp();
            // This must follow initApp, because startCommonTask is where MMKVHelper.init runs.
            MMKVHelper.getInstance().setLaunchTime(System.currentTimeMillis());
            String rtbJson = MMKVHelper.getInstance().getRTBScreenshot();
            if (!TextUtils.isEmpty(rtbJson)) {
                Gson gson = new Gson();
                // Only the last element's date is compared with today's date string, and a
                // mismatch clears the whole stored string rather than just the old entries; an
                // empty string or a null or empty list leaves storage untouched.
                List<RTBScreenshot> list = gson.fromJson(rtbJson, new TypeToken<ArrayList<RTBScreenshot>>() {}.getType());
                if (list != null && list.size() > 0) {
                    String lastDate = list.get(list.size() - 1).getDate();
                    if (!DateUtil.getNowTimeyd().equals(lastDate)) {
                        //不是当天的则置空
                        MMKVHelper.getInstance().setRTBScreenshot("");
                    }
                }
            }
            LogUtil.d(TAG, "--------------------------------------程序开启1----------------------------------");
        }
    }

    @ASPLZApplication
    private void initApp() {
        startCommonTask();
    }

    /**
     * 启动基础任务
     */
    private void startCommonTask() {
        Log.i(TAG, "startCommonTask");
        // The logger runs first and synchronously, so every later step can log.
        LoggerTask loggerTask = new LoggerTask("LoggerTask",true, "");
        loggerTask.run();
        // MMKVHelper is initialised before setSerialNum and before the database listener, which
        // reads and writes through it.
        MMKVHelper.getInstance().init(this);
        // The serial number is kept both in the DevConfig static field and in MMKV storage.
        String serialNum = LzUtil.getChipIDHex();
        DevConfig.serialNum = serialNum;
        MMKVHelper.getInstance().setSerialNum(serialNum);

        // Opens the "terminal" database; the listener below lets DbHandle read and persist its
        // update count.
        DbHandle.getInstance().init(this, "terminal", dbUpdateTimesListenner);

        // Runs synchronously on this thread before the AlphaManager project is built.
        NetTask netTask = new NetTask(NetTask.class.getName(),
                true, this);
        netTask.run();

        CrashTask crashTask = new CrashTask("CrashTask", true);

        DeviceTask DeviceTask = new DeviceTask("DeviceTask", 2, this, true);

        EnvironmentInitTask environmentInitTask = new EnvironmentInitTask("EnvironmentInitTask", 2);
        HttpTask httpTask = new HttpTask("HttpTask");

        // after() makes each task wait for the previous one: crash, then device, then environment,
        // then HTTP.
        Project.Builder builder = new Project.Builder();
        builder.add(crashTask)
                .add(DeviceTask).after(crashTask)
                .add(environmentInitTask).after(DeviceTask)
                .add(httpTask).after(environmentInitTask);
        Project project = builder.create();
        AlphaManager.getInstance(LzApplication.this).addProject(project);
        AlphaManager.getInstance(LzApplication.this).start();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Application getApplication() {
        return mApplication;
    }

    public static Context getmContext() {
        return mContext;
    }

    /**
     * Stores the database update count under the share-clear-DB key in MMKV, so the value survives
     * restarts.
     */
    private IDbUpdateTimesListenner dbUpdateTimesListenner = new IDbUpdateTimesListenner() {

        @Override
        public void updateTimes(int times) {
            MMKVHelper.getInstance().setShareClearDB(times);
        }

        @Override
        public int getUpdateTimes() {
            return MMKVHelper.getInstance().getShareClearDB();
        }
    };

}
