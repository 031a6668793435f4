/*
 * Clears device data and local storage for two commands: a data initialization that logs in again
 * and resyncs, and a factory reset. Both public entry points call actions, which cancels pending
 * requests, posts an init event, reapplies the server config and then runs ResetConfig. Two pieces
 * of static state control when the work runs: lastInitTime limits initialization to one run per 45
 * seconds, and isIniting rejects a reset that starts while another is still in progress.
 */
package lz.terminal.push;

import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.SPTools;
import com.lz.base.record.LogCollecUtil;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.message.Init;
import com.zallario.commonlib.message.InitAction;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.message.face_entity.StopFaceDialog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.network.RequestManager;

import java.util.ArrayList;

import lz.terminal.LzApplication;
import lz.terminal.business.StateBussiness;

import org.greenrobot.eventbus.EventBus;

/**
 * 恢复出厂设置与数据初始化
 */
public class ActionsList {

    private static final String TAG = ActionsList.class.getName();
    private static final String INIT_TIP = "开始数据初始化";
    private static final String REST_TIP = "开始恢复出厂设置";
    private static final int INIT_INTERVAL = 45;//设备数据初始化时间间隔（秒）
    /**
     * Zero lets the first initialization pass the throttle, because the current time in seconds is
     * far beyond 45.
     */
    private static long lastInitTime = 0;
    /**
     * Set for the duration of ResetConfig and checked at its start to turn away overlapping runs.
     */
    private static boolean isIniting = false;

    /**
     * 设备初始化
     */
    public static void initializationData() {
        long currentTime = System.currentTimeMillis();
        // Elapsed milliseconds are divided down to whole seconds before the cast, so 44999 ms
        // gives 44 and the call is still rejected.
        int diff_time = (int) ((currentTime - lastInitTime) / 1000);
        if (diff_time < INIT_INTERVAL) {
            LogUtil.i(TAG, "initializationData>>" + "45s内不能频繁初始化" + "diff_time:" + diff_time);
            return;
        }
        // The timestamp is stored before the work runs, so the 45-second window restarts even if
        // ResetConfig later turns this call away.
        lastInitTime = currentTime;
        LogUtil.i(TAG, "initializationData>>" + "设备数据初始化");
        EventBus.getDefault().post(new InitAction());
        actions(true, INIT_TIP);
    }

    /**
     * 设备恢复出厂设置
     */
    public static void resetDev() {
        LogUtil.i(TAG, "恢复出厂设置");
        actions(false, REST_TIP);
    }


    private static void actions(boolean isInit, String tip) {
        RequestManager.cancelAll();
        EventBus.getDefault().post(new Init(true, true));
        new AdPlayNotice(0, false, null, 0, true).setStop(true);
        // Both commands reapply the production choice through initConfig(), whichever one is
        // running.
        InitialConfig.initConfig(); //初始化服务配置
        ResetConfig(isInit, tip); //恢复初始配置
    }

    /**
     * 恢复初始配置
     */
    private static void ResetConfig(boolean isInit, String tip) {
        if (isIniting == true) {
            EventBus.getDefault().post(new ToastMsg("正在执行恢复出厂设置或初始化动作，请勿频繁操作！"));
            return;
        }
        // The system-state flag and the face resident sync flag are raised before anything is
        // deleted; the system state is lowered again only at the very end.
        MMKVHelper.getInstance().set_SystState(true);
        DevConfig.getInstance().setFace_Resident_Sync(true);
        isIniting = true;
        EventBus.getDefault().post(new ToastMsg(tip));
        DbHandle.getInstance().resetDb();
        // Compares against the literal text of REST_TIP, so only resetDev reaches this log line.
        if (tip.equals("开始恢复出厂设置")) {
            LogUtil.d(TAG, "/mnt/sdcard/face/ && rm -rf * 执行完成");
        }
        LzUtil.DoCommand("cd /mnt/sdcard/ && rm -rf player/ && rm -rf lz/camera/");
        LogUtil.d(TAG, "player、lz/camera 目录文件清空完成");
        LzUtil.DoCommand("cd /mnt/extsd/ && rm -rf *");
        LogUtil.d(TAG, "/mnt/extsd/ 目录文件清空完成");
        LzUtil.DoCommand("cd /mnt/sdcard/ && rm -rf !(lz|face) && rm -rf lz/camera/");
        LogUtil.d(TAG, "/mnt/sdcard/ && rm -rf !(lz) && rm -rf lz/camera/ 执行完成");
        LzUtil.DoCommand("cd /mnt/sdcard/face_v3_db/ && rm -rf *");
        LogUtil.d(TAG, "/mnt/sdcard/face_v3_db/ && rm -rf * 执行完成");
        LogCollecUtil.addSecurity(null, 4);
        SPTools.getinstance().resetSyncDataRecord(LzApplication.getApplication());  //删除同步记录
        // The sync table list is read after the database reset and passed straight to
        // dropTempTable.
        ArrayList<String> syncTableList = DbHandle.getInstance().getSyncTable();
        DbHandle.getInstance().dropTempTable(syncTableList);

        EventBus.getDefault().post(new AdPlayNotice(0, false, null, 0, false));
        String TipMsg;
        // Initialization logs in again and asks for a log upload, while factory reset instead
        // posts a face-dialog stop.
        if (isInit) {
            //1.初始化
            StateBussiness.getInstance().login();
            EventBus.getDefault().post(new UploadLog(3));
            TipMsg = "设备数据初始化完毕，开始重新同步数据，请稍后！";
        } else {
            //2.恢复出厂设置
            EventBus.getDefault().post(new StopFaceDialog(10));
            TipMsg = "恢复出厂设置完毕,设备与平台断开连接！";
        }
        // Cleared before the final toast so that a new command can run after this one returns.
        isIniting = false;
        EventBus.getDefault().post(new ToastMsg(TipMsg));
        MMKVHelper.getInstance().set_SystState(false);
    }
}
