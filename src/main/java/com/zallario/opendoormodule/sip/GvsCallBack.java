/*
 * Turns talkback session callbacks into device actions. Ringing, connecting and each recognised
 * hang-up set an event, write one or two state bytes to the serial MCU link and post a
 * FromGvsCallState on the EventBus. A monitor request is refused while a face is present or a call
 * is active, and isReleaseCamera then makes the next hang-up callback skip its cleanup. Other
 * hang-ups finish on the main thread through mHandler. Unlock callbacks parse a floor for an
 * optional lift call, then record and trigger the door opening.
 */
package com.zallario.opendoormodule.sip;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.interfaceclass.OpenResultCallBack;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.opendoormodule.business.OpendoorBusiness;
import com.zallario.opendoormodule.gvs.ITalkbackView;
import com.zallario.opendoormodule.gvs.TalkBackPresenter;
import com.zallario.opendoormodule.gvs.event.FromGvsCallState;
import com.zallario.serialmodule.base.SerialportServer;
import com.zallario.serialmodule.bean.ToMCUSetCallState;
import com.zallario.serialmodule.lift.CallLiftTask;
import com.zallario.serialmodule.lift.LiftDataSycManager;

import org.greenrobot.eventbus.EventBus;

public class GvsCallBack implements ITalkbackView {
    private static final String TAG = GvsCallBack.class.getName();
    /**
     * Never reassigned in this class, so every posted FromGvsCallState carries this null reason
     * next to the current event.
     */
    private FromGvsCallState.CallReason fscsCallReason = FromGvsCallState.CallReason.ZMT_CALLREASON_NULL;
    FromGvsCallState.CallEvent fscsCallEvent;
    /**
     * Cleared when a monitor request is refused. The next showHandupPage sees false, sets it back
     * to true and returns before any cleanup, so one hang-up is skipped per refusal.
     */
    public  boolean isReleaseCamera=true;
    /**
     * Bound to the main looper, so the camera release and the face dialog run on the UI thread
     * whatever thread delivers the hang-up.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    OpendoorBusiness.iOpendoor.releaseRGBCamera();
                    OpendoorBusiness.iOpendoor.startFaceDialog();
                    break;
                case 11:
                    OpendoorBusiness.iOpendoor.releaseRGBCamera();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showMonitorPage(String module, String remoteId) {
        // Monitoring starts only when no face is detected and no call is in progress. Otherwise
        // the session is hung up with the flag cleared, so the resulting hang-up callback leaves
        // the camera alone.
        if(!OpendoorBusiness.iOpendoor.isHaveFace()&&!TalvoViaHandle.callinng) {
            LogUtil.e(TAG, "正在监视" + remoteId + "...");
            OpendoorBusiness.iOpendoor.stopFaceDialog();
            OpendoorBusiness.iOpendoor.showMonitor();
        }else{
            isReleaseCamera=false;
            TalkBackPresenter.getInstance().handUp();
        }
    }

    @Override
    public void showCountDown(String module, int countDown) {
        LogUtil.e(TAG, "showCountDown"+module + "..." + countDown);
        // Any input type other than 1 ends the session as soon as a countdown is reported.
        if(DevConfig.presentInputType!=1){
            TalkBackPresenter.getInstance().handUp();
        }
    }

    @Override
    public void showCallOutPage(String module, String remoteId) {
        LogUtil.e(TAG, "moduleTag" + module + "..." + remoteId);
    }

    @Override
    public void showCallTransferPage(String module, String remoteId) {

    }

    @Override
    public void showRingPage(String module, String remoteId) {

        LogUtil.e(TAG, "正在响铃" + remoteId + "...");
        fscsCallEvent = FromGvsCallState.CallEvent.ZMT_CALLEVENT_CALLING;
        // State byte 0x02 is written to the MCU before the ringing event is posted.
        SerialportServer.getInstance().writeCnt(new ToMCUSetCallState((byte) 0x02));
        EventBus.getDefault().post(new FromGvsCallState(fscsCallEvent, fscsCallReason));
    }

    @Override
    public void showTalkPage(String module, String remoteId) {

        LogUtil.e(TAG, "正在与" + remoteId + "通话...");
        // CallState 1 is set here, and every recognised hang-up reason in showHandupPage resets it
        // to -1.
        ZmtService.CallState = 1;
        fscsCallEvent = FromGvsCallState.CallEvent.ZMT_CALLEVENT_CONNECTED;
        SerialportServer.getInstance().writeCnt(new ToMCUSetCallState((byte) 0x03));
        SerialportServer.getInstance().writeCnt(new ToMCUSetCallState((byte) 0x04));
        EventBus.getDefault().post(new FromGvsCallState(fscsCallEvent, fscsCallReason));


    }

    @Override
    public void showCallTurnPage(String module, String remoteId) {

    }

    @Override
    public void showHandupPage(String module, String remoteId) {
        // Consumes the flag set by a refused monitor request. No state bytes, event, timestamp or
        // camera release happen for this hang-up.
        if(!isReleaseCamera){
            isReleaseCamera=true;
            return;
        }
        Message message=Message.obtain();
        message.what=10;
        // remoteId carries the hang-up reason and must be non-null. Only a normal hang-up clears
        // callinng and reports DISCONNECTED. Timeout, no-answer and busy all report
        // ZMT_CAllEVENT_HANDUP_TIMEOUT. Each recognised reason writes 0x06 then 0x01.
        if (remoteId.equals("HandUp Normal")) {//拒接挂机
            TalvoViaHandle.callinng=false;
            LogUtil.e(TAG, "拒接挂机...");
            ZmtService.CallState = -1;
            fscsCallEvent = FromGvsCallState.CallEvent.ZMT_CALLEVENT_DISCONNECTED;
            SerialportServer.getInstance().writeCnt(new ToMCUSetCallState((byte) 0x06));
            SerialportServer.getInstance().writeCnt(new ToMCUSetCallState((byte) 0x01));
            EventBus.getDefault().post(new FromGvsCallState(fscsCallEvent, fscsCallReason));
        } else if (remoteId.equals("HandUp TimeOut")) {//无人接听挂机
            LogUtil.e(TAG, "无人接听挂机...");
            ZmtService.CallState = -1;
            fscsCallEvent = FromGvsCallState.CallEvent.ZMT_CAllEVENT_HANDUP_TIMEOUT;
            SerialportServer.getInstance().writeCnt(new ToMCUSetCallState((byte) 0x06));
            SerialportServer.getInstance().writeCnt(new ToMCUSetCallState((byte) 0x01));
            EventBus.getDefault().post(new FromGvsCallState(fscsCallEvent, fscsCallReason));
        } else if (remoteId.equals("HandUp No Answer")) {//室内机不在线或不存在
            LogUtil.e(TAG, "室内机不在线或不存在");
            ZmtService.CallState = -1;
            fscsCallEvent = FromGvsCallState.CallEvent.ZMT_CAllEVENT_HANDUP_TIMEOUT;
            SerialportServer.getInstance().writeCnt(new ToMCUSetCallState((byte) 0x06));
            SerialportServer.getInstance().writeCnt(new ToMCUSetCallState((byte) 0x01));
            EventBus.getDefault().post(new FromGvsCallState(fscsCallEvent, fscsCallReason));
        } else if (remoteId.equals("HandUp Busy")) {//对方正忙
            LogUtil.e(TAG, "对方正忙...");
            ZmtService.CallState = -1;
            fscsCallEvent = FromGvsCallState.CallEvent.ZMT_CAllEVENT_HANDUP_TIMEOUT;
            SerialportServer.getInstance().writeCnt(new ToMCUSetCallState((byte) 0x06));
            SerialportServer.getInstance().writeCnt(new ToMCUSetCallState((byte) 0x01));
            EventBus.getDefault().post(new FromGvsCallState(fscsCallEvent, fscsCallReason));
        }

        // Reached for any reason string. An unrecognised one skips the state bytes and event but
        // still gets the timestamp, the monitor dismissal and message 10.
        TalvoViaHandle.handUpTime = System.currentTimeMillis();//挂机时间


        OpendoorBusiness.iOpendoor.dismissMonitor();
        mHandler.sendMessage(message);
    }

    @Override
    public void showUnlockPage(String module, String remoteId) {
        LogUtil.e(TAG, "正在开锁" + remoteId);//F017-开锁类型-楼层
        // The third '-' field is read as the floor. For "F017-1-12" it is "12", which has at most
        // three characters, so it becomes "012". "1203" passes unchanged. Fewer than three fields
        // skip the lift call.
        if (!TextUtils.isEmpty(remoteId)) {
            String[] callList = remoteId.split("-");
            if (callList.length >= 3) {
                String floor = callList[2];
                floor = floor.length() <= 3 ? "0" + floor : floor;//检查楼层，前面不足补0
                callLift(floor);
            }
        }
        //停留 2s
        Handler handler = new Handler();
        // The no-argument Handler binds to the calling thread's looper, which must exist. The face
        // dialog returns 2000 ms later, while the record update and door opening below run at
        // once.
        handler.postDelayed(new Runnable() {
            public void run() {
                OpendoorBusiness.iOpendoor.startFaceDialog();
            }
        },2000);

        //保存开门记录
        SipHandle.getInstance().updateGvsOpenRecord();
        //开门回调
        SipHandle.getInstance().openDoor(new OpenResultCallBack() {
            // Neither outcome is acted on here.
            @Override
            public void success() {

            }
            @Override
            public void failed() {

            }
        });
    }

    @Override
    public void showSuspendPage(String module, String remoteId) {

        LogUtil.e(TAG, "snapPicCallBack:"+remoteId);
    }

    /**
     * 呼叫电梯
     * @param floor 楼层
     */
    private void callLift(String floor) {
        // With lift control off only a log line is written. Otherwise a CallLiftTask built from 1
        // and the padded floor is queued, with null as the first argument.
        if(DevConfig.getInstance().isLift()) {//支持梯控时添加呼梯任务
            CallLiftTask liftTask = new CallLiftTask(1, floor);
            LiftDataSycManager.getInstance().addCallLiftTask(null, liftTask);
        }else {
            LogUtil.e(TAG,"callLift>>不支持梯控");
        }
    }
}
