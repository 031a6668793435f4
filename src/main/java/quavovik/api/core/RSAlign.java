/*
 * Wraps native face landmark alignment. Construct it with a license, call init to obtain a native
 * handle, call runFaceAlign once per face, then call unInit to release the handle. Both unInit and
 * runFaceAlign treat a handle of -1 as not initialized and log instead of calling native code.
 */
package quavovik.api.core;

import android.util.Log;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.api.enity.YMFace;
import quavovik.jni.RSFaceJni;

public class RSAlign extends RSInstanceTransaction{

    private static final String TAG = RSAlign.class.getSimpleName();

    public RSAlign(RSLicense license) {
        licHandler = license.handle;
    }

    @Override
    public void init() {
        handle = RSFaceJni.rsInitFaceAlign(licHandler);
    }

    @Override
    public void unInit() {
        if (-1 == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return;
        }
        RSFaceJni.rsUnInitFaceAlign(handle);
        // Resetting to -1 makes a repeated unInit, or any later runFaceAlign, log and return
        // instead of passing a released handle back to native code.
        handle = -1;
    }

    /**
     * 人脸关键点检测 在NV21数据上进行
     *
     * @param frame   NV21数据 RGB格式 byte[]
     * @param width   NV21数据width
     * @param height  NV21数据height
     * @param angle   NV21数据角度
     * @param objRect 人脸区域 float[] 单人脸
     * @return YMFace 对象
     */
    public YMFace runFaceAlign(byte[] frame, int width, int height, int angle, float[] objRect) {
        if (-1 == handle) {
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
        YMFace face = new YMFace();
        // The native call writes its result into the new YMFace object rather than returning it,
        // so the face is handed back after the call whatever it filled.
        RSFaceJni.rsRunFaceAlign(handle, frame, width, height, angle, objRect, face);

        return face;
    }
}
