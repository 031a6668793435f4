/*
 * Acts as a process-wide singleton that registers itself with EventBus when first built, then
 * turns incoming events into work for the sync, face, lift, serial, SIP, advertising and record
 * modules, mostly by delegating to FlowProcess and other singletons. init() stores the context,
 * starts the device login, derives a daily reboot minute from the serial number and starts a
 * 10-second RxJava interval that reports the minute of day to TimeSwitch. Each TimeBrodcast event
 * drives onEventTimer, which advances shared tick counters and runs periodic jobs chosen by tick
 * number or tick modulo. A main-thread handler for the same event resets a watchdog counter, and
 * the background handler exits the process when that counter is not reset. Sync progress comes
 * back through delayHandler on the main looper, where it updates or closes a progress dialog and
 * finishes face setup.
 */
package lz.terminal.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.bean.ad.GetRtbAdInfo;
import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.SPTools;
import com.lz.base.devconfig.voice.VoiceManagerImpl;
import com.lz.base.message.GetBlueDataToMcu;
import com.lz.base.message.SetSmashSensitive;
import com.lz.base.record.HandleRecord;
import com.lz.base.record.RecordImpl;
import com.lz.base.utils.DateUtil;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.admodule.busines.AdBussiness;
import com.zallario.commonlib.constant.Constant;
import com.zallario.commonlib.http.bean.GetDevInfo;
import com.zallario.commonlib.http.bean.LoginData;
import com.zallario.commonlib.interfaceclass.IGetPicPath;
import com.zallario.commonlib.message.ActivityShowNotice;
import com.zallario.commonlib.message.CreateWeatherBmp;
import com.zallario.commonlib.message.DownData;
import com.zallario.commonlib.message.InitAction;
import com.zallario.commonlib.message.LiftSync;
import com.zallario.commonlib.message.LiftTask;
import com.zallario.commonlib.message.NetAvailable;
import com.zallario.commonlib.message.PreventSplitPic;
import com.zallario.commonlib.message.RebootBle;
import com.zallario.commonlib.message.SipRegister;
import com.zallario.commonlib.message.StartGetEqVer;
import com.zallario.commonlib.message.StartRTBAd;
import com.zallario.commonlib.message.SyncFlowNotice;
import com.zallario.commonlib.message.SyncLiftCard;
import com.zallario.commonlib.message.SyncLiftRoom;
import com.zallario.commonlib.message.TimeBrodcast;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.message.UploadRTBAd;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.zallario.commonlib.message.face_entity.StartTipsDialog;
import com.zallario.commonlib.message.face_entity.StopFaceDialog;
import com.zallario.commonlib.message.face_entity.StopTipsDialog;
import com.zallario.commonlib.utils.CalculateUtils;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.MemoryUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.FaceDownRecord;
import com.zallario.database.db.entity.TableVer;
import com.zallario.face.ClearCacheDate;
import com.zallario.face.bean.DownFeature;
import com.zallario.face.bean.DownFullFeature;
import com.zallario.face.business.FaceBussiness;
import com.zallario.face.yuemianface.FaceUtil;
import com.zallario.netmodule.NetManager;
import com.zallario.network.BusinessApi;
import com.zallario.network.UpLogFlow;
import com.zallario.network.business.ErrorLogManager;
import com.zallario.opendoormodule.gvs.event.AskTalkNotice;
import com.zallario.opendoormodule.sip.SipHandle;
import com.zallario.serialmodule.base.DataSync_485_Manager;
import com.zallario.serialmodule.bean.FromMCUDoorMagnet;
import com.zallario.serialmodule.bean.FromMCUPreventSmashCmd;
import com.zallario.serialmodule.bean.FromMCUPreventSplitCmd;
import com.zallario.serialmodule.bean.ToMCUReadMcuVersion;
import com.zallario.serialmodule.bean.ToMCUSwipCardType;
import com.zallario.serialmodule.bean.ToMcuLedSwitch;
import com.zallario.serialmodule.bluetooth.BluetoothHelper;
import com.zallario.serialmodule.business.SerialBusiness;
import com.zallario.serialmodule.enterInto.EnterIntoTask;
import com.zallario.serialmodule.goout.GoOutDeviceProtocolCtr;
import com.zallario.serialmodule.lift.LiftCode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import lz.terminal.LzApplication;
import lz.terminal.brodcast.TimeSwitch;
import lz.terminal.business.StateBussiness;
import lz.terminal.dialog.AskTalkPopWidow;
import lz.terminal.keycmd.KeyCmdManager;
import lz.terminal.ui.dialog.SyncDialog;
import lz.terminal.ui.dialog.TipsDialog;
import lz.terminal.utils.HandleReTry;
import lz.terminal.utils.NetWorkTraffic;
import lz.terminal.utils.PerformanceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主处理服务，接收各类事件并定时轮询
 */

public class MainHandleService {
    private static final String TAG = "MainHandleService";

    /**
     * Minute of the day at which CheckReboot reboots the device; -1 means unset. setReBoot keeps
     * it in 60..299, so the reboot falls between 01:00 and 04:59.
     */
    public static int rebootMin = -1;  //默认为-1
    /**
     * Spread value derived in setReBoot from the serial number, with GETEQVERSION as the range
     * passed to CalculateUtils.calDispersion.
     */
    public static int syncSecond = -1;
    public static final int GETEQVERSION = 1800; //对设备版本定时下载 30分钟
    /**
     * Minutes added to the hashed reboot offset in setReBoot, which moves the earliest possible
     * reboot to 01:00.
     */
    public static int beginTime = 60;   //默认60分钟
    /**
     * Counts timer ticks like checkBluetoothTimes; when the BT module flag is set, tick value 12
     * is the single moment at which GetBlueDataToMcu is posted.
     */
    public static int checkfacetimes;
    /**
     * Main tick counter, raised once per onEventTimer call; the first tick makes it 1. Almost
     * every periodic job below picks its tick with an equality or modulo test on this value.
     */
    private static int checkBluetoothTimes;  //定时器计数
    /**
     * Message codes for tastHanlder: READ_MCU_VERSION is sent from handleTask and UPLOAD_PIC from
     * getEqDataVersion.
     */
    private static final int READ_MCU_VERSION = 0x0001;
    private static final int UPLOAD_PIC = 0x0003;

    private TipsDialog tipsDialog;
    /**
     * Stays 0 until the first face-record check at tick 30; once it is 1, checks repeat only on
     * multiples of 60 ticks.
     */
    private long checkfacedownrecordcount = 0;
    /**
     * Wall-clock millis of the last tamper or smash alert that was acted on; starting at 0 lets
     * the first alert through.
     */
    private long lastPreventSplitTime = 0;
    private Context mContext;
    /**
     * Set by a GetRtbAdInfo event; forces RTBAdRequest to run on the next tick and to reload the
     * blocked hours.
     */
    private boolean isStartRTBInit;  //是否开始RTB初始化
    /**
     * Hours, as two-digit strings, during which RTB ads are stopped; null means not loaded yet, so
     * the next RTBAdRequest reads them from MMKV.
     */
    private Set<String> noRTBTimesSet;
    /*同步第一页的等待窗口*/
    private SyncDialog syncDialog = null;
    /**
     * Holds the interval subscription created in startTimer; being non-null is what stops a second
     * init from starting another interval.
     */
    private Disposable disposable;
    private AskTalkPopWidow mAskTalkPopWidow;
    boolean isvisable;
    /**
     * Last value reported by ActivityShowNotice; false means the settings screen is open.
     */
    private boolean isShowMainActivity = true;  //判断是否进入桌面 用来关闭key事件
    /**
     * When true, bluetoothTask stops and restarts BLE advertising every 6 ticks; a RebootBle event
     * can switch this off.
     */
    private boolean needRebootBleAd = true; //是否需要重新配置蓝牙广播


    /**
     * Becomes true once the adapter name matches the wanted BLE name and advertising succeeded;
     * after that bluetoothTask stops checking.
     */
    private boolean isBlueNameRight;//蓝牙名称是否正确

    @SuppressLint("HandlerLeak")
    private Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg2 carries the page number and arg1 the state passed to the dialog setters.
            int page = msg.arg2;
            int type = msg.arg1;
            if (msg.what > 0) {
                if (syncDialog == null) {
                    syncDialog = new SyncDialog(mContext, 5);
                    syncDialog.show();
                } else {
                    // The first positive message only creates and shows the dialog; its page and
                    // type are not applied. Later messages update the row chosen by what, the
                    // data type: 1 room, 2 resident, 3 card, 6 security.
                    if (msg.what == 1) {
                        syncDialog.setRoomDownState(page, type);
                    } else if (msg.what == 2) {
                        syncDialog.setResiDownState(page, type);
                    } else if (msg.what == 3) {
                        syncDialog.setCardDownState(page, type);
                    } else if (msg.what == 6) {
                        syncDialog.setSecDownState(page, type);
                    }
                }
            } else {
                // The version fetch follows only when a progress dialog was open, so ending a sync
                // that never showed one skips startGetEqVer(6).
                if (syncDialog != null) {
                    syncDialog.dismiss();
                    syncDialog = null;
                    FlowProcess.startGetEqVer(6);
                }
                // Only what -1 with arg1 2 does more than close the dialog: arg2 1 marks the end
                // of a full sync and arg2 2 an incremental one whose face records are in obj.
                if (msg.what == -1) {
                    if (msg.arg1 == 2) {
                        if (msg.arg2 == 1) {
                            LogUtil.i(TAG, "全量同步结束");
                            // Face work runs only when the face flag is 1; otherwise the
                            // face-resident sync flag is cleared below.
                            if (MMKVHelper.getInstance().getIs_face() == 1) {
                                // Sleeps the main thread for 500 ms before checking the license
                                // file.
                                SystemClock.sleep(500);
                                String licenseFilePath = Constant.LicensePath;
                                File licenseFile = new File(licenseFilePath);
                                // With no license file, the device content is written out,
                                // uploaded, and a license is requested after another 500 ms. Face
                                // tracking is set up only in the branch where the license file
                                // exists.
                                if (!licenseFile.exists()) {
                                    String writeString = FaceBussiness.getInstance().getDeviceContent();
                                    boolean result = FileUtils.writeFile(Constant.DeviceContentPath, writeString);

                                    if (result) {
                                        String ufile_path = UFileUtil.getInstance().bucketName(15);
                                        UFileUtil.getInstance().uploadLicenseContent(ufile_path, Constant.DeviceContentPath, Constant.LicenseKey);//上传license
                                        SystemClock.sleep(500);
                                        BusinessApi.getInstance().getRSFaceLicenseInfo(0);//获取license
                                    } else {
                                        LogUtil.i(TAG, "写入文件失败");
                                    }
                                } else {
                                    //初始化人脸识别
                                    EventBus.getDefault().post(new StopFaceDialog(9));
                                    // Order matters here: the face dialog is closed, merge state
                                    // is reset and the person-id map is cleared before tracking
                                    // starts, and only then is getResult checked.
                                    SystemClock.sleep(500);
                                    MMKVHelper.getInstance().set_ResetMergState(false);
                                    FaceBussiness.getInstance().clearPersonidMap();
                                    FaceBussiness.getInstance().startTrack();

                                    // A result of 0 counts as a successful face start. The full
                                    // face_rs household list is then turned into download records,
                                    // unless a license exception is flagged, in which case the
                                    // flag is cleared and StartDialog(false) is posted.
                                    if (FaceBussiness.getInstance().getResult() == 0) {
                                        if (!DevConfig.getInstance().isLicenseException()) {
                                            List list = DbHandle.getInstance().getHouseHolderByface_rs();
                                            LogUtil.i(TAG, "人脸face_rs总数:" + list.size());
                                            List<FaceDownRecord> result = FaceUtil.getInstance().handleFaceRs(list);
                                            EventBus.getDefault().post(new DownFullFeature(result, true));
                                        } else {
                                            DevConfig.getInstance().setLicenseException(false);
                                            EventBus.getDefault().post(new StartDialog(false));
                                        }
                                    } else {
                                        DevConfig.getInstance().setLicenseException(false);
                                        EventBus.getDefault().post(new StartDialog(false));
                                        LogUtil.i(TAG, "人脸初始化失败");
                                        EventBus.getDefault().post(new StartTipsDialog("人脸功能修复中..."));
                                    }
                                }
                            } else {
                                DevConfig.getInstance().setFace_Resident_Sync(false);
                            }
                        } else if (msg.arg2 == 2) {
                            // Incremental end: obj must hold the list of synced face records; it
                            // is cast to a raw List and turned into download records posted with
                            // false.
                            if (MMKVHelper.getInstance().getIs_face() == 1) {
                                LogUtil.i(TAG, "人脸识别>>发出通知下载人脸信息数据");
                                FaceBussiness.getInstance().clearPersonidMap();
                                List<FaceDownRecord> downRecordList = FaceUtil.getInstance().handlesyncFaceRs((List) msg.obj);
                                EventBus.getDefault().post(new DownFeature(downRecordList, false));
                            }
                        }
                    } else {
                        int sycType = msg.arg1;
                    }
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler tastHanlder = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case READ_MCU_VERSION:
                    LogUtil.i(TAG, "tastHanlder>>发送读取mcu版本");
                    EventBus.getDefault().post(new ToMCUReadMcuVersion());
                    break;
                case UPLOAD_PIC:
                    HandleReTry.reTryUploadPic();
                    break;
            }

        }
    };

    /**
     * Holder idiom: the JVM builds MAIN_HANDLE_SERVICE once, on the first getInstance call, with
     * no explicit locking.
     */
    private static final class MHSHolder {
        public static final MainHandleService MAIN_HANDLE_SERVICE = new MainHandleService();
    }

    /**
     * 开门记录处理
     **/
    private HandleRecord handleRecord;

    /**
     * Registers with EventBus before init has set mContext, so handlers that use the context
     * depend on init having run first.
     */
    public MainHandleService() {
        EventBus.getDefault().register(this);
        handleRecord = new HandleRecord();
    }

    /**
     * Formats rebootMin as HH:MM:SS, or returns the "not set" text while it is -1; for example 260
     * gives "04:20:00".
     */
    public static String getRebootMin() {
        if (rebootMin != -1) {
            return formatLongToTimeStr(rebootMin);
        } else{
            return "未设置定时重启";
        }

    }

    /*****************************************************************
     * 将分钟转换成时分秒
     *****************************************************************/
    private static String formatLongToTimeStr(int minute) {

        String time = "00:00:00";

        int hour = 0;
        int min = minute;
        int second = 00;
        if (min >= 60) {
            hour = min / 60;
            min = min % 60;
        }
        time = getTwoLength(hour) + ":" + getTwoLength(min) + ":" + getTwoLength(second);
        return time;
    }

    /**
     * Pads 0..9 with a leading zero and returns larger values unchanged, so 4 gives "04" and 59
     * gives "59".
     */
    private static String getTwoLength(final int data) {
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }

    public static MainHandleService getInstance() {
        return MHSHolder.MAIN_HANDLE_SERVICE;
    }

    /**
     * Must be called once with a context before any tick or dialog event is handled. The order is:
     * keep the context, start login, fix the reboot minute, then start the interval.
     */
    public void init(Context ctx) {
        LogUtil.i(TAG, "init>>初始化");
        this.mContext = ctx;
        getAddr();
        setReBoot();
        startTimer();//开机开启定时器
    }

    // 开启定时器
    private void startTimer() {
        if (disposable == null) {
            // The first emission comes after 10 seconds and later ones every 10 seconds, on
            // RxJava's computation scheduler.
            disposable = Observable
                    .interval(10, 10, TimeUnit.SECONDS, Schedulers.computation())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Uses local time; 14:05:30 passes minute of day 845 (14*60+5) and
                            // second 30 to TimeSwitch.
                            Date date0 = new Date();
                            int hour = date0.getHours();
                            int min = date0.getMinutes();
                            int sec = date0.getSeconds();
                            TimeSwitch.timeFlow(mContext, hour * 60 + min, sec);//广播时间定时计时
                        }
                    });
        }

    }


    /**
     * 启动设备登录
     */
    private void getAddr() {
        LogUtil.d(TAG, "启动后开始设备登陆");
        // The login result comes back as a LoginData event, which
        // onEventBackgroundThread(LoginData) passes to FlowProcess.Login.
        StateBussiness.getInstance().login();
    }

    private void setReBoot() {
        //根据序列号MD5散列出重启时间
        int reboot = FileUtils.getMd5Result(DevConfig.serialNum).hashCode() % 240;
        rebootMin = reboot < 0 ? reboot + 240 : reboot;
        rebootMin = rebootMin + beginTime;
        // Publishes the formatted reboot time on DevConfig.
        DevConfig.rebootMin = getRebootMin();
        syncSecond = CalculateUtils.calDispersion(GETEQVERSION, DevConfig.serialNum);
    }

    /**
     * 判断是否进入TmActivity
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ActivityShowNotice event) {
        isShowMainActivity = event.isInMainActivity();
        LogUtil.i(TAG, "是否进入设置界面isShowMainActivity：" + !isShowMainActivity);
        setKeyListenner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBackgroundThread(StartTipsDialog event) {
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(mContext, event.getMsg());
            tipsDialog.show();
        }
        LogUtil.i(TAG, "StartTipsDialog启动提示框");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBackgroundThread(StopTipsDialog event) {
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
        tipsDialog = null;
        LogUtil.i(TAG, "StopTipsDialog关闭提示框");
    }

    /**
     * VoIp摄像开始 弹出悬浮窗
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBackgroundThread(AskTalkNotice event) {
        if (mAskTalkPopWidow == null) {
            mAskTalkPopWidow = new AskTalkPopWidow(mContext);
        }
        if (mAskTalkPopWidow != null) {
            if (event.isOpenCamera()) {
                mAskTalkPopWidow.show();
                LogUtil.e(TAG, "打开监视提示语");
            } else {
                mAskTalkPopWidow.dismiss();
                mAskTalkPopWidow = null;
                LogUtil.e(TAG, "关闭监视提示语");
            }
        } else {
            LogUtil.e(TAG, "pop == null");
        }
    }

    /**
     * Unregisters from EventBus first so no more events arrive, then shuts down SIP and the
     * network manager.
     */
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy>>服务销毁");
        EventBus.getDefault().unregister(this);
        SipHandle.getInstance().destroy();
        NetManager.getInstance().onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(FromMCUDoorMagnet event) {
        LogUtil.v(TAG, "收到mcu上传的门磁信息");
        if (event.getDoorState()) {
            LogUtil.i(TAG, "门开了");
        } else {
            LogUtil.i(TAG, "门关闭了");
        }
    }

    //网络是否连通是否需要上传网络信息
    private boolean isUploadNetInfoTime;

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBACKGROUND(NetAvailable event) {
        isUploadNetInfoTime = event.isNetAvailable();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(FromMCUPreventSplitCmd event) {
        LogUtil.d(TAG, "防拆信息");
        // Tamper and smash alerts both go through the same throttled sendToServer.
        sendToServer();
    }

    /**
     * Acts only outside the settings screen and at least 20 s after the last accepted alert.
     * Example: alerts at 0 s, 15 s and 25 s lead to actions at 0 s and 25 s. Rejected alerts do
     * not move the window. The photo path comes back through a PreventSplitPic event.
     */
    public void sendToServer() {
        long currentTimer = System.currentTimeMillis();
        long time = currentTimer - lastPreventSplitTime;
        if (!LzApplication.isIntoSettingActivity && time >= 20 * 1000) {
            lastPreventSplitTime = currentTimer;
            EventBus.getDefault().post(new ToastMsg("!!!!!"));
            StateBussiness.getInstance().takePicFromFace(new IGetPicPath() {
                @Override
                public void picPath(String path) {
                    EventBus.getDefault().post(new PreventSplitPic(path));
                }
            });
        } else {
            LogUtil.v(TAG, "处于设置界面或时间没到");
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(FromMCUPreventSmashCmd event) {
        LogUtil.i(TAG, "收到防砸信息");
        sendToServer();
    }

    /**
     * 防拆异常图片上传
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventAsync(PreventSplitPic event) {
        // Upload name is the serial number, a dash, then the formatted current time.
        String url = DevConfig.serialNum + "-" + LzUtil.getSimpleDateFormat();
        UFileUtil.getInstance().uploadRecord(url, event.getLocalPicPath(), 0, UFileUtil.EQREMOVE, null);
    }

    /**
     * 登陆成功发送配置请求配置
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(LoginData event) {

        FlowProcess.Login(mContext, event);
    }

    /**
     * 设备配置后的操作
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final GetDevInfo event) {
        LogUtil.i(TAG, "是否要继续获取设备配置：" + event.isReGet());
        if (event.isReGet()) {
            if (!DevConfig.getInstance().getNetStatus().isAvailable() || !DevConfig.getInstance().isLogin()) {
                return;
            }
            //隔60秒后重请求
            Observable.timer(60, TimeUnit.SECONDS)
                    .observeOn(Schedulers.trampoline())
                    .subscribeOn(Schedulers.trampoline())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            BusinessApi.getInstance().syncConfigP2EAll(DevConfig.serialNum, new GetDevInfo(event.getGetCount(), true), DevConfig.mContext);
                        }
                    });
        } else {
            DbHandle.getInstance().delBackUpTables(DbHandle.getInstance().getSyncTable());//删除备份表格
            //120秒后上传设备配置
            RxJavaUtil.RxTrampolineTimer(120, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    uploadConfig();
                }
            });

            boolean isCheck = StartCheckSql.getInstance().checkFirstInstall();// 开机时候检测数据库是否第一次安装完成。
            LogUtil.i(TAG, "检测该数据库是否已经被初始化过：" + isCheck);
            // A freshly installed database gets a full sync of every table; otherwise only tables
            // left unfinished by a restart or crash resume, from the page after the saved one.
            if (isCheck) {
               /* 数据库刚被安装，进行全量同步数据*/
                FlowProcess.syncAll();
                FlowProcess.startGetEqVer(-1);
            } else {
                // 非首次安装，检测部分表是否因为重启 或者死机未同步数据
                checkSyncEnd();
                FlowProcess.startGetEqVer(1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(InitAction event) {
        SerialBusiness.getInstance().writeDataToMcu(new ToMcuLedSwitch((byte) 0x02));//关闭补光灯
        FaceBussiness.getInstance().stoptrack();
        EventBus.getDefault().post(new StopFaceDialog(5));
        EventBus.getDefault().post(new StopTipsDialog());
        ClearCacheDate.getInstance().clear_recordAppuseridMap();
        AdBussiness.getInstance().stopAd(); //停止广告播放
        if (DevConfig.getInstance().isSupportLiftFun()) {  //如果是梯控
            DataSync_485_Manager.getInstance().reset();
        }
    }

    /**
     * 检查部分表是否因为重启 或者死机未同步数据
     */
    private void checkSyncEnd() {
        boolean isNeedRoom = SPTools.getinstance().isNeedSyncAll(mContext, "sync_room");
        boolean isNeedCard = SPTools.getinstance().isNeedSyncAll(mContext, "sync_card");
        boolean isNeedHolder = SPTools.getinstance().isNeedSyncAll(mContext, "sync_holder");
        boolean isNeedSecurity = SPTools.getinstance().isNeedSyncAll(mContext, "sync_secr");
        if (isNeedRoom) {
            int page = SPTools.getinstance().getSyncProgress(mContext, "sync_room");
            page = page < 0 ? 0 : page;
            LogUtil.i(TAG, "检查到未完成的房间同步，进行到第" + page + "页");
            BusinessApi.getInstance().syncRoomP2EAll(DevConfig.serialNum, ++page, false, 0);
        }
        if (isNeedCard) {
            int page = SPTools.getinstance().getSyncProgress(mContext, "sync_card");
            page = page < 0 ? 0 : page;
            LogUtil.i(TAG, "检查到未完成的卡同步，进行到第" + page + "页");
            BusinessApi.getInstance().syncCardP2EAll(DevConfig.serialNum, ++page, false, 0);
        }
        if (isNeedHolder) {
            int page = SPTools.getinstance().getSyncProgress(mContext, "sync_holder");
            page = page < 0 ? 0 : page;
            LogUtil.i(TAG, "检查到未完成的住户同步，进行到第" + page + "页");
            BusinessApi.getInstance().syncResidenP2EAll(DevConfig.serialNum, ++page, false, 0);
        }
        if (isNeedSecurity) {
            int page = SPTools.getinstance().getSyncProgress(mContext, "sync_secr");
            page = page < 0 ? 0 : page;
            LogUtil.i(TAG, "检查到未完成的保安同步，进行到第" + page + "页");
            BusinessApi.getInstance().syncSecurityerP2EAll(DevConfig.serialNum, ++page, false, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventBackgroundThread(DownData event) {
        LogUtil.i(TAG, "根据下载反馈的消息进行处理");
        /*处理下载对象*/
        FlowProcess.handlDownData(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventBackgroundThread(SipRegister sipRegister) {
        LogUtil.i(TAG, "sip异常注册机制进行处理");
        /*处理sip异常注册机制重新*/
        FlowProcess.sipRegister();
    }

    /**
     * 梯控同步请求
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBackgroundThread(LiftSync event) {
        LogUtil.i(TAG, "LiftSync>>接收到梯控同步请求");
        // Queues the lift task pair; the 485 manager decides when it is sent.
        DataSync_485_Manager.getInstance().addLiftTask(event);
    }

    /**
     * 设置界面的梯控卡、房间数据同步：与推送30009、30010相同
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SyncLiftCard event) {
        // Posts a LiftSync that lands in the LiftSync handler above. Its two tasks ask for the
        // card count first and then reset all cards, both at the configured lift address.
        String tk_addr = DbHandle.getInstance().getConfig().getTk_addr();
        EventBus.getDefault().post(new LiftSync(true, new LiftTask(tk_addr, LiftCode.LIFT_QUERY_CARD_AMOUNT), new LiftTask(tk_addr, LiftCode.LIFT_CARD_INFO_RESET_ALL)));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SyncLiftRoom event) {
        // Same as the card sync, but the second task downloads all floor data instead of resetting
        // cards.
        String tk_addr = DbHandle.getInstance().getConfig().getTk_addr();
        EventBus.getDefault().post(new LiftSync(true, new LiftTask(tk_addr, LiftCode.LIFT_QUERY_CARD_AMOUNT), new LiftTask(tk_addr, LiftCode.LIFT_FLOOR_INFO_DOWN_ALL)));
    }

    /**
     * 处理同步下载通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SyncFlowNotice event) {
        LogUtil.i(TAG, "onEventBackgroundThread>>收到下载通知");
        // Passing delayHandler lets FlowProcess report page progress and the end of sync back to
        // the main thread.
        FlowProcess.handleSyncData(event, mContext, delayHandler);  //处理同步
    }

    /**
     * 处理表版本信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventBackgroundThread(TableVer event) {
        LogUtil.i(TAG, "onEventBackgroundThread>>TableVer");
        FlowProcess.handleVersion(event);  //处理同步
    }

    /**
     * 接收到进门一体款任务 并且发送到mcu进行串口转发任务 485
     *
     * @param task
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBackgroundThread(EnterIntoTask task) {
        LogUtil.i(TAG, "onEventBackgroundThread>>接收到进门一体款任务：" + task.toString());
        DataSync_485_Manager.getInstance().addEnterIntoTask(task);
    }

    /**
     * 接收开门记录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RecordImpl event) {
        // Records are queued here and processed on each tick by checkRecordList.
        handleRecord.AddRecord(event);
    }

    /**
     * 接收RTB广告信息，重新初始化RTB请求
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GetRtbAdInfo event){
        isStartRTBInit = true;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(StartGetEqVer event) {
        FlowProcess.startGetEqVer(10);
    }

    /**
     * Watchdog count: onEventTimer raises it on a background thread, and the main-thread
     * TimeBrodcast handler sets it back to 0.
     */
    private int mainThreadCount;

    /**
     * 主线程定时器
     *
     * @param brodcast
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimeBrodcast brodcast) {
        mainThreadCount = 0;
    }

    /**
     * 是否需要重新配置蓝牙广播
     *
     * @param rebootBle
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRebootBlle(RebootBle rebootBle) {
        this.needRebootBleAd = rebootBle.isReboot();
    }

    /**
     * 在子线程里面做轮训操作
     *
     * @param brodcast
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventTimer(TimeBrodcast brodcast) {
        if (mainThreadCount >= 6) {
            LzUtil.SystemExit();
        }
        checkBluetoothTimes++;
        checkfacetimes++;
        mainThreadCount++;
        TimerCycleCheck.getInstance().HandlerTimer();
        TimerCycleCheck.getInstance().handleRadar();
        printCpuLog();
        startAdPlay(); //启动广告播放
        // First check at tick 30 while the check count is 0; after that the first test fails and
        // only multiples of 60 qualify. Ticks 30, 60, 120 run it; 90 does not.
        if (checkBluetoothTimes % (6 * 5) == 0 && checkfacedownrecordcount == 0) { //检测人脸分页数据
            checkfacedownrecordcount++;
            queryFaceDownRecord();
        } else if (checkBluetoothTimes % (6 * 10) == 0 && checkfacedownrecordcount >= 1) {
            queryFaceDownRecord();
        }

        getEqDataVersion();
        handleRecord.checkRecordList();
        uploadOpenLog(); //上传日志
        ConfigManager.getInstance().cycleCheckConfig();
        NetManager.getInstance().DoCheck();
        handleTask();//处理UI交互任务 如返回读取Mcu版本

        // Without the BT module flag the built-in BLE is managed here; with it, the MCU is asked
        // once, at tick 12 of checkfacetimes, for ID-card data.
        if(!MMKVHelper.getInstance().getBT_Module()){
            bluetoothTask();
        }else {
            if(checkfacetimes==6*2){
                EventBus.getDefault().post(new GetBlueDataToMcu());//发送mcu获取身份证数据
            }
        }

        // checkMemory is reached every 6 ticks but cleans only when the wall-clock minute also
        // passes its own test.
        if (checkBluetoothTimes % 6 == 0) { //每隔一分钟做一次系统内存回收
            checkMemory();
        }
        CheckReboot();//检测系统是否准备重启
        KeyCmdManager.getInstance().getPresentInputType();
        uploadNetInfo();
       ErrorLogManager.getInstance().uploadErrorLogList();
        uploadRTBAd();
        RTBAdRequest();//处理RTB广告请求

        updateVoice();
        setTimer(); //通知守护进程定时
        setKeyListenner();
        updateWeather();
        handleCardType();

    }

    /**
     * 上传日志
     */
    private void uploadOpenLog() {
        if (checkBluetoothTimes > 10) {
            switch (checkBluetoothTimes % 10) {
                case 1:
                    UpLogFlow.UpFlow(new UploadLog(1));
                    break;
                case 3:
                    UpLogFlow.UpFlow(new UploadLog(3));
                    break;
                case 4:
                    UpLogFlow.UpFlow(new UploadLog(3));
                    break;
                case 7:
                    UpLogFlow.UpFlow(new UploadLog(7));
                    break;
                case 8:
                    UpLogFlow.UpFlow(new UploadLog(8));
                    break;
                case 9:
                    UpLogFlow.UpFlow(new UploadLog(9));
                    break;
            }
        }
    }

    /**
     * 处理发送刷卡分隔符的任务
     */
    private void handleCardType() {
        // Every 30 ticks the stored swipe-card type is sent again if it is non-zero; only its low
        // byte goes out, so 0x1A2 sends 0xA2.
        if (checkBluetoothTimes % 30 == 0) {
            int cardType = MMKVHelper.getInstance().getShareGoOutSwipCardType();
            if (cardType != 0) {
                EventBus.getDefault().post(new ToMCUSwipCardType((byte)(cardType&0xff)));
            }
        }
    }

    /**
     * Number of counted samples since the last reset; 0 means the next sample only sets the
     * baseline.
     */
    int count = 0; // 流量统计计数

    /**
     * 流量统计
     */
    public void getNetWorkFlow() {
        Calendar c = Calendar.getInstance();
        int todayYear = Calendar.getInstance().get(Calendar.YEAR);
        int mouth = c.get(Calendar.MONTH);
        int todayDay = c.get(Calendar.DAY_OF_MONTH);//获取日
        int type = NetManager.getInstance().getNNetType().getValueAdapterServer();
        // Network types 0 and 3 are not counted, and they restart the baseline below.
        if (type != 0 && type != 3) {
            long newfreame = NetWorkTraffic.getInstance().getTotalBytesManual(DevConfig.getInstance().systemuid);
            if (count == 0) {
                // The saved baseline is logged and cleared once, on the first counted sample after
                // a start or a network change.
                LogUtil.i(TAG, "测试每次重启或网络切换  流量大小:" + MMKVHelper.getInstance().getOld_FlowCount());
                MMKVHelper.getInstance().setOld_FlowCount(0);
            }
            // The first call stores the current byte total as a baseline. Later calls add the
            // growth since that baseline to the daily total and move the baseline forward. For
            // example, baseline 5000 and a reading of 7000 add 2000.
            if (count == 0) {  //记录原有流量  //然后每次取的时候都要加上差值
                MMKVHelper.getInstance().setOld_FlowCount(newfreame);
            } else {  //当次流量减去历史流量是本次增加流量
                long addFlow = newfreame - MMKVHelper.getInstance().getOld_FlowCount();
                long all = MMKVHelper.getInstance().getDateFlowCount() + addFlow;  //累加
                MMKVHelper.getInstance().setDateFlowCount(all);
                MMKVHelper.getInstance().setOld_FlowCount(newfreame);
            }
            count += 1;
        } else {
            count = 0;
        }

        //判断日期
        if (todayYear > 2000 && todayDay != MMKVHelper.getInstance().getDate()) {
            LogUtil.i(TAG, todayDay + "日期切换");
            MMKVHelper.getInstance().setDate(todayDay);
            MMKVHelper.getInstance().setDateFlowCount(0);
        }
        // Over 1 GiB (1024^3 bytes) of daily traffic is only logged.
        if ((MMKVHelper.getInstance().getDateFlowCount()) > 1024 * 1024 * 1024) {
            LogUtil.i(TAG, "流量超过预定阈值");
        }

    }



    /**
     * 更新天气广播
     */
    private void updateWeather() {
        // Runs after tick 100 and then only on multiples of 360 ticks. Without a device config it
        // returns and no weather image is requested.
        if (checkBluetoothTimes > 100) {
            if (checkBluetoothTimes % 360 == 0) {// 隔6小时  60X6=360
                DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
                if (devSetInfo == null) {
                    return;//未激活
                }
                EventBus.getDefault().post(new CreateWeatherBmp(devSetInfo.getCity()));
            }
        }
    }

    /**
     * 通知守护进程定时
     * 发送定时广播
     */
    private void setTimer() {
        // Runs only at tick 4. It broadcasts a timer value of 30, or 5 when init_type is 2, under
        // the "timer" extra.
        if (checkBluetoothTimes != 4) {
            return;
        }
        LogUtil.d(TAG, "setTimer>>发送守护进程定时广播");
        int timer = 30;
        if (DevConfig.init_type == 2) {
            timer = 5;
        }
        Intent intent = new Intent();
        intent.putExtra("timer", timer);
        intent.setAction("com.lz.timer");
        mContext.sendBroadcast(intent);
    }



    /**
     * 防止音量混乱处理
     */
    private void updateVoice() {
        // Lets the voice manager check volume every 8 ticks.
        if (checkBluetoothTimes % 8 == 0) {
            VoiceManagerImpl.getInstance().DoCheck();
        }
    }

    /**
     * Runs when a GetRtbAdInfo flag is pending or every 18 ticks, and only for device types 1, 6
     * and 14. A pending flag also drops the cached hours so they are read again. Empty stored
     * hours post StartRTBAd(true) and leave the set null, so it is read again next time.
     */
    private void RTBAdRequest() {
        int devType = DevConfig.getInstance().getDevType();
        if ((isStartRTBInit || (checkBluetoothTimes % 18) == 0) && (devType == 1 || devType == 6 || devType == 14)) {
            if (isStartRTBInit) {
                isStartRTBInit = false;
                noRTBTimesSet = null;
            }
            if(noRTBTimesSet==null){
                String timesStr = MMKVHelper.getInstance().getShareRTBNoTime();
                if (!TextUtils.isEmpty(timesStr)) {
                    noRTBTimesSet = new HashSet<>(Arrays.asList(timesStr.split(",")));
                } else {
                    LogUtil.e(TAG, "RTBAdRequest>>没有数据暂停请求时段");
                    EventBus.getDefault().post(new StartRTBAd(true));
                }
            }
            if (noRTBTimesSet != null && noRTBTimesSet.size() > 0) {
                // Hours are compared as two-digit strings, so stored entries must be padded. With
                // "00,01,02" stored, 01:xx posts StartRTBAd(false) and 13:xx posts
                // StartRTBAd(true).
                int requestHour = DateUtil.getHour(new Date());
                String currentTime = String.valueOf(requestHour);
                if (currentTime.length() == 1) {
                    currentTime = "0".concat(currentTime);
                }
                LogUtil.d(TAG, "RTBAdRequest>>currentTime:" + currentTime);
                if (noRTBTimesSet.contains(currentTime)) {
                    EventBus.getDefault().post(new StartRTBAd(false));
                } else {
                    EventBus.getDefault().post(new StartRTBAd(true));
                }
            }
        }
    }

    private void uploadRTBAd() {
        int devType = DevConfig.getInstance().getDevType();
        // Same device types as RTBAdRequest; runs on multiples of 18 ticks after tick 6, so first
        // at tick 18.
        if ((checkBluetoothTimes > 6 && checkBluetoothTimes % 18 == 0) && (devType == 1 || devType == 6 || devType == 14)) {
            EventBus.getDefault().post(new UploadRTBAd());
        }
    }


    /**
     * 对版本的弹窗更新
     * 如果复位过后过个一分钟才调用string字符对比，这是因为需要时间去获取版本信息
     */
    private void getEqDataVersion() {
        // Every 60 ticks a version fetch is started, and a picture-upload retry is queued on
        // tastHanlder 3 s later.
        if (checkBluetoothTimes % (6 * 10) == 0) {
            LogUtil.i(TAG, "getEqDataVersion>>对比版本信息"+"checkBluetoothTimes:"+checkBluetoothTimes);
            FlowProcess.startGetEqVer(4);
            tastHanlder.sendEmptyMessageDelayed(UPLOAD_PIC, 3000);
        }
    }

    /**
     * 查询人脸分页数据
     */
    private void queryFaceDownRecord() {
        // Looks for face download records not marked finished ("0"). If none exist, the table is
        // cleared.
        List<FaceDownRecord> tempDownRecordList = DbHandle.getInstance().getFaceDownRecordByisfinish("0");
        if (tempDownRecordList != null && tempDownRecordList.size() > 0) {
            boolean is_full = FaceUtil.getInstance().getfull_sync();
            boolean is_incr = FaceUtil.getInstance().getincr_sync();
            // 记录本地才20000上限，继续下载下来也会存在问题
            int recordSize = FaceBussiness.getInstance().getAlbumSize();
            // At 20000 or more stored faces, all pending download records are deleted and nothing
            // more is fetched.
            if (recordSize >= 20000) {
                LogUtil.i(TAG, "人脸容量超标");
                DbHandle.getInstance().deleteAllFaceDownRecord();
                return;
            }
            LogUtil.i(TAG, "queryFaceDownRecord>>有人脸数据中断，还未下载完整full_sync=" + is_full + " incr_sync=" + is_incr);
            // Resumes the unfinished download only when neither a full nor an incremental face
            // sync is running, so a running sync is not doubled.
            if (!is_full && !is_incr) {
                EventBus.getDefault().post(new DownFeature(tempDownRecordList, true));
            }
        } else {
            LogUtil.i(TAG, "queryFaceDownRecord>>无人脸数据中断，清空FaceDownRecord表数据");
            DbHandle.getInstance().deleteAllFaceDownRecord();
        }
    }

    private boolean isSipRegister;

    /**
     * 启动广告
     */
    private void startAdPlay() {
        // Only at tick 2: the first ad is started, and 18-size screens also get their orientation
        // reset.
        if (checkBluetoothTimes == 2) { //启动后播放第一张广告
            LogUtil.d(TAG, "startAdPlay>>启动广告");
            EventBus.getDefault().post(new AdPlayNotice(0, false, null, 0, false));
            if (DevConfig.DEV_SIZE == 18) {
                LzUtil.resetScreenOrientation();
            }
        }

    }

    private void handleTask() {
        // Only at tick 2: the MCU version read is queued 1 s later and the stored smash
        // sensitivity is sent.
        if (checkBluetoothTimes == 2) {
            LogUtil.i(TAG, "handleTask>>1秒后读取mcu版本");
            tastHanlder.sendEmptyMessageDelayed(READ_MCU_VERSION, 1000);  //mcu版本信息并且在界面中显示
            EventBus.getDefault().post(new SetSmashSensitive(MMKVHelper.getInstance().getSmash()));
        }
    }

    /**
     * 蓝牙定时器任务
     */
    private void bluetoothTask() {
        // Ticks 6 to 9 read the entry unit's Bluetooth MAC. Tick 6 always asks; ticks 7 to 9 ask
        // only while no MAC is stored.
        if (checkBluetoothTimes > 5 && checkBluetoothTimes < 10) {
            LogUtil.i(TAG, "getBluetoothParam>>读取一体款门禁蓝牙Mac" + ">>checkBluetoothTimes:" + checkBluetoothTimes);
            if(checkBluetoothTimes!=6){
                if(TextUtils.isEmpty(MMKVHelper.getInstance().getShareGoOutBluetoothMac())){
                    GoOutDeviceProtocolCtr.getInstance().getGoOutBluetoothMac();  //获取进门一体款蓝牙MAC地址
                }
            }else {
                GoOutDeviceProtocolCtr.getInstance().getGoOutBluetoothMac();  //获取进门一体款蓝牙MAC地址
            }
        }

        // BLE is first set up at tick 1, before the name check starts at tick 7.
        if (checkBluetoothTimes == 1) {
            LogUtil.i(TAG, "bluetoothTask>> init");
            BluetoothHelper.getInstance().init(DevConfig.mContext);  //ble初始化
        }

        //有时候蓝牙没有初始化成功 判断如果false重新初始化尝试
        if (checkBluetoothTimes > 6 && !isBlueNameRight) {
            if(BluetoothHelper.getInstance().isInit()){
                final BluetoothAdapter adapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                String curName = adapter.getName();
                String newName = BluetoothHelper.getInstance().getmBlueNewName();
                boolean isBdSucc = BluetoothHelper.getInstance().isBroadcastSucc();

                LogUtil.i(TAG, "bluetoothTask>>curName:", curName, " newName:", newName, " isBdSucc:" + isBdSucc);

                // The name counts as right only when the adapter name matches the wanted BLE name
                // and advertising reported success. Otherwise BLE is torn down and set up again
                // after 200 ms, and this repeats on every tick until it holds.
                if (newName.equals(curName) && isBdSucc) {
                    LogUtil.i(TAG, "bluetoothTask>>蓝牙名称正确");
                    isBlueNameRight = true;
                } else {
                    LogUtil.i(TAG, "bluetoothTask>>蓝牙名称错误");
                    BluetoothHelper.getInstance().onDestory();
                    SystemClock.sleep(200);
                    BluetoothHelper.getInstance().init(DevConfig.mContext);
                }
            }

        }

        // Advertising restarts at tick 3 and on each multiple of 6 ticks while needRebootBleAd is
        // true; the 1 s pause blocks this tick's thread. At tick 6 the MAC read and this restart
        // both run.
        if (checkBluetoothTimes == 3 || (checkBluetoothTimes % 6 == 0 && needRebootBleAd)) {
            //停止蓝牙广播
            LogUtil.i(TAG, "bluetoothTask>> 重新配置一次");
            BluetoothHelper.getInstance().stopAdvertinsing();
            SystemClock.sleep(1000);
            BluetoothHelper.getInstance().startAdvertinsing();
        }
    }

    /**
     * 判断系统是否在重启时间
     */
    private void CheckReboot() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int seconds = c.get(Calendar.SECOND);
        // Reboots when minute of day equals rebootMin during its first 11 seconds. With rebootMin
        // 260 that is 04:20:00 to 04:20:10. The unset value -1 never matches.
        int CurrTime = hour * 60 + minute;
        if (CurrTime - rebootMin == 0 && seconds < 11) {
            LzUtil.RebootEq();
        }
    }

    /**
     * 检查内存
     */
    private void checkMemory() {
        long time = System.currentTimeMillis();
        // Uses minutes since the epoch, so cleaning happens only in minutes divisible by 30, which
        // fall at :00 and :30 UTC.
        long timeSemm = time / (1000 * 60);
        boolean bl = timeSemm % 30 == 0;
        if (bl) { //每30分钟清理一次内存
            LogUtil.i(TAG, "checkMemory>>" + DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss") + "---清理内存-" + timeSemm);
            MemoryUtil.cleanMemory(mContext);
        }
    }

    /**
     * 上传设备配置并上报网络信息
     */
    private void uploadConfig() {
        // Runs 120 s after a device config arrives: the config is uploaded first, then the network
        // info.
        BusinessApi.getInstance().uploadEqConfig(0);
        pushRegLog();
    }

    /**
     * 上传网络信息
     */
    private void uploadNetInfo() {
        // Runs every 120 ticks, and only while the last NetAvailable event reported the network as
        // up.
        if (isUploadNetInfoTime) {
            if (checkBluetoothTimes % 120 == 0) {  //2小时
                pushRegLog();
            }
        }
    }

    /**
     * 上传网络信息
     */
    private void pushRegLog() {
        // Reports the SIM ICCID, current network type and signal strength through the registration
        // log.
        BusinessApi.getInstance().pushRegLog(1, 6002, 0, LzUtil.getICCID(mContext), NetManager.getInstance().getNNetType().getValueAdapterServer(), NetManager.getInstance().getNetStrength(), 0);
    }

    /**
     * 非阻塞打印日志
     */
    private void printCpuLog() {
        // Performance info is logged on each tick only while the log switch is 1.
        if (MMKVHelper.getInstance().getPrint_Log_Switch() == 1) {
            LogUtil.i(TAG, PerformanceUtil.getInstance().getAppAllInfo0(DevConfig.getInstance().getmContext()));
        }
    }

    /**
     * 按键监听（空实现）
     */
    private void setKeyListenner() {

    }
}
