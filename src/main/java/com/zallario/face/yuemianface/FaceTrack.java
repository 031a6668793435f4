/*
 * Runs face tracking on each camera preview frame. While the expanded dialog is not shown, it only
 * checks whether a face is present and asks the dialog listener to open. While the dialog is
 * shown, it picks one face, and every few frames it copies the frame and hands identification to a
 * pool thread. That thread checks occlusion and optional infrared liveness, extracts a feature and
 * matches it against the library; above the gate value it records the person and calls the door
 * listener through matchDatabase. Maps keyed by track id are shared between the preview thread and
 * the worker, so later frames of an identified face skip this work.
 */
package com.zallario.face.yuemianface;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.face.FaceDetect;
import com.zallario.face.FaceInfo;
import com.zallario.face.FaceMask;
import com.zallario.face.business.FaceService;
import com.zallario.face.util.ByteAndString_Trans;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import quavovik.api.enity.YMFace;
import quavovik.api.enity.YMPerson;

/**
 * Callers reach it through getInstance, and its state lasts across frames, so every frame of one
 * camera should go to the same object.
 */
public class FaceTrack {
    public static String TAG = FaceTrack.class.toString();
    /**
     * Copies of the visible and infrared frames that the worker reads. Each is allocated once, at
     * the length of the first frame that starts a recognition.
     */
    private byte[] temp;
    private byte[] tempir;
    /**
     * Set by startfacetrack and cleared by stopfacetrack; while it is false, runTrack returns
     * after updating FaceLog.
     */
    private boolean facetarcking = false;
    private ArrayList<FaceInfo> faceInfos = new ArrayList<>();
    private IOpenDoor iOpendoor;
    private IOpenDialog iOpenDialog;
    /**
     * Counts dialog-mode frames since the last recognition started. Because it must exceed 5, a
     * recognition starts at most once every six frames.
     */
    private int frame = 0;//帧数
    /**
     * True from the moment a recognition is handed off until the worker's finally block runs, or
     * until an early exit clears it; while it is true, no new recognition starts.
     */
    private boolean threadBusy = false;//另起线程的flag
    /**
     * Holds track ids whose face was matched to a person. It is used to skip identification and to
     * label drawn faces, and it is cleared once it holds more than 20 entries.
     */
    private SimpleArrayMap<Integer, YMFace> trackingMap = new SimpleArrayMap<>();
    /**
     * Holds the match result per track, so later recognitions for that track go straight to
     * matchDatabase with the stored confidence.
     */
    private SimpleArrayMap<Integer, YMPerson> ympersonMap = new SimpleArrayMap<>();
    /**
     * Tracks whose frame was already uploaded for similarity logging, so each track uploads at
     * most once until the map is cleared.
     */
    private SimpleArrayMap<Integer, YMFace> followMap = new SimpleArrayMap<>();//特征记录
    private boolean firstFaceTrack = false;//第一次检测到人脸
    /**
     * Result of the latest liveness check. It is applied to every drawn face in the frame, giving
     * liveness 3 when true and -1 when false.
     */
    public boolean living;//是否活体
    /**
     * Tracks that already passed infrared liveness, so they skip the check; the list is cleared
     * once it holds more than 30 entries.
     */
    private List<Integer> living_trackid = new ArrayList<>();//活体检测通过的人脸id记录
    /**
     * Identification attempts made for the current track. It is reset when the track id differs
     * from track_new and capped at 50.
     */
    private int identity_count = 0;
    /**
     * Set to a track id after a failed match and back to -1 after a success, so the next different
     * track resets identity_count.
     */
    private int track_new = -1;//上次检测人脸的id，默认-1

    public boolean isHaveFace = false;//是否有人脸
    /**
     * Set by villaTrack when it first sees an unidentified face, so later frames go straight to
     * expanddialog. It is reset whenever a frame arrives with the dialog shown.
     */
    private boolean change;//是否已切换为扩屏检测
    /**
     * Created once and reused, so extras that are not written on a call keep their values from
     * earlier broadcasts.
     */
    private Intent facetrackIntent; //人脸流程控制广播
    public boolean isShowTempDialog = false;
    /**
     * Reloaded from MMKV settings each time startfacetrack runs.
     */
    long open_baidu_door_space;
    float baidu_face_mini_range;
    /**
     * Read only in the constructor. It makes the non-dialog branch use villaTrack instead of
     * expanddialog, and a later change to the setting does not affect an existing instance.
     */
    private boolean isvill;

    private static FaceTrack faceTrack;

    /**
     * Lazy creation with a double check under the class lock, so concurrent first calls create a
     * single instance.
     */
    public static FaceTrack getInstance() {
        if (faceTrack == null) {
            synchronized (FaceTrack.class) {
                if (faceTrack == null) {
                    faceTrack = new FaceTrack();
                }
            }
        }
        return faceTrack;
    }

    public FaceTrack() {
        if (trackingMap == null) {
            trackingMap = new SimpleArrayMap<>();
        }
        isvill = MMKVHelper.getInstance().getVillaMachine_switch();
    }

    public void setOpenDoorListenner(IOpenDoor opendoor) {
        iOpendoor = opendoor;
    }

    public void setOpenDialogListenner(IOpenDialog openDialog) {
        iOpenDialog = openDialog;
    }


    /**
     * Checks run in this order: the temp dialog flag, then the tracking gate, then the dialog
     * state. Only the dialog branch identifies faces and draws boxes.
     */
    public void runTrack(final byte[] data, final byte[] datair, Handler handler, PreviewBaseDialog.UpdateFaceDraw updateFaceDraw,//人脸框绘制接口
                         final boolean isPreviewCJDialog,//扩屏弹框是否显示
                         final boolean isCJPreview_stop, //首页界面是否被阻隔
                         PreviewBaseDialog.ClosePreviewDialog closePreviewDialog,//扩屏弹框关闭任务
                         int c_width, int c_height) {//摄像头宽高

        // While isShowTempDialog is set, the frame is dropped and FaceLog records why.
        if (isShowTempDialog) {
            FaceLog.getInstance().setShowTempDialog(true);
            return;
        } else {
            FaceLog.getInstance().setShowTempDialog(false);
        }
        if (!facetarcking) {
            FaceLog.getInstance().setFacetarcking(true);
            return;
        }
        FaceLog.getInstance().setFacetarcking(false);

        // Outside the dialog, no identification happens; the code only decides whether to open the
        // dialog.
        if (!isPreviewCJDialog) {//非扩屏弹框界面状态下识别人脸
            DevConfig.getInstance().setIdentfySucess(false);

            if (isvill) {
                villaTrack(data, isPreviewCJDialog, c_width, c_height);
            } else {
                expanddialog(isPreviewCJDialog, data, c_width, c_height);
            }
        } else {

            List<YMFace> yMFaceList = InitYueMianSdk.getInstance().trackMulti(data, c_width, c_height);
            frame++;

            // Clearing this lets villaTrack start again from the first-face case after the dialog
            // closes.
            change = false;

            if (yMFaceList != null && yMFaceList.size() > 0) {//判断检测出人脸是否为空
                // The start-of-tracking broadcast goes out once, until a sendBroadCast call with
                // facetrack false resets firstFaceTrack.
                if (!firstFaceTrack) {
                    firstFaceTrack = true;
                    sendBroadCast(true, true, false, false, 0, false, false);//首次检测到人脸，发送人脸跟踪广播
                }
                // 检测到人脸，延迟关闭任务
                isHaveFace = true;//是否有人脸
                if (isPreviewCJDialog) {//在扩屏抽奖内，人脸关闭任务
                    iOpenDialog.clearTiming_CloseDialog();
                }

                // Example: if the worker is still busy at frame 6, frame keeps growing, and the
                // first free frame after that starts a recognition at once.
                if ((!threadBusy && frame > 5)) {

                    frame = 0;
                    threadBusy = true;
                    if (temp == null) {
                        temp = new byte[data.length];
                    }
                    if (tempir == null) {
                        tempir = new byte[data.length];
                    }
                    // The worker reads this snapshot rather than data, which the preview may hand
                    // over again on the next frame.
                    System.arraycopy(data, 0, temp, 0, data.length);
                    int recognitionSpoofing = MMKVHelper.getInstance().getRecogitionSpoofing();//活体检测开关
                    // With liveness enabled, a missing infrared frame drops the whole frame,
                    // including drawing, and frees the worker flag.
                    if (recognitionSpoofing == 1) {
                        if (datair == null) {
                            LogUtil.i(TAG, "红外摄像头数据为空");
                            threadBusy = false;
                            return;
                        }
                        System.arraycopy(datair, 0, tempir, 0, data.length);
                    }
                    List<YMFace> finalFaces = null;
                    try {
                        // If the deep copy fails, threadBusy goes false and finalFaces stays null,
                        // so no worker starts but boxes are still drawn.
                        finalFaces = (List<YMFace>) ByteAndString_Trans.getInstance().deepCopy(yMFaceList);
                    } catch (IOException e) {
                        e.printStackTrace();
                        threadBusy = false;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        threadBusy = false;
                    }

                    if (finalFaces != null && threadBusy) {
                        // These caps bound memory; clearing them means previously identified
                        // tracks are identified again.
                        if (trackingMap.size() > 20) {
                            trackingMap.clear();
                        }
                        if (ympersonMap.size() > 20) {
                            ympersonMap.clear();
                        }
                        if (living_trackid.size() > 30) {
                            living_trackid.clear();
                        }
                        if (followMap.size() > 20) {
                            followMap.clear();
                        }
                        // Picks the face with the largest rect[2]; ties go to the later index.
                        // Example: values 80, 120, 120 give big=1 at i=1, then big=2 at i=2
                        // because 120<=120.
                        int big = 0;
                        for (int i = 1; i < finalFaces.size(); i++) {
                            if (finalFaces.get(big).getRect()[2] <= finalFaces.get(i).getRect()[2]) {
                                big = i;
                            }
                        }
                        final YMFace ymFace = finalFaces.get(big);
                        final float[] rect = ymFace.getRect();
                        ymFace.getLandmarks();
                        final int trackId = ymFace.getTrackId();
                        int face_similar_upload_switch = MMKVHelper.getInstance().getFace_Similarity_Log();//人脸相似度日志上传开关
                        if (face_similar_upload_switch == 1) {//上传人脸特征值
                            // Upload the snapshot only the first time this track is seen while the
                            // switch is on.
                            if (!followMap.containsKey(trackId)) {
                                followMap.put(trackId, ymFace);
                                FaceService.uploadFaceSimilarityRecord(1, 0, temp);
                            }
                        }
                        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // A track already matched skips occlusion, liveness and
                                    // feature work, and asks for the door again with the stored
                                    // confidence.
                                    if (ympersonMap.containsKey(trackId)) {//判断目标id是否识别过（识别过不进入判断流程）
                                        YMPerson ymPerson = ympersonMap.get(trackId);
                                        matchDatabase(temp, ymPerson.getUuid(), true, (int) ymPerson.getConfidence());
                                    } else {
                                        // A result of 1 selects mask-feature extraction with
                                        // detect code 201 below; any other value uses the normal
                                        // feature with 200.
                                        int occlusion = InitYueMianSdk.getInstance().getOcclusion(temp, rect, c_width, c_height);//判断目标区域是否有遮挡（如口罩、墨镜）

                                        int recognitionSpoofing = MMKVHelper.getInstance().getRecogitionSpoofing();//活体检测开关
                                        if (recognitionSpoofing == 1) {//判断开关是否启用
                                            int count = 0;
                                            if (living_trackid.contains(trackId)) {//活体检测通过后跳过检测
                                                count = 2;
                                            } else {
                                                count = faceLiveness(tempir, ymFace, c_width, c_height);//活体检测判断（返回值大于0为通过）

                                                if (count > 0) {
                                                    living_trackid.add(trackId);
                                                }
                                            }
                                            // A failed check sets living false and ends the
                                            // attempt; the finally block still frees threadBusy.
                                            if (count <= 0) {//活体检测不通过，跳出循环
                                                LogUtil.i(TAG, "runTrack()活体检测不通过");
                                                living = false;
                                                return;
                                            }
                                            living = true;
                                        }

                                        if (trackingMap.containsKey(trackId)) {//判断目标id是否识别成功
                                            YMFace mFace = trackingMap.get(trackId);
                                            // A face already matched to a positive person id is
                                            // not identified again.
                                            if (mFace.getPersonId() > 0) {//识别成功：停止识别
                                                return;
                                            }
                                        }
                                        int mconfidence = 0;//识别目标的相似度

                                        // A new track restarts the attempt counter and the
                                        // registration timer.
                                        if (track_new != trackId) {
                                            identity_count = 0;
                                            PreviewBaseDialog.reg_time = System.currentTimeMillis();
                                        }

                                        // With at most one attempt per six frames, 50 attempts
                                        // span at least 300 frames for one track.
                                        if (identity_count >= 50) {//识别次数达到50次：结束识别
                                            return;
                                        }
                                        identity_count++;
                                        float[] feature;
                                        int detect;
                                        if (occlusion == 1) {
                                            detect = 201;
                                            feature = InitYueMianSdk.getInstance().getOcclusionFeature(temp, rect, c_width, c_height);//提取口罩特征
                                        } else {
                                            detect = 200;
                                            feature = InitYueMianSdk.getInstance().getFeature(temp, rect, c_width, c_height);//提取人脸特征
                                        }
                                        if (feature != null) {
                                            YMPerson ymPerson = InitYueMianSdk.getInstance().faceIdentification(feature, detect);//和底库中的特征比较，输出识别结果
                                            if (ymPerson != null) {
                                                mconfidence = (int) ymPerson.getConfidence();//识别相似度
                                                LogUtil.i(TAG, "弹起人脸框>>runTrack()>>personid: " + ymPerson.getPerson_id() + "confidence:" + ymPerson.getConfidence() + "  识别次数：" + identity_count + " uuid=" + ymPerson.getUuid());
                                                // A match needs the gate confidence and a non-empty
                                                // uuid. A negative person id below sends the feature
                                                // to data collection instead of opening the door.
                                                if ((mconfidence >= FaceMask.GATE_VALUE) && !TextUtils.isEmpty(ymPerson.getUuid())) {//识别相似度不小于GATE_VALUE：判断成功
                                                    if (ymPerson.getPerson_id() >= 0) {
                                                        ymFace.setIdentifiedPerson(ymPerson.getPerson_id(), mconfidence);
                                                        // Locked because the drawing loop on the preview
                                                        // thread reads this map under the same lock.
                                                        synchronized (trackingMap) {
                                                            trackingMap.put(trackId, ymFace);//记录识别目标
                                                        }
                                                        matchDatabase(temp, ymPerson.getUuid(), false, mconfidence);//开门匹配信息
                                                        ympersonMap.put(trackId, ymPerson);//记录identification对象
                                                        // After a success, the next track id is treated as
                                                        // new.
                                                        track_new = -1;
                                                    } else {
                                                        //人脸数据采集
                                                        FaceDateCollect.getInstance().saveFeature(feature, ymFace, occlusion, ymPerson);
                                                    }
                                                } else {//识别相似度小于GATE_VALUE：判断失败
                                                    // After a failed match the track is remembered, so
                                                    // its attempts keep counting toward the cap of 50
                                                    // instead of resetting.
                                                    if (track_new != trackId) {
                                                        track_new = trackId;
                                                        PreviewBaseDialog.reg_time = System.currentTimeMillis();
                                                    }
                                                }
                                            }
                                        } else {
                                            LogUtil.i(TAG, "runTrack()>>识别提取的特征值为空");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Releases the gate whether the attempt succeeded, returned
                                    // early or threw.
                                    threadBusy = false;
                                }
                            }
                        });
                    }
                }
                // Runs on every dialog frame over the original detection list, copying any stored
                // identification onto the faces before they are drawn.
                for (int i = 0, size = yMFaceList.size(); i < size; i++) {

                    YMFace ymFace = yMFaceList.get(i);
                    int tranclid = ymFace.getTrackId();
                    synchronized (trackingMap) {
                        if (trackingMap.containsKey(tranclid)) {//判断目标id是否成功
                            YMFace mFace = trackingMap.get(tranclid);
                            ymFace.setIdentifiedPerson(mFace.getPersonId(), mFace.getConfidence());//将ymFace识别过后的personid、confidence赋值给识别目标
                        }
                    }
                    if (living) {
                        yMFaceList.get(i).setLiveness(3);
                    } else {
                        yMFaceList.get(i).setLiveness(-1);
                    }
                }
                FaceDetect.getInstance().drawOutput(updateFaceDraw, yMFaceList);/* 人脸框绘制*/
            } else {
                // With no face, the dialog close is scheduled 15 s later.
                // PreviewBaseDialog.intoclose ensures it is posted only once until something
                // clears that flag.
                isHaveFace = false;//是否有人脸
                if (isPreviewCJDialog && !isCJPreview_stop && !PreviewBaseDialog.intoclose) {//在扩屏抽奖内，人脸关闭任务
                    PreviewBaseDialog.intoclose = true;
                    handler.postDelayed(closePreviewDialog, 15000);
                }
            }
        }
    }

    /**
     * Returns -1 when there is no infrared frame; otherwise it returns the SDK result, positive
     * meaning pass, and stores it on the face too.
     */
    public int faceLiveness(byte[] data, YMFace ymFace, int width, int height) {
        if (data == null) {
            ymFace.setLiveness(-1);
            return -1;
        }
        int i = InitYueMianSdk.getInstance().runLivenessDetectInfrared(data, ymFace.getRect(), width, height);//红外活体检测，返回值大于0为通过
        ymFace.setLiveness(i);
        return i;
    }

    /**
     * Handles the non-dialog branch for the villa mode. On the first unidentified face it opens
     * the dialog and sets change, so later frames take the expanddialog path.
     */
    public void villaTrack(byte[] data, boolean isPreviewCJDialog, int c_width, int c_height) {
        if (!change) {
            List<YMFace> yMFaceList = InitYueMianSdk.getInstance().trackMulti(data, c_width, c_height);
            if (yMFaceList != null && yMFaceList.size() > 0) {
                int big = 0;
                for (int i = 1; i < yMFaceList.size(); i++) {
                    if (yMFaceList.get(big).getRect()[2] <= yMFaceList.get(i).getRect()[2]) {
                        big = i;
                    }
                }
                int traceID = yMFaceList.get(big).getTrackId();

                if (ympersonMap.containsKey(traceID)) {//判断目标id是否识别过（识别过不进入判断流程）
                    // A known track reopens the dialog only if more than 15000 ms have passed
                    // since the last door opening.
                    if (System.currentTimeMillis() - DevConfig.getInstance().getLatestOpenTime() > 15000) {
                        iOpenDialog.expanddialog();
                    } else {
                        return;
                    }
                } else {
                    //首次检测到人脸
                    change = true;
                    iOpenDialog.expanddialog();
                }
            }
        } else {
            expanddialog(isPreviewCJDialog, data, c_width, c_height);
        }

    }

    /**
     * When faces are present, it cancels the close timer if the dialog is shown, or asks for the
     * dialog to open if it is not.
     */
    public void expanddialog(final boolean isPreviewCJDialog, byte[] data, int width, int height) {

        List<YMFace> yMFaceList = InitYueMianSdk.getInstance().trackMulti(data, width, height);
        if (yMFaceList != null && yMFaceList.size() > 0) {
            if (isPreviewCJDialog) {//在扩屏抽奖内，人脸关闭任务
                iOpenDialog.clearTiming_CloseDialog();
            } else {
                iOpenDialog.expanddialog();
            }
        }
    }

    /**
     * 开门匹配信息
     */
    public void matchDatabase(final byte[] feature, String uuid, boolean is_tracking, int confidence) {
        // The uuid must be numeric after trimming, or Integer.parseInt throws. In the worker, that
        // exception is caught by the surrounding try.
        if (!TextUtils.isEmpty(uuid)) {
            faceInfos.add(new FaceInfo(feature, Integer.parseInt(uuid.trim()), false));
            LogUtil.i(TAG, "matchDatabase>>faceInfos大小：" + faceInfos.size());
            // In register mode, the entry is still appended, but the door listener is not called.
            if (PreviewBaseDialog.inregistermode) {
                return;
            }
            if (faceInfos.size() < 0) {
                return;
            }
            DevConfig.getInstance().setIdentfySucess(true);
            iOpendoor.opendoor(faceInfos, confidence, is_tracking);
        }
    }

    //清除人脸关联map
    public void clearPersonidMap() {
        if (trackingMap != null) {
            trackingMap.clear();
        }
        if (ympersonMap != null) {
            ympersonMap.clear();
        }
    }


    public void stopfacetrack() {
        facetarcking = false;
    }

    /**
     * Must run before frames are processed, because until then runTrack returns early.
     */
    public void startfacetrack() {
        /* 获取最新人脸开门参数*/
        open_baidu_door_space = MMKVHelper.getInstance().getoepn_baidu_door_space();
        baidu_face_mini_range = MMKVHelper.getInstance().getbaidu_face_mini_range();
        facetarcking = true;
    }

    public boolean isShowTempDialog() {
        return isShowTempDialog;
    }

    public void setShowTempDialog(boolean showTempDialog) {
        isShowTempDialog = showTempDialog;
    }

    /**
     * Each boolean handle flag decides whether its matching extras are written. Extras that are
     * skipped keep the values from the last call that set them, because the intent is reused.
     */
    public void sendBroadCast(boolean facetrack, boolean sendfacetrack, boolean led_handle, boolean open_led, int mode, boolean faceOpen_Other_handle, boolean faceOpen_Other) {
        if (facetrackIntent == null) {
            facetrackIntent = new Intent("com.slec.lzmh.faceProcessControl");
        }
        facetrackIntent.putExtra("sendfacetrack", sendfacetrack);
        facetrackIntent.putExtra("ledHandle", led_handle);
        facetrackIntent.putExtra("faceOpenHandle", faceOpen_Other_handle);

        if (sendfacetrack) {
            facetrackIntent.putExtra("facetrack", facetrack);
            // Reporting that tracking ended lets the next detected face send the first-face
            // broadcast again.
            if (!facetrack) {
                firstFaceTrack = false;
            }
        }
        if (led_handle) {
            facetrackIntent.putExtra("led", open_led);
            facetrackIntent.putExtra("type", mode);
        }
        if (faceOpen_Other_handle){
            facetrackIntent.putExtra("faceOpen",faceOpen_Other);
        }
        DevConfig.getInstance().getmContext().sendBroadcast(facetrackIntent);
    }

}
