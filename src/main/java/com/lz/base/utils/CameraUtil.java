/*
 * Opens the colour (RGB) and infrared Android cameras, captures still images from them, saves the
 * images as JPEG files under LZ_CAMERA_PATH and reports each result through TakePicCallback.
 * Camera ids come from the vid/pid maps that the constructor loads from VideoXUtil; they are
 * matched against ids stored in MMKVHelper, with local and fixed defaults as fallbacks. The camera
 * handles, the singleton, errorCount and the size fields are static, so every caller shares them.
 * getCameraInstance and getCameraInstance_IR must run before the capture methods, which otherwise
 * find a null handle. Failures are also posted on EventBus as ErrorInfo or ReStartCamera events.
 */
package com.lz.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.http.bean.ErrorInfo;
import com.zallario.commonlib.message.ReStartCamera;
import com.zallario.commonlib.message.face_entity.StopFaceDialog;
import com.zallario.commonlib.utils.ImageUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class CameraUtil {

    /**
     * Built once, when the class loads, from the external storage directory. Both RGB capture
     * methods create this directory if it is missing and write their files directly into it.
     */
    public static final String LZ_CAMERA_PATH = Environment.getExternalStorageDirectory() + "/Lz/camera/";
    /**
     * Limit on failed RGB opens. The constructor and both RGB capture methods give up when
     * errorCount is above it, and getCameraInstance posts its ErrorInfo only when errorCount is
     * exactly equal to it.
     */
    public static final int CAMERA_ERROR_COUNT = 10; // 相机最大尝试打开次数
    /**
     * 压缩大小
     */
    public static final int COMPRESS_WIDTH = 360;
    /**
     * Target size used by tackpic when isCompress is true, in place of width and height.
     */
    public static final int COMPRESS_HEIGHT = 270;
    protected static final String TAG = CameraUtil.class.getName();
    private static CameraUtil cameraUtil;
    /**
     * Until getCameraInstance overwrites them with the stored size, these hold 640x480. They set
     * the RGB preview and picture size and the scale target of tackpic's uncompressed path.
     */
    public static int width = 640;
    public static int height = 480;
    /**
     * IR counterparts of width and height. getCameraInstance_IR and getCameraInstance_IR_test load
     * them from the same stored size as the RGB camera.
     */
    public static int width1 = 640;
    public static int height1 = 480;
    public static int cameraType = 0;
    /**
     * Static, so it survives the singleton being cleared. It counts failures of getCameraInstance
     * and is reset to 0 on the first successful open.
     */
    private static int errorCount = 0;//打开相机失败次数
    private static Camera mCamera;//彩色摄像头
    private static Camera mCameraIR;// 黑白的摄像头
    private static SurfaceView sfview;
    private static Context mContext;
    WindowManager wmManager;
    private Timer reTimer;
    /**
     * Keys are compared with stored vid and pid strings, and values are the ids passed to
     * Camera.open. The constructor replaces both maps with searchCameraParameter(0) and
     * searchCameraParameter(1).
     */
    public static Map<String, Integer> cameraid_vid_last_map = new HashMap<>();
    public static Map<String, Integer> cameraid_pid_last_map = new HashMap<>();
    /**
     * Read when a capture finishes: preview is stopped only while this is false and the face
     * setting is not 1.
     */
    private boolean isHave = false;
    /**
     * Holds the most recent IR preview frame. The preview callback in tackIrpic writes it, and
     * tackIrpic reads it after a one-second wait.
     */
    byte[] irtemp = null;
    /**
     * 切图判断拍照是否能使用,true:可以拍照
     */
    boolean canTake = true;
    /**
     * stopCamera, releaseIRCamera and releaseIR_RGB set this back to true.
     */
    boolean canTakeir = true;

    /**
     * If errorCount is already above the limit, returns early and leaves the static context and id
     * maps as they were. Otherwise it reloads both maps, so a new instance always sees the current
     * device list.
     */
    public CameraUtil(Context mContext) {
        if (errorCount > CAMERA_ERROR_COUNT) {
            cameraUtil = null;
            return;
        }
        CameraUtil.mContext = mContext;
        wmManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        cameraid_vid_last_map = VideoXUtil.getInstance().searchCameraParameter(0);
        cameraid_pid_last_map = VideoXUtil.getInstance().searchCameraParameter(1);
    }

    /**
     * Double-checked locking on the class builds the instance from DevConfig.mContext. If
     * construction throws, the stack trace is printed and null is returned, so callers must check
     * for null.
     */
    public static CameraUtil getInstance() {
        if (cameraUtil == null) {
            synchronized (CameraUtil.class) {
                if (cameraUtil == null) {
                    try {
                        cameraUtil = new CameraUtil(DevConfig.mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return cameraUtil;
    }

    /**
     * 设置相机参数
     *
     * @return
     */
    public Camera getCameraInstance() {
        Camera c = null;
        try {
            c = Camera.open(getCameraID_GRB());
            Camera.Parameters parameters = c.getParameters();
            List<Size> sizeList = parameters.getSupportedPreviewSizes();
            width = MMKVHelper.getInstance().getCameraWidth();
            height = MMKVHelper.getInstance().getCameraHeight();
            // Stays true unless some supported preview size has exactly the stored width; heights
            // are not compared. Example: stored width 1280 with supported widths 640 and 320
            // leaves it true, so the restart count goes up by one and the display-exception flag
            // is saved as true.
            boolean isCameraErrorDisplay = true;
            for (Size size : sizeList) {
                LogUtil.i(TAG, "getCameraInstance>>size.width = " + size.width + "size.height = " + size.height);
                if (size.width == width) {
                    isCameraErrorDisplay = false;
                }
            }

            if (isCameraErrorDisplay) {
                int count = MMKVHelper.getInstance().getCameraRestartCount() + 1;
                MMKVHelper.getInstance().setCameraRestartCount(count);
                MMKVHelper.getInstance().saveCamera_Display_Exception(true);
            } else {
                // A matching width resets the stored restart count to 0 and clears the
                // display-exception flag.
                MMKVHelper.getInstance().setCameraRestartCount(0);
                MMKVHelper.getInstance().saveCamera_Display_Exception(false);
            }

            LogUtil.i(TAG, "设置相机分辨率信息" + " width:" + width + "  height:" + height);
            parameters.setPictureFormat(PixelFormat.JPEG);
            parameters.setPreviewSize(width, height);
            parameters.setPictureSize(width, height);
            c.setParameters(parameters);
            setparameters(c);
            LogUtil.i(TAG, "ISFACE" + MMKVHelper.getInstance().getIs_face());
            //清空打开失败次数
            errorCount = 0;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取相机失败:");
            errorCount++;
            cameraUtil = null;
            if (errorCount == CAMERA_ERROR_COUNT) {
                EventBus.getDefault().post(new ErrorInfo("04_01000", "获取相机失败:"));
            }
        }
        mCamera = c;
        return mCamera; // 如果相机不可用则返回空.
    }

    /**
     * 获取黑白摄像头
     *
     * @return
     */
    public Camera getCameraInstance_IR() {
        int isOpenLiveness = MMKVHelper.getInstance().getRecogitionSpoofing();
        if (isOpenLiveness != 1) {
            LogUtil.i(TAG, "getCameraInstance_IR>>活体功能未开");
            return null;
        }
        Camera c = null;
        try {
            c = Camera.open(getCameraID_IR());
            Camera.Parameters parameters = c.getParameters();
            List<Size> sizeList = parameters.getSupportedPreviewSizes();
            width1 = MMKVHelper.getInstance().getCameraWidth();
            height1 = MMKVHelper.getInstance().getCameraHeight();
            for (Size size : sizeList) {
                LogUtil.i(TAG, "getCameraInstance_IR>>size.width = " + size.width + "size.height = " + size.height);
            }

            LogUtil.i(TAG, "设置黑白相机分辨率信息" + " width:" + width1 + "  height:" + height1);
            parameters.setPictureFormat(PixelFormat.JPEG);
            parameters.setPreviewSize(width1, height1);
            parameters.setPictureSize(width1, height1);
            c.setParameters(parameters);
            setparameters(c);
        } catch (Exception e) {
            LogUtil.e(TAG, "获取相机失败:");
        }
        mCameraIR = c;
        return mCameraIR; // 如果相机不可用则返回空.
    }

    /**
     * 设置相机参数
     *
     * @return
     */
    public Camera getCameraInstance_IR_test() {

        Camera c = null;
        try {
            c = Camera.open(getCameraID_IR());
            Camera.Parameters parameters = c.getParameters();
            width1 = MMKVHelper.getInstance().getCameraWidth();
            height1 = MMKVHelper.getInstance().getCameraHeight();
            LogUtil.i(TAG, "设置黑白相机分辨率信息" + " width:" + width1 + "  height:" + height1);
            parameters.setPictureFormat(PixelFormat.JPEG);
            parameters.setPreviewSize(width1, height1);
            parameters.setPictureSize(width1, height1);
            c.setParameters(parameters);
            setparameters(c);
        } catch (Exception e) {
            LogUtil.e(TAG, "获取相机失败:");
        }
        mCameraIR = c;
        return mCameraIR; // 如果相机不可用则返回空.
    }

    /**
     * Returns the shared RGB handle. The recovery path of the capture methods uses a null result
     * here to decide whether to reopen both cameras.
     */
    public Camera getCameraParameters() {
        return mCamera;
    }

    /**
     * 获取彩色相机id
     *
     * @return
     */
    public static int getCameraID_GRB() {
        for (Map.Entry<String, Integer> entry1 : cameraid_pid_last_map.entrySet()) {
            if (entry1.getKey().equals(MMKVHelper.getInstance().getCamera_RGB_PID())) {
                for (Map.Entry<String, Integer> entry2 : cameraid_vid_last_map.entrySet()) {
                    if (entry2.getKey().equals(MMKVHelper.getInstance().getCamera_RGB())) {
                        LogUtil.i(TAG, "getCameraID_GRB>>key:" + entry2.getKey() + "  value:" + entry2.getValue() + " rgb vid="
                                + MMKVHelper.getInstance().getCamera_RGB() + "  pid=" + MMKVHelper.getInstance().getCamera_RGB_PID());
                        return entry1.getValue();
                    }
                }
            }
        }
        return getLocal_CameraID_GRB();
    }

    /**
     * Same two-map match as getCameraID_GRB, using the locally stored RGB vid and pid. Returns id
     * 0 when nothing matches.
     */
    public static int getLocal_CameraID_GRB() {
        for (Map.Entry<String, Integer> entry1 : cameraid_pid_last_map.entrySet()) {
            if (entry1.getKey().equals(MMKVHelper.getInstance().getLocal_Camera_RGB_PID())) {
                for (Map.Entry<String, Integer> entry2 : cameraid_vid_last_map.entrySet()) {
                    if (entry2.getKey().equals(MMKVHelper.getInstance().getLocal_Camera_RGB())) {
                        LogUtil.i(TAG, "getLocal_CameraID_GRB>>key:" + entry1.getKey() + "  value:" + entry1.getValue() + " rgb vid="
                                + MMKVHelper.getInstance().getLocal_Camera_RGB() + "  pid=" + MMKVHelper.getInstance().getLocal_Camera_RGB_PID());
                        return entry1.getValue();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * ir相机Id为1,rgb相机Id为0
     *
     * @return IR红外相机ID
     */
    public static int getCameraID_IR() {
        for (Map.Entry<String, Integer> entry1 : cameraid_pid_last_map.entrySet()) {
            if (entry1.getKey().equals(MMKVHelper.getInstance().getCamera_IR_PID())) {
                for (Map.Entry<String, Integer> entry2 : cameraid_vid_last_map.entrySet()) {
                    if (entry2.getKey().equals(MMKVHelper.getInstance().getCamera_IR())) {
                        LogUtil.i(TAG, "getCameraID_IR>>key:" + entry1.getKey() + "  value:" + entry1.getValue() + " ir vid="
                                + MMKVHelper.getInstance().getCamera_IR() + "  pid=" + MMKVHelper.getInstance().getCamera_IR_PID());
                        return entry1.getValue();
                    }
                }
            }

        }
        return getLocal_CameraID_IR();
    }

    /**
     * Local-settings variant for IR. Returns id 1 when nothing matches, which keeps it apart from
     * the RGB default of 0.
     */
    public static int getLocal_CameraID_IR() {
        for (Map.Entry<String, Integer> entry1 : cameraid_pid_last_map.entrySet()) {
            if (entry1.getKey().equals(MMKVHelper.getInstance().getLocal_Camera_IR_PID())) {
                for (Map.Entry<String, Integer> entry2 : cameraid_vid_last_map.entrySet()) {
                    if (entry2.getKey().equals(MMKVHelper.getInstance().getLocal_Camera_IR())) {
                        LogUtil.i(TAG, "getLocal_CameraID_IR>>key:" + entry1.getKey() + "  value:" + entry1.getValue() + " ir vid="
                                + MMKVHelper.getInstance().getLocal_Camera_IR() + " pid=" + MMKVHelper.getInstance().getLocal_Camera_IR_PID());
                        return entry1.getValue();
                    }
                }
            }
        }
        return 1;
    }

    /**
     * Same two-map match using the stored Erweima vid and pid, falling back to
     * getLocal_CameraID_ERWEIMA.
     */
    public static int getCameraID_Erweima() {
        for (Map.Entry<String, Integer> entry1 : cameraid_pid_last_map.entrySet()) {
            if (entry1.getKey().equals(MMKVHelper.getInstance().getCamera_erweima_PID())) {
                for (Map.Entry<String, Integer> entry2 : cameraid_vid_last_map.entrySet()) {
                    if (entry2.getKey().equals(MMKVHelper.getInstance().getCamera_erweima())) {
                        LogUtil.i(TAG, "getCameraID_Erweima>>key:" + entry1.getKey() + "  value:" + entry1.getValue() + " 二维码 vid="
                                + MMKVHelper.getInstance().getCamera_erweima() + " pid=" + MMKVHelper.getInstance().getCamera_erweima_PID());
                        return entry1.getValue();
                    }
                }
            }

        }
        return getLocal_CameraID_ERWEIMA();
    }

    /**
     * Local-settings variant for Erweima, with a default id of 1.
     */
    public static int getLocal_CameraID_ERWEIMA() {
        for (Map.Entry<String, Integer> entry1 : cameraid_pid_last_map.entrySet()) {
            if (entry1.getKey().equals(MMKVHelper.getInstance().getLocal_Camera_erweima_PID())) {
                for (Map.Entry<String, Integer> entry2 : cameraid_vid_last_map.entrySet()) {
                    if (entry2.getKey().equals(MMKVHelper.getInstance().getLocal_Camera_erweima())) {
                        LogUtil.i(TAG, "getLocal_CameraID_IR>>key:" + entry1.getKey() + "  value:" + entry1.getValue() + " ir vid="
                                + MMKVHelper.getInstance().getLocal_Camera_erweima() + " pid=" + MMKVHelper.getInstance().getLocal_Camera_erweima_PID());
                        return entry1.getValue();
                    }
                }
            }
        }
        return 1;
    }

    /**
     * RGB相机拍照
     *
     * @param tpc
     * @param isCompress 是否压缩图片
     */
    public void tackpic(final TakePicCallback tpc, final boolean isCompress) {
        // Once opens have failed more than CAMERA_ERROR_COUNT times, fails at once with
        // CAMERA_ERROR and skips the camera entirely.
        if (errorCount > CAMERA_ERROR_COUNT) {
            tpc.failed(TakePicCallback.CAMERA_ERROR);
            return;
        }
        try {
            LogUtil.d(TAG, "-----tackpic()>>开始拍照----");
            // A capture already in flight makes this call return with no callback at all.
            if (!canTake) {
                LogUtil.i(TAG, "tackpic()>>canTake=" + canTake);
                return;
            }
            canTake = false;
            if (mCamera != null) {
                // Preview is restarted before every shot because the finally block of the previous
                // capture may have stopped it.
                mCamera.startPreview();
                ShutterCallback shuttercallback = null;
                // The shutter callback is created only when DevConfig.init_type is 0 or 1; it only
                // logs.
                if (DevConfig.init_type == 0 || DevConfig.init_type == 1) {
                    shuttercallback = new ShutterCallback() {
                        @Override
                        public void onShutter() {
                            LogUtil.i(TAG, "tackpic()>>onShutter");
                        }
                    };
                }
                PictureCallback rawcallback = new PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        LogUtil.i(TAG, "tackpic()>>rawCallback>>onPictureTaken" + (data == null));
                    }
                };

                // Only the third argument, the JPEG callback, produces the saved file. The raw
                // callback only logs whether its data was null.
                mCamera.takePicture(shuttercallback, rawcallback, new PictureCallback() {
                    public void onPictureTaken(final byte[] data, final Camera camera) {
                        LogUtil.d(TAG, "^^^^^^^^^^^成功拍照 ^^^^^^^^^^^^^^^^" + data.length);
                        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                FileOutputStream fos = null;
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                    Bitmap target = null;
                                    /**
                                     * 压缩图落到内存
                                     */
                                    if (isCompress) {
                                        LogUtil.i(TAG, "tackpic>>呼叫开门压缩图片");
                                        // The isCompress path scales to a fixed 360x270, whatever
                                        // the source size.
                                        target = ImageUtils.scaleImageTo(bitmap, COMPRESS_WIDTH, COMPRESS_HEIGHT);
                                    } else {
                                        target = ImageUtils.scaleImageTo(bitmap, width, height);
                                    }
                                    File file = new File(LZ_CAMERA_PATH);
                                    // If the directory cannot be created, DIR_MAKE_ERROR is
                                    // reported here.
                                    if (!file.exists()) {
                                        if (!file.mkdirs()) {
                                            if (tpc != null) {
                                                LogUtil.i(TAG, "tackpic>>拍照失败");
                                                EventBus.getDefault().post(new ErrorInfo("04_01004", "tackpic>>拍照失败"));
                                                tpc.failed(TakePicCallback.DIR_MAKE_ERROR);
                                            }
                                        }
                                    }

                                    // The name is serial number plus current milliseconds.
                                    // Example: serialNum "SN1" at time 123 gives LZ_CAMERA_PATH +
                                    // "SN1123.jpg".
                                    String fileName = LZ_CAMERA_PATH + DevConfig.serialNum + System.currentTimeMillis() + ".jpg";
                                    File f = new File(fileName);
                                    fos = new FileOutputStream(f);
                                    // JPEG quality is fixed at 70; success is reported only after
                                    // compress returns.
                                    target.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                    if (tpc != null) {
                                        tpc.success(f);
                                    }

                                } catch (FileNotFoundException e) {
                                    String message = "tackpic()>>照片处理异常1：" + Log.getStackTraceString(e);
                                    LogUtil.i(TAG, message);
                                    EventBus.getDefault().post(new ErrorInfo("04_01005", message));
                                    if (tpc != null) {
                                        tpc.failed(TakePicCallback.WRITE_REEOR);
                                    }
                                } catch (Exception e) {
                                    String message = "tackpic()>>照片处理异常2:" + Log.getStackTraceString(e);
                                    LogUtil.i(TAG, message);
                                    EventBus.getDefault().post(new ErrorInfo("04_01006", message));
                                    if (tpc != null) {
                                        tpc.failed(TakePicCallback.WRITE_REEOR);
                                    }
                                } finally {
                                    try {
                                        if (fos != null) {
                                            fos.close();
                                        }
                                        // Preview keeps running after the shot only when the face
                                        // setting is 1 or isHave is true.
                                        if (MMKVHelper.getInstance().getIs_face() != 1 && !isHave) {
                                            LogUtil.i(TAG, "tackpic>>拍照结束，停止预览");
                                            camera.stopPreview();
                                        }
                                    } catch (Exception e2) {
                                    }
                                    // Reset in finally, so every path through the worker reopens
                                    // the gate, including failures.
                                    canTake = true;
                                }

                            }
                        });
                    }
                });
            } else {
                LogUtil.e(TAG, "tackpic()>>没有照相机");
                // With no open camera, asks listeners to restart it through a ReStartCamera event
                // and reopens the gate, without calling tpc.
                EventBus.getDefault().post(new ReStartCamera());
                canTake = true;
            }
            // canTake is set back to true once the picture has been processed, so a second call
            // is blocked while the previous capture is still pending.
        } catch (Exception e) {
            // Reached when startPreview or takePicture throws on the caller's thread. The method
            // reports DIR_MAKE_ERROR and posts the error, then stopCamera releases both cameras
            // and clears the singleton. After a one-second sleep on the caller's thread,
            // getInstance builds a fresh instance, whose null RGB handle triggers reopening both
            // cameras.
            String content = "tackpic()>>拍照异常:" + Log.getStackTraceString(e);
            LogUtil.i(TAG, content);
            if (tpc != null) {
                tpc.failed(TakePicCallback.DIR_MAKE_ERROR);
            }
            EventBus.getDefault().post(new ErrorInfo("04_01007", content));
            stopCamera();
            SystemClock.sleep(1 * 1000);
            CameraUtil cameruUtils = CameraUtil.getInstance();
            if (cameruUtils != null && cameruUtils.getCameraParameters() == null) {
                getCameraInstance();
                getCameraInstance_IR();
            }
        }
    }

    /**
     * RGB相机拍照，保存原图
     *
     * @param tpc
     * @param isCompress 未使用
     */
    public void tackRGBpic(final TakePicCallback tpc, final boolean isCompress) {
        if (errorCount > CAMERA_ERROR_COUNT) {
            tpc.failed(TakePicCallback.CAMERA_ERROR);
            return;
        }
        try {
            LogUtil.d(TAG, "-----tackRGBpic()>>开始拍照----");
            if (!canTake) {
                LogUtil.i(TAG, "tackRGBpic()>>canTake=" + canTake);
                return;
            }
            canTake = false;
            if (mCamera != null) {
                mCamera.startPreview();
                ShutterCallback shuttercallback = null;
                if (DevConfig.init_type == 0 || DevConfig.init_type == 1) {
                    shuttercallback = new ShutterCallback() {
                        @Override
                        public void onShutter() {
                            LogUtil.i(TAG, "tackRGBpic()>>onShutter");
                        }
                    };
                }
                mCamera.takePicture(null, null, new PictureCallback() {
                    public void onPictureTaken(final byte[] data, final Camera camera) {
                        LogUtil.d(TAG, "^^^^^^^^^^^tackRGBpic成功拍照 ^^^^^^^^^^^^^^^^" + data.length);
                        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                FileOutputStream fos = null;
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                    Bitmap target = null;
                                    target = bitmap;
                                    File file = new File(LZ_CAMERA_PATH);
                                    if (!file.exists()) {
                                        if (!file.mkdirs()) {
                                            if (tpc != null) {
                                                LogUtil.i(TAG, "tackRGBpic>>拍照失败");
                                                EventBus.getDefault().post(new ErrorInfo("04_01004", "tackRGBpic>>拍照失败"));
                                                tpc.failed(TakePicCallback.DIR_MAKE_ERROR);
                                            }
                                        }
                                    }
                                    // Uses the same serial-number-plus-milliseconds naming as
                                    // tackpic, so both methods write into one directory.
                                    String fileName = LZ_CAMERA_PATH + DevConfig.serialNum + System.currentTimeMillis() + ".jpg";
                                    File f = new File(fileName);
                                    fos = new FileOutputStream(f);
                                    //回调原图
                                    target.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                    if (tpc != null) {
                                        tpc.success(f);
                                    }
                                } catch (FileNotFoundException e) {
                                    String message = "tackRGBpic()>>照片处理异常1：" + Log.getStackTraceString(e);
                                    LogUtil.i(TAG, message);
                                    EventBus.getDefault().post(new ErrorInfo("04_01005", message));
                                    if (tpc != null) {
                                        tpc.failed(TakePicCallback.WRITE_REEOR);
                                    }
                                } catch (Exception e) {
                                    String message = "tackRGBpic()>>照片处理异常2:" + Log.getStackTraceString(e);
                                    LogUtil.i(TAG, message);
                                    EventBus.getDefault().post(new ErrorInfo("04_01006", message));
                                    if (tpc != null) {
                                        tpc.failed(TakePicCallback.WRITE_REEOR);
                                    }
                                } finally {
                                    try {
                                        if (fos != null) {
                                            fos.close();
                                        }
                                        if (MMKVHelper.getInstance().getIs_face() != 1 && !isHave) {
                                            LogUtil.i(TAG, "tackRGBpic>>拍照结束，停止预览");
                                            camera.stopPreview();
                                        }
                                    } catch (Exception e2) {
                                    }
                                    canTake = true;
                                }

                            }
                        });
                    }
                });
            } else {
                LogUtil.e(TAG, "tackRGBpic()>>没有照相机");
                EventBus.getDefault().post(new ReStartCamera());
                canTake = true;
            }
        } catch (Exception e) {
            //mCamera存在但是不能拍照会出现异常
            String content = "tackRGBpic()>>拍照异常:" + Log.getStackTraceString(e);
            LogUtil.i(TAG, content);
            if (tpc != null) {
                tpc.failed(TakePicCallback.DIR_MAKE_ERROR);
            }
            EventBus.getDefault().post(new ErrorInfo("04_01007", content));
            stopCamera();
            SystemClock.sleep(1 * 1000);
            CameraUtil cameruUtils = CameraUtil.getInstance();
            if (cameruUtils != null && cameruUtils.getCameraParameters() == null) {
                getCameraInstance();
                getCameraInstance_IR();
            }
        }
    }

    //红外
    public void tackIrpic(final TakePicCallback tpc, final boolean isCompress) {
        File file = null;
        try {
            if (mCameraIR != null) {
                mCameraIR.setPreviewCallback(new Camera.PreviewCallback() {
                    // 重写的onPreviewFrame方法
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        irtemp = data;
                    }
                });
                mCameraIR.startPreview();
                SystemClock.sleep(1000);
                file = LzUtil.convertDataToPic(irtemp, 3);

                // A null file means no usable frame arrived; WRITE_REEOR is reported and the
                // method returns at once, before the stopPreview below.
                if (file == null) {
                    tpc.failed(TakePicCallback.WRITE_REEOR);
                    LogUtil.i(TAG, "tackIrpic>>未吐帧图片不存在");
                    return;
                }

                String absolutePath = file.getAbsolutePath();//照片存储路径
                LogUtil.i(TAG, "tackIrpic>>图片地址:" + absolutePath);
                if (absolutePath != null) {
                    tpc.success(file);
                } else {
                    tpc.failed(TakePicCallback.WRITE_REEOR);
                }
                // On the normal path, preview is stopped and the callback cleared after success or
                // failure has been reported.
                mCameraIR.stopPreview();
                mCameraIR.setPreviewCallbackWithBuffer(null);
            } else {
                LogUtil.i(TAG, "黑白摄像头检测拍照>>相机为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "黑白摄像头拍照-错误信息" + e.getMessage());
        }
    }

    /**
     * Reopens both capture gates and posts StopFaceDialog(2). It then releases both cameras and
     * clears the singleton, so the next getInstance call constructs and reloads the id maps.
     */
    public void stopCamera() {
        LogUtil.i(TAG, "stopCamera()>>照相机关闭");
        canTake = true;
        canTakeir = true;
        EventBus.getDefault().post(new StopFaceDialog(2));
        releaseIR_RGB();
    }

    /**
     * Releases only the IR camera; the RGB handle and the singleton are kept.
     */
    public void releaseIRCamera() {
        canTakeir = true;
        if (mCameraIR != null) {
            LogUtil.i(TAG, "releaseIRCamera>>销毁黑白摄像头！");
            mCameraIR.stopPreview();
            mCameraIR.setPreviewCallbackWithBuffer(null);
            mCameraIR.release();
            mCameraIR = null;
        }
    }

    /**
     * Releases only the RGB camera and clears the singleton; an open IR camera stays open under
     * the static mCameraIR.
     */
    public void release() {
        if (mCamera != null) {
            LogUtil.i(TAG, "release>>销毁彩色摄像头！");
            mCamera.stopPreview();
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.release();
            mCamera = null;
        }
        cameraUtil = null;
    }

    /**
     * Releases both cameras after resetting the gates, and clears the singleton. stopCamera and
     * the capture recovery paths use it.
     */
    public void releaseIR_RGB() {
        canTake = true;
        canTakeir = true;
        if (mCamera != null) {
            LogUtil.i(TAG, "releaseIRCamera>>销毁彩色摄像头！");
            mCamera.stopPreview();
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.release();
            mCamera = null;
        }
        if (mCameraIR != null) {
            LogUtil.i(TAG, "releaseIRCamera>>销毁黑白摄像头！");
            mCameraIR.stopPreview();
            mCameraIR.setPreviewCallbackWithBuffer(null);
            mCameraIR.release();
            mCameraIR = null;
        }
        cameraUtil = null;
    }

    /**
     * Sets JPEG format again in a separate getParameters/setParameters round trip, after the
     * caller has already applied the sizes.
     */
    void setparameters(Camera mCamera) {
        Parameters parameters = mCamera.getParameters();
        parameters.setPictureFormat(PixelFormat.JPEG);
        mCamera.setParameters(parameters);
    }

    /**
     * Result contract for the capture methods. success receives the written JPEG file. failed
     * receives one of the three codes below, and in tackpic and tackRGBpic it may be called from a
     * thread-pool thread.
     */
    public interface TakePicCallback {
        /** 拍摄目录生成失败 */
        int DIR_MAKE_ERROR = 1;
        /** 照片写入出错 */
        int WRITE_REEOR = 2;
        /** 相机异常 */
        int CAMERA_ERROR = 3;

        void success(File file);

        void failed(int type);
    }
}
