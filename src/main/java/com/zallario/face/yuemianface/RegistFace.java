/*
 * Checks one camera frame for registration readiness: it tracks faces in the frame, rejects frames
 * with no face, several faces or occlusion state 1, then checks quality and head pose and extracts
 * features. Each outcome goes to IFaceCount.getFaceSize with a code (1 no face, 2 several faces, 3
 * occluded, 4 accepted, 5 failed quality, pose or extraction) alongside the caller's timestamp,
 * and true is returned only with code 4. RegistFace is a lazily created singleton whose addcount,
 * set by setStateInfo, gates the check. calculate_face_position separately tests whether a scaled
 * face rectangle lies inside the mask limits.
 */
package com.zallario.face.yuemianface;

import com.lz.base.utils.CameraUtil;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.face.FaceMask;

import java.util.List;

import quavovik.api.enity.YMFace;

/**
 * 注册人脸类
 *
 */
public class RegistFace {

    private static RegistFace registFace;
    private static String TAG = RegistFace.class.toString();
    private static int TOP_LEFT_X_LIMIT = FaceMask.TOP_LEFT_X_LIMIT;
    private static int TOP_LEFT_Y_LIMIT = FaceMask.TOP_LEFT_Y_LIMIT;
    private static int BOTTOM_RIGHT_X_LIMIT = FaceMask.BOTTOM_RIGHT_X_LIMIT;
    private static int BOTTOM_RIGHT_Y_LIMIT = FaceMask.BOTTOM_RIGHT_Y_LIMIT;
    private static float OFFSET_WIDTH_VALUE = FaceMask.OFFSET_WIDTH_VALUE;
    private static float OFFSET_HIGH_VALUE = FaceMask.OFFSET_HIGH_VALUE;


    private final static Object LOCK = new Object();
    private boolean isCorrect = false;
    // 记录保存了几个合格的向量
    public int addcount = 0;
    public boolean success;

    /**
     * The instance is created on first call under the class lock, with the null check repeated
     * inside the lock.
     */
    public static RegistFace getInstance() {
        if (registFace == null) {
            synchronized (RegistFace.class) {
                if (registFace == null) {
                    registFace = new RegistFace();
                }
            }
        }
        return registFace;
    }

    /**
     * oLdCurrentMillis is only passed through to the callback unchanged; w and h are the frame
     * size given to each SDK call.
     */
    public boolean checkAndRegist_SingleFace(byte[] mframe, int app_user_id, final long oLdCurrentMillis, IFaceCount iFaceCount, int w, int h) {


        LogUtil.i(TAG, "checkAndRegist_SingleFace>>注册人脸");
        List<YMFace> singleFaceInfo = InitYueMianSdk.getInstance().trackMulti_regit(mframe, w, h);
        if (singleFaceInfo == null || singleFaceInfo.size() <= 0) {
            LogUtil.i(TAG, "checkAndRegist_SingleFace>>无人脸信息");

            iFaceCount.getFaceSize(oLdCurrentMillis, 1);
            return false;
        } else if (singleFaceInfo != null && singleFaceInfo.size() > 1) {
            LogUtil.i(TAG, "checkAndRegist_SingleFace>>检测到多人脸");
            iFaceCount.getFaceSize(oLdCurrentMillis, 2);
            return false;
        } else {
            //是否戴口罩
            int occState = InitYueMianSdk.getInstance().getOcclusion(mframe, singleFaceInfo.get(0).getRect(),w,h);

            if (occState == 1) {
                LogUtil.i(TAG, "checkAndRegist_SingleFace>>>检测到戴口罩");
                iFaceCount.getFaceSize(oLdCurrentMillis, 3);
                return false;
            }

            // Picks the face with the largest rect[2], ties going to the later index; this point
            // is reached only with exactly one face, so index 0 is used.
            YMFace max_YMFace = null;
            // 找出 宽度最大的
            int max_h = 0;
            for (int i = 1, k = singleFaceInfo.size(); i < k; i++) {
                if (singleFaceInfo.get(max_h).getRect()[2] <= singleFaceInfo.get(i).getRect()[2]) {
                    max_h = i;    //索引
                }
            }

            max_YMFace = singleFaceInfo.get(max_h);


            // Any nonzero addcount skips the check and falls through to return false, with no
            // callback.
            if (addcount == 0) {
                    if (!isCorrect) {
                        isCorrect = checkQualityAndPose(max_YMFace, mframe, w, h);

                    }


                    if (isCorrect) {
                        isCorrect = false;

                        float[] feature = InitYueMianSdk.getInstance().getDeepFaceFeature(mframe, max_YMFace.getRect(),w,h);
                        float[] feature_O=InitYueMianSdk.getInstance().getDeepFaceOcclusionFeature(mframe, max_YMFace.getRect(),w,h);

                            // Registration fails only if both extractions return null; either
                            // feature alone is enough.
                            if (feature == null && feature_O == null) {
                                LogUtil.i(TAG, "特征值提取失败");
                                iFaceCount.getFaceSize(oLdCurrentMillis, 5);
                                return false;
                            }
                            iFaceCount.getFaceSize(oLdCurrentMillis, 4);

                            return true;


                    } else {
                        iFaceCount.getFaceSize(oLdCurrentMillis, 5);
                        LogUtil.i(TAG, "checkAndRegist_SingleFace>>人脸不满足正脸、角度或者人脸质量的标准---不合格");
                        return false;
                    }
            }
        }
        return false;
    }

    /**
     * A face passes only if meetQuality holds and pitch, roll and yaw are each within ±15; for
     * example, pitch 10, roll -3, yaw 16 fails on yaw.
     */
    private boolean checkQualityAndPose(YMFace max_YMFace, byte[] mframe,int w, int h) {
        boolean flag = false;
        // 检测图像质量
        flag = InitYueMianSdk.getInstance().meetQuality(mframe, max_YMFace.getLandmarks(),w, h);
        float[] headpose = max_YMFace.getHeadpose();
        float pitch = headpose[0];
        float roll = headpose[1];
        float yaw = headpose[2];


		/* 角度值 不大于15 才允许录入 */

        if ((Math.abs(pitch) <= 15) && (Math.abs(roll) <= 15) && (Math.abs(yaw) <= 15) && flag) {

        } else {
            flag = false;
        }
        return flag;
    }

    private boolean addFace(int app_user_id, IFaceCount iFaceCount, long currentMillis) {
        return addFaceFeature(app_user_id, iFaceCount, currentMillis);
    }

    /**
     * Reports code 4 and returns true without storing anything.
     */
    private boolean addFaceFeature(int app_user_id, IFaceCount iFaceCount, long currentMillis) {
        iFaceCount.getFaceSize(currentMillis, 4);
        return true;
    }

    /**
     * Only count is stored; the success argument is not read.
     */
    public void setStateInfo(int success, int count) {
        addcount = count;
    }

    /**
     * Rects are read as x, y, width, height and scaled by the mask offsets. For 640-wide frames on
     * ROM versions at or below 20180101, x is mirrored: x = 100 becomes (640 - 100) *
     * OFFSET_WIDTH_VALUE. The face passes only if its scaled box lies strictly inside the limits.
     */
    public boolean calculate_face_position(List<YMFace> singleFaceInfo) {
        if (CameraUtil.width == 640) {
            int tempFaceWidth = (int) (singleFaceInfo.get(0).getRect()[2] * OFFSET_WIDTH_VALUE);
            int tempFaceHeight = (int) (singleFaceInfo.get(0).getRect()[3] * OFFSET_HIGH_VALUE);
            int faceX = 0;
            int faceY = (int) (singleFaceInfo.get(0).getRect()[1] * OFFSET_HIGH_VALUE);
            // Integer.valueOf throws NumberFormatException if the ROM version string is not a
            // plain integer.
            if (Integer.valueOf(LzUtil.getRomVersion()) > 20180101) {
                faceX = (int) (singleFaceInfo.get(0).getRect()[0] * OFFSET_WIDTH_VALUE);
            } else {
                faceX = (int) ((CameraUtil.width - singleFaceInfo.get(0).getRect()[0]) * OFFSET_WIDTH_VALUE);
            }
            return faceX > TOP_LEFT_X_LIMIT && faceY > TOP_LEFT_Y_LIMIT && (faceX + tempFaceWidth) < BOTTOM_RIGHT_X_LIMIT && (faceY + tempFaceHeight) < BOTTOM_RIGHT_Y_LIMIT;
        } else {
            int tempFaceWidth = (int) (singleFaceInfo.get(0).getRect()[2] * OFFSET_WIDTH_VALUE);
            int tempFaceHeight = (int) (singleFaceInfo.get(0).getRect()[3] * OFFSET_HIGH_VALUE);
            int faceX = (int) (singleFaceInfo.get(0).getRect()[0] * OFFSET_WIDTH_VALUE);
            int faceY = (int) (singleFaceInfo.get(0).getRect()[1] * OFFSET_HIGH_VALUE);
            return faceX > TOP_LEFT_X_LIMIT && faceY > TOP_LEFT_Y_LIMIT && (faceX + tempFaceWidth) < BOTTOM_RIGHT_X_LIMIT && (faceY + tempFaceHeight) < BOTTOM_RIGHT_Y_LIMIT;
        }
    }
}
