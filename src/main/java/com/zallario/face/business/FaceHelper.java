/*
 * Drives a face recognition service that runs behind an AIDL interface and relays the service's
 * callbacks back into the app. initFaceServer binds FaceService. FaceConnection then stores the
 * IFaceInterface proxy, registers the two callback stubs and starts initialisation. After a
 * disconnect it runs a timer that keeps asking for a new binding until a proxy exists again.
 * Outgoing wrappers check the proxy, and most also check the stored is_face switch; they log
 * RemoteException and fall back to 0, false or null. Incoming recognition results become door
 * decisions, sometimes after a health-code or temperature check, and other events are posted on
 * the EventBus.
 */
package com.zallario.face.business;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.dialog.MyProgressDialog;
import com.lz.base.message.FaceButtonClick;
import com.lz.base.message.HealthTips;
import com.lz.base.message.TempTips;
import com.lz.base.message.WriteDataToMcu;
import com.lz.base.record.FaceSimarilaryRecord;
import com.lz.base.record.UploadRecord;
import com.lz.base.utils.DateUtil;
import com.lz.base.utils.UFileUtil;
import com.lz.lzadplayer.face.ErrorMessage;
import com.lz.lzadplayer.face.FaceFeature;
import com.lz.lzadplayer.face.FaceResult;
import com.lz.lzadplayer.face.IFaceCallback;
import com.lz.lzadplayer.face.IFaceInterface;
import com.lz.lzadplayer.face.IFaceSerialPortCallBack;
import com.lz.lzadplayer.face.RegisterFaceInfo;
import com.lz.lzadplayer.face.UploadRecordAidl;
import com.zallario.commonlib.http.bean.ErrorInfo;
import com.zallario.commonlib.interfaceclass.IHealthResultCallBack;
import com.zallario.commonlib.interfaceclass.ISecondHealthResultCallBack;
import com.zallario.commonlib.interfaceclass.OpenDoorListenner;
import com.zallario.commonlib.interfaceclass.RadarListenner;
import com.zallario.commonlib.interfaceclass._IFaceModelListenner;
import com.zallario.commonlib.message.InitFaceException;
import com.zallario.commonlib.message.RebootDevByPower;
import com.zallario.commonlib.message.RestartFaceServer;
import com.zallario.commonlib.message.ScanResult;
import com.zallario.commonlib.message.StopAllAd;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.HouseHolder;
import com.zallario.face.ClearCacheDate;
import com.zallario.network.BusinessApi;
import com.zallario.network.business.ErrorLogManager;
import com.zallario.serialmodule.bean.ToMcuLedSwitch;
import com.zallario.serialmodule.business.SerialBusiness;
import com.zallario.serialmodule.ystemp.YsTempManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * One shared instance. The same fields are read and written both by calls from app code and by
 * callbacks arriving from the bound service.
 */
public class FaceHelper {

    private static final String TAG = "FaceHelper";


    /**
     * Holds the proxy to the remote service. It is null until onServiceConnected runs and is set
     * back to null after a disconnect, which is why every outgoing wrapper tests it before
     * calling.
     */
    private IFaceInterface iFaceInterface;
    /**
     * Receives every door decision made in checkResult and measureTemperature. Those paths call it
     * directly, so it has to be set before recognition results arrive.
     */
    private IFaceOpenDoor iFaceOpenDoor;
    private Context mContext;
    private FaceConnection mFaceConnection;
    private OpenDoorListenner listener;
    private RadarListenner radarListenner;
    private boolean inregistermode;
    private Thread thread;
    /**
     * Static scan-mode flag. startScan sets it, and scanCallback and onServiceDisconnected clear
     * it. The registration wrappers test it in their guard conditions.
     */
    private static boolean isStopFace;

    /**
     * Cached copy of the stored face switch, where a stored value of 1 means on. initFaceServer
     * refreshes it, and so does every isFaceOpen call.
     */
    private boolean is_face;

    /**
     * While true, writecnt does not forward its byte to the MCU. Only setInCall changes it.
     */
    private boolean isInCall;

    public void setFaceOpenDoor(IFaceOpenDoor iFaceOpenDoor) {
        this.iFaceOpenDoor = iFaceOpenDoor;
    }

    public void setOpenDoorListerner(OpenDoorListenner listener) {
        this.listener = listener;
    }


    /**
     * Holder idiom: the JVM builds INSTANCE once, the first time getInstance touches this nested
     * class, so no explicit locking is needed.
     */
    private static final class FaceHelperHolder {
        public static final FaceHelper INSTANCE = new FaceHelper();
    }


    public static FaceHelper getInstance() {
        return FaceHelperHolder.INSTANCE;
    }


    /**
     * Binding is asynchronous. This method returns at once and the proxy only appears later in
     * FaceConnection.onServiceConnected, so wrapper calls made before then take their null-proxy
     * branch and do nothing.
     */
    public void initFaceServer(Context context) {
        this.mContext = context;
        is_face = MMKVHelper.getInstance().getIs_face() == 1;
        LogUtil.i(TAG, "openFaceProcess>>开启人脸识别");
        Intent intent = new Intent(mContext, FaceService.class);
        mFaceConnection = new FaceConnection();
        Bundle bundle = new Bundle();
        // The service receives device type, init type, screen width and height, and device size as
        // int extras in the binding intent.
        bundle.putInt("devtype", DevConfig.getInstance().getDevType());
        bundle.putInt("init_type", DevConfig.init_type);
        bundle.putInt("screenWidth", DevConfig.screenWidth);
        bundle.putInt("screenHeight", DevConfig.screenHeight);
        bundle.putInt("dev_size", DevConfig.DEV_SIZE);
        intent.putExtras(bundle);
        // BIND_AUTO_CREATE starts the service if it is not already running, so this call alone
        // both creates and connects it.
        mContext.bindService(intent, mFaceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * The context argument is ignored; this simply delegates to startFaceWork, so the same switch
     * and proxy checks apply.
     */
    public void openFaceProcess(Context context) {
        startFaceWork();
    }


    /**
     * Reads the switch from MMKV on every call instead of trusting the cached field, so a change
     * to the stored setting takes effect on the next wrapper call.
     */
    private boolean isFaceOpen() {
        is_face = MMKVHelper.getInstance().getIs_face() == 1;
        return is_face;
    }


    /**
     * Unlike most wrappers this one does not check the face switch; only a missing proxy stops it,
     * and that case is logged as an error.
     */
    public void closeFaceWork(int position) {
        if (iFaceInterface != null) {
            try {
                iFaceInterface.stopFaceWork(position);
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "closeFaceWork>>" + e.getMessage());
            }
        } else {
            LogUtil.e(TAG, "closeFaceWork>>iFaceInterface = null");
        }
    }

    /**
     * Receives bind and unbind notifications for the FaceService binding made in initFaceServer.
     */
    public class FaceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected>>");
            // Clearing the thread reference lets the next disconnect build a fresh reconnect
            // thread.
            thread = null;
            iFaceInterface = IFaceInterface.Stub.asInterface(service);
            try {
                // Both callback stubs are registered before startInit, so anything the service
                // reports during initialisation already has a receiver.
                iFaceInterface.registerCallback(iFaceCallback);
                iFaceInterface.registerSerialPortCallback(iFaceSerialPortCallBack);
                iFaceInterface.startInit();
            } catch (RemoteException e) {
                LogUtil.e(TAG, "onServiceConnected>>", Log.getStackTraceString(e));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.e(TAG, "onServiceDisconnected>>");
            // Leaves scan mode, so the registration wrappers are not held back after a later
            // reconnect.
            isStopFace = false;
            try {
                // The proxy is cleared first, so every wrapper sees the service as gone even if
                // unbindService then throws.
                iFaceInterface = null;
                mContext.unbindService(mFaceConnection);
                LogUtil.e(TAG, "onServiceDisconnected");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "onServiceDisconnected错误信息:" + e.getMessage());
            } finally {
                // Reconnect loop: the timer first fires after 1 s and then every 10 s. A tick that
                // finds a proxy restored by onServiceConnected cancels the timer and posts
                // StartDialog(false). Any other tick asks FaceBussiness to bind again. For
                // example, if a rebind completes at 5 s, the tick at 11 s stops the timer.
                if (thread == null) {
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Timer timer = new Timer();
                            timer.scheduleAtFixedRate(new TimerTask() {
                                @Override
                                public void run() {
                                    if (iFaceInterface != null) {
                                        LogUtil.i(TAG, "onServiceDisconnected>>循环10秒之后，iFaceInterface不为空，开始启动人脸");
                                        timer.cancel();
                                        EventBus.getDefault().post(new StartDialog(false));
                                    } else {
                                        // Each failed tick repeats the bind request, so binding
                                        // keeps being retried every 10 s until a connection is
                                        // made.
                                        FaceBussiness.getInstance().initFaceServer();
                                    }
                                }
                            }, 1000, 10 * 1000);
                        }
                    });
                }
                thread.start();
            }
        }
    }

    /**
     * 清空用户缓存
     */
    public void clearPersonidMap() {
        // Forwarded only when the switch is on and the proxy exists. Otherwise nothing happens and
        // nothing is logged; the same double gate applies to the dialog, tracking and person
        // wrappers below.
        if (isFaceOpen()) {
            if (iFaceInterface != null) {
                try {
                    iFaceInterface.clearPersonidMap();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "clearPersonidMap>>" + e.getMessage());
                }
            }
        }
    }

    /**
     * 弹出人脸识别对话框
     */
    public void opendialog() {
        if (isFaceOpen()) {
            if (iFaceInterface != null) {
                try {
                    iFaceInterface.opendialog();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "opendialog>>" + e.getMessage());
                }
            }
        }
    }

    /**
     * 关闭人脸识别对话框
     */
    public void closeodialog() {
        if (isFaceOpen()) {
            if (iFaceInterface != null) {
                try {
                    iFaceInterface.closedialog();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "closeodialog>>" + e.getMessage());
                }
            }
        }
    }

    /**
     * 开始跟踪脸部
     */
    public void startTrack() {
        if (isFaceOpen()) {
            if (iFaceInterface != null) {
                try {
                    iFaceInterface.startTrack();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "startTrack>>" + e.getMessage());
                }
            }
        }
    }

    /**
     * 停止跟踪脸部
     */
    public void stoptrack() {
        if (isFaceOpen()) {
            if (iFaceInterface != null) {
                try {
                    iFaceInterface.stoptrack();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "stoptrack>>" + e.getMessage());
                }
            }
        }
    }

    /**
     * 启动人脸识别
     */
    public void startFaceWork() {
        // Besides logging, a RemoteException here also posts RestartFaceServer on the EventBus,
        // which no other wrapper does.
        if (isFaceOpen()) {
            if (iFaceInterface != null) {
                try {
                    iFaceInterface.startFaceWork();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "startFaceWork>>" + e.getMessage());
                    EventBus.getDefault().post(new RestartFaceServer());
                }
            }
        }
    }

    /**
     * 停止人脸识别进程
     */
    public void stopFaceProcess() {
        // This call is not gated by the face switch; only a missing proxy prevents it.
        if (iFaceInterface != null) {
            try {
                iFaceInterface.stopFaceProcess();
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "stopFaceProcess>>" + e.getMessage());
            }
        }
    }

    /**
     * 获取人脸识别结果码
     */
    public int getResult() {
        // Returns 0 both when the proxy is missing and when the call fails, so callers cannot tell
        // those cases from a real 0 result.
        if (iFaceInterface != null) {
            try {
                return iFaceInterface.getResult();
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "getResult>>" + e.getMessage());
            }
        }
        return 0;
    }


    /**
     * 拍照
     */
    public String takePic() {
        // Returns whatever string the service sends back, or null when there is no proxy or the
        // call fails. The RGB and IR variants below follow the same rule.
        if (iFaceInterface != null) {
            try {
                return iFaceInterface.takePicture();
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "takePic>>" + e.getMessage());
            }
        }

        return null;
    }

    /**
     * 拍照
     */
    public String takeRGBPic() {
        if (iFaceInterface != null) {
            try {
                return iFaceInterface.takeRGBPicture();
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "takeRGBPic>>" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 拍照
     */
    public String takeIRPic() {
        if (iFaceInterface != null) {
            try {
                return iFaceInterface.takeIR_Picture();
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "takeIRPic>>" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 添加人员
     */
    public int addPerson(List<String> user_id, int personid, boolean isRgb) {
        // The id list and the isRgb flag are passed through unchanged. The method returns 0 when
        // the switch is off, when there is no proxy, or when the call fails.
        if (isFaceOpen()) {
            if (iFaceInterface != null) {
                try {
                    return iFaceInterface.addPerson(user_id, personid, isRgb);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "addPerson>>" + e.getMessage());
                }
            }
        }
        return 0;
    }

    /**
     * 删除人员
     */
    public int deletePerson(int personid) {
        // Returns 0 in the same three cases as addPerson, so a 0 does not prove the service saw
        // the request.
        if (isFaceOpen()) {
            if (iFaceInterface != null) {
                try {
                    return iFaceInterface.personDelete(personid);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "deletePerson>>" + e.getMessage());
                }
            }
        }
        return 0;
    }


    /**
     * Reports 0 when face recognition is switched off, even if the service still holds enrolled
     * faces.
     */
    public int getAlbumSize() {
        if (isFaceOpen()) {
            if (iFaceInterface != null) {
                try {
                    return iFaceInterface.getAlbumSize();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "getAlbumSize>>" + e.getMessage());
                }
            }
        }
        return 0;
    }


    /**
     * Sends the FaceFeature as given; no result comes back, so a failure is visible only in the
     * log.
     */
    public void updatePerson(FaceFeature person_face_info) {
        if (isFaceOpen()) {
            if (iFaceInterface != null) {
                try {
                    iFaceInterface.updatePerson(person_face_info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "updatePerson>>" + e.getMessage());
                }
            }
        }
    }


    /**
     * 设置键盘显示
     */
    public void setKeyboardShowing(boolean showing) {
        // Tells the service whether a keyboard dialog is on screen; the call is dropped while the
        // face switch is off.
        if (isFaceOpen()) {
            if (iFaceInterface != null) {
                try {
                    iFaceInterface.keyBoardDialogShowing(showing);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "setKeyboardShowing>>" + e.getMessage());
                }
            }
        }
    }


    /**
     * 获取设备信息
     */
    public String getDeviceContent() {
        // Returns null when the switch is off, when there is no proxy, or when the call fails.
        if (isFaceOpen()) {
            if (iFaceInterface != null) {
                try {
                    return iFaceInterface.getDeviceContent();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "getDeviceContent>>" + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * 关闭人脸识别进程
     */
    public void closeFaceProcess() {
        // The proxy and the connection object are left in place. Android throws
        // IllegalArgumentException when the connection is not currently bound, for example on a
        // second call, and that is caught here. An explicit unbind does not trigger
        // onServiceDisconnected, so the reconnect timer does not start.
        if (mFaceConnection != null) {
            try {
                mContext.unbindService(mFaceConnection);
            } catch (IllegalArgumentException e) {
                LogUtil.e(TAG, "closeFaceProcess>>" + e.getMessage());
            }
        }
    }

    /**
     * Stub through which the service's serial-port side sends data back into this process.
     */
    private IFaceSerialPortCallBack.Stub iFaceSerialPortCallBack = new IFaceSerialPortCallBack.Stub() {


        @Override
        public void writecntClose(byte type_4g) throws RemoteException {
            // Resets the LED type to 0 before the byte is relayed to the MCU.
            DevConfig.getInstance().setLedType(0);
            EventBus.getDefault().post(new WriteDataToMcu(type_4g));
        }

    };

    /**
     * Main callback stub that the service calls for recognition results, uploads, dialog state,
     * scanning and hardware events.
     */
    private IFaceCallback.Stub iFaceCallback = new IFaceCallback.Stub() {


        @Override
        public boolean checkResult(String face_path, int app_user_id, int is_work_card, int type) throws RemoteException {
            LogUtil.d(TAG, "checkResult>>user_id:" + app_user_id, " type:" + type);
            // A type of 1 looks the user up with record_Appuserid_Map; any other type uses the
            // baidu_ variant. The resulting FaceResult goes unchanged into every door call below.
            final FaceResult faceResult;
            if (type == 1) {
                faceResult = ClearCacheDate.getInstance().record_Appuserid_Map(app_user_id);
            } else {
                faceResult = ClearCacheDate.getInstance().baidu_record_Appuserid_Map(app_user_id);
            }
            // The health switch is compared as the string "1"; any other stored value skips both
            // health checks.
            if (MMKVHelper.getInstance().getHealthSwitch().equals("1")) {
                if (MMKVHelper.getInstance().getHealthSecondSwitch()) {
                    // The secondary health check only runs for a result of 0. Any other result is
                    // denied at once without a health query.
                    if (faceResult.getResult() == 0) {
                        // The door decision is deferred until DevConfig reports through this
                        // callback. On success, the temperature step runs if both temperature
                        // switches are "1"; otherwise the door opens.
                        DevConfig.getInstance().setCheckOpenKey(true, 2, new ISecondHealthResultCallBack() {
                            @Override
                            public void success(String msg, int status) {
                                if (MMKVHelper.getInstance().getYsTempSwitch().equals("1") && MMKVHelper.getInstance().getYsTempModularSwitch().equals("1")) {
                                    // 开启体温检测时先测温再开门
                                    measureTemperature(face_path, is_work_card, app_user_id, faceResult, type);
                                } else {
                                    long time = System.currentTimeMillis();
                                    iFaceOpenDoor.faceOpenDoor(face_path, time, is_work_card, app_user_id, faceResult, type, null, true);
                                }
                            }

                            @Override
                            public void fail(String msg) {
                                long time = System.currentTimeMillis();
                                iFaceOpenDoor.faceOpenDoor(face_path, time, is_work_card, app_user_id, faceResult, type, null, false);
                                // A failure denies entry and shows the failure message as a toast.
                                EventBus.getDefault().post(new ToastMsg(msg, 1, 30, 5));
                            }
                        });
                        // Posted right after the check is armed, before either callback has run.
                        EventBus.getDefault().post(new HealthTips(true, false));
                    } else {
                        long time = System.currentTimeMillis();
                        iFaceOpenDoor.faceOpenDoor(face_path, time, is_work_card, app_user_id, faceResult, type, null, false);
                    }
                } else {
                    // Takes the phone number from the first householder record for this user id
                    // and asks the platform for a health code with retry count 3. A status of 1
                    // opens the door; any other status denies entry and toasts the server message.
                    List<HouseHolder> houseHolders = DbHandle.getInstance().gethouseholder(app_user_id);
                    BusinessApi.getInstance().getHealthCode(String.valueOf(app_user_id), null, houseHolders.get(0).getPhone(), 0, new IHealthResultCallBack() {
                        @Override
                        public void success(String msg, int status) {
                            long time = System.currentTimeMillis();
                            iFaceOpenDoor.faceOpenDoor(face_path, time, is_work_card, app_user_id, faceResult, type, null, status == 1 ? true : false);
                            if (status != 1) {
                                EventBus.getDefault().post(new ToastMsg(msg));
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            LogUtil.i(TAG, "checkResult>>设备向平台网络请求失败");
                            // 网络请求失败时默认放行
                            long time = System.currentTimeMillis();
                            iFaceOpenDoor.faceOpenDoor(face_path, time, is_work_card, app_user_id, faceResult, type, null, true);
                        }
                    }, 3);
                }
            } else {
                // With the health switch off, the temperature switches decide whether a reading is
                // taken before the door call.
                if (MMKVHelper.getInstance().getYsTempSwitch().equals("1") && MMKVHelper.getInstance().getYsTempModularSwitch().equals("1")) {
                    // 开启体温检测时先测温再开门
                    measureTemperature(face_path, is_work_card, app_user_id, faceResult, type);
                } else {
                    long time = System.currentTimeMillis();
                    iFaceOpenDoor.faceOpenDoor(face_path, time, is_work_card, app_user_id, faceResult, type, null, true);
                }
            }

            // The return value depends only on the lookup result and is computed before any
            // asynchronous callback has run. For example, a result of 0 returns true even if the
            // health check later fails and the door stays shut.
            if (faceResult.getResult() == 0) {
                return true;
            }
            return false;
        }

        @Override
        public void uploadErrorInfo(ErrorMessage msg) throws RemoteException {
            // Wraps the service's error code and message in an ErrorInfo for ErrorLogManager.
            ErrorLogManager.getInstance().upload(new ErrorInfo(msg.getError_code(), msg.getError_message()));
        }

        @Override
        public void uploadFaceSimilarityRecord(int app_user_id, int similarity, String picKey, String piclocalPath, int scene) throws RemoteException {
            uploadSimilarityRecord(app_user_id, similarity, picKey, piclocalPath, scene);
        }

        @Override
        public void outFaceRegister() throws RemoteException {
            // Relies on the listener set through setOpenDoorListerner; inToFaceState below does
            // the same and also stops all ads.
            listener.outFaceState();
        }

        @Override
        public void inToFaceState() throws RemoteException {
            listener.inToFaceState();
            EventBus.getDefault().post(new StopAllAd());
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // If super throws a RuntimeException, r keeps its initial false and that false is
            // returned, so the exception never reaches the remote caller.
            boolean r = false;
            try {
                r = super.onTransact(code, data, reply, flags);
            } catch (RuntimeException e) {
                // 运行时异常只记录日志，不回抛给远程调用方
                Log.e(TAG, "onTransact: " + Log.getStackTraceString(e));
            }
            return r;
        }


        @Override
        public void writecnt(byte type_4g, int type) throws RemoteException {
            // The LED type is stored and the listener's face counter is restarted before the byte
            // is considered for the MCU.
            DevConfig.getInstance().setLedType(type);
            if (listener != null) {
                listener.reStartFaceCount();
            }
            // During a call the LED type is still recorded, but the byte is not written.
            if (!isInCall) {
                EventBus.getDefault().post(new WriteDataToMcu(type_4g));
            }
        }

        @Override
        public void writeCnt_Reboot() throws RemoteException {
            EventBus.getDefault().post(new RebootDevByPower());
        }

        @Override
        public void faceLiceseException() throws RemoteException {
            EventBus.getDefault().post(new InitFaceException());
        }

        @Override
        public void buttonClick(int index) throws RemoteException {
            EventBus.getDefault().post(new FaceButtonClick(index));
        }

        @Override
        public void isopendialog(boolean isTrue) throws RemoteException {
            // Mirrors the service's dialog state into DevConfig, where other app code can read it
            // without a binder call.
            DevConfig.getInstance().setOpendialog(isTrue);
        }

        @Override
        public boolean faceCheck() throws RemoteException {
            // Always answers false, whatever the service asks.
            return false;
        }

        @Override
        public void scanCallback(String msg) throws RemoteException {
            // scanType is logged and posted with the result before it is reset, so this order has
            // to stay.
            LogUtil.i(TAG, "scanCallback>>result:", msg + " scanType:" + scanType);
            listener.updateLastStarTime();
            EventBus.getDefault().post(new ScanResult(msg, scanType));
            // Resetting scanState to 0 means the next startScan call toggles it to 1 and starts a
            // new scan instead of stopping one.
            scanState = 0;
            scanType = 0;
            isStopFace = false;
        }

        @Override
        public void getInregistermode(boolean isTrue) throws RemoteException {
            // The value reported by the service is stored in DevConfig, not in the inregistermode
            // field.
            DevConfig.getInstance().setInregistermode(isTrue);
        }

        @Override
        public void uploadRecord(UploadRecordAidl record) throws RemoteException {
            // 转换为上传记录并通知上传
            UploadRecord uploadRecord = new UploadRecord();
            // Copies field by field, because the AIDL parcelable and the app's UploadRecord are
            // separate types; the copy is then posted on the EventBus.
            uploadRecord.setUpload_success(record.isUpload_success());
            uploadRecord.setUpload_count(record.getUpload_count());
            uploadRecord.setFilePath(record.getFilePath());
            uploadRecord.setBuket(record.getBuket());
            uploadRecord.setKey(record.getKey());
            uploadRecord.setRecord_type(record.getRecord_type());
            uploadRecord.setApp_user_id(record.getApp_user_id());
            EventBus.getDefault().post(uploadRecord);
        }
    };

    /**
     * 上传刷脸相似度记录
     */
    private void uploadSimilarityRecord(int app_user_id, int similarity, String picKey, String piclocalPath, int scene) {
        // Two separate actions. A similarity record stamped with the current local time as
        // yyyy-MM-dd HH:mm:ss is posted on the EventBus. Then a new UploadRecord for the picture
        // at piclocalPath under picKey, with record type 14 and upload count 0, goes to UFileUtil.
        FaceSimarilaryRecord faceSimarilaryRecord = new FaceSimarilaryRecord();
        faceSimarilaryRecord.setPiclocalPath(piclocalPath);
        faceSimarilaryRecord.setPicKey(picKey);
        faceSimarilaryRecord.setSimilarity(similarity);
        faceSimarilaryRecord.setApp_user_id(app_user_id);
        faceSimarilaryRecord.setOccur_time(DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss"));
        faceSimarilaryRecord.setFace_type(scene);
        EventBus.getDefault().post(faceSimarilaryRecord);
        UploadRecord uploadRecord = new UploadRecord();
        uploadRecord.setKey(picKey);
        uploadRecord.setFilePath(piclocalPath);
        uploadRecord.setUpload_count(0);
        uploadRecord.setRecord_type(14);
        UFileUtil.getInstance().uploadSimalarityFace(uploadRecord);
        LogUtil.i(TAG, "uploadSimilarityRecord>>人脸识别>> 刷脸日志采集：" + faceSimarilaryRecord.toString());
    }


    /**
     * Handed out through getiFaceModelListenner. Each key event it receives is forwarded to the
     * matching method of this class.
     */
    private _IFaceModelListenner iFaceModelListenner = new _IFaceModelListenner() {
        @Override
        public void face_register_exit() {
            //人脸注册退出
            LogUtil.i(TAG, "人脸识别>>按*号键人脸注册退出，进入广告播放模式。");
            FaceHelper.this.face_register_exit();
        }

        @Override
        public void face_register_entry() {
            LogUtil.i(TAG, "人脸识别>>人脸采集信息 采集下一张");
            FaceHelper.this.face_register_entry();
        }

        @Override
        public void face_dialogControl(boolean isPermit) {
            LogUtil.i(TAG, "face_dialogControl()>>人脸识别>>关闭人脸识别对话框");
            faceDialogControl(isPermit);
        }

        @Override
        public void face_opendialog() {
            LogUtil.i(TAG, "face_opendialog()>>人脸识别>>按*号键弹起人脸识别对话框");
            faceOpenDialog();
        }
    };

    /**
     * 弹出人脸识别对话框
     */
    private void faceOpenDialog() {
        // Checks only the proxy, not the face switch, before asking the service to start its
        // preview dialog.
        LogUtil.i(TAG, "faceOpenDialog>>人脸识别");
        if (iFaceInterface != null) {
            try {
                iFaceInterface.start_previewDialog();
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "faceOpenDialog>>" + e.getMessage());
            }
        } else {
            LogUtil.e(TAG, "faceOpenDialog>>iFaceInterface == null");
        }
    }

    public _IFaceModelListenner getiFaceModelListenner() {
        return iFaceModelListenner;
    }

    /**
     * 判断是否允许拍照，人脸识别
     *
     * @param isPermit 是否允许拍照
     */
    public void faceDialogControl(boolean isPermit) {
        LogUtil.i(TAG, "faceDialogControl>>人脸识别>>isPermit:" + isPermit);
        // The combined condition returns early only when the proxy is null. With a proxy present
        // the call is sent whatever isFaceOpen returns, though that call still refreshes is_face.
        if (isFaceOpen() || iFaceInterface == null) {
            if (iFaceInterface == null) {
                LogUtil.e(TAG, "faceDialogControl>>iFaceInterface == null");
                return;
            }
        }
        try {
            iFaceInterface.face_dialogControl(isPermit);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "faceDialogControl>>" + e.getMessage());
        }
    }

    public void startIRCamera() {
        // Same guard as faceDialogControl: only a missing proxy stops the call.
        if (isFaceOpen() || iFaceInterface == null) {
            if (iFaceInterface == null) {
                LogUtil.e(TAG, "startIRCamera>>iFaceInterface == null");
                return;
            }
        }
        try {
            iFaceInterface.startIRCamera();
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "startIRCamera>>" + e.getMessage());
        }
    }

    public void closeIRCamera() {
        // Same guard as faceDialogControl: only a missing proxy stops the call.
        if (isFaceOpen() || iFaceInterface == null) {
            if (iFaceInterface == null) {
                LogUtil.e(TAG, "closeIRCamera>>iFaceInterface == null");
                return;
            }
        }
        try {
            iFaceInterface.closeIRCamera();
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "closeIRCamera>>" + e.getMessage());
        }
    }


    public void closeIR_RGB_Camera() {
        // Only the proxy is checked here.
        if (iFaceInterface == null) {
            LogUtil.e(TAG, "closeIR_RGB_Camera>>iFaceInterface == null");
            return;
        }
        try {
            iFaceInterface.closeIR_RGB_Camera();
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "closeIR_RGB_Camera>>" + e.getMessage());
        }
    }

    public void hidepreviewdialog8() {
        LogUtil.i(TAG, "hidepreviewdialog");
        // Same guard as faceDialogControl: only a missing proxy returns early.
        if (isFaceOpen() || iFaceInterface == null) {
            if (iFaceInterface == null) {
                LogUtil.e(TAG, "hidepreviewdialog>>iFaceInterface == null");
                return;
            }
        }
        try {
            iFaceInterface.hidepreviewdialog();
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "hidepreviewdialog8>>" + e.getMessage());
        }
    }

    public void showpreviewdialog8() {
        LogUtil.i(TAG, "showpreviewdialog8");
        // Same guard as faceDialogControl: only a missing proxy returns early.
        if (isFaceOpen() || iFaceInterface == null) {
            if (iFaceInterface == null) {
                LogUtil.e(TAG, "showpreviewdialog8>>iFaceInterface == null");
                return;
            }
        }
        try {
            iFaceInterface.showpreviewdialog();
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "showpreviewdialog8>>" + e.getMessage());
        }
    }

    public void startRegFace(RegisterFaceInfo info) {
        LogUtil.i(TAG, "onEventMainThread>>来自PushUtil");
        // Only a null proxy stops the call; isStopFace being true alone does not skip it.
        // face_register_exit and face_register_entry below use the same guard.
        if (isStopFace || iFaceInterface == null) {
            if (iFaceInterface == null) {
                LogUtil.e(TAG, "startRegFace>>iFaceInterface == null");
                return;
            }
        }
        try {
            iFaceInterface.start_reg_face(info);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "startRegFace>>" + e.getMessage());
        }
    }

    /**
     * 按*号键人脸注册退出
     */
    public void face_register_exit() {
        LogUtil.i(TAG, "人脸识别>>按*号键人脸注册退出，进入广告播放模式。");
        if (isStopFace || iFaceInterface == null) {
            if (iFaceInterface == null) {
                LogUtil.e(TAG, "face_register_exit>>iFaceInterface == null");
                return;
            }
        }
        try {
            iFaceInterface.face_register_exit();
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "face_register_exit>>" + e.getMessage());
        }
    }

    /**
     * 人脸采集信息 采集下一张
     */
    public void face_register_entry() {
        LogUtil.i(TAG, "人脸识别>>人脸采集信息 采集下一张");
        if (isStopFace || iFaceInterface == null) {
            if (iFaceInterface == null) {
                LogUtil.e(TAG, "face_register_entry>>iFaceInterface == null");
                return;
            }
        }
        try {
            iFaceInterface.face_register_entry();
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "face_register_entry>>" + e.getMessage());
        }
    }

    /**
     * 重开camera
     */
    public void reStartCamera() {
        // Only the proxy is checked; the face switch is not read.
        if (iFaceInterface == null) {
            LogUtil.e(TAG, "reStartCamera>>iFaceInterface == null");
            return;
        }
        try {
            iFaceInterface.reStartCamera();
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "reStartCamera>>" + e.getMessage());
        }
    }

    public void releaseRGBCamera() {
        // A RemoteException here is printed but not logged through LogUtil.
        if (iFaceInterface == null) {
            LogUtil.e(TAG, "releaseRGBCamera>>iFaceInterface == null");
            return;
        }
        try {
            iFaceInterface.releaseRGBCamera();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when the service reports false and when it cannot be reached.
     */
    public boolean getFaceNum() {
        if (iFaceInterface == null) {
            LogUtil.e(TAG, "getFaceNum>>getFaceNum == null");
            return false;
        }
        try {
            return iFaceInterface.getFaceNum();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Forwards the flag as given; the log tag text mentions getFaceNum but this method sends
     * isShowTempDialog.
     */
    public void isShowTempDialog(boolean isShowTempDialog) {
        if (iFaceInterface == null) {
            LogUtil.e(TAG, "isShowTempDialog>>getFaceNum == null");
            return;
        }
        try {
            iFaceInterface.isShowTempDialog(isShowTempDialog);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * The path is sent as given; a failure is only printed.
     */
    public void sendPopupAdPath(String path) {
        if (iFaceInterface == null) {
            LogUtil.e(TAG, "sendPopupAdPath>> == null");
            return;
        }
        try {
            iFaceInterface.sendPopupAdPath(path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggled by startScan and reset to 0 by scanCallback.
     */
    private int scanState;//0：默认关闭状态 1：正在扫码状态


    /**
     * Kept from startScan until scanCallback, which posts it with the ScanResult and then clears
     * it.
     */
    private int scanType;//扫码业务类型，随扫码结果一起回传


    /**
     * @param scanType 扫码业务类型，随扫码结果一起回传
     */
    public void startScan(int scanType) {
        // The LED command is written before the proxy check, so it goes to the MCU even when the
        // service is not bound.
        SerialBusiness.getInstance().writeDataToMcu(new ToMcuLedSwitch((byte) 2));
        if (iFaceInterface == null) {
            LogUtil.e(TAG, "startScan>>iFaceInterface == null");
            return;
        }
        this.scanType = scanType;
        // Scan mode is entered before the remote call, and nothing resets it if that call fails.
        isStopFace = true;
        // Each call flips the state. From 0 the first call sets 1 and starts scanning. A second
        // call before any scan result sets 0 and stops it, while isStopFace stays true.
        scanState = (scanState == 0) ? 1 : 0;
        // The progress dialog appears only when a scan starts, and only on device sizes 22 and 15.
        if (scanState == 1 && (DevConfig.DEV_SIZE == 22 ||
                DevConfig.DEV_SIZE == 15)) {
            EventBus.getDefault().post(new MyProgressDialog(true));
        }
        try {
            iFaceInterface.scanControl(scanState);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "startScan>>" + e.getMessage());
        }
    }

    public void setInCall(boolean inCall) {
        // Read by writecnt to decide whether MCU writes are suppressed.
        isInCall = inCall;
    }


    public void measureTemperature(String face_path, int is_work_card, int app_user_id, FaceResult faceResult, int type) {
        // Sends the command string a0 to YsTempManager together with a listener; the final
        // argument 1 is passed through as given.
        YsTempManager.getInstance().WriteToSerial("a0", new YsTempManager.YsTempListenner() {
            @Override
            public void getTemp(float val, boolean isTrue, boolean isUseAble, String acccurCode) {

                LogUtil.i(TAG, "人脸开门" + " 温度=" + val + " 开门结果=" + isTrue + " 数据是否有效=" + isUseAble);

                long time = System.currentTimeMillis();

                // The reading goes to the door call as a string, and isTrue alone decides whether
                // the door opens.
                iFaceOpenDoor.faceOpenDoor(face_path, time, is_work_card, app_user_id, faceResult, type, String.valueOf(val), isTrue);
            }

            @Override
            public void resetWriteSerialNumber(int writeNum) {

                // The retry uses the manager's stored listener, not the one created here. The
                // write is retried while writeNum is below 3: counts 0, 1 and 2 each trigger
                // another write, and at 3 the manager is reset and a TempTips message is posted
                // instead.
                if (writeNum < 3) {
                    YsTempManager.getInstance().WriteToSerial("a0", YsTempManager.getInstance().getYsTempListenner(), 1);
                } else {
                    // Resets the manager's try-out count to 0 once the retries are used up.
                    DevConfig.getInstance().setTempTryOut(0);

                    EventBus.getDefault().post(new TempTips("22", "", false, 0, 4));
                }
            }
        }, 1);
    }

}
