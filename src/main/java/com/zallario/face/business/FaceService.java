/*
 * Runs face recognition and registration as a bound service and exposes it to client processes
 * through an IFaceInterface binder, while pushing events back to them through two
 * RemoteCallbackLists. onBind does one-time setup and copies screen and device settings from the
 * bind extras into static fields. The startInit call then posts INIT_START to mHandler, whose
 * startTask loads stored thresholds from MMKV into faceConfig and calls openFace, which opens the
 * cameras and starts registration, the preview dialog and the camera watchdog. Static synchronized
 * helpers fan events such as recognition results, uploads, errors and relay writes out to the
 * registered clients, and EventBus subscribers route scan results, upload records and errors into
 * those helpers. onBind must come before startInit, because startTask writes into the faceConfig
 * that onBind creates.
 */
package com.zallario.face.business;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.example.scankitdemo.CaptureActivity;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.LogConfiger;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.UploadDate;
import com.lz.base.record.UploadRecord;
import com.lz.base.utils.CameraUtil;
import com.lz.base.utils.DateUtil;
import com.lz.base.utils.LzUtil;
import com.lz.lzadplayer.face.ErrorMessage;
import com.lz.lzadplayer.face.FaceFeature;
import com.lz.lzadplayer.face.IFaceCallback;
import com.lz.lzadplayer.face.IFaceInterface;
import com.lz.lzadplayer.face.IFaceSerialPortCallBack;
import com.lz.lzadplayer.face.RegisterFaceInfo;
import com.lz.lzadplayer.face.UploadRecordAidl;
import com.zallario.commonlib.http.bean.ErrorInfo;
import com.zallario.commonlib.message.ScanResult;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.face.CameraReboot;
import com.zallario.face.FaceConfig;
import com.zallario.face.InitRegFace;
import com.zallario.face.InitRsFace;
import com.zallario.face.baiduApiInterface.APIService;
import com.zallario.face.ui.FaceRegisterActivity;
import com.zallario.face.util.ByteAndString_Trans;
import com.zallario.face.util.CameraTimerReceiver;
import com.zallario.face.util.FaceCrashHandler;
import com.zallario.face.util.ScanUtil;
import com.zallario.face.util.VideoViewManager;
import com.zallario.face.yuemianface.FaceTrack;
import com.zallario.face.yuemianface.InitYueMianSdk;
import com.zallario.face.yuemianface.PreviewBaseDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceService extends Service {

    private static final String TAG = "FaceService";
    /**
     * Set from the "init_type" bind extra and later passed to DevConfig.init and
     * faceConfig.setDevType in startTask; it is static, so the most recent bind's value is the one
     * used.
     */
    public static int INIT_TYPE = 0;
    /**
     * Minimum gap in milliseconds, 1000*5 = 5000, between two accepted results in checkFaceResult;
     * an earlier second result is refused without asking any client.
     */
    public static final int OPEN_DORR_SPACE=1000*5;//开门时间间隔
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    private static final int INIT_START = 1;
    /**
     * Only logged by writecnt and writecntClose; nothing in this class assigns it.
     */
    public static byte lastLedStatus=0;
    /**
     * Refreshed from MMKV by isFaceOpen; takePicture reads this cached value without refreshing
     * it, so it stays 0 until isFaceOpen has run at least once.
     */
    public static int faceOpen=0;  //人脸是否开通
    /**
     * Clients for recognition, scan, upload, error and register events; static so the static
     * broadcast helpers can reach them without a service instance.
     */
    public static RemoteCallbackList<IFaceCallback> fCallbackList = new RemoteCallbackList<>();//回调线程
    /**
     * Separate list used only by writecntClose, which locks on this list instead of the class.
     */
    public static RemoteCallbackList<IFaceSerialPortCallBack> fCallbackList_face = new RemoteCallbackList<>();//回调线程
    public static FaceConfig faceConfig;
    /**
     * Camera watchdog timer started by checkFaceCameraWork; non-null means it is running, and
     * dispose clears it.
     */
    private Disposable disposable;
    /**
     * Wall-clock time in milliseconds of the last result a client accepted; read and written only
     * inside the synchronized checkFaceResult.
     */
    private static long latestOpenTime=0;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG,"onCreate");
        // Needed for the ScanResult, UploadDate and ErrorInfo subscribers below to receive events;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        FaceCrashHandler.getInstance().init(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.i(TAG,"onBind");
        // Only the first bind in this process creates faceConfig, initialises MMKV and points
        // logging at a file named with the current date; later binds skip all three.
        if(faceConfig==null) {
            faceConfig = new FaceConfig();
            MMKVHelper.getInstance().init(this);
            LogConfiger.configureLogbackDirectlyIndex("/mnt/sdcard/lz/log", "face_" + DateUtil.getNowTimeyd());
        }
        // These values overwrite the static fields on every bind, and startTask reads them only
        // later, so the extras of the last bind before startInit are the ones applied.
        if(intent!=null) {
            Bundle extras = intent.getExtras();
            INIT_TYPE = extras.getInt("init_type");
            screenWidth = extras.getInt("screenWidth");
            screenHeight = extras.getInt("screenHeight");

            DevConfig.devType=extras.getInt("devtype");
            DevConfig.DEV_SIZE=extras.getInt("dev_size");
        }
        // Every client gets the same stub instance.
        return faceInterface;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG,"onDestroy");
        EventBus.getDefault().unregister(this);
    }

    /**
     * The Handler is built with no Looper argument while the service is being constructed, which
     * Android does on the main thread, so startTask runs there whichever binder thread called
     * startInit.
     */
    Handler mHandler = new Handler(new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what){
                case INIT_START:
                    startTask();
                    break;
                default:
                    break;
            }
            return false;
        }

    });

    /**
     * Copies the bind values into DevConfig and loads the log switch, spoofing flags, quality and
     * similarity from MMKV into faceConfig before openFace, so the face pipeline starts with the
     * stored settings; faceConfig must already exist from onBind.
     */
    private void startTask(){

        LogUtil.i(TAG,"startTask>>");
        DevConfig.getInstance().init(INIT_TYPE,this,false);
        DevConfig.screenHeight=screenHeight;
        DevConfig.screenWidth=screenWidth;
        DevConfig.getInstance().setPrint_log_switch(MMKVHelper.getInstance().getPrint_Log_Switch());
        faceConfig.setRecogitionSpoofing(MMKVHelper.getInstance().getRecogitionSpoofing());
        faceConfig.setEnrollSpoofing(MMKVHelper.getInstance().getEnrollSpoofing());
        faceConfig.setFaceQuality(MMKVHelper.getInstance().getface_quality());
        faceConfig.setDevType(INIT_TYPE);
        faceConfig.setFaceSimilarity(MMKVHelper.getInstance().getface_similarity());
        APIService.getInstance().init(this);
        openFace();

    }

    /**
     * Also called by startFaceWork and after every scan that ends, to bring face work back.
     */
    public void openFace(){

        CameraUtil cameraUtil=CameraUtil.getInstance();
        // A null parameter set is taken to mean the cameras are not open yet, so the RGB and IR
        // cameras are opened only then and an open camera is left alone.
        if(cameraUtil!=null&&cameraUtil.getCameraParameters()==null){
            cameraUtil.getCameraInstance();
            cameraUtil.getCameraInstance_IR();
        }
        // The dialog and registration work are posted to the main thread because they drive UI.
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                // While the settings menu flag is set in MMKV, face work is not started at all.
                if(MMKVHelper.getInstance().getSettingMenu()){
                    LogUtil.i(TAG,"openFace>>进入设置界面不启动人脸");
                }else {

                    if(isFaceOpen()){
                        InitRegFace.getInstance().init(mHandler);
                        InitRsFace.getInstance().isStartFaceDialog(1,false,FaceService.this);
                        try {
                            // Calls the stub method directly in this process to start the watchdog
                            // timer; that method ignores its argument.
                            faceInterface.checkFaceCameraWork(0);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }else {
                        LogUtil.e(TAG,"openFace>>人脸未开通");
                    }

                }
            }
        });

    }

    /**
     * Reads MMKV on every call and updates faceOpen; only the value 1 counts as enabled, so any
     * other stored value means face is not open.
     */
    private boolean isFaceOpen(){
        faceOpen= MMKVHelper.getInstance().getIs_face();
        if(faceOpen==1){
            return true;
        }
        return false;
    }

    /**
     * Binder stub handed to clients; calls from other processes arrive on binder threads, not the
     * main thread.
     */
    private IFaceInterface.Stub faceInterface=new IFaceInterface.Stub() {
        @Override
        public void start_reg_face(RegisterFaceInfo registerFaceInfo) throws RemoteException {
            // The registration screen opens only when face is enabled and the preview dialog
            // exists; otherwise the request is dropped without any reply.
            if(isFaceOpen()&& InitRsFace.getInstance().getPreviewDialog()!=null){
                Intent intent=new Intent(FaceService.this,FaceRegisterActivity.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("face_reg",registerFaceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void face_register_exit() throws RemoteException {
            InitRegFace.getInstance().face_register_exit();
        }

        @Override
        public void face_register_entry() throws RemoteException {

            InitRegFace.getInstance().face_register_entry();
        }

        @Override
        public void face_dialogControl(boolean isShow) throws RemoteException {
            InitRsFace.getInstance().previewDialogControl(isShow);
        }

        @Override
        public void start_previewDialog() throws RemoteException {
            InitRsFace.getInstance().start_previewDialog();
        }

        @Override
        public void stopFaceWork(int stopType) throws RemoteException {

            // Passes the stop type through, then stops the watchdog; any exception from dispose is
            // only printed, so the call still returns normally.
            InitRsFace.getInstance().stopFaceDialog(stopType);
            try {
                dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void startFaceWork() throws RemoteException {
            openFace();
        }

        @Override
        public void stopFaceProcess() throws RemoteException {

            // Stops the dialog, then the service, then ends the whole process, so every bound
            // client loses this binder.
            InitRsFace.getInstance().stopFaceDialog(11);
            stopSelf();
            LzUtil.killProcess();
        }

        @Override
        public void startInit() throws RemoteException {

            // Posting instead of calling startTask here lets the binder call return at once while
            // initialisation runs on the handler's thread.
            Message msg=mHandler.obtainMessage();
            msg.what=INIT_START;
            mHandler.sendMessage(msg);
        }

        @Override
        public String takePicture() throws RemoteException {
            LogUtil.d(TAG,"takePicture>>isCameraWork:"+(CameraReboot.getInstance().isCameraWork()));
            String facepicture="";
            // Returns an empty string when face is off or the camera is not working, so callers
            // must treat "" as no picture.
            if(faceOpen==1&& CameraReboot.getInstance().isCameraWork()){
                facepicture= LzUtil.convertDataToPic(CameraReboot.getInstance().getPictureDate(),1).getAbsolutePath();
            }
            return facepicture;
        }

        @Override
        public int addPerson(List<String> photoPathFrist, int rst, boolean isAddFirst) throws RemoteException {
            // When isAddFirst is true, the person with id rst is deleted before the add so the new
            // photos replace the old entry; the delete result is only logged.
            InitYueMianSdk.getInstance().startTrack(DevConfig.mContext);
            if(isAddFirst){
                int result = InitYueMianSdk.getInstance().personDelete(String.valueOf(rst), 1);
                LogUtil.i(TAG,"增量删除"+rst+" result="+result);
            }
            return InitRegFace.getInstance().addPerson(photoPathFrist,rst);
        }

        @Override
        public void updatePerson(FaceFeature faceFeature) throws RemoteException {

            int rst = faceFeature.getRst();
            // The feature arrives as bytes and is converted to floats before the update, and the
            // uuid is then set to rst in decimal, for example rst 42 gives uuid "42".
            float[] feature = ByteAndString_Trans.getInstance().byteArrayToFloatArray(faceFeature.getFeature());
            InitYueMianSdk.getInstance().updatePerson(rst, feature);
            setUuid(rst,String.valueOf(rst));
        }

        @Override
        public int personDelete(int rst) throws RemoteException {
            return InitYueMianSdk.getInstance().personDelete(String.valueOf(rst), 2);
        }

        @Override
        public void setUuid(int rst, String uuid) throws RemoteException {
            InitYueMianSdk.getInstance().setUuid(rst, uuid);
        }

        @Override
        public void registerCallback(IFaceCallback callback) throws RemoteException {
            // Null is ignored; RemoteCallbackList also drops a callback by itself once its process
            // dies.
            if(callback!=null){
                fCallbackList.register(callback);
            }
        }

        @Override
        public void unregisterCallback(IFaceCallback callback) throws RemoteException {
            if(callback!=null){
                fCallbackList.unregister(callback);
            }
        }

        @Override
        public void registerSerialPortCallback(IFaceSerialPortCallBack callback) throws RemoteException {
            if(callback!=null){
                fCallbackList_face.register(callback);
            }
        }

        @Override
        public void unregisterSerialPortCallback(IFaceSerialPortCallBack callback) throws RemoteException {
            if(callback!=null){
                fCallbackList_face.unregister(callback);
            }
        }

        @Override
        public void clearPersonidMap() throws RemoteException {
            FaceTrack.getInstance().clearPersonidMap();
        }

        @Override
        public void startTrack() throws RemoteException {
            InitYueMianSdk.getInstance().startTrack(FaceService.this);
        }

        @Override
        public void stoptrack() throws RemoteException {
            //关闭预览
            InitRsFace.getInstance().stopFaceDialog(5);
            // After the dialog stops, the process is ended, as in stopFaceProcess.
            LzUtil.killProcess();
        }

        @Override
        public int getResult() throws RemoteException {
            return InitYueMianSdk.getInstance().getresult();
        }

        @Override
        public String getDeviceContent() throws RemoteException {
            return InitYueMianSdk.getInstance().getdeviceContent(FaceService.this);
        }

        @Override
        public void reStartCamera() throws RemoteException {
            InitRsFace.getInstance().reStartCamera();
        }

        @Override
        public void checkFaceCameraWork(int scanType) throws RemoteException {
            // Only one timer is created; while disposable is non-null, further calls do nothing
            // until dispose clears it. The timer is given 5 as its first argument, and its
            // consumer starts the CameraTimerReceiver timer.
            if(disposable==null)
            disposable= RxJavaUtil.RxNewThreadTimer(5, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    CameraTimerReceiver.getInstance().startTimer(FaceService.this);
                }
            });
        }

        // A RuntimeException thrown by any stub method is caught and logged here instead of
        // reaching the binder layer; in that case false is returned for the transaction.
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result=false;
            try {
                result= super.onTransact(code, data, reply, flags);
            } catch (RuntimeException e) {

                LogUtil.e(TAG,"onTransact: "+Log.getStackTraceString(e));
            }
            return result;
        }

        @Override
        public void scanControl(int scanType) throws RemoteException {

            LogUtil.d(TAG,"scanControl>>type:"+scanType);

            // A non-zero type first stops face work with type 10, which also stops the watchdog,
            // and waits 100 ms before scanning. Type 0 scans without stopping. For example, type 1
            // leads to stopFaceWork(10), a sleep, then startScan(1).
            if(scanType!=0){
                //后置扫码
                stopFaceWork(10);
                SystemClock.sleep(100);
                startScan(scanType);
            }else {
                startScan(scanType);
            }

        }

        @Override
        public void hidepreviewdialog() throws RemoteException {
            InitRsFace.getInstance().hidepreviewdialog();
        }

        @Override
        public void showpreviewdialog() throws RemoteException {
            InitRsFace.getInstance().showpreviewdialog();
        }

        @Override
        public void opendialog() throws RemoteException {
            InitRsFace.getInstance().openpreviewdialog();
        }

        @Override
        public void closedialog() throws RemoteException {
            InitRsFace.getInstance().closepreviewdialog();
        }

        @Override
        public void startIRCamera() throws RemoteException {
            InitRsFace.getInstance().initPreviewIR();
        }

        @Override
        public void closeIRCamera() throws RemoteException {
            InitRsFace.getInstance().releasePreviewIR();
        }

        @Override
        public void releaseRGBCamera() throws RemoteException {
            CameraUtil.getInstance().release();
        }

        @Override
        public boolean getFaceNum() throws RemoteException {
            return FaceTrack.getInstance().isHaveFace;
        }

        @Override
        public void isShowTempDialog(boolean isShow) throws RemoteException {
            FaceTrack.getInstance().setShowTempDialog(isShow);
        }

        @Override
        public void keyBoardDialogShowing(boolean showing) throws RemoteException {
            LogUtil.i(TAG,"是否显示拨号页:"+showing);
            InitRegFace.getInstance().setKeyBoardDialogShowing(showing);
        }

        @Override
        public void closeIR_RGB_Camera() throws RemoteException {
            CameraUtil.getInstance().releaseIR_RGB();
        }

        @Override
        public String takeIR_Picture() throws RemoteException {
            LogUtil.d(TAG,"takeIR_Picture>>facepicture:"+(CameraReboot.getInstance().isCameraWork()));
            return takeIRPic();
        }

        @Override
        public String takeRGBPicture() throws RemoteException {
            LogUtil.d(TAG,"takeRGBPicture>>facepicture:"+(CameraReboot.getInstance().isCameraWork()));

            //尝试重新连接
            CameraUtil cameraUtil=CameraUtil.getInstance();

            // Runs only when camera parameters exist, the same condition takeRGBPic needs before
            // it captures anything.
            if(cameraUtil!=null&&cameraUtil.getCameraParameters()!=null){
                cameraUtil.getCameraInstance();
                cameraUtil.getCameraInstance_IR_test();
            }
            return takeRGBPic();
        }

        @Override
        public int getAlbumSize() throws RemoteException {
            // Read straight from the SDK on each call; the size is only logged here.
            int size=InitYueMianSdk.getInstance().getAlbumSize();
            LogUtil.d(TAG,"getAlbumSize>>人脸容量总数："+size);
            return size;
        }

        @Override
        public void sendPopupAdPath(String path) throws RemoteException {

            VideoViewManager.get().setPath(path);
        }
    };

    /**
     * Type 1 launches the scanner screen unless registration mode is on, in which case clients get
     * an empty result at once. Any other type closes an open CaptureActivity, sends an empty
     * result and reopens face work after 100 ms, so scanControl(2) ends with face work running
     * again.
     */
    private void startScan(int scanType) {
        if (scanType == 1) {
            if(!PreviewBaseDialog.inregistermode){
                ScanUtil.startScan(FaceService.this, DevConfig.DEV_SIZE);
            }else {
                scanCallback(null);

            }

        } else {
            //前置摄像头扫码
            if (CaptureActivity.scanActivity!= null) {
                CaptureActivity.scanActivity.finish();
                CaptureActivity.scanActivity = null;
            }
            scanCallback(null);
            SystemClock.sleep(100);
            openFace();
        }
    }

    /**
     * EventBus delivers this on the main thread. It closes the scanner, forwards the result and
     * restarts face work, and the 100 ms sleep blocks the main thread for that long.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBackgroundThread(ScanResult scanResult) {
        LogUtil.d(TAG,"onEventMainThread>>收到扫描结果:"+scanResult.getResult());
        // Only a result of the open scanner screen is taken: the ScanResult the main process posts
        // back (FaceHelper.scanCallback) would otherwise come round again where one bus serves both.
        if (CaptureActivity.scanActivity == null) {
            return;
        }
        CaptureActivity.scanActivity.finish();
        CaptureActivity.scanActivity = null;
        scanCallback(scanResult);
        SystemClock.sleep(100);
        openFace();
    }

    /**
     * Locks on FaceService.class, the same monitor as the static synchronized helpers, so this
     * broadcast never overlaps another broadcast on fCallbackList; RemoteCallbackList allows only
     * one active broadcast. A null result is sent as "".
     */
    public void scanCallback(ScanResult scanResult) {
        synchronized (FaceService.class) {
        int n = fCallbackList.beginBroadcast();
        String re=scanResult!=null?scanResult.getResult():"";
        LogUtil.d(TAG,"scanCallback>>scanResult: ",re);
        try {
            // The first client that throws RemoteException ends the loop, so later clients are
            // skipped and LzUtil.killProcess is called.
            for (int i = 0; i < n; i++) {
                fCallbackList.getBroadcastItem(i).scanCallback(re);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG,"scanCallback错误信息:"+ e.getMessage());
            LzUtil.killProcess();
        } finally {
            fCallbackList.finishBroadcast();
        }
        }
    }

    /**
     * The one-element array lets the anonymous callback store the path. After a fixed 1 s wait the
     * method returns whatever it holds, so a capture that fails or finishes later yields "". The
     * same holds when camera parameters are null.
     */
    private String takePic() {
        final String[] path = {""};
        CameraUtil cameraUtil=CameraUtil.getInstance();

        if(cameraUtil!=null&&cameraUtil.getCameraParameters()!=null) {
            cameraUtil.tackpic(new CameraUtil.TakePicCallback() {
                @Override
                public void success(File file) {
                    LogUtil.i(TAG, "takePic>>success");
                    path[0] = file.getPath();
                }

                @Override
                public void failed(int type) {
                    LogUtil.e(TAG, "takePic>>failed");
                }
            }, false);

            SystemClock.sleep(1000);
        }
        LogUtil.d(TAG,"takePic>>path[0]:",path[0]);
        return path[0];
    }

    /**
     * Same scheme as takePic, but captures through tackRGBpic: it returns the file path if success
     * arrived within the 1 s sleep, otherwise "".
     */
    private String takeRGBPic() {
        final String[] path = {""};
        CameraUtil cameraUtil=CameraUtil.getInstance();

        if(cameraUtil!=null&&cameraUtil.getCameraParameters()!=null) {
            cameraUtil.tackRGBpic(new CameraUtil.TakePicCallback() {
                @Override
                public void success(File file) {
                    LogUtil.i(TAG, "takeRGBPic>>success");
                    path[0] = file.getPath();
                }

                @Override
                public void failed(int type) {
                    LogUtil.e(TAG, "takeRGBPic>>failed");
                }
            }, false);

            SystemClock.sleep(1000);
        }
        LogUtil.d(TAG,"takeRGBPic>>path[0]:",path[0]);
        return path[0];
    }
    /**
     * Same scheme as takePic, but captures through tackIrpic for the infrared camera.
     */
    private String takeIRPic() {
        final String[] path = {""};
        CameraUtil cameraUtil=CameraUtil.getInstance();

        if(cameraUtil!=null&&cameraUtil.getCameraParameters()!=null) {
            cameraUtil.tackIrpic(new CameraUtil.TakePicCallback() {
                @Override
                public void success(File file) {
                    LogUtil.i(TAG, "takeIRPic>>success");
                    path[0] = file.getPath();
                }

                @Override
                public void failed(int type) {
                    LogUtil.e(TAG, "takeIRPic>>failed");
                }
            }, false);

            SystemClock.sleep(1000);
        }
        LogUtil.d(TAG,"takeIRPic>>path[0]:",path[0]);
        return path[0];
    }

    /**
     * Static synchronized, so concurrent recognitions are handled one at a time against
     * latestOpenTime. With an accept at 10000 ms, a call at 14000 is refused (4000 < 5000), while
     * one at 15000 proceeds.
     */
    public static synchronized boolean checkFaceResult(byte[] data,int type,int userId,int direction){

        long current=System.currentTimeMillis();

        if(current-latestOpenTime<OPEN_DORR_SPACE){
            LogUtil.e(TAG,"checkFaceResult>>间隔时间未到");
            return false;
        }else {
            boolean result = false;
            // Writes the frame to a file with mode 0 before any client is asked; clients receive
            // its absolute path.
            File faceFile = LzUtil.convertDataToPic(data, 0);
            int n = fCallbackList.beginBroadcast();
            LogUtil.d(TAG,"checkFaceResult>>n: "+n);
            try {
                // latestOpenTime moves if any client returns true, but the value returned is the
                // last client's answer. So if a true is followed by a false, the gap restarts even
                // though false is returned. With no clients, false is returned and the time is
                // unchanged.
                for (int i = 0; i < n; i++) {
                    result=fCallbackList.getBroadcastItem(i).checkResult(faceFile.getAbsolutePath(),type,userId,direction);
                    LogUtil.d(TAG,"checkFaceResult>>result: "+result);
                    if(result){
                        latestOpenTime=current;
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.i(TAG,"checkFaceResult错误信息:"+ e.getMessage());
                LzUtil.killProcess();
            } finally {
                fCallbackList.finishBroadcast();
            }
           return result;
        }

    }

    /**
     * Builds one ErrorMessage from the code and message and sends that same object to every
     * client; it is reached from the ErrorInfo subscriber below.
     */
    public static synchronized void uploadErrorMsg(ErrorInfo errorInfo){
        int n=fCallbackList.beginBroadcast();
        LogUtil.d(TAG,"uploadErrorMsg>>n:"+n);
        try {
            ErrorMessage errorMessage=new ErrorMessage(errorInfo.getError_code(),errorInfo.getError_message());
            for(int i=0;i<n;i++){
                fCallbackList.getBroadcastItem(i).uploadErrorInfo(errorMessage);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG,"uploadErrorMsg错误信息:"+ e.getMessage());
            LzUtil.killProcess();
        }finally {
            fCallbackList.finishBroadcast();
        }
    }

    /**
     * EventBus delivers this on a background thread, and the record is unwrapped from the event
     * before broadcasting.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(UploadDate uploadDate) {
        UploadRecord(uploadDate.getUploadRecord());
    }

    public static synchronized void UploadRecord(UploadRecord uploadRecord){
        int n=fCallbackList.beginBroadcast();
        LogUtil.d(TAG,"UploadRecord>>n:"+n);
        try {
            // Copies the record's fields into an UploadRecordAidl, the type the client callback
            // takes.
            UploadRecordAidl uploadRecordAidl=new UploadRecordAidl(uploadRecord.isUpload_success(),uploadRecord.getUpload_count(),
                    uploadRecord.getFilePath(),uploadRecord.getBuket(),uploadRecord.getKey(),uploadRecord.getRecord_type(),uploadRecord.getApp_user_id());
            for(int i=0;i<n;i++){
                fCallbackList.getBroadcastItem(i).uploadRecord(uploadRecordAidl);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG,"UploadRecord错误信息:"+ e.getMessage());
            LzUtil.killProcess();
        }finally {
            fCallbackList.finishBroadcast();
        }
    }

    /**
     * @param type 人脸识别结果类型
     * @param faceData 人脸像素数据
     */

    public static synchronized void uploadFaceSimilarityRecord(int type,int uuid,byte [] faceData){

        // Saves the pixel data as a picture with mode 1. Only when a path comes back non-empty is
        // its MD5 computed and the path, hash, type and uuid sent to every client with a final
        // argument of 1.
        String filepath=LzUtil.convertDataToPic(faceData,1).getAbsolutePath();

        if(!TextUtils.isEmpty(filepath)){
            String filemd5=FileUtils.getMd5Result(filepath);
            int n=fCallbackList.beginBroadcast();
            LogUtil.d(TAG,"uploadFaceSimilarityRecord>>n: "+n);
            try {
                for(int i=0;i<n;i++){
                    fCallbackList.getBroadcastItem(i).uploadFaceSimilarityRecord(type,uuid,filemd5,filepath,1);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.i(TAG,"uploadFaceSimilarityRecord:"+ e.getMessage());
                LzUtil.killProcess();
            }finally {
                fCallbackList.finishBroadcast();
            }
        }

    }

    /**
     * Tells every client that face registration has ended; outFaceRegister and inToFaceState share
     * the same broadcast pattern.
     */
    public static synchronized void outFaceRegister(){
        int n=fCallbackList.beginBroadcast();
        LogUtil.d(TAG,"outFaceRegister>>n: "+n);
        try {
            for(int i=0;i<n;i++){
                fCallbackList.getBroadcastItem(i).outFaceRegister();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG,"outFaceRegister错误信息:"+ e.getMessage());
            LzUtil.killProcess();
        }finally {
            fCallbackList.finishBroadcast();
        }
    }

    public static synchronized void inToFaceState(){
        int n=fCallbackList.beginBroadcast();
        LogUtil.d(TAG,"inToFaceState>>n: "+n);
        try {
            for(int i=0;i<n;i++){
                fCallbackList.getBroadcastItem(i).inToFaceState();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG,"inToFaceState错误信息:"+ e.getMessage());
            LzUtil.killProcess();
        }finally {
            fCallbackList.finishBroadcast();
        }
    }

    /**
     * 关闭继电器
     * close：00
     * open： FF
     */
    public static void writecntClose(byte close){
        // Locks the serial-port list itself rather than the class, so it does not wait behind
        // fCallbackList broadcasts, while two writecntClose calls still cannot overlap.
        synchronized (fCallbackList_face){
            try {
                int n=fCallbackList_face.beginBroadcast();
                LogUtil.d(TAG,"writecntClose>>lastLedStatus: "+lastLedStatus);
                for(int i=0;i<n;i++){

                    fCallbackList_face.getBroadcastItem(i).writecntClose(close);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.i(TAG,"writecntClose错误信息:"+ e.getMessage());
                LzUtil.killProcess();
            }finally {
                fCallbackList_face.finishBroadcast();
            }
        }

    }

    /**
     * Relay writes go to the main callback list, not fCallbackList_face; the status and type are
     * passed through unchanged to every client.
     */
    public static synchronized void writecnt(byte status,int type){

        try {
            int n=fCallbackList.beginBroadcast();
            LogUtil.d(TAG,"writecnt>>lastLedStatus: "+lastLedStatus);
            for(int i=0;i<n;i++){

                    fCallbackList.getBroadcastItem(i).writecnt(status,type);

            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG,"writecnt错误信息:"+ e.getMessage());
            LzUtil.killProcess();
        }finally {
            fCallbackList.finishBroadcast();
        }

    }

    /**
     * Sends the reboot request to every client in fCallbackList.
     */
    public static synchronized void writeCnt_Reboot(){

        int n=fCallbackList.beginBroadcast();
        LogUtil.d(TAG,"writeCnt_Reboot");
        try {
            for(int i=0;i<n;i++){

                fCallbackList.getBroadcastItem(i).writeCnt_Reboot();

            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG,"writeCnt_Reboot错误信息:"+ e.getMessage());
            LzUtil.killProcess();
        }finally {
            fCallbackList.finishBroadcast();
        }

    }


    /**
     * Despite the name, it reports the registration mode flag to the clients rather than reading
     * it.
     */
    public static synchronized void getInregistermode(boolean inregistermode){
        int n=fCallbackList.beginBroadcast();
        LogUtil.d(TAG,"getInregistermode>>: "+n);
        try {
            for(int i=0;i<n;i++){
                fCallbackList.getBroadcastItem(i).getInregistermode(inregistermode);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG,"getInregistermode错误信息:"+ e.getMessage());
            LzUtil.killProcess();
        }finally {
            fCallbackList.finishBroadcast();
        }
    }

    /**
     * Only the first registered client is asked, and with no clients the answer is false. A
     * RemoteException here is printed and returns false without ending the process, unlike the
     * other helpers.
     */
    public static synchronized boolean faceCheck(){
        int n=fCallbackList.beginBroadcast();
        LogUtil.d(TAG,"getInregistermode>>: "+n);
        try {
            if(n>0){
                boolean result=fCallbackList.getBroadcastItem(0).faceCheck();
                return result;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }finally {
            fCallbackList.finishBroadcast();
        }
        return false;
    }

    /**
     * Tells every client whether the face dialog is open.
     */
    public static synchronized void setIsopendialog(boolean isopendialog){
        int n=fCallbackList.beginBroadcast();
        LogUtil.d(TAG,"isopendialog>>: "+n);
        try {
            for(int i=0;i<n;i++){
                fCallbackList.getBroadcastItem(i).isopendialog(isopendialog);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG,"isopendialog监听人脸框是否已弹起:"+ e.getMessage());
            LzUtil.killProcess();
        }finally {
            fCallbackList.finishBroadcast();
        }
    }

    public static synchronized void faceLiceseException(){
        int n=fCallbackList.beginBroadcast();
        LogUtil.d(TAG,"faceLiceseException");
        try {
            for(int i=0;i<n;i++){
                fCallbackList.getBroadcastItem(i).faceLiceseException();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG,"faceLiceseException错误信息:"+ e.getMessage());
            LzUtil.killProcess();
        }finally {
            fCallbackList.finishBroadcast();
        }
    }

    /**
     * 0-确认 1-返回
     */
    public static synchronized void buttonClick(int i) {
        // The button code i is forwarded unchanged to every client.
        int n=fCallbackList.beginBroadcast();
        LogUtil.d(TAG,"buttonClick");
        try {
            for(int j=0;j<n;j++){
                fCallbackList.getBroadcastItem(j).buttonClick(i);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.i(TAG,"buttonClick:"+ e.getMessage());
            LzUtil.killProcess();
        }finally {
            fCallbackList.finishBroadcast();
        }
    }

    /**
     * Runs on an EventBus background thread and forwards each ErrorInfo to all clients.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroudThread(ErrorInfo errorInfo) {

        uploadErrorMsg(errorInfo);
    }

    /**
     * Stops the Rx timer and the CameraTimerReceiver timer and clears disposable so
     * checkFaceCameraWork can start a new one; with no timer running it does nothing, so a second
     * call has no effect.
     */
    private void dispose() throws Exception {
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
            CameraTimerReceiver.getInstance().stopTime(this);
        }
    }
}
