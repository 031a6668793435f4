/*
 * Mutable per-face record of the chosen image, its score, a low-score count and a recognition
 * flag, with public fields read and written directly.
 */
package quavovik.api.enity;

public class FaceAvailabilityInfo {
    public byte[]   bytes      = null;//有效图片
    public byte[]   irBytes      = null;//有效红外图片
    public int      trackId;           //人脸ID
    public int      faceQuality = -1;  //人脸打分
    public int      lowQualityTimes = 0;   //低分次数
    public boolean  isRecognition = false;     //是否识别过
    public float[]  rect;              //位置
    public String   info;              //信息

    /**
     * Restores the defaults for reuse, but irBytes and trackId keep their values, and info becomes
     * an empty string rather than null.
     */
    public void reset() {
        this.bytes = null;
        this.faceQuality = -1;
        this.lowQualityTimes = 0;
        this.isRecognition = false;
        this.rect = null;
        this.info = "";
    }
}
