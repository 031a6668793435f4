/*
 * Wraps native face tracking, face quality, occlusion, two alignment and deep-feature handles, all
 * created from one license handle, and picks the best frame of a tracked face before extracting
 * its 512-float feature. init creates the handles. unInit stops the feature thread, then releases
 * every handle that is not -1. runTrack tracks each frame and follows only the widest face. Over
 * limitSize analyses of that track id it keeps the frame with the highest quality score, then
 * hands that frame to a background thread, which it starts on its first call after init. The
 * volatile flags are the only hand-off between the caller's thread and that feature thread.
 */
package quavovik.api.core;

import android.util.Log;

import androidx.collection.SimpleArrayMap;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.api.enity.HintMsg;
import quavovik.api.enity.OptimizationData;
import quavovik.api.enity.TraceOptimizationMsg;
import quavovik.api.enity.YMFace;
import quavovik.jni.RSFaceJni;

/**
 * <b> 带选优的人脸追踪 + 特征值的获取 </b>
 * <p/>
 * <p>此类是算法的入口，为顶层容器，实现了人脸选优追踪和获取用户追踪到的人脸数据</p>
 * <p>&nbsp</p>
 * <p>注意：要成功使用此类来获取追踪结果，请在NV21和BGR888下保证可传入的M、N分别是4的整数。
 * 且N > M + 水平像素间隔，M > 垂直像素间隔</p>
 */
public class RSOptimizationTrackWithFeature extends RSInstanceTransaction {
    private static final String TAG = RSOptimizationTrackWithFeature.class.getSimpleName();


    public static final int OB_BYTEFUFFER_COLOR = 0;
    public static final int OB_BYTEFUFFER_IR = 1;

    /**
     * Passed to rsInitFaceTrack only inside init, so a new distance takes effect at the next init.
     */
    private float dis = 120;
    private boolean useOptimization = true;

    /**
     * Selection state per track id; an entry whose count has reached limitSize is replaced, so a
     * returning face starts a fresh round.
     */
    private SimpleArrayMap<Integer, OptimizationData> optimizationMap;
    /**
     * Written by runTrack on the caller's thread; the feature thread reads its data and rect once
     * hasOptimizationMsg is set.
     */
    private OptimizationData optimizationdata;
    private int limitSize = 3;
    private int faceLimitAngle = 30;

    private long faceQualityHandle = -1;
    private long occlusionHandle = -1;
    private long alignHandle = -1;
    private long alignHandle_m = -1;
    private long deepFaceHandle = -1;

    /**
     * Set to null when extraction fails and recreated before the next extraction, so a failed
     * round delivers a null feature.
     */
    private float[] mFeature = new float[512];

    /**
     * Set by unInit to end the feature thread's polling loop.
     */
    private volatile boolean unInit = false;
    private Thread featureThread;
    /**
     * Makes runTrack start the feature thread once per init.
     */
    private boolean isFirstStart = true;
    /**
     * True from the end of a selection round until runTrack delivers the feature; while true,
     * frames skip selection.
     */
    private volatile boolean hasOptimizationMsg = false;
    /**
     * Set by the feature thread after each extraction, whether it succeeded or failed.
     */
    private volatile boolean hasGetFeature = false;
    /**
     * Set by the feature thread and cleared only by runTrack, so each round gets exactly one
     * extraction.
     */
    private volatile boolean getFeatureing = false;
    /**
     * Size and rotation of the stored best frame, kept because the feature thread reads them
     * later.
     */
    private int featureWidth;
    private int featureHeight;
    private int featureRotate;


    /**
     * 带选优的人脸追踪 + 特征值获取 构造函数
     *
     * @param license 证书实例
     */
    public RSOptimizationTrackWithFeature(RSLicense license) {
        licHandler = license.handle;

    }

    @Override
    public void init() {
        handle = RSFaceJni.rsInitFaceTrack(licHandler, dis);
        faceQualityHandle = RSFaceJni.rsInitFaceQuality(licHandler);
        occlusionHandle = RSFaceJni.rsInitOcclusionDetect(licHandler);
        alignHandle = RSFaceJni.rsInitFaceAlign(licHandler);
        alignHandle_m = RSFaceJni.rsInitFaceAlign_m(licHandler);
        deepFaceHandle = RSFaceJni.rsInitDeepFace(licHandler);

        // The map is reused across init cycles and cleared, so no round carries over.
        if (null == optimizationMap) {
            optimizationMap = new SimpleArrayMap<Integer, OptimizationData>();
        } else {
            optimizationMap.clear();
        }
        unInit = false;
        isFirstStart = true;

    }

    @Override
    public void unInit() {
        // The flag is raised before join so the loop exits, and the handles are released only
        // after join, so the thread never uses a freed handle.
        unInit = true;
        if (featureThread != null) {
            try {
                featureThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            featureThread = null;
        }

        if (-1 != handle) {
            RSFaceJni.rsUnInitFaceTrack(handle);
        }

        if (-1 != faceQualityHandle) {
            RSFaceJni.rsUnInitFaceQuality(faceQualityHandle);
        }

        if (-1 != occlusionHandle) {
            RSFaceJni.rsUnInitOcclusionDetect(occlusionHandle);
        }

        if (-1 != alignHandle) {
            RSFaceJni.rsUnInitFaceAlign(alignHandle);
        }

        if (-1 != alignHandle_m) {
            RSFaceJni.rsUnInitFaceAlign_m(alignHandle_m);
        }

        if (-1 != deepFaceHandle) {
            RSFaceJni.rsUnInitDeepFace(deepFaceHandle);
        }
        // With every handle at -1, runTrack refuses to run and a repeated unInit releases nothing.
        handle = faceQualityHandle = occlusionHandle = alignHandle = alignHandle_m = deepFaceHandle = -1;
    }

    /**
     * 人脸追踪 + 特征值获取
     * <p>注意：要成功使用此类来获取追踪结果，请在NV21和BGR888下保证可传入的M、N分别是4的整数。
     * 且N > M + 水平像素间隔，M > 垂直像素间隔</p>
     *
     * @param data             要追踪的图片byte流
     * @param width            图片宽
     * @param height           图片高
     * @param imageRotate      图片角度
     * @return TraceOptimizationMsg追踪人脸的信息
     */
    public TraceOptimizationMsg runTrack(final byte[] data, final int width, final int height, final int imageRotate) {
        if (-1 == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (-1 == faceQualityHandle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (-1 == deepFaceHandle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (null == data) {
            Log.e(TAG, "byte[] is null");
            return null;
        }


        //初始化特征值提取线程
        if (isFirstStart) {
            isFirstStart = false;
            featureThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!unInit) {
                        // Busy-polls without sleeping; it extracts only when a round has finished
                        // and no extraction has started for it.
                        if (!getFeatureing && hasOptimizationMsg) {
                            getFeatureing = true;
                            if (null == mFeature) {
                                mFeature = new float[512];
                            }
                            // A nonzero return counts as failure; hasGetFeature is still set below
                            // so runTrack can finish the round.
                            if (0 != RSFaceJni.rsGetDeepFaceFeature(deepFaceHandle, occlusionHandle, alignHandle, alignHandle_m, optimizationdata.getData(), featureWidth, featureHeight, featureRotate, optimizationdata.getRect(), mFeature)) {
                                mFeature = null;
                                Log.e(TAG, "获取特征值异常");
                            }
                            hasGetFeature = true;
                        }
                    }
                }
            });
            featureThread.start();
        }

        List<YMFace> result = new ArrayList<YMFace>();
        // A tracking failure or an empty result falls through to the final return null.
        if (0 == RSFaceJni.rsRunFaceTrack(handle, data, width, height, imageRotate, result) && result.size() > 0) {

            //选优列表未满
            if (!hasOptimizationMsg) {
                // The widest box wins, and the comparison uses <=, so ties go to the later face:
                // widths 80, 120 and 120 select index 2.
                int curIndex = 0;
                //寻找最大的人脸
                for (int i = 1; i < result.size(); ++i) {
                    float maxFaceW = result.get(curIndex).getRect()[2];

                    float tempFaceW = result.get(i).getRect()[2];

                    if (maxFaceW <= tempFaceW) {
                        curIndex = i;
                    }
                }

                //最大人脸的实体
                YMFace faceData = result.get(curIndex);
                //最大人脸的TrackId
                int curTraceId = faceData.getTrackId();

                //将此人分析数据加入优选map中
                if (!optimizationMap.containsKey(curTraceId)) {
                    //map中未加入此人信息，则加入并更新当前
                    optimizationdata = new OptimizationData();
                    optimizationMap.put(curTraceId, optimizationdata);
                } else {
                    //map已存此人信息，则判断分析次数是否达上限
                    if (optimizationMap.get(curTraceId).getAnalizeCount() >= limitSize) {
                        //达上限，删除分析次数信息，并更新
                        optimizationMap.remove(curTraceId);
                        // The previous round for this track used up its analyses without
                        // completing, so a new entry restarts the count at zero.
                        optimizationdata = new OptimizationData();
                        optimizationMap.put(curTraceId, optimizationdata);
                    } else {
                        //未达上限，继续分析
                        optimizationdata = optimizationMap.get(curTraceId);
                    }
                }


                //分析次数 + 1
                int analizeCount = optimizationdata.getAnalizeCount();
                // The count rises before any rejection check, so rejected frames still use up
                // analyses; with limitSize 3, if the third frame is rejected, the next frame finds
                // count 3 and starts over.
                analizeCount = analizeCount + 1;
                optimizationdata.setAnalizeCount(analizeCount);


                //设置最优人脸和最优人脸的图像数据
                float[] rect = faceData.getRect();

                //区分SDK中出现的问题
                //Rect边界超出图像宽、高
                if (rect[0] < 20 || (rect[0] + rect[2]) > (width - 20) || rect[1] < 20 || (rect[1] + rect[3]) > (height - 20)) {
                    //rect超出边界
                    HintMsg hintMsg = new HintMsg(1000, "超出边界");
                    // Reached when the box lies within 20 pixels of an edge: with width 640, x 600
                    // and w 30 give 630 > 620.
                    optimizationdata.setHintMsg(hintMsg);
                    return new TraceOptimizationMsg(result, false, false, optimizationdata);

                }

                //Rect人脸角度过大
                float[] headpose = faceData.getHeadpose();
                // Each of the three pose values is checked by absolute value; with a limit of 30,
                // the pose (5, -31, 0) is rejected.
                if (Math.abs(headpose[0]) > faceLimitAngle || Math.abs(headpose[1]) > faceLimitAngle || Math.abs(headpose[2]) > faceLimitAngle) {
                    //角度过大
                    HintMsg hintMsg = new HintMsg(1001, "人脸角度差");
                    optimizationdata.setHintMsg(hintMsg);
                    return new TraceOptimizationMsg(result, false, false, optimizationdata);

                }


                //当前分析人脸
                long qualityScore = 0;
                //获取当前人脸质量得分,小于2分不进行下一步优选
                qualityScore = RSFaceJni.rsGetFaceQualityScore(faceQualityHandle, data, width, height, imageRotate, faceData.getLandmarks());
                // Frames scoring under 2 are rejected with code 1002 and never become the stored
                // frame.
                if (qualityScore < 2) {
                    HintMsg hintMsg = new HintMsg(1002, "人脸质量差");
                    optimizationdata.setHintMsg(hintMsg);
                    return new TraceOptimizationMsg(result, false, false, optimizationdata);
                }
                // The frame is kept when no score has been recorded yet (-1) or when its score is
                // strictly higher, so ties keep the earlier frame.
                if (-1 == optimizationdata.getFaceQuality() || qualityScore > optimizationdata.getFaceQuality()) {

                    optimizationdata.setFaceQuality(qualityScore);

                    optimizationdata.setAnalizeCount(analizeCount);
                    optimizationdata.setData(data);
                    // These are fields of the instance rather than of optimizationdata, so they
                    // always describe the last frame stored.
                    featureWidth = width;
                    featureHeight = height;
                    featureRotate = imageRotate;
                    optimizationdata.setRect(rect);
                    optimizationdata.setTrackId(curTraceId);

                    HintMsg hintMsg = new HintMsg(1003, "未达到选优帧数");

                    optimizationdata.setHintMsg(hintMsg);
                }

                //选优数量达到设置次数
                if (analizeCount == limitSize) {
                    //选优成功,清除错误信息
                    HintMsg hintMsg = new HintMsg();
                    optimizationdata.setHintMsg(hintMsg);
                    // Once set, later frames skip selection, and the feature thread starts
                    // extracting from the stored frame.
                    hasOptimizationMsg = true;
                    return new TraceOptimizationMsg(result, true, false, optimizationdata);
                } else {
                    //选优未完成
                    return new TraceOptimizationMsg(result, false, false, optimizationdata);
                }
            } else {
                //选优完成
                if (!hasGetFeature) {
                    //等待获取特征值
                    return new TraceOptimizationMsg(result, true, false, optimizationdata);

                } else {
                    //更新标志位
                    hasOptimizationMsg = false;
                    // Clearing all three flags here ends the round on the caller's thread; because
                    // getFeatureing is cleared only here, the thread cannot start another
                    // extraction before the feature has been delivered.
                    getFeatureing = false;
                    hasGetFeature = false;

                    //设置特征值
                    optimizationdata.setFeature(mFeature);
                    // Both flags true: selection is done and a feature, possibly null, is
                    // attached.
                    return new TraceOptimizationMsg(result, true, true, optimizationdata);
                }
            }
        }
        // No face was tracked, or the tracking call failed.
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
        // Tracks only, with no selection or feature step, so only the tracking handle must exist.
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
     * 获取距离类型
     *
     * @return 返回距离， 单位为cm
     */
    public float getDistanceType() {
        return dis;
    }

    /**
     * 距离类型<br>近距离/中距离/远距离【120 cm】
     *
     * @param dis 距离类型
     */
    public void setDistanceType(float dis) {
        this.dis = dis;
    }


    /**
     * <b> 设置是否开启人脸选优模式</b>
     *
     * @param use 是否启用待选优的人脸追踪
     */
    public void setUseOptimization(boolean use) {
        this.useOptimization = use;
    }

    /**
     * 获取人脸选优模式是否开启
     *
     * @return 返回当前模式
     */
    public boolean isUseOptimization() {
        return useOptimization;
    }

    /**
     * 获取选优数量上限
     *
     * @return 返回选优数量
     */
    public int getLimitSize() {
        return limitSize;
    }

    /**
     * 设置参与选优的帧数范围
     *
     * @param size 选优数量在1 ~ 5之间
     */
    public void setLimitSize(int size) {
        // Clamped into 1 to 5: 0 becomes 1 and 7 becomes 5.
        if (size <= 1) {
            size = 1;
        }
        if (size > 5) {
            size = 5;
        }
        this.limitSize = size;
    }

    /**
     * 获取人脸选优角度限制
     *
     * @return 返回选优角度
     */
    public int getFaceLimitAngle() {
        return faceLimitAngle;
    }

    /**
     * 设置角度阈值，系统会过滤掉偏角超出阈值的人脸<br>
     * 范围在10到35左右
     *
     * @param angle 设置需要筛选的角度分界
     */
    public void setFaceLimitAngle(int angle) {
        // Clamped into 10 to 35: 8 becomes 10 and 40 becomes 35.
        if (angle <= 10) {
            angle = 10;
        }
        if (angle >= 35) {
            angle = 35;
        }
        this.faceLimitAngle = angle;
    }


}
