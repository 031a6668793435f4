/*
 * Turns platform push commands into device actions. switchMsg takes a numeric command code and an
 * optional payload string. It drops the command if the same code already ran less than a second
 * ago, then maps it to toasts, EventBus posts, database cleanup, or sync requests through
 * BusinessApi and ProgramApi. The 2000x codes cover data, notices, program lists and config syncs,
 * while the 3000x codes cover upgrades, reboots, logs, faces and lift data. The class's own state
 * is the per-code timestamp map; several data-sync cases also read the sync marks held by JsonTool
 * so that a sync that started recently is not restarted.
 */
package lz.terminal.push;

import android.text.TextUtils;
import android.util.Log;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.LzUtil;
import com.lz.lzadplayer.face.RegisterFaceInfo;
import com.zallario.commonlib.bean.DataSyncMark;
import com.zallario.commonlib.constant.DownUpdateNotice;
import com.zallario.commonlib.http.bean.GetDevInfo;
import com.zallario.commonlib.message.Init;
import com.zallario.commonlib.message.LiftSync;
import com.zallario.commonlib.message.LiftTask;
import com.zallario.serialmodule.lift.LiftCode;
import com.zallario.commonlib.message.SyncFlowNotice;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.dao.CardInfoDao;
import com.zallario.database.db.dao.HouseHolderDao;
import com.zallario.database.db.dao.RoomInfoDao;
import com.zallario.database.db.dao.SecurityerDao;
import com.zallario.database.db.entity.Bulletin;
import com.zallario.database.db.entity.CardInfo;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.TableVer;
import com.zallario.face.ClearCacheDate;
import com.zallario.network.BusinessApi;
import com.zallario.network.JsonTool;
import com.zallario.network.ProgramApi;
import com.zallario.serialmodule.business.SerialBusiness;
import com.zallario.serialmodule.enterInto.EnterIntoTask;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import lz.terminal.business.StateBussiness;
import lz.terminal.service.FlowProcess;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushUtil {

    private static final String TAG = "PushUtil";

    /**
     * Last accepted time in milliseconds for each command code. Only cmdCanNext writes it and
     * nothing removes entries, so it holds one entry per distinct code ever received.
     */
    private static ConcurrentHashMap<Integer, Long> optTimeMap = new ConcurrentHashMap<>();

    /**
     * Command codes in the 3000x range, for device maintenance; the public ones can be referenced
     * from other classes.
     */
    public static final int PUSH_UPDATE_ROM = 30001;//更新rom
    private static final int PUSH_UPDATE_MCU = 30002;//更新mcu
    public static final int PUSH_UPLOAD_LOG = 30003; //上传日志
    public static final int PUSH_UPDATE_APK = 30004; //检测apk升级
    public static final int PUSH_REBOOT_SYS = 30005; //重启系统
    public static final int PUSH_REBOOT_APP = 30006; //重启app
    private static final int PUSH_RESET_SYS = 30007; //恢复出厂设置
    public static final int PUSH_REGISTER_FACE = 30008; //清空人脸
    private static final int PUSH_LIFT_CARD = 30009;    //电梯控卡数据
    private static final int PUSH_LIFT_ROOM = 30010;    //电梯控房间数据
    private static final int PUSH_RILD = 30011;
    private static final int PUSH_DOWN_LICENSE = 30012;      //下载人证标准更新license
    private static final int PUSH_CAMERAINFO = 30013;      //获取相机参数

    /**
     * Command codes in the 2000x range, for data sync and front-end notices; 20003 and 20004 have
     * no case in switchMsg and fall to default.
     */
    private static final int PUSH_OPTCODE_DIFF = 20001; //推送优先级数据同步
    private static final int PUSH_OPTCODE_PLACARD = 20002; //推送物业公告数据同步
    private static final int PUSH_UPDAE_EQVER = 20005; //推送 更新标识数据版本信息
    private static final int PUSH_UPDAE_DEV = 20006; //更新设备配置信息

    private static final int PUSH_UPDAE_ALL = 20007; //更新全量数据包
    private static final int PUSH_UPDAE_ROOM = 20008; //更新房间人员
    private static final int PUSH_UPDAE_ZHUHU = 20009; //更新住户人员
    private static final int PUSH_UPDAE_CARD = 20010; //更新住户卡数据
    private static final int PUSH_UPDAE_BAOAN = 20011; //更新保安人员
    private static final int PUSH_DATA_INITIALIZE = 20012; //设备数据初始化
    private static final int PUSH_ACCEPT_RE = 20013; //接受重连机制(挤号操作)
    private static final int PUSH_SEE_BILL = 20014; //向前端通知获取预览节目单
    private static final int PUSH_REGET_DEFPLAYBILLP = 20015; //向前端通知检查获取默认节目广告
    private static final int PUSH_REGET_PLAYBILLP = 20016; //向前端通知检查获取节目广告
    private static final int PUSH_REGET_WELCOME = 20017; //向前端通知获取设备配置信息
    private static final int PUSH_REGET_SIP = 20018; //向前端通知获取设备配置中sip信息
    private static final int SCREEN_SHOT = 20019; //触发截屏功能
    private static final int UPLOAD_OPEN_DOOR_LOG = 20020; //上传防拆与日志
    private static final int DOWN_START = 20021; //继续下载
    private static final int PUSH_OPTCODE_REVOKED_PLACARD = 20022; //删除指定的物业公告
    /**
     * The sync guards build their windows from this value: two minutes for the full sync and one
     * minute for the room, householder and card syncs.
     */
    private static final long MINUTE_DELAY = 60_000L;

    /**
     * 短时间内是否能执行同一个任务
     *
     * @param optCode 任务号
     * @return true  能执行
     */
    private static boolean cmdCanNext(int optCode) {
        // A missing entry or a stored 0 means the code has never been accepted, so it passes and
        // its time is recorded.
        Long aLong = optTimeMap.get(optCode);
        LogUtil.i(TAG, "推送命令记录时间：" + aLong);
        boolean flag = true;
        //未执行过
        if (aLong==null||aLong == 0) {
            optTimeMap.put(optCode, System.currentTimeMillis());
        } else {//执行过
            // A refused repeat does not move the stored time. Example: accepted at t=1000, a
            // repeat at t=1500 is refused and 1000 stays stored; a repeat at t=2000 passes,
            // because 1000 ms is not below the limit, and stores 2000.
            if ((System.currentTimeMillis() - aLong) < 1000L) {
                flag = false;
            } else {
                optTimeMap.put(optCode, System.currentTimeMillis());
            }
        }
        return flag;
    }

    /**
     * 推送消息分流处理
     * code:20002 物业公告，20001 数据增量同步
     *
     * @param code   推送命令
     * @param adress 推送附带的数据
     */
    public static void switchMsg(int code, String adress) {
        // The throttle runs before the switch, so every code stamps the map and blocks itself for
        // one second. This includes unknown codes and codes that a later sync-time check rejects.
        if (!cmdCanNext(code)) {
            LogUtil.d(TAG, "同一秒不能执行同样的推送命令:" + code);
            return;
        }
        LogUtil.i(TAG, "推送信息分流处理,平台下发的推送命令：" + code);
        switch (code) {
            // The app user id cache is cleared before the push-flagged SyncFlowNotice is posted,
            // so the sync flow starts without the old entries.
            case PUSH_OPTCODE_DIFF:
                LogUtil.d(TAG, "<<1 收到卡数据增量同步>>");
                EventBus.getDefault().post(new ToastMsg("数据同步中"));
                ClearCacheDate.getInstance().clear_recordAppuseridMap();
                SyncFlowNotice syncFlowNotice = new SyncFlowNotice();
                syncFlowNotice.setPush(true);
                EventBus.getDefault().post(syncFlowNotice);
                break;
            case PUSH_OPTCODE_PLACARD:
                LogUtil.d(TAG, "推送信息类型:物业公告");
                EventBus.getDefault().post(new ToastMsg("物业公告"));
                // The command code itself is passed to the version check here, while the
                // PUSH_UPDAE_EQVER case passes 7.
                FlowProcess.startGetEqVer(20002);
                break;
            case PUSH_OPTCODE_REVOKED_PLACARD:
                // The payload must be JSON holding property_notice_id; a missing id makes the
                // delete use 0.
                if (adress == null) {
                    break;
                }
                try {
                    JSONObject jsonObject1 = new JSONObject(adress);
                    int property_notice_id = jsonObject1.optInt("property_notice_id", 0);
                    DbHandle.getInstance().delButtlen(property_notice_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The Bulletin with hide set to false is posted after the delete attempt, even
                // when the payload failed to parse.
                Bulletin Bulletin = new Bulletin();
                Bulletin.setHide(false);
                EventBus.getDefault().post(Bulletin);
                break;
            case PUSH_UPDAE_EQVER:
                EventBus.getDefault().post(new ToastMsg("检测数据版本表"));
                FlowProcess.startGetEqVer(7);
                break;
            case PUSH_UPDAE_DEV:
                // Does the same config sync as PUSH_REGET_WELCOME and PUSH_REGET_SIP, but also
                // sets the push-update flag in MMKV before sending the request.
                MMKVHelper.getInstance().setLaunchTime(System.currentTimeMillis());
                MMKVHelper.getInstance().set_is_push_updae_dev(true);
                EventBus.getDefault().post(new ToastMsg("更新设备配置"));
                BusinessApi.getInstance().syncConfigP2EAll(DevConfig.serialNum, new GetDevInfo(1, true), DevConfig.mContext);
                break;
            case PUSH_UPDAE_ALL:
                DataSyncMark.DataSync cardData = JsonTool.dataSyncMark.getCardData();
                DataSyncMark.DataSync houseHolderData = JsonTool.dataSyncMark.getHouseHolderData();
                DataSyncMark.DataSync roomData = JsonTool.dataSyncMark.getRoomData();
                // Full sync is refused when the card mark is under two minutes old and any of the
                // card, householder or room marks is still syncing; only the card timestamp is
                // checked. Example: a card mark 90 s old with the room still syncing gives 90000 <
                // 120000 and true, so the push is dropped and the timestamp set by cmdCanNext
                // stays.
                if ((((System.currentTimeMillis() - cardData.getTime()) < MINUTE_DELAY * 2) && (cardData.isSync() || houseHolderData.isSync() || roomData.isSync()))) {
                    LogUtil.e(TAG, "全量同步数据时间未到");
                    return;
                }
                LogUtil.d(TAG, "switchMsg: PUSH_UPDAE_ALL");
                EventBus.getDefault().post(new ToastMsg("更新数据"));
                //全量删除梯控数据
                DbHandle.getInstance().deleteAllLiftRoomInfo();
                DbHandle.getInstance().delAllLiftCard();
                FlowProcess.syncDataActionCheck();
                break;
            case PUSH_UPDAE_ROOM:
                DataSyncMark.DataSync roomData1 = JsonTool.dataSyncMark.getRoomData();
                //更新房间信息完成之前不允许接收推送
                if ((((System.currentTimeMillis() - roomData1.getTime()) < MINUTE_DELAY) && roomData1.isSync())) {
                    LogUtil.e(TAG, "同步卡数据时间未到");
                    return;
                }
                EventBus.getDefault().post(new ToastMsg("更新房间"));
                // Lift room data is dropped and the room table is backed up before the full room
                // download is requested. The householder, card and security staff cases also back
                // up their table before requesting it.
                DbHandle.getInstance().deleteAllLiftRoomInfo();
                DbHandle.getInstance().backUpTable(RoomInfoDao.class);
                BusinessApi.getInstance().syncRoomP2EAll(DevConfig.serialNum, 1, true, 0);
                break;
            case PUSH_UPDAE_ZHUHU:
                DataSyncMark.DataSync houseHolderData1 = JsonTool.dataSyncMark.getHouseHolderData();
                if ((((System.currentTimeMillis() - houseHolderData1.getTime()) < MINUTE_DELAY) && houseHolderData1.isSync())) {
                    LogUtil.e(TAG, "同步卡数据时间未到");
                    return;
                }
                EventBus.getDefault().post(new ToastMsg("更新住户"));
                DbHandle.getInstance().backUpTable(HouseHolderDao.class);
                BusinessApi.getInstance().syncResidenP2EAll(DevConfig.serialNum, 1, true, 0);
                break;
            case PUSH_UPDAE_CARD:
                DataSyncMark.DataSync card = JsonTool.dataSyncMark.getCardData();
                if ((((System.currentTimeMillis() - card.getTime()) < MINUTE_DELAY) && card.isSync())) {
                    LogUtil.e(TAG, "同步卡数据时间未到");
                    return;
                }
                // An empty or null payload means a full card re-download. A non-empty payload is
                // used as an address and queued as an EnterIntoTask, but only when cards with
                // state 1 exist.
                if (TextUtils.isEmpty(adress)) {
                    LogUtil.i(TAG, "同步卡数据>>switchMsg");
                    EventBus.getDefault().post(new ToastMsg("更新卡"));
                    DbHandle.getInstance().backUpTable(CardInfoDao.class);
                    BusinessApi.getInstance().syncCardP2EAll(DevConfig.serialNum, 1, true, 0);
                } else {
                    //推送新增卡
                    ArrayList<CardInfo> cardInfos = DbHandle.getInstance().getCardInfoByState(1);
                    if (cardInfos == null || cardInfos.size() <= 0) {
                        break;
                    }
                    LogUtil.i(TAG, "同步卡数据>>switchMsg:", adress);
                    // Failed-add records are cleared before the task is posted. The mark joins 32,
                    // the decimal value of the protocol byte 0x20, with the address; for example,
                    // address 5 gives 32_5.
                    DbHandle.getInstance().deleteAllAddCardFail();
                    EnterIntoTask enterIntoTask = new EnterIntoTask();
                    enterIntoTask.setAddress(adress);
                    enterIntoTask.setProtocol((byte) 0x20);
                    enterIntoTask.setMark("32_" + adress);
                    EventBus.getDefault().post(enterIntoTask);

                }
                break;
            // Unlike the room, householder and card cases, this security staff sync has no time
            // guard.
            case PUSH_UPDAE_BAOAN:
                EventBus.getDefault().post(new ToastMsg("更新保安"));
                DbHandle.getInstance().backUpTable(SecurityerDao.class);
                BusinessApi.getInstance().syncSecurityerP2EAll(DevConfig.serialNum, 1, true, 0);
                break;
            case PUSH_DATA_INITIALIZE:
                MMKVHelper.getInstance().setLaunchTime(System.currentTimeMillis());
                EventBus.getDefault().post(new ToastMsg("设备数据初始化"));
                ActionsList.initializationData();
                break;
            // Re-login sequence: posts Init(false, true), reloads the initial config, then logs in
            // again through StateBussiness.
            case PUSH_ACCEPT_RE:
                EventBus.getDefault().post(new ToastMsg("设备重新上线"));
                EventBus.getDefault().post(new Init(false, true));
                InitialConfig.initConfig();
                StateBussiness.getInstance().login();
                break;
            case PUSH_SEE_BILL:
                EventBus.getDefault().post(new ToastMsg("通知获取预览节目单"));
                // The toast appears even when the payload is null. JSON fields that are missing
                // reach playListPreview as null, or as -1 for the numbers.
                if (adress == null) {
                    break;
                }
                try {
                    JSONObject jsonObject1 = new JSONObject(adress);
                    String city_id = jsonObject1.optString("city_id", null);
                    String play_date = jsonObject1.optString("play_date", null);
                    int community_id = jsonObject1.optInt("community_id", -1);
                    int frequency = jsonObject1.optInt("frequency", -1);
                    ProgramApi.getInstance().playListPreview(city_id, play_date, community_id, frequency, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case PUSH_REGET_DEFPLAYBILLP:
                TableVer tableVer = DbHandle.getInstance().getTableVer();
                EventBus.getDefault().post(new ToastMsg("检查默认播放节目单"));
                // A stored default program version is passed on; when there is no TableVer or its
                // version is null, the request uses 0.
                if (tableVer != null && tableVer.getDefault_prog_ver() != null) {
                    ProgramApi.getInstance().getDefaultProgramList(tableVer.getDefault_prog_ver());
                } else {
                    ProgramApi.getInstance().getDefaultProgramList(0);
                }
                break;
            case PUSH_REGET_PLAYBILLP:
                TableVer tableVer1 = DbHandle.getInstance().getTableVer();
                EventBus.getDefault().post(new ToastMsg("检查播放节目单"));
                if (tableVer1 != null && tableVer1.getProg_ver() != null) {
                    ProgramApi.getInstance().getProgramList(tableVer1.getProg_ver(), 0);
                } else {
                    ProgramApi.getInstance().getProgramList(0, 0);
                }
                // The welcome list uses the same fallback of prog_ver to 0, and the QR code ad
                // request is made with 0 in every case.
                if (tableVer1 != null) {
                    ProgramApi.getInstance().getTimeWelcomeList(tableVer1.getProg_ver() == null ? 0 : tableVer1.getProg_ver());
                } else {
                    ProgramApi.getInstance().getTimeWelcomeList(0);
                }
                ProgramApi.getInstance().getQrCodeAd(0);
                break;
            case PUSH_REGET_WELCOME:
            // Both codes fall through to the config sync used by PUSH_UPDAE_DEV, without setting
            // the push-update flag.
            case PUSH_REGET_SIP:
                MMKVHelper.getInstance().setLaunchTime(System.currentTimeMillis());
                EventBus.getDefault().post(new ToastMsg("设备配置更新"));
                BusinessApi.getInstance().syncConfigP2EAll(DevConfig.serialNum, new GetDevInfo(1, true), DevConfig.mContext);
                break;
            case PUSH_UPDATE_ROM:
                EventBus.getDefault().post(new ToastMsg("检测rom升级"));
                BusinessApi.getInstance().getEqRomSoftVersion(LzUtil.getRomVersion(), 0);
                break;
            case PUSH_UPDATE_MCU:
                EventBus.getDefault().post(new ToastMsg("检测mcu升级"));
                BusinessApi.getInstance().getEqMcuSoftVersion(MMKVHelper.getInstance().getMcuVersion(), 0);
                break;
            // Posts three UploadLog events back to back, one for each type value.
            case PUSH_UPLOAD_LOG:
                EventBus.getDefault().post(new ToastMsg("上传日志"));
                EventBus.getDefault().post(new UploadLog(6));
                EventBus.getDefault().post(new UploadLog(9));
                EventBus.getDefault().post(new UploadLog(10));
                break;
            case PUSH_UPDATE_APK:
                EventBus.getDefault().post(new ToastMsg("检测apk升级"));
                BusinessApi.getInstance().getEqApkSoftVersion(LzUtil.getApkVersion(DevConfig.mContext), 0);
                break;
            case PUSH_REBOOT_SYS:
                EventBus.getDefault().post(new ToastMsg("重启系统"));
                // The reboot is skipped while an MCU update is flagged as running, but the toast
                // still appears.
                if (!MMKVHelper.getInstance().getIsUpdatingMcu())
                    SerialBusiness.getInstance().rebootCPU();
                break;
            case PUSH_REBOOT_APP:
                Log.d(TAG, "switchMsg:  重启app");
                // The restart counter is reset before the exit check; the app does not exit while
                // an MCU update is flagged.
                MMKVHelper.getInstance().setrestartcoun(0);
                EventBus.getDefault().post(new ToastMsg("重启app"));
                if (!MMKVHelper.getInstance().getIsUpdatingMcu()) {
                    LzUtil.SystemExit();
                }
                break;
            case PUSH_RESET_SYS:
                EventBus.getDefault().post(new ToastMsg("恢复出厂设置"));
                ActionsList.resetDev();
                break;
            case PUSH_REGISTER_FACE:
                // The checks run in order: rs_face 0 posts a face clear and stops; otherwise
                // clear_sdcard 0 runs the shell command and stops. Only when neither applies is a
                // present radarSwitch acted on, and then the whole payload string is stored, not
                // just that field.
                if (adress == null) {
                    break;
                }
                try {
                    JSONObject jsonObject1 = new JSONObject(adress);
                    int rs_face = jsonObject1.optInt("rs_face", -1);
                    int clear_sdcard = jsonObject1.optInt("clear_sdcard", -1);//0 删除本地图片
                    int radarSwitch = jsonObject1.optInt("radarSwitch", -1);//毫米波雷达自行开启关闭
                    Log.e(TAG, "解析后的推送的 rs_face:" + rs_face + ",clear_sdcard:" + clear_sdcard);
                    if (rs_face == 0) {//清除人脸
                        EventBus.getDefault().post(new RegisterFaceInfo(PUSH_REGISTER_FACE, rs_face));
                        break;
                    } else if (clear_sdcard == 0) {//clear_sdcard 0清除本地图片
                        LzUtil.DoCommand("cd /mnt/sdcard/ && rm -rf *");
                        break;
                    }
                    if (radarSwitch != -1) {
                        MMKVHelper.getInstance().setRadarTimeClose(adress);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case PUSH_LIFT_CARD:
                LogUtil.i(TAG, "同步梯控卡数据");
                // Config is read before the lift support check. When lift is supported, a card
                // amount query is queued ahead of the full card reset for the lift address.
                DevSetInfo config = DbHandle.getInstance().getConfig();
                if (DevConfig.getInstance().isSupportLift()) {
                    EventBus.getDefault().post(new ToastMsg("同步梯控卡数据"));
                    String tk_addr = config.getTk_addr();
                    LiftTask liftTask_card = new LiftTask(tk_addr, LiftCode.LIFT_CARD_INFO_RESET_ALL);
                    LiftTask liftTask_reJoin = new LiftTask(tk_addr, LiftCode.LIFT_QUERY_CARD_AMOUNT);
                    EventBus.getDefault().post(new LiftSync(true, new LiftTask[]{liftTask_reJoin, liftTask_card}));
                }
                break;
            case PUSH_LIFT_ROOM:
                LogUtil.i(TAG, "同步梯控房间数据");
                // Works like the card case, with the full floor info download queued after the
                // card amount query.
                DevSetInfo config1 = DbHandle.getInstance().getConfig();
                if (DevConfig.getInstance().isSupportLift()) {
                    EventBus.getDefault().post(new ToastMsg("同步梯控房间数据"));
                    String tk_addr = config1.getTk_addr();
                    LiftTask liftTask_lift = new LiftTask(tk_addr, LiftCode.LIFT_FLOOR_INFO_DOWN_ALL);
                    LiftTask liftTask_reJoin = new LiftTask(tk_addr, LiftCode.LIFT_QUERY_CARD_AMOUNT);
                    EventBus.getDefault().post(new LiftSync(true, new LiftTask[]{liftTask_reJoin, liftTask_lift}));
                }
                break;
            case PUSH_DOWN_LICENSE:
                // Both this license request and the camera info request below are sent with the
                // argument 0.
                LogUtil.i(TAG, "license>>下载人脸证书");
                EventBus.getDefault().post(new ToastMsg("下载人脸证书"));
                BusinessApi.getInstance().getRsActFile(0);
                break;
            case PUSH_CAMERAINFO:
                LogUtil.i(TAG, "Ecamerainfo>>获取相机参数信息");
                EventBus.getDefault().post(new ToastMsg("获取相机参数"));
                BusinessApi.getInstance().getCameraInfo(0);
                break;
            case SCREEN_SHOT:
                EventBus.getDefault().post(new ToastMsg("截屏"));
                // ScreenShot carries no data; the event type alone triggers the handler.
                EventBus.getDefault().post(new ScreenShot());
                break;
            case UPLOAD_OPEN_DOOR_LOG:
                EventBus.getDefault().post(new ToastMsg("上传防拆日志"));
                // Posts three UploadLog types, a different set from the three that PUSH_UPLOAD_LOG
                // posts.
                EventBus.getDefault().post(new UploadLog(1));
                EventBus.getDefault().post(new UploadLog(3));
                EventBus.getDefault().post(new UploadLog(4));
                break;
            case DOWN_START:
                EventBus.getDefault().post(new ToastMsg("通知设备继续下载"));
                // Only a DownUpdateNotice is posted; no download starts here.
                EventBus.getDefault().post(new DownUpdateNotice(9));
                break;
            // Unknown codes do nothing, though cmdCanNext has already recorded their time.
            default:
                break;
        }
    }
}
