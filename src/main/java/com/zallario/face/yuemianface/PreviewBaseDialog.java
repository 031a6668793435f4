/*
 * Drives a face-recognition preview dialog: camera preview frames feed either live tracking with
 * door-opening checks, or a one-frame-at-a-time registration check, and screen-specific reactions
 * are left to abstract methods such as narrowdialog and repDetFace. Frames arrive in
 * MyPreviewCallback, which hands them to the shared FaceTrack; FaceTrack calls back opendoor,
 * which gets a verdict from FaceService, and faceOpenDoor then applies the 5000 ms spacing. Static
 * fields such as basecamera, inregistermode and the registration timestamps are shared by every
 * instance, and resultHandle queues the delayed close and timeout runnables. A FaceMask must be
 * set through setUpdateFaceDraw before any frame gets past the mask check.
 */
package com.zallario.face.yuemianface;

import android.app.Dialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.TextureView;
import android.view.Window;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.AudioPlayUtil;
import com.lz.base.utils.CameraUtil;
import com.zallario.commonlib.message.face_entity.Face_ToastMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.face.CameraReboot;
import com.zallario.face.FaceInfo;
import com.zallario.face.FaceMask;
import com.zallario.face.FaceParam;
import com.zallario.face.InitRegFace;
import com.zallario.face.R;
import com.zallario.face.business.FaceService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public abstract class PreviewBaseDialog extends Dialog implements IOpenDoor {
    private static String TAG = "PreviewBaseDialog";
    public Context context;

    /**
     * 是否允许弹窗
     */
    public boolean isPermitShowDialog = true;
    //参数设置
    public static int face_app_user_id = 0;//人脸上报APPid
    public static boolean is_baidu_state = false;//判断是否为百度人脸信息上报数据

    //创建打开的弹窗
    private FaceMask faceMask;
    public static boolean isGegister;//判断是否为灌图
    public ClosePreviewDialog closePreviewDialog;//关闭弹窗

    //控制打开弹窗
    public boolean isCheckYM_Regisface_state = false;
    public boolean isopendialog = false;
    private UpdateFaceDraw updateFaceDraw;
    // 检测时间判断
    public static final int OPEN_DORR_SPACE = 5000;//开门间隔时间
    public long baidu_latestOpenTime;
    public long latestOpenTime = 0;
    /**
     * Set whenever faceOpenDoor acts on a result; the frame callback then drops every frame for
     * the next OPEN_DORR_SPACE milliseconds.
     */
    public long opendoortime = 0;
    //注册人脸流程
    public static boolean inregistermode = false;  // 是否进入人脸注册模式，人脸注册模式可以进入添加自己的相关人脸数据
    /**
     * Compared by ListenOperating against the current time, and reset to the current time when it
     * reports a timeout.
     */
    public static long face_latestRegistered;//判断时间长度
    public static int registerCount = 0;
    public static int baidu_score = 0;//百度SCORE
    public static long reg_time = 0;
    public ListenOperating listenOperating;
    /**
     * Each buffer holds one YUV 4:2:0 frame at 12 bits per pixel, so 640×480 gives 640*480*3/2 =
     * 460800 bytes.
     */
    private byte[] irtemp = new byte[CameraUtil.width * CameraUtil.height * 3 / 2];
    private byte[] temp = new byte[CameraUtil.width * CameraUtil.height * 3 / 2];
    /**
     * Last mark reported through RegistFace's IFaceCount callback, handed on to repDetFace.
     */
    public int marks = 0;

    //参数设置
    public static Camera basecamera;
    public MyPreviewCallback myPreviewCallback;//回调图片数据

    /**红外摄像头回调*/
    public MyPreviewCallback1 myPreviewCallback_IR;

    private static Camera cameraIR;//红外
    public SurfaceTexture mSurfaceTexture = null;
    /**
     * Set by stopPreview; once it is true, opendoor drops the results FaceTrack delivers.
     */
    private boolean isClosePreview = false;
    public static boolean intoclose = false;
    public long currentMillis_push = 0;

    //人脸跟踪
    public FaceTrack faceTrack;

    public boolean zero = false;
    public boolean one = false;
    public boolean two = false;
    public boolean three = false;
    public boolean five = false;
    public boolean isFace_State = false;

    /**
     * Built without a Looper argument, so it binds to the constructing thread's looper, and every
     * runnable posted here runs on that thread.
     */
    public Handler resultHandle = new Handler();

    /**
     * The camera goes into a static field, so constructing a new dialog replaces the camera that
     * every instance uses.
     */
    public PreviewBaseDialog(Context context, Camera basecamera){
        super(context, R.style.dialog);
        this.context = context;
        PreviewBaseDialog.basecamera = basecamera;
        myPreviewCallback = new MyPreviewCallback();
        faceTrack = faceTrack.getInstance();
        // Registers this dialog as FaceTrack's listener, which is how opendoor gets called.
        faceTrack.setOpenDoorListenner(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These runnables exist only after onCreate; the frame callback passes closePreviewDialog
        // on to FaceTrack.
        closePreviewDialog = new ClosePreviewDialog();
        listenOperating = new ListenOperating();
    }

    @Override
    public void show(){
        super.show();

    }


    @Override
    public void dismiss(){

        super.dismiss();
        // Tracking stops first, then the camera is released, then pending close and timeout
        // runnables are cleared so none fires after the dialog is gone.
        InitYueMianSdk.getInstance().stoptrack();
        stopPreview();
        resultHandle.removeCallbacksAndMessages(null);
        faceTrack.sendBroadCast(false, true, true, false, 0, false, false);
    }

    /**
     * 打开门逻辑
     *
     * @param faceinfolist 稳定的人脸数据集合
     * @param mark  人脸的级别
     * @param isTrackID_Change  是不是更换跟踪ID
     */

    //开门
    @Override
    public void opendoor(ArrayList<FaceInfo> faceinfolist, int mark, boolean isTrackID_Change) {
        // In registration mode, recognition results are ignored entirely.
        if (inregistermode) {//是否注册人脸流程
            return;
        }
        if(basecamera == null){
            return;
        }
        if (faceinfolist.size() > 0) {
            //人脸信息
            byte[] faceData = faceinfolist.get(0).getData();//人脸特征字节信息
            int app_user_id = faceinfolist.get(0).getAppuserid();//人脸返回APPID
            boolean isSupportFaceSdk = faceinfolist.get(0).isIssupport();//是否支持人脸识别
            // Only the first entry is used, and the caller's list is emptied on every call that
            // has entries.
            faceinfolist.clear();
            if (isClosePreview){//判断是否退出界面
                return;
            }
            try {
                // The timestamp is taken before the FaceService check, so the door spacing counts
                // from just before the verdict.
                long currentMillis = System.currentTimeMillis();
                //人脸识别结果
                boolean rst = FaceService.checkFaceResult(faceData, app_user_id, mark, 1);

                    LogUtil.i(TAG, "人脸识别>>人脸数据库对应名称app_user_id：" + app_user_id + "  rst=" + rst);

                    boolean hasopendoor  = faceOpenDoor(currentMillis, mark, app_user_id, rst, 1, isTrackID_Change);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "错误信息" + e.getMessage());
            }
        } else {
            LogUtil.i(TAG, "resultHandle=0>>传过来的集合参数为0，不做开门");
        }
    }

//----------------------------------------------------判断是否开门----------------------------------------------------------------

    /**
     * 按识别结果处理开门提示并收起弹窗
     *
     * @param rst
     * @param app_user_id
     * @return
     */
    private boolean faceOpenDoor(long currentMillis, int mark, int app_user_id, boolean rst, int state, boolean isTrackID_Change) {//注意开门规则
        // Example: last open at 10000 ms, now 15500 ms, giving a gap of 5500 > 5000; if mark is at
        // least GATE_VALUE, the new open time is recorded and the result handled. At 14000 ms the
        // gap is 4000 and nothing happens.
        if ((currentMillis - DevConfig.getInstance().getLatestOpenTime() > OPEN_DORR_SPACE) && (mark >= FaceMask.GATE_VALUE)) {
            DevConfig.getInstance().setLatestOpenTime(currentMillis);
            LogUtil.i(TAG, "faceOpenDoor>>回调5000");


            if (rst) {
                opendoortime = System.currentTimeMillis();
                // Cancels the pending close so it cannot shrink the dialog a second time.
                resultHandle.removeCallbacks(closePreviewDialog);
                narrowdialog(isTrackID_Change);

            } else {
                LogUtil.i(TAG, "faceOpenDoor>>人脸识别>>Face 已开门，5秒内不允许开门，刷脸开门验证失败");
                AudioPlayUtil.getInstance().PromptPlay(R.raw.face_openfail, context);//您无权开启当前门禁！
                opendoortime = System.currentTimeMillis();
                resultHandle.removeCallbacks(closePreviewDialog);
                // On a rejected face, the dialog stays up for OPEN_DORR_SPACE so the failure
                // prompt can play before narrowing.
                resultHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        narrowdialog(isTrackID_Change);
                    }
                }, OPEN_DORR_SPACE);
            }
        } else if ((currentMillis - baidu_latestOpenTime > OPEN_DORR_SPACE) && (mark < FaceMask.GATE_VALUE && state == 2)) {
            LogUtil.i(TAG, "faceOpenDoor>>百度识别返回值小于阈值  similly:" + mark);
        }

        return false;
    }

//----------------------------------------------------初始化图片参数---------------------------------------------------------------
    /**
     * 初始化RGB摄像头预览
     */
    public void initRGBCamera(final TextureView texttureiv, final Camera.PreviewCallback previewCallback) {
        // The preview texture is attached later, when the listener reports the surface as
        // available.
        texttureiv.setSurfaceTextureListener(surfaceTextureListener);

        try {
            int cameracount = Camera.getNumberOfCameras();
            LogUtil.d(TAG, "####### cameracount = " + cameracount);

            // With a buffered callback, frames arrive only while a buffer is queued, so temp is
            // queued before preview starts.
            basecamera.setPreviewCallbackWithBuffer(myPreviewCallback);
            basecamera.addCallbackBuffer(temp);

            basecamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "########## initRGBCamera  Camera.open exception");
        }

    }

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {

            LogUtil.d(TAG, "@@@@@@@@@@@@ onSurfaceTextureAvailable height = " + i1);
            setSurfaceTexture(surfaceTexture);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
            LogUtil.d(TAG, "@@@@@@@@@@@@ onSurfaceTextureSizeChanged");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

            LogUtil.d(TAG, "@@@@@@@@@@@@ onSurfaceTextureDestroyed");
            // Returning false tells TextureView not to release the SurfaceTexture itself.
            setSurfaceTexture(null);
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    /**
     * Preview is attached only when both a camera and a surface exist, whichever of them arrives
     * second.
     */
    private void triggerCameraPreview() {
        if (basecamera == null || mSurfaceTexture == null) return;
        try {

            basecamera.setPreviewTexture(mSurfaceTexture);
            basecamera.startPreview();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("FaceLocalCamera", "########## doCameraPreview setPreviewTexture exception");
        }

    }

    private void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        mSurfaceTexture = surfaceTexture;
        triggerCameraPreview();
    }

    //------------------------------------------------------------------------------------摄像头回调-----------------------------------------------------------------------

    private class MyPreviewCallback implements Camera.PreviewCallback {

        @Override
        public void onPreviewFrame(byte[] bytes, Camera camera) {
            // The buffer is queued again once the frame has been handled, early returns included.
            // With setPreviewCallbackWithBuffer the camera stops delivering frames once no buffer
            // is queued.
            try {

            int width = CameraUtil.width;
            int height = CameraUtil.height;
            // Each frame tells CameraReboot the camera is alive, resets its count and passes it
            // the latest frame.
            CameraReboot.getInstance().setCameraWork(true);
            CameraReboot.getInstance().setPreviewcount(0);
            CameraReboot.getInstance().setPictureDate(bytes);
            // In merge mode, frames are only logged as skipped.
            if (FaceUtil.FACEMERG) {
                FaceLog.getInstance().setFacemerg(true);
                return;
            }
            FaceLog.getInstance().setFacemerg(false);
            final long currentMillis = System.currentTimeMillis();
            // For 5000 ms after the last recorded open, frames are still tracked but never sent
            // for recognition.
            if (currentMillis - DevConfig.getInstance().getLatestOpenTime() < OPEN_DORR_SPACE) {
                //跟踪抽帧
                InitYueMianSdk.getInstance().trackMulti(bytes, width, height);
                FaceLog.getInstance().setLatestOpenTime(true);
                return;
            } else {
                FaceLog.getInstance().setLatestOpenTime(false);
            }
            if (currentMillis - opendoortime < OPEN_DORR_SPACE) {
                FaceLog.getInstance().setOpendoortime(true);
                return;
            } else {
                FaceLog.getInstance().setOpendoortime(false);
            }
            // Without a mask view there is nothing to draw on, so recognition waits until
            // setUpdateFaceDraw has run.
            if (faceMask != null) {
                faceMask.postInvalidate();//重画face的mask
                FaceLog.getInstance().setFaceMask(false);
            } else {
                FaceLog.getInstance().setFaceMask(true);
                return;
            }
            if (!inregistermode) {
                FaceLog.getInstance().setInregistermode(false);
                if (!isPermitShowDialog) {
                    FaceLog.getInstance().setPermitShowDialog(true);
                    return;
                }

                FaceLog.getInstance().setPermitShowDialog(false);
                if (null != faceTrack) {
                    FaceLog.getInstance().setFaceTrack(false);
                    // FaceTrack gets the handler and the close runnable so it can schedule
                    // narrowing itself.
                    faceTrack.runTrack(bytes,irtemp, resultHandle, updateFaceDraw, isopendialog, inregistermode,
                            closePreviewDialog, width, height);
                } else {

                    FaceLog.getInstance().setFaceTrack(true);
                }
            } else {                //注册模式
                FaceLog.getInstance().setInregistermode(true);
                // Registration checks one frame per request: the flag is cleared before the check,
                // so another frame is examined only after it is set again.
                if (!isCheckYM_Regisface_state) {
                    return;
                }
                isCheckYM_Regisface_state = false;
                boolean rst = RegistFace.getInstance().checkAndRegist_SingleFace(temp, face_app_user_id,
                        currentMillis_push, new IFaceCount() {
                            @Override
                            public void getFaceSize(long currentMillis, int mark) {
                                LogUtil.i(TAG, "checkAndRegistFace数据回调" + "mark:" + mark);
                                currentMillis_push = currentMillis;
                                marks = mark;

                            }
                        }, width, height);

                // RegistFace calls the callback before returning, so marks already holds this
                // frame's code here, except when its addcount is nonzero and no callback runs.
                repDetFace(rst, temp,marks);

            }
            } finally {
                camera.addCallbackBuffer(temp);
            }
        }
    }

    private class MyPreviewCallback1 implements Camera.PreviewCallback {

        @Override
        public void onPreviewFrame(byte[] bytes, Camera camera) {
            // IR frames are not read here; the buffer is only re-queued so the IR camera keeps
            // delivering.
            camera.addCallbackBuffer(irtemp);
        }
    }

    //----------------------------------------------------检测红外人脸参数设置---------------------------------------------------------

    @SuppressWarnings("deprecation")
    public void initPreviewIR() {
        CameraUtil cameraUtil = CameraUtil.getInstance();
        if (cameraUtil == null) return;
        if (cameraUtil.getCameraParameters() == null) return;
            cameraIR = cameraUtil.getCameraInstance_IR();

        LogUtil.i(TAG, "initPreviewIR>>初始化预览设置");
        try {
            if (cameraIR != null) {

                // Orientation 0 leaves the IR preview unrotated.
                cameraIR.setDisplayOrientation(0);

                if (myPreviewCallback_IR == null) {
                    myPreviewCallback_IR = new MyPreviewCallback1();
                }
                cameraIR.setPreviewCallbackWithBuffer(myPreviewCallback_IR);
                cameraIR.addCallbackBuffer(irtemp);
                cameraIR.startPreview();
            } else {
                LogUtil.i(TAG, "initPreviewIR>>人脸识别>>未成功获取到相机");

            }
        } catch (Exception e) {
            LogUtil.e(TAG, "initPreviewIR>>人脸识别获取相机异常：" + Log.getStackTraceString(e));
        }

    }

//------------------------------------------------------------关闭页面-----------------------------------------------------------------------

    /**
     * 关闭弹窗
     */
    public abstract void closepreviewdialog();

    /**
     * 关闭摄像头
     */
    public void stopPreview() {
        // The null check makes a second call do nothing, because basecamera is cleared below.
        if (basecamera != null) {
            isClosePreview = true;
            CameraUtil.getInstance().release();
            // Clearing the texture also runs triggerCameraPreview, which returns at once because
            // both fields are now null.
            setSurfaceTexture(null);
            basecamera = null;
            isopendialog = false;
            // The IR camera is released only when the spoofing-recognition setting is 1.
            if (MMKVHelper.getInstance().getRecogitionSpoofing() == 1) {
                stopPreviewIR();//释放红外资源

            }
        }
    }

    /**
     * 释放红外资源
     */
    public void stopPreviewIR() {
        LogUtil.i(TAG, "关闭活体摄像头 cameraIR是否为空" + (cameraIR == null));

        if (cameraIR != null) {
            CameraUtil.getInstance().releaseIRCamera();
        }

    }

    /**
     * 设置注册人员ID
     *
     * @param app_user_id
     */
    public abstract void faceRegister(int app_user_id);//灌图

    public interface UpdateFaceDraw {
        void drawface(FaceParam ratio, boolean waitForALL);
    }

    /**
     * 注册
     *
     * @param rst
     * @param mframe
     */
    public abstract void repDetFace(boolean rst, byte[] mframe, int marks);

    public void setUpdateFaceDraw(FaceMask faceMask) {
        this.faceMask = faceMask;
        updateFaceDraw = faceMask;
    }

    /**
     * 打开弹窗
     */
    public abstract void openpreviewdialog();

    /**
     * 显示弹窗
     */
    public abstract void showpreviewdialog();

    public abstract void hidepreviewdialog();


    /**
     * 关闭弹窗
     */
    public abstract void stop_previewDialog();
    /**
     * 启动弹窗
     */

    public abstract void start_previewDialog();

    /**
     * 缩小弹窗
     *
     * @param isTrackID_Change
     */
    public abstract void narrowdialog(boolean isTrackID_Change);

    /**
     * 退出页面
     */
    public abstract void exitFace();


    /**
     * Posted with a delay through resultHandle; faceOpenDoor cancels it before scheduling its own
     * narrowing.
     */
    public class ClosePreviewDialog implements Runnable {

        @Override
        public void run() {
            LogUtil.i(TAG, "ClosePreviewDialog>>人脸识别>>无人脸15秒关闭");
            narrowdialog(false);
        }
    }


    //-----------------------------------------判断是否进入注册状态--------------------------------------------------------

    public class ListenOperating implements Runnable {

        @Override
        public void run() {
            LogUtil.i(TAG, "faceRegister>>人脸识别>>run无操作开始计算");
            long currentTimeMillis = System.currentTimeMillis();
            // Example: last activity at 100000 ms; a check at 115001 ms sees 15001 > 15000 and
            // times out. Because checks repeat every 3000 ms, a timeout is noticed up to 3 s after
            // the 15 s mark.
            if (currentTimeMillis - face_latestRegistered > 15000L) {
                LogUtil.i(TAG, "faceRegister>>人脸识别>>注册过程中15秒无操作结束");
                // Clears any other queued copy so the polling loop stops completely.
                resultHandle.removeCallbacks(listenOperating);
                InitRegFace.getInstance().close_face();
                EventBus.getDefault().post(new Face_ToastMsg("15s未操作提示“人脸采集超时，请稍后重试！"));
                face_latestRegistered = currentTimeMillis;
                return;
            }
            resultHandle.postDelayed(listenOperating, 3000);
        }
    }



}
