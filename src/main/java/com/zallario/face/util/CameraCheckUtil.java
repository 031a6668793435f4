/*
 * Watchdog for the face camera. CameraTimerReceiver calls it with a rising counter, and the calls
 * alternate. An even count clears CameraReboot's camera-working flag and increments its preview
 * count; the next odd count checks whether the flag was set again in between. If the camera is
 * working but its last frame is not NV21-sized, the fourth mismatched check kills the process. If
 * the camera is not working while the preview dialog shows, a restart count and exception mark
 * kept in MMKV step through killing the process, exiting the app and rebooting. With no preview
 * dialog and no sync running, it starts the face dialog instead.
 */
package com.zallario.face.util;

import android.os.SystemClock;

import com.example.scankitdemo.CaptureActivity;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.CameraUtil;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.http.bean.ErrorInfo;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.face.CameraReboot;
import com.zallario.face.InitRsFace;
import com.zallario.face.business.FaceService;
import com.zallario.face.yuemianface.FaceLog;
import com.zallario.face.yuemianface.FaceUtil;
import com.zallario.face.yuemianface.PreviewBaseDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 人脸摄像头检测工具
 */
public class CameraCheckUtil {
    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialisation
     * creates INSTANCE exactly once.
     */
    private static final class HSMHolder {
        public static final CameraCheckUtil INSTANCE = new CameraCheckUtil();
    }

    public static CameraCheckUtil getInstance() {
        return HSMHolder.INSTANCE;
    }

    private String TAG = "CameraCheckUtil";

    private boolean faceMerg = true;
    /**
     * Counts odd checks whose frame length was wrong; it resets to zero only when it triggers the
     * process kill.
     */
    private int samecount;//帧数据长度异常的次数

    /**
     * 检测faceapk摄像头是否运行
     *
     * @param checkfacetimes 检测次数
     */
    public void checkCameraWork(int checkfacetimes) {
        // 未开启人脸且扫码界面打开时不检测
        if (MMKVHelper.getInstance().getIs_face() != 1) {
            // When face mode is off and the scan screen is open, no check is made at all.
            if (CaptureActivity.scanActivity != null) {
                return;
            }

        }
        // There is nothing to check until the camera object and its parameters exist.
        if (CameraUtil.getInstance() == null || CameraUtil.getInstance().getCameraParameters() == null) {
            return;
        }
        LogUtil.d(TAG, "checkFaceCameraWork>>checkfacetimes:" + checkfacetimes);

        // 偶数次清除工作标志，奇数次检查摄像头是否重新置位
        switch (checkfacetimes % 2) {
            case 0:
                // Clearing the flag here means the following odd check sees true only if the flag
                // was set again during the interval.
                CameraReboot.getInstance().setCameraWork(false);
                int previewcount = CameraReboot.getInstance().getPreviewcount();
                previewcount++;
                CameraReboot.getInstance().setPreviewcount(previewcount);
                break;
            case 1:
                //若发现摄像头异常，则重启face
                boolean mark = MMKVHelper.getInstance().getCameraExceptionMark();
                //摄像头是否在工作
                boolean isCameraWork = CameraReboot.getInstance().isCameraWork();
                int previewcount1 = CameraReboot.getInstance().getPreviewcount();
                PreviewBaseDialog previewDialog = InitRsFace.getInstance().getPreviewDialog();
                boolean incr_sync = FaceUtil.getInstance().getincr_sync();
                boolean full_sync = FaceUtil.getInstance().getfull_sync();
                LogUtil.i(TAG, "checkFaceCameraWork>>isCameraWork:" + isCameraWork + " mark:" + mark + " previewcount:" + previewcount1
                        + " 是否在增量:" + incr_sync + " 全量同步:" + full_sync
                        + " facemerg=" + FaceLog.getInstance().isFacemerg()
                        + " latestOpenTime=" + FaceLog.getInstance().isLatestOpenTime()
                        + " opendoortime=" + FaceLog.getInstance().isOpendoortime()
                        + " faceMask=" + FaceLog.getInstance().isFaceMask()
                        + " isPermitShowDialog=" + FaceLog.getInstance().isPermitShowDialog()
                        + " facetarcking=" + FaceLog.getInstance().isFacetarcking()
                        + " inregistermode=" + FaceLog.getInstance().isInregistermode()
                        + " isShowTempDialog=" + FaceLog.getInstance().isShowTempDialog());
                // A camera that works again after a marked failure ends the escalation: the mark
                // is cleared and the restart count goes back to zero.
                if (mark && isCameraWork) {
                    //清除MMKV标志位
                    MMKVHelper.getInstance().saveCameraExceptionMark(false);
                    MMKVHelper.getInstance().setrestartcoun(0);
                }
                if (isCameraWork) {
                    //摄像头在工作
                    boolean isEquals = CameraReboot.getInstance().getPictureDate().length == CameraUtil.width * CameraUtil.height * 3 / 2;
                    LogUtil.i(TAG, "相机长度是否相等" + isEquals);
                    // With samecount at 0, 1 and 2 the bad frame is only counted; the fourth bad
                    // frame, when samecount is already 3, resets the count and kills the process.
                    if (!isEquals && samecount < 3) {
                        samecount++;
                    } else if (!isEquals && samecount >= 3) {
                        LogUtil.i(TAG, "重启人脸进程");
                        samecount = 0;
                        LzUtil.killProcess();
                    }
                } else {
                    //摄像头不工作
                    if (previewDialog != null && previewDialog.isShowing()) {
                        int restartcount = MMKVHelper.getInstance().getrestartcount();
                        if (restartcount < 1) {
                            //第一次：重启face进程
                            LogUtil.e(TAG, "checkFaceCameraWork>>摄像头异常,重启face");
                            MMKVHelper.getInstance().saveCameraExceptionMark(true);
                            MMKVHelper.getInstance().setrestartcoun(restartcount + 1);
                            SystemClock.sleep(3000);
                            LzUtil.killProcess();
                        } else if (restartcount == 1) {
                            //第二次：重启apk
                            LogUtil.e(TAG, "checkFaceCameraWork>>摄像头异常,重启apk");
                            EventBus.getDefault().post(new ErrorInfo("04_","checkFaceCameraWork>>摄像头异常,重启apk"));
                            MMKVHelper.getInstance().saveCameraExceptionMark(true);
                            MMKVHelper.getInstance().setrestartcoun(restartcount + 1);
                            InitRsFace.getInstance().stopFaceDialog(30);
                            SystemClock.sleep(3000);
                            LzUtil.SystemExit();
                        } else if (restartcount == 2) {
                            //第三次：断电重启
                            LogUtil.e(TAG, "checkFaceCameraWork>>摄像头异常,断电重启");
                            EventBus.getDefault().post(new ErrorInfo("04_","checkFaceCameraWork>>摄像头异常,断电重启"));
                            MMKVHelper.getInstance().saveCameraExceptionMark(true);
                            MMKVHelper.getInstance().setrestartcoun(restartcount + 1);
                            InitRsFace.getInstance().stopFaceDialog(31);
                            SystemClock.sleep(3000);
                            FaceService.writeCnt_Reboot();
                        }
                    } else {
                        LogUtil.i(TAG, "checkFaceCameraWork>>启动人脸框 incr_sync=" + incr_sync + " full_sync=" + full_sync);
                        // The face dialog is restarted only when neither incremental nor full sync
                        // is running, and the preview count is reset first.
                        if (!incr_sync && !full_sync) {
                            CameraReboot.getInstance().setPreviewcount(0);
                            InitRsFace.getInstance().isStartFaceDialog(MMKVHelper.getInstance().getIs_face(), false, DevConfig.getInstance().getmContext());
                        }
                    }
                }
                break;

        }
    }


    public void setFaceMerg(boolean faceMerg) {
        this.faceMerg = faceMerg;
    }
}
