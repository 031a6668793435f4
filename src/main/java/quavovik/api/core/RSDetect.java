/*
 * Detects faces in NV21 frames or bitmaps through native code and collects one YMFace per detected
 * face. init opens the detector and an alignment handle together, and unInit releases them
 * together. The distance value must be set before init because only init reads it. A detect call
 * returns null when uninitialized, given null input, or on a nonzero native status.
 */
package quavovik.api.core;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.api.enity.YMFace;
import quavovik.jni.RSFaceJni;

public class RSDetect extends RSInstanceTransaction{

    private static final String TAG = RSDetect.class.getSimpleName();

    private long alignHandle;

    /**
     * Passed to rsInitFaceDetect; changing it after init has no effect until the next init.
     */
    private float dis = 120;

    public RSDetect(RSLicense license) {
        this.licHandler = license.handle;
    }

    /**
     * 设置人脸检测参数，需在init之前调用
     * @param dis 默认120
     */
    public void setDistanceType(float dis) {
        this.dis = dis;
    }

    @Override
    public void init() {
        handle = RSFaceJni.rsInitFaceDetect(licHandler,dis);
        // The alignment handle is passed with the detector handle to every detect call.
        alignHandle = RSFaceJni.rsInitFaceAlign(licHandler);
    }

    @Override
    public void unInit() {
        // Only handle is checked; both handles are reset together, so a second unInit returns
        // immediately.
        if (-1 == handle) return;
        RSFaceJni.rsUnInitFaceDetect(handle);
        RSFaceJni.rsUnInitFaceAlign(alignHandle);
        handle = -1;
        alignHandle = -1;
    }

    /**
     * 人脸检测
     *
     * @param frame  检测数据 NV21数据 byte[]
     * @param width  NV21数据width
     * @param height NV21数据height
     * @param angle  NV21数据角度
     * @return 人脸数组YMFaces
     */
    public List<YMFace> runDetect(byte[] frame, int width, int height, int angle) {
        if (-1 == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }

        if (frame == null) {
            Log.e(TAG, "byte[] is null");
            return null;
        }
        // Native code adds the detected faces to this list; it is returned only on status 0, so
        // callers must treat null as failure rather than as no faces.
        ArrayList<YMFace> ymFaces = new ArrayList<>();
        long ret = RSFaceJni.rsRunFaceDetect(handle, alignHandle, frame, width, height, angle, ymFaces);
        if (0 == ret) {
            return ymFaces;
        }
        return null;
    }

    public List<YMFace> runDetect(Bitmap bitmap, int angle) {
        if (-1 == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }

        if (bitmap == null) {
            Log.e(TAG, "Bitmap is null");
            return null;
        }

        ArrayList<YMFace> ymFaces = new ArrayList<>();
        // Bitmap overload; it follows the same status rule and passes the same pair of handles.
        long ret = RSFaceJni.rsRunFaceDetectBitmap(handle, alignHandle, bitmap, angle, ymFaces);
        if (0 == ret) {
            return ymFaces;
        }
        return null;
    }

}
