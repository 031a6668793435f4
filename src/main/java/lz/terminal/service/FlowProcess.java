/*
 * Static helpers that drive the terminal's login and data-sync flow. Login stores the server's
 * heartbeat and switch settings, builds the API base addresses and starts config sync, while a
 * failed login schedules another login attempt. Server version records go through handleVersion,
 * which runs syncAll when no local version row exists and otherwise requests incremental syncs and
 * ad lists only for tables whose versions differ. Paged sync results come back through
 * handleSyncData, which posts progress messages to the given Handler and uses downSwitch or
 * downSwitchChange to request the next page or batch. handlDownData and sipRegister repost SIP
 * registrations through EventBus, and shared state lives in DevConfig, MMKVHelper and the DbHandle
 * tables.
 */
package lz.terminal.service;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.SPTools;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.http.bean.GetDevInfo;
import com.zallario.commonlib.http.bean.LoginData;
import com.zallario.commonlib.message.DownData;
import com.zallario.commonlib.message.SyncFlowNotice;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.dao.CardInfoDao;
import com.zallario.database.db.dao.DaoMaster;
import com.zallario.database.db.dao.HouseHolderDao;
import com.zallario.database.db.dao.RoomInfoDao;
import com.zallario.database.db.dao.SecurityerDao;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.TableVer;
import com.zallario.network.BaseApi;
import com.zallario.network.BusinessApi;
import com.zallario.network.ProgramApi;
import com.zallario.network.RetrofitBaseApi;
import com.zallario.opendoormodule.sip.ToSipAddAccount;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lz.terminal.LzApplication;
import lz.terminal.business.StateBussiness;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @ClassName FlowProcess
 * @Description 流程交互逻辑处理
 */
public class FlowProcess {
    private final static String TAG = FlowProcess.class.getName();


    /**
     * @Description 登录业务的处理
     */
    public static void Login(Context context, LoginData loginData) {
        // On failure nothing is stored, and StateBussiness.login runs again from the timer
        // callback with a delay of 60, so a login that keeps failing keeps retrying at that
        // interval.
        if (!loginData.isSuccess()) {
            LogUtil.e(TAG, "Login>>登录失败");
            RxJavaUtil.RxTrampolineTimer(60, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    StateBussiness.getInstance().login();

                }
            });
            return;
        }
        LogUtil.d(TAG, "Login>>loginData=" + loginData.toString());
        LzApplication.verifyCode = loginData.getVerifyCode();
        RetrofitBaseApi.getInstance().resetApi();
        //存储心跳时间和 心跳类型
        MMKVHelper.getInstance().setHBSeconds(loginData.getEq_hb_seconds());
        MMKVHelper.getInstance().setHeartType(loginData.getHeart_type());
        MMKVHelper.getInstance().setSwitchIp(loginData.getSwitch_ip());
        MMKVHelper.getInstance().setSwitchPort(loginData.getSwitch_port());


        //初始化BaseApi地址
        BaseApi.HTTP_API = "http://" + loginData.getApi_ip() + ":" + loginData.getApi_port();
        BaseApi.AD_API = "http://" + loginData.getAd_api_ip() + ":" + loginData.getAd_api_port();
        BaseApi.SSP_AD_API = loginData.getSsp_api_ip() + ":" + loginData.getSsp_api_port();


        //开启登录成功的业务
        StateBussiness.getInstance().startLoginBusiness(loginData);
        LogUtil.i(TAG, "Login>>BaseApi.HTTP_API:" + BaseApi.HTTP_API + "  BaseApi.AD_API:" + BaseApi.AD_API);


        //同步配置数据
        BusinessApi.getInstance().syncConfigP2EAll(DevConfig.serialNum, new GetDevInfo(1, true), context);

        //循环次数置零
        MMKVHelper.getInstance().setNetCount(0);
    }







    /**
     * 全量同步数据
     */
    public static void syncAll() {
        // The lift card table is emptied first. Then page 1 of each of the four tables is
        // requested with retry false, so handleSyncData records the progress of these pages.
        LogUtil.i(TAG, "syncAll>>全量同步数据 初始页码=1");
        //1)删除所有梯控卡表数据
        DbHandle.getInstance().delAllLiftCard();
        //2)从第1页开始全量下拉各表数据
        BusinessApi.getInstance().syncResidenP2EAll(DevConfig.serialNum, 1, false, 0);
        BusinessApi.getInstance().syncRoomP2EAll(DevConfig.serialNum, 1, false, 0);
        BusinessApi.getInstance().syncCardP2EAll(DevConfig.serialNum, 1, false, 0);
        BusinessApi.getInstance().syncSecurityerP2EAll(DevConfig.serialNum, 1, false, 0);
        //3)本地版本表标记init=1，各版本号置0
        TableVer tableVer = new TableVer();
        tableVer.setInit(1);
        tableVer.setSerial_number(DevConfig.serialNum);
        tableVer.setV_card(0);
        tableVer.setV_dev_set(0);
        tableVer.setV_holder(0);
        tableVer.setV_room(0);
        tableVer.setV_securityer(0);
        tableVer.setProg_ver(0);
        tableVer.setDefault_prog_ver(0);
        tableVer.setWelcome_ver(0);
        tableVer.setQrcode_ver(0);
        DbHandle.getInstance().updateTableVer(tableVer);

        //4)获取浏览模式广告

        ProgramApi.getInstance().getProgramList(0,0);

        //5)获取默认模式广告
        ProgramApi.getInstance().getDefaultProgramList(0);
        //6)获取欢迎页数据
        ProgramApi.getInstance().getTimeWelcomeList(0);
    }

    /**
     * 下载完成处理
     */
    public static void handlDownData(DownData downData) {
        LogUtil.d(TAG, "handlDownData()>>" + downData.toString());
        // Only successful downloads are acted on. Failed ones are logged and dropped.
        if (!downData.isSuccess()) {
            return;
        }
        int action = downData.getData_type();
        // Data type 5 is a config download. The SIP account is re-registered from the stored
        // config, and a missing config row skips only the registration.
        if (action == 5) {
            LogUtil.i("FlowProcess", "配置更新成功进行sip注册");
            //配置下载成功之后 重新连接sip
            DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
            if (devSetInfo != null) {
                String name = devSetInfo.getAlias();
                Set<String> tags = new HashSet<>();
                String tagtext = devSetInfo.getTags();
                if (tagtext != null) {
                    String allTags[] = tagtext.split(",");
                    for (String tag : allTags) {
                        tags.add(tag);
                    }
                }
                // setSipList(true) is called before each registration this method starts, both
                // here and in the type 4 branch.
                DevConfig.getInstance().setSipList(true);
                RegistZMT(new ToSipAddAccount(devSetInfo.getSip_ip(), devSetInfo.getSip_port(), devSetInfo.getSip_num(), devSetInfo.getSip_pwd(), devSetInfo.getSip_time_out(), devSetInfo.getSip_p_t()));
            }
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // The APK version check runs only for local hours 0 to 4. For example, hour 3 checks
            // and hour 5 does not.
            if (5 > hour) {
                BusinessApi.getInstance().getEqApkSoftVersion(LzUtil.getApkVersion(DevConfig.getInstance().getmContext()),0);
            }
        } else if (action == 4) {

            // Type 4 starts the port-cycling retry in sipRegister only while DevConfig reports SIP
            // as not registered.
            boolean result = DevConfig.getInstance().isSipRegister();
            LogUtil.i(TAG, "handlDownData>>sip注册结果result=" + result);
            if (!result) {
                DevConfig.getInstance().setSipList(true);
                sipRegister();
            }
        }
    }
    /**
     * sip循环注册处理
     * */
    public static void sipRegister(){

        // Each call tries at most one entry from DevConfig's SIP list. A null list ends the call,
        // and an empty list means every entry has been tried in this round.
        boolean result = DevConfig.getInstance().isSipRegister();
        LogUtil.i(TAG, "sipRegister>>sip注册结果result="+result);
        List<Integer> sipList = DevConfig.getInstance().getSipList();
        if (sipList==null)return;
        if (sipList != null && sipList.size() == 0) {
            LogUtil.i(TAG, "sipRegister>>sip注册次数已完成，等下一个循环");
            return;
        }
        if (!result){
            DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
            if (devSetInfo == null) return;
            // The configured port was already used by the direct registration in handlDownData, so
            // it is dropped from the candidates before the next one is picked.
            if (sipList.contains(devSetInfo.getSip_port())) {
                sipList.remove(devSetInfo.getSip_port());
                LogUtil.i(TAG, "sipRegister>>移除结果 siplist="+sipList.toString());
            }
            // The 100 ms sleeps block the calling thread around the post. The first remaining
            // entry is used as the port and then removed, so successive calls walk the list one
            // entry at a time.
            SystemClock.sleep(100);
            RegistZMT(new ToSipAddAccount(devSetInfo.getSip_ip(), sipList.get(0), devSetInfo.getSip_num(), devSetInfo.getSip_pwd(), devSetInfo.getSip_time_out(), devSetInfo.getSip_p_t()));
            SystemClock.sleep(100);
            sipList.remove(0);
        }
    }


    /**
     * 同步数据解析成功才发送 ToUIHandle 给UI处理
     * */
    public static void handleSyncData(SyncFlowNotice downData,Context context,Handler mhandle){
        LogUtil.i(TAG, "handleSyncData>>" + downData.toString());
        // Push notices skip page handling and trigger a version fetch with source 3, which leads
        // back into handleVersion.
        if (downData.isPush()) {
            LogUtil.d(TAG+"_PUSH_DATA_DIFF", "<<2 进行推送增量同步处理>>  downData = [" + downData + "]");
            startGetEqVer(3);
            return;
        }
        boolean istrue=downData.isSuccess();
        // Incremental branch. On success the Handler gets what -1, arg1 set to the table action,
        // arg2 2 and the app user id list. The batch is fetched only when total_page > 0. On
        // failure the incremental request is repeated with null ids.
        if (downData.isChange()) {
            if (istrue) {
                int action = downData.getData_type();
                int total_page = downData.getTotal_page();
                mhandle.obtainMessage(-1, action, 2,downData.getApp_user_id_list()).sendToTarget();
                if (total_page > 0) {
                    downSwitchChange(DevConfig.serialNum, action, downData.getDownIds());
                }
            } else {
                int action = downData.getData_type();
                downSwitchChange(DevConfig.serialNum, action, null);
            }
        } else {
            if (istrue) {
                boolean isRetry = downData.isReget();
                int action = downData.getData_type();
                int cur_page = downData.getCur_page();
                int total_page = downData.getTotal_page();

                /**当前处理条件(cur_page < total_page+1)时继续下载下一页
                 * */
                if (cur_page < total_page+1) {
                    mhandle.obtainMessage(action, cur_page, total_page).sendToTarget();
                    if (!isRetry) {
                        // Progress is recorded only for non-retry runs, so syncDataActionCheck's
                        // retry=true pages never touch the saved progress.
                        SPTools.getinstance().recordSyncProgress(context, action, cur_page, true);//记录同步进度
                    }

                    downSwitch(DevConfig.serialNum, cur_page + 1, action,isRetry);

                } else {
                    mhandle.obtainMessage(0, cur_page, total_page).sendToTarget();
                    mhandle.obtainMessage(-1, action, 1).sendToTarget();
                    if (!isRetry) {
                        SPTools.getinstance().recordSyncProgress(context, action, cur_page, false);
                    }
                }
            } else {
                // A failed page is requested again with the same page number and retry flag, with
                // no limit on attempts.
                boolean isRetry = downData.isReget();
                int action = downData.getData_type();
                int cur_page = downData.getCur_page();
                downSwitch(DevConfig.serialNum, cur_page, action,isRetry);
            }
        }
    }


    /**
     * 同步数据 处理
     * param page ,
     * param action ,
     * param retry  标志 重新下载
     */
    public static void downSwitch(String serial_number, int page, int action, boolean retry) {
        LogUtil.i(TAG, "同步数据：downSwitch");
        // Pages below 1 are clamped to 1. Action codes are 1 room, 2 resident, 3 lift card and 6
        // securityer, and any other code requests nothing.
        if (page < 1) {
            page = 1;
        }
        switch (action) {
            case 2:// 室内机  住户表
                BusinessApi.getInstance().syncResidenP2EAll(serial_number, page, retry, 0);
                break;

            case 6:// 中心机  保安表
                BusinessApi.getInstance().syncSecurityerP2EAll(serial_number, page, retry, 0);
                break;

            case 3://梯控卡表
                BusinessApi.getInstance().syncCardP2EAll(serial_number, page, retry, 0);
                break;

            case 1://室内机 房间表
                BusinessApi.getInstance().syncRoomP2EAll(serial_number, page, retry, 0);
                break;


        }
    }

    /**
     * description:接口返回isChange true ，增量同步的接口处理 downChange
     */
    public static void downSwitchChange(String serial_number, int action, String ids) {
        // Uses the same action codes as downSwitch. Null ids are passed by handleVersion and by
        // the failure retry in handleSyncData.
        switch (action) {
            case 2:// 室内机  住户表
                BusinessApi.getInstance().syncResidenP2EInc(serial_number, ids, 0);
                break;

            case 6:// 中心机  保安表
                BusinessApi.getInstance().syncSecurityerP2EInc(serial_number, ids, 0);
                break;

            case 3://梯控卡表
                BusinessApi.getInstance().syncCardP2EInc(serial_number, ids, 0);
                break;

            case 1://室内机 房间表
                BusinessApi.getInstance().syncRoomP2EInc(serial_number, ids, 0);
                break;

        }

    }


    /**
     * 处理版本信息对比,放入对应的下载队列
     *
     * @param tableVer
     */
    public static void handleVersion(TableVer tableVer) {
        // A null server record is ignored. Otherwise server versions are compared with the local
        // row table by table.
        if (tableVer == null) {
            return;
        }
        LogUtil.i(TAG, "handleVersion>>处理数据库版本的比对>>tableVer:" + tableVer.toString());
        /**获取最新版本*/
        int v_securityer = tableVer.getV_securityer();
        int v_card = tableVer.getV_card();
        int v_holder = tableVer.getV_holder();
        int v_room = tableVer.getV_room();
        int v_prog_ver = tableVer.getProg_ver();
        int v_welcome_ver = tableVer.getWelcome_ver();
        int default_prog_ver = tableVer.getDefault_prog_ver();
        int v_7Screen_ad = tableVer.getQrcode_ver();

        /**本地版本数据*/
        TableVer ltableVer = DbHandle.getInstance().getTableVer();

        // With no local version row, every table is pulled with a full sync instead of a per-table
        // comparison.
        if (ltableVer == null) {
            syncAll();
            return;
        }else {
            LogUtil.i(TAG, "handleVersion>>处理数据库版本的比对>>ltableVer:" + ltableVer.toString());
        }
        /**对比版本号*/
        if (ltableVer.getV_securityer() == null || v_securityer != ltableVer.getV_securityer()) {
            BusinessApi.getInstance().syncSecurityerP2EInc(DevConfig.serialNum, null, 0);
        }

        if (ltableVer.getV_card() == null || v_card != ltableVer.getV_card()) {
            BusinessApi.getInstance().syncCardP2EInc(DevConfig.serialNum, null, 0);
            LogUtil.e(TAG,"V_card="+v_card+" ltableVer.getV_card()="+ltableVer.getV_card());
        }

        if (ltableVer.getV_holder() == null || v_holder != ltableVer.getV_holder()) {
            BusinessApi.getInstance().syncResidenP2EInc(DevConfig.serialNum, null, 0);
        }
        /**房间表*/
        if (ltableVer.getV_room() == null || v_room != ltableVer.getV_room()) {
            BusinessApi.getInstance().syncRoomP2EInc(DevConfig.serialNum, null, 0);
        }
        /**日间模式和画中画的广告版本*/
        if (ltableVer.getWelcome_ver() == null || v_welcome_ver != ltableVer.getWelcome_ver()) {
            // The welcome list is requested from the local version, or from 0 when none is stored.
            ProgramApi.getInstance().getTimeWelcomeList(ltableVer.getWelcome_ver() == null ? 0 : ltableVer.getWelcome_ver());
        }

        if (ltableVer.getQrcode_ver() == null){
            LogUtil.i(TAG,"ltableVer.getQrcode_ver() == null");
        }
        LogUtil.i(TAG,"v_7Screen_ad="+v_7Screen_ad+" ltableVer.getQrcode_ver()="+ltableVer.getQrcode_ver());
        /**设备默认广告的数据*/
        if (ltableVer.getQrcode_ver() == null) {
            ProgramApi.getInstance().getQrCodeAd(0);
        } else {

            if (v_7Screen_ad == ltableVer.getQrcode_ver()) {

            } else {
                ProgramApi.getInstance().getQrCodeAd(0);
            }
        }


        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Default and browse program lists are compared and fetched only between 00:00 and 04:59
        // local time, and each is requested from its local version, or 0 if null.
        if (hour < 5) {
            /**默认模式广告*/
            if (ltableVer.getDefault_prog_ver() == null || default_prog_ver != ltableVer.getDefault_prog_ver()) {
                if (ltableVer.getDefault_prog_ver() == null) {
                    ProgramApi.getInstance().getDefaultProgramList(0);
                } else {
                    ProgramApi.getInstance().getDefaultProgramList(ltableVer.getDefault_prog_ver());
                }
            }
            /**浏览模式广告*/
            if (ltableVer.getProg_ver() == null || v_prog_ver != ltableVer.getProg_ver()) {
                if (ltableVer.getProg_ver() == null) {

                    ProgramApi.getInstance().getProgramList(0, 0);
                } else {
                    ProgramApi.getInstance().getProgramList(ltableVer.getProg_ver(), 0);
                }
            }
        }

    }

    /**
     * SIP registration is only an EventBus post of the account. Whatever subscribes to
     * ToSipAddAccount performs it.
     */
    private static void RegistZMT(ToSipAddAccount toSipAddAccount){
        LogUtil.v(TAG,"注册SIP："+toSipAddAccount.toString());
        EventBus.getDefault().post(toSipAddAccount);
    }

    /**
     * 开始获取版本信息
     *
     * @param source
     */
    public static void startGetEqVer(int source) {
        // The local row counts of the four sync tables are sent with the local versions in the
        // version request.
        long card_count = DbHandle.getInstance().getCountCard();//梯控卡总数
        long securityer_count = DbHandle.getInstance().getCountSecurityer();//保安总数
        long resident_count = DbHandle.getInstance().getCountResident();//住户表总数
        long room_count = DbHandle.getInstance().getCountRoom();//室内机总数


        TableVer tableVer = DbHandle.getInstance().getTableVer();
        LogUtil.d(TAG, "startGetEqVer>>获取版本信息接口数据调用逻辑=" + source + " startGetEqVer time=" + System.currentTimeMillis());
        LogUtil.d(TAG, " startGetEqVer>> 3 增量推送：本地数据库是否为空：" + (tableVer == null));
        // With no version row, all versions are sent as 0 and the boolean is true. Otherwise the
        // stored versions are sent, with a null welcome version replaced by 0.
        if (tableVer == null) {   //获取版本信息
            BusinessApi.getInstance().getEqVersion(room_count, resident_count, card_count, securityer_count, 0, 0, 0, 0, 0, 0, 0, 0, true, 0);
        } else {
            BusinessApi.getInstance().getEqVersion(room_count, resident_count, card_count, securityer_count, tableVer.getV_card(), tableVer.getV_holder(), tableVer.getV_room(), tableVer.getV_securityer(), tableVer.getProg_ver(), tableVer.getDefault_prog_ver(), tableVer.getWelcome_ver() != null ? tableVer.getWelcome_ver() : 0,tableVer.getQrcode_ver(), false, 0);

        }
    }


    /**
     * 同步数据Check处理
     */
    public static void syncDataActionCheck() {
        LogUtil.d(TAG, "同步数据》》syncDataActionCheck: ");
        // A sync already in progress cancels this request and shows a toast.
        if (DbHandle.getInstance().isSyncData()) {//同步数据中不做全量同步的操作
            EventBus.getDefault().post(new ToastMsg("已在同步数据，请稍后再试！"));
            return;
        }
        // A version fetch is started, the four tables are backed up, and then page 1 of each is
        // requested with retry true. That flag keeps handleSyncData from recording progress for
        // these pages.
        startGetEqVer(5);

        DbHandle.getInstance().backUpTable(CardInfoDao.class);

        DbHandle.getInstance().backUpTable(RoomInfoDao.class);

        DbHandle.getInstance().backUpTable(SecurityerDao.class);

        DbHandle.getInstance().backUpTable(HouseHolderDao.class);


        BusinessApi.getInstance().syncCardP2EAll(DevConfig.serialNum, 1, true, 0);

        BusinessApi.getInstance().syncResidenP2EAll(DevConfig.serialNum, 1, true, 0);

        BusinessApi.getInstance().syncRoomP2EAll(DevConfig.serialNum, 1, true, 0);

        BusinessApi.getInstance().syncSecurityerP2EAll(DevConfig.serialNum, 1, true, 0);

    }



    //备份重复表报错业务处理
    public static boolean existTable(Class<? extends AbstractDao<?, ?>> daoClass) {
        // Scans the synced table names for "<table>_BACKUP" of the given DAO's table. A match
        // shows a toast and returns true, and no match returns false.
        ArrayList<String> databaseTables = DbHandle.getInstance().getSyncTable();
        // Opens the "terminal" database through an encrypted writable handle only so that
        // DaoConfig can read the DAO's table name.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(LzApplication.getApplication(), "terminal", null);//创建数据库;
        Database db = openHelper.getEncryptedWritableDb("lzmh123");
        /**遍历完成数据库的所有表*/
        for (int i = 0; i < databaseTables.size(); i++) {
            String tablestr = databaseTables.get(i);
            if (TextUtils.isEmpty(tablestr)) {
                continue;
            }
            if (tablestr.contains("_BACKUP")) {
                DaoConfig daoConfig = new DaoConfig(db, daoClass);
                String tablename = daoConfig.tablename;
                if ((tablename + "_BACKUP").equals(tablestr)) {
                    EventBus.getDefault().post(new ToastMsg("已在下载数据请不要频繁重复操作"));
                    return true;
                }
            }
        }
        return false;
    }

}
