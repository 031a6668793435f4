package quavovik.api.core;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;

import quavovik.jni.RSFaceJni;

/**
 * <p>工具类</p>
 */
public class RSUtil {
    private static final String TAG = RSUtil.class.getSimpleName();

    /**
     * 将 float[] 转换为 char[]
     *
     * @param in 被转换的float数组
     * @return char数组
     */
    public static char[] convertFeatureToHalf(float[] in) {
        // The output has the same length as the input. Each 16-bit char carries one converted
        // value.
        char[] charValue = new char[in.length];

        RSFaceJni.rsUtilNativeFloat2Half(in, charValue, in.length);

        return charValue;
    }

    /**
     * 将 char[] 转换为 float[]
     *
     * @param in 被转换的char数组
     * @return float数组
     */
    public static float[] convertFeatureToFloat(char[] in) {
        float[] floatValue = new float[in.length];

        RSFaceJni.rsUtilNativeHalf2Float(in, floatValue, in.length);

        return floatValue;
    }


    /**
     * <p>根据传入的rect裁剪图片，保存图片文件到指定目录</p>
     * <p>&nbsp</p>
     * <p>注意：仅支持NV21图像, 人耳模式下，只会裁剪人脸</p>
     *
     * @param data          图片数据
     * @param width         图片宽
     * @param height        图片高
     * @param imageRotate   图片角度
     * @param rect          需要裁剪的人脸仿射参数<br>此处的rect需要为YMFace类中返回的人脸位置信息: YMFace.getAlignfaceRect()
     * @param savePath      想要保存的文件路径
     */
    public static void cropFaceByRect(byte[] data, int width, int height, int imageRotate, float[] rect, String savePath) {
        if (null == data) {
            Log.e(TAG, "data is null");
            return;
        }
        if (null == rect) {
            Log.e(TAG, "rect is null");
            return;
        }

        // The int before savePath selects the image format, used the same way in the crop and save
        // methods here: 0 is NV21, 1 is gray and 2 is YV12.
        RSFaceJni.rsUtilNativeCropFace(data, width, height, imageRotate, rect, 0, savePath);
    }


    /**
     * <p>根据传入的rect裁剪图片，保存图片文件到指定目录</p>
     * <p>&nbsp</p>
     * <p>注意：仅支持YV12图像, 人耳模式下，只会裁剪人脸</p>
     *
     * @param data          图片数据
     * @param width         图片宽
     * @param height        图片高
     * @param imageRotate   图片角度
     * @param rect          需要裁剪的人脸仿射参数<br>此处的rect需要为YMFace类中返回的人脸位置信息: YMFace.getAlignfaceRect()
     * @param savePath      想要调试保存的文件路径
     */
    public static void cropFaceByRectYV12(byte[] data, int width, int height, int imageRotate, float[] rect, String savePath) {
        if (null == data) {
            Log.e(TAG, "data is null");
            return;
        }
        if (null == rect) {
            Log.e(TAG, "rect is null");
            return;
        }

        RSFaceJni.rsUtilNativeCropFace(data, width, height, imageRotate, rect, 2, savePath);
    }

    /**
     * <p>根据传入的rect裁剪图片，保存图片文件到指定目录</p>
     * <p>&nbsp</p>
     * <p>注意：仅支持灰度图像, 人耳模式下，只会裁剪人脸</p>
     *
     * @param data          图片数据
     * @param width         图片宽
     * @param height        图片高
     * @param imageRotate   图片角度
     * @param rect          需要裁剪的人脸仿射参数<br>此处的rect需要为YMFace类中返回的人脸位置信息: YMFace.getAlignfaceRect()
     * @param savePath      想要调试保存的文件路径
     */
    public static void cropGrayFaceByRect(byte[] data, int width, int height, int imageRotate, float[] rect, String savePath) {
        if (null == data) {
            Log.e(TAG, "data is null");
            return;
        }
        if (null == rect) {
            Log.e(TAG, "rect is null");
            return;
        }

        RSFaceJni.rsUtilNativeCropFace(data, width, height, imageRotate, rect, 1, savePath);
    }

    /**
     * <p>灰度图像调试接口，保存图片文件到上层路径</p>
     *
     * @param byteBuffer    图片数据(java层申请的)
     * @param width         图片宽
     * @param height        图片高
     * @param imageRotate   图片角度
     * @param savePath      想要调试保存的文件夹路径
     */
    public static void saveIRByteBuffer(ByteBuffer byteBuffer, int width, int height, int imageRotate, String savePath) {
        if (null == byteBuffer) {
            Log.e(TAG, "data is null");
            return;
        }

        RSFaceJni.rsUtilNativeSaveIRByteBuffer(byteBuffer, width, height, imageRotate, 1, savePath);
    }

    /**
     * <p>NV21图像调试接口，保存图片文件到上层路径</p>
     * <p>&nbsp</p>
     * <p>注意：仅支持NV21图像</p>
     *
     * @param data          图片数据
     * @param width         图片宽
     * @param height        图片高
     * @param imageRotate   图片角度
     * @param savePath      想要调试保存的文件夹路径
     */
    public static void saveImg(byte[] data, int width, int height, int imageRotate, String savePath) {
        if (null == data) {
            Log.e(TAG, "data is null");
            return;
        }
        RSFaceJni.rsUtilNativeSaveImg(data, width, height, imageRotate, 0, savePath);
    }

    /**
     * <p>YV12图像调试接口，保存图片文件到上层路径</p>
     * <p>&nbsp</p>
     * <p>注意：仅支持YV12图像</p>
     *
     * @param data          图片数据
     * @param width         图片宽
     * @param height        图片高
     * @param imageRotate   图片角度
     * @param savePath      想要调试保存的文件夹路径
     */
    public static void saveImgYV12(byte[] data, int width, int height, int imageRotate, String savePath) {
        if (null == data) {
            Log.e(TAG, "data is null");
            return;
        }
        RSFaceJni.rsUtilNativeSaveImg(data, width, height, imageRotate, 2, savePath);
    }

    /**
     * <p>灰度图像调试接口，保存图片文件到上层路径</p>
     * <p>&nbsp</p>
     * <p>注意：仅支持灰度图像</p>
     *
     * @param data          图片数据
     * @param width         图片宽
     * @param height        图片高
     * @param imageRotate   图片角度
     * @param savePath      想要调试保存的文件夹路径
     */
    public static void saveImgGray(byte[] data, int width, int height, int imageRotate, String savePath) {
        if (null == data) {
            Log.e(TAG, "data is null");
            return;
        }
        RSFaceJni.rsUtilNativeSaveImg(data, width, height, imageRotate, 1, savePath);
    }


    /**
     * <p>根据传入的rect裁剪出对应的人脸bitmap</p>
     * <p>&nbsp</p>
     * <p>注意：返回值可能为null</p>
     *
     * @param data          图片数据
     * @param width         图片宽
     * @param height        图片高
     * @param imageRotate   图片角度
     * @param rect          需要裁剪的人脸矩形框， 需要为YMFace类中返回的人脸位置信息
     * @return Bitmap       当前裁剪处理的人脸Bitmap
     */
    public static Bitmap cropFaceByRect(byte[] data, int width, int height, int imageRotate, float[] rect) {
        if (null == data) {
            Log.e(TAG, "data is null");
            return null;
        }
        if (null == rect) {
            Log.e(TAG, "rect is null");
            return null;
        }

        // May return null, as the method doc states. Both inputs are checked for null first.
        return RSFaceJni.rsUtilNativeCropBitmap(data, width, height, imageRotate, rect, 0);
    }


    /**
     * <p>根据传入的rect裁剪出对应的人脸bitmap</p>
     * <p>&nbsp</p>
     * <p>注意：返回值可能为null</p>
     *
     * @param data          图片数据
     * @param width         图片宽
     * @param height        图片高
     * @param imageRotate   图片角度
     * @param rect          需要裁剪的人脸矩形框， 需要为YMFace类中返回的人脸位置信息
     * @return Bitmap       当前裁剪处理的人脸Bitmap
     */
    public static Bitmap cropFaceByRectYV12(byte[] data, int width, int height, int imageRotate, float[] rect) {
        if (null == data) {
            Log.e(TAG, "data is null");
            return null;
        }
        if (null == rect) {
            Log.e(TAG, "rect is null");
            return null;
        }

        return RSFaceJni.rsUtilNativeCropBitmap(data, width, height, imageRotate, rect, 2);
    }

    /**
     * <p>根据传入的rect裁剪出对应的人脸bitmap</p>
     * <p>&nbsp</p>
     * <p>注意：返回值可能为null</p>
     *
     * @param data          图片数据
     * @param width         图片宽
     * @param height        图片高
     * @param imageRotate   图片角度
     * @param rect          需要裁剪的人脸矩形框， 需要为YMFace类中返回的人脸位置信息
     * @return Bitmap       当前裁剪处理的人脸Bitmap
     */
    public static Bitmap cropGrayFaceByRect(byte[] data, int width, int height, int imageRotate, float[] rect) {
        if (null == data) {
            Log.e(TAG, "data is null");
            return null;
        }
        if (null == rect) {
            Log.e(TAG, "rect is null");
            return null;
        }

        return RSFaceJni.rsUtilNativeCropBitmap(data, width, height, imageRotate, rect, 1);
    }

    /**
     * <p>身份证人脸比对</p>
     *
     * @param idcard 身份证人脸照片的float[]特征值
     * @param target 现场人脸照片的float[]特征值
     * @return 返回人脸比对的分数
     */
    public static float compareFaceFeatureIdcard(float[] idcard, float[] target) {
        // -1 is the error result for null input or unequal lengths. The native comparison runs
        // only on two non-null arrays of equal length.
        if (null == idcard) {
            Log.e(TAG, "feature1 is null");
            return -1;
        }
        if (null == target) {
            Log.e(TAG, "feature2 is null");
            return -1;
        }

        if (idcard.length != target.length) {
            Log.e(TAG, "feature not pair");
            return -1;
        }

        return RSFaceJni.rsCompareFaceFeatureIdcard(idcard, target);
    }

    /**
     * <p>人脸比对</p>
     *
     * @param feature1 人脸特征值
     * @param feature2 人脸特征值
     * @return 返回人脸比对的分数
     */
    public static float compareFaceFeature(float[] feature1, float[] feature2) {
        if (null == feature1) {
            Log.e(TAG, "feature1 is null");
            return -1;
        }
        if (null == feature2) {
            Log.e(TAG, "feature2 is null");
            return -1;
        }

        if (feature1.length != feature2.length) {
            Log.e(TAG, "feature not pair");
            return -1;
        }

        return RSFaceJni.rsCompareFaceFeature(feature1, feature2);
    }

    /**
     * <p>人脸比对</p>
     * <p>&nbsp</p>
     *
     * @param floatV1 人脸特征值
     * @param floatV2 人脸特征值
     * @return 返回人脸比对的分数
     */
    public static float compareFaceOcclusionFeature(float[] floatV1, float[] floatV2) {
        if (null == floatV1) {
            Log.e(TAG, "feature1 is null");
            return -1;
        }
        if (null == floatV2) {
            Log.e(TAG, "feature2 is null");
            return -1;
        }

        if (floatV1.length != floatV2.length) {
            Log.e(TAG, "feature not pair");
            return -1;
        }

        return RSFaceJni.rsCompareFaceOcclusionFeature(floatV1, floatV2);
    }

    /**
     * <p>人脸比对</p>
     * <p>&nbsp</p>
     * <p><b>使用此方法之前，需要先去掉前202位的特征值（无效的特征值）</b></p>
     *
     * @param feature1 人脸特征值
     * @param feature2 人脸特征值
     * @return 返回人脸比对的分数
     */
    public static float compareFaceFeatureForTest(float[] feature1, float[] feature2) {
        if (null == feature1) {
            Log.e(TAG, "feature1 is null");
            return -1;
        }
        if (null == feature2) {
            Log.e(TAG, "feature2 is null");
            return -1;
        }

        if (feature1.length != feature2.length) {
            Log.e(TAG, "feature not pair");
            return -1;
        }

        // This method does not remove the leading 202 values. Callers must trim both arrays
        // themselves before calling.
        return RSFaceJni.rsCompareFaceFeatureForTest(feature1, feature2);
    }

    /**
     * <p>将数据旋转90得到正确的可以用于显示的数据</p>
     * <p>&nbsp</p>
     * <p><b>注意：返回的是开辟的空间大小，非必要请勿使用</b></p>
     *
     * @param imgData       从相机获取的图片数据(注意：此处是当前图像的宽高)
     * @param width         图像的宽
     * @param height        图像的高
     * @param imageRotate   图像角度
     * @param convertedData 保存转换完成后的图片数据
     * @return 返回的是开辟的空间大小
     */
    public static float convertRightAngle(byte[] imgData, int width, int height, int imageRotate, byte[] convertedData) {
        if (null == imgData) {
            Log.e(TAG, "src is null");
            return -1;
        }
        if (null == convertedData) {
            Log.e(TAG, "dst is null");
            return -1;
        }

        return RSFaceJni.rsUtilConvertRightAngle(imgData, width, height, imageRotate, convertedData);
    }

    /**
     * <p>获取SDK版本号</p>
     *
     * @return String       SDK版本号
     */
    public static String getSdkVersion() {
        return RSFaceJni.getSDKVersion();
    }


    /**
     * <p>双模型压缩特征解压</p>
     * <p>&nbsp</p>
     * <p><b>注意：双模型特征仅用于新人脸识别库中永久保存，比对仍需要用1：1比对接口</b></p>
     *
     * @param compressfeature float[512]特征数据
     *
     * @return floatv2[0] = float[512]
     * floatv2[1] = float[512]
     */
    public static float[][] decompressFeature(float[] compressfeature) {
        float[][] outfloatv2;

        // The input must be exactly 512 values, otherwise null is returned and no native call is
        // made.
        if (null == compressfeature || compressfeature.length != 512) {
            Log.e(TAG, "in is not valid");
            return null;
        }

        int[] floatrank = new int[]{2, 512};

        // Dimensions {2, 512} produce a float[2][512], the same shape as new float[2][512].
        outfloatv2 = (float[][]) Array.newInstance(Float.TYPE, floatrank);

        // Native code fills 1024 values. The first 512 go to outfloatv2[0] and the next 512 go to
        // outfloatv2[1].
        float compresslargefloat[] = new float[512 * 2];

        //解压特征值
        RSFaceJni.rsUtilDecompress(compressfeature, compresslargefloat);

        System.arraycopy(compresslargefloat, 0, outfloatv2[0], 0, 512);
        System.arraycopy(compresslargefloat, 512, outfloatv2[1], 0, 512);

        return outfloatv2;
    }


    /**
     * <p>双模特征注册</p>
     * <p>&nbsp</p>
     * <p><b>注意：只能用在新双模型的特征值，返回小于0为注册失败</b></p>
     *
     * @param facefb    图片特征
     * @param personName 注册人
     * @return 人的ID
     */
    public static int personCreateWith2Model(RSFaceRecognition mFaceRecognition, float[] facefb, String personName) {
        // A null or wrong-length facefb makes decompressFeature return null, so -1 is returned and
        // the recognition instance is never touched.
        float[][] floatv2 = decompressFeature(facefb);
        int person = -1;
        if (floatv2 != null){
            person = mFaceRecognition.personCreateWithName(floatv2[0], personName);
            // The second half is added only for a created id above 0. Any other id is returned as
            // is, with only the first half registered.
            if (person > 0) {
                mFaceRecognition.personAddFace(person, floatv2[1], 201);
            }
        }else {
            Log.e(TAG,"register failed");
        }

        return person;
    }

    /**
     * <p>双模特征注册</p>
     * <p>&nbsp</p>
     * <p><b>注意：只能用在新双模型的特征值，返回小于0为注册失败</b></p>
     *
     * @param facefb    图片特征
     * @param person 人的ID
     * @return 人的ID
     */
    public static int personAddWith2Model(RSFaceRecognition mFaceRecognition,float[] facefb, int person) {
        float[][] floatv2 = decompressFeature(facefb);
        // person is returned whenever decompression succeeds. The results of the two personAddFace
        // calls are not checked.
        if (floatv2 != null){
            mFaceRecognition.personAddFace(person, floatv2[0], 200);
            mFaceRecognition.personAddFace(person, floatv2[1], 201);
            return person;
        }else {
            Log.e(TAG,"update failed");
        }

        return -1;
    }
}
