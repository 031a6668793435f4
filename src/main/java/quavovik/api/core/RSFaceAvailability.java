/*
 * For each track id, keeps the best-scoring frame of that face and decides when the face is ready
 * for recognition. faceAvailabilityCheck screens each face by head pose, an optional image border
 * and an optional pupil distance. Faces that pass are scored with the native quality handle. The
 * highest-scoring frame and rect are kept as copies, and isRecognition is set once quality reaches
 * the threshold or enough low-quality frames have accumulated. The map persists across calls until
 * it grows past 50 entries. init must run first, because the quality handle is passed to native
 * code without a -1 check.
 */
package quavovik.api.core;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.api.enity.FaceAvailabilityInfo;
import quavovik.api.enity.YMFace;
import quavovik.jni.RSFaceJni;

public class RSFaceAvailability extends RSInstanceTransaction {

    public RSFaceAvailability(RSLicense license) {
        licHandler = license.handle;
    }

    private static final String TAG = RSFaceAvailability.class.getSimpleName();

    /**
     * 0 or less turns the border check off; a positive value is the margin in pixels that a face
     * rect must keep from every frame edge.
     */
    private int borderLimit = 0; //边界限制
    /**
     * Number of low-quality frames after which a face is released for recognition anyway; its
     * setter clamps it to [1,5].
     */
    private int frameInterval = 3; //质量差帧跳过
    /**
     * In degrees; a face is skipped when the absolute value of any of its three head pose angles
     * exceeds this.
     */
    private int faceAngleLimit = 30; //人脸角度门限值
    private int qualityThreshold = 6; //质量门限值
    private int pupilDistanceThreshold = 50; //最小瞳距

    private long handleFaceQuality = -1;
    private boolean logEnable = false;

    /**
     * Keyed by track id; entries survive between calls, so the best quality builds up across
     * frames.
     */
    private HashMap<Integer, FaceAvailabilityInfo> qualityMap = new HashMap<>();
    @Override
    public void init() {
        handleFaceQuality = RSFaceJni.rsInitFaceQuality(licHandler);
    }

    @Override
    public void unInit() {
        if (-1 != handleFaceQuality)
            RSFaceJni.rsUnInitFaceQuality(handleFaceQuality);
        handleFaceQuality = -1;
    }

    /**
     *
     * @param frame 当前帧数据
     * @param ymfaces 人脸集合
     * @return 每个id下的最佳人脸数据
     */
    public HashMap<Integer, FaceAvailabilityInfo> faceAvailabilityCheck(byte[] frame, byte[] irFrame, int width, int height, int angle, boolean isPupilCheck, List<YMFace> ymfaces) {

        if (ymfaces == null || ymfaces.size() == 0) return null;
        if (frame == null) return null;

        //大于50 清零 防止内存溢出
        if(qualityMap.size() > 50) {
            // Clears all history, best frames included, once more than 50 ids are held. The check
            // runs before this call's faces are added, so several new ids in one call can push the
            // map past 51.
            qualityMap.clear();
        }

        for (int i = 0; i < ymfaces.size(); i++) {
            YMFace face = ymfaces.get(i);
            int trackId = face.getTrackId();
            FaceAvailabilityInfo face_quality_info;

            // Reuses the entry for a known track id so the best quality and the low-quality count
            // carry over from earlier frames.
            if (qualityMap.containsKey(trackId)) {
                face_quality_info = qualityMap.get(trackId);
            } else {
                face_quality_info = new FaceAvailabilityInfo();
                face_quality_info.trackId = trackId;
                qualityMap.put(trackId, face_quality_info);
            }
            /* 三个方向 任何一个超过角度 */
            float[] headpose = face.getHeadpose();
            float poseX, poseY, poseZ;
            poseX = Math.abs(headpose[0]);
            poseY = Math.abs(headpose[1]);
            poseZ = Math.abs(headpose[2]);
            // A rejected face only gets an info message; it is not scored and leaves the best
            // frame and counters unchanged.
            if (poseX > faceAngleLimit || poseY > faceAngleLimit || poseZ > faceAngleLimit) {
                face_quality_info.info = "\u89d2\u5ea6\u4e0d\u4f73";
                if (logEnable) Log.e(TAG, "faceAvailabilityCheck: " + face_quality_info.info);
                continue;
            }

            if (borderLimit > 0) {
                float[] rect = face.getRect(); //x,y,w,h
                int w, h;
                // Rotated frames swap the axes: width 640, height 480, angle 90 and border 20 give
                // w = 460 and h = 620.
                if (angle == 90 || angle == 270) {
                    w = height - borderLimit;
                    h = width - borderLimit;
                } else {
                    w = width - borderLimit;
                    h = height - borderLimit;
                }
                if (rect[0] < borderLimit || rect[0] + rect[2] > w || rect[1] < borderLimit || rect[1] + rect[3] > h) {
                    face_quality_info.info = "\u4eba\u8138\u4f4d\u4e8e\u8fb9\u7f18";
                    if (logEnable) Log.e(TAG, "faceAvailabilityCheck: " + face_quality_info.info);
                    continue;
                }
            }

            // The pupil check runs only when isPupilCheck is true; getPupilDistance returns whole
            // pixels.
            if (isPupilCheck && getPupilDistance(face) < pupilDistanceThreshold) {
                face_quality_info.info = "\u77b3\u8ddd\u5c0f\u4e8e" + pupilDistanceThreshold + "px";
                if (logEnable) Log.e(TAG, "faceAvailabilityCheck: " + face_quality_info.info);
                continue;
            }

            float[] marks = face.getLandmarks();
            // The score is truncated to int and also written back onto the caller's YMFace.
            int quality = (int) RSFaceJni.rsGetFaceQualityScore(handleFaceQuality, frame, width, height, angle, marks);
            face.setFaceQuality(quality);

            String qualityinfo = "tid-" + trackId + "   quality-" + quality;


            // Strictly greater, so on a tie the earlier frame is kept.
            if (quality > face_quality_info.faceQuality) {
                face_quality_info.faceQuality = quality;

                // Arrays are references, so storing the caller's buffer directly would let a
                // reused buffer overwrite the saved best frame; a copy is kept instead.
                byte[] frameByte = new byte[frame.length];
                System.arraycopy(frame, 0, frameByte, 0, frame.length);
                face_quality_info.bytes = frameByte;

                // Without an IR frame, irBytes keeps whatever an earlier best frame stored, if
                // any.
                if (irFrame != null) {
                    byte[] irFrameByte = new byte[irFrame.length];
                    System.arraycopy(irFrame, 0, irFrameByte, 0, irFrame.length);
                    face_quality_info.irBytes = irFrameByte;
                }

                float[] rect = face.getRect();
                float[] temp = new float[]{rect[0], rect[1], rect[2], rect[3]};
                face_quality_info.rect = temp;

                qualityinfo = qualityinfo + "  update best quality";

            }

            // With threshold 6 and interval 3, scores 4, 5 and 3 on three frames raise
            // lowQualityTimes to 3 and set isRecognition on the third frame; a single score of 6
            // or more sets it at once. This method never sets it back to false.
            if (quality < qualityThreshold) {
                face_quality_info.lowQualityTimes++;
                if (face_quality_info.lowQualityTimes >= frameInterval) {
                    if (!face_quality_info.isRecognition)
                        face_quality_info.isRecognition = true;
                }
            } else {
                face_quality_info.isRecognition = true;
            }

            qualityinfo = qualityinfo + "  "+ face_quality_info.isRecognition;
            if(logEnable)Log.e(TAG, qualityinfo );
        }
        return qualityMap;
    }


    public int getFrameInterval() {
        return frameInterval;
    }

    /**
     * 设置质量差的帧跳帧数
     *
     * @param frameInterval 默认3 范围[1,5]
     */
    public void setFrameInterval(int frameInterval) {
        // For example, 0 becomes 1 and 9 becomes 5.
        if (frameInterval <= 1) frameInterval = 1;
        if (frameInterval > 5) frameInterval = 5;
        this.frameInterval = frameInterval;
    }

    public int getFaceAngleLimit() {
        return faceAngleLimit;
    }

    /**
     * 设置人脸角度门限值
     *
     * @param faceAngleLimit 默认30 范围[10,35]
     */
    public void setFaceAngleLimit(int faceAngleLimit) {
        // For example, 5 becomes 10 and 40 becomes 35.
        if (faceAngleLimit <= 10) faceAngleLimit = 10;
        if (faceAngleLimit >= 35) faceAngleLimit = 35;
        this.faceAngleLimit = faceAngleLimit;
    }

    public int getBorderLimit() {
        return borderLimit;
    }

    /**
     * 边界限制
     */
    public void setBorderLimit(int borderLimit) {
        // Not clamped; 0 or a negative value turns the border check off.
        this.borderLimit = borderLimit;
    }

    public int getQualityThreshold() {
        return qualityThreshold;
    }

    /**
     * 设置质量门限值
     */
    public void setQualityThreshold(int qualityThreshold){
        // Not clamped; it is compared with the integer quality score after truncation.
        this.qualityThreshold = qualityThreshold;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    /**
     * 瞳距像素大小
     */
    public float getPupilDistance(YMFace face) {
        if (face == null) {
            Log.e(TAG, "getPupilDistance() : face == null");
            return 0;
        }
        double distance = 0;
        float[] marks = face.getLandmarks();
        // Euclidean distance between landmark points (marks[14], marks[15]) and (marks[20],
        // marks[21]); for example, (100,200) and (160,280) give sqrt(60^2 + 80^2) = 100. The
        // distance is truncated to int before being returned as a float.
        distance = Math.sqrt(Math.pow(marks[21] - marks[15], 2) + Math.pow(marks[20] - marks[14], 2));
        return (int)distance;
    }
    
}
