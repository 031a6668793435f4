/*
 * Per-face result filled in through setters. It holds track and person identity, the box,
 * landmarks, expression and pose arrays, attribute scores and flags, and names. Fields such as
 * personId, the three liveness values, helmet, occlusion, gender, genderConfidence and age start
 * at -1 and keep it until a setter runs. Array setters store the caller's array without copying,
 * and getters return it the same way.
 */
package quavovik.api.enity;

import java.io.Serializable;

/**
 * Java serialization writes every field, arrays included, since none is marked transient.
 */
public class YMFace implements Serializable {
    private String customStr;
    private int trackId; //人脸ID
    private int personId = -1;
    private float blur  ; //模糊度
    /**
     * Three liveness results are kept apart: liveness, livenessIR and liveness3D, each set on its
     * own.
     */
    private int liveness = -1;
    private int livenessIR = -1;
    private int liveness3D = -1;
    /**
     * Has no setter of its own; it changes only through setIdentifiedPerson, together with
     * personId.
     */
    private int confidence;
    private int helmet = -1;
    private int occlusion = -1;                 //遮挡
    /**
     * These arrays stay null until their setter runs, so callers must check before indexing.
     */
    private float [] rect ;
    private float [] landmarks; //关键点
    private float [] emotions; //表情
    private float [] aus;      //facs
    private float [] headpose; //头部姿态
    private float [] headOrientations; //头部朝向坐标点
    private int [] facialActions; //面部动作
    private int gender = -1;
    /**
     * faceQuality and beautyScore start at 0, unlike the -1 defaults, so a reading of 0 looks the
     * same as one never set.
     */
    private int faceQuality;
    private int genderConfidence = -1;
    private int age = -1;
    private int beautyScore;
    /**
     * These four flags start false until set.
     */
    private boolean hasGlass ;  //是否戴眼镜
    private boolean isMouthOpen; //是否张嘴
    private boolean isEyeClose;  //是否闭眼
    private boolean isSmile;     //是否微笑
    private float  trackConfidence;
    /**
     * personuuid and name start null, unlike personId, which starts at -1.
     */
    private String personuuid;
    private String name;

    public boolean isHasGlass() {
        return hasGlass;
    }

    public void setHasGlass(boolean hasGlass) {
        this.hasGlass = hasGlass;
    } 

    public int getLiveness() {
        return liveness;
    }

    public void setLiveness(int liveness) {
        this.liveness = liveness;
    }

    public boolean isMouthOpen() {
        return isMouthOpen;
    }

    public void setMouthOpen(boolean isMouthOpen) {
        this.isMouthOpen = isMouthOpen;
    }

    public boolean isSmile() {
        return isSmile;
    }

    public void setSmile(boolean isSmile) {
        this.isSmile = isSmile;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }
 
    /**
     * Sets personId and confidence in one call so both come from the same match; setPersonId alone
     * leaves the earlier confidence in place.
     */
    public void setIdentifiedPerson(final int id, final int conf) {
        personId = id;
        confidence = conf;
    }

    public void setRect(float[] rect) {
        // Stores the array itself, so later writes by the caller change this face's box.
        this.rect = rect;
    }

    public void setLandmarks(float[] landmarks) {
        this.landmarks = landmarks;
    }

    public void setEmotions(float[] emotions) {
        this.emotions = emotions;
    }

    /**
     * The setter is named setAUs while the getter is getAus; both use the aus field.
     */
    public void setAUs(float[] aus) {
        this.aus = aus;
    }

    public void setHeadPose(float[] headpose) {
        this.headpose = headpose;
    }
    
    public void setHeadOrientations(float[] headOrientations){
        this.headOrientations = headOrientations;
    }

    /**
     * Named in the singular, while the getter is getFacialActions.
     */
    public void setFacialAction(int[] facialActions) {
        this.facialActions = facialActions;
    }
    
    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAge(int age) {
        this.age = age;
    }
    
    public void setFaceQuality(int faceQuality) {
        this.faceQuality = faceQuality;
    }
    
    public void setBeautyScore(int beautyScore) {
        this.beautyScore = beautyScore;
    }

    public float[] getLandmarks() {
        return landmarks;
    }
    public float[] getRect() {
        return rect;
    }
    public float[] getEmotions() {
        return emotions;
    }
    public float[] getAus() {
        return aus;
    }

    public float[] getHeadpose() {
        return headpose;
    }

    public int getPersonId() {
        return personId;
    }
    
    public int getConfidence() {
        return confidence;
    }
    
    public float[] getHeadOrientations() {
        return headOrientations;
    }

    public int[] getFacialActions() {
        return facialActions;
    }
    
    public int getGender() {
        return gender;
    }
    
    public int getFaceQuality() {
        return faceQuality;
    }

    public int getAge() {
        return age;
    }

    public int getBeautyScore() {
        return beautyScore;
    }

    public int getTrackId() {
        return trackId;
    }

    public float getTrackConfidence() {
        return trackConfidence;
    }

    public void setTrackConfidence(float trackConfidence) {
        this.trackConfidence = trackConfidence;
    }

    public int getGenderConfidence() {
        return genderConfidence;
    }

    public void setGenderConfidence(int genderConfidence) {
        this.genderConfidence = genderConfidence;
    }

    public boolean isEyeClose() {
        return isEyeClose;
    }

    public void setEyeClose(boolean isEyeClose) {
        this.isEyeClose = isEyeClose;
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHelmet() {
        return helmet;
    }

    public void setHelmet(int helmet) {
        this.helmet = helmet;
    }

    public int getOcclusion() {
        return occlusion;
    }

    public void setOcclusion(int occlusion) {
        this.occlusion = occlusion;
    }

    public int getLivenessIR() {
        return livenessIR;
    }

    public void setLivenessIR(int livenessIR) {
        this.livenessIR = livenessIR;
    }

    public int getLiveness3D() {
        return liveness3D;
    }

    public void setLiveness3D(int liveness3D) {
        this.liveness3D = liveness3D;
    }

    public float getBlur() {
        return blur;
    }

    public void setBlur(float blur) {
        this.blur = blur;
    }

}
