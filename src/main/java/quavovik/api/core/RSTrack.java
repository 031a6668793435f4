package quavovik.api.core;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.api.enity.YMFace;
import quavovik.jni.RSFaceJni;

/**
 * <b> 人脸追踪 </b>
 * <p/>
 * <p>此类是算法的入口，为顶层容器，实现了人脸追踪和人脸检测的功能</p>
 * <p>&nbsp</p>
 * <p>注意：要成功使用此类来获取追踪结果，请在NV21和BGR888下保证可传入的M、N分别是4的整数。
 * 且N > M + 水平像素间隔，M > 垂直像素间隔</p>
 */
public class RSTrack extends RSInstanceTransaction {
    private static final String TAG = RSTrack.class.getSimpleName();


    //彩色相机
    public static final int OB_BYTEFUFFER_COLOR = 0;
    //IR相机
    public static final int OB_BYTEFUFFER_IR = 1;

    //默认距离为120cm
    private float dis = 120;


    /**
     * 人脸追踪 构造函数
     *
     * @param license 证书实例
     */
    public RSTrack(RSLicense license) {
        licHandler = license.handle;
    }

    /**
     * 设置距离类型【近距，中距，远距】
     *
     * @param dis 距离类型
     */
    public void setDistanceType(float dis) {
        this.dis = dis;
    }

    @Override
    public void init() {
        handle = RSFaceJni.rsInitFaceTrack(licHandler, dis);
    }

    @Override
    public void unInit() {
        // A handle that was never created is skipped without a native call.
        if (-1 == handle) {
            return;
        }

        RSFaceJni.rsUnInitFaceTrack(handle);
        handle = -1;
    }

    /**
     * 人脸追踪
     *
     * @param data        要追踪的图片byte流
     * @param width       图片宽
     * @param height      图片高
     * @param imageRotate 图片角度
     * @return YMFace追踪人脸的信息
     */
    public List<YMFace> runTrack(byte[] data, int width, int height, int imageRotate) {
        if (-1 == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (null == data) {
            Log.e(TAG, "byte[] is null");
            return null;
        }

        List<YMFace> result = new ArrayList<YMFace>();
        // null means the native call failed. A successful frame with no faces returns an empty
        // list instead.
        if (0 == RSFaceJni.rsRunFaceTrack(handle, data, width, height, imageRotate, result)) {
            return result;
        }
        return null;
    }

    /**
     * 人脸追踪
     *
     * @param byteBuffer  要追踪的图片byteBuffer流
     * @param width       图片宽
     * @param height      图片高
     * @param imageRotate 图片角度
     * @param imageType   图片类型
     * @return YMFace追踪人脸的信息
     */
    public List<YMFace> runTrackByteBuffer(ByteBuffer byteBuffer, int width, int height, int imageRotate, int imageType) {
        if (-1 == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (null == byteBuffer) {
            Log.e(TAG, "ByteBuffer is null");
            return null;
        }

        List<YMFace> result = new ArrayList<YMFace>();
        if (0 == RSFaceJni.rsRunFaceTrackByteBuffer(handle, byteBuffer, width, height, imageRotate, imageType, result)) {
            return result;
        }

        return null;
    }


    /**
     * 设置人脸检测的检测周期，最长为20，最小为1
     *
     * @param cycle_color_NV21 NV21检测周期
     * @param cycle_ir__GRAY8  GRAY8检测周期
     * @return 0为成功, 施放人脸检测过程中，不可更改，用于调试
     */
    public int setDetectCycle(int cycle_color_NV21, int cycle_ir__GRAY8) {
        if (-1 == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        // Both cycles must lie in 1 to 20, or -2 is returned without a native call. -1 is reserved
        // for the uninitialized case.
        if ((cycle_color_NV21 > 20 || cycle_color_NV21 < 1) || (cycle_ir__GRAY8 > 20 || cycle_ir__GRAY8 < 1)) {
            return -2;
        }
        return (int) RSFaceJni.rsSetDetectCycle(handle, cycle_color_NV21, cycle_ir__GRAY8);
    }

    /**
     * 获取人脸检测的检测周期
     *
     * @param cycles int[0]为NV21检测周期, int[1]为GRAY8检测周期
     * @return 0为成功
     */
    public int getDetectCycle(int[] cycles) {
        if (-1 == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        // The caller's array receives two values, NV21 at index 0 and GRAY8 at index 1, so it
        // needs a length of at least 2.
        return (int) RSFaceJni.rsGetDetectCycle(handle, cycles);
    }

}
