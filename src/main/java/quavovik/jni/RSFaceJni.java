/*
 * Declares the Java side of the readface native library. A static initializer loads the library,
 * and every method is a static native method grouped by feature. Most groups follow one pattern:
 * an rsInit* method returns a long, an rsRun* or rsGet* method takes long handle arguments along
 * with an image as a byte[], a ByteBuffer or a Bitmap, and an rsUnInit* method takes a long again.
 * A native method returns only one value, so any further results can only come back through the
 * arrays, Lists or objects the caller passes in.
 */
package quavovik.jni;

import android.content.Context;
import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.util.List;

import quavovik.api.enity.YMFace;
import quavovik.api.enity.YMPerson;

/**
 * Has no fields and no instance state. Nothing on the Java side stores the long values these
 * methods return, so the caller must keep each one and pass it back to the right rsUnInit* call.
 */
public class RSFaceJni {
    static {
        // loadLibrary maps "readface" to the platform file name, which is libreadface.so on
        // Android. If loading fails, the Error escapes this initializer, the class fails to
        // initialize, and later uses throw NoClassDefFoundError.
        System.loadLibrary("readface");
        // Runs only after loadLibrary has returned, because a failed load throws before this line.
        System.out.println("Library files loaded successfully");
    }

    // 基础功能
    public static native long rsUtilNativeFloat2Half(float[] floats, char[] chars, int len);
    /**
     * Java's char is an unsigned 16-bit type, so each char[] gives one 16-bit slot per value. Both
     * conversions take the source array first and the destination second, and len is passed
     * separately instead of being read from either array.
     */
    public static native long rsUtilNativeHalf2Float(char[] chars, float[] floats, int len);
    /**
     * Java passes the out reference by value, so native code can fill the array the caller
     * allocated but cannot hand back a new array. The same holds for every array parameter in this
     * class.
     */
    public static native long rsUtilConvertRightAngle(byte[] yuv, int width, int height, int angle, byte[] out);
    public static native long rsUtilNativeSaveImg(byte[] yuv, int width, int height, int rot, int imageFormat, String path);
    /**
     * Takes the same parameters as rsUtilNativeSaveImg, except that the pixels come in a
     * ByteBuffer. JNI gives a memory address only for a direct ByteBuffer; GetDirectBufferAddress
     * returns null for a heap buffer.
     */
    public static native long rsUtilNativeSaveIRByteBuffer(ByteBuffer yuv, int width, int height, int rot, int imageFormat, String path);
    /**
     * Returns a Bitmap. rsUtilNativeCropFace below takes the same image, keyPoints and
     * expandFactor arguments plus a saveFile path, and returns a long instead.
     */
    public static native Bitmap rsUtilNativeCropBitmap(byte[] yuv, int width, int height, int imageFormat, float[] keyPoints,int expandFactor);

    public static native long rsUtilNativeCropFace(byte[] yuv, int width, int height, int imageFormat, float[] keyPoints,int expandFactor, String saveFile);

    /**
     * Unlike the methods around it, returns a String rather than a long, and like
     * rsInitLicenseManager it takes an Android Context.
     */
    public static native String nativeGetDeviceLicense(Context context, String macKey);
    public static native long nativeValidateLicenseAuth(String token, String key);

    public static native long rsUtilDecompress(float[] feature, float[] dest);



    // 算法授权
    public static native long rsInitLicenseManager(Context context, String mac, String key);
    /**
     * Takes a plain long. The handlerLic parameters of the run methods are plain longs too, so the
     * compiler cannot tell one kind of handle from another.
     */
    public static native long rsUnInitLicenseManager(long handler);

    /**
     * Takes no handle and no Context.
     */
    public static native String getSDKVersion();


    // 人脸检测
    public static native long rsInitFaceDetect(long handler, float detectSize);
    public static native long rsUnInitFaceDetect(long handler);
    /**
     * Takes two handles, handlerLic first and handler second. faces is a raw List, so no element
     * type is checked at compile time and every cast on an element read back is unchecked.
     */
    public static native long rsRunFaceDetect(long handlerLic, long handler, byte[] yuv, int width, int height, int rotation, List faces);
    /**
     * In the Bitmap form, width and height are dropped because a Bitmap carries its own size,
     * while the rotation int is kept.
     */
    public static native long rsRunFaceDetectBitmap(long handlerLic, long handler, Bitmap b, int rotation,  List faces);

    public static native long rsInitFaceDetectDark(long handler);
    public static native long rsUnInitFaceDetectDark(long handler);
    /**
     * Unlike rsRunFaceDetect, takes imgFormat where that method takes rotation, and its Init
     * method takes only a handle, with no detectSize.
     */
    public static native long rsRunFaceDetectDark(long handlerLic, long handler, byte[] yuv, int width, int height, int imgFormat, List faces);



    // 人脸追踪
    public static native long rsInitFaceTrack(long handler, float detectSize);
    public static native long rsUnInitFaceTrack(long handler);
    /**
     * The tracking run takes a single handle with no separate handlerLic, and takes imgFormat
     * instead of rotation. Writing "native static" is the same as writing "static native".
     */
    public native static long rsRunFaceTrack(long handler, byte[] yuv, int width, int height, int imgFormat, List faces);
    /**
     * The ByteBuffer form adds widthStep between height and imgFormat.
     */
    public static native long rsRunFaceTrackByteBuffer(long handler, ByteBuffer yuv, int width, int height,int widthStep,  int imgFormat, List faces);


    // 人脸校准
    public static native long rsInitFaceAlign(long handler);
    public static native long rsUnInitFaceAlign(long handler);
    /**
     * Besides the points array, takes a YMFace that the caller creates. Native code can set that
     * object's fields but cannot replace the caller's reference.
     */
    public static native long rsRunFaceAlign(long handler, byte[] yuv, int width, int height, int imageFormat, float[] points, YMFace faceRet);

    /**
     * JNI escapes an underscore in a method name as _1, so this method binds to
     * Java_quavovik_jni_RSFaceJni_rsInitFaceAlign_1m unless the library registers it through
     * RegisterNatives. Renaming the method, the class or the package breaks the binding, and the
     * first call then throws UnsatisfiedLinkError.
     */
    public static native long rsInitFaceAlign_m(long handler);
    public static native long rsUnInitFaceAlign_m(long handler);
    /**
     * Has the same signature as rsRunFaceAlign; only the name, and so the native symbol, differs.
     */
    public static native long rsRunFaceAlign_m(long handler, byte[] yuv, int width, int height, int imageFormat, float[] points, YMFace faceRet);

    public static native long rsInitFaceAlignV2(long handler);
    public static native long rsUnInitFaceAlignV2(long handler);


    // 人脸识别
    public static native long rsInitFaceRecognition(long handler, String savePath);
    public static native long rsUnInitFaceRecognition(long handler);

    public static native long rsInitDeepFace(long handler);
    public static native long rsUnInitDeepFace(long handler);
    /**
     * The four handles are passed by position as handlerLic, handlerRg, handlerFd and handlerFl.
     * All are long, so swapping two of them still compiles, and any failure can only show up
     * inside native code.
     */
    public static native long rsGetDeepFaceFeature(long handlerLic, long handlerRg, long handlerFd, long handlerFl, byte[] rgb, int width, int height, int imgFormat, float[] keyPoints,float[] feature);
    /**
     * The Bitmap form keeps the four handles and replaces width, height and imgFormat with a
     * single rotation.
     */
    public static native long rsGetDeepFaceFeatureBitmap(long handlerLic, long handlerRg, long handlerFd, long handlerFl, Bitmap rgb, int rotation,float[] keyPoints,float[] feature);
    /**
     * Adds a fifth handle, handlerFlTime, after handlerFl, a liveness array after feature, and two
     * boolean switches at the end.
     */
    public static native long rsGetDeepFaceFeatureWithLiveness(long handlerLic, long handlerRg, long handlerFd, long handlerFl, long handlerFlTime, byte[] rgb, int width, int height, int imgFormat, float[] keyPoints,float[] feature,float[] liveness,boolean isEnableQuality,boolean isEnableAttr);

    public static native long rsGetDeepFaceFeatureByteBuffer(long handlerLic, long handlerRg, long handlerFd, long handlerFl, ByteBuffer rgb, int width, int height,  int widthStep, int imgFormat,float[] keyPoints,float[] feature);
    /**
     * Has the same parameter list as rsGetDeepFaceFeature, so only the name selects the native
     * routine.
     */
    public static native long rsGetDeepFaceFeatureIdCard(long handlerLic, long handlerRg, long handlerFd, long handlerFl, byte[] rgb, int width, int height, int imgFormat, float[] keyPoints,float[] feature);
    public static native long rsGetDeepFaceFeatureIdCardBitmap(long handlerLic, long handlerRg, long handlerFd, long handlerFl, Bitmap rgb, int rotation,float[] keyPoints,float[] feature);
    /**
     * Returns its float result directly instead of through an array, and takes no handle argument.
     */
    public static native float rsCompareFaceFeature(float[] feature1,float[] feature2);
    public static native float rsCompareFaceFeatureIdcard(float[] feature1,float[] feature2);
    public static native float rsCompareFaceFeatureForTest(float[] feature1,float[] feature2);


    public static native long rsInitDeepFaceOcclusion(long handler);
    public static native long rsUnInitDeepFaceOcclusion(long handler);
    /**
     * Has the same parameter list as rsGetDeepFaceFeature. Its Bitmap form,
     * rsGetDeepFaceFeatureBitmapOcclusion, is declared further down, among the quality methods.
     */
    public static native long rsGetDeepFaceFeatureOcclusion(long handlerLic, long handlerRg, long handlerFd, long handlerFl, byte[] rgb, int width, int height, int imgFormat, float[] keyPoints,float[] feature);
    public static native float rsCompareFaceOcclusionFeature(float[] feature1,float[] feature2);


    // 人脸质量
    public static native long rsGetFaceQualityScore(long handlerFq, byte[] rgb, int width, int height, int imgFormat, float[] quality);
    public static native long rsGetFaceQualityScoreBitmap(long handlerFq, Bitmap rgb, int rotation, float[] quality);
    public static native long rsGetFaceQualityScoreByteBuffer(long handlerFq, ByteBuffer rgb, int width, int height, int widthStep, int imgFormat, float[] quality);
    public static native long rsGetDeepFaceFeatureBitmapOcclusion(long handlerLic, long handlerRg, long handlerFd, long handlerFl, Bitmap rgb, int rotation,float[] keyPoints,float[] feature);

    public static native long rsInitFaceQuality(long handler);
    public static native long rsUnInitFaceQuality(long handler);


    // 人脸属性
    public static native int rsDeepFaceGetIgnoreGlass();
    public static native long rsDeepFaceSetIgnoreGlass(int ignoreGlass);

    public static native long rsInitFaceAttr(long handler);
    public static native long rsUnInitFaceAttr(long handler);
    /**
     * Takes three float arrays in the order gender, age, glass, and the Bitmap form keeps that
     * order.
     */
    public static native long rsRunFaceAttr(long handlerAttr, byte[] rgb, int width, int height, int imgFormat, float[] gender, float[] age, float[] glass);
    public static native long rsRunFaceAttrBitmap(long handlerAttr, Bitmap rgb, int rotation,float[] gender,float[] age, float[] glass);


    // 红外活体检测
    public static native long rsInitLivenessDetectInfrared940(long handler);
    public static native long rsUnInitLivenessDetectInfrared940(long handler);
    /**
     * The 940 variants take different sets of handles. The byte[] form takes six longs, the Bitmap
     * form drops handlerIrCtrl and takes five, and the ByteBuffer form also drops handlerRGBCtrl
     * and takes four. Changing the input type therefore means changing the handle list as well.
     */
    public static native long rsRunLivenessDetectInfrared940(long handlerLiveness, long handlerFd, long handlerFl, long handlerRGBCtrl, long handlerIrCtrl, long handlerIR940Ctrl, byte[] nv21, int width, int height, int imgFormat, float[] livenessScore);
    public static native long rsRunLivenessDetectInfraredBitmap940(long handlerLiveness, long handlerFd, long handlerFl, long handlerRGBCtrl, long handlerIR940Ctrl, Bitmap image,int rotation, float[] livenessScore);
    public static native long rsRunLivenessDetectInfraredByteBuffer940(long handlerLiveness, long handlerFd, long handlerFl, long handlerIR940Ctrl, ByteBuffer nv21, int width, int height, int widthStep, int imgFormat, float[] livenessScore);

    public static native long rsInitLivenessDetectInfrared(long handler);
    public static native long rsUnInitLivenessDetectInfrared(long handler);
    /**
     * Without 940, the byte[] form takes five handles, and the Bitmap and ByteBuffer forms take
     * four, because they drop handlerRGBCtrl.
     */
    public static native long rsRunLivenessDetectInfrared(long handlerLiveness, long handlerFd, long handlerFl, long handlerRGBCtrl, long handlerIrCtrl, byte[] nv21, int width, int height, int imgFormat, float[] livenessScore);
    public static native long rsRunLivenessDetectInfraredBitmap(long handlerLiveness, long handlerFd, long handlerFl, long handlerIrCtrl, Bitmap image,int rotation, float[] livenessScore);
    public static native long rsRunLivenessDetectInfraredByteBuffer(long handlerLiveness, long handlerFd, long handlerFl, long handlerIrCtrl, ByteBuffer nv21, int width, int height, int widthStep, int imgFormat, float[] livenessScore);


    // 这个是RGB活体加Anti-Spoofing的
    public static native long rsInitLivenessDetect(long handler);
    public static native long rsUnInitLivenessDetect(long handler);
    /**
     * handlerCtrl comes fourth, after handlerFd and handlerFl, which matches the order used in the
     * infrared methods.
     */
    public static native long rsRunLivenessDetect(long handlerLive, long handlerFd, long handlerFl, long handlerCtrl, byte[] nv21, int width, int height, int imgFormat, float[] livenessScore);
    public static native long rsRunLivenessDetectBitmap(long handlerLive, long handlerFd, long handlerFl, long handlerCtrl, Bitmap image, int rotation, float[] livenessScore);
    public static native long rsInitLivenessDetect3D(long handler);
    public static native long rsUnInitLivenessDetect3D(long handle);
    /**
     * Depth input comes as a ByteBuffer here or as a byte[] in the next method. Both take width
     * and height, but no imgFormat and no handlerLic.
     */
    public static native long rsRunLivenessDetect3D(long handle, ByteBuffer depthData, int width, int height, float[] livenessScore);
    public static native long rsRunLivenessDetect3DBytes(long handle, byte[] depthData, int width, int height,float[] livenessScore);


    // 遮挡检测
    public static native long rsInitOcclusionDetect(long handler);
    public static native long rsUnInitOcclusionDetect(long handler);
    /**
     * Takes two handles and, unlike the infrared methods, no handlerFl.
     */
    public static native long rsRunOcclusionDetect(long handlerLiveness, long handlerFd, byte[] nv21, int width, int height, int imgFormat, float[] livenessScore);
    public static native long rsRunOcclusionDetectBitmap(long handlerLiveness, long handlerFd, Bitmap nv21, int rotation, float[] livenessScore);

    //遮挡检测里的红外活体检测
    public static native long rsInitOcclusionDetect940(long handler);
    public static native long rsUnInitOcclusionDetect940(long handler);
    /**
     * The 940 occlusion run takes a single handle.
     */
    public static native long rsRunOcclusionDetect940(long handler, byte[] nv21, int width, int height, int iImageFormat,float[] livenessScore);
    public static native long rsRunOcclusionDetectBitmap940(long handler, Bitmap bgBitmap, int rotation,float[] livenessScore);
    /**
     * Both thresholds are set without a handle argument, so from Java they cannot be limited to
     * one handle.
     */
    public static native long rsSetRGBLivenessConfidence(float fRGBThreshold);
    public static native long rsSetIRLivenessConfidence(float threshold);

    //1:n人脸库操作
    public static native long rsRecognitionSetConfidence(long handler, float score);
    /**
     * Returns the album size as an int, while reset returns a long.
     */
    public static native int rsRecognitionGetAlbumSize(long handler);
    public static native long rsRecognitionResetAlbum(long handler);
    /**
     * Generics are erased at run time, so native code can add objects of any class to
     * similarPersons. A wrong class shows up only as a ClassCastException when an element is read
     * as YMPerson.
     */
    public static native long rsFindSimilarPerson(long handler, float[] feature, int personCount, List<YMPerson> similarPersons);
    /**
     * Creation returns an int rather than a long, and the WithName form adds a String as its last
     * parameter.
     */
    public static native int rsRecognitionPersonCreate(long handler, float[] feature, int personFaceCount);
    public static native int rsRecognitionPersonCreateWithName(long handler, float[] feature, int personFaceCount,String name);
    /**
     * The same erasure rule applies here: personIds holds boxed Integer objects, not ints.
     */
    public static native long rsGetEnrolledPersonIds(long handler, List<Integer> personIds);
    public static native int rsRecognitionPersonAddFace(long handler,int personID, float[] feature,int personFaceCount);
    /**
     * featureList holds one float[] reference per element.
     */
    public static native long rsGetFaceFeaturesByPersonId(long handler, int personID,List<float[]> featureList);
    public static native int rsGetFaceCountByPersonId(long handler, int personID);
    /**
     * Delete, add-face and face count return int, while the uuid setter returns a long and the
     * getter returns a String.
     */
    public static native int rsRecognitionPersonDelete(long handler, int personID);
    public static native String rsRecognitionPersonGetUuid(long handler, int userID);
    public static native long rsRecognitionPersonSetUuid(long handler, int userID,String UUID);


    // 检测周期
    public static native long rsSetDetectCycle(long handlerFd, int track, int detect);
    /**
     * Takes an int[] where rsSetDetectCycle takes two separate ints, track and detect.
     */
    public static native long rsGetDetectCycle(long handlerFd,int[] detectCycle);

    // 安全帽检测
    public static native long rsInitHelmetDetect(long handler);
    public static native long rsUnInitHelmetDetect(long handler);
    /**
     * The byte[] helmet run takes one handle and an imgFormat. The Bitmap form below takes two
     * handles, adding handlerFd, plus a rotation.
     */
    public static native long rsRunHelmetDetect(long handlerLiveness,byte[] nv21, int width, int height, int imgFormat, float[] livenessScore);
    public static native long rsRunHelmetDetectBitmap(long handlerLiveness, long handlerFd, Bitmap nv21, int rotation, float[] livenessScore);
}
