/*
 * Wraps a face SDK behind one lazily created instance: startTrack reads and validates a license
 * and, only when validation returns 0, builds the detector, two trackers, feature extractor,
 * quality scorer, recognition album, infrared liveness and occlusion engines, then starts
 * FaceTrack. The other methods pass frames (byte arrays with width and height, or Bitmaps) to
 * those engines with rotation 0, and most return null, false or a negative code while isInit is
 * false. stoptrack stops FaceTrack, releases the engines and clears isInit, so startTrack must run
 * first and can run again afterwards. result keeps the last license status for getresult.
 */
package com.zallario.face.yuemianface;

import android.content.Context;
import android.graphics.Bitmap;

import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.constant.Constant;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;

import java.io.File;
import java.util.List;

import quavovik.api.core.RSDeepFace;
import quavovik.api.core.RSDetect;
import quavovik.api.core.RSFaceQuality;
import quavovik.api.core.RSFaceRecognition;
import quavovik.api.core.RSLicense;
import quavovik.api.core.RSLivenessDetect;
import quavovik.api.core.RSOcclusion;
import quavovik.api.core.RSTrack;
import quavovik.api.core.RSUtil;
import quavovik.api.enity.YMFace;
import quavovik.api.enity.YMPerson;

public class InitYueMianSdk {
    public static String TAG = InitYueMianSdk.class.toString();
    /**
     * Created once by getInstance and shared by every caller.
     */
    private static InitYueMianSdk initYueMianSdk = null;
    /**
     * Read from Constant.LicensePath on the first startTrack and kept, so later starts, including
     * after stoptrack, reuse the same text.
     */
    private String authContent = null;

    /**
     * Set before the license is checked, so it is true after startTrack whether or not the engines
     * were built; only stoptrack clears it.
     */
    private boolean isInit = false;
    /**
     * -110 until startTrack runs, then the validation code (0 on success), and -112 after
     * stoptrack releases the engines.
     */
    private int result = -110;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check keeps two racing threads from each creating one.
     */
    public static InitYueMianSdk getInstance() {
        if (initYueMianSdk == null) {
            synchronized (InitYueMianSdk.class) {
                if (initYueMianSdk == null) {
                    initYueMianSdk = new InitYueMianSdk();
                }
            }
        }
        return initYueMianSdk;
    }

    public RSDeepFace rsDeepFace;
    public RSFaceQuality rsFaceQuality;
    public RSFaceRecognition rsFaceRecognition;
    /**
     * rsTrack serves trackMulti and rsTrack1 serves trackMulti_regit.
     */
    public RSTrack rsTrack;//多人脸追踪
    public RSTrack rsTrack1;//多人脸追踪
    public RSLivenessDetect rsLivenessDetect;
    public RSLicense rsLicense;
    public RSDetect rsDetect;

    public RSOcclusion rsOcclusion;//遮挡检测

    /**
     * 开启检测器
     */
    public void startTrack(Context context) {
        // A repeated call without a stoptrack in between does nothing, so engines are never built
        // twice.
        if (isInit) {
            return;
        }
        isInit = true;
        rsLicense = RSLicense.getInstance(context, "", "");
        rsLicense.init();

        // The recognition album is created with this same path below, so the directory is made
        // first.
        File file = new File("/mnt/sdcard/face_v3_db");
        if (!file.exists()) {
            file.mkdirs();
        }
        if (authContent == null) {
            authContent = FileUtils.readFile(Constant.LicensePath, "UTF-8").toString();
        }
        // 算法授权
        result = rsLicense.validateLicenseAuth("QUAVOVIK_LICENSE_PLACEHOLDER", authContent);
        // On any non-zero code every engine field stays as it was (null on a first start).
        if (result == 0) {
            rsDeepFace = new RSDeepFace(rsLicense);
            rsDeepFace.init();
            rsDeepFace.setDeepFaceGlassFlag(0);
            rsFaceQuality = new RSFaceQuality(rsLicense);
            rsFaceQuality.init();
            rsFaceRecognition = new RSFaceRecognition(rsLicense, "/mnt/sdcard/face_v3_db");
            rsFaceRecognition.init();
            rsTrack = new RSTrack(rsLicense);
            // The two trackers and the detector all get the same distance type, 120.
            rsTrack.setDistanceType(120);
            rsTrack.init();
            rsTrack1 = new RSTrack(rsLicense);
            rsTrack1.setDistanceType(120);
            rsTrack1.init();
            // 红外活检
            rsLivenessDetect = new RSLivenessDetect(rsLicense);
            rsLivenessDetect.initInfrared();

            rsDetect = new RSDetect(rsLicense);
            rsDetect.setDistanceType(120);
            rsDetect.init();

            rsOcclusion = new RSOcclusion(rsLicense);
            rsOcclusion.init();
            // FaceTrack is started last, once every engine it may call exists.
            FaceTrack.getInstance().startfacetrack();
        }else{
            LogUtil.i(InitYueMianSdk.TAG,"阅面初始化状态:"+result+" license_handle:"+rsLicense.handle);
        }

    }



    /**
     * Uses its own local license object and leaves the field, isInit and result untouched; the
     * device content is fetched for the same key that startTrack validates.
     */
    public String getdeviceContent(Context context){

        RSLicense rsLicense = RSLicense.getInstance(context, "", "");
        rsLicense.init();

        String deviceContent=rsLicense.getDeviceContent(context, "QUAVOVIK_LICENSE_PLACEHOLDER");
        LogUtil.i(InitYueMianSdk.TAG,"deviceContent:"+deviceContent);
        return deviceContent;
    }

    /**
     * 关闭检测器
     */
    public void stoptrack() {
        // FaceTrack is stopped before the engines are released.
        if (FaceTrack.getInstance() != null) {
            FaceTrack.getInstance().stopfacetrack();
        }
        if (isInit) {
            isInit = false;
            // Engines are released only when all these are non-null; otherwise isInit is still
            // cleared but the engines are kept and result is unchanged.
            if (rsLicense != null && rsTrack != null && rsTrack1 != null && rsDeepFace != null && rsFaceRecognition != null && rsFaceQuality != null && rsLivenessDetect != null && rsDetect != null) {
                rsLicense.unInit();
                rsTrack.unInit();
                rsTrack1.unInit();
                rsDeepFace.unInit();
                rsFaceRecognition.unInit();
                rsFaceQuality.unInit();
                rsLivenessDetect.unInitInfrared();
                rsDetect.unInit();
                rsOcclusion.unInit();

                result = -112;
            }
        }
        LogUtil.i(TAG, "关闭检测器");
    }


    /**
     * Returns null before startTrack; otherwise the faces found by the second tracker.
     */
    public List<YMFace> trackMulti_regit(byte[] data, int imgWidth, int imgHeight) {
        if (!isInit) {
            return null;
        }
        return rsTrack1.runTrack(data, imgWidth, imgHeight, 0);
    }

    public List<YMFace> trackMulti(byte[] data, int imgWidth, int imgHeight) {
        if (!isInit) {
            return null;
        }
        return rsTrack.runTrack(data, imgWidth, imgHeight, 0);
    }


    /**
     * Runs single-frame detection, with no tracking state, on the raw frame.
     */
    public List<YMFace> runDetect(byte[] data, int imgWidth, int imgHeight) {
        if (!isInit) {
            return null;
        }
        return rsDetect.runDetect(data, imgWidth, imgHeight, 0);
    }


    public List<YMFace> detectMultiBitmap(Bitmap bitmap) {
        return rsDetect.runDetect(bitmap, 0);
    }

    /**
     * A static utility call, so it needs no started engines.
     */
    public float compareFaceFeature(float[] eigen1, float[] eigen2) {
        return RSUtil.compareFaceFeature(eigen1, eigen2);
    }

    /**
     * Bitmap input, for example an ID card photo, with landmarks from an earlier detection.
     */
    public float[] getDeepFaceFeatureIdcard(Bitmap bitmap, float[] landmarks) {
        return rsDeepFace.getDeepFaceFeature(bitmap, 0, landmarks);
    }

    public float[] getDeepFaceOcclusionFeature(Bitmap bitmap, float[] landmarks) {
        return rsDeepFace.getDeepFaceOcclusionFeature(bitmap, 0, landmarks);
    }

    public float[] getDeepFaceFeature(byte[] data, float[] landmarks, int imgWidth, int imgHeight) {
        return rsDeepFace.getDeepFaceFeature(data, imgWidth, imgHeight, 0, landmarks);
    }

    public float[] getDeepFaceOcclusionFeature(byte[] data, float[] landmarks, int imgWidth, int imgHeight) {
        return rsDeepFace.getDeepFaceOcclusionFeature(data, imgWidth, imgHeight, 0, landmarks);
    }

    /**
     * Extracts a feature from the frame, then searches the album with it in one step.
     */
    public YMPerson identifyPerson(byte[] data, float[] landmarks, int imgWidth, int imgHeight) {
        if (!isInit) {
            return null;
        }
        float[] f = rsDeepFace.getDeepFaceFeature(data, imgWidth, imgHeight, 0, landmarks);

        YMPerson person = rsFaceRecognition.faceIdentification(f);
        return person;

    }

    public YMPerson faceIdentification(float[] eigen, int gender) {
        if (!isInit) {
            return null;
        }
        return rsFaceRecognition.faceIdentification(eigen, gender);
    }

    /**
     * The Object is cast to byte[], so any other type throws ClassCastException.
     */
    public float[] getFeature(Object data, float[] landmarks, int imgWidth, int imgHeight) {
        if (!isInit) {
            return null;
        }
        float[] f = rsDeepFace.getDeepFaceFeature((byte[]) data, imgWidth, imgHeight, 0, landmarks);
        return f;
    }

    /**
     * Guards on rsDeepFace rather than isInit, so it returns null only while the extractor has
     * never been built.
     */
    public float[] getOcclusionFeature(Object data, float[] landmarks, int imgWidth, int imgHeight) {
        if (rsDeepFace == null) {
            return null;
        }
        float[] f = rsDeepFace.getDeepFaceOcclusionFeature((byte[]) data, imgWidth, imgHeight, 0, landmarks);
        return f;
    }

    /**
     * A score equal to the stored threshold passes: with threshold 0.6, a score of 0.6 gives true
     * and 0.59 gives false.
     */
    public boolean meetQuality(byte[] data, float[] landmarks, int imgWidth, int imgHeight) {
        if (!isInit) {
            return false;
        }
        float score = rsFaceQuality.getFaceQuality(data, imgWidth, imgHeight, 0, landmarks);
        if (score >= MMKVHelper.getInstance().getface_quality()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns -1 when not started; otherwise the value from personCreate.
     */
    public int addPerson(float[] eigen) {
        if (!isInit) {
            return -1;
        }
        return rsFaceRecognition.personCreate(eigen);
    }

    /**
     * Arguments are reordered: the person id goes first to the album call.
     */
    public int personAddFace(float[] eigen, int img_count_num, int person_id) {
        return rsFaceRecognition.personAddFace(person_id, eigen, img_count_num);
    }

    public void setUuid(int personId, String uuid) {

        rsFaceRecognition.setUuid(personId, uuid);
    }

    public int personCreateWithName(float[] eigen, int group_id, String name) {
        if (!isInit) {
            return -1;
        }
        return rsFaceRecognition.personCreateWithName(eigen, group_id, name);
    }

    /**
     * Adds a face feature to an existing person; the album call's return value is dropped.
     */
    public void updatePerson(int personId, float[] eigen) {
        if (!isInit) {
            return;
        }
        rsFaceRecognition.personAddFace(personId, eigen);
    }


    public List<Integer> getEnrolledPersonIds() {
        if (!isInit) {
            return null;
        }
        return rsFaceRecognition.getEnrolledPersonIds();
    }

    /**
     * -14 marks the not-started case.
     */
    public int getAlbumSize() {
        if (!isInit) {
            return -14;
        }
        return rsFaceRecognition.getAlbumSize();
    }

    /**
     * diff is only logged; deletion uses personids alone, and -13 marks the not-started case.
     */
    public int personDelete(String personids, int diff) {
        if (!isInit) {
            return -13;
        }
        LogUtil.i("删除类型diff=" + diff);
        return rsFaceRecognition.personDelete(personids);
    }

    /**
     * Runs non-infrared liveness on the engine that startTrack set up with initInfrared.
     */
    public int runLivenessDetect(byte[] data, float[] landmarks, int imgWidth, int imgHeight) {
        int src = rsLivenessDetect.runLivenessDetect(data, imgWidth, imgHeight, 0, landmarks);

        return src;
    }

    public int getOcclusion(byte[] data, float[] landmarks, int imgWidth, int imgHeight) {
        return rsOcclusion.getOcclusion(data, imgWidth, imgHeight, 0, landmarks);
    }


    public int getOcclusionBitmap(Bitmap bitmap, float[] landmarks) {
        int src = rsOcclusion.getOcclusionBitmap(bitmap, 0, landmarks);
        return src;
    }

    /**
     * Infrared liveness with rotation 0 and landmarks from an earlier detection.
     */
    public int runLivenessDetectInfrared(byte[] data, float[] landmarks, int imgWidth, int imgHeight) {
        return rsLivenessDetect.runLivenessDetectInfrared(data, imgWidth, imgHeight, 0, landmarks);
    }

    /**
     * Lets callers tell a failed license check (non-zero) from a successful start (0).
     */
    public int getresult() {
        return result;
    }
}
