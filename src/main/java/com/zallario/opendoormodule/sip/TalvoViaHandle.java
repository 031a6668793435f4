/*
 * Wraps a native RTC/SIP library and a talkback SDK: it creates the RTC instance, registers the
 * SIP account, places and answers calls, drives local video and audio tuning, and sets up the
 * talkback SDK with a derived device address and a static Ethernet IP. makeCall is the routing
 * entry point. It picks a talkback indoor call, a talkback management-machine call or a plain SIP
 * video call, then posts that choice to a main-thread Handler, which runs gvsCall, callGuarduint
 * or sipCall. initTalvoVia must run first, because every RTC method goes through the wrapper it
 * creates. Account and call ids are shared through SipInfo, and tungUnit, filled by initGvsSdk or
 * setLocalAddr, prefixes talkback indoor targets.
 */
package com.zallario.opendoormodule.sip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.rensanex.vdp.talkback_os.GvsSdk_OS;
import com.rensanex.vdp.talkback_os.TalkBackBusiness;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.interfaceClass.NetSetListener;
import com.lz.base.record.SipCallRecord;
import com.lz.base.utils.CameraUtil;
import com.zallario.commonlib.NetType;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.netmodule.EtherSetConfig;
import com.zallario.netmodule.NetManager;
import com.zallario.opendoormodule.business.OpendoorBusiness;
import com.zallario.opendoormodule.gvs.TalkBackPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.ixvovo.rtcsua.AudioAgcParam;
import org.ixvovo.rtcsua.CallConfig;
import org.ixvovo.rtcsua.CalledParty;
import org.ixvovo.rtcsua.CaptureCapability;
import org.ixvovo.rtcsua.RtcAccount;
import org.ixvovo.rtcsua.RtcCallbackWrapper;
import org.ixvovo.rtcsua.RtcConfig;
import org.ixvovo.rtcsua.RtcFunctionWrapper;
import org.webrtc.videoengine.ViERenderer;

/**
 * SIP 呼叫与视声对讲的封装
 */
public class TalvoViaHandle {

    protected static final String TAG = TalvoViaHandle.class.getName();
    /**
     * Passed as the last RtcConfig argument when initTalvoVia creates the RTC instance.
     */
    private static final int VIDEO_SEND_RECV_FLAG = 1;
    /**
     * Static, so shared by all instances; passed into every CallConfig and CalledParty, and no
     * code in this class changes it from 1.
     */
    private static int enableAudio = 1;
    /**
     * Recomputed from the stored video switch (1 on, 0 off) by makeCall and addAccount; read by
     * sipCall, answer and abbSipCallOut.
     */
    private static int enableVideo = 1;
    public static long handUpTime = 0l;
    // 注册次数达到此值后改用 TCP 注册
    public final static int NUM_CHANGERTO_TCP = 5;

    public static boolean callinng = false;

    // 视频
    private CaptureCapability mCaptureCapability;
    /**
     * Set true by a successful addAccount, and set false through setzmtState when RTC creation or
     * init fails.
     */
    protected boolean zmtState = false;
    /**
     * Created by initTalvoVia; every RTC method below dereferences it, so calling them before
     * initTalvoVia throws NullPointerException.
     */
    private RtcFunctionWrapper mRtcFunctionWrapper;
    private Context mContext;
    private Statecallback callback;

    /**
     * Counts addAccount attempts that pass validation, whether or not registration succeeds, and
     * selects UDP or TCP; clearSipAcount resets it to 0.
     */
    private int registCount = 0;

    /**
     * mHandler compares msg.what against the literals 1, 2 and 3, so these three codes must keep
     * those values.
     */
    private final int GVS_INDOOR = 1;
    private final int GVS_GUARDUINT = 2;
    private final int SIP_VIDEO = 3;

    /**
     * Static, so the flag is shared across instances; makeCall sets it when it picks a route and
     * sipCall clears it.
     */
    private static boolean isGvsCall = false;

    /**
     * Area-building prefix such as "3-12-", built by initGvsSdk or setLocalAddr from the position
     * code; until then it is empty and indoor talkback targets carry no prefix.
     */
    private String tungUnit = "";


    private void setGvsCall(boolean gvsCall) {
        isGvsCall = gvsCall;
    }

    public TalvoViaHandle(Context context) {
        this.mContext = context;
    }

    public static boolean isIsGvsCall() {
        return isGvsCall;
    }

    // 挂断
    public int hungUp() {
        // Hangs up whichever call id SipInfo.call_id holds and returns the SDK result unchanged.
        int ret = mRtcFunctionWrapper.rtc_hungup_call(SipInfo.call_id);
        LogUtil.i(TAG, "调用sip 挂断方法：zmt_call_hungup,调用结果：" + ret);
        return ret;
    }

    /**
     * 发送短信
     */
    public int sendMessage(ToSipMessage toSipMessage) {
        // The SDK result is kept only for the log line; the caller gets 0 whether sending
        // succeeded, failed or threw.
        int lastCallState = 0;
        try {
            lastCallState = mRtcFunctionWrapper.rtc_send_message(SipInfo.acc_id,
                    toSipMessage.getToNumber(), toSipMessage.getToContent());
            LogUtil.i(TAG, "sendlength  " + toSipMessage.getToNumber() + toSipMessage.getToContent() + "       " + toSipMessage.getToContent() + "   发送结果" + lastCallState);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "sendMessage>>错误信息：" + e.getMessage());
        }
        return 0;
    }

    /**
     * Posts the routing decision to mHandler instead of dialling directly and always returns 0;
     * for the SIP route, a failure surfaces later as a FromSipCallState event.
     */
    public int makeCall(ToSipCallout toSipCallout) {
        int isOpenVieo;
        if (MMKVHelper.getInstance().getVideo_Switch()) {
            isOpenVieo = 1;
        } else {
            isOpenVieo = 0;
        }
        enableVideo = isOpenVieo;

        // The local named unit_eq_addr holds gvs_addr_no and position_code holds unit_eq_addr;
        // both talkback routes need both non-null, otherwise the call falls through to plain SIP.
        DevSetInfo config = DbHandle.getInstance().getConfig();
        Integer unit_eq_addr = config.getGvs_addr_no();
        String position_code = config.getUnit_eq_addr();

        final Message msg = Message.obtain();
        msg.obj = toSipCallout;

        // Priority: a machine target comes first; then indoor talkback, which needs the digital
        // extension switch on and sip_type 2; anything else is SIP. Example: isMachine false,
        // switch 1, sip_type 2 gives GVS_INDOOR, delivered after 2500 ms.
        if (toSipCallout.isMachine() && position_code != null && unit_eq_addr != null) {
            msg.what = GVS_GUARDUINT;
            setGvsCall(true);
            OpendoorBusiness.iOpendoor.stopFaceDialog();
            mHandler.sendMessageDelayed(msg, 2500);
        } else {
            if (MMKVHelper.getInstance().getDigitalExtSwitch() != 0 && position_code != null && unit_eq_addr != null &&
                    toSipCallout.getSip_type() == 2) {
                setGvsCall(true);
                msg.what = GVS_INDOOR;
                OpendoorBusiness.iOpendoor.stopFaceDialog();
                mHandler.sendMessageDelayed(msg, 2500);
            } else {
                OpendoorBusiness.iOpendoor.stopFaceDialog();
                msg.what = SIP_VIDEO;
                // SIP is posted with no delay; isGvsCall is cleared right after posting, and
                // sipCall clears it again when the message runs.
                mHandler.sendMessageDelayed(msg, 0);
                setGvsCall(false);
            }
        }
        return 0;
    }

    /**
     * Bound to the main looper, so the delayed routing and every SDK call made from it run on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            ToSipCallout obj = (ToSipCallout) msg.obj;
            if (what == 1) {
                LogUtil.e(TAG, "视声呼叫");
                gvsCall(obj.getCallRecord());
                setGvsCall(true);
            } else if (what == 2) {
                LogUtil.e(TAG, "视声管理机呼叫");
                // parseInt drops leading zeros, so machine number "007" is sent as "GUARDUINT:7";
                // a non-numeric value throws NumberFormatException on the main thread.
                int call_type = Integer.parseInt(obj.getMachineNum());
                callGuarduint("" + call_type);
                setGvsCall(true);
            } else if (what == 3) {
                // If the call screen was dismissed before this message ran, nothing is dialled; on
                // DEV_SIZE 18 the keyboard is dismissed as well.
                if (DevConfig.getInstance().isRightDismiss()) {
                    LogUtil.i(TAG, "handleMessage>>已经消失呼叫框，不在进行呼叫");
                    if (DevConfig.DEV_SIZE == 18) {
                        OpendoorBusiness.iOpendoor.dissmiss18Keyboard();
                    }
                    return;
                }

                String tungNumber = obj.getCallNumber();
                // Any non-zero sipCall result, including -1 for an empty number and -4 for a wrong
                // input type, is published through EventBus as a DISCONNECTED state with reason
                // UNKNOW.
                if (sipCall(tungNumber, obj.getCallRecord()) != 0) {
                    FromSipCallState.CallEvent callState = FromSipCallState.CallEvent.ZMT_CALLEVENT_DISCONNECTED;
                    FromSipCallState.CallReason callReason = FromSipCallState.CallReason.ZMT_CALLREASON_UNKNOW;
                    EventBus.getDefault().post(new FromSipCallState(callState, callReason));
                }
            }
        }
    };

    // 发起呼叫
    public int sipCall(String tungUnit, final SipCallRecord callRecord) {
        setGvsCall(false);
        // With the video switch on, capture device 0 is allocated and preview is started on the
        // main thread; this is queued before the number and input-type checks below run.
        if (MMKVHelper.getInstance().getVideo_Switch()) {
            RxJavaUtil.RxMainThread(new Runnable() {
                @Override
                public void run() {
                    allocateCAptureDevice(getCaptureDeviceUniqueId(0));
                    SurfaceView sSuface = ViERenderer.CreateRenderer(mContext, false);
                    startLocalPreview(sSuface);
                }
            });
        }

        // An empty number posts ToSipHungup and returns -1 without touching the RTC call API.
        if (TextUtils.isEmpty(tungUnit)) {
            LogUtil.i(TAG, "sipCall>>sip号为空");
            EventBus.getDefault().post(new ToSipHungup());
            return -1;
        }

        // Only input type 1 may dial; any other value hangs up the current SipInfo call and
        // returns -4.
        if (DevConfig.presentInputType != 1) {
            hungUp();
            return -4;
        }

        String idtion = callRecord.getAdtionId();
        // calltype is 1 when numType is 2 or 5 and 0 otherwise; for example, numType 5 fails the
        // first test and the second test then sets 1.
        int calltyle = callRecord.getNumType() == 2 ? 1 : 0;
        if (calltyle == 0) {
            calltyle = callRecord.getNumType() == 5 ? 1 : 0;
        }
        // 经纬度为固定值
        String conf_name = "{\"appflag\":" + 0 + "," + "\"calltype\":" + calltyle + "," + "\"idtion\":" + idtion + "," +
                "\"long\":\"118.19291287628\",\"lat\"" + ":\"24.487328741357\",\"isOpenVieo\":" + enableVideo + "}";
        // idtion is concatenated without quotes; with idtion "12", numType 2 and video on, the
        // text reads {"appflag":0,"calltype":1,"idtion":12,...,"isOpenVieo":1}.
        LogUtil.d(TAG, "MakeCall>>conf_name:" + conf_name);

        CallConfig cfg = new CallConfig(conf_name, enableAudio, enableVideo, 1);
        int[] call_id = {0};
        // The SDK result is returned as is; mHandler only checks whether it is zero.
        int ret = mRtcFunctionWrapper.rtc_make_call(SipInfo.acc_id, tungUnit, cfg);

        LogUtil.i(TAG, "调用sip 呼叫方法：zmt_call_make_call,调用参数（" + SipInfo.acc_id + "," + calltyle + "," + conf_name + "," + tungUnit + "," +
                "1," + call_id + ")  调用结果：" + ret);

        return ret;
    }

    // 被呼叫时接听
    public void answer() {
        // Answers SipInfo.call_id with an empty conference name and the same audio and video flags
        // used for outgoing calls; the result is only logged.
        CallConfig cfg = new CallConfig("", enableAudio, enableVideo, 1);
        int ret = mRtcFunctionWrapper.rtc_answer_call(SipInfo.call_id, 0, cfg);
        LogUtil.i(TAG, "Answer the calling ret == " + ret);
    }


    // init sip
    @SuppressLint("SdCardPath")
    public boolean initTalvoVia() {
        boolean ret = true;
        try {
            // The callback is registered with RtcCallbackWrapper before the function wrapper
            // exists, and rtc_set_context is called before rtc_create.
            callback = new Statecallback(mContext);
            RtcCallbackWrapper.setCallbackInterface(callback);
            mRtcFunctionWrapper = new RtcFunctionWrapper();
            // This capture format is the one later handed to rtc_start_local_preview by
            // startLocalPreview.
            mCaptureCapability = new CaptureCapability(352, 288, 12);

            Environment.getExternalStorageDirectory();
            // The yyyyMMdd date is appended after the ".log" suffix, giving a separate log name
            // for each day.
            String log_path = "/mnt/sdcard/lz/sipLog/sipLog.log" + new SimpleDateFormat("yyyyMMdd").format(new Date());

            FileUtils.makeDirs(log_path);
            RtcConfig cfg = new RtcConfig(5, log_path,
                    1, "PosterityTech", VIDEO_SEND_RECV_FLAG);

            mRtcFunctionWrapper.rtc_set_context(mContext);
            mCaptureCapability = new CaptureCapability(352, 288, 12);
            // A negative rtc_create result means init failed; on success, the account stored in
            // the DevSetInfo config is registered at once.
            if (mRtcFunctionWrapper.rtc_create(cfg) < 0) {
                ret = false;
                LogUtil.i(TAG, "initTalvoVia>>zmt create failed");
                setzmtState(false);
            } else {
                ret = true;
                LogUtil.i(TAG, "initTalvoVia>>zmt create success");
                // init sip
                DevSetInfo config = DbHandle.getInstance().getConfig();
                addAccount(config.getSip_num(), config.getSip_ip(), config.getSip_port(), config.getSip_pwd(),
                        config.getSip_time_out());
            }

        } catch (Exception e) {
            // Any exception during setup, including a null config from the database, makes init
            // report false and clears zmtState.
            LogUtil.e(TAG, "get exception:" + e.getStackTrace());
            e.printStackTrace();
            ret = false;
            setzmtState(false);
        }
        return ret;
    }


    public int addAccount(String number, String serverIP, int sipServerPort, String sipPwd, int sipRegisterTimeout) {
        int ret = 0;
        // Returns -111 before any SDK call or count change when number, server IP or password is
        // empty or the port is 0.
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(serverIP) || sipServerPort == 0 || TextUtils.isEmpty(sipPwd)) {
            LogUtil.e(TAG, "sip注册失败，信息不正确");
            return -111;
        }

        LogUtil.i(TAG, "sipNumber=" + number + "  serverIp=" + serverIP + "  serverPort=" + sipServerPort);
        // account config
        int isTCP = 0;//默认UDP

        int isOpenVieo;
        if (MMKVHelper.getInstance().getVideo_Switch()) {
            isOpenVieo = 1;
        } else {
            isOpenVieo = 0;
        }
        enableVideo = isOpenVieo;

        // Transport by attempt count: attempts 0 to 4 use UDP and 5 to 10 use TCP. From 11 on,
        // neither branch runs and isTCP keeps its UDP default. Example: registCount 7 gives TCP.
        if (registCount <= NUM_CHANGERTO_TCP * 2) {
            if (registCount >= NUM_CHANGERTO_TCP) {
                isTCP = 1;
                LogUtil.v(TAG, "SIP TCP 注册");
            } else {
                isTCP = 0;
                LogUtil.v(TAG, "SIP UDP 注册");
            }
        }
        int[] acc_id = new int[1];
        RtcAccount cfg = new RtcAccount(number, number, serverIP, sipServerPort, sipPwd, sipRegisterTimeout, isTCP);
        // An existing account (acc_id not -1) is deleted first, so re-registering replaces the
        // account instead of adding a second one.
        if (SipInfo.acc_id != -1) {
            mRtcFunctionWrapper.rtc_delete_account(SipInfo.acc_id);
        }
        ret = mRtcFunctionWrapper.rtc_add_account(cfg);

        // A non-negative result is the new account id, which is stored in SipInfo.acc_id for calls
        // and messages.
        if (ret < 0) {
            LogUtil.d(TAG, "波特账号添加失败SIP 号" + number);
        } else {
            LogUtil.d(TAG, "波特账号添加成功");
            zmtState = true;
            acc_id[0] = ret;
            SipInfo.acc_id = acc_id[0];
        }
        // Incremented after both success and failure, so repeated failures move registration from
        // UDP to TCP.
        registCount++;

        LogUtil.i(TAG, "调用sip 添加账号方法：zmt_acc_add,调用参数（cfg（" + number + "," + serverIP + "," + sipServerPort + "," + sipRegisterTimeout + "）)  " +
                "调用结果：" + ret);
        return ret;

    }


    public void setzmtState(boolean state) {
        LogUtil.d(TAG, "zmt State set :" + state);
        this.zmtState = state;
    }

    public int addAccount(ToSipAddAccount toSipAddAccount) {
        return addAccount(toSipAddAccount.getSipNumber(), toSipAddAccount.getServerIP(), toSipAddAccount.getServerPort()
                , toSipAddAccount.getSipPwd(), toSipAddAccount.getSipRegisterTimeout());
    }

    /**
     * Resets registCount so the next registration starts on UDP, then deletes the account and
     * destroys the RTC instance; SipInfo.acc_id keeps its old value. initTalvoVia builds a new
     * wrapper and calls rtc_create again.
     */
    public void clearSipAcount() {
        registCount = 0;
        mRtcFunctionWrapper.rtc_delete_account(SipInfo.acc_id);
        mRtcFunctionWrapper.rtc_destroy();
    }

    /**
     * Uses the capture format from initTalvoVia; returns the SDK result, negative on failure.
     */
    public int startLocalPreview(SurfaceView surfaceView) {
        int res = mRtcFunctionWrapper.rtc_start_local_preview(null, mCaptureCapability);
        if (res < 0) LogUtil.e(TAG, "service start local preview failed");
        else LogUtil.e(TAG, "service start local preview success");
        return res;
    }


    /**
     * Hands the view to the SDK for remote video and returns its result, negative on failure.
     */
    public int setRemoteView(SurfaceView surfaceView) {
        int res = mRtcFunctionWrapper.rtc_set_video_remote_view(surfaceView);
        if (res < 0) LogUtil.e(TAG, "service set remote view failed");
        else LogUtil.e(TAG, "service set remote view success");
        return res;
    }

    public int stopLocalPreview() {
        int res = mRtcFunctionWrapper.rtc_stop_local_preview();
        if (res < 0) LogUtil.e(TAG, "stop local preview failed");
        else LogUtil.e(TAG, "stop local preview success");
        return res;
    }

    public int releaseCaptureDevice() {
        int res = mRtcFunctionWrapper.rtc_release_capture_device();
        if (res < 0) LogUtil.e(TAG, "release capture device failed");
        else LogUtil.e(TAG, "release capture device success");
        return res;
    }

    /**
     * Must succeed before preview can use the device; sipCall passes the id of capture device
     * index 0.
     */
    public int allocateCAptureDevice(String deviceUniqueId) {
        int res = mRtcFunctionWrapper.rtc_allocate_capture_device(deviceUniqueId);
        if (res < 0) LogUtil.e(TAG, "allocate capture device failed");
        else LogUtil.e(TAG, "allocate capture device success");
        return res;
    }

    public String getCaptureDeviceUniqueId(int index) {
        return mRtcFunctionWrapper.rtc_get_capture_device_unique_id(index);
    }

    public int getCaptueDeviceNum() {
        return mRtcFunctionWrapper.rtc_get_capture_device_num();
    }

    /**
     * Runs only when the digital extension switch is on and Ethernet is the current network. It
     * derives the talkback id, initialises GvsSdk_OS, moves Ethernet to the static IP the SDK maps
     * that id to, then registers the talkback view and module.
     */
    public void initGvsSdk() {

        String ip = "";
        int netType = DevConfig.getInstance().getNetStatus().getCurNetType();
        LogUtil.i(TAG, "initGvsSdk>>netType: " + netType);
        if (MMKVHelper.getInstance().getDigitalExtSwitch() != 0 && netType == NetType.EtherNet.getIntValue()) {
            DevSetInfo dev = DbHandle.getInstance().getConfig();
            int device_type = MMKVHelper.getInstance().getDEVICE_TYPE();
            String positioncode = "";
            String devaddress = "";

            if (dev != null && device_type == 1) {
                positioncode = dev.getPosition_code();
                Integer unit_eq_addr = dev.getGvs_addr_no();
                LogUtil.e(TAG, "positioncode == " + positioncode);
                LogUtil.e(TAG, "gvs_addr_no == " + unit_eq_addr);

                // A null or zero address ends the whole method, so neither the view nor the module
                // is registered.
                if (unit_eq_addr == null || unit_eq_addr == 0) {
                    LogUtil.e(TAG, "initGvsSdk>> 视声功能配置异常");
                    return;
                }

                if (!TextUtils.isEmpty(positioncode)) {
                    // Skips 2 characters, reads the next 2 as area and the rest as building.
                    // Example: "xx0312" with address 5 gives devaddress "3-12-5" and tungUnit
                    // "3-12-". A code under 4 characters or with non-digits throws.
                    String zoneCode_building = positioncode.substring(2);
                    int areaNo = Integer.parseInt(zoneCode_building.substring(0, 2));
                    int buildNo = Integer.parseInt(zoneCode_building.substring(2));

                    devaddress = areaNo + "-" + buildNo + "-" + unit_eq_addr;

                    tungUnit = areaNo + "-" + buildNo + "-";
                    LogUtil.i(TAG, "devaddress:" + devaddress);
                } else {
                    LogUtil.i(TAG, "无位置编码");
                }
            } else {
                LogUtil.i(TAG, "无DevSetInfo数据库表");
            }

            // Type 2 uses only the address in a PERIMETERGATE id; type 1 needs a derived
            // devaddress; other types initialise nothing and leave ip empty.
            if (device_type == 2) {
                if (dev != null) {
                    Integer unit_eq_addr = dev.getGvs_addr_no();
                    if (unit_eq_addr != null && unit_eq_addr != 0) {
                        LogUtil.i(TAG, "initGvsSdk>> 围墙机初始化视声");
                        GvsSdk_OS.getInstance().init(mContext, "PERIMETERGATE:" + unit_eq_addr);
                        ip = GvsSdk_OS.getInstance().changeIdToIp("PERIMETERGATE:" + unit_eq_addr);
                    }
                }
            } else {
                if (device_type == 1 && !TextUtils.isEmpty(devaddress)) {
                    LogUtil.i(TAG, "initGvsSdk>> 单元机初始化视声");
                    GvsSdk_OS.getInstance().init(mContext, "DOORSTATION:" + devaddress);
                    ip = GvsSdk_OS.getInstance().changeIdToIp("DOORSTATION:" + devaddress);
                }
            }

            // Set whether or not an id was initialised above.
            TalkBackPresenter.getInstance().setTalkbackView(new GvsCallBack());
            LogUtil.e(TAG, "ip ==> " + ip);

            // Static settings use mode "0", a fixed netmask and default gateway and DNS; only
            // non-empty gateway and DNS values from the stored Ethernet JSON replace the defaults,
            // and malformed JSON makes Gson throw.
            if (!TextUtils.isEmpty(ip)) {
                String ether = MMKVHelper.getInstance().getEcherNetConfig();
                final EtherSetConfig etherSetContent = new EtherSetConfig();
                etherSetContent.setMODE("0");
                etherSetContent.setNETSTATE(true);
                etherSetContent.setETHERSWITCH(true);
                etherSetContent.setIP(ip);
                etherSetContent.setNETMASK("255.0.0.0");
                etherSetContent.setGATEWAY("10.0.0.100");
                etherSetContent.setDNS("8.8.8.8");
                if (!TextUtils.isEmpty(ether)) {
                    Gson gson = new Gson();
                    EtherSetConfig priTemp = gson.fromJson(ether, EtherSetConfig.class);
                    if (priTemp != null) {
                        etherSetContent.setGATEWAY(!TextUtils.isEmpty(priTemp.getGATEWAY()) ? priTemp.getGATEWAY() : etherSetContent.getGATEWAY());
                        etherSetContent.setDNS(!TextUtils.isEmpty(priTemp.getDNS()) ? priTemp.getDNS() : etherSetContent.getDNS());
                    }
                }
                // Applied on the main thread; the success listener does nothing, and setEtherNet
                // runs right after setStaticIp.
                RxJavaUtil.RxMainThread(new Runnable() {
                    @Override
                    public void run() {
                        NetManager.getInstance().setStaticIp(etherSetContent, new NetSetListener() {
                            @Override
                            public void success() {
                            }
                        });
                        NetManager.getInstance().setEtherNet(etherSetContent);
                    }
                });
            }

            TalkBackPresenter.getInstance().registerLocalTalkBackModule(TalkBackBusiness.class.getSimpleName());
        } else {
            LogUtil.e(TAG, "initGvsSdk>> 视声功能关闭");
        }
    }

    /**
     * Target example: tungUnit "3-12-" and call number "0501" give "IS:3-12-0501-1"; the RGB
     * camera id is set after callOut is issued.
     */
    private void gvsCall(SipCallRecord obj) {
        TalkBackPresenter.getInstance().callOut("IS:" + tungUnit + obj.getCallNumber() + "-1");
        GvsSdk_OS.getInstance().setCameraId(CameraUtil.getCameraID_GRB());
    }

    /**
     * Builds the same target format as gvsCall but sends it with callOutUnicast.
     */
    private void callOutUnicast(SipCallRecord obj) {
        TalkBackPresenter.getInstance().callOutUnicast("IS:" + tungUnit + obj.getCallNumber() + "-1");
        GvsSdk_OS.getInstance().setCameraId(CameraUtil.getCameraID_GRB());
    }


    // "GUARDUINT:" + machineNum ->  machineNum == call_type
    public void callGuarduint(String machineNum) {
        TalkBackPresenter.getInstance().callOut("GUARDUINT:" + machineNum);
        GvsSdk_OS.getInstance().setCameraId(CameraUtil.getCameraID_GRB());
    }


    /**
     * Repeats the id derivation, SDK init and static-IP step of initGvsSdk, but does not set the
     * talkback view or register the module.
     */
    public void setLocalAddr() {

        int netType = DevConfig.getInstance().getNetStatus().getCurNetType();
        if (MMKVHelper.getInstance().getDigitalExtSwitch() != 0 && netType == NetType.EtherNet.getIntValue()) {
            DevSetInfo dev = DbHandle.getInstance().getConfig();
            int device_type = MMKVHelper.getInstance().getDEVICE_TYPE();
            String positioncode = "";
            String devaddress = "";
            String ip = "";

            if (dev != null && device_type == 1) {
                positioncode = dev.getPosition_code();
                Integer unit_eq_addr = dev.getGvs_addr_no();
                LogUtil.e(TAG, "positioncode == " + positioncode);
                LogUtil.e(TAG, "unit_eq_addr == " + unit_eq_addr);

                if (unit_eq_addr == null || unit_eq_addr == 0) {
                    LogUtil.e(TAG, "setLocalAddr>> 视声功能配置异常");
                    return;
                }

                // Same position-code parsing as initGvsSdk, and it fails the same way on short or
                // non-numeric codes.
                if (!TextUtils.isEmpty(positioncode) && unit_eq_addr != null) {
                    String zoneCode_building = positioncode.substring(2);
                    int areaNo = Integer.parseInt(zoneCode_building.substring(0, 2));
                    int buildNo = Integer.parseInt(zoneCode_building.substring(2));

                    devaddress = areaNo + "-" + buildNo + "-" + unit_eq_addr;

                    tungUnit = areaNo + "-" + buildNo + "-";
                    LogUtil.i(TAG, "devaddress:" + devaddress);
                } else {
                    LogUtil.i(TAG, "无位置编码");
                }
            } else {
                LogUtil.i(TAG, "无DevSetInfo数据库表");
            }

            if (device_type == 2) {
                if (dev != null) {
                    Integer unit_eq_addr = dev.getGvs_addr_no();
                    if (unit_eq_addr != null && unit_eq_addr != 0) {
                        GvsSdk_OS.getInstance().init(mContext, "PERIMETERGATE:" + unit_eq_addr);
                        ip = GvsSdk_OS.getInstance().changeIdToIp("PERIMETERGATE:" + unit_eq_addr);
                    }
                }
            } else {
                if (device_type == 1 && !TextUtils.isEmpty(devaddress)) {
                    GvsSdk_OS.getInstance().init(mContext, "DOORSTATION:" + devaddress);
                    ip = GvsSdk_OS.getInstance().changeIdToIp("DOORSTATION:" + devaddress);
                }
            }

            LogUtil.e(TAG, "ip ==> " + ip);
            // An empty ip, from an unknown device type or a missing address, leaves the network
            // settings untouched.
            if (!TextUtils.isEmpty(ip)) {
                String ether = MMKVHelper.getInstance().getEcherNetConfig();
                final EtherSetConfig etherSetContent = new EtherSetConfig();
                etherSetContent.setMODE("0");
                etherSetContent.setNETSTATE(true);
                etherSetContent.setETHERSWITCH(true);
                etherSetContent.setIP(ip);
                etherSetContent.setNETMASK("255.0.0.0");
                etherSetContent.setGATEWAY("10.0.0.100");
                etherSetContent.setDNS("8.8.8.8");
                if (!TextUtils.isEmpty(ether)) {
                    Gson gson = new Gson();
                    EtherSetConfig priTemp = gson.fromJson(ether, EtherSetConfig.class);
                    if (priTemp != null) {
                        etherSetContent.setGATEWAY(!TextUtils.isEmpty(priTemp.getGATEWAY()) ? priTemp.getGATEWAY() : etherSetContent.getGATEWAY());
                        etherSetContent.setDNS(!TextUtils.isEmpty(priTemp.getDNS()) ? priTemp.getDNS() : etherSetContent.getDNS());
                    }
                }
                RxJavaUtil.RxMainThread(new Runnable() {
                    @Override
                    public void run() {
                        NetManager.getInstance().setStaticIp(etherSetContent, new NetSetListener() {
                            @Override
                            public void success() {

                            }
                        });
                        NetManager.getInstance().setEtherNet(etherSetContent);
                    }
                });
            }
        } else {
            LogUtil.e(TAG, "setLocalAddr>> 视声功能关闭");
        }
    }

    /**
     * 通知到视声挂断,进行servicesdk断开视声
     */
    public void gvsHandUp() {
        LogUtil.i(TAG, "调用视声挂断");
        // Hangs up only the talkback side; the SIP call is ended by hungUp.
        TalkBackPresenter.getInstance().handUp();
    }


    /**
     * Dials one CalledParty through rtc_make_concurrency_calls on the current SipInfo account.
     * Unlike sipCall, calltype is 1 only for numType 2, conf_name has no isOpenVieo field, and
     * there is no input-type check and no preview.
     */
    public int abbSipCallOut(ToSipCallout toSipCallout) {
        String unitNumber = toSipCallout.getCallNumber();
        SipCallRecord sipCallRecord = toSipCallout.getCallRecord();
        String idtion = sipCallRecord.getAdtionId();
        int callType = sipCallRecord.getNumType() == 2 ? 1 : 0;

        String conf_name = "{\"appflag\":" + 0 + "," + "\"calltype\":" + callType + "," + "\"idtion\":" + idtion + "," +
                "\"long\":\"118.19291287628\",\"lat\"" + ":\"24.487328741357\"}";

        CalledParty[] party = new CalledParty[1];
        CalledParty taget = new CalledParty(unitNumber, conf_name, enableAudio,
                enableVideo, 1, 0, "", 0, 0, "");
        party[0] = taget;
        LogUtil.i(TAG, "进入视频呼叫");
        return mRtcFunctionWrapper.rtc_make_concurrency_calls(SipInfo.acc_id, party);
    }

    public void setAudioAecMode(int mode) {
        // Passes the mode straight to the SDK; its meaning is defined by RtcFunctionWrapper.
        mRtcFunctionWrapper.rtc_set_audio_aec_mode(mode);
    }

    /**
     * This setter and the two below pass identical AGC parameters; only the logging differs.
     */
    public void setAudioAgcMode() {
        AudioAgcParam audioAgcParam = new AudioAgcParam(4, 25, 0);
        mRtcFunctionWrapper.rtc_set_audio_agc_mode(1, 2, audioAgcParam);
    }

    public void setCenterMachineAgcMode() {
        LogUtil.i(TAG, "setCenterMachineAgcMode>> ");
        AudioAgcParam audioAgcParam = new AudioAgcParam(4, 25, 0);
        mRtcFunctionWrapper.rtc_set_audio_agc_mode(1, 2, audioAgcParam);
    }

    public void setPhoneAgcMode() {
        LogUtil.i(TAG, "setPhoneAgcMode>> ");
        AudioAgcParam audioAgcParam = new AudioAgcParam(4, 25, 0);
        mRtcFunctionWrapper.rtc_set_audio_agc_mode(1, 2, audioAgcParam);
    }

    public void setRtc_start_audio_input_rawfile_recording(){
        // Starts raw PCM capture of microphone input to a fixed path; the output variant below
        // writes to a separate file.
        String path = "/sdcard/lz/input.pcm";
        mRtcFunctionWrapper.rtc_start_audio_input_rawfile_recording(path);
    }

    public void setRtc_start_audio_output_rawfile_recording(){
        String path = "/sdcard/lz/output.pcm";
        mRtcFunctionWrapper.rtc_start_audio_output_rawfile_recording(path);
    }
}
