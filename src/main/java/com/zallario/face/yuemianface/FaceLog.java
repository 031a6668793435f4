/*
 * Keeps the face-recognition screen state as plain flags and a timestamp in one shared instance,
 * with no synchronization. Two helpers decode a drawable resource and find its faces through
 * InitYueMianSdk. They take a feature from the first face, using the occlusion model or the
 * id-card model according to the mask check. compare then scores that feature against one passed
 * in and logs the similarity.
 */
package com.zallario.face.yuemianface;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.utils.LogUtil;

import java.util.Arrays;
import java.util.List;

import quavovik.api.enity.YMFace;

public class FaceLog {
    private String TAG = "FaceLog";
    private static FaceLog singleton = null;
    /**
     * Start time in milliseconds, read by getRecognitionSuccess to log how long recognition took.
     */
    private long expanddialogTime = 0;
    private boolean facemerg = false;
    private boolean latestOpenTime = false;
    private boolean opendoortime = false;
    private boolean faceMask = false;

    private FaceLog() {}
    public static FaceLog getInstance() {
        if (singleton == null) {
            synchronized (FaceLog.class) {
                if (singleton == null) {
                    singleton = new FaceLog();
                }
            }
        }
        return singleton;
    }


    // 是否允许 显示人面识别结果
    private boolean isPermitShowDialog = false;

    /**
     * sit is a drawable resource id. Only the first detected face is used, and an empty detection
     * list makes get(0) throw IndexOutOfBoundsException. A mask result of 1 picks the occlusion
     * feature; any other value picks the id-card feature.
     */
    public float[] getfeature(int sit) {
        Bitmap bitmap = BitmapFactory.decodeResource(DevConfig.mContext.getResources(), sit);
        List<YMFace> lSourceFace = InitYueMianSdk.getInstance().detectMultiBitmap(bitmap);
        int mask_compare = InitYueMianSdk.getInstance().getOcclusionBitmap(bitmap, lSourceFace.get(0).getRect()); // 口罩检测
        float[] mfeature;
        if (mask_compare == 1) {
            mfeature = InitYueMianSdk.getInstance().getDeepFaceOcclusionFeature(bitmap, lSourceFace.get(0).getRect());
        } else {
            mfeature = InitYueMianSdk.getInstance().getDeepFaceFeatureIdcard(bitmap, lSourceFace.get(0).getRect());
        }
        LogUtil.i(TAG, "口罩结果：" + mask_compare + " 人脸特征：" + Arrays.toString(mfeature));
        return mfeature;
    }

    /**
     * The similarity is only logged; the caller gets nothing back.
     */
    public void compare(float[] feature, int sit) {
        float[] mfeature = getfeature(sit);
        float mFaceFeatureCall = InitYueMianSdk.getInstance().compareFaceFeature(feature, mfeature);
        LogUtil.i(TAG, "相似度比较大小compare:" + mFaceFeatureCall);
    }



    private boolean faceTrack = false;

    public long getExpanddialogTime() {
        return expanddialogTime;
    }

    public void setExpanddialogTime(long expanddialogTime) {
        this.expanddialogTime = expanddialogTime;
    }

    public void getRecognitionSuccess() {
        // If setExpanddialogTime was never called, the time is 0 and the logged value is the whole
        // current epoch time in milliseconds, not a duration.
        long different = (System.currentTimeMillis() - expanddialogTime);
        LogUtil.i(TAG, "getRecognitionSuccess>>sdk识别时间:" + different); 
    }

    public boolean isFacemerg() {
        return facemerg;
    }

    public void setFacemerg(boolean facemerg) {
        this.facemerg = facemerg;
    }

    public boolean isLatestOpenTime() {
        return latestOpenTime;
    }

    public void setLatestOpenTime(boolean latestOpenTime) {
        this.latestOpenTime = latestOpenTime;
    }

    public boolean isOpendoortime() {
        return opendoortime;
    }

    public void setOpendoortime(boolean opendoortime) {
        this.opendoortime = opendoortime;
    }

    public boolean isFaceMask() {
        return faceMask;
    }

    public void setFaceMask(boolean faceMask) {
        this.faceMask = faceMask;
    }

    public boolean isPermitShowDialog() {
        return isPermitShowDialog;
    }

    public void setPermitShowDialog(boolean permitShowDialog) {
        isPermitShowDialog = permitShowDialog;
    }

    public boolean isFaceTrack() {
        return faceTrack;
    }

    public void setFaceTrack(boolean faceTrack) {
        this.faceTrack = faceTrack;
    }

    public boolean isFacetarcking() {
        return facetarcking;
    }

    public void setFacetarcking(boolean facetarcking) {
        this.facetarcking = facetarcking;
    }

    private boolean facetarcking = false;

    public boolean isInregistermode() {
        return inregistermode;
    }

    public void setInregistermode(boolean inregistermode) {
        this.inregistermode = inregistermode;
    }

    private boolean inregistermode = false;

    public boolean isShowTempDialog() {
        return isShowTempDialog;
    }

    public void setShowTempDialog(boolean showTempDialog) {
        isShowTempDialog = showTempDialog;
    }

    private boolean isShowTempDialog = false;



}
