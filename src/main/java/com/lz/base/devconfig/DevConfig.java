package com.lz.base.devconfig;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zallario.commonlib.bean.net.NetStatus;
import com.zallario.commonlib.http.bean.DevSetBean;
import com.zallario.commonlib.interfaceclass.IBaseListener;
import com.zallario.commonlib.interfaceclass.ISecondHealthResultCallBack;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设备配置：静态字段是各进程共用的设备参数，单例保存运行状态。
 * 持久化的参数在 MMKVHelper（MMKV）和 SPTools（SharedPreferences）里，init 时从中读取。
 */
public class DevConfig {
    private static final String TAG = "DevConfig";

    //正式环境（UFileUtil 按此选择存储桶）
    public static boolean IS_PRODUCT = true;
    //初始化类型 0 测试 1 外网测试 2 正式
    public static int init_type;
    //设备类型，见 MMKVHelper.setEqType
    public static int devType;
    //屏幕尺寸 22/18/16/15/10/8/7
    public static int DEV_SIZE;
    public static boolean isBig;
    public static int screenWidth;
    public static int screenHeight;

    public static Context appContext;
    public static Context mContext;
    public static Activity activity;

    public static String serialNum;
    public static String SipNum;
    //设置密码，由 InitialConfig 和平台下发的 eq_safe_pwd 设置
    public static String defaultPwd;
    //定时重启时间
    public static String rebootMin;

    //文件服务器（UCloud）的密钥和下载域名后缀
    public static String UCLOUD_PUBLICKEY = "UCLOUD_PUBLICKEY_PLACEHOLDER";
    public static String UCLOUD_PRIVATEKEY = "UCLOUD_PRIVATEKEY_PLACEHOLDER";
    public static String UCLOUD_DOWNLOADPROXYSUFFIX;

    //当前输入方式（4 人脸注册）
    public static int presentInputType;
    //联掌广告播放总时长
    public static int lzAdTotalTime;
    public static boolean inCallWorking;
    public static boolean interrupt;
    public static boolean registerCount_push_state;
    public static boolean chooseExitButton;

    //sip 注册失败时依次尝试的端口
    private static final Integer[] SIP_PORTS = {5060, 5061, 5062};

    /**
     * volatile is needed for the double-checked locking below; without it another thread could see
     * a non-null reference to an object not yet fully built.
     */
    private static volatile DevConfig Instance;

    public int systemuid;

    //SSP 广告接口的 app_id 和 app_key
    private String app_id = "APP_ID_PLACEHOLDER";
    private String app_key = "APP_KEY_PLACEHOLDER";

    private DevSetInfo devSetInfo;
    private DevSetBean devSetBean;
    /**
     * Starts non-null, so getNetStatus returns null only after setNetStatus(null).
     */
    private NetStatus netStatus = new NetStatus();
    private int netStrength;
    private IBaseListener iBaseListener;
    private ISecondHealthResultCallBack iSecondHealthResultCallBack;
    private boolean checkOpenKey;
    private int checkOpenType;
    private List<Integer> sipList;
    private byte[] videoByte;
    private int print_log_switch;
    private int ledType;
    private int tempTryOut;
    private long latestOpenTime;
    private long clickCallTime;
    private long rightDismissTime;
    private boolean firstApp;
    private boolean login;
    private boolean sipRegister;
    private boolean PROPERTY;
    private boolean rightDismiss;
    private boolean showTempDialog;
    private boolean identfySucess;
    private boolean inregistermode;
    private boolean opendialog;
    private boolean trackFace;
    private boolean swipe;
    private boolean licenseException;
    private boolean face_Resident_Sync;
    private boolean checkData18Activity;

    private DevConfig() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both passed the first check from each creating one.
     */
    public static DevConfig getInstance() {
        if (Instance == null) {
            synchronized (DevConfig.class) {
                if (Instance == null) {
                    Instance = new DevConfig();
                }
            }
        }
        return Instance;
    }

    /**
     * @param initType       初始化类型
     * @param context        本进程的 context
     * @param isInitDatabase 本进程有数据库时为 true，从数据库读取设备配置
     */
    public void init(int initType, Context context, boolean isInitDatabase) {
        // Writes static fields, so within a process a later init call overwrites init_type and
        // mContext for every user of DevConfig.
        LogUtil.i(TAG, "init>>initType:" + initType + " isInitDatabase:" + isInitDatabase);
        init_type = initType;
        mContext = context;
        devType = MMKVHelper.getInstance().getEqType();
        // A serial number that is already set wins over the stored one; only an empty one is
        // reloaded from MMKV.
        if (TextUtils.isEmpty(serialNum)) {
            serialNum = MMKVHelper.getInstance().getSerialNum();
        }
        // Without a database in this process devSetInfo is left as it was; getDevSetInfo still
        // tries DbHandle on first use.
        if (isInitDatabase) {
            build(DbHandle.getInstance().getConfig());
        }
    }

    public Context getmContext() {
        return mContext;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public int getDevType() {
        return devType;
    }

    /**
     * 更新设备配置
     */
    public void build(DevSetInfo devSetInfo) {
        // Accepts null; the next getDevSetInfo call then reloads from the database.
        this.devSetInfo = devSetInfo;
    }

    public DevSetInfo getDevSetInfo() {
        // Lazy load: while both the field and the database give null, every call queries the
        // database again.
        if (devSetInfo == null) {
            devSetInfo = DbHandle.getInstance().getConfig();
        }
        return devSetInfo;
    }

    /**
     * 保存平台下发的设备配置
     */
    public void save(DevSetBean devSetBean) {
        this.devSetBean = devSetBean;
    }

    /**
     * 梯控：梯控开关为 1 且有梯控地址
     */
    public static boolean isSupportLift(DevSetInfo config) {
        // Tk_switch is a boxed Integer, so the null check must come before == 1, which unboxes and
        // would throw on null.
        return config != null && config.getTk_switch() != null && config.getTk_switch() == 1
                && !TextUtils.isEmpty(config.getTk_addr());
    }

    /**
     * Reads the database on each call instead of the cached devSetInfo, so it reflects the stored
     * config rather than whatever build last set.
     */
    public static boolean isSupportLift() {
        return isSupportLift(DbHandle.getInstance().getConfig());
    }

    /**
     * Same result as isSupportLift().
     */
    public boolean isLift() {
        return isSupportLift();
    }

    /**
     * Same result as isSupportLift().
     */
    public boolean isSupportLiftFun() {
        return isSupportLift();
    }

    /**
     * 主单元机：单元机地址为 0A0A0000
     */
    public boolean isMain() {
        DevSetInfo config = DbHandle.getInstance().getConfig();
        // The constant comes first, so a null unit address gives false instead of a
        // NullPointerException; case is ignored.
        return config != null && "0A0A0000".equalsIgnoreCase(config.getUnit_eq_addr());
    }

    /**
     * 进门一体：主单元机、同步门口机开关为 1 且绑定了门口机号
     */
    public static boolean isSupportEnterInto(DevSetInfo config) {
        // Same main-unit test as isMain, plus the guard sync flag; the boxed flag is null-checked
        // before it is unboxed.
        return config != null && "0A0A0000".equalsIgnoreCase(config.getUnit_eq_addr())
                && config.getSynchro_entrance_guard() != null && config.getSynchro_entrance_guard() == 1
                && !TextUtils.isEmpty(config.getSynchro_entrance_guard_no());
    }

    public boolean isSupportEI() {
        return isSupportEnterInto(DbHandle.getInstance().getConfig());
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public NetStatus getNetStatus() {
        return netStatus;
    }

    public void setNetStatus(NetStatus netStatus) {
        this.netStatus = netStatus;
    }

    public int getNetStrength() {
        return netStrength;
    }

    public void setNetStrength(int netStrength) {
        this.netStrength = netStrength;
    }

    public void setiBaseListener(IBaseListener iBaseListener) {
        this.iBaseListener = iBaseListener;
    }

    /**
     * 二次健康码校验：等待扫码结果时 checkOpenKey 为 true，结果交给回调
     */
    public void setCheckOpenKey(boolean checkOpenKey, int checkOpenType, ISecondHealthResultCallBack callBack) {
        // The three values are always replaced together, so passing false with a null callback
        // clears a pending check.
        this.checkOpenKey = checkOpenKey;
        this.checkOpenType = checkOpenType;
        this.iSecondHealthResultCallBack = callBack;
    }

    public boolean isCheckOpenKey() {
        return checkOpenKey;
    }

    public ISecondHealthResultCallBack getiSecondHealthResultCallBack() {
        return iSecondHealthResultCallBack;
    }

    /**
     * sip 注册失败时要尝试的端口，true 时重新填满
     */
    public void setSipList(boolean reset) {
        // Copies into a new ArrayList because Arrays.asList is fixed-size and backed by SIP_PORTS;
        // removing ports then leaves the constant untouched. SIP_PORTS is Integer[], not int[], so
        // asList gives a List<Integer>. With false the list becomes null, so callers must
        // null-check.
        sipList = reset ? new ArrayList<>(Arrays.asList(SIP_PORTS)) : null;
    }

    public List<Integer> getSipList() {
        return sipList;
    }

    public byte[] getVideoByte() {
        return videoByte;
    }

    public void setPrint_log_switch(int print_log_switch) {
        this.print_log_switch = print_log_switch;
    }

    public void setSystemuid(int systemuid) {
        this.systemuid = systemuid;
    }

    public int getLedType() {
        return ledType;
    }

    public void setLedType(int ledType) {
        this.ledType = ledType;
    }

    public int getTempTryOut() {
        return tempTryOut;
    }

    public void setTempTryOut(int tempTryOut) {
        this.tempTryOut = tempTryOut;
    }

    public long getLatestOpenTime() {
        return latestOpenTime;
    }

    public void setLatestOpenTime(long latestOpenTime) {
        this.latestOpenTime = latestOpenTime;
    }

    public long getClickCallTime() {
        return clickCallTime;
    }

    public void setClickCallTime(long clickCallTime) {
        this.clickCallTime = clickCallTime;
    }

    public long getRightDismissTime() {
        return rightDismissTime;
    }

    public void setRightDismissTime(long rightDismissTime) {
        this.rightDismissTime = rightDismissTime;
    }

    public boolean isFirstApp() {
        return firstApp;
    }

    public void setFirstApp(boolean firstApp) {
        this.firstApp = firstApp;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isSipRegister() {
        return sipRegister;
    }

    public void setSipRegister(boolean sipRegister) {
        this.sipRegister = sipRegister;
    }

    public boolean isPROPERTY() {
        return PROPERTY;
    }

    public void setPROPERTY(boolean PROPERTY) {
        this.PROPERTY = PROPERTY;
    }

    public boolean isRightDismiss() {
        return rightDismiss;
    }

    public void setRightDismiss(boolean rightDismiss) {
        this.rightDismiss = rightDismiss;
    }

    public boolean isShowTempDialog() {
        return showTempDialog;
    }

    public void setShowTempDialog(boolean showTempDialog) {
        this.showTempDialog = showTempDialog;
    }

    public boolean isIdentfySucess() {
        return identfySucess;
    }

    public void setIdentfySucess(boolean identfySucess) {
        this.identfySucess = identfySucess;
    }

    public boolean isInregistermode() {
        return inregistermode;
    }

    public void setInregistermode(boolean inregistermode) {
        this.inregistermode = inregistermode;
    }

    public boolean isOpendialog() {
        return opendialog;
    }

    public void setOpendialog(boolean opendialog) {
        this.opendialog = opendialog;
    }

    public boolean isTrackFace() {
        return trackFace;
    }

    public void setTrackFace(boolean trackFace) {
        this.trackFace = trackFace;
    }

    public boolean isSwipe() {
        return swipe;
    }

    public void setSwipe(boolean swipe) {
        this.swipe = swipe;
    }

    public boolean isLicenseException() {
        return licenseException;
    }

    public void setLicenseException(boolean licenseException) {
        this.licenseException = licenseException;
    }

    public boolean isFace_Resident_Sync() {
        return face_Resident_Sync;
    }

    public void setFace_Resident_Sync(boolean face_Resident_Sync) {
        this.face_Resident_Sync = face_Resident_Sync;
    }

    public boolean isCheckData18Activity() {
        return checkData18Activity;
    }

    public void setCheckData18Activity(boolean checkData18Activity) {
        this.checkData18Activity = checkData18Activity;
    }
}
