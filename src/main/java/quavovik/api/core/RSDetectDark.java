/*
 * Runs the low-light face detector on NV21 frames, with the same lifecycle as the standard
 * detector. init opens a dark-detection handle and an alignment handle, runDetect has native code
 * fill a list of YMFace, and unInit releases both handles.
 */
package quavovik.api.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.api.enity.YMFace;
import quavovik.jni.RSFaceJni;

/**
 * 低亮环境下的人脸检测
 */
public class RSDetectDark extends RSInstanceTransaction{
    private static final String TAG = RSDetectDark.class.getSimpleName();

    private long alignHandle;

    public RSDetectDark(RSLicense license) {
        this.licHandler = license.handle;
    }

    @Override
    public void init() {
        // Unlike the standard detector, no distance parameter is passed at init.
        handle = RSFaceJni.rsInitFaceDetectDark(licHandler);
        alignHandle = RSFaceJni.rsInitFaceAlign(licHandler);
    }

    @Override
    public void unInit() {
        if (-1 == handle) return;
        RSFaceJni.rsUnInitFaceDetectDark(handle);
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
        ArrayList<YMFace> ymFaces = new ArrayList<>();
        // The filled list is returned only on status 0; any other status gives null, as do an
        // uninitialized handle and a null frame.
        long ret = RSFaceJni.rsRunFaceDetectDark(handle, alignHandle, frame, width, height, angle, ymFaces);
        if (0 == ret) {
            return ymFaces;
        }
        return null;
    }

}
