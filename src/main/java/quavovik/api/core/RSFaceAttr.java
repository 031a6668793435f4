package quavovik.api.core;

import android.graphics.Bitmap;
import android.util.Log;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.jni.RSFaceJni;

public class RSFaceAttr extends RSInstanceTransaction {

    private static final String TAG = RSFaceAttr.class.getSimpleName();
    
    public RSFaceAttr(RSLicense license) {
        licHandler = license.handle;
    }

    @Override
    public void init() {
        handle = RSFaceJni.rsInitFaceAttr(licHandler);
    }

    @Override
    public void unInit() {
        if (-1 == handle) return;
        RSFaceJni.rsUnInitFaceAttr(handle);
        handle = -1;
    }

    /**
     * 年龄性别检测  在NV21数据上进行
     *
     * @param frame      NV21数据 RGB格式 byte[]
     * @param width      NV21数据width
     * @param height     NV21数据height
     * @param angle      NV21数据角度
     * @param objRect    人脸区域 float[] 单人脸
     * @param markPoints 点数组 float[] 单人脸
     * @return 数组 (年龄 性别 ...)
     */
    public float[] runFaceAttr(byte[] frame, int width, int height, int angle, float[] objRect, float[] markPoints) {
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
        // 14 output slots are filled natively, and per the doc the first ones hold age and gender.
        // markPoints is passed without a null check.
        float[] attr = new float[14];
        if (0 != RSFaceJni.rsRunFaceAttr(handle, frame, width, height, angle, objRect, markPoints, attr))
            return null;

        return attr;
    }

    /**
     * 年龄性别检测  在Bitmap上进行
     *
     * @param bitmap     Argb8888格式 bitmap
     * @param angle      Argb8888格式 角度
     * @param objRect    人脸区域 float[] 单人脸
     * @param markPoints 点数组 float[] 单人脸
     * @return 数组 (年龄 性别 ...)
     */
    public float[] rsRunFaceAttrBitmap(Bitmap bitmap, int angle, float[] objRect, float[] markPoints) {
        if (-1 == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        // Only the handle is checked before the native call. bitmap, objRect and markPoints go
        // through as given.
        float[] attr = new float[14];
        if (0 != RSFaceJni.rsRunFaceAttrBitmap(handle, bitmap, angle, objRect, markPoints, attr))
            return null;

        return attr;
    }
}
