/*
 * Extracts 512-float face feature vectors through native code from NV21 byte arrays, ByteBuffers
 * or ARGB8888 bitmaps, with ID-card, occlusion and liveness variants. init and initWithLiveness
 * each open several native handles from the license: recognition, occlusion detection and two
 * alignment handles, plus occlusion recognition for init or liveness for initWithLiveness. Each
 * extractor checks the handles it requires against -1, allocates its output array, and returns
 * null on a nonzero native status. Pair init with unInit and initWithLiveness with
 * unInintWithLiveness. The occlusion extractors temporarily force a native ignore-glass setting,
 * which is not tied to any handle, to 0 and restore it afterwards.
 */
package quavovik.api.core;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.ByteBuffer;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.api.enity.FeatureAndLiveness;
import quavovik.jni.RSFaceJni;

public class RSDeepFace extends RSInstanceTransaction {
    private static final String TAG = RSDeepFace.class.getSimpleName();

    private long occlusionHandle;
    private long alignHandle;
    private long alignHandle_m;
    /**
     * Only initWithLiveness sets this; after plain init it stays -1, so
     * getDeepFaceFeatureWithLiveness refuses to run.
     */
    private long livenessHandle = -1;
    /**
     * Only init sets this; the occlusion extractors require it and check it against -1.
     */
    private long handleRecognitionOcclusion = -1;
    
    /**
     * Holds the last value given to setDeepFaceGlassFlag; the occlusion extractors read the native
     * setting back with rsDeepFaceGetIgnoreGlass instead.
     */
    private int deepFaceGlassFlag = -1;

    public RSDeepFace(RSLicense license) {
        licHandler = license.handle;
    }

    @Override
    public void init() {
        // Opens five handles; the liveness handle is left unopened here.
        handle = RSFaceJni.rsInitDeepFace(licHandler);
        handleRecognitionOcclusion =  RSFaceJni.rsInitDeepFaceOcclusion(licHandler);
        occlusionHandle = RSFaceJni.rsInitOcclusionDetect(licHandler);
        alignHandle = RSFaceJni.rsInitFaceAlign(licHandler);
        alignHandle_m = RSFaceJni.rsInitFaceAlign_m(licHandler);
    }


    @Override
    public void unInit() {
        // Only handle is checked, so a second unInit returns at once; while handle is set, the
        // other four handles are released unchecked.
        if (-1 == handle) return;

        RSFaceJni.rsUnInitDeepFace(handle);
        RSFaceJni.rsUnInitOcclusionDetect(occlusionHandle);
        RSFaceJni.rsUnInitDeepFaceOcclusion(handleRecognitionOcclusion);
        RSFaceJni.rsUnInitFaceAlign(alignHandle);
        RSFaceJni.rsUnInitFaceAlign_m(alignHandle_m);
        handle = -1;
        // The chained assignment resets the four auxiliary handles so the -1 checks in the
        // extractors reject later calls.
        occlusionHandle = handleRecognitionOcclusion = alignHandle = alignHandle_m = -1;
    }

    /**
     * Opens the same handles as init except occlusion recognition, and adds a liveness handle.
     */
    public void initWithLiveness(){
        handle = RSFaceJni.rsInitDeepFace(licHandler);
        occlusionHandle = RSFaceJni.rsInitOcclusionDetect(licHandler);
        alignHandle = RSFaceJni.rsInitFaceAlign(licHandler);
        alignHandle_m = RSFaceJni.rsInitFaceAlign_m(licHandler);
        livenessHandle = RSFaceJni.rsInitLivenessDetect(licHandler);
    }
    public void unInintWithLiveness(){
        // Releases handles in order and stops at the first one still at -1, so any handles after
        // it stay open.
        if (-1 == handle) return;
        RSFaceJni.rsUnInitDeepFace(handle);
        if (-1 == occlusionHandle) return;
        RSFaceJni.rsUnInitOcclusionDetect(occlusionHandle);
        if (-1 == alignHandle) return;
        RSFaceJni.rsUnInitFaceAlign(alignHandle);
        if (-1 == alignHandle_m) return;
        RSFaceJni.rsUnInitFaceAlign_m(alignHandle_m);
        if (-1 == livenessHandle) return;
        RSFaceJni.rsUnInitLivenessDetect(livenessHandle);
    }

    public FeatureAndLiveness getDeepFaceFeatureWithLiveness(byte[] frame, int width, int height, int angle, float[] rect, boolean autoCropFlag, boolean enableIr){
        if (-1 == handle || -1 == occlusionHandle || -1 == alignHandle || -1 == alignHandle_m || -1 == livenessHandle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (frame == null) {
            Log.e(TAG, "byte[] is null");
            return null;
        }
        if (rect == null) {
            Log.e(TAG, "rect is null");
            return null;
        }
        // The native call fills feature (512 floats) and livenessValue (2 floats) in place; both
        // are wrapped only when the status is 0.
        float[] feature = new float[512];
        float[] livenessValue = new float[2];
        if (0 != RSFaceJni.rsGetDeepFaceFeatureWithLiveness(handle,livenessHandle, occlusionHandle,alignHandle, alignHandle_m, frame, width, height, angle, rect, feature, livenessValue, autoCropFlag, enableIr))
            return null;
        return new FeatureAndLiveness(feature,livenessValue);
    }





    /**
     * 获取人脸特征 在NV21数据上进行
     *
     * @param frame   NV21数据 RGB格式 byte[]
     * @param width   NV21数据width
     * @param height  NV21数据height
     * @param angle   NV21数据角度
     * @param objRect 人脸区域 float[] 单人脸
     * @return 人脸特征向量  (512)
     */
    public float[] getDeepFaceFeature(byte[] frame, int width, int height, int angle, float[] objRect) {
        if (-1 == handle || -1 == occlusionHandle || -1 == alignHandle || -1 == alignHandle_m) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (frame == null) {
            Log.e(TAG, "byte[] is null");
            return null;
        }
        if (objRect == null) {
            Log.e(TAG, "rect is null");
            return null;
        }
        // The native extractor writes into this 512-float array; a nonzero status discards it and
        // the caller gets null.
        float[] feature = new float[512];
        if (0 != RSFaceJni.rsGetDeepFaceFeature(handle, occlusionHandle,alignHandle, alignHandle_m, frame, width, height, angle, objRect, feature))
            return null;

        return feature;
    }

    /**
     * 获取人脸特征 在Bytebuffer格式数据上进行
     *
     * @param byteBuffer  NV21/BGRA/附带header 的usb相机算法无延迟(mode = 0/1/5)
     * @param width       数据Bytebuffer width
     * @param height      数据Bytebuffer height，mode = 0/1时候的height = 实际 * 2/3
     * @param angle       数据Bytebuffer角度
     * @param mode        数据模式 0 nv21 1 bgra 5 带hader的usb相机算法无延迟
     * @param objRect     人脸区域 float[] 单人脸
     * @return 人脸特征向量  (512)
     */
    public float[] getDeepFaceFeatureByteBuffer(ByteBuffer byteBuffer, int width, int height, int angle, int mode, float[] objRect) {
        if (-1 == handle || -1 == occlusionHandle || -1 == alignHandle || -1 == alignHandle_m) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (byteBuffer == null) {
            Log.e(TAG,"ByteBuffer is null");
            return null;
        }
        if (objRect == null) {
            Log.e(TAG, "rect is null");
            return null;
        }
        float[] feature = new float[512];
        // The buffer, width, height and mode are passed on unchanged, with no size or mode check
        // in Java, so any mismatch between them is left to native code.
        if (0 != RSFaceJni.rsGetDeepFaceFeatureByteBuffer(handle, occlusionHandle, alignHandle, alignHandle_m, byteBuffer, width, height, angle, mode, objRect, feature))
            return null;

        return feature;
    }

    /**
     *获取身份证人脸特征 在NV21数据上进行
     *
     * @param frame        NV21数据 RGB格式 byte[]
     * @param width        NV21数据width
     * @param height       NV21数据height
     * @param angle        NV21数据角度
     * @param objRect      人脸区域 float[] 单人脸
     * @return             人脸特征向量  (512)
     */
    public float[] getDeepFaceFeatureIdcard(byte[] frame, int width, int height, int angle, float[] objRect) {
        if (-1 == handle || -1 == occlusionHandle || -1 == alignHandle || -1 == alignHandle_m) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (frame == null) {
            Log.e(TAG, "byte[] is null");
            return null;
        }
        if (objRect == null) {
            Log.e(TAG, "rect is null");
            return null;
        }
        float[] feature = new float[512];
        // Same inputs and checks as getDeepFaceFeature, but sent to the native ID-card extractor.
        if (0 != RSFaceJni.rsGetDeepFaceFeatureIdCard(handle, occlusionHandle, alignHandle, alignHandle_m, frame, width, height, angle, objRect, feature))
            return null;

        return feature;
    }

    /**
     * 获取人脸特征 在bitmap上进行
     *
     * @param bitmap  Argb8888格式 bitmap
     * @param angle   数据角度
     * @param objRect 人脸区域 float[] 单人脸
     * @return 人脸特征向量  (512)
     */
    public float[] getDeepFaceFeature(Bitmap bitmap, int angle, float[] objRect) {
        if (-1 == handle|| -1 == occlusionHandle || -1 == alignHandle || -1 == alignHandle_m) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (bitmap == null) {
            Log.e(TAG,"Bitmap is null");
            return null;
        }
        if (objRect == null) {
            Log.e(TAG, "rect is null");
            return null;
        }

        float[] feature = new float[512];
        // No width or height is passed; native code receives the Bitmap object itself.
        if (0 != RSFaceJni.rsGetDeepFaceFeatureBitmap(handle, occlusionHandle, alignHandle, alignHandle_m, bitmap, angle, objRect, feature))
            return null;

        return feature;
    }
    
    /**
     * getDeepFaceFeatureIdCard 在argb上进行
     *
     * @param bitmap  Argb8888格式 bitmap
     * @param angle   数据角度
     * @param objRect 人脸区域 float[] 单人脸
     * @return 人脸特征向量  (512)
     */
    public float[] getDeepFaceFeatureIdcard(Bitmap bitmap, int angle, float[] objRect) {
        if (-1 == handle|| -1 == occlusionHandle || -1 == alignHandle || -1 == alignHandle_m) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (bitmap == null) {
            Log.e(TAG,"Bitmap is null");
            return null;
        }
        if (objRect == null) {
            Log.e(TAG, "rect is null");
            return null;
        }

        float[] feature = new float[512];
        // Bitmap ID-card path; the status rule is the same as in the other extractors.
        if (0 != RSFaceJni.rsGetDeepFaceFeatureIdCardBitmap(handle, occlusionHandle, alignHandle, alignHandle_m, bitmap, angle, objRect, feature))
            return null;

        return feature;
    }

    /**
     * 设置提特征时是否忽略眼镜
     */
    public void setDeepFaceGlassFlag(int value) {
        // The native setter takes no handle, so the value affects native state beyond this
        // instance's handles.
        deepFaceGlassFlag = value;
        RSFaceJni.rsDeepFaceSetIgnoreGlass(value);
    }

    /**
     * 遮挡提取特征，提取完特征后会恢复到之前的状态
     */
    public float[] getDeepFaceOcclusionFeature(byte[] frame, int width, int height, int angle, float[] objRect) {
        // Only handle and handleRecognitionOcclusion are checked here, although occlusionHandle
        // and both alignment handles are also passed to native code.
        if (-1 == handle || -1 == handleRecognitionOcclusion) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (frame == null) {
            Log.e(TAG, "byte[] is null");
            return null;
        }
        if (objRect == null) {
            Log.e(TAG, "rect is null");
            return null;
        }

        // Saves the current ignore-glass value before forcing it to 0 for this extraction; it is
        // restored on both the failure and success paths, so callers see no lasting change.
        int status = RSFaceJni.rsDeepFaceGetIgnoreGlass();
        RSFaceJni.rsDeepFaceSetIgnoreGlass(0);

        float[] feature = new float[512];
        if (0 != RSFaceJni.rsGetDeepFaceFeatureOcclusion(handleRecognitionOcclusion, occlusionHandle, alignHandle, alignHandle_m, frame, width, height, angle, objRect, feature)) {
            // Restores the setting before the early return; without this, later calls would run
            // with the setting left at 0.
            RSFaceJni.rsDeepFaceSetIgnoreGlass(status);
            return null;
        }

        RSFaceJni.rsDeepFaceSetIgnoreGlass(status);
        return feature;
    }

    /**
     * 遮挡提取特征，提取完特征后会恢复到之前的状态
     */
    public float[] getDeepFaceOcclusionFeature(Bitmap bitmap, int angle, float[] objRect) {
        if (-1 == handle || -1 == handleRecognitionOcclusion) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (bitmap == null) {
            Log.e(TAG,"Bitmap is null");
            return null;
        }
        if (objRect == null) {
            Log.e(TAG, "rect is null");
            return null;
        }

        // Same save, force-to-0 and restore sequence as the byte-array overload, using the bitmap
        // occlusion entry point.
        int status = RSFaceJni.rsDeepFaceGetIgnoreGlass();
        RSFaceJni.rsDeepFaceSetIgnoreGlass(0);

        float[] feature = new float[512];
        if (0 != RSFaceJni.rsGetDeepFaceFeatureBitmapOcclusion(handleRecognitionOcclusion, occlusionHandle, alignHandle, alignHandle_m, bitmap, angle, objRect, feature)) {
            RSFaceJni.rsDeepFaceSetIgnoreGlass(status);
            return null;
        }

        RSFaceJni.rsDeepFaceSetIgnoreGlass(status);
        return feature;
    }

}
