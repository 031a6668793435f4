/*
 * Runs a calling SDK (TalvoViaHandle) for SIP and GVS calls as an Android service and drives it
 * from EventBus events. The first start registers the service on EventBus and posts a
 * NetTypeListenner carrying it. On a pool thread it then loads the native library, builds and
 * initializes the handle, prepares a looping ring-tone player and takes a partial wake lock.
 * Subscribers place, answer and hang up calls, and they send messages, add accounts, switch GVS
 * addressing and start recording. Outgoing calls post ToUISip and then FromSipCallOutRst. The ring
 * tone starts when a call is placed successfully and stops on hang-up, connect or disconnect.
 */
package com.zallario.opendoormodule.sip;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;

import com.google.gson.Gson;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.voice.VoiceManagerImpl;
import com.lz.base.devconfig.voice.VoiceParam;
import com.lz.base.interfaceClass.NetSetListener;
import com.lz.base.record.SipCallRecord;
import com.zallario.commonlib.NetType;
import com.zallario.commonlib.interfaceclass.NetTypeChangeListenner;
import com.zallario.commonlib.message.InitGvsLocalIp;
import com.zallario.commonlib.message.NetTypeListenner;
import com.zallario.commonlib.message.RecordSY;
import com.zallario.commonlib.message.ToUISip;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CenterEq;
import com.zallario.database.db.entity.DigitalCenterDevice;
import com.zallario.netmodule.EtherSetConfig;
import com.zallario.netmodule.NetManager;
import com.zallario.opendoormodule.R;
import com.zallario.opendoormodule.gvs.event.FromGvsCallState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ixvovo.rtcsua.TimerWrapper;

/**
 * 智敏通信·sdk
 */
public class ZmtService extends Service implements NetTypeChangeListenner{

    private static final String TAG = "ZmtService";
    private static final String THIS_FILE = "ZmtService";
    /**
     * 呼叫
     */
    public static final int CALL = 0;
    /**
     * 通话
     */
    public static final int THROUGH = 1;
    /**
     * 挂断
     */
    public static final int HANGUP = -1;
    /**
     * 电话状态
     */
    public static int CallState = -1;
    private int callID = 0;
    /**
     * 标记当前是否已注册
     */
    private volatile boolean isRegiste = false;
    /**
     * Partial wake lock created and acquired on the init thread so the CPU keeps running;
     * onDestroy releases it only if it was created.
     */
    private PowerManager.WakeLock wakeLock;
    public PowerManager pm;
    /**
     * Assigned on the init pool thread; event handlers call it directly, so they rely on that task
     * having already built it.
     */
    private TalvoViaHandle mTalvoViaHandle;
    private static boolean isInit = true;
    /**
     * Ring-tone player, created lazily by initMedia; stopRingTone nulls it after stopping so the
     * next ring builds a fresh one.
     */
    private MediaPlayer mMediaPlayer;
    private Statecallback callback;
    /**
     * Gate for the second makeCall after a failed call re-inits the SDK; it starts false and this
     * class only reads it.
     */
    private boolean zmtState = false;
    private ToSipAddAccount sipAccount;
    /**
     * Last outgoing call, kept so a GVS hang-up timeout can redial the same number and record.
     */
    private ToSipCallout mToSipCallout;
    /**
     * Holds the most recent message whose parsed type is 6; other messages are sent without being
     * kept.
     */
    private ToSipMessage mToSipMessage;
    /**
     * 切换SIP地址 约定次数切换TCP
     */
    public static final int NUM_CHANGERTO_TCP = 5;
    static int registCount;
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG, "onCreate");

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent stops the service before any registration or SDK setup happens.
        if (intent == null){
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        // EventBus registration doubles as the started flag: repeated startService calls return
        // here, so the init task runs once per registration.
        if (EventBus.getDefault().isRegistered(this)){
            return super.onStartCommand(intent, flags, startId);
        }else{
            EventBus.getDefault().register(this);
            EventBus.getDefault().post(new NetTypeListenner(this));
        }
        // Heavy native setup runs off the main thread, so onStartCommand returns before the SDK is
        // ready.
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The native library must be loaded before TimerWrapper.create and the SDK init,
                // which call into it. All of this runs on a pool thread, so event handlers that
                // arrive before it finishes find mTalvoViaHandle still null.
                System.loadLibrary("ixvovo");
                TimerWrapper.create(ZmtService.this);
                pm = (PowerManager) getSystemService(POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock");
                //调用智敏通sdk
                mTalvoViaHandle = new TalvoViaHandle(getApplicationContext());
                mTalvoViaHandle.initTalvoVia();
                mTalvoViaHandle.initGvsSdk();
                // Creates the player and applies volume and looping ahead of the first call.
                initMedia();
                //加一个wakeLock保持CPU运行
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
                LogUtil.i(TAG, "ZmtService is onCreate finish");
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 挂断电话
     * @param hungup
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent_zmt_call_hungup(ToSipHungup hungup) {
        // Ends the call on both the SIP and the GVS side, then silences any ring tone still
        // playing.
        mTalvoViaHandle.hungUp();
        mTalvoViaHandle.gvsHandUp();
        stopRingTone();
    }

    /**
     * 同意来电
     * @param toSipAnswer
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ToSipAnswer toSipAnswer) {
        mTalvoViaHandle.answer();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RestartSipService mRstartSipService){
        // Restart happens only while not registered. Unregistering first makes the new start pass
        // the isRegistered check and repeat the whole init.
        if (!isRegiste){
            LogUtil.d(TAG,"RestartSipService>>重启ZmtService");
            EventBus.getDefault().unregister(this);
            Intent intent = new Intent(DevConfig.getInstance().getmContext(),ZmtService.class);
            intent.putExtra("TASK",100);
            DevConfig.getInstance().getmContext().startService(intent);
        }
    }

    /**
     * 开始呼叫
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void startCall(ToSipCallout callout) {
        // Remembered for the GVS hang-up-timeout redial in
        // onEventBackgroundThread(FromGvsCallState).
        mToSipCallout = callout;
        String callNumber = callout.getCallNumber();
        String wlanNumber = callout.getCallRecord().getCallNumber();
        if(wlanNumber != null){
            // A three-digit record number is zero-padded for the centre lookup; for example "123"
            // becomes "0123". Only wlanNumber changes, not the record.
            if(wlanNumber.length()==3){
                wlanNumber = "0"+wlanNumber;
            }
        }

        LogUtil.e(TAG,"准备  == "+(callout.getSip_type() == 5)+" wlanNum："+callNumber+"  type="+callout.getSip_type());
        //wlan主机呼叫
        if (callout.getSip_type() == 5){
            long nowTime = System.currentTimeMillis();
            List<DigitalCenterDevice> datasBeanList = DbHandle.getInstance().getCenterDevice(wlanNumber);
            long readTime = System.currentTimeMillis() - nowTime;
            LogUtil.e(TAG,"读取数据时间 == "+readTime);
           if(datasBeanList.size() == 1){
                DigitalCenterDevice datasBean = datasBeanList.get(0);
                if (datasBean != null){
                    callout.setMachine(true);//此处为主机呼叫，
                    callout.setMachineNum(datasBean.getDigital_mac_code());
                }
            }
        }else if(callout.getSip_type() == 2){
           //单元主机呼叫
            if(callout.getCallRecord().getCallNumber().length() == 8){
                LogUtil.d(TAG, "startCall>>收到呼叫指示，开始呼叫0");
                String wlanNumber1 = callout.getCallRecord().getCallNumber();
                callout.getCallRecord().setCallNumber(wlanNumber1.substring(0,2)+"-"+wlanNumber1.substring(2,4)+"-"+wlanNumber1.substring(4,8));
            }
        }

        LogUtil.d(TAG, "startCall>>收到呼叫指示，开始呼叫1");
        // The UI is told a call is starting before makeCall runs, whatever its result.
        ToUISip mToUISip = new ToUISip(2);
        mToUISip.setCalling(18, SipNumControl.sipNumber);
        EventBus.getDefault().post(mToUISip);

        LogUtil.d(TAG, "startCall>>收到呼叫指示，开始呼叫2");
        int ret = mTalvoViaHandle.makeCall(callout);
        callout.getCallRecord().setInvokeMakeCallret(ret);
        callout.getCallRecord().setStartCalling(System.currentTimeMillis());
        String errorInfo = null;
        // Only -1 to -4 get error text; success and any other code leave errorInfo null.
        switch (ret) {
            case -1:
                errorInfo = "失败";
                break;
            case -2:
                errorInfo = "电话在本地找不到2";
                break;
            case -3:
                errorInfo = "电话在本地找不到3";
                break;
            case -4:
                errorInfo = "电话状态不对";
                break;
            default:
                break;
        }
        LogUtil.v(TAG, "startCall>>呼叫返回码：" + ret);
        // 拨号重启zmtSDK
        if (ret < 0) {
            mTalvoViaHandle.initTalvoVia();
            if (zmtState) {
                ret = mTalvoViaHandle.makeCall(callout);
            }
            LogUtil.v(TAG, "startCall>>" + "重新启动zmtsdk 结果：" + zmtState + "\u00a0再次呼叫的结果" + ret);
        }
        // The ring-back tone plays only for a call accepted with code 0.
        if (ret == 0) {
            startRingTone();
        }

        // Success in the posted result means exactly ret == 0 after any retry.
        EventBus.getDefault().post(new FromSipCallOutRst((ret == 0), errorInfo));
        LogUtil.v(TAG, "startCall>>呼叫结果:" + errorInfo + "  ret:" + ret);

    }






    /**
     * Places a host call to a GVS centre. It builds a new SipCallRecord of type 5 whose SIP number
     * comes from the CenterEq row matched by the centre's phone number, and uses the GVS centre
     * number as machine number. From there it follows the same notify, call, retry, ring and post
     * steps as startCall, without the number rewriting.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void CallGvsCenterEvent(CallGvsCenterEvent gvsCenterEvent){

        CenterEq centerEqByPhone = DbHandle.getInstance().getCenterEqByPhone(gvsCenterEvent.getCenterNum());
        SipCallRecord mSipCallRecord = new SipCallRecord();
        mSipCallRecord.setNumType(5);
        mSipCallRecord.setCallSipNum(centerEqByPhone.getCenter_eq_sip_num());
        ToSipCallout callout = new ToSipCallout(gvsCenterEvent.getCenterNum(),mSipCallRecord);
        callout.setMachine(true);//此处为主机呼叫
        callout.setMachineNum(gvsCenterEvent.getGvsCenterNum());
        mToSipCallout = callout;
        ToUISip mToUISip = new ToUISip(2);
        mToUISip.setCalling(18, SipNumControl.sipNumber);
        EventBus.getDefault().post(mToUISip);

        LogUtil.d(TAG, "startCall>>收到呼叫指示，开始呼叫");
        int ret = mTalvoViaHandle.makeCall(callout);
        callout.getCallRecord().setInvokeMakeCallret(ret);
        callout.getCallRecord().setStartCalling(System.currentTimeMillis());
        String errorInfo = null;
        switch (ret) {
            case -1:
                errorInfo = "失败";
                break;
            case -2:
                errorInfo = "电话在本地找不到2";
                break;
            case -3:
                errorInfo = "电话在本地找不到3";
                break;
            case -4:
                errorInfo = "电话状态不对";
                break;
            default:
                break;
        }
        LogUtil.v(TAG, "startCall>>呼叫返回码：" + ret);
        // 拨号重启zmtSDK
        if (ret < 0) {
            mTalvoViaHandle.initTalvoVia();
            if (zmtState) {
                ret = mTalvoViaHandle.makeCall(callout);
            }
            LogUtil.v(TAG, "startCall>>" + "重新启动zmtsdk 结果：" + zmtState + "\u00a0再次呼叫的结果" + ret);
        }
        if (ret == 0) {
            startRingTone();
        }

        EventBus.getDefault().post(new FromSipCallOutRst((ret == 0), errorInfo));
        LogUtil.v(TAG, "startCall>>呼叫结果:" + errorInfo + "  ret:" + ret);
    }

    /**
     * 发送Sip短信
     * @param toSipMessage
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventToSipMessage(ToSipMessage toSipMessage){
        LogUtil.i(TAG,"onEventToSipMessage>> ",toSipMessage.toString());
        // The JSON payload is parsed only to check its type; the original ToSipMessage is what
        // gets sent.
        SipMessage mSipMessage =  new Gson().fromJson(toSipMessage.getToContent(), SipMessage.class);
        if (mSipMessage.getMsgType() == 6){
            LogUtil.e(TAG,mSipMessage.toString());
            mToSipMessage = toSipMessage;
        }
        mTalvoViaHandle.sendMessage(toSipMessage);
    }

    /**
     * SIP呼叫挂断反馈
     * @Subscribe：订阅事件的方法
     * ThreadMode.Async: 性能优先
     * @param callState
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBackgroundThread(FromSipCallState callState) {
        LogUtil.i(TAG, "挂断", callState.toString());
        // Disconnect and unknown events tear down local video only when the video switch is on,
        // then stop the ring and clear the handle's calling flag.
        if (callState.getmCallEvent() == FromSipCallState.CallEvent.ZMT_CALLEVENT_DISCONNECTED
                || callState.getmCallEvent() == FromSipCallState.CallEvent.ZMT_CALL_UNKNOW) {
            if (MMKVHelper.getInstance().getVideo_Switch()) {
                mTalvoViaHandle.stopLocalPreview();
                mTalvoViaHandle.releaseCaptureDevice();
            }
            stopRingTone();
            TalvoViaHandle.callinng = false;
            LogUtil.i(TAG, "挂断=====");
        }
        if (callState.getmCallEvent() == FromSipCallState.CallEvent.ZMT_CALLEVENT_CONNECTED) {
            stopRingTone();
            // Once connected, property devices use the centre-machine AGC setting; other devices
            // use AEC mode 2 plus AGC.
            if (DevConfig.getInstance().isPROPERTY()){
                mTalvoViaHandle.setCenterMachineAgcMode();
            }else {
                mTalvoViaHandle.setAudioAecMode(2);
                mTalvoViaHandle.setAudioAgcMode();
            }
        }


    }
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBackgroundThread(FromGvsCallState callState) {
        LogUtil.i(TAG, "挂断", callState.toString());
        // Any of these three GVS events stops the ring tone; the handler does not touch video or
        // the calling flag.
        if (callState.getmCallEvent() == FromGvsCallState.CallEvent.ZMT_CALLEVENT_DISCONNECTED
                ||callState.getmCallEvent() == FromGvsCallState.CallEvent.ZMT_CALL_UNKNOW
                || callState.getmCallEvent() == FromGvsCallState.CallEvent.ZMT_CALLEVENT_CONNECTED) {

            stopRingTone();
        }

        // On a GVS hang-up timeout the last outgoing call is redialled through sipCall with its
        // number and record. The result is posted like a normal call, but no ring tone is started.
        if (callState.getmCallEvent() == FromGvsCallState.CallEvent.ZMT_CAllEVENT_HANDUP_TIMEOUT){
            if (mToSipCallout != null){
                int ret = mTalvoViaHandle.sipCall(mToSipCallout.getCallNumber(),mToSipCallout.getCallRecord());
                String errorInfo = null;
                switch (ret) {
                    case -1:
                        errorInfo = "失败";
                        break;
                    case -2:
                        errorInfo = "电话在本地找不到2";
                        break;
                    case -3:
                        errorInfo = "电话在本地找不到3";
                        break;                case -4:
                        errorInfo = "电话状态不对";
                        break;
                    default:
                        break;
                }
                EventBus.getDefault().post(new FromSipCallOutRst((ret == 0), errorInfo));
            }

        }
    }


    /**
     * 添加账号
     *
     * @param sipAccount
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ToSipAddAccount sipAccount) {
        LogUtil.d(TAG, "收到添加sip账号信息" + "isInit:" + isInit);
        // Passes the account straight to the handle; the sipAccount field is not updated here.
        mTalvoViaHandle.addAccount(sipAccount);

    }

    /**
     * 更换IP地址
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventInitGvsLocalIp(InitGvsLocalIp initGvsLocalIp) {
        LogUtil.d(TAG, "onEventInitGvsLocalIp>>收到更换地址通知:" + isInit);
        // The network is reconfigured only on the change from a non-zero stored switch to 0. The
        // new value is saved after this comparison, so it sees the previous one; initGvsSdk reads
        // the new one.
        if (initGvsLocalIp.getDigital_ext_switch() == 0 && MMKVHelper.getInstance().getDigitalExtSwitch() != 0) {
            LogUtil.e(TAG, "onEventInitGvsLocalIp>> 关闭视声功能");
            // Mode "1" with ether switch on is applied on the main thread, as a static IP first
            // and then the ethernet settings; the success callback does nothing.
            EtherSetConfig config = new EtherSetConfig();
            config.setMODE("1");
            config.setETHERSWITCH(true);
            RxJavaUtil.RxMainThread(new Runnable() {
                @Override
                public void run() {
                    NetManager.getInstance().setStaticIp(config, new NetSetListener() {
                        @Override
                        public void success() {
                        }
                    });
                    NetManager.getInstance().setEtherNet(config);
                }
            });
        }
        // For example, stored 1 and new 0 reconfigures the network, stores 0 and skips GVS init.
        // Stored 0 and new 2 skips the reconfiguration, stores 2 and re-inits the GVS SDK.
        MMKVHelper.getInstance().setDigitalExtSwitch(initGvsLocalIp.getDigital_ext_switch());
        if (initGvsLocalIp.getDigital_ext_switch() != 0) {
            mTalvoViaHandle.initGvsSdk();
        }
    }





    /**
     * 开始收集声音
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RecordSY recordSY) {
        LogUtil.d(TAG, "开始收集声音" + isInit);
        // 开始录音
        mTalvoViaHandle.setRtc_start_audio_input_rawfile_recording();
        mTalvoViaHandle.setRtc_start_audio_output_rawfile_recording();
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        // The handle can still be null if the service is destroyed before the init task finishes.
        if (mTalvoViaHandle != null) {
            mTalvoViaHandle.clearSipAcount();
        }
        EventBus.getDefault().unregister(this);
        if (wakeLock != null) {
            wakeLock.release();
        }
        super.onDestroy();
    }




    /**
     * 开始播放铃声
     */
    public void startRingTone() {
        LogUtil.v(TAG, "ZmtService startRingTone" + "mMediaPlayer == " + (mMediaPlayer == null));
        // initMedia runs on every ring, so the current media volume is re-read each time and a
        // player nulled by stopRingTone is rebuilt.
        initMedia();
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }
    private   void initMedia(){
        LogUtil.d(TAG, "initMedia: " );
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(ZmtService.this, R.raw.phone);
        }

        // Volume defaults to 0.5 and becomes the media voice divided by
        // VoiceParam.MEDIA_VOICE_MAX. A ratio outside 0 to 1 keeps the 0.5 set just before.
        mMediaPlayer.setVolume(0.5f, 0.5f);
        VoiceParam voiceParam = VoiceManagerImpl.getInstance().getNowVoiceParam();
        float volume = voiceParam != null ? voiceParam.getMediaVoice() / VoiceParam.MEDIA_VOICE_MAX : 0.5f;
        LogUtil.e(TAG,"initMedia>>volume:"+volume);
        if (volume >= 0 && volume <= 1) {
            mMediaPlayer.setVolume(volume, volume);
        }
        // Looping keeps the tone going until stopRingTone is called.
        mMediaPlayer.setLooping(true);
    }
    /**
     * 关闭铃声
     */
    public void stopRingTone() {
        LogUtil.v(TAG, "stopRingTone>>");
        try {
            if (mMediaPlayer != null) {
                LogUtil.v(TAG, "mediaplayer != null");
                // Only a playing player is stopped and dropped; a stopped MediaPlayer needs
                // preparing again, so it is replaced rather than reused. A created but idle player
                // is kept.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer = null;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,"呼叫声音出错");
        }
    }

    @Override
    public void NetTypeChange(NetType stringextra) {
        // Losing the network clears isRegiste, which lets a RestartSipService event restart the
        // service.
        if (stringextra == NetType.NULL) {
            isRegiste = false;
        }


    }

    @Override
    public void NetStateChange(boolean netState) {

    }
}
