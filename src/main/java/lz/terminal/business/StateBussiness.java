/*
 * Connects the terminal's face, door-opening, advertising, radar and serial subsystems, and reacts
 * to background events. init stores the context, gives the listener objects below to the ad, door
 * and face singletons, then runs face setup followed by door-opening setup. Each listener mostly
 * forwards its callbacks to KeyCmdManager, the snap views, FaceBussiness, SerialBusiness or
 * UIConnectManager. EventBus subscriptions handle device initialisation, sub-task setup, app exit,
 * keyboard closing, weather images and face-server restarts. Two values are shared across
 * callbacks: restartCount, which limits face-server restarts to three until it is reset, and
 * stopface, which the face-dialog stop and start callbacks switch.
 */
package lz.terminal.business;

import android.content.Context;
import android.text.TextUtils;

import com.lz.base.bean.ad.AccuratePopupBase;
import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.interfaceClass.IOpendoorTrigger;
import com.lz.base.interfaceClass.TakePicListener;
import com.lz.base.utils.CameraUtil;
import com.lz.base.utils.LzUtil;
import com.lz.lzadplayer.face.FaceResult;
import com.zallario.admodule.busines.AdBussiness;
import com.zallario.admodule.snap.SnapView;
import com.zallario.admodule.snap.WeatherParser;
import com.zallario.commonlib.http.bean.LoginData;
import com.zallario.commonlib.interfaceclass.IBaseListener;
import com.zallario.commonlib.interfaceclass.IGetPicPath;
import com.zallario.commonlib.interfaceclass.IHealthResultCallBack;
import com.zallario.commonlib.interfaceclass.IOpendoor;
import com.zallario.commonlib.interfaceclass.OpenDoorListenner;
import com.zallario.commonlib.interfaceclass.RaDarManagerListenner;
import com.zallario.commonlib.interfaceclass.RadarListenner;
import com.zallario.commonlib.message.CloseKeyboard;
import com.zallario.commonlib.message.CreateWeatherBmp;
import com.zallario.commonlib.message.InitDevSubTask;
import com.zallario.commonlib.message.InitDevice;
import com.zallario.commonlib.message.InitFaceBusiness;
import com.zallario.commonlib.message.RestartApp;
import com.zallario.commonlib.message.RestartFaceServer;
import com.zallario.commonlib.message.SetMcuNetState;
import com.zallario.commonlib.message.SetSupportPwd;
import com.zallario.commonlib.message.ToUIOpenDoor;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ToastUtil;
import com.zallario.face.business.FaceBussiness;
import com.zallario.face.business.IFaceOpenDoor;
import com.zallario.network.BaseApi;
import com.zallario.network.BusinessApi;
import com.zallario.network.business.CommonBussiness;
import com.zallario.opendoormodule.FaceOpenDoor;
import com.zallario.opendoormodule.business.OpendoorBusiness;
import com.zallario.opendoormodule.gvs.event.AskTalkNotice;
import com.zallario.opendoormodule.sip.FromSipCallState;
import com.zallario.opendoormodule.sip.ToSipHungup;
import com.zallario.opendoormodule.sip.TalvoViaHandle;
import com.zallario.serialmodule.base.shandcard.TtyS7SerialManager;
import com.zallario.serialmodule.business.SerialBusiness;

import io.reactivex.functions.Consumer;

import java.io.File;

import lz.terminal.camera.CameraManager;
import lz.terminal.keycmd.KeyCmdManager;
import lz.terminal.process.MainProcessManager;
import lz.terminal.push.ActionsList;
import lz.terminal.ui.Big2Screen.Screen18Cnt;
import lz.terminal.ui.Big2Screen.Screen22Cnt_test;
import lz.terminal.ui.Big2Screen.Screen8Cnt;
import lz.terminal.ui.UIConnectManager;
import lz.terminal.ui.snap18.SnapView18;
import lz.terminal.ui.snap8.SnapView8;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The single shared instance comes from getInstance. The listener fields are initialised before
 * the constructor body runs, so none of them is null when init passes them on.
 */
public class StateBussiness {
    private static final String TAG = "StateBussiness";
    private Context mContext;
    /**
     * 人脸服务进程重启次数
     */
    private int restartCount;

    //看人脸状态
    public boolean stopface;

    /**
     * Holder idiom: the instance, and with it the EventBus registration, is created on the first
     * getInstance call.
     */
    public static final class KSBHolder {
        public static final StateBussiness KEY_STATE_BUSSINESS = new StateBussiness();
    }

    public static StateBussiness getInstance() {
        return KSBHolder.KEY_STATE_BUSSINESS;
    }

    public StateBussiness() {
        EventBus.getDefault().register(this);
    }

    /**
     * mContext must be set before initOpenDoor, which passes it to OpendoorBusiness. initFace does
     * not use it and takes DevConfig's context instead.
     */
    public void init(Context context) {
        this.mContext = context;

        //广告业务初始化
        AdBussiness.getInstance().setOpenDoorListener(openDoorListenner);
        AdBussiness.getInstance().setiOpendoor(iOpendoor, iOpendoorTrigger);
        // Announcement checks triggered by key commands are routed to the ad business's own
        // listener.
        KeyCmdManager.getInstance().setiCheckAnnouncement(AdBussiness.getInstance().getAnnouncementListenner());

        //设置监听
        CommonBussiness.getInstance().setRaDarManagerListenner(raDarManagerListenner);
        // Lets DevConfig ask, through iBaseListener, for both face cameras to be closed.
        DevConfig.getInstance().setiBaseListener(iBaseListener);

        initFace();
        initOpenDoor();
    }

    /**
     * Gives the door-opening business the result UI handler, the trigger handler and the photo
     * listener, then the shared state listener. It depends on mContext already being set by init.
     */
    public void initOpenDoor() {
        OpendoorBusiness.getInstance().init(mContext, iOpendoor, iOpendoorTrigger, takePicListener);
        OpendoorBusiness.getInstance().setOpenDoorListener(openDoorListenner);
    }

    /**
     * The RestartFaceServer handler calls this again, so each restart registers every listener and
     * the face server again. StartDialog(true) is posted from a new thread two seconds after
     * initFaceServer returns, so dialog detection is switched on only after that delay.
     */
    public void initFace() {
        //人脸业务初始化
        FaceBussiness.getInstance().init(DevConfig.getInstance().getmContext(), iOpendoorTrigger, iFaceOpenDoor);
        FaceBussiness.getInstance().setOpenDoorListener(openDoorListenner);
        //人脸注册输入监听
        KeyCmdManager.getInstance().setiFaceModelListenner(FaceBussiness.getInstance().getFaceRegisterListener());

        //初始化人脸server
        FaceBussiness.getInstance().initFaceServer();

        //延迟2秒发送开启dialog检测
        RxJavaUtil.RxNewThreadTimer(2, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                //开启 dialog 检测
                EventBus.getDefault().post(new StartDialog(true));
            }
        });
    }

    /**
     * 登录
     */
    public void login() {
        //登录
        CommonBussiness.getInstance().login();
    }

    /**
     * @return 开关门状态监听
     */
    public OpenDoorListenner getOpenDoorListenner() {
        // The same instance is given to the ad, door-opening and face businesses, so all of them
        // drive one shared set of state changes.
        return openDoorListenner;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroudThread(SetSupportPwd pwd) {
        // Runs on a background thread and only copies the password-support flag into the key
        // command handler.
        KeyCmdManager.getInstance().setSupportPwd(pwd.isSupportPWD());
    }

    //开门状态监听
    private OpenDoorListenner openDoorListenner = new OpenDoorListenner() {
        @Override
        public void outCallState() {
            KeyCmdManager.getInstance().outCallState();
        }

        @Override
        public void outPwdState() {
            KeyCmdManager.getInstance().outPwdState();
        }

        @Override
        public void outFaceState() {
            KeyCmdManager.getInstance().outFaceState();

            //发送空播放通知
            EventBus.getDefault().post(new AdPlayNotice(0, false, null, 0, false));
        }

        @Override
        public void inToFaceState() {
            KeyCmdManager.getInstance().inToFaceState();
        }

        @Override
        public void clearNumber() {
            // clearNumber, showState and dismissKeyBoard always go to SnapView8, whatever DEV_SIZE
            // is.
            SnapView8.getInstance().clear_bohao_num();
        }

        @Override
        public void inToCallState() {
            KeyCmdManager.getInstance().inToCallState();
        }

        @Override
        public void inToPwdState() {
            KeyCmdManager.getInstance().inToPwdState();
        }

        @Override
        public void showState(String message, String base64, int delay) {
            SnapView8.getInstance().showState(message, base64, delay);
        }

        @Override
        public void dismissKeyBoard() {
            SnapView8.getInstance().dissmissKeyBoard();
        }

        @Override
        public void updateLastStarTime() {
            KeyCmdManager.getInstance().updateLastStarTime();
        }

        // Clearing the counter allows up to three more face-server restarts in the
        // RestartFaceServer handler.
        @Override
        public void reStartFaceCount() {
            restartCount = 0;
        }
    };

    //雷达、摄像头、串口控制监听
    private RaDarManagerListenner raDarManagerListenner = new RaDarManagerListenner() {
        // With the radar switch off, the listener is never attached, so radar triggers do not
        // reach opendialog. Nothing is detached here when the switch is off.
        @Override
        public void startRaDar() {
            //雷达开关打开时设置雷达监听
            if (MMKVHelper.getInstance().getRadar_Switch()) {
                SerialBusiness.getInstance().setRadarListenner(radarListenner);
            }
        }

        @Override
        public void closeRaDar() {
            SerialBusiness.getInstance().closeRaDar();
        }

        @Override
        public void startIRCamera() {
            FaceBussiness.getInstance().startIRCamera();
        }

        @Override
        public void closeIRCamera() {
            FaceBussiness.getInstance().closeIRCamera();
        }

        @Override
        public void satrtSerialPort() {
            SerialBusiness.getInstance().satrtSerialPort();
        }

        @Override
        public void stopSerialPort() {
            SerialBusiness.getInstance().stopSerialPort();
        }

        @Override
        public void satrtS7SerialPort() {
            TtyS7SerialManager.getInstance().startS7SerialWork();
        }

        @Override
        public void stopS7SerialPort() {
            TtyS7SerialManager.getInstance().stopS7SerialWork();
        }
    };

    //雷达触发弹出人脸界面
    private RadarListenner radarListenner = new RadarListenner() {
        // The checks run in order, and the first one that matches returns: a dialog already open
        // for the current DEV_SIZE, villa-machine mode with input type 1 or a card swipe in
        // progress, and input type 2 on DEV_SIZE 22 or 15. Example: with DEV_SIZE 18 and
        // SnapView18 reporting an open dialog, the method returns at once. A DEV_SIZE not listed
        // skips the first check.
        @Override
        public void opendialog() {
            /*对话框已显示时不再弹出*/
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (SnapView8.getInstance().isDialogShowing()) {
                    return;
                }
            } else if (DevConfig.DEV_SIZE == 18) {
                if (SnapView18.getInstance().getIsopendialog()) {
                    return;
                }
            } else if (DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15) {
                if (SnapView.getInstance().getIsopendialog()) {
                    return;
                }
            }

            /*别墅机开关打开时，处于特定输入状态或刷卡时不弹出*/
            if (MMKVHelper.getInstance().getVillaMachine_switch() && KeyCmdManager.getInstance().getPresentInputType() == 1) {
                return;
            }
            if (MMKVHelper.getInstance().getVillaMachine_switch() && DevConfig.getInstance().isSwipe()) {
                return;
            }
            if ((DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15)
                    && KeyCmdManager.getInstance().getPresentInputType() == 2) {
                return;
            }
            FaceBussiness.getInstance().opendialog();
        }

        @Override
        public void closedialog() {
            FaceBussiness.getInstance().closedialog();
        }
    };

    //开门结果界面处理
    private IOpendoor iOpendoor = new IOpendoor() {
        @Override
        public void ShowOpenRst(ToUIOpenDoor door) {
            UIConnectManager.getInstance().ShowOpenRst(door);
        }

        @Override
        public void ShowOpenFailRst(String cause) {
            UIConnectManager.getInstance().ShowOpenFailRst(cause);
        }

        @Override
        public void healthCard(String workNo, IHealthResultCallBack back, int index ) {
            // One health-code request serves the card, one-key and SIP paths. The card path passes
            // only the work number. The other two pass the code, with the door id or the SIP
            // account in the same third argument.
            BusinessApi.getInstance().getHealthCode(null, workNo, null, 0, back, index);
        }

        @Override
        public void healthOneKeyOpenDoor(String code, String doorId, IHealthResultCallBack back, int index ) {
            BusinessApi.getInstance().getHealthCode(code, null, doorId, 0, back, index);
        }

        @Override
        public void healthSipOpenDoor(String code, String sipAccount, IHealthResultCallBack back, int index ) {
            BusinessApi.getInstance().getHealthCode(code, null, sipAccount, 0, back, index);
        }

        @Override
        public void dissmiss18Keyboard() {
            // Shows a call-failure toast, then posts a hangup. The disconnected call state with a
            // null reason is posted after the hangup, so listeners leave the call state.
            ToastUtil.showToast(DevConfig.mContext, "呼叫失败，请重新呼叫", 30, 1);
            //挂断并通知呼叫断开
            EventBus.getDefault().post(new ToSipHungup());
            EventBus.getDefault().post(new FromSipCallState(FromSipCallState.CallEvent.ZMT_CALLEVENT_DISCONNECTED, FromSipCallState.CallReason.ZMT_CALLREASON_NULL));
        }

        @Override
        public void stopFaceDialog() {
            // stopface is set only when isRightDismiss is false and the video switch is on;
            // otherwise it is left as it is.
            if (!DevConfig.getInstance().isRightDismiss() && MMKVHelper.getInstance().getVideo_Switch()) {
                if (!stopface) {
                    stopface = true;
                }
            }
        }

        @Override
        public void startFaceDialog() {
            // stopface is cleared only when isRightDismiss is true and the video switch is on. If
            // it stays set, the log notes that the previous call has not fully exited. Neither
            // this method nor stopFaceDialog opens or closes a dialog; both only update the flag.
            if (DevConfig.getInstance().isRightDismiss() && MMKVHelper.getInstance().getVideo_Switch()) {
                if (stopface) {
                    stopface = false;
                }
            } else if (stopface) {
                LogUtil.i(TAG, "上一次呼叫状态未完全退出，不执行启动人脸");
            }
        }

        @Override
        public void showMonitor() {
            // showMonitor and dismissMonitor post the same AskTalkNotice type, with true and false
            // respectively.
            EventBus.getDefault().post(new AskTalkNotice(true));
        }

        @Override
        public void dismissMonitor() {
            EventBus.getDefault().post(new AskTalkNotice(false));
        }

        @Override
        public boolean isHaveFace() {
            return FaceBussiness.getInstance().getFaceNum();
        }

        @Override
        public void releaseRGBCamera() {
            FaceBussiness.getInstance().releaseRGBCamera();
        }

        @Override
        public boolean isGvsCall() {
            return TalvoViaHandle.isIsGvsCall();
        }
    };

    //弹屏及弹窗广告处理
    private IOpendoorTrigger iOpendoorTrigger = new IOpendoorTrigger() {
        @Override
        public void ShowbombScreeOn(AccuratePopupBase accuratePopupBase) {
            // Casts the current UI connector to the class that matches DEV_SIZE, so it relies on
            // UIBusiness.init having installed that class. For any other DEV_SIZE the popup is
            // ignored.
            if (DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15) {
                ((Screen22Cnt_test) UIConnectManager.getInstance().getUiConnect()).ShowbombScreeOn(accuratePopupBase);
            } else if (DevConfig.DEV_SIZE == 18) {
                ((Screen18Cnt) UIConnectManager.getInstance().getUiConnect()).ShowbombScreeOn(accuratePopupBase);
            } else if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                ((Screen8Cnt) UIConnectManager.getInstance().getUiConnect()).ShowbombScreeOn(accuratePopupBase);
            }
        }

        @Override
        public void sendPopupAdPath(String pic) {
            FaceBussiness.getInstance().sendPopupAdPath(pic);
        }
    };

    //关闭IR/RGB摄像头
    private IBaseListener iBaseListener = new IBaseListener() {
        @Override
        public void closeIR_RGB_Camera() {
            FaceBussiness.getInstance().closeIR_RGB_Camera();
        }
    };

    private IFaceOpenDoor iFaceOpenDoor = new IFaceOpenDoor() {
        @Override
        public void faceOpenDoor(String studentId, long time, int faceFrom, int similarity, FaceResult faceResult, int openModle, String faceUrl, boolean needlog) {
            // Face recognition results are passed unchanged to FaceOpenDoor.
            FaceOpenDoor.getInstance().faceOpenDoor(studentId,time,faceFrom,similarity,faceResult,openModle,faceUrl,needlog);
        }
    };

    private TakePicListener takePicListener = new TakePicListener() {
        @Override
        public void takePic(IGetPicPath iGetPicPath) {
            // Photo requests from the door-opening business are served by takePicFromFace.
            takePicFromFace(iGetPicPath);
        }
    };

    /**
     * 登录后初始化网络并开启心跳
     */
    public void startLoginBusiness(LoginData loginData) {

        // The verification code from login is used both to set up the HTTP client and to start the
        // heartbeat, so this call needs login data that has already been received.
        CommonBussiness.getInstance().initRetrofit(loginData.getVerifyCode());
        //开启心跳
        MainProcessManager.getInstance().startHeartBeat(loginData.getVerifyCode(), BaseApi.HTTP_API);
    }

    /**
     * 全卡模式是否开启下
     */
    public void allCardOpen(boolean isOpen) {
        SerialBusiness.getInstance().allCardOpen(isOpen);
    }

    /**
     * @param getPicPath 获取人脸图片
     */
    public void takePicFromFace(IGetPicPath getPicPath) {
        // When the face process returns a non-empty path, the callback gets that path. Otherwise
        // the main process takes a photo with the activity camera and reports the file's absolute
        // path, or an empty path on failure, so callers must treat an empty value as no picture.
        String path = FaceBussiness.getInstance().takePic();
        //人脸进程的图片获取为空时，去主进程进行拍照
        if (TextUtils.isEmpty(path)) {
            CameraManager.getInstance().takePhoto(DevConfig.activity, new CameraUtil.TakePicCallback() {
                @Override
                public void success(File path) {
                    getPicPath.picPath(path.getAbsolutePath());
                }

                @Override
                public void failed(int msg) {
                    getPicPath.picPath("");
                }
            });
        } else {
            getPicPath.picPath(path);
        }
    }

    /**
     * @return 获取rgbpath
     */
    public String takeRGBPic() {
        return FaceBussiness.getInstance().takeRGBPic();
    }

    /**
     * @return 得到IR图片路径
     */
    public String takeIRPicFromFace() {
        return FaceBussiness.getInstance().takeIRPic();
    }

    /**
     * 结束，释放资源
     */
    public void destory() {
        //销毁串口
        SerialBusiness.getInstance().destory();
    }

    //-----------------------------事件执行--------------------------------------------------------------------

    /**
     * 设备数据初始化或重置
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(InitDevice initDevice) {
        // Type 1 runs full data initialisation; every other type resets the device.
        if (initDevice.getType() == 1) {
            ActionsList.initializationData();
        } else {
            ActionsList.resetDev();
        }
    }

    /**
     * 初始化子任务
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(InitDevSubTask task) {
        // Ad material is initialised first. Then face setup is posted with the device's is_face
        // setting, along with an MCU network-state check, and an eq token is requested for this
        // serial number.
        AdBussiness.getInstance().initAdMaterial();
        //人脸相关
        EventBus.getDefault().post(new InitFaceBusiness(task.getDevSetBean().getIs_face()));
        //mcu是否包含有网络
        EventBus.getDefault().post(new SetMcuNetState());
        //获取eq token
        BusinessApi.getInstance().getEqToken(DevConfig.serialNum, 0);
    }

    /**
     * 未收到主进程消息时，停止人脸进程并退出app
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RestartApp restartApp) {
        LogUtil.e(TAG, "未收到主进程消息，重启app");
        // The face process is stopped before the app exits.
        FaceBussiness.getInstance().stopFaceProcess();
        LzUtil.SystemExit();
    }

    /*
     * 检查并关闭键盘
     * */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(CloseKeyboard event) {
        // Only SnapView18's keyboard is checked, whatever DEV_SIZE is.
        SnapView18.getInstance().checkToCloseKeyboard();
    }

    /**
     * 生成天气图片，8、16、10寸机型不支持
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventWeather(CreateWeatherBmp bmpWeather) {
        LogUtil.i(TAG, "onEventWeather: ");
        // DEV_SIZE 8, 16 and 10 only log a mismatch. Every other size builds the weather image for
        // the event's city.
        if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16 || DevConfig.DEV_SIZE == 10) {
            LogUtil.d(TAG, "onEventWeather>>机型不匹配");
        } else {
            WeatherParser.CreateWeatherBmp(bmpWeather.getCity());
        }
    }

    /**
     * 重启人脸服务进程，最多3次
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventWeather(RestartFaceServer server) {
        // Example: starting from 0, three RestartFaceServer events each rerun initFace as
        // restartCount becomes 1, 2 and 3. A fourth event is ignored until reStartFaceCount sets
        // the counter back to 0.
        if (restartCount < 3) {
            LogUtil.i(TAG, "重启人脸服务进程");
            restartCount++;
            initFace();
        }
    }
}
