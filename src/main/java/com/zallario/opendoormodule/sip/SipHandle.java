/*
 * Routes keypad input, SIP and GVS call-state events, and remote door-open requests through one
 * singleton. The singleton swaps which number controller receives keys. unCallctrl is installed
 * after a hang-up or failed call, callInngCtrl after a successful call-out, and callConnectCtrl
 * once the call connects; each swap first resets the outgoing controller. A number-check result
 * (SipCheckDb) starts the outgoing call, stores sipRecord, sipAfterCheck and sipList, and triggers
 * a photo whose upload results return as UfileMsg or UfileListMsg to be retried or relayed to SIP
 * peers. SIP messages, DTMF and UDP requests pass checks before calling openDoor, with lift
 * activation and delayed follow-up photos afterwards.
 */
package com.zallario.opendoormodule.sip;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lz.base.bean.SipCheckDb;
import com.lz.base.bean.UfileListMsg;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.HealthTips;
import com.lz.base.message.TempTips;
import com.lz.base.record.CallDoorOpenRecord;
import com.lz.base.record.SipCallRecord;
import com.lz.base.record.SipTakePhotoLog;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.bean.UdpOpenDoor;
import com.zallario.commonlib.interfaceclass.IGetPicPath;
import com.zallario.commonlib.interfaceclass.IHealthResultCallBack;
import com.zallario.commonlib.interfaceclass.ISecondHealthResultCallBack;
import com.zallario.commonlib.interfaceclass.OpenDoorListenner;
import com.zallario.commonlib.interfaceclass.OpenResultCallBack;
import com.zallario.commonlib.interfaceclass.ReplySipMsg;
import com.zallario.commonlib.message.StartSetingActivity;
import com.zallario.commonlib.message.TimeBrodcast;
import com.zallario.commonlib.message.ToUISip;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.UfileMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.HouseHolder;
import com.zallario.opendoormodule.OpenDoorHandle;
import com.zallario.opendoormodule.SafeCheck;
import com.zallario.opendoormodule.SipCheckRst;
import com.zallario.opendoormodule.business.OpendoorBusiness;
import com.zallario.opendoormodule.gvs.event.FromGvsCallState;
import com.zallario.serialmodule.EventbusHandler;
import com.zallario.serialmodule.base.SerialKeyListenner;
import com.zallario.serialmodule.bean.FromMCUAllKey;
import com.zallario.serialmodule.bean.FromMCUKey;
import com.zallario.serialmodule.bean.ToMCUSetRoomRule;
import com.zallario.serialmodule.business.SerialBusiness;
import com.zallario.serialmodule.lift.CallLiftTask;
import com.zallario.serialmodule.lift.LiftDataSycManager;
import com.zallario.serialmodule.ystemp.YsTempManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.IllegalBlockSizeException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes to EventBus for its own events and receives MCU keys through the SerialKeyListenner
 * callbacks; all public entry points act on the shared sipNumControl, sipRecord and sipAfterCheck
 * fields.
 */
public class SipHandle extends OpenDoorHandle implements EventbusHandler, SerialKeyListenner {
    private static final String TAG = "SipHandle";
    private static SipHandle Instance = null;
    /**
     * Controller used while no call is active; it is the only controller that receives the
     * open-door listener and the room rule.
     */
    private final UnCallSipNumCtl unCallctrl;
    /**
     * Controller installed by receiveCallback when the call-out succeeds, until a connected or
     * disconnected event replaces it.
     */
    private final CallingCtrl callInngCtrl;
    /**
     * Controller installed when a SIP or GVS call reports CONNECTED, until the matching
     * DISCONNECTED event switches back to unCallctrl.
     */
    private final CallConnectCtrl callConnectCtrl;
    /**
     * When false, onEventAsync(FromMCUKey) drops hardware keys; HandleKey clears it on key 0x30
     * and only setHandleKeyEvent turns it back on.
     */
    private boolean isHandleKeyEvent = true;
    /**
     * Set by the state handlers to 2 while calling, 4 while talking and 6 after a hang-up; it
     * stays 0 until the first such event.
     */
    private static byte callState;
    // sip
    private SipNumControl sipNumControl;
    /**
     * Numbers of the last checked call, filled per call type in the SipCheckDb handler and reused
     * by handleVideoData2Picture when posting the photo.
     */
    ArrayList<String> sipList;


    public static byte getCallState() {
        return callState;
    }

    public static void setCallState(byte callState) {
        SipHandle.callState = callState;
    }

    /**
     * Shared call-status object replaced in the constructor and updated by the state, callback and
     * check handlers.
     */
    public static SipState sipState;

    public void setHandleKeyEvent(boolean handleKeyEvent) {
        this.isHandleKeyEvent = handleKeyEvent;
    }

    /**
     * @return 单例对象
     */
    public static SipHandle getInstance() {
        // Creates the instance lazily on first call and returns the same object afterwards.
        if (Instance == null) {
            synchronized (SipHandle.class) {
                Instance = new SipHandle();
            }
        }
        return Instance;
    }

    /**
     * Stores the listener in the static field used by HandleKey(int) and by the shared open-door
     * logic, and hands it to the idle controller only.
     */
    public void setListenner(OpenDoorListenner openDoorListenner) {
        SipHandle.openDoorListenner = openDoorListenner;
        this.unCallctrl.setListenner(openDoorListenner);

    }

    /**
     * roomRule must be non-null, since it is upper-cased before any check.
     */
    public void setRoomRule(String roomRule) {

        LogUtil.i(TAG, "setRoomRule设置房号规则roomRule：" + roomRule);

        // Only the first letter matters for the MCU code: for example "D3" with devType 2 gives
        // roomrule 2, "a1" gives 3, and any other prefix keeps 1.
        boolean begin_D = roomRule.toUpperCase().startsWith("D");
        boolean begin_A = roomRule.toUpperCase().startsWith("A");

        int roomrule = 1;

        // Devices whose type is 1 or lower never get a ToMCUSetRoomRule frame; the text rule is
        // still passed to the idle controller below either way.
        if (DevConfig.getInstance().getDevType() > 1) {
            if (begin_D == true) {
                roomrule = 2;
            } else if (begin_A == true) {
                roomrule = 3;
            } else {
                roomrule = 1;
            }
            LogUtil.i(TAG, "setRoomRule设置房号规则roomrule：" + roomrule);
            //需要下发到2代板子
            SerialBusiness.getInstance().writeDataToMcu(new ToMCUSetRoomRule((byte) roomrule));
        }

        unCallctrl.setRoomRule(roomRule);
    }

    /******************************* others **************************************************/

    private SipHandle() {
        // Registration happens here, so the instance starts receiving events as soon as
        // getInstance constructs it.
        EventBus.getDefault().register(this);
        sipState = new SipState();
        gson = new Gson();
        callConnectCtrl = new CallConnectCtrl();
        unCallctrl = new UnCallSipNumCtl(OpendoorBusiness.getInstance().mContext);
        callInngCtrl = new CallingCtrl();
        // Starts in the idle state so the first digits typed go to the number-entry controller.
        sipNumControl = unCallctrl;
        LogUtil.v(TAG, "sipHandle 运行中");
    }

    @Override
    public void destroy() {
        // Only unregisters from EventBus; the singleton reference and controller state are kept.
        EventBus.getDefault().unregister(this);
    }

    public SipNumControl getSipCtrl() {
        return sipNumControl;
    }

    Handler handler;

    /**
     * Runs on an EventBus async thread, so key handling may overlap with the background-thread
     * state handlers that swap sipNumControl.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(FromMCUKey fromKey) {
        LogUtil.v(TAG, "获取按键" + fromKey.getKeyNum());
        if (isHandleKeyEvent) {
            HandleKey(fromKey);
        }
    }

    /**
     * 定时消息
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(TimeBrodcast Msg) {
        // Forwards each periodic tick to whichever controller is current, so timeouts follow the
        // active call phase.
        sipNumControl.handleTimer();
    }

    /**
     * callState:2表示呼叫中
     * callState:4表示通话中
     * callState:6表示挂断
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiveSipState(FromSipCallState status) {
        // On DISCONNECTED, the current controller is reset before the idle one is installed, the
        // stop time is stamped, and sendHuangupMsg notifies the called room or property numbers.
        // On CONNECTED, sendHuangupMsg runs before sipAfterCheck is cleared, so the other numbers
        // of a group call receive the hang-up message when one party answers. INCOMING is ignored
        // here because FromSipCallin is answered separately.
        LogUtil.d(TAG, "receiveSipState>>接收SIP状态:" + status.getmCallEvent());
        if (status.getmCallEvent() == FromSipCallState.CallEvent.ZMT_CALLEVENT_DISCONNECTED) {
            SystemClock.sleep(100);
            LogUtil.d(TAG, "receiveSipState>>挂断");
            setCallState((byte) 6);
            sipState.setInHungUp(status);
            sipNumControl.resetState();
            sipNumControl = unCallctrl;
            if (sipRecord != null) {
                sipRecord.setStopCall(System.currentTimeMillis());
            }
            sendHuangupMsg();
        } else if (status.getmCallEvent() == FromSipCallState.CallEvent.ZMT_CALLEVENT_CONNECTED) {
            sipState.setInCallTalking();
            setCallState((byte) 4);
            sipNumControl.resetState();
            sipNumControl = callConnectCtrl;
            sendHuangupMsg();
            // Clearing this keeps a later DISCONNECTED from sending the hang-up message a second
            // time, including for call types that sendHuangupMsg does not clear.
            sipAfterCheck = null;
            if (sipRecord != null) {
                sipRecord.setStartConnecting(System.currentTimeMillis());
            }
        } else if (status.getmCallEvent() == FromSipCallState.CallEvent.ZMT_CALLEVENT_INCOMING) {

        } else if (status.getmCallEvent() == FromSipCallState.CallEvent.ZMT_CALLEVENT_CALLING) {
            setCallState((byte) 2);
        }

    }


    /**
     * 来电：同意来电，与对方通话
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FromSipCallin callin) {
        // Every incoming call is answered automatically by posting ToSipAnswer, with no state
        // check.
        EventBus.getDefault().post(new ToSipAnswer());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiveSipState(FromGvsCallState status) {
        LogUtil.d(TAG, "receiveSipState>>接收gvs状态:" + status.getmCallEvent());
        if (status.getmCallEvent() == FromGvsCallState.CallEvent.ZMT_CALLEVENT_DISCONNECTED) {
            LogUtil.d(TAG, "receiveSipState>>挂断");
            sipState.setInHungUp(status);
            setCallState((byte) 6);
            sipNumControl.resetState();
            sipNumControl = unCallctrl;
            if (sipRecord != null) {
                sipRecord.setStopCall(System.currentTimeMillis());
            }
        } else if (status.getmCallEvent() == FromGvsCallState.CallEvent.ZMT_CALLEVENT_CONNECTED) {
            sipState.setInCallTalking();
            setCallState((byte) 4);
            sipNumControl.resetState();
            sipNumControl = callConnectCtrl;
            sipAfterCheck = null;
            if (sipRecord != null) {
                sipRecord.setStartConnecting(System.currentTimeMillis());
            }
        } else if (status.getmCallEvent() == FromGvsCallState.CallEvent.ZMT_CALLEVENT_INCOMING) {

        } else if (status.getmCallEvent() == FromGvsCallState.CallEvent.ZMT_CALLEVENT_CALLING) {
            setCallState((byte) 2);
        } else if (status.getmCallEvent() == FromGvsCallState.CallEvent.ZMT_CAllEVENT_HANDUP_TIMEOUT) {

        }

    }

    /**
     * Sends at most once per check result. It returns early when sipAfterCheck is null and acts
     * only for sip_type 2 (room) or 5 (property centre). It builds one type-7 SipMessage carrying
     * the call record's adtionId and posts a ToSipMessage to each non-empty number. Types 2 and 5
     * rely on sipRecord being set, which the SipCheckDb handler does before it stores
     * sipAfterCheck.
     */
    public void sendHuangupMsg() {
        if (sipAfterCheck == null) {
            return;
        }
        // This local list shadows the sipList field; the numbers come from the check result rather
        // than from the list kept for photos.
        ArrayList<String> sipList = sipAfterCheck.getSipList();
        //对发送挂断的信息进行筛选，只有房间号或则物业中心机才发送，其余不发送
        if (sipAfterCheck.getSip_type() == 2 || sipAfterCheck.getSip_type() == 5) {

            SipMessage hungupsipmsg = new SipMessage(7, sipRecord.getAdtionId());
            String hungupmessage = gson.toJson(hungupsipmsg);
            // Any exception while building or posting ends the whole loop, so numbers after the
            // failing one get no message, and sipAfterCheck is still cleared below.
            try {
                for (String sipNum : sipList) {
                    if (TextUtils.isEmpty(sipNum)) {
                        LogUtil.e(TAG, "sendHuangupMsg>> sip num为空");
                        continue;
                    }
                    ToSipMessage tosip = new ToSipMessage(sipNum, hungupmessage);
                    LogUtil.i(TAG, "sendHuangupMsg>> ", tosip.toString());
                    EventBus.getDefault().post(tosip);
                }

            } catch (Exception e) {
                LogUtil.v(TAG, "sip信息发送失败");
            }

            sipAfterCheck = null;

        } else {
            LogUtil.v(TAG, "呼叫号码非房间号或则物业，无需发送挂断消息");
        }
    }

    @Override
    public void HandleKey(FromMCUKey fromKey) {

        switch (fromKey.getKeyNum()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                sipNumControl.NumberInput(fromKey.getKeyNum());
                break;
            case 0x10:
                sipNumControl.StarKeyDo();
                break;
            case 0x20:
                sipNumControl.PoundKeyDo();
                break;
            case 0x30:
                // Key handling stays off after settings open until some caller invokes
                // setHandleKeyEvent(true).
                setHandleKeyEvent(false);
                EventBus.getDefault().post(new StartSetingActivity());
                break;
            case 0x41:
            case 0x42:
            case 0x43:
            case 0x44:
            case 0x45:
            case 0x46:
            case 0x47:
            case 0x48:
            case 0x49:
            case 0x4A:
                sipNumControl.NumberInput(fromKey.getKeyNum());
                break;
        }
    }

    /**
     * Handles on-screen keys and returns text for the caller to display; its codes differ from the
     * hardware map. 0x10 and 0x20 return "16" and "32" without touching the controller, and
     * backspace 0x37 clears the buffer and returns "55". The listener-based cases need
     * setListenner to have run first. Cases that break, and unknown codes, return "".
     */
    public String HandleKey(int keynum) {

        switch (keynum) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:

                return sipNumControl.NumberInput(keynum);
            case 0x10:

                return "16";
            case 0x20:

                return "32";
            case 0x32:

                return sipNumControl.StarKeyDo();
            case 0x41:
            case 0x42:
            case 0x43:
            case 0x44:
            case 0x45:
            case 0x46:
            case 0x47:
            case 0x48:
            case 0x49:
            case 0x4A:

                return sipNumControl.NumberInput(keynum);
            // Confirm key leaves the call screen and switches the listener to password entry.
            case 0x36://输入确定
                openDoorListenner.outCallState();
                openDoorListenner.inToPwdState();
                break;
            case 0x34://输入#
                sipNumControl.PoundKeyDo();
                break;
            case 0x38://呼叫
                sipNumControl.dissrightdialog("calling");
                break;
            case 0x3a://关闭键盘
                openDoorListenner.dismissKeyBoard();
                break;
            case 0x31://输入*
                sipNumControl.StarHungUpKeyDo();
                break;
            case 0x37: //退格
                sipNumControl.clearCrtNumbuf();
                return "55";


        }


        return "";
    }

    /**
     * The MCU sends the whole number at once; it is loaded into the controller and then dialled by
     * the same pound action a user would press.
     */
    @Override
    public void HandleCompleteKey(FromMCUAllKey fromKey) {
        sipNumControl.TotalNumberInput(fromKey.getCallNum());
        LogUtil.i(TAG, "呼叫号码：" + fromKey.getCallNum());
        sipNumControl.PoundKeyDo();
    }

    /**
     * Returns true only when the idle controller is current and reports itself free; during
     * calling or talking it always returns false.
     */
    private boolean isFree() {
        Log.d(TAG, "isFree() called with: ");
        if (sipNumControl instanceof UnCallSipNumCtl) {
            return ((UnCallSipNumCtl) sipNumControl).isFree();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiveCallback(FromSipCallOutRst result) {
        LogUtil.v(TAG, "receiveCallback>>收到呼出结果:" + result.isCallOutRst());
        if (result.isCallOutRst()) {
            LogUtil.v(TAG, "receiveCallback>>1");
            sipNumControl.resetState();
            sipNumControl = callInngCtrl;
        }
        /*呼出失败*/
        else {
            LogUtil.v(TAG, "receiveCallback>>2");
            sipNumControl.resetState();
            sipNumControl = unCallctrl;
            sipState.setInCallWorking(false);
            ToUISip tips = new ToUISip(4);
            tips.setHungup(68, SipNumControl.sipNumber);

            /* 呼叫号码为sip号码且呼出失败的日志*/
            if (sipRecord != null) {
                sipRecord.setStopCall(System.currentTimeMillis());
            }
            // eventBus 发送 界面消息退出监视界面
            EventBus.getDefault().post(tips);
        }
    }


    /**
     * Delegates to whichever controller is current, so the effect depends on the call phase.
     */
    public void clearBuf8() {
        sipNumControl.clearBuf8();
    }

    /**
     * number must parse as an int; for example "7" becomes key 7, while non-digit text throws
     * NumberFormatException from Integer.valueOf.
     */
    public void NumberInput(String number) {

        sipNumControl.NumberInput(Integer.valueOf(number));

    }


    /***************************** sip call status **************************/
    /**
     * 号码检验后返回的相关信息*
     */
    private SipCheckDb sipAfterCheck;
    /**
     * Time of the last accepted DTMF open, used to ignore repeats within 500 ms.
     */
    private long lastReceiveDtmf = 0;
    /**
     * Time of the last accepted SIP message of any type, used to drop messages within 500 ms of
     * the previous one.
     */
    private long lastReceiveTime = 0;

    /**
     * Record of the current or most recent call. The check handler replaces it, the state handlers
     * stamp start and stop times on it, and the open and photo handlers attach their logs to it.
     */
    SipCallRecord sipRecord;

    /**
     * 号码检验信息*
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SipCheckDb info) {
        SipCallRecord callRecord = info.getCallRecord();
        LogUtil.i(TAG, "号码检验成功返回的位置>>呼叫开门>>callRecord:" + callRecord.toString());
        sipRecord = callRecord;
        if (info.isExist()) {
            sipState.setCalloutNum(info.getCallRecord().getCallNumber());
            sipAfterCheck = info;
            LogUtil.v(TAG, "SipCheckMsg:" + info);
            ToSipCallout callout = new ToSipCallout(info.getSipNum(), callRecord);
            callout.setSip_type(info.getSip_type());
            EventBus.getDefault().post(callout);
            DevConfig.getInstance().setPROPERTY(info.getSip_type() == 5);

            if (info.getSip_type() == 2) {
                LogUtil.i(TAG, "呼叫房间号");
                String room = "";
                // Three-character room contents are padded to four, for example "101" becomes
                // "0101", before being stored for lift activation after a remote open.
                if (info.getContent().length() == 3) {
                    room = "0" + info.getContent();
                } else {
                    room = info.getContent();
                }
                MMKVHelper.getInstance().setShareLiftSipOpenDoorRoom(room);
                sipList = info.getSipList();
                UpPhotoToUfile(sipList, callRecord, false);
                //上传发送彩信
            } else if (info.getSip_type() == 5) {
                sipList = info.getSipList();

                LogUtil.i(TAG, "呼叫物业中心机:" + sipList.size());
                UpPhotoToUfile(sipList, callRecord, false);

            } else if (info.getSip_type() == 1) {
                // A mobile call has one SIP number; the rooms bound to it are joined with trailing
                // commas, for example ["0101","0102"] becomes "0101,0102,", which opendoor later
                // splits again.
                sipList = new ArrayList<>();
                sipList.add(info.getSipNum());//这里是唯一的一个呼叫手机号的sip号码
                ArrayList<String> roomnum = info.getRoomNum();
                //房间号存有梯控的呼同一个sip号
                StringBuffer roomStr = new StringBuffer();

                if (roomnum != null && roomnum.size() > 0) {
                    for (String room : roomnum) {
                        roomStr.append(room);
                        roomStr.append(",");
                    }
                }

                //去保存sip号对应的房间号
                MMKVHelper.getInstance().setShareLiftSipOpenDoorRoom(roomStr.toString());

                LogUtil.i(TAG, "呼叫手机号  " + sipList.toString());
                callRecord.setHouseHolderSipList(sipList);
                //上传彩信
                UpPhotoToUfile(sipList, callRecord, true);
            } else if (info.getSip_type() == 3) {
                sipList = new ArrayList<>();
                sipList.add(info.getSipNum());
                LogUtil.i(TAG, "呼叫落地号");
            }
        } else {
            LogUtil.v(TAG, "不存在该住户");
            sipState.setInCallWorking(false);
            ToUISip tips = new ToUISip(2);
            tips.setCalling(19, SipNumControl.sipNumber);
            EventBus.getDefault().post(tips);
            sipNumControl = unCallctrl;
            sipNumControl.resetState();
        }
    }

    /**
     * @param takePhotoType 2 一键开门，3 远程拍照
     */
    private void UpPhotoToUfile(String sipnum, ReplySipMsg replySip, int takePhotoType) {
        // Takes a snapshot asynchronously. takePhotoType is 2 for a one-key UDP open and 3 for a
        // remote photo request. On success it stores the local path, computes an OPENDOOR upload
        // key from the file name for type 2, and posts SipMsgTakePicReply. On failure it only
        // clears the local picture path.
        String timenow = String.valueOf(System.currentTimeMillis() / 1000);
        mTakePicListener.takePic(new IGetPicPath() {
            @Override
            public void picPath(String path) {
                LogUtil.v(TAG, "照片路径：" + path);
                if (!TextUtils.isEmpty(path)) {
                    LogUtil.v(TAG, "照片路径：" + path);
                    if (replySip != null) {
                        replySip.setLocalPic(path);
                    }
                    File jpg = new File(path);

                    //上传UFile 根据图片名字
                    if (takePhotoType == 2) {
                        String key = UFileUtil.keyName(UFileUtil.OPENDOOR, jpg.getName());
                        replySip.setUfilKey(key);
                    }
                    EventBus.getDefault().post(new SipMsgTakePicReply(sipnum, path, replySip, takePhotoType));
                } else {
                    LogUtil.e(TAG, "拍照失败");
                    replySip.setLocalPic("");
                }
            }
        });
    }


    /**
     * Operator precedence makes the condition read: video switch off, OR (both GVS address fields
     * set AND not a mobile call). For example, with video on, GVS configured and isRemoteCall
     * true, no photo is taken. getConfig must return a non-null DevSetInfo here.
     */
    public void UpPhotoToUfile(ArrayList<String> sip, SipCallRecord callRecord, boolean isRemoteCall) {
        DevSetInfo info = DbHandle.getInstance().getConfig();
        Integer gvs_addr_no = info.getGvs_addr_no();
        String unit_eq_addr = info.getUnit_eq_addr();


        // 视频开关打开时，仅在配置了gvs地址且非手机呼叫时拍照
        if (!MMKVHelper.getInstance().getVideo_Switch() || unit_eq_addr != null && gvs_addr_no != null && !isRemoteCall) {
            mTakePicListener.takePic(new IGetPicPath() {
                @Override
                public void picPath(String path) {
                    if (!TextUtils.isEmpty(path)) {
                        LogUtil.v(TAG, "UpPhotoToUfile>>照片路径：" + path);
                        if (callRecord != null) {
                            callRecord.setLocalpicPath(path);
                        }

                        // The upload itself happens in onEventAsync(CallOpenDoorSipPic), which
                        // wraps the path and number list into a UfileListMsg.
                        EventBus.getDefault().post(new CallOpenDoorSipPic(sip, path, callRecord));
                    } else {
                        LogUtil.e(TAG, "UpPhotoToUfile>>拍照失败");
                        callRecord.setLocalpicPath("");
                    }
                }
            });

            LogUtil.i(TAG, "UpPhotoToUfile>>拍照并且上传ufile");
        }
    }

    /**
     * Takes the delayed follow-up photo after a remote open attempt. callRecord must be non-null
     * because it is logged first. The upload key is the device serial number plus the file name
     * under OPENDOOR, and the upload is started directly through UFileUtil instead of the retrying
     * EventBus path.
     */
    private void UpFollowPhotoToUfile(SipCallRecord callRecord) {
        LogUtil.i(TAG, "UpFollowPhotoToUfile>>尾随拍照并且上传ufile" + callRecord.toString());

        mTakePicListener.takePic(new IGetPicPath() {
            @Override
            public void picPath(String path) {
                if (!TextUtils.isEmpty(path)) {
                    LogUtil.v(TAG, "UpFollowPhotoToUfile>>尾随照片路径：" + path);
                    if (callRecord != null) {
                        callRecord.setLocalfollowpicPath(path);
                    }

                    File jpg = new File(path);
                    String addKey = DevConfig.serialNum + jpg.getName();
                    String key = UFileUtil.keyName(UFileUtil.OPENDOOR, addKey);
                    callRecord.setUfilefollowKey(key);
                    UFileUtil.getInstance().postFollowJpgFile(callRecord);
                } else {
                    LogUtil.e(TAG, "UpFollowPhotoToUfile>>尾随拍照失败");
                    callRecord.setLocalfollowpicPath("");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(SipMsgTakePicReply tp) {
        UfileMsg msg = new UfileMsg(tp.getLocalpath(), 0, tp.getReplySipMsg());

        int pic_type = tp.getPic_type();
        tp.getReplySipMsg().setPic_type(pic_type);
        if (2 == pic_type) {
            UFileUtil.getInstance().uploadPic(tp.getReplySipMsg(), tp.getLocalpath(), 0,UFileUtil.OPENDOOR);
        } else {
            EventBus.getDefault().post(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(CallOpenDoorSipPic tp) {
        // Starts a call-photo upload with send count 0 and the numbers that should receive the
        // resulting link.
        LogUtil.i(TAG, "开始调用UFile上传图片" + tp.toString());
        UfileListMsg msg = new UfileListMsg(tp.getLocalPicPath(), 0, tp.getSipCallRecord());
        msg.setSipNumberList(tp.getSipList());
        EventBus.getDefault().post(msg);
    }

    /**
     * Shared serializer for all outgoing and incoming SipMessage JSON.
     */
    private Gson gson;

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(UfileMsg info) {


        LogUtil.v(TAG, "---UfileMsg----" + info.getReplySipmsg().toString());
        if (!info.isSuccess()) {
            /*重传3次失败后舍弃重传*/
            if (info.getSend_count() > 3) {
                return;
            }
            /*重传*/
            int send_count = info.getSend_count() + 1;
            info.setSend_count(send_count);

            int pic_type = info.getReplySipmsg().getPic_type();
            if (2 == pic_type) {
                UFileUtil.getInstance().uploadPic(info.getReplySipmsg(), info.getLocalUrl(), send_count,pic_type);
            } else {
                EventBus.getDefault().post(info);
            }
        } else {
            LogUtil.v(TAG, "url:" + info.getPicUrl());
            // 上传成功后回复sip信息

            try {
                SipMessage ufilePic = new SipMessage(info.getReplySipmsg().getMsgID(), 6,
                        info.getPicUrl(), info.getPic_key(), info.getReplySipmsg().getMessageID());
                String ufilePicSip = gson.toJson(ufilePic);
                LogUtil.v(TAG, "回复SIP信息:" + ufilePicSip);
                // The requester's number was copied into the reply record when the photo was
                // taken, so the answer goes back to the number that asked for it.
                String sendTo = info.getReplySipmsg().getFromSipNum();//拍照时会把from号码付给它，准备回复sip时赋值给to
                ReplySipMsg msg = info.getReplySipmsg();

                if (msg instanceof CallDoorOpenRecord) {
                } else if (msg instanceof SipTakePhotoLog) {
                    //取上传ufile后的文件key作为发送sip的url
                    ToSipMessage resquest = new ToSipMessage(sendTo, ufilePicSip);
                    EventBus.getDefault().post(resquest);
                }
                info.getReplySipmsg().setisReply(true);
                info.getReplySipmsg().setUfilKey(info.getPic_key());

            } catch (IllegalBlockSizeException e) {
                LogUtil.v(TAG, "短信信息内容过大");
                info.getReplySipmsg().setisReply(false);
                e.printStackTrace();
            }
        }
    }

    /***
     * 呼叫上传回调
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(UfileListMsg info) {

        LogUtil.v(TAG, "---接收到呼叫上传返回Ufile信息----" + info.toString());
        SipCallRecord callRecord = info.getCallRecord();

        if (!info.isSuccess()) {
            /*重传3次失败后舍弃重传*/
            if (info.getSend_count() > 3) {
                callRecord.setUfilePath(info.getPic_key());
                return;
            }
            /*重传*/
            int send_count = info.getSend_count() + 1;
            LogUtil.e(TAG, "UFILE上传未成功  " + send_count);
            callRecord.setUfileUpCount(send_count);
            info.setSend_count(send_count);

            if (DevConfig.getInstance().getNetStatus().isAvailable()) {
                EventBus.getDefault().post(info);
            }
        } else {
            LogUtil.v(TAG, "接收到呼叫上传返回Ufile url:" + info.getPicUrl());
            //上传成功后回复sip信息
            callRecord.setUfilePath(info.getPicUrl());
            callRecord.setUfileKey(info.getPic_key());
            try {
                SipMessage ufilePic = new SipMessage(6,
                        info.getPicUrl(), info.getPic_key(), callRecord.getAdtionId());
                String ufilePicSip = gson.toJson(ufilePic);

                ArrayList<String> SipList = callRecord.getHouseHolderSipList();
                for (String to : SipList) {
                    ToSipMessage resquest = new ToSipMessage(to, ufilePicSip);
                    EventBus.getDefault().post(resquest);
                }
            } catch (IllegalBlockSizeException e) {
                LogUtil.v(TAG, "短信信息内容过大");
                e.printStackTrace();
            }
        }
    }

    /***
     * 收到dtmf
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FromSipDtmf dtmf) {
        // Only DTMF code 11 opens the door; other codes are only logged.
        LogUtil.v(TAG, "DTMF" + dtmf.getDtmf_code());
        if (dtmf.getDtmf_code() == 11) {
            // Debounces repeated tones: a second code 11 within 500 ms of the last accepted one is
            // ignored.
            boolean isOK = System.currentTimeMillis() - lastReceiveDtmf > 500;
            if (!isOK) {
                return;
            }
            lastReceiveDtmf = System.currentTimeMillis();
            //DTMF开门
            final CallDoorOpenRecord dtmfOpen = new CallDoorOpenRecord();
            // The open log is attached to the current call record when one exists; its outcome is
            // filled in later by the openDoor callback.
            if (sipRecord != null) {
                sipRecord.setCallDoorOpenRecord(dtmfOpen);

            }
            dtmfOpen.setFromSipNum("111111");
            openDoor(new OpenResultCallBack() {
                @Override
                public void success() {
                    dtmfOpen.setDoorOpen(true);
                }

                @Override
                public void failed() {
                    dtmfOpen.setDoorOpen(false);
                }
            });

        }
    }


    /***
     * 手机app udp远程开门
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(UdpOpenDoor udp) {
        //手机开门记录
        final CallDoorOpenRecord oneKeyDoorLog = new CallDoorOpenRecord();
        EventBus.getDefault().post(oneKeyDoorLog);
        oneKeyDoorLog.setMessageID(udp.getMessageID());
        oneKeyDoorLog.setOpenType(2);
        String fromsip = udp.getFromNumber();
        oneKeyDoorLog.setFromSipNum(fromsip);
        oneKeyDoorLog.setAlise(1);
        oneKeyDoorLog.setUdpOpendoorInfo(udp);
        oneKeyDoorLog.setMsgId(Integer.parseInt(udp.getMessageID()));
        SipCheckRst sipCheckRst = SafeCheck.getInstance().checkSip(fromsip);
        oneKeyDoorLog.setOpen_error_type(sipCheckRst.getOpen_error_type());
        if (sipCheckRst.isOpen()) {
            oneKeyDoorLog.setVerify(true);

            LogUtil.i(TAG, fromsip + " 一键开门验证通过");
            openDoor(new OpenResultCallBack() {
                @Override
                public void success() {
                    Log.d(TAG, "UDP 开门成功");
                    oneKeyDoorLog.setDoorOpen(true);
                }

                @Override
                public void failed() {
                    Log.d(TAG, "UDP 开门失败");
                    oneKeyDoorLog.setDoorOpen(false);
                }
            });


            UpPhotoToUfile(fromsip, oneKeyDoorLog, 2);
        } else {
            oneKeyDoorLog.setVerify(false);
            LogUtil.i(TAG, fromsip + " 一键开门验证失败");
        }
    }


    /**
     * 分析sip信息并远程开门
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventReceiveSipMSG(FromSipMessage eventSipMessage) {

        SipMessage sipmsg = null;
        try {
            sipmsg = gson.fromJson(eventSipMessage.getFromContent(), SipMessage.class);
        } catch (Exception e) {
            LogUtil.d(TAG, "onEventReceiveSipMSG>>sip信息解析出错");
            e.printStackTrace();
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastReceiveTime > 500) {
            lastReceiveTime = currentTimeMillis;
        } else {
            LogUtil.e(TAG, "onEventReceiveSipMSG>> 500ms内再次收到开门指令");
            return;
        }

        LogUtil.v(TAG, "onEventReceiveSipMSG>>收到的sip信息" + sipmsg.toString());
        int msgId = sipmsg.getMsgId();
        String messageID = sipmsg.getMessageID();
        int msgType = sipmsg.getMsgType();
        switch (msgType) {
            case 1:
                final CallDoorOpenRecord callDoorLog = new CallDoorOpenRecord();

                if (sipRecord != null) {
                    sipRecord.setCallDoorOpenRecord(callDoorLog);
                }
                callDoorLog.setMsgId(msgId);
                callDoorLog.setOpenLoginName(sipmsg.getLoginName());
                callDoorLog.setMessageID(messageID);
                callDoorLog.setOpenType(1);

                // Effectively final copies so the anonymous callbacks below can capture the
                // message id and sender.
                final int msg = msgId;
                //远程开门
                String fromsip = eventSipMessage.getFromNumber();
                callDoorLog.setFromSipNum(fromsip);
                final String fromsip1 = fromsip;
                SipCheckRst sipCheckRst = SafeCheck.getInstance().checkSip(fromsip);
                if (sipCheckRst.isOpen()) {
                    /**开门验证*/
                    if (MMKVHelper.getInstance().getHealthSwitch().equals("1"))//执行健康码校验
                    {
                        /**二次刷码开门校验*/
                        if (MMKVHelper.getInstance().getHealthSecondSwitch()) {
                            DevConfig.getInstance().setCheckOpenKey(true, 3, new ISecondHealthResultCallBack() {
                                @Override
                                public void success(String result, int code) {
                                    LogUtil.i(TAG, "二次健康码校验成功");
                                    /**打开体温检测开关*/
                                    if (MMKVHelper.getInstance().getYsTempSwitch().equals("1") && MMKVHelper.getInstance().getYsTempModularSwitch().equals("1")) {
                                        measureTemperature(callDoorLog, fromsip1, msg, messageID);
                                    } else {
                                        opendoor(callDoorLog, fromsip1, msg, messageID);
                                    }
                                }

                                @Override
                                public void fail(String msg) {
                                    LogUtil.i(TAG, "二次健康码校验失败");
                                    callDoorLog.setDoorOpen(false);
                                    EventBus.getDefault().post(new ToastMsg(msg, 1, 30, 5));
                                }
                            });
                            /**二次刷码开门校验提示*/
                            EventBus.getDefault().post(new HealthTips(true, false));
                        } else {
                            /**根据sip号查询住户信息*/
                            List<HouseHolder> houeholdBySipNum = DbHandle.getInstance().getHoueholdBySipNum(fromsip);
                            // Only the first householder bound to this SIP number is checked. With
                            // no householder, nothing is opened and no reply is sent.
                            if (houeholdBySipNum != null && houeholdBySipNum.size() > 0) {
                                /**根据UserId校验开门权限*/
                                OpendoorBusiness.iOpendoor.healthSipOpenDoor(String.valueOf(houeholdBySipNum.get(0).getApp_user_id()), houeholdBySipNum.get(0).getPhone(), new IHealthResultCallBack() {
                                    @Override
                                    public void success(String result, int code) {
                                        // Code 1 means the remote check allowed the open; any
                                        // other code hangs up and shows the returned text.
                                        if (code == 1) {
                                            opendoor(callDoorLog, fromsip1, msg, messageID);
                                        } else {
                                            EventBus.getDefault().post(new ToSipHungup());
                                            EventBus.getDefault().post(new ToastMsg(result));
                                        }
                                    }

                                    @Override
                                    public void fail(String reason) {
                                        // When the health check itself fails, the door is still
                                        // opened rather than refused.
                                        opendoor(callDoorLog, fromsip1, msg, messageID);
                                    }
                                }, 2);
                            } else {
                                LogUtil.i(TAG, "onEventReceiveSipMSG>>无分配sip号");
                            }
                        }
                    } else {
                        /**打开体温检测开关*/
                        if (MMKVHelper.getInstance().getYsTempSwitch().equals("1") && MMKVHelper.getInstance().getYsTempModularSwitch().equals("1")) {
                            measureTemperature(callDoorLog, fromsip1, msg, messageID);
                        } else {
                            opendoor(callDoorLog, fromsip1, msg, messageID);
                        }
                    }
                } else {
                    callDoorLog.setVerify(false);
                    LogUtil.v(TAG, "onEventReceiveSipMSG>>" + fromsip + "呼叫开门验证失败");
                    // A rejected sender still gets a follow-up photo after the configured delay
                    // when follow-photo switch is 1, attached to whatever sipRecord holds when the
                    // timer fires.
                    if (MMKVHelper.getInstance().getFollowPicSwitch() == 1) {
                        RxJavaUtil.RxNewThreadTimer(MMKVHelper.getInstance().getFollowPicSpace(), new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // sipRecord is read when the timer fires, so a new call checked
                                // meanwhile receives this photo.
                                UpFollowPhotoToUfile(sipRecord);
                            }
                        });
                    }

                }
                break;
            case 2:

                break;
            case 3:
                final SipTakePhotoLog photoLog = new SipTakePhotoLog();

                if (sipRecord != null) {
                    sipRecord.setSipTakePhotoLog(photoLog);
                }
                photoLog.setMsgId(msgId);
                photoLog.setMessageID(messageID);
                photoLog.setFromSipNum(eventSipMessage.getFromNumber());
                //远程拍照回复上传结果
                UpPhotoToUfile(eventSipMessage.getFromNumber(), photoLog, 3);
                break;
            default:
                break;
        }

    }

    /**
     * 验证通过后开门
     */
    private void opendoor(CallDoorOpenRecord callDoorLog, String fromsip1, int msgId, String messageId) {
        LogUtil.v(TAG, "onEventReceiveSipMSG>>" + fromsip1 + "呼叫开门验证通过");
        callDoorLog.setVerify(true);
        openDoor(new OpenResultCallBack() {
            @Override
            public void success() {
                Log.d(TAG, "onEventReceiveSipMSG>>－呼叫开门成功－");
                callDoorLog.setDoorOpen(true);
                EventBus.getDefault().post(new ToSipHungup());
                SipMessage opendoor_result = new SipMessage(msgId, 4, "", "", messageId);
                ToSipMessage tosip = null;
                try {
                    tosip = new ToSipMessage(fromsip1, gson.toJson(opendoor_result));

                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                }

                LogUtil.i(TAG, "onEventReceiveSipMSG>>远程开门回复");
                EventBus.getDefault().post(tosip);

                //开门成功激活梯控
                String roomNumber = "";
                //获取梯控开关状态
                DevSetInfo config = DbHandle.getInstance().getConfig();
                // Lift control stays off (0) when no device config exists.
                int tkswitch = 0;
                if (config != null) {
                    tkswitch = config.getTk_switch();
                }
                String roomNum = MMKVHelper.getInstance().getShareLiftSipOpenDoorRoom();//通过sip获取对应的房间号
                // The stored room string is cleared before it is used, so each stored value drives
                // at most one lift activation.
                MMKVHelper.getInstance().setShareLiftSipOpenDoorRoom("");//清除之前保存的sip和房间号对应关系
                LogUtil.i(TAG, "onEventReceiveSipMSG>>梯控>>呼叫开门>>所有：" + roomNum);
                if (roomNum.endsWith(",")) {
                    roomNumber = roomNum.substring(0, roomNum.length() - 1);
                }
                // String.split drops trailing empty parts, so "0101,0102," yields ["0101","0102"]
                // without an empty last entry.
                String[] room = roomNum.split(",");//保存的时候是用逗号分隔开的，所以获取的时候要用逗号分隔开
                LogUtil.i(TAG, "onEventReceiveSipMSG>>梯控>>呼叫开门>>房间：" + room);
                if (room != null && room.length > 0) {
                    if (tkswitch == 1) {
                        for (String roomstr : room) {
                            if (!LzUtil.judgeContainsStr(roomstr)) {
                                //去激活梯控
                                CallLiftTask task = new CallLiftTask(1, roomstr);
                                LiftDataSycManager.getInstance().addCallLiftTask(config, task);
                                // Each lift task is followed by a one-second pause on this
                                // callback thread, so three rooms delay the follow-up photo
                                // scheduling by about three seconds.
                                SystemClock.sleep(1000);
                            }
                        }
                        MMKVHelper.getInstance().setShareLiftSipOpenDoorRoom("");//激活成功后清除保存的sip号对应的房间号
                    }
                }
                // 延时
                if (MMKVHelper.getInstance().getFollowPicSwitch() == 1) {
                    RxJavaUtil.RxNewThreadTimer(MMKVHelper.getInstance().getFollowPicSpace(), new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            UpFollowPhotoToUfile(sipRecord);
                        }
                    });
                }

            }

            @Override
            public void failed() {
                Log.d(TAG, "onEventReceiveSipMSG>>－呼叫开门失败－");
                callDoorLog.setDoorOpen(false);
                // Clearing here keeps a failed open from leaving rooms that a later successful
                // open would activate.
                MMKVHelper.getInstance().setShareLiftSipOpenDoorRoom("");//开门失败后清除保存的sip号对应的房间号

                if (MMKVHelper.getInstance().getFollowPicSwitch() == 1) {
                    RxJavaUtil.RxNewThreadTimer(MMKVHelper.getInstance().getFollowPicSpace(), new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            UpFollowPhotoToUfile(sipRecord);
                        }
                    });
                }
            }
        });


    }

    /**
     * Requests a reading from the temperature module and opens only when it reports temp_state
     * true; otherwise the call is hung up. The reading is stored on the open log either way.
     * resetWriteSerialNumber resends the request while count is below 3, then gives up, resets the
     * try-out counter and shows a tip.
     */
    public void measureTemperature(CallDoorOpenRecord callDoorLog, String fromsip1, int msgId, String messageId)
    {
        YsTempManager.getInstance().WriteToSerial("a0", new YsTempManager.YsTempListenner() {
            @Override
            public void getTemp(float temp, boolean temp_state, boolean temp_valid, String temp_Message) {
                LogUtil.i(TAG, "呼叫开门 温度=" + temp + " 开门结果=" + temp_state + " 数据是否有效=" + temp_valid);
                callDoorLog.setYstemp(String.valueOf(temp));
                if (temp_state) {
                    opendoor(callDoorLog, fromsip1, msgId, messageId);
                } else {
                    EventBus.getDefault().post(new ToSipHungup());
                }
            }

            @Override
            public void resetWriteSerialNumber(int count) {
                if (count < 3) {
                    // Retries reuse the listener stored in YsTempManager instead of creating a new
                    // one, so the same opendoor arguments stay bound.
                    YsTempManager.getInstance().WriteToSerial("a0", YsTempManager.getInstance().getYsTempListenner(), 1);
                } else {
                    DevConfig.getInstance().setTempTryOut(0);
                    EventBus.getDefault().post(new TempTips("22", "", false, 0, 4));
                }
            }
        }, 1);
    }

    /**
     * Stamps the stop time and attaches a record marked as opened; it does nothing when no call
     * record exists.
     */
    public void updateGvsOpenRecord() {
        if (sipRecord != null) {
            sipRecord.setStopCall(System.currentTimeMillis());
            final CallDoorOpenRecord openRecord = new CallDoorOpenRecord();
            sipRecord.setCallDoorOpenRecord(openRecord);
            openRecord.setDoorOpen(true);
        }
    }

    /**
     * Builds the call photo from the latest video frame instead of the camera, and skips this when
     * the record already has a picture. sipRecord must be non-null, since its path is read first.
     * A missing frame leaves path null and takes the failure branch, which clears the path.
     */
    public void handleVideoData2Picture() {
        if (!TextUtils.isEmpty(sipRecord.getLocalpicPath())) {
            LogUtil.d(TAG, "日志已存在照片，不重复拍照");
            return;
        }

        String path = null;
        byte[] videoByte = DevConfig.getInstance().getVideoByte();
        if (videoByte != null) {
            path = LzUtil.convertDataToCallPic(videoByte, 3).getAbsolutePath();
        }
        if (!TextUtils.isEmpty(path)) {
            LogUtil.d(TAG, "handleVideoData2Picture Delay>>照片路径：" + path);
            if (sipRecord != null) {
                sipRecord.setLocalpicPath(path);
            }

            // Uses the sipList field from the last check result, so the upload link goes to the
            // numbers of that call.
            EventBus.getDefault().post(new CallOpenDoorSipPic(sipList, path, sipRecord));
        } else {
            LogUtil.e(TAG, "handleVideoData2Picture Delay>>拍照失败");
            sipRecord.setLocalpicPath("");
        }
    }
}
