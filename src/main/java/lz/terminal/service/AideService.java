/*
 * Acts as one shared instance that registers with the EventBus and the network manager, then turns
 * device events into actions. Download notices, program changes and software-update info become
 * lists of Material rows, which are queued through DownloadHelper. The main-looper handler
 * downHandle receives progress and completion messages back from that helper and drives the
 * progress dialog, ROM/MCU/APK installs, face-license setup and playback notices. Once ad
 * downloads finish, noticeServer reports each material category to the server. It also retries
 * failed uploads, merges face features, shows toasts, returns door-open results and forwards
 * network changes to the MCU over serial. init or mainInit must run before anything that needs
 * mContext.
 */
package lz.terminal.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.geek.thread.GeekThreadManager;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekThread;
import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.bean.ad.ProgramChangeNotice;
import com.lz.base.bean.ad.ProgramPreview;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.dialog.DownDialog;
import com.lz.base.message.UdpOpenDoorRst;
import com.lz.base.record.UploadRecord;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.NetType;
import com.zallario.commonlib.constant.Constant;
import com.zallario.commonlib.constant.DownUpdateNotice;
import com.zallario.commonlib.http.bean.ApkUpdateInfo;
import com.zallario.commonlib.http.bean.GetDevInfo;
import com.zallario.commonlib.http.bean.SoftUpdateInfo;
import com.zallario.commonlib.interfaceclass.NetTypeChangeListenner;
import com.zallario.commonlib.message.DelMaterial;
import com.zallario.commonlib.message.NetAvailable;
import com.zallario.commonlib.message.SetMcuRecycle;
import com.zallario.commonlib.message.SnapScreenAd;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.message.WelStateChange;
import com.zallario.commonlib.message.face_entity.Face_ToastMsg;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.zallario.commonlib.message.face_entity.StartTipsDialog;
import com.zallario.commonlib.utils.CalculateUtils;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.commonlib.utils.ToastUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CardInfo;
import com.zallario.database.db.entity.FaceDownRecord;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.PlayBill;
import com.zallario.database.db.entity.QrCode;
import com.zallario.database.db.entity.TableVer;
import com.zallario.download.okdownload.DownConf;
import com.zallario.download.okdownload.origin.DownNotice;
import com.zallario.download.okdownload.origin.DownloadHelper;
import com.zallario.face.InitRegFace;
import com.zallario.face.bean.DownFeature;
import com.zallario.face.bean.DownFullFeature;
import com.zallario.face.business.FaceBussiness;
import com.zallario.face.yuemianface.FaceUtil;
import com.zallario.netmodule.NetManager;
import com.zallario.network.BaseApi;
import com.zallario.network.BusinessApi;
import com.zallario.network.LogApi;
import com.zallario.network.ProgramApi;
import com.zallario.network.UpLogFlow;
import com.zallario.serialmodule.bean.ToMCUSetNetState;
import com.zallario.serialmodule.bean.ToMCUUpdate;
import com.zallario.serialmodule.business.SerialBusiness;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lz.terminal.process.MainProcessManager;
import lz.terminal.push.ScreenShot;
import lz.terminal.utils.ScreenShotRTBUtil;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本机控制服务类
 */

public class AideService implements NetTypeChangeListenner {
    private static final String TAG = "AideService";

    public static final String CACHE = "player";
    /**
     * Set by init or mainInit. Toasts, the progress dialog and the ICCID lookup in
     * updateDeviceConfig all read it, so one of those two must have run first.
     */
    private Context mContext;
    /**
     * Holds the MCU network code that NetTypeChange last wrote, from 0 to 6 after its mapping. It
     * starts at 1 and is static, so every instance shares it. A stored 0 makes the next
     * network-type change request a config resync.
     */
    private static byte lastNet = 1;

    /**
     * Created when the first in-progress message arrives. It is dismissed and set back to null on
     * each single-item completion, on the all-done message and at the end of noticeServer. The
     * next progress message then builds a fresh one.
     */
    private DownDialog downDialog;
    static final int TIME_PERIO_CHECKEQVER = 10;   //检查版本时间间隔

    static final String KERNEL_UP = "com.qiushi.ota.Upgrade"; //内核升级广播
    static final String APK_UP = "com.lz.install";//App升级广播
    /**
     * Stays -1 until init derives it with CalculateUtils.calDispersion from 3000 and the device
     * serial number.
     */
    public static int playLogUploadTime = -1;
    /**
     * Filled by a preview ProgramChangeNotice. It is handed to the AdPlayNotice either when
     * message 998 reports all ad downloads done, or at once when nothing needed downloading. It is
     * reset to null once consumed, so a later non-preview cycle sends no stale previews.
     */
    private ArrayList<ProgramPreview> programPreviews = null;
    /**
     * Play count that travels with programPreviews into the AdPlayNotice. It is set back to -1
     * whenever the previews are consumed.
     */
    private int playCounts = -1;

    public AideService() {
        EventBus.getDefault().register(this);
    }

    /**
     * Holder idiom: the nested class is first loaded when getInstance runs, and JVM class
     * initialisation creates exactly one instance lazily and without explicit locking.
     */
    private static final class ASHolder {
        public static final AideService AIDE_SERVICE = new AideService();
    }

    public static AideService getInstance() {
        return ASHolder.AIDE_SERVICE;
    }

    /**
     * Order matters here: the context is stored before transferFile uses it. Registering as the
     * network listener is what routes NetTypeChange and NetStateChange to this object. mainInit
     * skips both the listener and the upload-time calculation.
     */
    public void init(Context context) {
        mContext = context;
        transferFile();
        playLogUploadTime = CalculateUtils.calDispersion(3000, DevConfig.serialNum);
        NetManager.getInstance().setNetTypeChangeListenner(this);
    }

    /**
     * Only replaces the context. It does not register for network callbacks or compute
     * playLogUploadTime, so those stay as they were before.
     */
    public void mainInit(Context context) {
        mContext = context;
    }

    /**
     * Calls DownConf.getSaveDir with the context and discards the returned value. Only what that
     * call does internally has any effect.
     */
    private void transferFile() {
        DownConf.getSaveDir(mContext);//内
    }

    /**
     * Bound to the main looper, so dialog work and the posts below run on the UI thread whatever
     * thread the downloader uses. Every DownloadHelper.getInstance call in this class passes this
     * handler. The message codes are: 1 progress, 3 single item done with a Material in obj, 99
     * queue empty, 998 all ad downloads done, 997 all welcome downloads done.
     */
    private Handler downHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // arg1 is shown as a percentage string and arg2 is passed through as a second value.
            // For example, arg1=42 and arg2=3 call setCurr("42%", 3).
            if (1 == what) { //下载进行中
                int currMaterial = msg.arg1;
                int currPartContent = msg.arg2;
                // The dialog is created lazily here, so a progress message arriving after a
                // completion has dismissed the dialog opens a new one.
                if (downDialog == null) {
                    downProgressTips();
                }
                if (null != downDialog) {
                    downDialog.setCurr(currMaterial + "%", currPartContent);
                }
            } else if (3 == what) {//单个下载完成的推送
                // obj may be null, and a null Material only dismisses the dialog. The type codes
                // below match those used by DownUpdateNotice and getDownListByType.
                Material material = (Material) msg.obj;
                if (3 == msg.what) {
                    LogUtil.i("下载状态变更", "下载完成");
                }
                if (downDialog != null) {
                    downDialog.dismiss();
                    downDialog = null;
                }
                if (material != null) {
                    if (17 == material.getType()) {
                        LogUtil.i(TAG, "RTB播放触发");
                    } else if (4 == material.getType()) {
                        LogUtil.i(TAG, "rom升级触发");
                        // ROM branch. SetMcuRecycle is posted with time 15 and the ROM-update flag
                        // before the install starts. The install itself runs only if the file
                        // exists, and only an empty path produces the toast.
                        final String rompath = material.getPath();
                        if (!TextUtils.isEmpty(rompath)) {
                            SetMcuRecycle setMcuRecycle = new SetMcuRecycle();
                            setMcuRecycle.setTime(15);
                            setMcuRecycle.setUpdateROM(true);
                            EventBus.getDefault().post(setMcuRecycle);
                            File file1 = new File(rompath);
                            if (file1.exists()) {
                                // updateRom runs on the cached thread pool, which keeps the
                                // install work off the main looper that this handler runs on.
                                ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        LzUtil.updateRom(rompath);
                                    }
                                });
                            }
                        } else {
                            EventBus.getDefault().post(new ToastMsg("无法找到升级文件"));
                        }
                    } else if (3 == material.getType()) {
                        LogUtil.i("AideService服务中   mcu升级触发", "mcu升级触发");
                        // MCU updates are gated on the stored MCU version not being "-1", the same
                        // rule applied when the update row is first registered. With "-1" nothing
                        // happens and no toast is shown.
                        if (!MMKVHelper.getInstance().getMcuVersion().equals("-1")) {
                            String path = material.getPath();
                            if (!TextUtils.isEmpty(path)) {
                                File file2 = new File(path);
                                if (file2.exists()) {
                                    // The MCU update event is posted only when the file exists. A
                                    // missing file is silently ignored, while an empty path shows
                                    // the toast.
                                    EventBus.getDefault().post(new ToMCUUpdate(path));
                                }
                            } else {
                                EventBus.getDefault().post(new ToastMsg("无法找到升级文件"));
                            }
                        }
                    } else if (10 == material.getType()) {
                        // The card info is only read and logged as a diagnostic. Its result does
                        // not change whether the APK install below runs.
                        CardInfo cardInfo = DbHandle.getInstance().getCardInfo();
                        if (cardInfo != null) {
                            LogUtil.i(TAG, "测试卡信息数据库数据是否正常：" + cardInfo.toString());
                        } else {
                            LogUtil.i(TAG, "测试卡信息数据库数据是否正常：" + "cardInfo为空");
                        }
                        LogUtil.i("AideService服务中   apk升级触发", "apk升级触发");
                        final String apkPath = material.getPath();
                        if (!TextUtils.isEmpty(apkPath)) {
                            File file = new File(apkPath);
                            if (file.exists()) {
                                // Installs under the fixed package name "com.slec.lzmh". This runs
                                // only when the path is non-empty and the file exists.
                                LzUtil.updata_apk("com.slec.lzmh", apkPath);
                            }
                        } else {
                            EventBus.getDefault().post(new ToastMsg("无法找到升级文件"));
                        }
                    } else if (5 == material.getType()) {
                        LogUtil.i("AideService", "二维码");
                    } else if (11 == material.getType()) {
                        LogUtil.i("AideService", "通知欢迎词语音下载完成");
                    } else if (12 == material.getType()) {
                        LogUtil.i("AideService", "通知欢迎弹框图片下载完成");
                    } else if (13 == material.getType()) {
                        LogUtil.i("AideService", "通知欢迎弹框视频下载完成");
                    } else if (14 == material.getType()) {
                        LogUtil.i("AideService", "通知欢迎弹框动态图下载完成");
                    } else if (21 == material.getType()) {
                        LogUtil.i("AideService", "通知别墅机22寸广告图片下载完成");
                    } else if (22 == material.getType()) {
                        LogUtil.i("AideService", "通知别墅机22寸广告视频下载完成");
                    } else if (15 == material.getType()) {
                        LogUtil.i("AideService", "通知欢迎弹框7存屏联动图下载完成");
                    } else if (16 == material.getType()) {
                        LogUtil.i("AideService", "七寸辅屏独立广告下载完成");
                        // A finished type-16 item switches the snap screen to mode 2 and posts an
                        // ad-only ProgramChangeNotice. That notice re-enters
                        // onEventBackgroundThread(ProgramChangeNotice) and checks the ad download
                        // list again.
                        EventBus.getDefault().post(new SnapScreenAd((byte) 2));
                        EventBus.getDefault().post(new ProgramChangeNotice(true, false, null, 0, false));
                    } else if (19 == material.getType()) { //人脸识别 人脸照片信息下载成功。
                        LogUtil.i("AideService", "DOWN_FACE_INFO>>人脸识别 人脸采集信息下载成功。拷贝到人脸目录 //ps此处可能考虑重复问题。material.getId()：" + material.getId());
                        // The copy runs on the cached pool. The target directory is named "pid"
                        // plus the material id and is created when it is missing or is not a
                        // directory. A repeated download of the same id overwrites db.dat.
                        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                /*/mnt/sdcard/face/wffrdbpc/pid0  文件夹*/
                                File pidFile = new File("/mnt/sdcard/face/wffrdbpc/pid" + material.getId());
                                if (!pidFile.exists() || !pidFile.isDirectory()) {
                                    pidFile.mkdirs();
                                }
                                LogUtil.i("AideService", "DOWN_FACE_INFO>>人脸识别>>material.getPath():" + material.getPath() + " " + "file.getPath():" + pidFile.getPath());
                                // Each path goes through shellQuote, so a space or quote inside a
                                // path stays within a single dd argument.
                                LzUtil.DoCommand("dd if=" + shellQuote(material.getPath()) + " of=" + shellQuote(pidFile.getPath() + "/db.dat"));
                            }
                        });

                    } else if (20 == material.getType()) {  //人脸识别License下载完成
                        // If a license file already exists, the handler returns early. No copy is
                        // made and no face setup or full-feature sync starts.
                        final String licensePath = Constant.LicensePath;
                        File licenseFile = new File(licensePath);
                        if (licenseFile.exists()) {
                            LogUtil.i("AideService", "证书已存在，不重复下载人脸数据");
                            return;
                        } else {
                            String desDirpath = material.getPath();
                            LogUtil.i("AideService", "人脸识别license下载完成" + "licensePath=" + desDirpath);
                            if (!TextUtils.isEmpty(desDirpath)) {
                                // The steps run in this order: copy the license, wait, reset the
                                // merge flag, clear the person-id map, then start tracking and
                                // read its result. Clearing first means the full sync posted below
                                // rebuilds the map from scratch.
                                LzUtil.DoCommand("dd if=" + shellQuote(desDirpath) + " of=" + shellQuote(Constant.LicensePath));
                                // This sleep runs on the main looper, so startTrack comes at least
                                // one second after the dd command returns.
                                SystemClock.sleep(1000);

                                LogUtil.i("AideService", "全量数据同步结束，下载人数据特征");
                                MMKVHelper.getInstance().set_ResetMergState(false);
                                FaceBussiness.getInstance().clearPersonidMap();
                                FaceBussiness.getInstance().startTrack();
                                // A result of 0 means face initialisation succeeded. If the
                                // license-exception flag is set anyway, the flag is cleared and
                                // StartDialog(false) is posted instead of syncing. A nonzero
                                // result also clears the flag and adds a "repairing" tips dialog.
                                if (FaceBussiness.getInstance().getResult() == 0) {//人脸检查初始化成功
                                    if (!DevConfig.getInstance().isLicenseException()) {
                                        List face_allrs = DbHandle.getInstance().getHouseHolderByface_rs();
                                        LogUtil.i("AideService", "人脸face_rs总数:" + face_allrs.size());
                                        // Every face_rs row is converted to FaceDownRecord and
                                        // posted with mask true. The DownFullFeature handler
                                        // treats mask true as a full sync and merges them.
                                        List<FaceDownRecord> resultData = FaceUtil.getInstance().handleFaceRs(face_allrs);
                                        EventBus.getDefault().post(new DownFullFeature(resultData, true));
                                    } else {
                                        DevConfig.getInstance().setLicenseException(false);
                                        EventBus.getDefault().post(new StartDialog(false));
                                    }
                                } else {
                                    DevConfig.getInstance().setLicenseException(false);
                                    EventBus.getDefault().post(new StartDialog(false));
                                    LogUtil.i("AideService", "人脸初始化失败");
                                    EventBus.getDefault().post(new StartTipsDialog("人脸功能修复中..."));
                                }
                            }
                        }
                    }
                }
            } else if (99 == what) { //当前下载任务全部完成
                LogUtil.i("AideService", "当前所下载任务全部完成,隐藏消除进度框。");
                if (downDialog != null) {
                    downDialog.dismiss();
                    downDialog = null;
                }
            } else if (998 == what) { //所有广告下载完成
                /*全部完成后开始准备切换播放。*/
                LogUtil.i("AideService", "所有广告数据信息下载完成，通知初始化广告同时告知服务端素材下载情况。");
                // If a preview was stashed, the previews and count are sent with the flag true and
                // then cleared. Otherwise the flag is false and the previews are null. In both
                // cases the server is then told the material state.
                if (programPreviews == null) {
                    EventBus.getDefault().post(new AdPlayNotice(0, false, programPreviews, playCounts, false));
                } else {
                    EventBus.getDefault().post(new AdPlayNotice(0, true, programPreviews, playCounts, false));
                    programPreviews = null;
                    playCounts = -1;
                }
                noticeServer();
            } else if (997 == what) { //所有欢迎词下载完成。
                /*全部完成后开始准备切换播放。*/
                LogUtil.i("AideService", "所有欢迎词广告数据信息下载完成，通知初始化欢迎词广告。");
                // All welcome downloads done posts WelStateChange(false, false, true), the same
                // state sent when a type-12 notice finds nothing to download.
                EventBus.getDefault().post(new WelStateChange(false, false, true));
            }
        }
    };

    /**
     * Maps the notice type to a database query and passes the result to DownloadHelper. Type 0
     * sits in its own if, outside the else-if chain, and keeps the getDownList result because no
     * later branch matches 0. Type 7 gives the default list. Type 19 and unlisted types leave the
     * list null, and that null is still passed to insert.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DownUpdateNotice downUpdateNotice) {
        int type = downUpdateNotice.getDown_type();
        List<Material> downUpdate = null;
        if (0 == type) {
            /*所有数据下载*/
            downUpdate = DbHandle.getInstance().getDownList();
        }
        if (7 == type) {
            /*默认运行*/
            downUpdate = DbHandle.getInstance().getDefaultDownList();
        } else if (9 == type) {
            /*所有节目单通知*/
            downUpdate = DbHandle.getInstance().getDownList();
        } else if (5 == type) {
            /*二维码*/
            downUpdate = DbHandle.getInstance().getDownListByType(5);
        } else if (4 == type) {
            /*ROM升级通知*/
            downUpdate = DbHandle.getInstance().getDownListByType(4);
        } else if (3 == type) {
            /*MCU升级通知*/
            downUpdate = DbHandle.getInstance().getDownListByType(3);
        } else if (11 == type) {
            /*所有欢迎词广告的音频通知 及其状态 */
            downUpdate = DbHandle.getInstance().getDownListByType(11);
            // For type 11, an empty pending list posts WelStateChange(false, true, false); for
            // type 12 it posts (false, false, true). In both cases the empty list is still
            // inserted afterwards.
            if (downUpdate.size() == 0) {//当收到服务器没有下载任务的时候切换状态
                EventBus.getDefault().post(new WelStateChange(false, true, false));
            }
        } else if (12 == type) {
            /*所有欢迎词广告的图片通知 */
            downUpdate = DbHandle.getInstance().getDownListByType(12);
            if (downUpdate.size() == 0) {//当收到服务器没有下载任务的时候切换状态
                EventBus.getDefault().post(new WelStateChange(false, false, true));
            }
        } else if (21 == type) {
            LogUtil.e("AideService", "别墅机22寸图片相关的下载通知");
            downUpdate = DbHandle.getInstance().getDownListByType(21);
        } else if (22 == type) {
            LogUtil.e("AideService", "别墅机22寸视频相关的下载通知");
            downUpdate = DbHandle.getInstance().getDownListByType(22);
        } else if (16 == type) {
            /*欢迎词数据中的,7寸屏广告*/
            downUpdate = DbHandle.getInstance().getDownListByType(16);
        } else if (19 == type) {
            /*此类型不下载*/
        } else if (17 == type) {
            /*RTB广告 视频与图片*/
            downUpdate = DbHandle.getInstance().getDownListByType(17);
        } else if (20 == type) {
            LogUtil.i("AideService", "通知下载阅面人脸证书");
            downUpdate = DbHandle.getInstance().getDownListByType(20);
        }
        // Reached for every type, so insert receives whatever the branch produced, including an
        // empty list or null.
        DownloadHelper.getInstance(downHandle).insert(downUpdate);
    }


    //new thread
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBackgroundThread(DownNotice downNotice) {
        // Handles bulletins and QR codes independently; a notice may carry either, both or
        // neither. Only ids missing from the database are fetched from the server.
        LogUtil.i("AideService", "onEventBackgroundThread(DownNotice notice)");
        if (null != downNotice && null != downNotice.getIds()) {//公告
            // Each id is parsed with Integer.valueOf, so a non-numeric or empty segment throws
            // NumberFormatException. For example, "3,7" with bulletin 3 already stored requests
            // only bulletin 7.
            if (downNotice.getIds().contains(",")) {
                String[] buletin_id = downNotice.getIds().split(",");
                int length = buletin_id.length;
                for (int b = 0; b < length; b++) {
                    int bId = Integer.valueOf(buletin_id[b]);
                    if (!DbHandle.getInstance().getButtlenById(bId)) {
                        BusinessApi.getInstance().getBulletin(DevConfig.serialNum, bId, 0);
                    }
                }
            } else {
                int bId = Integer.valueOf(downNotice.getIds());
                if (!DbHandle.getInstance().getButtlenById(bId)) {
                    BusinessApi.getInstance().getBulletin(DevConfig.serialNum, bId, 0);
                }
            }

        }
        if (null != downNotice && null != downNotice.getQrCodeIds()) {//二维码
            // Builds a comma-terminated list of QR ids that have no stored row. For example,
            // "1,2,3" with 2 stored gives "1,3,". The request is sent, with the trailing comma,
            // only when something remains after the commas are removed.
            String ids = "";
            String[] str_qrCodeIds = downNotice.getQrCodeIds().split(",");//[1,2,3]
            for (String str : str_qrCodeIds) {
                List<QrCode> lists = DbHandle.getInstance().getQrCodeById(str);
                if (lists == null || lists.size() < 1) {
                    ids += str + ",";
                }
            }
            if (ids.replace(",", "").length() > 0) {
                BusinessApi.getInstance().getQrCodeList(ids, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ProgramChangeNotice programChangeNotice) {
        // Notices flagged for neither ads nor welcome are ignored. Welcome handling returns when
        // done, so a notice flagged for both only runs the welcome part.
        if (!programChangeNotice.isAdChange() && !programChangeNotice.isWelChange()) {
            return;
        }
        if (programChangeNotice.isWelChange()) { //欢迎词下载
            // Welcome downloads cover types 15, 14, 11, 13, 12, 21 and 22, passed to the query as
            // strings.
            List<Material> welComeUpdate = DbHandle.getInstance().getDownListByType(15 + "", 14 + "", 11 + "", 13 + "", 12 + "", 21 + "", 22 + "");
            if (welComeUpdate == null || welComeUpdate.size() == 0) {
                /*当前列表下载情况已经全部下载,通知初始化欢迎词*/
                EventBus.getDefault().post(new WelStateChange(true, true, true));
            } else { //开始下载
                DownloadHelper.getInstance(downHandle).insert(welComeUpdate);
            }
            return;
        }
        if (programChangeNotice.isAdChange()) {
            // The preview data is stashed before the empty-list check. This lets it reach the
            // AdPlayNotice either immediately below or later when message 998 arrives after the
            // queued downloads.
            List<Material> adDownUpdate = DbHandle.getInstance().getDownList();
            if (programChangeNotice.isPreview()) {
                programPreviews = programChangeNotice.getProgramPreviews();
                playCounts = programChangeNotice.getCounts();
            }
            LogUtil.d(TAG, "节目表变更 进入素材下载查询 downList size=" + adDownUpdate.size());
            if (adDownUpdate == null || adDownUpdate.size() == 0) {
                /*当前列表下载情况已经全部下载,通知初始化广告*/
                if (programChangeNotice.isPreview()) {
                    EventBus.getDefault().post(new AdPlayNotice(0, true, this.programPreviews, this.playCounts, false));
                    this.programPreviews = null;
                    this.playCounts = -1;
                } else {
                    EventBus.getDefault().post(new AdPlayNotice(0, false, null, this.playCounts, false));
                }
                noticeServer();
            } else { //开始下载
                // The play notice and server report are left to message 998, which DownloadHelper
                // sends through downHandle when the ad queue finishes.
                DownloadHelper.getInstance(downHandle).insert(adDownUpdate);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(UploadLog uploadLog) {
        LogUtil.i(TAG, "接收开始上传日志信息的通知>>" + uploadLog.toString());
        // All log-upload work is delegated to UpLogFlow. The type-4 success branch of the
        // UploadRecord handler re-posts UploadLog(3) into this method.
        UpLogFlow.UpFlow(uploadLog);
    }

    /**
     * 平台推送截屏：截取当前画面上传Ufile，上传成功后把文件Key回复平台
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ScreenShot screenShot) {
        ScreenShotRTBUtil.shootAndUpload(new UFileUtil.UpDevLogListenner() {
            @Override
            public void success(String path) {
                // The server receives the local path, the bucket for the SCREEN_SHOT kind and the
                // Ufile key that ScreenShotRTBUtil derives from the path. Only success and failed
                // do any work; the zip callbacks are empty here.
                ProgramApi.getInstance().uploadEqScreenShotFileKey(path, UFileUtil.bucketName(UFileUtil.SCREEN_SHOT), ScreenShotRTBUtil.ufileKey(path));
            }

            @Override
            public void failed() {
                LogUtil.e(TAG, "截屏上传Ufile失败");
            }

            @Override
            public void zipSuccess() {
            }

            @Override
            public void zipFailed() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DelMaterial delMaterial) {
        //删除广告过期的素材
        FileUtils.delExpiresFile(MMKVHelper.getInstance().getRtbCacheTime(), "lz", "sanv");
        if (FileUtils.isExist(DownConf.getInternalSaveDir())) {
            //内部存储目录广告素材删除
            File internal_file = new File(DownConf.getInternalSaveDir());
            File[] tempList_internal_file = internal_file.listFiles();
            for (int i = 0; i < tempList_internal_file.length; i++) {
                File file = tempList_internal_file[i];
                //file.getName() 文件tittle
                List<Material> lists = DbHandle.getInstance().getMaterialByTittle(file.getName());
                if (lists == null || lists.size() <= 0) {
                    LogUtil.e("AideService", "onEventDelMaterial>> 删除素材：", file.getPath());
                    file.delete();
                }
            }
        }

        //挑选出来类型为rtb的素材集合
        List<Material> rtb_material_list = DbHandle.getInstance().getMaterialByType(17);
        if (null != rtb_material_list && rtb_material_list.size() > 0) {
            for (Material item : rtb_material_list) {//遍历集合当中的rtb类型的素材,查询其素材信息与素材路径是否存在
                // An RTB row is deleted when its file path no longer exists or its completeSize is
                // negative, for example after the file was removed by the expiry pass above.
                if (!FileUtils.isExist(item.getPath()) || item.getCompleteSize() < 0) {
                    LogUtil.i("AideService", "onEventDelMaterial>>删除过期素材信息" + item.toString());
                    DbHandle.getInstance().deleteDownMaterial(item.getId());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToastMsg toastMsg) {
        Log.d(TAG, "onEventMainThread: " + toastMsg.getMsg());
        // Type 1 shows a full toast with the message's text size and delay. Any other type falls
        // back to the plain hint toast. Both need mContext set by init or mainInit.
        if (toastMsg.getType() == 1) {
            ToastUtil.showToast(mContext, toastMsg.getMsg(), toastMsg.getTextSize(), toastMsg.getDelay());
        } else {
            ToastUtil.showHint(mContext, toastMsg.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Face_ToastMsg toastMsg) {
        Log.d(TAG, "face_onEventMainThread: " + toastMsg.getMsg());
        // Face toasts always use showfaceHint with 1 as the last argument, whatever the message
        // carries.
        ToastUtil.showfaceHint(mContext, toastMsg.getMsg(), 1);
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND) //一键开锁
    public void onEventBackgroundThread(UdpOpenDoorRst udpOpenDoorRst) {
        //开锁成功反馈0，失败反馈1
        int rst = 1;
        // The server expects 0 for a successful open and 1 for a failure, so any result other than
        // success is reported as 1, together with the request's seqno.
        if (udpOpenDoorRst.isOpenRst()) {
            rst = 0;
        }
        MainProcessManager.getInstance().sendOneKeyOpenDoorResultToServer(udpOpenDoorRst.getSeqno(),rst);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(UploadRecord uploadRecord) {
        // Successful uploads are dispatched by record type: 11 play log, 12 device log, 13
        // monitoring screenshot, 4 log re-post, 14 face registration picture. Failures go to the
        // retry branch at the end.
        LogUtil.i(TAG, "Ufile上传结果" + uploadRecord.isUpload_success() + "上传类型:" + uploadRecord.getRecord_type() + "文件本地路径:" + uploadRecord.getFilePath());
        if (uploadRecord.isUpload_success()) {
            if (11 == uploadRecord.getRecord_type()) {//播放日志上传
                // The date argument is the ten characters at indexes 18 to 27 of the key's file
                // name. A name shorter than 28 characters makes substring throw.
                ProgramApi.getInstance().uploadAdPlayLogFile(uploadRecord.getFilePath(), uploadRecord.getBuket(), uploadRecord.getKey(), FileUtils.getFileNameFromPath(uploadRecord.getKey()).substring(18, 28), 0);
            } else if (12 == uploadRecord.getRecord_type()) { //设备日志上传
                LogApi.getInstance().uploadEqDebugLogFileKey(uploadRecord.getFilePath(), uploadRecord.getBuket(), uploadRecord.getKey(), 0);
            } else if (13 == uploadRecord.getRecord_type()) { //监播截图，上传Ufile后上报KEY
                LogUtil.i(TAG, "监播>>截图>>Ufile上传结果==" + uploadRecord.isUpload_success() + ",上报接口");
                // The play bill is looked up by the screenshot's file path and marked uploaded in
                // the database. The local picture is deleted, and reportScreenshot is then run
                // from the consumer passed to RxJavaUtil.RxComputationTimer with 0 as its first
                // argument.
                PlayBill mPlayBill = DbHandle.getInstance().getPlayBillByDate(uploadRecord.getFilePath());
                if (null != mPlayBill) {
                    mPlayBill.setIs_screenshot_upload(1);
                    DbHandle.getInstance().updateSinglePlayBill(mPlayBill);

                    final String picPath = uploadRecord.getFilePath();
                    if (uploadRecord != null) {
                        File file = new File(picPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    RxJavaUtil.RxComputationTimer(0, new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            ProgramApi.getInstance().reportScreenshot(mPlayBill, 0);
                        }
                    });
                }
            } else if (4 == uploadRecord.getRecord_type()) {
                // A successful type-4 upload re-posts UploadLog(3), which the UploadLog subscriber
                // hands to UpLogFlow for the next step of that flow.
                EventBus.getDefault().post(new UploadLog(3));
            } else if (14 == uploadRecord.getRecord_type()) {//人脸用户注册图片上传成功
                LogUtil.i(TAG, "UFileUtil.FACE_PIC");
                // Face-registration keys are collected per app user id in hashMapregisterk and
                // sent as a pair. For example, user 42's first upload stores [k1]. The second
                // finds the entry, appends k2 and reaches size 2, so startUplodImage receives k1
                // and k2 and the entry is removed.
                boolean isExist = false;
                int app_user_id = uploadRecord.getApp_user_id();
                for (String key : hashMapregisterk.keySet()) {
                    LogUtil.i(TAG, "遍历》》APPUSER=" + key);
                    if (String.valueOf(app_user_id).equals(key)) {
                        isExist = true;
                        list = hashMapregisterk.get(key);
                        list.add(uploadRecord.getKey());
                        LogUtil.i(TAG, "LIST " + " registerFacePicNums=" + registerFacePicNums + "   registerFacePicNums=" + registerFacePicNums.toString());
                        break;
                    }
                }
                if (isExist) {
                    hashMapregisterk.put(String.valueOf(app_user_id), list);
                } else {
                    registerFacePicNums = new ArrayList<String>();
                    list = new ArrayList<String>();
                    registerFacePicNums.add(uploadRecord.getKey());
                    hashMapregisterk.put(String.valueOf(app_user_id), registerFacePicNums);
                }
                List<String> SIZE = hashMapregisterk.get(String.valueOf(app_user_id));
                LogUtil.i(TAG, "LISTSSIZE=" + SIZE.size() + "  registerFacePicNums.size=" + registerFacePicNums.size() + "  list.size=" + list.size());
                // Exactly two keys trigger the registration call. After it, the shared lists are
                // cleared and the user's entry is removed, so the next picture for that user
                // starts a new pair.
                if (SIZE.size() == 2) {
                    BusinessApi.getInstance().startUplodImage(false, 3, DevConfig.serialNum, app_user_id, InitRegFace.getInstance().face_is_init, UFileUtil.getInstance().bucketName(false), SIZE.get(0), SIZE.get(1));
                    registerFacePicNums.clear();
                    list.clear();
                    hashMapregisterk.remove(String.valueOf(app_user_id));
                }
            }
        } else { //上传失败
            // Retries re-upload the same path with the count raised by one and no listener;
            // monitoring screenshots also store the new count in their play bill. For example, a
            // failure carrying count 2 is retried with 3, while a failure carrying count 3 is not
            // retried.
            if (uploadRecord.getUpload_count() < 3) { //上传3次不成功删除对应文件
                UFileUtil.getInstance().uploadRecord(FileUtils.getFileNameFromPath(uploadRecord.getFilePath()), uploadRecord.getFilePath(), uploadRecord.getUpload_count() + 1, uploadRecord.getRecord_type(), null);
                if (13 == uploadRecord.getRecord_type()) { //监播截图，记录上传次数
                    LogUtil.i(TAG, "监播>>截图>>Ufile上传结果==" + uploadRecord.isUpload_success() + ",Ufile上传次数==" + uploadRecord.getUpload_count());
                    PlayBill mPlayBill = DbHandle.getInstance().getPlayBillByDate(uploadRecord.getFilePath());
                    if (null != mPlayBill) {
                        mPlayBill.setScreenshot_upload_times(uploadRecord.getUpload_count() + 1);
                        DbHandle.getInstance().updateSinglePlayBill(mPlayBill);
                    }
                }
            } else {   //删除对应文件
                // Once retries stop, only monitoring screenshots have their local file deleted.
                // Files of other record types stay on disk.
                if (13 == uploadRecord.getRecord_type()) { //监播截图
                    LogUtil.i(TAG, "监播>>截图>>Ufile上传结果==" + uploadRecord.isUpload_success() + ",Ufile上传次数==" + 3 + ",删除截图,路径==" + uploadRecord.getFilePath());
                    final String picPath = uploadRecord.getFilePath();
                    if (uploadRecord != null) {
                        File file = new File(picPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }


    //接收人脸增量数据
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(DownFeature downFeature) {
        LogUtil.i(TAG, "DownFeature>>downFeature" + downFeature.toString());
        // The merge runs on a normal-priority GeekThread, off the EventBus async thread. Both mask
        // values call IncrementalMerg with the mask, and a null or empty record list does nothing.
        GeekThreadManager.getInstance().execute(new GeekThread(ThreadPriority.NORMAL) {
            @Override
            public void run() {
                boolean mask = downFeature.isMask();
                FaceUtil fu = FaceUtil.getInstance();
                if (fu != null) {
                    if (!mask && downFeature.getFaceDownRecordList() != null && downFeature.getFaceDownRecordList().size() > 0) {
                        fu.IncrementalMerg(downFeature, mask);
                    } else if (mask && downFeature.getFaceDownRecordList() != null && downFeature.getFaceDownRecordList().size() > 0) {
                        fu.IncrementalMerg(downFeature, mask);
                    }
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }

    //接收人脸全量数据
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(DownFullFeature downFullFeature) {
        LogUtil.i(TAG, "downFullFeature>>downFullFeature" + downFullFeature.toString());
        GeekThreadManager.getInstance().execute(new GeekThread(ThreadPriority.NORMAL) {
            @Override
            public void run() {
                boolean mask = downFullFeature.isMask();
                FaceUtil fu = FaceUtil.getInstance();
                if (fu != null) {
                    // Only mask true is handled. A non-empty list is merged with FullMerger. A
                    // null or empty list is treated as a first install: the first-install flag is
                    // set to false and StartDialog(true) is posted. mask false does nothing.
                    if (mask) { //true是全量同步
                        if (downFullFeature.getFaceDownRecord_list() != null && downFullFeature.getFaceDownRecord_list().size() > 0) {
                            fu.FullMerger(downFullFeature);
                        } else {
                            LogUtil.i(TAG, "downFullFeature>>全量同步无阅面特征值---首次安装");
                            MMKVHelper.getInstance().setFirsInstallAPK(false);
                            EventBus.getDefault().post(new StartDialog(true));
                        }
                    }
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }


    //监听服务器发送升级指令,并接收对应升级信息
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SoftUpdateInfo softUpdateInfo) {
        // Runs in two phases. First, a Material row is registered for each flagged component: APK
        // as type 10, MCU as type 3, ROM as type 4. Then at most one download is started, with APK
        // taking precedence (immediate mode only), then ROM, then MCU, each returning once
        // started.
        int is_up_mcu = softUpdateInfo.getIs_up_mcu();
        int is_up_rom = softUpdateInfo.getIs_up_rom();
        int is_up_app = softUpdateInfo.getIs_up_app();
        LogUtil.i(TAG, "升级信息is_up_mcu=" + is_up_mcu + "||is_up_rom=" + is_up_rom + "||is_up_app=" + is_up_app);

        if (1 == is_up_app && softUpdateInfo.getApk_up_type() > 0) {//apk更新
            int apkVesion = LzUtil.getApkVersionCode(DevConfig.getInstance().getmContext());
            LogUtil.d(TAG, "curr apkVersion=" + apkVesion + "|| new=" + softUpdateInfo.getApk_code());
            // A return of 0 from delUnuseApkInfo is taken as meaning no package record exists yet.
            // Only then, and only for a strictly higher version code, is a row added. For example,
            // installed 105 and server 106 adds a row, while server 105 does not.
            int recordcount = DbHandle.getInstance().delUnuseApkInfo(String.valueOf(softUpdateInfo.getApk_code()), softUpdateInfo.getApk_url());
            if (0 == recordcount && softUpdateInfo.getApk_code() > apkVesion) {//不存在升级包记录且下载apk的版本大于当前版本，才进入升级
                Material material = new Material();
                material.setCompleteSize(0L);
                material.setGuid(softUpdateInfo.getApk_url());
                material.setIsFinished(0);
                material.setIsEnabled(0);
                material.setType(10);
                material.setDoneSize(0L);
                material.setFile_md5(softUpdateInfo.getApk_md5());
                material.setTitle(String.valueOf(softUpdateInfo.getApk_code()));
                material.setUrl(softUpdateInfo.getApk_url());
                material.setPercent(0);
                DbHandle.getInstance().addToDownTab(material);
            }
        }
        if (0 != is_up_mcu) {
            String mcusion = MMKVHelper.getInstance().getMcuVersion();
            LogUtil.d(TAG, "curr mcuVersion=" + mcusion + "|| new=" + softUpdateInfo.getMcu_ver());

            int recordcount = DbHandle.getInstance().delUnuseMcuInfo(softUpdateInfo.getMcu_ver(), softUpdateInfo.getMcu_url());
            // MCU rows are added only when the server version string differs from the stored one
            // and the stored version is not "-1". The version comparison is plain string
            // inequality, not ordering.
            if (0 == recordcount && !softUpdateInfo.getMcu_ver().equals(mcusion) && !mcusion.equals("-1")) {//不存在升级包记录且版本不同，才进入升级
                Material material = new Material();
                material.setCompleteSize(0L);
                material.setGuid(softUpdateInfo.getMcu_url());
                material.setIsFinished(0);
                material.setIsEnabled(0);
                material.setFile_md5(softUpdateInfo.getMcu_md5());
                material.setTitle(softUpdateInfo.getMcu_ver());
                material.setDoneSize(0L);
                material.setUrl(softUpdateInfo.getMcu_url());
                material.setPercent(0);
                material.setType(3);
                DbHandle.getInstance().addToDownTab(material);
            }
        }

        if (0 != is_up_rom) {
            String romVer = LzUtil.getRomVersion();
            int recordcount = DbHandle.getInstance().delUnuseRomInfo(softUpdateInfo.getRom_ver(), softUpdateInfo.getRom_url());
            // ROM versions are also compared as plain strings against LzUtil.getRomVersion, so any
            // difference at all counts as an upgrade.
            if (0 == recordcount && !softUpdateInfo.getRom_ver().equals(romVer)) {//不存在升级包记录且版本不同，才进入升级
                Material material = new Material();
                material.setCompleteSize(0L);
                material.setGuid(softUpdateInfo.getRom_url());
                material.setIsFinished(0);
                material.setIsEnabled(0);
                material.setFile_md5(softUpdateInfo.getRom_md5());
                material.setType(4);
                material.setDoneSize(0L);
                material.setTitle(softUpdateInfo.getRom_ver());
                material.setUrl(softUpdateInfo.getRom_url());
                material.setPercent(0);
                DbHandle.getInstance().addToDownTab(material);
            }
        }
        // Idle mode (1) returns without starting anything, which also skips the ROM and MCU start
        // checks in this call. Immediate mode (2) queues the type-10 list when the server code is
        // higher and returns even if nothing was queued. Other mode values fall through to ROM.
        if (is_up_app > 0) {
            int up_type = softUpdateInfo.getApk_up_type();
            if (1 == up_type) {//闲时升级，下载完成后自然触发
                return;
            } else if (2 == up_type) {//及时升级
                int apkVesion = LzUtil.getApkVersionCode(DevConfig.getInstance().getmContext());
                List<Material> downList = DbHandle.getInstance().getDownListByType(10);
                LogUtil.d(TAG, "apk检查升级第一步 old apkVersion=" + apkVesion + "  新版本：" + softUpdateInfo.getApk_code());
                if (null != downList && softUpdateInfo.getApk_code() > apkVesion) {//只有服务端版本大于当前版本才触发
                    LogUtil.d(TAG, "apk检查升级第一步 下载阶段");
                    DownloadHelper.getInstance(downHandle).insert(downList);//开始下载apk
                }
                return;
            }
        }
        // The ROM download returns once queued, so MCU downloads only start in a call where no APK
        // or ROM download was started.
        if (softUpdateInfo.getIs_up_rom() != 0) {
            String romVer = LzUtil.getRomVersion();
            List<Material> downList = DbHandle.getInstance().getDownListByType(4);
            LogUtil.d(TAG, "rom检查升级第一步 old romVersion=" + romVer + "  新版本：" + softUpdateInfo.getRom_ver());
            if (null != downList && !softUpdateInfo.getRom_ver().equals(romVer)) {
                LogUtil.d(TAG, "rom检查升级第一步 下载阶段");
                DownloadHelper.getInstance(downHandle).insert(downList);
                return;
            }
        }
        if (softUpdateInfo.getIs_up_mcu() != 0) {
            List<Material> downList = DbHandle.getInstance().getDownListByType(3);
            String mcuVersion = MMKVHelper.getInstance().getMcuVersion();
            LogUtil.d(TAG, "mcu检查升级第一步 old mcuVersion=" + mcuVersion + "  新版本：" + softUpdateInfo.getMcu_ver());
            if (null != downList && !softUpdateInfo.getMcu_ver().equals(mcuVersion) && !mcuVersion.equals("-1")) {
                LogUtil.d(TAG, "mcu检查升级第一步 下载阶段");
                DownloadHelper.getInstance(downHandle).insert(downList);
                return;
            }
        }

    }

    //人工 APK 下载操作后
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ApkUpdateInfo apkUpdateInfo) {
        // Manual path: it needs is_up_app equal to 1 plus a non-empty URL and MD5, otherwise it
        // shows a "no new version" toast. The "new version" toast is posted before the version
        // comparison, so it appears even when the code is not higher.
        int is_up_app = apkUpdateInfo.getIs_up_app();//1表示下载apk
        int apkUpdateType = apkUpdateInfo.getApk_up_type(); //1闲时升级 2及时升级
        String apk_url = apkUpdateInfo.getApk_url();
        String apk_md5 = apkUpdateInfo.getApk_md5();
        int apk_code = apkUpdateInfo.getApk_code();
        if (1 == is_up_app && !TextUtils.isEmpty(apk_url) && !TextUtils.isEmpty(apk_md5)) {//apk更新

            int apkVesion = LzUtil.getApkVersionCode(DevConfig.getInstance().getmContext());
            EventBus.getDefault().post(new ToastMsg("检测到新版本apk!"));
            LogUtil.d(TAG, "ApkUpdateInfo>>curr apkVersion=" + apkVesion + "|| new=" + apk_code);

            int recordcount = DbHandle.getInstance().delUnuseApkInfo(String.valueOf(apk_code), apk_url);
            if (0 == recordcount && apk_code > apkVesion) {//不存在升级包记录且下载apk的版本大于当前版本，才进入升级
                Material material = new Material();
                material.setCompleteSize(0L);
                material.setGuid(apk_url);
                material.setIsFinished(0);
                material.setIsEnabled(0);
                material.setType(10);
                material.setDoneSize(0L);
                material.setFile_md5(apk_md5);
                material.setTitle(String.valueOf(apk_code));
                material.setUrl(apk_url);
                material.setPercent(0);
                DbHandle.getInstance().addToDownTab(material);
            }
            // Only immediate mode starts the download here. Idle mode leaves the registered row to
            // be picked up by a later full download-list pass.
            if (2 == apkUpdateType) {//及时升级
                List<Material> downList = DbHandle.getInstance().getDownListByType(10);
                LogUtil.d(TAG, "ApkUpdateInfo>>apk检查升级第一步 old apkVersion=" + apkVesion + "  新版本：" + apk_code);
                if (null != downList && apkUpdateInfo.getApk_code() > apkVesion) {
                    LogUtil.d(TAG, "ApkUpdateInfo>>apk检查升级第一步 下载阶段");
                    DownloadHelper.getInstance(downHandle).insert(downList);//开始下载apk
                }
            }
        } else {
            EventBus.getDefault().post(new ToastMsg("没有检测到新版本apk!"));
        }
    }

    //下载进度条展示
    public void downProgressTips() {
        // Replaces any existing dialog reference without dismissing it. It is called from
        // downHandle on the main thread and needs mContext set.
        downDialog = new DownDialog(mContext, 3);
        downDialog.show();
    }


    //通知服务端素材下载情况：默认、普通、欢迎词
    public void noticeServer() {
        // Reads the default, normal and welcome id sets and resolves each non-empty id to a
        // Material; welcome ids use getWelMaterialPlay. Null lookups are still added to the lists.
        // The lists are sent with categories 1, 2 and 3 against their table versions, and the
        // dialog is dismissed. Callers are message 998 and the ProgramChangeNotice handler.
        LogUtil.i(TAG, "noticeServer");

        Set<String> defMaterialId = DbHandle.getInstance().defMaterialId();
        Set<String> normalMaterialId = DbHandle.getInstance().normalMaterialId();
        Set<String> welcomeMaterialId = DbHandle.getInstance().welcomeMaterialId();
        ArrayList<Material> defMaterials = new ArrayList<>();
        ArrayList<Material> normalMaterials = new ArrayList<>();
        ArrayList<Material> welcomeMaterials = new ArrayList<>();
        if (defMaterialId.size() == 0) {
            LogUtil.i(TAG, "defMaterialId.length==0");
        } else {
            LogUtil.i(TAG, "defMaterialId.length:" + defMaterialId.size());
        }

        if (normalMaterialId.size() == 0) {
            LogUtil.i(TAG, "normalMaterialId.length==0");
        } else {

            LogUtil.i(TAG, "normalMaterialId.length=:" + normalMaterialId.size());
        }
        if (welcomeMaterialId.size() == 0) {
            LogUtil.i(TAG, "welcomeMaterialId.length=0");
        } else {
            LogUtil.i(TAG, "welcomeMaterialId.length=:" + welcomeMaterialId.size());
        }

        for (String material_id_str : defMaterialId) {
            if (TextUtils.isEmpty(material_id_str)) {
                continue;
            }
            // Ids are parsed with Integer.valueOf, so empty entries are skipped first; any other
            // non-numeric id would throw.
            int material_id = Integer.valueOf(material_id_str);
            Material defMaterialPlay = DbHandle.getInstance().getSingleMaterial(material_id);
            defMaterials.add(defMaterialPlay);
        }
        Iterator iterator = normalMaterialId.iterator();
        for (String list_temp : normalMaterialId) {
            if (TextUtils.isEmpty(list_temp)) {
                continue;
            }
            int material_id = Integer.valueOf(list_temp);
            Material normalMaterialPlay = DbHandle.getInstance().getSingleMaterial(material_id);
            normalMaterials.add(normalMaterialPlay);
        }

        for (String material_id_str : welcomeMaterialId) {
            if (TextUtils.isEmpty(material_id_str)) {
                continue;
            }
            int material_id = Integer.valueOf(material_id_str);
            LogUtil.i(TAG, "welcomeMaterialId>>material_id:" + material_id);
            Material welMaterialPlay = DbHandle.getInstance().getWelMaterialPlay(material_id);
            if (welMaterialPlay != null) {
                LogUtil.i(TAG, "noticeServer>>material_id:" + welMaterialPlay.getMaterial_id() + " download_count:" + welMaterialPlay.getDown_times() + " is_success:" + welMaterialPlay.getIsFinished());
            } else {
                LogUtil.i(TAG, "welcomeMaterial=null");
            }
            welcomeMaterials.add(welMaterialPlay);
        }
        int prog_ver = 0; //列表版本号
        int default_prog_ver = 0; //默认 广告
        int welcome_prog_ver = 0; //欢迎词 广告
        TableVer tableVer = DbHandle.getInstance().getTableVer();
        if (null != tableVer) {
            // Null version fields count as 0. When no TableVer row exists, all three reports are
            // sent with version 0.
            prog_ver = tableVer.getProg_ver() == null ? 0 : tableVer.getProg_ver();
            default_prog_ver = tableVer.getDefault_prog_ver() == null ? 0 : tableVer.getDefault_prog_ver();
            welcome_prog_ver = tableVer.getWelcome_ver() == null ? 0 : tableVer.getWelcome_ver();
        }
        ProgramApi.getInstance().downloadMaterialSuc(default_prog_ver, defMaterials, 1, 0);
        ProgramApi.getInstance().downloadMaterialSuc(prog_ver, normalMaterials, 2, 0);
        ProgramApi.getInstance().downloadMaterialSuc(welcome_prog_ver, welcomeMaterials, 3, 0);
        if (downDialog != null) {
            downDialog.dismiss();
            downDialog = null;
        }

    }

    @Override
    public void NetTypeChange(NetType type) {
        // Maps NetType codes to MCU codes: 1 to 6, 2 to 5, 3 to 1, 4 to 2, 5 to 3, 6 to 4,
        // anything else to 0. For example, a wired connection (3) is sent as 1. The MCU write and
        // the server report both happen before availability is posted.
        LogUtil.i(TAG, "NetTypeChange网络变化：" + type.getIntValue() + " lastNet:" + lastNet);
        //更新网络连接串口信息
        int mcuWifiState;
        switch (type.getIntValue()) {
            case 1:mcuWifiState = 6;break;//无网
            case 2:mcuWifiState = 5;break;//无线网络
            case 4:mcuWifiState = 2;break;//2g
            case 5:mcuWifiState = 3;break;//3g
            case 6:mcuWifiState = 4;break;//4g
            case 3:mcuWifiState = 1;break;//网线
            default:mcuWifiState = 0;break;
        }
        ToMCUSetNetState cmd = new ToMCUSetNetState((byte)mcuWifiState);
        SerialBusiness.getInstance().writeDataToMcu(cmd);

        updateDeviceConfig(mcuWifiState);
        // Availability is judged on the raw NetType value against NetType._2G's value, not on the
        // mapped MCU code.
        if (type.getIntValue() >= NetType._2G.getIntValue()) {
            EventBus.getDefault().post(new NetAvailable(true));
        } else {
            EventBus.getDefault().post(new NetAvailable(false));
        }
        // 上一次网络状态为0时，重新获取设备配置
        if (lastNet == 0) {
            if (MMKVHelper.getInstance().getShareRTBAdIsPlay() == 1) { //仅限播放过RTB广告的设备请求服务器获取当前设备的配置信息
                LogUtil.i(TAG, "NetTypeChange>>获取设备配置");
                BusinessApi.getInstance().syncConfigP2EAll(DevConfig.serialNum, new GetDevInfo(1, true), DevConfig.mContext);
            }
        }
        // Stored after the resync check, so the check always sees the previous change's code
        // rather than the current one.
        lastNet = (byte)mcuWifiState;
    }

    /***
     * 上报网络状态
     * @param mcuWifiState
     */
    private void updateDeviceConfig(int mcuWifiState) {
        // Reports the mapped network code together with the ICCID and the current signal strength,
        // using 1 and 6005 as the first two fixed arguments.
        BusinessApi.getInstance().pushRegLog(1, 6005, 0, LzUtil.getICCID(mContext), mcuWifiState, NetManager.getInstance().getNetStrength(), 0);
    }

    @Override
    public void NetStateChange(boolean isAvailable) {
        LogUtil.d(TAG, "网路状态变更，检查下载任务isAvailable:" + isAvailable);
        // On reconnect, netOK is set first. The full pending list is re-queued only for hours 0 to
        // 6. For example, at 05:30 (h=5) downloads restart, while from 07:00 (h=7) onward the
        // method returns early.
        if (isAvailable) {
            //设置网络可用
            BaseApi.netOK = true;
            //网络恢复后
            int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (h > 6) {
                return;
            }
            List<Material> downUpdate = DbHandle.getInstance().getDownList();
            DownloadHelper.getInstance(downHandle).insert(downUpdate);
        } else {
            /*
            若是当前网络断开,那么启用本地节目单.格式化当前的节目单进行播放.
             */
            if (MMKVHelper.getInstance().getShareRTBAdIsPlay() == 1) {//若是播放过节目单,重新组装一次当前的节目单
                LogUtil.i(TAG, "NetStateChange>>网络断开>>重新组装节目单");
                // On disconnect, devices that have played RTB ads get an AdPlayNotice with no
                // previews and count 0, which rebuilds the program from local data before netOK is
                // cleared.
                EventBus.getDefault().post(new AdPlayNotice(0, false, null, 0, false));
            }
            //设置网络不可用
            BaseApi.netOK = false;
        }
    }

    /**
     * 计算播放记录上传时间
     */
    private void calculateUploadTime() {
    }

    /**
     * Wraps the argument in single quotes and turns each embedded quote into '\'' (close, escaped
     * quote, reopen). For example, a'b becomes 'a'\''b'. A null argument becomes 'null' through
     * String.valueOf.
     */
    private static String shellQuote(String arg) {
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }


    /**
     * Scratch reference used only by the type-14 face-upload branch. It points at the matched
     * user's entry in hashMapregisterk, or at a fresh empty list on a user's first picture.
     */
    private List<String> list = null;
    /**
     * Created for a user's first face picture and stored as that user's map entry. It is cleared
     * after the pair of keys has been sent.
     */
    public ArrayList<String> registerFacePicNums;
    /**
     * Maps an app user id, as a string, to the Ufile keys of that user's uploaded face pictures.
     * An entry is removed once it reaches two keys and the registration call has been made.
     */
    private HashMap<String, List<String>> hashMapregisterk = new HashMap<String, List<String>>();
}
