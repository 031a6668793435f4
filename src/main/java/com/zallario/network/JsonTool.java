/*
 * Turns server response beans into local database rows, persisted MMKVHelper settings, DevConfig
 * state and EventBus events for the device. The full-sync page handlers (handleRoomData,
 * handleHolderData, handleCardData, handleSecData) write into temp tables when is_full_sync_all is
 * set and into the live tables otherwise. The handleChange* methods apply per-row diff types, 1
 * for add or modify and 2 for delete, and store the table version when a page is empty or absent.
 * Room, resident, card and security pages report through noticeSyncFlow, and the room, resident
 * and card full-sync pages also stamp the shared static dataSyncMark. handleDevSetInfo applies one
 * device configuration, drives serial ports, radar, probe, lift and entrance-door tasks, and
 * sleeps on its thread in places. The remaining methods store bulletins, QR codes, licence files
 * and weather, delete log rows by the ids passed in, and rebuild records from JSON arrays.
 */
package com.zallario.network;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lz.base.bean.FacePerson;
import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.bean.ad.GetRtbAdInfo;
import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.ComPwdTips;
import com.lz.base.utils.DateUtil;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.bean.DataSyncMark;
import com.zallario.commonlib.constant.Constant;
import com.zallario.commonlib.constant.DownUpdateNotice;
import com.zallario.commonlib.http.bean.BulletinBean;
import com.zallario.commonlib.http.bean.CardBean;
import com.zallario.commonlib.http.bean.CenterEqBean;
import com.zallario.commonlib.http.bean.DevSetBean;
import com.zallario.commonlib.http.bean.DigitalCenterDeviceBean;
import com.zallario.commonlib.http.bean.EqInfoBean;
import com.zallario.commonlib.http.bean.GetDevInfo;
import com.zallario.commonlib.http.bean.ListBean;
import com.zallario.commonlib.http.bean.QrCodeBean;
import com.zallario.commonlib.http.bean.RTBAdConfig;
import com.zallario.commonlib.http.bean.ResidenBean;
import com.zallario.commonlib.http.bean.RoomBean;
import com.zallario.commonlib.http.bean.SecBean;
import com.zallario.commonlib.http.bean.VersionBean;
import com.zallario.commonlib.http.bean.WeatherBean;
import com.zallario.commonlib.message.CreateWeatherBmp;
import com.zallario.commonlib.message.DownData;
import com.zallario.commonlib.message.InitDevSubTask;
import com.zallario.commonlib.message.InitGvsLocalIp;
import com.zallario.commonlib.message.LiftSync;
import com.zallario.commonlib.message.LiftTask;
import com.zallario.commonlib.message.OpenDoorInfo;
import com.zallario.commonlib.message.SetSupportPwd;
import com.zallario.commonlib.message.StartTanzhen;
import com.zallario.commonlib.message.StopTanzhen;
import com.zallario.commonlib.message.SyncFlowNotice;
import com.zallario.commonlib.message.Time_Sao;
import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.message.face_entity.Serial_trans;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.zallario.commonlib.message.face_entity.StopFaceDialog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.dao.HouseHolderDao;
import com.zallario.database.db.dao.RoomInfoDao;
import com.zallario.database.db.dao.SecurityerDao;
import com.zallario.database.db.entity.Bulletin;
import com.zallario.database.db.entity.CardInfo;
import com.zallario.database.db.entity.CardInfoInc;
import com.zallario.database.db.entity.CardInfo_T;
import com.zallario.database.db.entity.CenterEq;
import com.zallario.database.db.entity.DataFlow;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.DigitalCenterDevice;
import com.zallario.database.db.entity.FaceOpenDoorRecord;
import com.zallario.database.db.entity.FaceRecord;
import com.zallario.database.db.entity.Face_License;
import com.zallario.database.db.entity.HouseHolder;
import com.zallario.database.db.entity.LiftCardInfo;
import com.zallario.database.db.entity.LiftRoomInfo;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.QrCode;
import com.zallario.database.db.entity.Record;
import com.zallario.database.db.entity.RoomInfo;
import com.zallario.database.db.entity.Securityer;
import com.zallario.database.db.entity.TableVer;
import com.zallario.database.db.entity.Weather;
import com.zallario.download.okdownload.origin.DownNotice;
import com.zallario.network.bean.CardInfoEnterInto;
import com.zallario.network.business.CommonBussiness;
import com.zallario.serialmodule.bean.ToMCUSwipCardType;
import com.zallario.serialmodule.business.SerialBusiness;
import com.zallario.serialmodule.enterInto.EnterIntoTask;
import com.zallario.serialmodule.goout.GoOutDeviceProtocolCtr;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class JsonTool {
    private static final String TAG = "JsonTool";
    /**
     * Data-type codes shared with DownData, SyncFlowNotice and DbHandle.updateTableVerParameter.
     * In this class DOWN_TYPE_EQVER and DOWN_TYPE_CONFIG are sent only through notice, while the
     * other four go through noticeSyncFlow and the table-version updates.
     */
    public static final int DOWN_TYPE_ROOM = 1;
    public static final int DOWN_TYPE_RESIDEN = 2;
    public static final int DOWN_TYPE_CARD = 3;
    public static final int DOWN_TYPE_EQVER = 4;
    public static final int DOWN_TYPE_CONFIG = 5;
    public static final int DOWN_TYPE_SEC = 6;

    /**
     * Process-wide sync marker shared by every caller of this class. The room, resident and card
     * full-sync handlers stamp its time on each page, switch the matching flag on at page 1 and
     * off at page total_page + 1; nothing else here resets it.
     */
    public static DataSyncMark dataSyncMark = new DataSyncMark();

    public JsonTool() {

    }

    /**
     * 下发数据通知
     *
     * @param data_type 数据类型 1房间、2住户、3卡片、4版本号、5配置、6安保
     * @param success   是否成功
     */
    public static void notice(int data_type, boolean success) {
        LogUtil.i(TAG, "notice>>type:" + data_type + " success:" + success);
        // Only a type code and a success flag travel in the DownData event and nothing is written,
        // so callers post or store their data before calling this, as handleTableVer and
        // handleDevSetInfo do.
        DownData downData = new DownData();
        downData.setData_type(data_type);
        downData.setSuccess(success);
        EventBus.getDefault().post(downData);
    }

    /**
     * 通知同步流程
     *
     * @param is_change_sync   是否是增量同步
     * @param data_type        数据类型
     * @param is_success       是否成功
     * @param cur_page         当前页数
     * @param total_page       总页数
     * @param sync_ids         id列表
     * @param is_full_sync_all 是否全量重新同步
     * @param app_user_id_list 人脸用户id列表
     */
    public static void noticeSyncFlow(boolean is_change_sync, int data_type, boolean is_success,
                                      int cur_page, int total_page, String sync_ids,
                                      boolean is_full_sync_all, List<Integer> app_user_id_list) {
        // Bundles one page's outcome into a SyncFlowNotice. In this class is_success is passed as
        // true on every call, sync_ids is filled only by the handleChange* methods and
        // app_user_id_list only by handleChangeHolderData, so subscribers must accept null for
        // both.
        SyncFlowNotice syncFlowNotice = new SyncFlowNotice();
        syncFlowNotice.setChange(is_change_sync);
        syncFlowNotice.setData_type(data_type);
        syncFlowNotice.setSuccess(is_success);
        syncFlowNotice.setTotal_page(total_page);
        syncFlowNotice.setCur_page(cur_page);
        syncFlowNotice.setDownIds(sync_ids);
        syncFlowNotice.setReget(is_full_sync_all);
        syncFlowNotice.setApp_user_id_list(app_user_id_list);
        LogUtil.i(TAG, "noticeSyncFlow>>" + syncFlowNotice.toString());
        EventBus.getDefault().post(syncFlowNotice);
    }

    /**
     * Reconciles the local notice and QR-code tables with the id lists reported for this device,
     * then posts a DownNotice. A null list is read as none and wipes the whole table; a non-null
     * list deletes only the rows whose ids are absent from it. handleTableVer repeats the same
     * steps.
     */
    public static void handleEqInfo(EqInfoBean value) {
        String noticeIds = value.getNoticeIds();
        String qrCodeIds = value.getQrCodeIds();
        LogUtil.i(TAG, "noticeIds=" + noticeIds);
        LogUtil.i(TAG, "qrCodeIds=" + qrCodeIds);
        // The two cases post different Bulletin events: Bulletin(String) carries the kept ids,
        // while Bulletin(true) is posted after the full wipe.
        if (noticeIds != null) {
            DbHandle.getInstance().delButtlenNoIn(noticeIds);
            EventBus.getDefault().post(new Bulletin(noticeIds));
        } else {
            DbHandle.getInstance().delAllButtlen();
            EventBus.getDefault().post(new Bulletin(true));
        }

        if (qrCodeIds != null) {
            DbHandle.getInstance().delQrCodeNotIn(qrCodeIds);
        } else {
            DbHandle.getInstance().delAllQrCode();
        }
        // Posted only after both tables are trimmed, with the raw id strings, either of which may
        // be null.
        EventBus.getDefault().post(new DownNotice(true, noticeIds, qrCodeIds));

    }

    /**
     * version处理
     */
    public static TableVer handleTableVer(VersionBean value, boolean syncall) {
        // Before anything else the method trims notices and QR codes exactly as handleEqInfo does,
        // so this cleanup runs even when syncall makes it return null.
        TableVer tableVer = new TableVer();

        LogUtil.d("JsonTool_PUSH_DATA_DIFF", "<<6 推送增量同步 "
                + "处理增量同步数据 +value = [" + value + "], syncall = [" + syncall + "]");
        // The face flag read here only decides whether a log line is written; it does not change
        // the flow.
        int newFace = MMKVHelper.getInstance().getIs_face();
        if (newFace == 1) {
            LogUtil.i(TAG, "handleTableVer>>开始下载增量同步");
        }
        if (value.getNoticeIds() != null) {
            String noticeIds = value.getNoticeIds();
            DbHandle.getInstance().delButtlenNoIn(noticeIds);
            EventBus.getDefault().post(new Bulletin(noticeIds));
        } else {
            DbHandle.getInstance().delAllButtlen();
            EventBus.getDefault().post(new Bulletin(true));
        }

        String qrCodeIds = value.getQrCodeIds();
        if (qrCodeIds != null) {
            DbHandle.getInstance().delQrCodeNotIn(qrCodeIds);
        } else {
            DbHandle.getInstance().delAllQrCode();
        }
        EventBus.getDefault().post(new DownNotice(true, value.getNoticeIds(), value.getQrCodeIds()));

        // In full-sync mode no TableVer is built, posted or returned and no DOWN_TYPE_EQVER notice
        // is sent; callers get null and must check for it.
        if (syncall) {
            return null;
        }

        // Copies each version and program field from the bean into a fresh TableVer; nothing is
        // written to the database here, the object is only posted on EventBus and returned.
        tableVer.setV_card(value.getCard_ver());
        tableVer.setV_dev_set(value.getCfg_ver());
        tableVer.setV_holder(value.getRes_ver());
        tableVer.setV_room(value.getRoom_ver());
        tableVer.setV_securityer(value.getSec_ver());
        tableVer.setSerial_number(value.getSer_num());
        tableVer.setProg_ver(value.getProg_ver());
        tableVer.setDefault_prog_ver(value.getDef_prog_ver());
        tableVer.setWelcome_ver(value.getWel_prog_ver());
        tableVer.setQrcode_ver(value.getQrCode_ver());
        EventBus.getDefault().post(tableVer);
        // The TableVer event is posted before the DOWN_TYPE_EQVER notice, so the notice follows
        // the data it announces.
        notice(DOWN_TYPE_EQVER, true);
        return tableVer;
    }

    /**
     * devSet处理
     */
    public static void handleDevSetInfo(DevSetBean value, DevSetInfo config, Context context) {
        // Applies one server configuration. Values go to MMKVHelper and DevConfig, serial ports,
        // radar and probe are started or stopped, a DevSetInfo row with id 1 is written, and many
        // EventBus events are posted. The config parameter is only logged, never read for
        // decisions. The method sleeps on its thread in several places (2000, 1500 and 1000 ms),
        // so it can block its caller for seconds.
        LogUtil.e(TAG, "handleDevSetInfo>>解析获取设备配置信息: " +
                "value = " + value + " \n 本地设备配置config = " + config);
        DevSetInfo newInfo = new DevSetInfo();
        //解析数据
        int acc_ctrl = value.getAcc_ctrl();//是否门禁
        int is_s_o = value.getIs_s_o();//屏幕是否常亮
        int ill_num = value.getIll_num();//非法卡阈值
        int ill_time = value.getIll_time();
        int sle_end = value.getSle_end();//休眠结束时间
        int sle_sta = value.getSle_sta();//休眠开始时间
        String sip_s_ip = value.getSip_s_ip();//sip服务器IP
        int sip_s_p = value.getSip_s_p();//sip服务器端口
        String sipNum = value.getSip_num();// 注册的sip 号码
        // The SIP number reaches DevConfig.SipNum at once, before any other setting is applied or
        // the row is saved.
        DevConfig.SipNum = sipNum;
        String sip_num_pwd = value.getSip_num_pwd();//注册的sip密码
        int sip_time_out = value.getSip_time_out();
        int digital_ext_switch = value.getDigital_ext_switch();//数字岗亭开关
        int probe_switch = value.getProbe_switch(); //探针开关、处理探针开启
        int probe_log_switch = value.getProbe_log_switch();

        String server_time = value.getServer_time();
        String city = value.getCity();
        int is_face = value.getIs_face();//是否开启人脸库   检测是否打开人脸识别功能
        int is_face_living_test = value.getIs_face_living_test();//活体检测
        int is_face_recognize_log = value.getIs_face_recognize_log();//是否打开人脸识别相似度日志
        int face_similarity = value.getFace_similarity();//相似度阈值
        int face_similarity_baidu = value.getFace_similarity_baidu();//百度相似度阈值
        int is_face_baidu = value.getIs_face_baidu();//百度开关
        int face_baidu_space = value.getFace_baidu_space();//打开百度开门间隔时间
        Integer is_face_baidu_3g = value.getIs_face_baidu_3g();//3g开关网络类型
        String baidu_access_token = value.getBaidu_access_token();//百度TOKEN值
        int is_have_probe = value.getIs_have_probe();//是否有探针

        int open_similarity_baidu = value.getOpen_similarity_baidu();//百度开门阈值
        int is_face_quality = value.getFace_quality();//人脸图片质量
        int followPicSwitch = value.getIs_follow_pic();
        int followSpace = value.getFollow_space();
        int effectiveSwitch = value.getFace_effective_switch();//人脸有效期
        int Print_Log_Switch = value.getPrint_log_switch();//日志开关
        int areaId = value.getAreaId();//小区所属省ID
        int city_id = value.getCityId();//小区所属城市ID


        LogUtil.i(TAG, "人脸是否支持is_face=" + is_face
                + " 活体检测is_face_living_test=" + is_face_living_test
                + "  是否打开人脸识别相似度日志is_face_recognize_log=" + is_face_recognize_log
                + "  梯控开关:" + value.getTk_switch());

        // The access token is never written to the log: an empty token logs as empty text and any
        // other as a fixed mask.
        LogUtil.i(TAG, "相似度阈值face_similarity=" + face_similarity
                + "  百度相似度阈值face_similarity_baidu=" + face_similarity_baidu
                + "  百度开关is_face_baidu=" + is_face_baidu
                + "  3g开关网络类型is_face_baidu_3g=" + is_face_baidu_3g
                + "  百度TOKEN值baidu_access_token=" + (TextUtils.isEmpty(baidu_access_token) ? "" : "******")
                + " 启动百度开门间隔时间=" + face_baidu_space
                + "  是否有探针is_have_probe=" + is_have_probe
                + "  是否开启探针开关probe_switch" + probe_switch
                + "  是否上传探针日志开关probe_log_switch=" + probe_log_switch
                + "  百度开门阈值" + open_similarity_baidu
                + "  人脸图片质量:" + is_face_quality
                + " 人脸有效期开关:" + effectiveSwitch
        );
        LogUtil.i(TAG, "小区所属省ID=" + areaId + " 小区所属城市ID=" + city_id);
        // These writes come before every branch below that reads MMKVHelper, so later checks such
        // as getprobe_switch() and getQrcodeOpenDoorSwitch() already see this config's values.
        MMKVHelper.getInstance().setAreaId(areaId);
        MMKVHelper.getInstance().setTK_SWITCH(value.getTk_switch());
        MMKVHelper.getInstance().setIs_face(is_face);
        MMKVHelper.getInstance().setface_similarity(face_similarity);
        MMKVHelper.getInstance().setis_baidu_face(is_face_baidu);
        MMKVHelper.getInstance().setbaidu_face_mini_range(face_similarity_baidu);
        MMKVHelper.getInstance().setToken(baidu_access_token);
        MMKVHelper.getInstance().setoepn_baidu_door_space(face_baidu_space);
        MMKVHelper.getInstance().setbaidu_face_similarity(open_similarity_baidu);
        MMKVHelper.getInstance().setFollowPicSwitch(followPicSwitch);
        MMKVHelper.getInstance().setFollowPicSpace(followSpace);
        MMKVHelper.getInstance().setFace_Effective_Switch(effectiveSwitch);
        // Only this field is boxed; when the server omits it the stored network-type setting is
        // kept instead of unboxing null.
        if (is_face_baidu_3g != null) {
            MMKVHelper.getInstance().setis_3g_net_types(is_face_baidu_3g);
        }
        MMKVHelper.getInstance().setface_quality(is_face_quality); //设置人脸图片质量
        MMKVHelper.getInstance().setFace_Similarity_Log(is_face_recognize_log);
        MMKVHelper.getInstance().setis_have_probe(is_have_probe);
        MMKVHelper.getInstance().setprobe_switch(probe_switch);
        MMKVHelper.getInstance().setprobe_log_switch(probe_log_switch);

        MMKVHelper.getInstance().setQrcodeOpenDoorSwitch(value.getQr_open_door_switch());//二维码开门开关
        // These three switches are stored as booleans built with == 1, so any value other than 1,
        // including 2, counts as off.
        MMKVHelper.getInstance().setSdSwitch(value.getSdqr_switch() == 1);//燊迪开关
        MMKVHelper.getInstance().setSdModularSwitch(value.getSdqr_module_switch() == 1);//燊迪模组开关
        MMKVHelper.getInstance().setVideo_Switch(value.getVideo_switch() == 1);//摄像头开关

        // The print-log switch lives in two places, the persisted MMKVHelper value and the
        // DevConfig instance, and both are updated together here.
        MMKVHelper.getInstance().setPrint_Log_Switch(Print_Log_Switch);

        DevConfig.getInstance().setPrint_log_switch(Print_Log_Switch);

        // Time_Sao is posted on every config load unless the villa-machine switch is on.
        if (!MMKVHelper.getInstance().getVillaMachine_switch()) {
            EventBus.getDefault().post(new Time_Sao());
        }
        // Only device sizes 8 and 18 touch the S7 serial port here. It runs only when QR door
        // opening is 1 and both Sd switches are true; any other combination stops it. Other sizes
        // leave the port as it is.
        if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 18) {
            if (MMKVHelper.getInstance().getQrcodeOpenDoorSwitch() == 1 && MMKVHelper.getInstance().getSdSwitch()
                    && MMKVHelper.getInstance().getSdModularSwitch()) {
                CommonBussiness.getInstance().getRaDarManagerListenner().satrtS7SerialPort();
            } else {
                CommonBussiness.getInstance().getRaDarManagerListenner().stopS7SerialPort();
            }
        }

        // The health and temperature switches are stored as strings made by appending empty text,
        // so 1 becomes "1"; readers of these keys compare text.
        MMKVHelper.getInstance().setHealthSwitch(value.getHealth_code_switch() + "");
        MMKVHelper.getInstance().setDevice_code(value.getDevice_code());  //S2健康码 设备码
        //S2健康码 温度开关
        MMKVHelper.getInstance().setYsTempSwitch(value.getTemperature_switch() + "");
        MMKVHelper.getInstance().setYsTempModularSwitch(value.getTemperature_module_switch() + "");
        MMKVHelper.getInstance().setYsTempDangerTips(value.getOver_temperature_msg());
        // The temperature threshold is narrowed to float before storing.
        MMKVHelper.getInstance().setYsTempSpace((float) value.getTemperature_threshold());

        // The baud rate follows the temperature switches: both switches 1 means 115200, anything
        // else means 9600. The port is restarted only when the stored rate must change, e.g.
        // stored 9600 with both switches 1 sets 115200, stops the port, waits 2000 ms and starts
        // it again. A stored rate that is neither value is left unchanged.
        if ((value.getTemperature_switch() + "").equals("1")) {
            if ((value.getTemperature_module_switch() + "").equals("1")) {
                if (MMKVHelper.getInstance().getBaudrate() == 9600) {
                    MMKVHelper.getInstance().setBaudrate(115200);
                    CommonBussiness.getInstance().getRaDarManagerListenner().stopSerialPort();
                    // The 2000 ms pause between stopping and restarting the port blocks the
                    // calling thread.
                    SystemClock.sleep(2000);
                    CommonBussiness.getInstance().getRaDarManagerListenner().satrtSerialPort();
                }
            } else {
                if (MMKVHelper.getInstance().getBaudrate() == 115200) {
                    MMKVHelper.getInstance().setBaudrate(9600);
                    CommonBussiness.getInstance().getRaDarManagerListenner().stopSerialPort();
                    SystemClock.sleep(2000);
                    CommonBussiness.getInstance().getRaDarManagerListenner().satrtSerialPort();
                }
            }
        } else {
            if (MMKVHelper.getInstance().getBaudrate() == 115200) {
                MMKVHelper.getInstance().setBaudrate(9600);
                CommonBussiness.getInstance().getRaDarManagerListenner().stopSerialPort();
                SystemClock.sleep(2000);
                CommonBussiness.getInstance().getRaDarManagerListenner().satrtSerialPort();
            }
        }

        // Liveness is applied only when the server value differs from the stored recognition flag.
        // Then both the enroll and the recognition flags take the new value and the camera size is
        // reset to 640 by 480.
        if (is_face_living_test == 1) {//打开
            if (is_face_living_test != MMKVHelper.getInstance().getRecogitionSpoofing()) {
                MMKVHelper.getInstance().setEnrollSpoofing(is_face_living_test);
                MMKVHelper.getInstance().setRecogitionSpoofing(is_face_living_test);
                MMKVHelper.getInstance().setCameraWidth(640);
                MMKVHelper.getInstance().setCameraHeight(480);
                // The face dialog is restarted only when neither the system-state nor the
                // reset-merge flag is set and face is enabled; otherwise only the stored flags
                // change and a log line records it.
                if (!MMKVHelper.getInstance().get_SystState() && !MMKVHelper.getInstance().get_ResetMergState()) {
                    if (is_face == 1) {
                        // The face dialog is closed with StopFaceDialog(7), the thread waits 1500
                        // ms, and StartDialog(false) reopens it.
                        EventBus.getDefault().post(new StopFaceDialog(7));
                        SystemClock.sleep(1500);
                        EventBus.getDefault().post(new StartDialog(false));
                    }
                } else {
                    LogUtil.i(TAG, "数据同步中，不执行活体检测开关检测1");
                }
            }
        } else {
            // This branch mirrors the one for 1; any value other than 0 or 1 leaves every liveness
            // and camera setting unchanged.
            if (is_face_living_test == 0) {//关闭
                if (is_face_living_test != MMKVHelper.getInstance().getRecogitionSpoofing()) {
                    MMKVHelper.getInstance().setEnrollSpoofing(is_face_living_test);
                    MMKVHelper.getInstance().setRecogitionSpoofing(is_face_living_test);
                    MMKVHelper.getInstance().setCameraWidth(640);
                    MMKVHelper.getInstance().setCameraHeight(480);
                    if (!MMKVHelper.getInstance().get_SystState() && !MMKVHelper.getInstance().get_ResetMergState()) {
                        if (is_face == 1) {
                            EventBus.getDefault().post(new StopFaceDialog(7));
                            SystemClock.sleep(1500);
                            EventBus.getDefault().post(new StartDialog(false));
                        }
                    } else {
                        LogUtil.i(TAG, "数据同步中，不执行活体检测开关检测0");
                    }
                }
            }
        }

        // The probe decision reads back the value stored above, so it reflects this config: 1
        // posts StartTanzhen, any other value StopTanzhen.
        if (MMKVHelper.getInstance().getprobe_switch() == 1) {
            EventBus.getDefault().post((new StartTanzhen()));
        } else {
            EventBus.getDefault().post(new StopTanzhen());
        }

        // Radar follows is_face on every config load: 1 starts it, anything else closes it.
        if (is_face == 1) {
            CommonBussiness.getInstance().getRaDarManagerListenner().startRaDar();
        } else {
            CommonBussiness.getInstance().getRaDarManagerListenner().closeRaDar();
        }

        // initFace reads the community id saved by the previous config, because the new com_id is
        // stored only a few lines below; a changed com_id reaches initFace on the next load.
        Constant.initFace(DevConfig.serialNum, MMKVHelper.getInstance().getCom_Id());
        // The city goes to the weather-bitmap builder as received, before the row with the same
        // city is saved.
        EventBus.getDefault().post(new CreateWeatherBmp(city));
        String wecome_word = value.getWelcome_word();
        String wecome_word_mp3_key = value.getWelcome_word_mp3_key();
        int min_stall_long = value.getMin_stall_long();
        int all_long = value.getAll_long();
        int stall_qty = value.getStall_qty();
        int com_id = value.getCom_id();
        MMKVHelper.getInstance().setCom_Id(com_id);
        int unit_id = value.getUnit_id();
        int sip_p_t = value.getSip_p_t();

        String eq_safe_pwd = value.getEq_safe_pwd();
        // A null or empty safety password keeps the current DevConfig.defaultPwd; only a non-empty
        // one replaces it. The raw value is still written into the row below.
        if (!TextUtils.isEmpty(eq_safe_pwd)) {
            DevConfig.defaultPwd = eq_safe_pwd;
        }
        String alias = value.getAlias();
        String tags = value.getTags();
        String room_rule = value.getRoom_rule();
        String name = value.getName();//设备名称
        //解析文件服务地址：
        BaseApi.FILE_SERVER = "http://" + value.getFile_server_ip() + ":" + value.getFile_server_port() + "/";
        int lock_type = value.getLock_type();
        double open_delay = value.getOpen_delay();
        int brightness = value.getBrightness();
        int media_vol = value.getMedia_vol();
        int vol = value.getVoice_vol();
        int tamper = value.getTamper();//防拆机开关
        int eq_type = value.getEq_type();
        // The device type is persisted here and also written into the row as eq_type, which
        // handleChangeCardData later reads to choose between per-id and shared card rows.
        MMKVHelper.getInstance().setDEVICE_TYPE(eq_type);
        String bt_key = value.getBt_key();

        // A -1 in either bound skips the update and keeps the current screen-off times.
        if (-1 != sle_sta
                && -1 != sle_end) {
            //更新休眠时间
            ConfigManager.getInstance().setCloseScreenTime(sle_sta, sle_end);
        }
        // 同步服务器时间到系统
        if (null != server_time) {
            // The server time, in yyyy-MM-dd HH:mm:ss form, is written to the system clock and an
            // AdPlayNotice follows; a parse or set failure is only logged, and then no notice is
            // posted.
            try {
                DateUtil.setSystemTime(DateUtil.formateTime(server_time, "yyyy-MM-dd HH:mm:ss"));
                EventBus.getDefault().post(new AdPlayNotice(0, false, null,
                        0, true));
            } catch (Exception e) {
                LogUtil.d(TAG, "时间解析错误");
            }
        }

        // The card model is stored whatever its value. Further below, 0 also suppresses the
        // entrance-door swipe-type task and the GoOutDeviceProtocolCtr call.
        int goOut_card_type = value.getCard_model();
        MMKVHelper.getInstance().setGoOutSwipCardType(goOut_card_type);

        // Only the low byte reaches the MCU, e.g. 261 & 0xFF gives 5; a value of 0 sends nothing.
        if (goOut_card_type != 0) {
            //非0才下发
            EventBus.getDefault().post(new ToMCUSwipCardType((byte) (goOut_card_type & 0xFF)));
        }

        //保存数据
        LzUtil.saveBrightNess(brightness, context);  //保存亮度
        //防拆机状态
        if (tamper == 0) {
            //关闭
            MMKVHelper.getInstance().setPreventSplitState(false);
        } else {
            //打开
            MMKVHelper.getInstance().setPreventSplitState(true);
        }

        // RTB cache and welcome-ad settings are stored on every load, whether or not RTB ads are
        // switched on.
        MMKVHelper.getInstance().saveRtbCacheMemory(value.getRtb_cache_memory());
        MMKVHelper.getInstance().saveRtbCacheTime(value.getRtb_cache_time());
        MMKVHelper.getInstance().saveWelAdOnline(value.getWel_ad_online());

        int pwd_open_switch = value.getPwd_open_switch();
        // The password switch counts as on only for 1; the same boolean goes to MMKVHelper here
        // and to SetSupportPwd just below.
        MMKVHelper.getInstance().setCom_Pwd_switch(pwd_open_switch == 1);
        // ComPwdTips is posted on every load, not only when the password switch changes.
        EventBus.getDefault().post(new ComPwdTips(true));

        String block_id = value.getBlock_id();
        int pwd_matrix = value.getPwd_matrix();
        int pwd_reset_value = value.getPwd_reset_value();

        // 设置密码开关
        EventBus.getDefault().post(new SetSupportPwd(pwd_open_switch == 1));

        // The configuration table holds a single row, fixed at id 1, which updateDevSetInfo below
        // writes with these values.
        newInfo.setId(1L);
        newInfo.setName(name);
        newInfo.setAcc_ctrl(acc_ctrl);
        newInfo.setIll_num(ill_num);
        newInfo.setIll_time(ill_time);
        newInfo.setIs_s_o(is_s_o);
        newInfo.setSle_sta(sle_sta);
        newInfo.setSle_end(sle_end);
        newInfo.setSip_ip(sip_s_ip);
        newInfo.setSip_num(sipNum);
        newInfo.setSip_port(sip_s_p);
        newInfo.setSip_pwd(sip_num_pwd);
        newInfo.setSip_time_out(sip_time_out);
        newInfo.setCity(city);
        // update_time is the local clock at parse time, not the server time.
        newInfo.setUpdate_time(System.currentTimeMillis());
        newInfo.setWelcome_word(wecome_word);
        newInfo.setStall_qty(stall_qty);
        newInfo.setAll_long(all_long);
        newInfo.setMin_stall_long(min_stall_long);
        newInfo.setAlias(alias);
        newInfo.setTags(tags);
        newInfo.setBrightness(brightness);
        newInfo.setMedia_vol(media_vol);
        newInfo.setVoice_vol(vol);
        newInfo.setOpen_delay(open_delay);
        newInfo.setTamper(tamper);
        newInfo.setLock_type(lock_type);
        newInfo.setRoom_rule(room_rule);
        newInfo.setEq_type(eq_type);
        newInfo.setCom_id(com_id);
        newInfo.setUnit_id(unit_id);
        newInfo.setSip_p_t(sip_p_t);
        newInfo.setEq_safe_pwd(eq_safe_pwd);
        newInfo.setBt_key(bt_key);
        newInfo.setPwd_open_switch(pwd_open_switch);
        newInfo.setBlock_id(block_id);
        newInfo.setPwd_reset_value(pwd_reset_value);
        newInfo.setTk_switch(value.getTk_switch());
        newInfo.setSignal_point(value.getSignal_point());
        newInfo.setUnit_eq_addr(value.getUnit_eq_addr());
        newInfo.setPosition_code(value.getPosition_code());
        newInfo.setSynchro_entrance_guard(value.getSynchro_entrance_guard());
        newInfo.setSynchro_entrance_guard_no(value.getSynchro_entrance_guard_no());
        newInfo.setPwd_matrix(pwd_matrix);
        newInfo.setBlock_id(block_id);
        newInfo.setPwd_reset_value(pwd_reset_value);
        newInfo.setGvs_addr_no(value.getGvs_addr_no());

        MMKVHelper.getInstance().setEqType(value.getEq_model()); //设置产品类型 住宅or商铺等等
        // With the lift switch off, tk_addr and signal_points_all stay unset on the new row, and
        // the lift checks elsewhere in this class need tk_switch 1 and a non-empty tk_addr, so
        // lift handling stays off.
        if (value.getTk_switch() == 1) { // 梯控开关开启
            newInfo.setTk_addr(value.getTk_addr()); // 梯控地址

            String signalPoints_all = value.getSignal_points_all(); // 梯控公共信号点地址
            newInfo.setSignal_points_all(signalPoints_all);
            LogUtil.i(TAG, "梯控地址：" + value.getTk_addr() + " signal_points_all:" + signalPoints_all);
        }
        newInfo.setAd_access_config(value.getAd_access_config());
        // 门禁密码阵列和修改密码阵列赋值
        EventBus.getDefault().post(new OpenDoorInfo(pwd_matrix, block_id, pwd_reset_value, room_rule));
        // The row is written after the OpenDoorInfo post above, so that event's subscribers cannot
        // rely on reading the new DevSetInfo from the database.
        DbHandle.getInstance().updateDevSetInfo(newInfo);

        // The digital-centre list is iterated without a null check, so the bean must carry a list,
        // even an empty one. Each entry keeps only its phone, MAC code and IP.
        ArrayList<DigitalCenterDevice> digitalCenterDeviceList = new ArrayList<>();
        for (DigitalCenterDeviceBean bean : value.getDigital_center_eqs()) {
            DigitalCenterDevice device = new DigitalCenterDevice();
            device.setBind_phone(bean.getBind_phone());
            device.setDigital_mac_code(bean.getDigital_mac_code());
            device.setDigital_mac_ip(bean.getDigital_mac_ip());
            digitalCenterDeviceList.add(device);
        }

        DbHandle.getInstance().saveDigitalCenterDeviceInfo(digitalCenterDeviceList);

        // All centre devices are deleted first, so an absent or empty list leaves the table empty.
        // The property phone number comes only from the first entry and keeps its old value when
        // the list is empty.
        DbHandle.getInstance().delAllCenterEq();
        if (value.getCenter_eqs() != null && value.getCenter_eqs().size() > 0) {
            MMKVHelper.getInstance().setPropertyNum(value.getCenter_eqs().get(0).getCenter_eq_phone());
            ArrayList<CenterEqBean> center_eqs = value.getCenter_eqs();
            int size2 = center_eqs.size();
            CenterEq[] centerEqs = new CenterEq[size2];
            for (int i = 0; i < size2; i++) {
                CenterEqBean centerEqBean = center_eqs.get(i);
                CenterEq centerEq = new CenterEq();
                String center_eq_phone = centerEqBean.getCenter_eq_phone();
                String center_eq_sip_num = centerEqBean.getCenter_eq_sip_num();
                String called_sip_nums = centerEqBean.getCalled_sip_nums();
                centerEq.setCenter_eq_phone(center_eq_phone);
                centerEq.setCenter_eq_sip_num(center_eq_sip_num);
                centerEq.setCalled_sip_nums(called_sip_nums);
                centerEqs[i] = centerEq;
            }
            DbHandle.getInstance().addCenterEq(centerEqs);

        }

        // parseConfigFromServer gets the assembled row only after it has been written to the
        // database.
        ConfigManager.getInstance().parseConfigFromServer(newInfo);
        // GetDevInfo and the DOWN_TYPE_CONFIG notice are posted after the row is saved and parsed.
        EventBus.getDefault().post(new GetDevInfo(0, false));
        notice(DOWN_TYPE_CONFIG, true);

        //更新时间，发送给梯控

        boolean supportLift = DevConfig.getInstance().isSupportLift();
        // Both flags are taken before build(newInfo) runs: isSupportLift() is called with no row,
        // while isSupportEnterInto is given the new row.
        boolean supportEnterInto = DevConfig.getInstance().isSupportEnterInto(newInfo);
        DevConfig.getInstance().build(newInfo);

        if (supportLift) {
            String tk_addr = newInfo.getTk_addr();
            // With lift support on, every config load sends two tasks for tk_addr in one LiftSync
            // event, in array order.
            LiftTask[] tasks = new LiftTask[2];
            LiftTask task1 = new LiftTask(tk_addr, (byte) 37);
            LiftTask task2 = new LiftTask(tk_addr, (byte) 70);
            tasks[0] = task1;
            tasks[1] = task2;
            EventBus.getDefault().post(new LiftSync(true, 1, tasks));
        }

        if (supportEnterInto) {
            LogUtil.i(TAG, "handleDevSetInfo>>进门门禁>>发送时间校准");
            List<CardInfoInc> cardInfoInc = DbHandle.getInstance().getCardInfoIncs();
            if (cardInfoInc != null && cardInfoInc.size() > 0) {
                for (CardInfoInc inc : cardInfoInc) {
                    int diff_type = inc.getDiff_type();
                    // Stored incremental entries whose diff type is above 5 are shifted down by 5
                    // and saved again before the time task goes out, e.g. 7 becomes 2 and 8
                    // becomes 3; values of 5 or less stay.
                    if (diff_type > 5) {
                        inc.setDiff_type(diff_type - 5);
                        DbHandle.getInstance().saveCardInfoInc(inc);
                    }
                }
            }

            // The time task targets the entrance-door address from the server, and its mark joins
            // the protocol number and the address, e.g. "39_" followed by that address.
            String synchro_entrance_guard_no = value.getSynchro_entrance_guard_no();
            EnterIntoTask timeTask = new EnterIntoTask();
            timeTask.setTaskType(2);
            timeTask.setAddress(synchro_entrance_guard_no);
            timeTask.setProtocol((byte) 39);
            timeTask.setMark("39_" + synchro_entrance_guard_no);
            EventBus.getDefault().post(timeTask);

            // A non-zero card model also sends a swipe-type task to the same address, 1000 ms
            // after the time task, blocking this thread meanwhile.
            if (goOut_card_type != 0) {
                EnterIntoTask task = new EnterIntoTask();
                task.setTaskType(1);
                task.setFrom(1);
                task.setAddress(synchro_entrance_guard_no);
                task.setSwipeType(goOut_card_type);
                task.setProtocol((byte) 41);
                task.setMark("41_" + synchro_entrance_guard_no);
                SystemClock.sleep(1000);
                EventBus.getDefault().post(task);
            }
        }

        // When neither lift nor entrance-door support applies, the card model goes straight to
        // GoOutDeviceProtocolCtr instead of through an EnterIntoTask.
        if (!supportEnterInto && !supportLift && goOut_card_type != 0) {
            GoOutDeviceProtocolCtr.getInstance().setGoOutDeviceSwipType(goOut_card_type);
        }


        // DevConfig also keeps the raw bean, saved after build(newInfo) and before the RTB and
        // sub-task steps.
        DevConfig.getInstance().save(value);
        RTBAdConfig rtbAdConfig = value.getRtb_ad_config();
        // RTB settings are stored only when the bean carries an RTB config with play flag 1;
        // otherwise only the play flag is stored as 0 and every other RTB key keeps its earlier
        // value.
        if (rtbAdConfig != null && rtbAdConfig.getIs_play_rtb_ad() == 1) {
            MMKVHelper.getInstance().SetShareRTBAdIsPlay(rtbAdConfig.getIs_play_rtb_ad());
            MMKVHelper.getInstance().SetShareRTBRequestTime(rtbAdConfig.getNo_trb_ad_rest_time());
            MMKVHelper.getInstance().setShareRtbAdRetryTimes(rtbAdConfig.getNo_trb_ad_retry_frequency());
            MMKVHelper.getInstance().setShareRtbAdPicRetryTimes(rtbAdConfig.getRtb_ad_pic_retry_times());
            MMKVHelper.getInstance().setShareRTBPoolSize(rtbAdConfig.getAd_pool_size());
            MMKVHelper.getInstance().setShareRTBNoTime(rtbAdConfig.getAd_not_request_hours());
            // The MD5 check is stored as false only for 0; any other value turns it on.
            MMKVHelper.getInstance().setShareRTBMD5Check(rtbAdConfig.getAd_md5_check() == 0 ? false : true);
            LogUtil.i(TAG, "handleDevSetInfo>>:" + rtbAdConfig.toString());
            // Each play id becomes empty text when null. The 7, 10 and 22 ids must all be
            // non-empty before any slot is requested; if one is missing the stored play-id JSON is
            // cleared, even on device sizes that use the 8 or 18p5 id.
            String play_id_7 = TextUtils.isEmpty(rtbAdConfig.getPlay_id_7()) ? "" : rtbAdConfig.getPlay_id_7();
            String play_id_10 = TextUtils.isEmpty(rtbAdConfig.getPlay_id_10()) ? "" : rtbAdConfig.getPlay_id_10();
            String play_id_con = TextUtils.isEmpty(rtbAdConfig.getPlay_id_22()) ? "" : rtbAdConfig.getPlay_id_22();
            if (TextUtils.isEmpty(play_id_7) || TextUtils.isEmpty(play_id_10) || TextUtils.isEmpty(play_id_con)) {
                LogUtil.e(TAG, "handleDevSetInfo>>有play id为空");
                MMKVHelper.getInstance().setShareRTBPlayId("");
            } else {
                if (rtbAdConfig.getIs_play_rtb_ad() == 1) {
                    GetRtbAdInfo getRtbAdInfo = new GetRtbAdInfo();
                    getRtbAdInfo.setPlayId_7(play_id_7);
                    getRtbAdInfo.setPlayId_10(play_id_10);
                    getRtbAdInfo.setPlayId_22(play_id_con);
                    getRtbAdInfo.setPlay_id_8(rtbAdConfig.getPlay_id_8());
                    getRtbAdInfo.setPlay_id_18p5(rtbAdConfig.getPlay_id_18p5());
                    // The play ids are stored as one Gson JSON string, then slots are requested
                    // for this device size and the same object is posted.
                    String rtbJson = new Gson().toJson(getRtbAdInfo);
                    MMKVHelper.getInstance().setShareRTBPlayId(rtbJson);
                    requestRTBSlot(getRtbAdInfo);
                    EventBus.getDefault().post(getRtbAdInfo);
                }
            }
            // The screenshot flag starts at 0 on every load and becomes 1 only when ad_target is
            // set, now lies strictly between start_date and end_date, and the device city is
            // listed in city_id_rule or that list is empty. E.g. rules [110, 120] with city 120
            // inside the window give 1. With ad_target set, both dates must be non-null.
            MMKVHelper.getInstance().setShareRTBAdIsScreenshot(0);
            if (value.getAd_target() != null) {
                MMKVHelper.getInstance().setShareRTBAdTarget(value.getAd_target());
                Date date = new Date();
                if (date.after(value.getStart_date()) && date.before(value.getEnd_date())) {
                    int[] city_id_rule = value.getCity_id_rule();
                    if (city_id_rule != null && city_id_rule.length > 0) {
                        for (int i : city_id_rule) {
                            if (i == value.getCity_id()) {
                                MMKVHelper.getInstance().setShareRTBAdIsScreenshot(1);
                                break;
                            }
                        }
                    } else {
                        MMKVHelper.getInstance().setShareRTBAdIsScreenshot(1);
                    }
                }
                LogUtil.e(TAG, "handleDevSetInfo>>start_date:" + date.after(value.getStart_date()));
                LogUtil.e(TAG, "handleDevSetInfo>>end_date:" + date.before(value.getEnd_date()));
            } else {
                // Without an ad target, -1 is stored as the target.
                MMKVHelper.getInstance().setShareRTBAdTarget(-1);
            }

            // Screenshot rounds, material size and screenshot type overwrite stored values only
            // when the bean carries them.
            if (value.getScreenshot_rounds() != null && !TextUtils.isEmpty(value.getScreenshot_rounds())) {
                MMKVHelper.getInstance().setShareRTBScreenshotRounds(value.getScreenshot_rounds());
            }

            if (value.getMaterial_size() != null && !TextUtils.isEmpty(value.getMaterial_size())) {
                MMKVHelper.getInstance().setShareRTBScreenshotMaterialSize(value.getMaterial_size());
            }

            if (value.getAd_screenshot_type() != null) {
                MMKVHelper.getInstance().setShareRTBScreenshotType(value.getAd_screenshot_type());
            }
            // The city id is stored only inside the RTB branch, so with RTB off the stored city id
            // keeps its earlier value.
            MMKVHelper.getInstance().setCityId(value.getCity_id());

        } else {
            MMKVHelper.getInstance().SetShareRTBAdIsPlay(0);
        }

        // InitDevSubTask carries the whole bean for further setup, and InitGvsLocalIp with the
        // digital extension switch is the last event of the method.
        InitDevSubTask subTask = new InitDevSubTask();
        subTask.setDevSetBean(value);
        EventBus.getDefault().post(subTask);


        EventBus.getDefault().post(new InitGvsLocalIp(digital_ext_switch));
    }

    /**
     * Chooses the play id by DevConfig.DEV_SIZE: sizes 7 and 10 request their own id after 4 s if
     * it is non-empty, 22 and 15 request the 7 id at once and the 22 id after 4 s, 18 requests the
     * 18p5 id after 4 s, and 8 and 16 request the 8 id at once. Any other size, or 7 or 10 with an
     * empty id, requests nothing.
     */
    public static void requestRTBSlot(GetRtbAdInfo getRtbAdInfo) {
        if (DevConfig.DEV_SIZE == 7
                && !TextUtils.isEmpty(getRtbAdInfo.getPlayId_7())) {
            rtbAdInfoTimer(getRtbAdInfo.getPlayId_7(), 4);
        } else if (DevConfig.DEV_SIZE == 10
                && !TextUtils.isEmpty(getRtbAdInfo.getPlayId_10())) {
            rtbAdInfoTimer(getRtbAdInfo.getPlayId_10(), 4);
        } else if (DevConfig.DEV_SIZE == 22
                || DevConfig.DEV_SIZE == 15) {
            //直接获取 不用判空
            ProgramApi.getInstance().getRTBPlayInfo(0, getRtbAdInfo.getPlayId_7(), false);
            // The immediate request just above passes false as the last argument, unlike every
            // other request in this method.
            rtbAdInfoTimer(getRtbAdInfo.getPlayId_22(), 4);
        } else if (DevConfig.DEV_SIZE == 18) {
            rtbAdInfoTimer(getRtbAdInfo.getPlay_id_18p5(), 4);
        } else if (DevConfig.DEV_SIZE == 8
                || DevConfig.DEV_SIZE == 16) {
            ProgramApi.getInstance().getRTBPlayInfo(0, getRtbAdInfo.getPlay_id_8(), true);
        }
    }

    /**
     * Schedules one getRTBPlayInfo call for the given play id after time seconds and returns at
     * once. Observable.timer fires on RxJava's computation scheduler, and observeOn with the
     * trampoline keeps the request on that firing thread.
     */
    private static void rtbAdInfoTimer(String playId, int time) {
        Observable.timer(time, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ProgramApi.getInstance().getRTBPlayInfo(0, playId, true);
                    }
                });
    }

    /**
     * Stores one page of a full room sync. The stored config decides whether lift rows are built,
     * and page 1 also stores the broadcast lift rooms from signal_points_all through saveTKRoom.
     * Full sync writes the room temp table, other calls the live table, and every page ends with a
     * DOWN_TYPE_ROOM SyncFlowNotice.
     */
    public static void handleRoomData(ListBean<RoomBean> value,
                                      boolean is_full_sync_all, int appuserid) {
        LogUtil.i(TAG, "handleRoomData>>解析全量同步获取的房间列表");

        DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();

        RoomInfo[] roomInfos = null;
        ArrayList<LiftRoomInfo> allLiftRoomInfo = null;
        int total_page = value.getTotal_page();
        int curr_page = value.getCurr_page();

        // The sync time is stamped on every page, before the flag is touched.
        dataSyncMark.getRoomData().setTime(System.currentTimeMillis());
        if (1 == curr_page) {
            dataSyncMark.getRoomData().setSync(true);
            if (devSetInfo != null) {
                String tk_room = devSetInfo.getSignal_points_all();
                saveTKRoom(tk_room);
            }
        }

        // Sync marking ends only on a page numbered one past the last, e.g. page 4 when total_page
        // is 3; the real last page leaves the flag on.
        if (curr_page == total_page + 1) {
            dataSyncMark.getRoomData().setSync(false);
        }

        List<RoomBean> roomBeen = value.getList();
        if (roomBeen != null && roomBeen.size() > 0) {
            int size = roomBeen.size();
            if (size == 0 && is_full_sync_all == true) {
                DbHandle.getInstance().storeBackUpTable(RoomInfoDao.class, true);
            }
            roomInfos = new RoomInfo[size];
            allLiftRoomInfo = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                RoomInfo roomInfo = new RoomInfo();
                RoomBean bean = roomBeen.get(i);
                LogUtil.i(TAG, "handleRoomData>>roomBean:" + bean.toString());
                int id = bean.getRoom_id();
                // Rooms with an id below 1 are skipped but keep their null slot in roomInfos,
                // which still goes to the insert.
                if (1 <= id) {
                    String room_name = bean.getRoom_name();
                    String sip_num = bean.getSip_num();
                    String phone = bean.getPhone();
                    String phone_sip_num = bean.getPhone_sip_num();
                    String phone_sip_pwd = bean.getPhone_sip_pwd();
                    String room_lift_signals = bean.getRoom_lift_signals();


                    roomInfo.setPhone(phone);
                    roomInfo.setPhone_sip_num(phone_sip_num);
                    roomInfo.setPhone_sip_pwd(phone_sip_pwd);
                    roomInfo.setId((long) id);
                    roomInfo.setRoom_name(room_name);
                    roomInfo.setSip_num(sip_num);
                    roomInfo.setRoom_lift_signals(room_lift_signals);
                    roomInfo.setAddress_code(bean.getAddress_code());
                    roomInfos[i] = roomInfo;

                    // Lift rows are built only when the stored config has lift control on with a
                    // non-empty tk_addr; the same test guards the lift insert below, so
                    // allLiftRoomInfo is read only when it was filled here.
                    if (devSetInfo != null && devSetInfo.getTk_switch() == 1 && !TextUtils.isEmpty(devSetInfo.getTk_addr())) {//电梯开关开启
                        handleLiftRoomData(bean, allLiftRoomInfo);
                    }


                }
            }
        } else {
            // A null or empty page in full sync calls storeBackUpTable for the room table instead
            // of inserting anything.
            if (is_full_sync_all == true) {
                DbHandle.getInstance().storeBackUpTable(RoomInfoDao.class, true);
            }
        }


        // Full sync goes to the temp table and other pages straight into the live table.
        if (roomInfos != null) {//插入数据
            if (is_full_sync_all == false) { // 不是全量同步
                DbHandle.getInstance().insertRooms(roomInfos);
            } else {
                DbHandle.getInstance().insertRoomTemp(roomInfos);
            }

            if (devSetInfo != null && devSetInfo.getTk_switch() == 1 && !TextUtils.isEmpty(devSetInfo.getTk_addr())) {
                // This page's lift rows are added, then LiftRoomInfoPackageUpdate runs after every
                // page that carried rooms.
                LiftRoomInfo[] liftRoomInfos = allLiftRoomInfo.toArray(new LiftRoomInfo[allLiftRoomInfo.size()]);
                DbHandle.getInstance().addliftRoomInfos(liftRoomInfos);
                DbHandle.getInstance().LiftRoomInfoPackageUpdate();
            }
        }

        noticeSyncFlow(false, DOWN_TYPE_ROOM, true,
                curr_page, total_page, null,
                is_full_sync_all, null);
    }

    /**
     * Builds one lift-room row per usable entry of the room's comma list of address_through pairs.
     * Empty entries, entries without two parts and entries whose through value is "0" are skipped,
     * e.g. "A1_3,A2_0,A3_5" gives rows for A1 with 3 and A3 with 5.
     */
    private static void handleLiftRoomData(RoomBean bean, ArrayList<LiftRoomInfo> allLiftRoomInfo) {
        if (TextUtils.isEmpty(bean.getRoom_lift_signals())) {
            return;
        }
        String[] RoomLiftSignalsInfos = bean.getRoom_lift_signals().split(",");

        for (String roomLiftSignal : RoomLiftSignalsInfos) {
            if (TextUtils.isEmpty(roomLiftSignal)) {
                continue;
            }
            String[] lift_sign =
                    roomLiftSignal.split("_");
            if (lift_sign.length >= 2
                    && !TextUtils.isEmpty(lift_sign[0])
                    && !TextUtils.isEmpty(lift_sign[1])
                    && !lift_sign[1].equals("0")) {
                LiftRoomInfo liftRoomInfo = new LiftRoomInfo();

                // The count starts at 32767, the largest short value.
                short estimate_day = 32767;

                liftRoomInfo.setCount(estimate_day);
                liftRoomInfo.setLift_addr(lift_sign[0]);
                // parseInt has no guard, so a non-numeric through value throws out of
                // handleRoomData.
                liftRoomInfo.setThrough(Integer.parseInt(lift_sign[1]));
                liftRoomInfo.setL_pkg(0);
                liftRoomInfo.setL_pkg_index(0);
                liftRoomInfo.setSync(1);
                liftRoomInfo.setUsetime("00000000000000000000");
                liftRoomInfo.setRoom_id(bean.getRoom_id());
                liftRoomInfo.setRoom_lift_signals(bean.getRoom_lift_signals());
                liftRoomInfo.setRepair(170);
                liftRoomInfo.setRoom_name(bean.getRoom_name());
                allLiftRoomInfo.add(liftRoomInfo);
                LogUtil.i(TAG, "handleRoomData>>liftRoomInfo:" + liftRoomInfo.toString());
            }
        }
    }

    /**
     * Stores one page of a full resident sync the same way handleRoomData stores rooms: sync marks
     * on page 1 and page total_page + 1, temp table in full sync, live table otherwise, and a
     * DOWN_TYPE_RESIDEN notice at the end.
     */
    public static void handleHolderData(ListBean<ResidenBean> value,
                                        boolean is_full_sync_all, int appuserid) {
        HouseHolder[] houseHolders = null;
        int total_page = value.getTotal_page();
        int curr_page = value.getCurr_page();
        List<ResidenBean> residenBeen = value.getList();


        dataSyncMark.getHouseHolderData().setTime(System.currentTimeMillis());
        if (1 == curr_page) {
            dataSyncMark.getHouseHolderData().setSync(true);
        }

        if (curr_page == total_page + 1) {
            dataSyncMark.getHouseHolderData().setSync(false);
        }
        if (residenBeen != null && residenBeen.size() > 0) {
            int size = residenBeen.size();
            if (size == 0 && is_full_sync_all == true) {
                DbHandle.getInstance().storeBackUpTable(HouseHolderDao.class, true);
            }
            houseHolders = new HouseHolder[size];
            for (int i = 0; i < size; i++) {
                HouseHolder houseHolder = new HouseHolder();
                ResidenBean bean = residenBeen.get(i);
                int id = bean.getRes_id();//用户的唯一标示
                // Residents with id -1 are skipped; their slot in houseHolders stays null and
                // still goes to the insert.
                if (-1 != id) {
                    String phone = bean.getPhone();
                    int room_id = bean.getRoom_id();
                    String sip_num = bean.getSip_num();
                    String virtual_card = bean.getVirtual_card();
                    int unit_id = bean.getUnit_id();
                    String times = bean.getTimes();
                    int key_status = bean.getKey_status();
                    int app_userid = bean.getApp_user_id();
                    String feature_key = null;
                    String feature_md5 = null;
                    // Feature key and md5 are trimmed, and stay null when the server sends null or
                    // empty text, so a blank value is stored as null.
                    if (!TextUtils.isEmpty(bean.getFace_feature_key())) {
                        feature_key = bean.getFace_feature_key().trim();
                    }
                    if (!TextUtils.isEmpty(bean.getFace_feature_md5())) {
                        feature_md5 = bean.getFace_feature_md5().trim();
                    }
                    int face_rs = bean.getFace_rs();
                    String start = bean.getFace_rs_start();
                    String end = bean.getFace_rs_end();
                    LogUtil.i(TAG, "handleHolderData>>app_userid=" + app_userid + " feature_key=" + feature_key + "  feature_md5=" + feature_md5
                            + " face_rs=" + face_rs + "  face_rs_start:" + start + "  face_rs_end:" + end);

                    String cycle_start = bean.getCycle_start();
                    String cycle_end = bean.getCycle_end();


                    houseHolder.setApp_user_id(app_userid);
                    houseHolder.setId(new Long(id));
                    houseHolder.setPhone(phone);
                    houseHolder.setUnit_id(unit_id);
                    houseHolder.setSip_num(sip_num);


                    houseHolder.setRoom_id(room_id);
                    houseHolder.setVirtual_card(virtual_card);
                    houseHolder.setTimes(times);
                    houseHolder.setKey_status(key_status);
                    houseHolder.setCycle_end(cycle_end);
                    houseHolder.setCycle_start(cycle_start);
                    houseHolder.setFace_feature_key(feature_key);
                    houseHolder.setFace_feature_md5(feature_md5);
                    houseHolder.setFace_rs(face_rs);
                    houseHolder.setFace_rs_start(start);
                    houseHolder.setFace_rs_end(end);

                    houseHolders[i] = houseHolder;
                }
            }
        } else {
            // A null or empty page in full sync calls storeBackUpTable for the resident table and
            // inserts nothing.
            if (is_full_sync_all == true) {
                DbHandle.getInstance().storeBackUpTable(HouseHolderDao.class, true);
            }
        }


        // Full sync goes to the temp table and other pages straight into the live table.
        if (houseHolders != null) {//插入数据
            if (is_full_sync_all == true) {
                DbHandle.getInstance().insertHolderTemp(houseHolders);
            } else {
                DbHandle.getInstance().insertHolders(houseHolders);
            }
        }


        noticeSyncFlow(false, DOWN_TYPE_RESIDEN, true,
                curr_page, total_page, null,
                is_full_sync_all, null);
    }

    /**
     * Stores one page of a full card sync; curr_page comes from the caller, not from the bean.
     * Page 1 calls allCardOpen(true) and page total_page + 1 calls allCardOpen(false). Each card
     * number is normalised into card_id, zero-padded to at least 8 digits. Full sync fills the
     * temp table, checked by checkData, and an empty full-sync page moves the temp rows into the
     * live table; other pages go through insertCardInfoToDb and also build lift-card rows.
     */
    public static void handleCardData(ListBean<CardBean> cardBeanListBean,
                                      boolean is_full_sync_all, int curr_page) {
        LogUtil.i(TAG, "handleCardData>>梯控>>reget:" + is_full_sync_all
                + " curr_page:" + curr_page
                + " total_page:" + cardBeanListBean.getTotal_page());

        DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();

        CardInfo[] cardInfos = null;
        int total_page = cardBeanListBean.getTotal_page();


        dataSyncMark.getCardData().setTime(System.currentTimeMillis());
        if (1 == curr_page) {
            dataSyncMark.getCardData().setSync(true);
            SerialBusiness.getInstance().allCardOpen(true);

        }

        if (curr_page == total_page + 1) {
            dataSyncMark.getCardData().setSync(false);
            SerialBusiness.getInstance().allCardOpen(false);
        }
        List<CardBean> cardBeen = cardBeanListBean.getList();
        boolean handleLiftcards = false;
        // Lift rows are built only outside full sync, with lift control on and a non-empty
        // tk_addr; the null check on getTk_switch avoids unboxing a missing switch.
        if (devSetInfo != null && devSetInfo.getTk_switch() != null && devSetInfo.getTk_switch() == 1
                && !TextUtils.isEmpty(devSetInfo.getTk_addr()) && !is_full_sync_all) {//电梯开关开启
            handleLiftcards = true;
        }
        int cards_size = 0;
        ArrayList<LiftCardInfo> allLiftCard = null;
        if (cardBeen != null) {
            LogUtil.i(TAG, "handleCardData>>梯控>>list!=null");
            cards_size = cardBeen.size();
            // An empty page in full sync moves the temp table into the live one: every CardInfo_T
            // row is read, all live cards are deleted, the converted rows are inserted, and the
            // temp table is cleared.
            if (cards_size == 0 && is_full_sync_all == true) {
                ArrayList<CardInfo_T> cardInfo_ts =
                        (ArrayList<CardInfo_T>) DbHandle.getInstance().getAllCardInfo_T();
                DbHandle.getInstance().deleteAllCardInfo();
                LogUtil.i(TAG, "handleCardData>>CardInfo_T卡数：" + cardInfo_ts.size());
                CardInfo[] cardInfos_tmp = cardInfo_TToCardInfo(cardInfo_ts);
                DbHandle.getInstance().insertCards(cardInfos_tmp);
                DbHandle.getInstance().clearCardInfoTemp();
            }

            // cardInfos is created even for an empty list, so the insert step below still runs
            // with zero rows.
            cardInfos = new CardInfo[cards_size];
            allLiftCard = new ArrayList<>();
            for (int i = 0; i < cards_size; i++) {
                CardInfo cardInfo = new CardInfo();
                CardBean bean = cardBeen.get(i);
                int id = bean.getCard_id();
                // Cards with id -1 are skipped, leaving a null slot that is still passed to the
                // insert.
                if (-1 != id) {
                    int card_class = bean.getCard_class();
                    String card_num = bean.getCard_num();
                    String cycle_start = bean.getCycle_start();
                    String cycle_end = bean.getCycle_end();
                    String times = bean.getTimes();
                    int is_blacklist = bean.getIs_blacklist();
                    int card_status = bean.getCard_status();
                    int room_id = bean.getRoom_id();
                    int card_qty = bean.getCard_qty();
                    String card_ids = bean.getCard_ids();

                    cardInfo.setId(new Long(id));
                    cardInfo.setCard_class(card_class);
                    // The card number is dereferenced here, so it must be non-null; the raw text
                    // is kept as card_num_hex and the converted value becomes card_id.
                    int len = card_num.length();
                    cardInfo.setCard_num_hex(card_num);
                    try {
                        // Up to 10 characters that LzUtil.isHexStr accepts are read as hex and
                        // written in decimal, zero-padded to 8 digits, e.g. "1A2B" gives 6699 and
                        // then "00006699". Longer results keep all digits, e.g. "FFFFFFFF" gives
                        // "4294967295".
                        if (len <= 10 && LzUtil.isHexStr(card_num)) {
                            String c_str = "" + Long.parseLong(card_num, 16);
                            if (c_str.length() < 8) {
                                int t = 8 - c_str.length();
                                for (int j = 0; j < t; j++) {
                                    c_str = "0" + c_str;
                                }
                            }
                            LogUtil.i(TAG, "handleCardData>> temp0:", " c_str:", c_str);
                            cardInfo.setCard_id(c_str);
                        } else if (len <= 10 && LzUtil.isOctNumber(card_num)) {
                            // Strings isOctNumber accepts are kept as written and only left-padded
                            // with zeros to 8 characters; 8, 9 or 10 characters stay unchanged.
                            if (len == 8) {
                                cardInfo.setCard_id(card_num);
                            } else {
                                if (card_num.length() < 8) {
                                    int t = 8 - card_num.length();
                                    for (int j = 0; j < t; j++) {
                                        card_num = "0" + card_num;
                                    }
                                }
                                cardInfo.setCard_id(card_num);
                            }
                        } else if (len <= 10) {
                            // Any other string of 10 or fewer characters is stored unchanged as
                            // card_id, with only an error log.
                            LogUtil.e(TAG, "handleCardData>> 异常卡:", card_num);
                            cardInfo.setCard_id(card_num);
                        } else if (len == 14) {
                            // For 14 characters only the first 6 hex digits count, e.g. a number
                            // starting "04A1B2" gives 303538 and then card_id "00303538".
                            String temp = card_num.substring(0, 6);
                            String c_str = "" + Long.parseLong(temp, 16);
                            if (c_str.length() < 8) {
                                int t = 8 - c_str.length();
                                for (int j = 0; j < t; j++) {
                                    c_str = "0" + c_str;
                                }
                            }
                            LogUtil.i(TAG, "handleCardData>> temp1:", temp, " c_str:", c_str);
                            cardInfo.setCard_id(c_str);
                        } else if (len == 16) {
                            // Lengths 16 and 18 both use the first 8 hex digits, e.g. a number
                            // starting "0000FFFF" gives "00065535".
                            String temp = card_num.substring(0, 8);
                            String c_str = "" + Long.parseLong(temp, 16);
                            if (c_str.length() < 8) {
                                int t = 8 - c_str.length();
                                for (int j = 0; j < t; j++) {
                                    c_str = "0" + c_str;
                                }
                            }
                            LogUtil.i(TAG, "handleCardData>> temp2:", temp, " c_str:", c_str);
                            cardInfo.setCard_id(c_str);
                        } else if (len == 18) {
                            String temp = card_num.substring(0, 8);
                            String c_str = "" + Long.parseLong(temp, 16);
                            if (c_str.length() < 8) {
                                int t = 8 - c_str.length();
                                for (int j = 0; j < t; j++) {
                                    c_str = "0" + c_str;
                                }
                            }
                            LogUtil.i(TAG, "handleCardData>> temp3:", temp, " c_str:", c_str);
                            cardInfo.setCard_id(c_str);
                        } else {
                            // Lengths 11 to 13, 15, 17 and above 18 leave card_id unset; the card
                            // is still stored with its other fields.
                            LogUtil.e(TAG, "handleCardData>> 卡号太长 card_num:" + card_num);
                        }
                    } catch (Exception e) {
                        // A parse failure, such as non-hex text in the leading digits, is only
                        // logged; card_id stays unset and the rest of the card is still filled and
                        // stored.
                        LogUtil.e(TAG, "handleCardData>> error:", Log.getStackTraceString(e));
                    }
                    cardInfo.setCycle_start(cycle_start);
                    cardInfo.setCycle_end(cycle_end);
                    cardInfo.setTimes(times);
                    cardInfo.setIs_black(is_blacklist);
                    cardInfo.setState(card_status);
                    cardInfo.setRoom_id(room_id);
                    cardInfo.setCard_style(bean.getCard_style());
                    cardInfo.setCall_lift_mode(bean.getCall_lift_mode());
                    cardInfo.setKey_mode(bean.getKey_mode());
                    cardInfo.setSwiping_card_num(bean.getSwiping_card_num());
                    cardInfo.setThrough_floor_signal(bean.getThrough_floor_signals());
                    cardInfo.setCan_visit_floor_signals(bean.getCan_visit_floor_signals());
                    cardInfo.setCard_qty(card_qty);
                    cardInfo.setCard_ids(card_ids);

                    cardInfos[i] = cardInfo;

                    if (handleLiftcards) {
                        handleLiftCardData(bean, allLiftCard);
                    }
                }
            }

            // An empty page with lift handling on recomputes lift-card package positions for every
            // lift address; pages with cards skip this step.
            if (handleLiftcards && cards_size == 0) {
                //更新梯控每包状态信息
                LiftCardInfoPackageUpdate(devSetInfo);
            }
        } else {
            LogUtil.i(TAG, "handleCardData>>梯控>>list=null");
        }


        if (cardInfos != null) {//插入数据
            if (is_full_sync_all == true) {
                // Full sync converts the page to temp rows, inserts them and verifies the temp
                // table count.
                CardInfo_T[] cardInfo_ts = cardInfoToCardInfo_T(cardInfos);
                DbHandle.getInstance().insertCardTemp(cardInfo_ts);
                // 检查是否写入成功
                checkData(cardInfo_ts, total_page, curr_page);


            } else {// 不是全量同步
                LogUtil.i(TAG, "handleCardData>>梯控>>插入卡表");

                // Other pages go straight into the live table with a count check, then the lift
                // rows of this page are added.
                insertCardInfoToDb(cardInfos, curr_page, total_page);

                if (handleLiftcards) {
                    LiftCardInfo[] liftCardInfos = allLiftCard.toArray(new LiftCardInfo[allLiftCard.size()]);
                    addLiftCard(liftCardInfos);
                }

            }
        }


        noticeSyncFlow(false, DOWN_TYPE_CARD, true,
                curr_page, total_page, null,
                is_full_sync_all, null);
    }

    /**
     * Inserts lift-card rows and checks that the table grew by exactly their number, e.g. 500 rows
     * before and 30 inserted must give 530; any other count calls addLiftCardInfoCheck with the
     * same rows.
     */
    private static void addLiftCard(LiftCardInfo[] liftCardInfos) {
        long liftCardCount = DbHandle.getInstance().getAllLiftCardCount();
        DbHandle.getInstance().addLiftCardInfo(liftCardInfos);
        long plusLiftCardCount = liftCardCount + liftCardInfos.length;
        long curLiftCount = DbHandle.getInstance().getAllLiftCardCount();
        if (curLiftCount == plusLiftCardCount) {
            LogUtil.i(TAG, "addLiftCard>>插入梯控数据完整");
        } else {
            LogUtil.e(TAG, "addLiftCard>>插入梯控数据异常");
            DbHandle.getInstance().addLiftCardInfoCheck(liftCardInfos);
        }
    }

    /**
     * Inserts one page into the live card table, then compares the whole table count with the
     * count expected after this page, assuming 100 cards per page and that the table held only the
     * earlier pages. E.g. page 2 of 3 expects 200, and a last page 3 holding 42 cards expects 242.
     * A mismatch calls insertCardInfoCheck with the same cards.
     */
    private static void insertCardInfoToDb(CardInfo[] cardInfos,
                                           int curr_page, int total_page) {
        DbHandle.getInstance().insertCards(cardInfos);
        // 检查是否写入成功
        long countCard = DbHandle.getInstance().getCountCard();
        long curCount;
        if (curr_page == total_page) {
            curCount = (total_page - 1) * 100 + cardInfos.length;
        } else {
            curCount = curr_page * 100;
        }
        if (countCard == curCount) {
            LogUtil.d(TAG, "insertCardInfoToDb>>数据正常");

        } else {
            LogUtil.d(TAG, "insertCardInfoToDb>>数据异常");
            DbHandle.getInstance().insertCardInfoCheck(cardInfos);
        }
    }

    /**
     * Same count check as insertCardInfoToDb, but for the temp table after a full-sync page, e.g.
     * page 1 of 5 expects 100 temp rows; a mismatch calls insertCardTempCheck with these rows.
     */
    private static void checkData(CardInfo_T[] cardInfo_ts,
                                  int total_page, int curr_page) {
        long citCount = DbHandle.getInstance().getCardInfoTempCount();
        long curCount;
        if (curr_page == total_page) {
            curCount = (total_page - 1) * 100 + cardInfo_ts.length;
        } else {
            curCount = curr_page * 100;
        }
        LogUtil.i(TAG, "checkData>>citCount:" + citCount + " curCount:" + curCount);
        if (citCount == curCount) {
            //插入数据完整进行下一流程
            LogUtil.d(TAG, "checkData>>数据正常");
        } else {
            LogUtil.d(TAG, "checkData>>数据异常");
            DbHandle.getInstance().insertCardTempCheck(cardInfo_ts);
        }
    }

    /**
     * Field-for-field copy into the temp-table type; the id is kept, so a row returns to the live
     * table under the same id.
     */
    private static CardInfo_T[] cardInfoToCardInfo_T(CardInfo[] cardInfos) {
        CardInfo_T[] cardInfo_ts = new CardInfo_T[cardInfos.length];
        for (int i = 0; i < cardInfos.length; i++) {
            CardInfo_T cardInfo_t = new CardInfo_T();
            CardInfo cardInfo = cardInfos[i];
            cardInfo_t.setId(cardInfo.getId());
            cardInfo_t.setCall_lift_mode(cardInfo.getCall_lift_mode());
            cardInfo_t.setCan_visit_floor_signals(cardInfo.getCan_visit_floor_signals());
            cardInfo_t.setCard_class(cardInfo.getCard_class());
            cardInfo_t.setCard_id(cardInfo.getCard_id());
            cardInfo_t.setCard_num_hex(cardInfo.getCard_num_hex());
            cardInfo_t.setCard_ids(cardInfo.getCard_ids());

            cardInfo_t.setCard_qty(cardInfo.getCard_qty());
            cardInfo_t.setCard_style(cardInfo.getCard_style());
            cardInfo_t.setCycle_end(cardInfo.getCycle_end());
            cardInfo_t.setCycle_start(cardInfo.getCycle_start());
            cardInfo_t.setIs_black(cardInfo.getIs_black());
            cardInfo_t.setKey_mode(cardInfo.getKey_mode());
            cardInfo_t.setName(cardInfo.getName());
            cardInfo_t.setOld_card_id(cardInfo.getOld_card_id());
            cardInfo_t.setRoom_id(cardInfo.getRoom_id());
            cardInfo_t.setState(cardInfo.getState());
            cardInfo_t.setSwiping_card_num(cardInfo.getSwiping_card_num());
            cardInfo_t.setThrough_floor_signal(cardInfo.getThrough_floor_signal());
            cardInfo_t.setTimes(cardInfo.getTimes());

            cardInfo_ts[i] = cardInfo_t;
        }
        return cardInfo_ts;
    }

    /**
     * Reverse of cardInfoToCardInfo_T with the same field list, so a round trip through the temp
     * table keeps exactly these fields; a field added to one copy needs adding to the other.
     */
    private static CardInfo[] cardInfo_TToCardInfo(ArrayList<CardInfo_T> cardInfo_ts) {
        CardInfo[] cardInfos = new CardInfo[cardInfo_ts.size()];
        for (int i = 0; i < cardInfos.length; i++) {
            CardInfo cardInfo = new CardInfo();
            CardInfo_T cardInfo_t = cardInfo_ts.get(i);
            cardInfo.setId(cardInfo_t.getId());
            cardInfo.setCall_lift_mode(cardInfo_t.getCall_lift_mode());
            cardInfo.setCan_visit_floor_signals(cardInfo_t.getCan_visit_floor_signals());
            cardInfo.setCard_class(cardInfo_t.getCard_class());
            cardInfo.setCard_id(cardInfo_t.getCard_id());
            cardInfo.setCard_num_hex(cardInfo_t.getCard_num_hex());
            cardInfo.setCard_ids(cardInfo_t.getCard_ids());


            cardInfo.setCard_qty(cardInfo_t.getCard_qty());
            cardInfo.setCard_style(cardInfo_t.getCard_style());
            cardInfo.setCycle_end(cardInfo_t.getCycle_end());
            cardInfo.setCycle_start(cardInfo_t.getCycle_start());
            cardInfo.setIs_black(cardInfo_t.getIs_black());
            cardInfo.setKey_mode(cardInfo_t.getKey_mode());
            cardInfo.setName(cardInfo_t.getName());
            cardInfo.setOld_card_id(cardInfo_t.getOld_card_id());
            cardInfo.setRoom_id(cardInfo_t.getRoom_id());
            cardInfo.setState(cardInfo_t.getState());
            cardInfo.setSwiping_card_num(cardInfo_t.getSwiping_card_num());
            cardInfo.setThrough_floor_signal(cardInfo_t.getThrough_floor_signal());
            cardInfo.setTimes(cardInfo_t.getTimes());

            cardInfos[i] = cardInfo;
        }
        return cardInfos;
    }

    /**
     * Splits one card's floor-signal lists into one lift-card row per lift address. E.g. through
     * "L1_05,L2_07" and can-visit "L2_xyz" give addresses L1 and L2: the L1 row has through 05 and
     * no can-visit value, the L2 row has both.
     */
    private static void handleLiftCardData(CardBean bean, ArrayList<LiftCardInfo> allLiftCard) {
        LogUtil.i(TAG, "handleLiftCardData>>梯控");
        LiftCardInfo liftCardInfo = null;
        String through_floor_signals = bean.getThrough_floor_signals();
        String can_visit_floor_signals = bean.getCan_visit_floor_signals();

        Set<String> liftAddrs = new HashSet<>();

        HashMap<String, String> through_map = new HashMap<>();
        HashMap<String, String> canvist_map = new HashMap<>();


        if (!TextUtils.isEmpty(through_floor_signals)) {
            String[] through_floor_signal = through_floor_signals.split(",");
            for (String signal : through_floor_signal) {
                if (TextUtils.isEmpty(signal)) {
                    continue;
                }
                // Every non-empty through entry adds its address, even with no value after the
                // underscore; the through map gets an entry only when a value follows.
                String[] signal_infos = signal.split("_");
                if (signal_infos.length > 0) {
                    liftAddrs.add(signal_infos[0]);
                }
                if (signal_infos.length > 1) {
                    through_map.put(signal_infos[0], signal_infos[1]);
                }
            }
        }

        if (!TextUtils.isEmpty(can_visit_floor_signals)) {
            String[] canVist_floor_signal = can_visit_floor_signals.split(",");
            for (String can_single : canVist_floor_signal) {
                if (TextUtils.isEmpty(can_single)) {
                    continue;
                }
                String[] canvisit_signal_info = can_single.split("_");
                // Can-visit entries need a value, and an entry whose value is the 32-zero string
                // is dropped, adding neither the address nor a map entry.
                if (canvisit_signal_info.length > 1
                        && !canvisit_signal_info[1].equals("00000000000000000000000000000000")) {
                    liftAddrs.add(canvisit_signal_info[0]);
                    canvist_map.put(canvisit_signal_info[0], canvisit_signal_info[1]);
                }
            }
        }


        // One row is made per distinct address; a map lookup gives null for an address that
        // appears in only one of the two lists.
        for (String liftAddr : liftAddrs) {
            liftCardInfo = new LiftCardInfo();
            liftCardInfo.setCard_id(bean.getCard_id());
            liftCardInfo.setCard_no(bean.getCard_num());
            liftCardInfo.setL_pkg(0);
            liftCardInfo.setL_pkg_index(0);
            liftCardInfo.setSync(0);
            liftCardInfo.setCan_visit_floor_signals(canvist_map.get(liftAddr));
            liftCardInfo.setThrough_floor_signals(through_map.get(liftAddr));
            liftCardInfo.setLift_Addr(liftAddr);
            liftCardInfo.setCall_lift_mode(bean.getCall_lift_mode());
            liftCardInfo.setKey_mode(bean.getKey_mode());
            liftCardInfo.setSwiping_card_num(bean.getSwiping_card_num());
            liftCardInfo.setCycle_end(bean.getCycle_end());
            liftCardInfo.setCard_style(bean.getCard_style());
            liftCardInfo.setCycle_start(bean.getCycle_start());
            liftCardInfo.setIs_black(bean.getIs_blacklist());
            liftCardInfo.setState(bean.getCard_status());
            liftCardInfo.setRoom_id(bean.getRoom_id());
            liftCardInfo.setTimes(bean.getTimes());

            allLiftCard.add(liftCardInfo);
        }
    }

    /**
     * Stores one page of a full security-staff sync: ids of -1 are skipped, full sync writes the
     * temp table and other calls the live one, and a DOWN_TYPE_SEC notice follows. Unlike rooms,
     * residents and cards it does not touch dataSyncMark, and a null list writes nothing.
     */
    public static void handleSecData(ListBean<SecBean> value,
                                     boolean is_full_sync_all, int appuserid) {
        Securityer[] securityers = null;
        int total_page = value.getTotal_page();
        int curr_page = value.getCurr_page();

        List<SecBean> secBeen = value.getList();
        if (secBeen != null) {
            int size = secBeen.size();
            // An empty list in full sync calls storeBackUpTable for the security table; a null
            // list skips even this.
            if (size == 0 && is_full_sync_all == true) {
                DbHandle.getInstance().storeBackUpTable(SecurityerDao.class, true);
            }
            securityers = new Securityer[size];
            for (int i = 0; i < size; i++) {
                Securityer securityer = new Securityer();
                SecBean bean = secBeen.get(i);
                int id = bean.getSecurityer_id();
                if (-1 != id) {
                    String sip_num = bean.getSip_num();
                    String sip_group_num = bean.getSip_group_num();
                    int call_key = bean.getCall_key();
                    String cycle_start = bean.getCycle_start();
                    String cycle_end = bean.getCycle_end();
                    String times = bean.getTimes();
                    securityer.setId(new Long(id));
                    securityer.setCall_key(call_key);
                    securityer.setSip_group_num(sip_group_num);
                    securityer.setSip_num(sip_num);
                    securityer.setCycle_start(cycle_start);
                    securityer.setCycle_end(cycle_end);
                    securityer.setTimes(times);
                    securityers[i] = securityer;
                }
            }
        }


        if (securityers != null) {//插入数据
            if (is_full_sync_all == true) {
                DbHandle.getInstance().insertSecTemp(securityers);
            } else {// 不是全量同步
                DbHandle.getInstance().insertSecCards(securityers);
            }
        }


        noticeSyncFlow(false, DOWN_TYPE_SEC, true,
                curr_page, total_page, null,
                is_full_sync_all, null);

    }

    /**
     * Applies one page of room changes by diff type: 1 upserts through updateRoom, 2 deletes by
     * id, and any other value changes only the lift data. An empty list stores room_ver and still
     * posts a notice, a null list only stores room_ver, and the method returns true on every path.
     */
    public static boolean handleChangeRoomData(ListBean<RoomBean> value) {
        LogUtil.i(TAG, "handleChangeRoomData>>");

        DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();

        int total_page = value.getTotal_page();
        int curr_page = value.getCurr_page();
        String sync_ids = value.getSync_ids();
        List<RoomBean> roomBeen = value.getList();
        int room_ver = value.getRoom_ver();
        if (roomBeen != null) {
            int size = roomBeen.size();
            if (size == 0) {
                DbHandle.getInstance().updateTableVerParameter(DOWN_TYPE_ROOM, room_ver);
            }
            int diff_type;
            RoomBean bean;
            for (int i = 0; i < size; i++) {
                RoomInfo roomInfo = new RoomInfo();
                bean = roomBeen.get(i);
                diff_type = bean.getDiff_type();
                int id = bean.getRoom_id();
                if (-1 != id) {
                    String room_name = bean.getRoom_name();
                    String sip_num = bean.getSip_num();
                    String phone = bean.getPhone();
                    String phone_sip_num = bean.getPhone_sip_num();
                    String phone_sip_pwd = bean.getPhone_sip_pwd();
                    roomInfo.setPhone(phone);
                    roomInfo.setPhone_sip_num(phone_sip_num);
                    roomInfo.setPhone_sip_pwd(phone_sip_pwd);
                    roomInfo.setId((long) id);
                    roomInfo.setRoom_name(room_name);
                    roomInfo.setSip_num(sip_num);
                    roomInfo.setRoom_lift_signals(bean.getRoom_lift_signals());

                    if (1 == diff_type) {
                        DbHandle.getInstance().updateRoom(roomInfo);
                        LogUtil.i(TAG, "handleChangeRoomData>>增加、修改房间");
                    } else if (2 == diff_type) {
                        DbHandle.getInstance().delRoomById((long) id);
                        LogUtil.i(TAG, "handleChangeRoomData>>删除房间room_id：" + id);
                    }

                    // The stored config is dereferenced for every room whose id is not -1, so it
                    // must exist; lift rows follow each such room, deleted ones included.
                    if (devSetInfo.getTk_switch() == 1 && !TextUtils.isEmpty(devSetInfo.getTk_addr())) {//电梯开关开启
                        handleLiftRoomInfoChange(bean);
                    }
                }
            }
            noticeSyncFlow(true, DOWN_TYPE_ROOM, true,
                    curr_page, total_page, sync_ids,
                    false, null);

        } else {
            DbHandle.getInstance().updateTableVerParameter(DOWN_TYPE_ROOM, room_ver);
        }
        return true;
    }

    /**
     * Brings the stored lift rows of one room in line with its room_lift_signals. Stored rows with
     * the same room name whose address is not among the entries with a non-"0" through value are
     * deleted, then each entry is passed to updateLiftRoomInfoByRoominfo. An empty signal string
     * instead calls it once with a null row and address.
     */
    private static void handleLiftRoomInfoChange(RoomBean bean) {
        LogUtil.i(TAG, "handleLiftRoomInfoChange>>梯控>>roomBean:" + bean.toString());
        String[] lift_signal = null;
        LiftRoomInfo liftRoomInfo = null;
        String signal = bean.getRoom_lift_signals();
        if (!TextUtils.isEmpty(signal)) {
            String[] signals = signal.split(",");
            Set<String> liftAddr_recevier = new HashSet<>();
            for (String single : signals) {
                if (!TextUtils.isEmpty(single)) {
                    LogUtil.i(TAG, "handleLiftRoomInfoChange>>梯控>>房间信息修改电梯位置>>signal:" + single);
                    lift_signal = single.split("_");
                    if (lift_signal.length >= 2
                            && !TextUtils.isEmpty(lift_signal[0])
                            && !TextUtils.isEmpty(lift_signal[1])
                            && !lift_signal[1].equals("0")) {
                        liftAddr_recevier.add(lift_signal[0]);
                    }
                }
            }

            for (String addr : liftAddr_recevier) {
                LogUtil.i(TAG, "handleLiftRoomInfoChange>>梯控>>房间信息修改电梯位置>1>addr:" + addr);
            }

            //对比删除
            List<LiftRoomInfo> liftRoomInfos = DbHandle.getInstance()
                    .getLiftRoomInfoByRoomNum(bean.getRoom_name());
            if (liftRoomInfos != null && liftRoomInfos.size() > 0) {
                LogUtil.i(TAG, "handleLiftRoomInfoChange>>梯控>>房间信息修改电梯位置>>liftRoomInfos.size():" + liftRoomInfos.size());
                for (LiftRoomInfo roomInfo : liftRoomInfos) {
                    LogUtil.i(TAG, "handleLiftRoomInfoChange>>梯控>>房间信息修改电梯位置>2>addr:" + roomInfo.getLift_addr());
                    String lift_addr = roomInfo.getLift_addr();
                    if (!liftAddr_recevier.contains(lift_addr)) {
                        LogUtil.i(TAG, "handleLiftRoomInfoChange>>梯控>>房间信息修改电梯位置>>liftRoomInfo:" + roomInfo.toString());
                        DbHandle.getInstance().deleteLiftRoomInfo(roomInfo);
                    }
                }
            }


            // This second pass upserts every entry that has both parts, including those with
            // through "0" that the first pass left out of the address set.
            for (String single : signals) {
                if (!TextUtils.isEmpty(single)) {
                    LogUtil.i(TAG, "handleLiftRoomInfoChange>>梯控>>signal:" + single);
                    lift_signal = single.split("_");
                    if ((lift_signal.length >= 2)
                            && !TextUtils.isEmpty(lift_signal[0])
                            && !TextUtils.isEmpty(lift_signal[1])) {
                        LogUtil.i(TAG, "handleLiftRoomInfoChange>>梯控>>lift:" + lift_signal[0]
                                + " signal:" + lift_signal[1]);


                        liftRoomInfo = new LiftRoomInfo();

                        short estimate_day = 32767;

                        liftRoomInfo.setCount(estimate_day);
                        liftRoomInfo.setLift_addr(lift_signal[0]);
                        // parseInt has no guard, so a non-numeric through value throws out of
                        // handleChangeRoomData.
                        liftRoomInfo.setThrough(Integer.parseInt(lift_signal[1]));
                        liftRoomInfo.setSync(1);
                        liftRoomInfo.setUsetime("00000000009912312359");
                        liftRoomInfo.setRoom_id(bean.getRoom_id());
                        // Each row stores the room's full signal string, not just its own entry.
                        liftRoomInfo.setRoom_lift_signals(signal);
                        liftRoomInfo.setRepair(0);
                        liftRoomInfo.setRoom_name(bean.getRoom_name());

                        DbHandle.getInstance().updateLiftRoomInfoByRoominfo(bean, liftRoomInfo, lift_signal[0]);
                    }
                }
            }
        } else {
            DbHandle.getInstance().updateLiftRoomInfoByRoominfo(bean, null, null);
        }
    }

    /**
     * Applies one page of resident changes: 1 updates the row, 2 deletes it, and face features are
     * removed through faceCallBack when an app user loses face access on every row. An empty list
     * stores res_ver and still posts a notice, a null list only stores res_ver. The notice carries
     * the face-enabled app users not deleted in this page.
     */
    public static boolean handleChangeHolderData(ListBean<ResidenBean> value) {
        int total_page = value.getTotal_page();
        int curr_page = value.getCurr_page();
        String sync_ids = value.getSync_ids();
        List<ResidenBean> residenBeen = value.getList();

        int res_ver = value.getRes_ver();

        if (residenBeen != null) {
            int size = residenBeen.size();
            if (size == 0) {
                DbHandle.getInstance().updateTableVerParameter(DOWN_TYPE_RESIDEN, res_ver);
            }
            LogUtil.i(TAG, "handleChangeHolderData>>size=" + size);
            int diif_type;
            ResidenBean bean;
            // The face flag is read once per page from MMKVHelper, so a config applied mid-page
            // affects only the next page.
            int is_face = MMKVHelper.getInstance().getIs_face();
            HouseHolder houseHolder = null;
            String feature_md5 = null;
            String feature_key = null;
            List<FacePerson> facepersonlist = new ArrayList<>();
            int app_userid;
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    facepersonlist.clear();
                }
                houseHolder = new HouseHolder();
                bean = residenBeen.get(i);
                int id = bean.getRes_id();
                if (-1 != id) {
                    diif_type = bean.getDiff_type();
                    int room_id = bean.getRoom_id();
                    int unit_id = bean.getUnit_id();
                    String phone = bean.getPhone();
                    String sip_num = bean.getSip_num();
                    String virtual_card = bean.getVirtual_card();
                    String times = bean.getTimes();
                    int key_status = bean.getKey_status();
                    String cycle_start = bean.getCycle_start();
                    String cycle_end = bean.getCycle_end();
                    app_userid = bean.getApp_user_id();
                    feature_key = null;

                    feature_md5 = null;
                    if (!TextUtils.isEmpty(bean.getFace_feature_key())) {
                        feature_key = bean.getFace_feature_key().trim();
                    }
                    if (!TextUtils.isEmpty(bean.getFace_feature_md5())) {
                        feature_md5 = bean.getFace_feature_md5().trim();
                    }
                    int face_rs = bean.getFace_rs();
                    String start = bean.getFace_rs_start();
                    String end = bean.getFace_rs_end();
                    LogUtil.i(TAG, "handleChangeHolderData>>app_userid=" + app_userid + " diif_type=" + diif_type + " face_rs=" + face_rs
                            + "  钥匙状态Key_status:" + key_status + "  face_rs_start:" + start + "  face_rs_end:" + end);

                    houseHolder.setVirtual_card(virtual_card);
                    houseHolder.setId(new Long(id));
                    houseHolder.setPhone(phone);
                    houseHolder.setSip_num(sip_num);
                    houseHolder.setUnit_id(unit_id);
                    houseHolder.setRoom_id(room_id);
                    houseHolder.setTimes(times);
                    houseHolder.setKey_status(key_status);
                    houseHolder.setCycle_end(cycle_end);
                    houseHolder.setCycle_start(cycle_start);
                    houseHolder.setApp_user_id(app_userid);
                    houseHolder.setFace_feature_md5(feature_md5);
                    houseHolder.setFace_feature_key(feature_key);
                    houseHolder.setFace_rs(face_rs);
                    houseHolder.setFace_rs_start(start);
                    houseHolder.setFace_rs_end(end);
                    // Only residents with face_rs 1 enter facepersonlist; a repeated app user id
                    // keeps one entry whose diff type is the last one seen, e.g. user 7 with 1
                    // then 2 ends as 2.
                    if (face_rs == 1) {//人脸识别
                        boolean ishasuserid = false;

                        if (facepersonlist.size() > 0) {
                            for (int k = 0; k < facepersonlist.size(); k++) {
                                if (facepersonlist.get(k).getAppuserid() == app_userid) {
                                    facepersonlist.get(k).setDiif_type(diif_type);
                                    ishasuserid = true;
                                    break;
                                }
                            }
                            if (!ishasuserid) {

                                FacePerson faceperson = new FacePerson(diif_type, app_userid);
                                facepersonlist.add(faceperson);
                            }
                        } else {
                            FacePerson faceperson = new FacePerson(diif_type, app_userid);
                            facepersonlist.add(faceperson);
                        }

                    }

                    if (1 == diif_type) {//修改租客
                        // With face on, an app user's feature is deleted when this row has face_rs
                        // 0 and no other household row of the same app user has face_rs 1; the
                        // call is skipped when faceCallBack is null.
                        if (is_face == 1) {

                            List<HouseHolder> houseHolderlistcheck = DbHandle.getInstance().getHoueholdByAppUserId(app_userid);
                            boolean isopen = false;
                            if (houseHolderlistcheck != null && houseHolderlistcheck.size() > 0) {
                                for (HouseHolder houseHolder1Check : houseHolderlistcheck) {
                                    //跳过当前记录，查看同一用户其他记录
                                    Integer checkface_rs = houseHolder1Check.getFace_rs();
                                    // The current row is left out of the check because its stored
                                    // face_rs is about to be replaced by the update below.
                                    if (id == houseHolder1Check.getId()) {
                                        continue;
                                    }
                                    if (checkface_rs != null && checkface_rs == 1) {
                                        isopen = true;
                                        break;
                                    }
                                }
                            }

                            LogUtil.i(TAG, "handleChangeHolderData>>查询其他房间下是否有开通isopen=" + isopen);
                            if (!isopen && face_rs == 0 && CommonBussiness.getInstance().faceCallBack != null) {

                                CommonBussiness.getInstance().faceCallBack.deleteSingleFeature(app_userid);
                            }


                        }
                        // The row is written after the feature decision, so the lookup above saw
                        // the previous stored state.
                        DbHandle.getInstance().updateHousehold(houseHolder);

                    } else if (2 == diif_type) {//删除租客
                        // On delete, the material of the stored row's feature md5 is removed, and
                        // the feature itself when face is on and fewer than two rows carry this
                        // app user id, that is, this row is the user's last. The row is then
                        // deleted, whether or not it was found.
                        List<HouseHolder> houseHolderlist = DbHandle.getInstance().getHoueholdById((long) id);
                        List<HouseHolder> houseHolderlistcheck = DbHandle.getInstance().getHoueholdByAppUserId(app_userid);
                        if (houseHolderlist != null && houseHolderlist.size() > 0) {
                            if (houseHolderlist.get(0).getFace_feature_md5() != null) {
                                String face_feature_md5 = houseHolderlist.get(0).getFace_feature_md5();
                                if (!TextUtils.isEmpty(face_feature_md5)) {
                                    Material material = DbHandle.getInstance().getSingleDown(face_feature_md5);
                                    if (material != null) {
                                        DbHandle.getInstance().delMaterial(material);
                                    }
                                }
                            }

                            //清除用户特征值
                            LogUtil.i(TAG, " handleChangeHolderData>>houseHolderlistcheck=" + (houseHolderlistcheck == null)
                                    + " size=" + (houseHolderlistcheck == null ? 0 : houseHolderlistcheck.size()));
                            if ((houseHolderlistcheck == null || houseHolderlistcheck.size() < 2) && is_face == 1) {

                                CommonBussiness.getInstance().faceCallBack.deleteSingleFeature(app_userid);
                            }

                        }
                        DbHandle.getInstance().delHolder((long) id);
                    }
                }
            }

            // The list holds the face-enabled app users whose last diff type in this page is not
            // 2, e.g. user 7 (1 then 2) and user 9 (1) give [9].
            List<Integer> app_user_id_list = new ArrayList<>();
            for (FacePerson facePerson : facepersonlist) {

                if (facePerson.getDiif_type() == 2) {
                    continue;
                }

                app_user_id_list.add(facePerson.getAppuserid());
            }
            noticeSyncFlow(true, DOWN_TYPE_RESIDEN, true, curr_page, total_page, sync_ids, false, app_user_id_list);
        } else {
            DbHandle.getInstance().updateTableVerParameter(DOWN_TYPE_RESIDEN, res_ver);
        }
        return true;
    }

    /**
     * Applies one page of card changes under the class lock, so two calls of this method never
     * interleave their read-modify-write of shared card rows. Each card is normalised like in
     * handleCardData, then added, merged, updated or removed, with entrance-door and lift side
     * effects per card and per page. BusinessApi.isIncCardSuc is set true on every path, and the
     * method returns true.
     */
    public static synchronized boolean handleChangeCardData(ListBean<CardBean> value) {
        LogUtil.i(TAG, "handleChangeCardData>>增量解析卡片列表");
        DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();

        int total_page = value.getTotal_page();
        int curr_page = value.getCurr_page();
        LogUtil.i(TAG, "handleChangeCardData>>增量卡>>total_page:" + total_page + " curr_page:" + curr_page);
        String sync_ids = value.getSync_ids();
        int card_ver = value.getCard_ver();
        List<CardBean> cardBeen = value.getList();
        if (cardBeen != null) {
            int size = cardBeen.size();
            LogUtil.i(TAG, "handleChangeCardData>>增量卡>>size:" + size);
            if (size == 0) {
                // An empty page marks the incremental card step done and stores card_ver, then
                // still reaches the notice below.
                BusinessApi.isIncCardSuc = true;
                DbHandle.getInstance().updateTableVerParameter(DOWN_TYPE_CARD, card_ver);
            }
            int diff_type;
            CardBean bean;
            CardInfo cardInfo;
            int card_id;
            int is_blacklist;
            int room_id;
            String card_num;
            String cycle_end;
            String cycle_start;
            String times;
            int card_status;
            int card_class;
            int card_qty;

            boolean result = false;
            boolean enterDoorSwithDeleteCard = false;//是否是删除卡
            boolean handleEnterDoor;
            // Lift and entrance-door support are decided once per page from the stored config.
            boolean handleLift = DevConfig.getInstance().isSupportLift(devSetInfo);

            cardInfo = null;
            List<CardInfoEnterInto> cardInfoEnterIntos = new ArrayList<>();
            handleEnterDoor = DevConfig.getInstance().isSupportEnterInto(devSetInfo);
            for (int i = 0; i < size; i++) {
                cardInfo = new CardInfo();
                bean = cardBeen.get(i);
                if (-1 != bean.getId()) {
                    diff_type = bean.getDiff_type();
                    card_class = bean.getCard_class();
                    card_id = bean.getCard_id();
                    is_blacklist = bean.getIs_blacklist();
                    room_id = bean.getRoom_id();
                    card_num = bean.getCard_num();
                    cycle_end = bean.getCycle_end();
                    cycle_start = bean.getCycle_start();
                    times = bean.getTimes();
                    card_status = bean.getCard_status();
                    card_qty = bean.getCard_qty();
                    LogUtil.v(TAG, "handleChangeCardData>>接收到的卡信息 card_num:" + card_num
                            + " diif_type:" + diff_type + " is_blacklist:" + is_blacklist);


                    cardInfo.setId(new Long(card_id));
                    cardInfo.setCard_class(card_class);
                    int len = card_num.length();
                    cardInfo.setCard_num_hex(card_num);
                    try {
                        if (len <= 10 && LzUtil.isHexStr(card_num)) {
                            String c_str = "" + Long.parseLong(card_num, 16);
                            if (c_str.length() < 8) {
                                int t = 8 - c_str.length();
                                for (int j = 0; j < t; j++) {
                                    c_str = "0" + c_str;
                                }
                            }
                            LogUtil.i(TAG, "handleChangeCardData>> temp0:", " c_str:", c_str);
                            cardInfo.setCard_id(c_str);
                        } else if (len <= 10 && LzUtil.isOctNumber(card_num)) {
                            if (len == 8) {
                                cardInfo.setCard_id(card_num);
                            } else {
                                // Padding works on a copy, so card_num keeps its raw form for the
                                // getCard lookups and delShareDbCheck below.
                                String cardnum = card_num;
                                if (card_num.length() < 8) {
                                    int t = 8 - card_num.length();
                                    for (int j = 0; j < t; j++) {
                                        cardnum = "0" + cardnum;
                                    }
                                }
                                cardInfo.setCard_id(cardnum);
                            }
                        } else if (len <= 10) {
                            LogUtil.e(TAG, "handleChangeCardData>> 异常卡:", card_num);
                            cardInfo.setCard_id(card_num);
                        } else if (len == 14) {
                            String temp = card_num.substring(0, 6);
                            String c_str = "" + Long.parseLong(temp, 16);
                            if (c_str.length() < 8) {
                                int t = 8 - c_str.length();
                                for (int j = 0; j < t; j++) {
                                    c_str = "0" + c_str;
                                }
                            }
                            LogUtil.i(TAG, "handleChangeCardData>> temp1:", temp, " c_str:", c_str);
                            cardInfo.setCard_id(c_str);
                        } else if (len == 16) {
                            String temp = card_num.substring(0, 8);
                            String c_str = "" + Long.parseLong(temp, 16);
                            if (c_str.length() < 8) {
                                int t = 8 - c_str.length();
                                for (int j = 0; j < t; j++) {
                                    c_str = "0" + c_str;
                                }
                            }
                            LogUtil.i(TAG, "handleChangeCardData>> temp2:", temp, " c_str:", c_str);
                            cardInfo.setCard_id(c_str);
                        } else if (len == 18) {
                            String temp = card_num.substring(0, 8);
                            String c_str = "" + Long.parseLong(temp, 16);
                            if (c_str.length() < 8) {
                                int t = 8 - c_str.length();
                                for (int j = 0; j < t; j++) {
                                    c_str = "0" + c_str;
                                }
                            }
                            LogUtil.i(TAG, "handleChangeCardData>> temp3:", temp, " c_str:", c_str);
                            cardInfo.setCard_id(c_str);
                        } else {
                            LogUtil.e(TAG, "handleChangeCardData>> 卡号太长 card_num:" + card_num);
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "handleChangeCardData>> error:", Log.getStackTraceString(e));
                    }
                    cardInfo.setCycle_end(cycle_end);
                    cardInfo.setCycle_start(cycle_start);
                    cardInfo.setTimes(times);
                    cardInfo.setIs_black(is_blacklist);
                    cardInfo.setState(card_status);
                    cardInfo.setRoom_id(room_id);
                    cardInfo.setCard_style(bean.getCard_style());
                    cardInfo.setCall_lift_mode(bean.getCall_lift_mode());
                    cardInfo.setKey_mode(bean.getKey_mode());
                    cardInfo.setSwiping_card_num(bean.getSwiping_card_num());
                    cardInfo.setThrough_floor_signal(bean.getThrough_floor_signals());
                    cardInfo.setCan_visit_floor_signals(bean.getCan_visit_floor_signals());
                    cardInfo.setCard_qty(card_qty);

                    if (1 == diff_type) {
                        LogUtil.i(TAG, "增加 修改 cardInfo: " + cardInfo.toString());
                        // Devices with eq_type 1, and cards with card_style 1 on other devices,
                        // keep one row per server card id: qty 1 and card_ids equal to that id.
                        if (devSetInfo.getEq_type() == 1) {
                            //门禁产品
                            cardInfo.setCard_qty(1);
                            cardInfo.setCard_ids(String.valueOf(card_id));
                            result = DbHandle.getInstance().updateCard(cardInfo); // 修改 新增
                        } else {
                            //不是门禁 楼宇
                            if (bean.getCard_style() == 1) {
                                cardInfo.setCard_qty(1);
                                cardInfo.setCard_ids(String.valueOf(card_id));
                                result = DbHandle.getInstance().updateCard(cardInfo); // 修改 新增
                            } else {
                                // Other cards share one row per card number, with card_ids listing
                                // every server id that uses it. Commas are added on both sides so
                                // id 5 does not match inside 15; e.g. stored "12,15" with qty 2
                                // and incoming 18 gives "12,15,18" and qty 3, while incoming 15
                                // keeps both as stored.
                                CardInfo ifCard = DbHandle.getInstance().getCard(card_num);
                                if (ifCard == null) {
                                    cardInfo.setCard_qty(1);
                                    cardInfo.setCard_ids(String.valueOf(card_id));
                                    result = DbHandle.getInstance().updateCard(cardInfo); // 修改 新增
                                } else {
                                    LogUtil.d(TAG, "增加 修改存在此卡");
                                    String card_ids = ifCard.getCard_ids();
                                    if (!TextUtils.isEmpty(card_ids)) {
                                        if (("," + card_ids + ",").contains("," + card_id + ",")) {
                                            cardInfo.setCard_qty(ifCard.getCard_qty());
                                            cardInfo.setCard_ids(card_ids);
                                        } else {
                                            cardInfo.setCard_qty(ifCard.getCard_qty() + 1);
                                            cardInfo.setCard_ids(card_ids + "," + card_id);
                                        }
                                    } else {
                                        cardInfo.setCard_qty(1);
                                        cardInfo.setCard_ids(String.valueOf(card_id));
                                    }
                                    // The merged row takes the stored row's id, so the update
                                    // overwrites that row instead of adding one.
                                    cardInfo.setId(ifCard.getId());
                                    result = DbHandle.getInstance().updateCard(cardInfo);
                                }
                            }
                        }
                    } else if (2 == diff_type) {
                        LogUtil.i(TAG, "删除的卡信息：卡号：" + card_num);
                        // Rows keyed by server id are removed directly by that id.
                        if (devSetInfo.getEq_type() == 1) {
                            //门禁产品
                            DbHandle.getInstance().delCard(new Long(card_id));
                        } else {
                            //不是门禁 楼宇
                            if (bean.getCard_style() == 1) {
                                DbHandle.getInstance().delCard(new Long(card_id));
                            } else {
                                String card_ids;
                                // For a shared row only this server id leaves card_ids: a single
                                // id deletes the row, otherwise the list is rebuilt without it and
                                // qty recounted, e.g. "12,15,18" minus 15 gives "12,18" and qty 2.
                                // A card number with no stored row changes nothing here.
                                CardInfo ifCard = DbHandle.getInstance().getCard(card_num);
                                if (ifCard != null) {
                                    card_ids = ifCard.getCard_ids();
                                    String[] ids = card_ids.split(",");
                                    if (ids != null) {
                                        if (ids.length == 1) {
                                            DbHandle.getInstance().delCard(ifCard.getId());
                                        } else {
                                            String temp_str = "";
                                            for (String i_str : ids) {
                                                if (!TextUtils.isEmpty(i_str)
                                                        && !i_str.equals(String.valueOf(card_id))) {
                                                    temp_str = temp_str + i_str + ",";
                                                }
                                            }
                                            String new_card_num = temp_str.substring(0, temp_str.length() - 1);
                                            cardInfo.setCard_ids(new_card_num);
                                            cardInfo.setCard_qty(new_card_num.split(",").length);
                                            cardInfo.setId(ifCard.getId());
                                            DbHandle.getInstance().updateCard(cardInfo);
                                        }
                                    }
                                }
                            }
                        }
                        // delShareDbCheck runs for every delete, and the flag turns the page's
                        // lift task into task 28.
                        DbHandle.getInstance().delShareDbCheck(card_num);

                        enterDoorSwithDeleteCard = true;
                    }

                    if (handleEnterDoor) {
                        CardInfoEnterInto cardInfoEnterInto = new CardInfoEnterInto();
                        cardInfoEnterInto.setCardInfo(cardInfo);
                        // For the entrance door a diff type 1 whose updateCard result is false is
                        // passed on as 3, which enterIntoCardInc treats as a modification; the
                        // same result tells handleLiftCardInfoChange whether to add or update.
                        if (diff_type == 1 && !result) {
                            diff_type = 3;
                        }
                        cardInfoEnterInto.setInc(result);
                        cardInfoEnterInto.setDiff_type(diff_type);
                        cardInfoEnterIntos.add(cardInfoEnterInto);
                    }


                    if (handleLift) {
                        handleLiftCardInfoChange(result, bean, cardInfo);
                    }
                }
            }

            // The done flag is set before the entrance-door and lift tasks are sent.
            BusinessApi.isIncCardSuc = true;
            if (handleEnterDoor) {
                //进门门禁
                enterIntoCardInc(cardInfoEnterIntos, devSetInfo);
            }

            // One lift task per page is sent only when the page has cards: 28 when any card in it
            // was deleted, otherwise 27.
            if (size > 0 && handleLift) {
                LogUtil.i(TAG, "发送增量梯控卡数据 ");
                int actionTask = 0;
                if (enterDoorSwithDeleteCard) {
                    actionTask = 28;
                } else {
                    actionTask = 27;
                }


                String tk_addr = devSetInfo.getTk_addr();
                LiftTask[] tasks = new LiftTask[1];
                LiftTask task = new LiftTask(tk_addr, (byte) actionTask);
                tasks[0] = task;
                LiftSync liftSync = new LiftSync(true, tasks);
                EventBus.getDefault().post(liftSync);
            }


            BusinessApi.isIncCardSuc = true;
            noticeSyncFlow(true, DOWN_TYPE_CARD, true,
                    curr_page, total_page, sync_ids,
                    false, null);
        } else {
            BusinessApi.isIncCardSuc = true;
            DbHandle.getInstance().updateTableVerParameter(DOWN_TYPE_CARD, card_ver);
        }
        return true;
    }

    /**
     * 增量进门门禁处理
     *
     * @param cardInfoEnterIntos
     * @param devSetInfo
     */
    private static void enterIntoCardInc(List<CardInfoEnterInto> cardInfoEnterIntos, DevSetInfo devSetInfo) {
        // Turns each entrance-door card change into a saved CardInfoInc and an EnterIntoTask. Diff
        // 1 sends 33 only for cards with state 1 and skips the others without saving; diff 2 sends
        // 34. Diff 3 compares with the stored card of the same hex number: equal state sends 35, a
        // change to state 1 sends 33, and a change to any other state sends 34 and saves the entry
        // as diff 2.
        LogUtil.i(TAG, "enterIntoCardInc>>进门门禁");
        // An empty list returns before anything is saved or sent.
        if (cardInfoEnterIntos.size() <= 0) {
            LogUtil.i(TAG, "enterIntoCardInc>>进门门禁>>卡数量为0");
            return;
        }
        CardInfo cardInfo;
        Set<Byte> protocol = new HashSet(3);
        int protocolType = 0;
        for (CardInfoEnterInto cardInfoEnterInto : cardInfoEnterIntos) {
            LogUtil.i(TAG, "enterIntoCardInc>>进门门禁>>" + cardInfoEnterInto.toString());
            protocolType = 0;
            CardInfoInc cardInfoInc = new CardInfoInc();
            cardInfo = cardInfoEnterInto.getCardInfo();
            int diff_type = cardInfoEnterInto.getDiff_type();
            cardInfoInc.setCard_id(cardInfo.getCard_id());
            cardInfoInc.setCall_lift_mode(cardInfo.getCall_lift_mode());
            cardInfoInc.setCan_visit_floor_signals(cardInfo.getCan_visit_floor_signals());
            cardInfoInc.setCard_class(cardInfo.getCard_class());
            cardInfoInc.setCard_style(cardInfo.getCard_style());
            cardInfoInc.setCycle_end(cardInfo.getCycle_end());
            cardInfoInc.setCycle_start(cardInfo.getCycle_start());
            cardInfoInc.setId(cardInfo.getId());
            cardInfoInc.setIs_black(cardInfo.getIs_black());
            cardInfoInc.setKey_mode(cardInfo.getKey_mode());
            cardInfoInc.setName(cardInfo.getName());
            cardInfoInc.setOld_card_id(cardInfo.getOld_card_id());
            cardInfoInc.setRoom_id(cardInfo.getRoom_id());
            cardInfoInc.setState(cardInfo.getState());
            cardInfoInc.setSwiping_card_num(cardInfo.getSwiping_card_num());
            cardInfoInc.setThrough_floor_signal(cardInfo.getThrough_floor_signal());
            cardInfoInc.setTimes(cardInfo.getTimes());


            if (1 == diff_type) {// 增加卡1
                LogUtil.i(TAG, "enterIntoCardInc>>进门门禁>>卡增量:增加卡");
                if (cardInfo.getState() == 1) { // 有效卡
                    cardInfoInc.setDiff_type(diff_type);//1
                    sendEnterIntoIncMsg((byte) 33, devSetInfo, cardInfo);
                    protocolType = 33;
                } else {
                    LogUtil.i(TAG, "enterIntoCardInc>>进门门禁>>卡增量:无效卡");
                    continue;
                }
            } else if (2 == diff_type) {
                LogUtil.i(TAG, "enterIntoCardInc>>进门门禁>>卡增量:删除卡");
                cardInfoInc.setDiff_type(diff_type);//2
                sendEnterIntoIncMsg((byte) 34, devSetInfo, cardInfo);
                protocolType = 34;
            } else if (diff_type == 3) { // 修改卡
                // The stored card is looked up by the raw hex number and then dereferenced, so a
                // modification needs a stored card with that number.
                CardInfo card0 = DbHandle.getInstance().getCard(cardInfo.getCard_num_hex());
                LogUtil.i(TAG, "enterIntoCardInc>>进门门禁>>卡增量:修改卡");
                if (cardInfo.getState().equals(card0.getState())) {
                    cardInfoInc.setDiff_type(3);
                    sendEnterIntoIncMsg((byte) 35, devSetInfo, cardInfo);
                    protocolType = 35;
                } else {
                    if (cardInfo.getState() == 1) {
                        if (cardInfo.getState() == 1) {
                            cardInfoInc.setDiff_type(diff_type);
                            sendEnterIntoIncMsg((byte) 33, devSetInfo, cardInfo);
                            protocolType = 33;
                        }
                    } else {
                        //无效卡 -> 删除卡
                        cardInfoInc.setDiff_type(2);
                        sendEnterIntoIncMsg((byte) 34, devSetInfo, cardInfo);
                        protocolType = 34;
                    }
                }
            }

            // Every entry that was not skipped is saved, with the diff type chosen above.
            DbHandle.getInstance().saveCardInfoInc(cardInfoInc);
            LogUtil.i(TAG, "enterIntoCardInc>>进门门禁>>protocolType:" + protocolType);
            if (protocolType < 32) {
                return;
            }
            protocol.add((byte) protocolType);
        }

    }

    /**
     * 增量进门门禁 发送增量卡通知
     *
     * @param protocolType
     * @param devSetInfo
     * @param cardInfo
     */
    private static void sendEnterIntoIncMsg(Byte protocolType, DevSetInfo devSetInfo, CardInfo cardInfo) {
        // Builds and posts one EnterIntoTask for the configured entrance-door address; protocol
        // values other than 33, 34 and 35 are sent as 0. The mark joins protocol and address, e.g.
        // "34_" followed by the address, and the task carries the card itself.
        if (protocolType == 33) {
            protocolType = (byte) 33;
        } else if (protocolType == 34) {
            protocolType = (byte) 34;
        } else if (protocolType == 35) {
            protocolType = (byte) 35;
        } else {
            protocolType = (byte) 0;
        }

        LogUtil.i(TAG, "sendEnterIntoIncMsg>>进门门禁>>发送通知protocolType:" + protocolType);
        // The target address is read from the stored config on each call, so it follows the last
        // saved configuration.
        String add = devSetInfo.getSynchro_entrance_guard_no();
        EnterIntoTask task = new EnterIntoTask();
        task.setAddress(add);
        task.setProtocol(protocolType);
        task.setMark(protocolType + "_" + add);
        task.setCardInfo(cardInfo);
        task.setFrom(1);//增量同步
        EventBus.getDefault().post(task);
    }

    /**
     * Mirrors one card change into the per-lift rows. Diff 1 adds or updates one row per lift
     * address named in the card's signals; diff 2 marks stored rows with sync 2 and adds marked
     * rows for addresses missing from the database.
     */
    private static void handleLiftCardInfoChange(boolean add, CardBean bean, CardInfo cardInfo) {
        LiftCardInfo liftCardInfor;
        String through_floor_signals;
        String can_visit_floor_signals;
        HashMap<String, String> through_map;
        HashMap<String, String> can_visit_map;
        LogUtil.i(TAG, "handleLiftCardInfoChange>>梯控>>cardBean:" + bean.toString());
        through_floor_signals = bean.getThrough_floor_signals();
        can_visit_floor_signals = bean.getCan_visit_floor_signals();
        Set<String> liftAddrs = new HashSet<>();
        through_map = new HashMap<>();
        can_visit_map = new HashMap<>();
        if (!TextUtils.isEmpty(through_floor_signals)) {
            String[] through_floor_signal = through_floor_signals.split(",");
            for (String signal : through_floor_signal) {
                if (TextUtils.isEmpty(signal)) {
                    continue;
                }
                // Here a through entry needs a value to add its address, unlike
                // handleLiftCardData, which adds the address from the first part alone.
                String[] signal_infos = signal.split("_");
                if (signal_infos.length > 1) {
                    liftAddrs.add(signal_infos[0]);
                    through_map.put(signal_infos[0], signal_infos[1]);
                }
            }
        }

        if (!TextUtils.isEmpty(can_visit_floor_signals)) {

            String[] canvisits = can_visit_floor_signals.split(",");
            for (String canvist : canvisits) {
                if (TextUtils.isEmpty(canvist)) {
                    continue;
                }
                String[] canvist_infos = canvist.split("_");
                // As in handleLiftCardData, a can-visit entry whose value is the 32-zero string
                // adds neither the address nor a map entry.
                if (canvist_infos.length > 1
                        && !canvist_infos[1].equals("00000000000000000000000000000000")) {
                    liftAddrs.add(canvist_infos[0]);
                    can_visit_map.put(canvist_infos[0], canvist_infos[1]);
                }
            }
        }

        if (bean.getDiff_type() == 1) {
            if (liftAddrs.size() < 0) {
                return;
            }
            // add is updateCard's result from handleChangeCardData: true adds one lift row per
            // address, false updates the existing rows per address.
            if (add) {
                LogUtil.i(TAG, "handleLiftCardInfoChange>>梯控>>加卡");
                for (String addr : liftAddrs) {
                    DbHandle.getInstance().addLiftCardInfoByCardId(bean,
                            addr, can_visit_map.get(addr), through_map.get(addr), cardInfo);
                }
            } else {
                LogUtil.i(TAG, "handleLiftCardInfoChange>>梯控>>修改卡");
                for (String addr : liftAddrs) {
                    DbHandle.getInstance().updateLiftCardInfoByCardId(bean,
                            cardInfo,
                            can_visit_map.get(addr),
                            through_map.get(addr),
                            addr);
                }
            }
        } else if (bean.getDiff_type() == 2) {

            // Deletes are marked rather than removed: matching stored rows of this card number get
            // sync 2.
            List<LiftCardInfo> liftCardInfos =
                    DbHandle.getInstance().getLiftCardInfoByCardNum(bean.getCard_num());
            if (liftCardInfos != null && liftCardInfos.size() > 0) {

                int dbsize = liftCardInfos.size();
                int checksize = liftAddrs.size();
                LogUtil.i(TAG, "handleLiftCardInfoChange>>梯控>>数据库要删除卡size:"
                        + dbsize + ",本次要删除的卡size:" + checksize);

                // With fewer stored rows than addresses, rows whose address matches are marked and
                // each address with no row gets a new row with sync 2, carrying the card's full
                // through and can-visit strings rather than the per-address parts. Equal counts
                // mark every stored row; with more stored rows than addresses neither branch runs
                // and no row changes.
                if (dbsize < checksize) {
                    List<String> notAddInDb = new ArrayList<>();
                    for (String addr : liftAddrs) {
                        boolean inDb = false;
                        for (int i = 0; i < dbsize; i++) {
                            LiftCardInfo dbCardinfo = liftCardInfos.get(i);
                            if (dbCardinfo.getLift_Addr().equals(addr)) {
                                DbHandle.getInstance().updateLiftCardInfoBySync(dbCardinfo, 2);
                                inDb = true;
                            }
                        }
                        if (!inDb) {
                            LogUtil.d(TAG, "handleLiftCardInfoChange>>数据库没有地址为: ", addr, " 的卡");
                            notAddInDb.add(addr);
                        }
                    }
                    //插入数据库中缺失地址的卡
                    if (notAddInDb.size() > 0) {
                        int size = notAddInDb.size();
                        for (int i = 0; i < size; i++) {
                            String address_del = notAddInDb.get(i);
                            LogUtil.d(TAG, "handleLiftCardInfoChange>>开始插入地址缺失的卡:", address_del);
                            liftCardInfor = new LiftCardInfo();
                            liftCardInfor.setCard_id(bean.getCard_id());
                            liftCardInfor.setL_pkg(0);
                            liftCardInfor.setL_pkg_index(0);
                            liftCardInfor.setCard_no(bean.getCard_num());
                            liftCardInfor.setSync(2);
                            liftCardInfor.setCan_visit_floor_signals(can_visit_floor_signals);
                            liftCardInfor.setThrough_floor_signals(through_floor_signals);
                            liftCardInfor.setLift_Addr(address_del);
                            liftCardInfor.setCall_lift_mode(cardInfo.getCall_lift_mode());
                            liftCardInfor.setKey_mode(bean.getKey_mode());
                            liftCardInfor.setSwiping_card_num(bean.getSwiping_card_num());
                            liftCardInfor.setCycle_end(cardInfo.getCycle_end());
                            liftCardInfor.setCard_style(cardInfo.getCard_style());
                            liftCardInfor.setCycle_start(cardInfo.getCycle_start());
                            liftCardInfor.setIs_black(cardInfo.getIs_black());
                            liftCardInfor.setState(cardInfo.getState());
                            liftCardInfor.setRoom_id(cardInfo.getRoom_id());
                            liftCardInfor.setTimes(cardInfo.getTimes());

                            DbHandle.getInstance().addLiftCardInfoCheck(liftCardInfor);
                        }
                    }
                } else if (dbsize == checksize) {//地址相同
                    for (int i = 0; i < dbsize; i++) {
                        LiftCardInfo dbCardinfo = liftCardInfos.get(i);
                        DbHandle.getInstance().updateLiftCardInfoBySync(dbCardinfo, 2);
                    }
                }
            }
        }
    }


    /**
     * Recomputes package positions for the lift cards of each address in the comma list tk_addr.
     * Row i gets package i / 3 and slot i % 3, e.g. rows 0 to 6 become (0,0), (0,1), (0,2), (1,0),
     * (1,1), (1,2), (2,0), and every row is written back.
     */
    private static void LiftCardInfoPackageUpdate(DevSetInfo setInfo) {
        LiftCardInfo liftCardInfo;
        LogUtil.i(TAG, "LiftCardInfoPackageUpdate>>梯控");
        String[] tk_addrs = setInfo.getTk_addr().split(",");
        if (tk_addrs != null && tk_addrs.length > 0) {
            for (String address : tk_addrs) {
                List<LiftCardInfo> liftCardInfos = DbHandle.getInstance().getLiftCardInfoByAddress(address);
                if (liftCardInfos != null && liftCardInfos.size() > 0) {
                    int liftCardInfos_size = liftCardInfos.size();
                    for (int i = 0; i < liftCardInfos_size; i++) {
                        liftCardInfo = liftCardInfos.get(i);
                        liftCardInfo.setL_pkg(i / 3);//每包3个
                        liftCardInfo.setL_pkg_index(i % 3);
                        DbHandle.getInstance().updateLiftCardInfo(liftCardInfo);


                    }
                }
            }
        }
    }


    /**
     * Applies one page of security-staff changes: 1 upserts, 2 deletes by id, other values do
     * nothing. An empty list stores Sec_ver and still posts a notice; a null list only stores
     * Sec_ver. Returns true on every path.
     */
    public static boolean handleChangeSecData(ListBean<SecBean> value) {
        int total_page = value.getTotal_page();
        int curr_page = value.getCurr_page();
        String sync_ids = value.getSync_ids();
        int Sec_ver = value.getSec_ver();
        List<SecBean> secBeen = value.getList();
        if (secBeen != null) {
            int size = secBeen.size();
            if (size == 0) {
                DbHandle.getInstance().updateTableVerParameter(DOWN_TYPE_SEC, Sec_ver);
            }
            int diff_type;
            SecBean bean;
            for (int i = 0; i < size; i++) {
                Securityer securityer = new Securityer();
                bean = secBeen.get(i);
                int id = bean.getSecurityer_id();
                if (-1 != id) {
                    String sip_num = bean.getSip_num();
                    String sip_group_num = bean.getSip_group_num();
                    int call_key = bean.getCall_key();
                    String cycle_start = bean.getCycle_start();
                    String cycle_end = bean.getCycle_end();
                    String times = bean.getTimes();
                    diff_type = bean.getDiff_type();
                    securityer.setId(new Long(id));
                    securityer.setCall_key(call_key);
                    securityer.setSip_group_num(sip_group_num);
                    securityer.setSip_num(sip_num);
                    securityer.setCycle_start(cycle_start);
                    securityer.setCycle_end(cycle_end);
                    securityer.setTimes(times);


                    if (1 == diff_type) {//修改
                        DbHandle.getInstance().updateSec(securityer);// 修改 新增
                    } else if (2 == diff_type) {
                        DbHandle.getInstance().delSec(new Long(id));
                    }
                }
            }
            noticeSyncFlow(true, DOWN_TYPE_SEC, true,
                    curr_page, total_page, sync_ids,
                    false, null);
        } else {
            DbHandle.getInstance().updateTableVerParameter(DOWN_TYPE_SEC, Sec_ver);
        }
        return true;
    }

    /**
     * Stores one pushed bulletin and posts it; a null bean is ignored. The last constructor
     * argument is fixed at 1 for every bulletin stored here.
     */
    public static void handleBulletin(BulletinBean value) {
        if (value == null) {
            return;
        }
        LogUtil.i(TAG, "value :" + value.toString());
        int id = value.getId();
        String title = value.getTitle();
        String content = value.getContent();
        String start = value.getStart();
        String end = value.getEnd();
        String push = value.getPush();
        Bulletin bulletin = new Bulletin(new Long(id), title, content, start, end, push, 1);
        DbHandle.getInstance().addButtlen(bulletin);
        EventBus.getDefault().post(bulletin);
    }

    /**
     * Stores a list of QR codes and queues their pictures for download, then posts
     * DownUpdateNotice(5), matching the material type 5 used here. A null or empty list returns
     * before anything is stored or posted.
     */
    public static void handleQrCode(ArrayList<QrCodeBean> value) {
        if (value == null || value.size() == 0) {
            return;
        }
        QrCode[] qrCodes;
        int size = value.size();
        qrCodes = new QrCode[size];
        for (int i = 0; i < size; i++) {
            QrCodeBean qrCodeBean = value.get(i);
            int id = qrCodeBean.getId();
            String title = qrCodeBean.getTitle();
            String pic_key = qrCodeBean.getPic_key();
            String pic_md5 = qrCodeBean.getPic_md5();

            QrCode qrCode = new QrCode(new Long(id), title, pic_key, pic_md5, null, 0);
            qrCodes[i] = qrCode;
            Material material = new Material();
            material.setType(5);
            material.setFile_md5(pic_md5);
            material.setUfile_key(pic_key);
            material.setGuid(pic_key);
            material.setTitle(title);
            material.setDown_times(0);
            material.setIsFinished(0);
            material.setIs_default(0);

            // The picture is keyed by pic_key as guid, so one already queued or downloaded is not
            // queued again.
            Material materialGet = DbHandle.getInstance().getSingleDown(material.getGuid());
            if (materialGet == null) {
                //未存在才下载 存在则不下载
                DbHandle.getInstance().addToDownTab(material);
            }

            // When a QR code with this picture key is already stored, that stored row replaces the
            // new one in the array, so addQrCodes writes back the stored values rather than the
            // fresh ones.
            List<QrCode> qrCodeList = DbHandle.getInstance().getQrCodeByQr(pic_key);
            if (qrCodeList != null && qrCodeList.size() > 0) {
                qrCodes[i] = qrCodeList.get(0);
            }
        }

        DbHandle.getInstance().addQrCodes(qrCodes);
        EventBus.getDefault().post(new DownUpdateNotice(5));

    }

    /**
     * Queues the licence file for download as material type 20 keyed by its md5. A null bean
     * returns silently; a missing url or md5 posts Serial_trans instead. DownUpdateNotice(20) is
     * posted only when the file was not already in the download table.
     */
    public static void handleRSFaceLicense(Face_License value) {
        if (value == null) {
            LogUtil.i(TAG, "handleRSFaceLicense()>>value=" + (value == null));
            return;
        }
        String file_url = value.getFile_url();
        String file_md5 = value.getFile_md5();
        if (TextUtils.isEmpty(file_md5) || TextUtils.isEmpty(file_url)) {
            LogUtil.i(TAG, "handleRSFaceLicense()>>url、md5下发数据为空 ");
            EventBus.getDefault().post(new Serial_trans());

            return;
        }
        LogUtil.i(TAG, "handleRSFaceLicense>>" + value.toString());
        Material material = new Material();
        material.setType(20);

        material.setFile_md5(file_md5);
        material.setGuid(file_md5);
        material.setTitle(file_md5);
        material.setUrl(file_url);

        material.setDown_times(0);
        material.setIsFinished(0);
        material.setIs_default(0);

        Material materialTemp = DbHandle.getInstance().getSingleDown(material.getGuid());
        if (materialTemp == null) {
            //未存在才下载 存在则不下载
            DbHandle.getInstance().addToDownTab(material);

            EventBus.getDefault().post(new DownUpdateNotice(20));
        }

    }

    /**
     * Builds the single weather row, fixed at id 1, stamped with the local time of parsing; a null
     * bean gives null.
     */
    public static Weather parseWeather(WeatherBean value) {
        LogUtil.d(TAG, "parseWeather() called with: value = [" + value + "]");
        if (value == null) {
            return null;
        }

        int week = value.getWeek();
        String city = value.getCity();
        String date = value.getDate();
        String moon = value.getMoon();
        String time = value.getTime();
        String temp = value.getTemp();
        String humi = value.getHumi();
        String info = value.getInfo();
        String direct = value.getDirect();
        String power = value.getPower();
        String today = value.getToday();
        String one = value.getOne();
        String two = value.getTwo();

        String three = value.getThree();
        String one_info = value.getOneInfo();
        String two_info = value.getTwoInfo();
        String three_info = value.getThreeInfo();

        Weather weather = new Weather(1L,
                city, date, moon, time, week, temp, humi, info,
                direct, power, today, one, one_info, two, two_info,
                three, three_info, System.currentTimeMillis());

        return weather;
    }

    /**
     * The zodiac is read before parseWeather's null check, so the bean must be non-null; the row
     * is saved and then posted.
     */
    public static void handleWeather(WeatherBean value) {

        LogUtil.i(TAG, "handleWeather>>处理天气信息");

        MMKVHelper.getInstance().setShareZodiac(value.getZodiac());
        Weather weather = JsonTool.parseWeather(value);
        DbHandle.getInstance().saveWeather(weather);
        EventBus.getDefault().post(weather);
    }

    /**
     * Each restored flow record is handed to updateFlowData in list order.
     */
    public static void restoreData(List<DataFlow> datalist) {

        //处理还原数据
        for (int i = 0; i < datalist.size(); i++) {
            DataFlow data = datalist.get(i);
            DbHandle.getInstance().updateFlowData(data);
        }
    }

    /**
     * Deletes the log records whose ids are listed, comma-separated. A non-numeric id is skipped
     * by the empty catch, e.g. "3,x,5" deletes 3 and 5. UploadLog(3) is posted even when log_ids
     * is null.
     */
    public static void handleUploadSecLog(String log_ids) {
        if (log_ids != null) {
            //去除日志
            String[] ids = log_ids.split(",");
            String temp;
            int size = ids.length;
            for (int i = 0; i < size; i++) {
                temp = ids[i];
                if (!temp.contains(",")) {
                    try {
                        DbHandle.getInstance().delRecord(Long.valueOf(temp));
                    } catch (Exception e) {
                    }

                }
            }
        }
        EventBus.getDefault().post(new UploadLog(3));
    }

    /**
     * 恢复安保员记录
     */
    public static void restoreSecrity(Object restore_logs) {
        // Rebuilds one Record of type 3 per element of the JSON array in restore_logs, storing the
        // element's text as info. Any failure, such as text that is not a JSON array or a null
        // argument, ends the loop silently; records added before it stay.
        try {
            JSONArray sec = new JSONArray(restore_logs.toString());//首先转化为 jsonarray
            for (int i = 0; i < sec.length(); i++) {
                Record record = new Record();
                record.setType(3);
                record.setInfo(sec.get(i).toString());
                DbHandle.getInstance().addRecord(record);

            }
        } catch (Exception e) {
        }

    }


    public static void restoreFaceSecrity(Object restore_logs) {
        try {
            // restore_logs.toString() must yield JSON array text; one FaceOpenDoorRecord is
            // recorded per element, and a parse failure or null argument is swallowed with nothing
            // recorded.
            JSONArray jsonArray = new JSONArray(restore_logs.toString());//首先转化为 jsonarray
            for (int i = 0; i < jsonArray.length(); i++) {
                FaceOpenDoorRecord record = new FaceOpenDoorRecord();
                DbHandle.getInstance().recordFaceOpen(record);
            }
        } catch (Exception e) {
        }
    }

    public static void restoreFaceSimalaritySecrity(Object restore_logs) {
        try {
            // As in restoreFaceSecrity, one FaceRecord is recorded per element of the parsed
            // array, and any exception is swallowed.
            JSONArray jsonArray = new JSONArray(restore_logs.toString());//首先转化为 jsonarray
            for (int i = 0; i < jsonArray.length(); i++) {
                FaceRecord record = new FaceRecord();
                DbHandle.getInstance().recordFaceOpen(record);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 删除已上传的刷卡开门日志
     *
     * @param card_log_ids
     */
    public static void handleCardOpenDoorLog(String card_log_ids) {
        // Same id handling as handleUploadSecLog, for card open-door logs: non-numeric ids are
        // skipped, and UploadLog(1) is posted even when the list is null.
        if (card_log_ids != null) {
            //去除日志
            String[] ids = card_log_ids.split(",");
            String temp;
            int size = ids.length;
            for (int i = 0; i < size; i++) {
                temp = ids[i];
                if (!temp.contains(",")) {
                    try {
                        DbHandle.getInstance().delCardOpenDoorLog(Long.valueOf(temp));
                    } catch (Exception e) {
                    }
                }
            }
        }
        EventBus.getDefault().post(new UploadLog(1));
    }

    /**
     * 删除已上传的呼叫开门日志
     *
     * @param call_log_ids
     */
    public static void handleCallOpenDoorLog(String call_log_ids) {
        // Same id handling for call open-door logs; UploadLog(4) is posted even when the list is
        // null.
        if (call_log_ids != null) {
            //去除日志
            String[] ids = call_log_ids.split(",");
            String temp;
            int size = ids.length;
            for (int i = 0; i < size; i++) {
                temp = ids[i];
                if (!temp.contains(",")) {
                    try {
                        DbHandle.getInstance().delCallOpenDoorLog(Long.valueOf(temp));
                    } catch (Exception e) {
                    }
                }
            }
        }
        EventBus.getDefault().post(new UploadLog(4));
    }

    /**
     * Same id handling through delOneCallOpenDoorLog; UploadLog(7) is posted even when the list is
     * null.
     */
    public static void handleOneCallOpenDoorLog(String call_log_ids) {
        if (call_log_ids != null) {
            //去除日志
            String[] ids = call_log_ids.split(",");
            String temp;
            int size = ids.length;
            for (int i = 0; i < size; i++) {
                temp = ids[i];
                if (!temp.contains(",")) {
                    try {
                        DbHandle.getInstance().delOneCallOpenDoorLog(Long.valueOf(temp));
                    } catch (Exception e) {
                    }
                }
            }
        }
        EventBus.getDefault().post(new UploadLog(7));
    }

    /**
     * Same id handling for face open-door records; UploadLog(9) is posted even when the list is
     * null.
     */
    public static void handleFaceOpenDoorLog(String face_open_ids) {
        if (face_open_ids != null) {
            //去除日志
            String[] ids = face_open_ids.split(",");
            String temp;
            int size = ids.length;
            for (int i = 0; i < size; i++) {
                temp = ids[i];
                if (!temp.contains(",")) {
                    try {
                        DbHandle.getInstance().delRecordFaceOpen(Long.valueOf(temp));
                    } catch (Exception e) {
                    }
                }
            }
        }
        EventBus.getDefault().post(new UploadLog(9));
    }

    /**
     * Stores lift rows for the broadcast points in signal_points_all, a "#"-separated list of
     * groups "name@addr_through,addr_through". E.g. "5@L1_3,L2_4#6@L1_2" gives three rows, named
     * "aa05", "aa05" and "aa06". Groups without an "@" part and entries without an underscore are
     * skipped; empty text stores nothing.
     */
    public static void saveTKRoom(String signal_points_all) {
        if (!TextUtils.isEmpty(signal_points_all)) {
            LogUtil.i(TAG, "saveTKRoom>>梯控>>signal_points_all:" + signal_points_all);
            String[] broadcast = signal_points_all.split("#");
            ArrayList<LiftRoomInfo> liftList = new ArrayList<>();

            for (String single : broadcast) {
                if (!TextUtils.isEmpty(single)) {
                    LogUtil.i(TAG, "saveTKRoom>>梯控>>single:" + single);
                    String[] boradRoom = single.split("@");
                    if (2 <= boradRoom.length) {
                        //新增梯控房间的
                        LogUtil.i(TAG, "saveTKRoom>>梯控>>广告机:" + boradRoom[0] + " 广告机对应的电梯信号点：" + boradRoom[1]);
                        String[] lift_signal = boradRoom[1].split(",");
                        for (String liftAddrSignal : lift_signal) {
                            if (TextUtils.isEmpty(liftAddrSignal)) {
                                continue;
                            }
                            String liftSingalStr[] = liftAddrSignal.split("_");

                            if (liftSingalStr.length > 1) {
                                LiftRoomInfo liftRoomInfo = new LiftRoomInfo();
                                short estimate_day = 32767; //默认值
                                liftRoomInfo.setCount(estimate_day);
                                liftRoomInfo.setLift_addr(liftSingalStr[0]);
                                // parseInt has no guard, so a non-numeric through value throws out
                                // of saveTKRoom and nothing of this call is stored.
                                liftRoomInfo.setThrough(Integer.parseInt(liftSingalStr[1]));
                                liftRoomInfo.setL_pkg(0);
                                liftRoomInfo.setL_pkg_index(0);
                                liftRoomInfo.setSync(1);
                                liftRoomInfo.setUsetime("00000000000000000000");
                                liftRoomInfo.setRepair(170);
                                liftRoomInfo.setRoom_name("aa0" + boradRoom[0]);

                                liftList.add(liftRoomInfo);

                            }
                        }


                    }
                }
            }
            LiftRoomInfo[] liftRoomInfos = liftList.toArray(new LiftRoomInfo[liftList.size()]);
            DbHandle.getInstance().addliftRoomInfos(liftRoomInfos);
        }
    }

    /**
     * Deletes password open-door records in one call with the parsed ids. Unlike the other log
     * handlers, a non-numeric id throws NumberFormatException out of the method before any delete
     * and before UploadLog(8) is posted.
     */
    public static void handlePwdOpenDoorLog(String log_ids) {
        if (log_ids != null) {
            //去除日志
            String[] ids = log_ids.split(",");
            Long[] ret = new Long[ids.length];
            String temp;
            int len = ids.length;
            for (int i = 0; i < len; i++) {
                temp = ids[i];
                ret[i] = Long.valueOf(temp);
            }
            DbHandle.getInstance().delRecordPwdOpen(ret);
        }
        EventBus.getDefault().post(new UploadLog(8));
    }
}
