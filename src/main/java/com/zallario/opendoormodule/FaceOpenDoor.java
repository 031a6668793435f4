/*
 * Handles door opening after a face match and turns camera frames into picture files, all through
 * one shared instance. faceOpenDoor checks the match score against the configured threshold and
 * the face result, and may then open the door. It schedules a follow photo and fills, posts and
 * uploads one FaceOpenRecord, which the open callbacks, the timer and a pool thread all write to.
 * A successful open queues lift calls for the user's households. A separate pool task shows a
 * popup on some device types when the threshold is met.
 */
package com.zallario.opendoormodule;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import com.lz.base.bean.ad.AccuratePopupBase;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.record.FaceOpenRecord;
import com.lz.base.record.UploadRecord;
import com.lz.base.utils.DateUtil;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.UFileUtil;
import com.lz.lzadplayer.face.FaceResult;
import com.zallario.commonlib.interfaceclass.IGetPicPath;
import com.zallario.commonlib.interfaceclass.OpenResultCallBack;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.ImageUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.HouseHolder;
import com.zallario.database.db.entity.RoomInfo;
import com.zallario.serialmodule.lift.CallLiftTask;
import com.zallario.serialmodule.lift.LiftDataSycManager;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FaceOpenDoor extends OpenDoorHandle {
    private final static String TAG = "FaceOpenDoor";
    public final static String LZ_CAMERA_PATH = Environment.getExternalStorageDirectory() + "/Lz/camera/";
    private SimpleArrayMap<Integer, FaceResult> recordAppuseridMap = new SimpleArrayMap<>();
    private SimpleArrayMap<Integer, FaceResult> baidu_recordAppuseridMap = new SimpleArrayMap<>();
    /**
     * The camera size is read once when the singleton is built, and convertDataToPic uses these
     * values for every frame.
     */
    private int width = MMKVHelper.getInstance().getCameraWidth();
    private int height = MMKVHelper.getInstance().getCameraHeight();
    /**
     * The holder class delays building the instance until getInstance is first called, and JVM
     * class initialisation creates it once.
     */
    private static final class FODHolder {
        public static final FaceOpenDoor FACE_OPEN_DOOR = new FaceOpenDoor();
    }

    public static FaceOpenDoor getInstance() {
        return FODHolder.FACE_OPEN_DOOR;
    }

    /**
     * The door and record steps need similly to be at least the configured threshold. With a
     * threshold of 80, a score of 85 proceeds, while 75 skips to the popup task, which then does
     * nothing because it repeats the same comparison.
     */
    public void faceOpenDoor(String path, long openTime, int similly, int app_user_id, FaceResult face, int face_type,
                             String ystemp, boolean resultHandle) {
        /**
         * 相似度达到阈值才执行以下操作
         */
        if (MMKVHelper.getInstance().getface_similarity() <= similly) {
            LogUtil.i(TAG, "faceOpenDoor>>人脸识别>>优化人脸操作 resultHandle=0>>达到阈值开门>>显示绿框");
            // 下面是开门及上报记录
            if (face.getResult() == 0) {
                FaceOpenRecord faceOpenRecord = new FaceOpenRecord();
                LogUtil.i(TAG, " faceOpenDoor>>人脸识别>>Face 刷脸开门验证通过");
                /**
                 * 只有 resultHandle 为 true 时才开门，图片和记录无论如何都会上传
                 */
                if (resultHandle) {
                    openDoor(new OpenResultCallBack() {
                        @Override
                        public void success() {
                            LogUtil.d(TAG, "faceOpenDoor>><<2 Face 刷脸开门开门成功");
                            faceOpenRecord.setOpen(true);
                            // 呼梯控
                            callLift(app_user_id);
                        }

                        @Override
                        public void failed() {
                            LogUtil.d(TAG, "faceOpenDoor>>人脸识别>><<2 Face 刷脸开门开门失败");
                            faceOpenRecord.setOpen(false);
                        }
                    });
                }
                /**
                 * 如果尾随开门开关打开，就调用尾随拍照并上传
                 */
                if (MMKVHelper.getInstance().getFollowPicSwitch() == 1) {
                    // After the configured follow-picture delay, a timer thread asks the shared
                    // take-picture listener for a photo, whether or not the door opened. Its key
                    // and path go into the same record, and it is uploaded with record type 2 and
                    // upload count 1, like the face picture.
                    RxJavaUtil.RxNewThreadTimer(MMKVHelper.getInstance().getFollowPicSpace(),
                            new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    OpenDoorHandle.mTakePicListener.takePic(new IGetPicPath() {
                                        @Override
                                        public void picPath(String path) {
                                            // An empty or null path means no photo came back, so
                                            // nothing is uploaded and the record gets no follow
                                            // picture.
                                            if (!TextUtils.isEmpty(path)) {
                                                String rec_key = FileUtils.getMd5Result(path);
                                                faceOpenRecord.setFollow_picKey(rec_key);
                                                faceOpenRecord.setFollow_piclocalPath(path);
                                                // 3、上传上传记录中的图片
                                                UploadRecord uploadRecord = new UploadRecord();
                                                uploadRecord.setFilePath(path);
                                                uploadRecord.setUpload_count(1);
                                                uploadRecord.setRecord_type(2);
                                                uploadRecord.setKey(rec_key);
                                                UFileUtil.getInstance().uploadFollowFace(uploadRecord);
                                            } else {
                                                LogUtil.i(TAG, "尾随开门拍照失败");
                                            }
                                        }
                                    });
                                }
                            });
                }
                // Filling, posting and uploading run on a pooled thread rather than the caller's.
                // Open type 0 and the face result code are stored with the score, user, time, face
                // type and ystemp.
                ThreadPool.getInstance().getCacheThreadPool().execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                faceOpenRecord.setCardCheckRst(face.getResult());
                                faceOpenRecord.setSimilarity(similly);
                                faceOpenRecord.setOpenType(0);
                                faceOpenRecord.setApp_user_id(app_user_id);
                                faceOpenRecord.setOccur_time(DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss"));
                                faceOpenRecord.setFace_type(face_type);
                                faceOpenRecord.setYstemp(ystemp);
                                // 1、发送记录
                                EventBus.getDefault().post(faceOpenRecord);

                                // 2、上传保存的图片和数据
                                File file = new File(path);
                                // The same key goes into the upload record and the record's
                                // picKey, which links the uploaded face picture to the open
                                // record.
                                String rec_key = FileUtils.getMd5Result(path);

                                UploadRecord uploadRecord = new UploadRecord();
                                uploadRecord.setApp_user_id(app_user_id);
                                uploadRecord.setFilePath(path);
                                uploadRecord.setUpload_count(1);
                                uploadRecord.setRecord_type(2);
                                uploadRecord.setKey(rec_key);
                                // 3、把上传图片的路径和key回调给刷记录
                                faceOpenRecord.setPiclocalPath(path);
                                faceOpenRecord.setPicKey(rec_key);
                                UFileUtil.getInstance().uploadRecFace(uploadRecord);
                            }
                        });
            } else {
                LogUtil.i(TAG, "faceOpenDoor>>人脸识别>>Face 已开门，5秒内不允许开门，刷脸开门验证失败");
            }
        }
        // 炸屏可以独立于刷脸，控制灵活
        ThreadPool.getInstance().getCacheThreadPool().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // This runs whether or not the face result was 0 or the door opened. It
                        // needs a score at or above the threshold and a device type other than 5,
                        // and ShowBombScreeOn narrows the types further.
                        if (similly >= MMKVHelper.getInstance().getface_similarity() &&
                                DevConfig.getInstance().getDevType() != 5) {
                            ShowBombScreeOn(face.getPhoneNo(), app_user_id);
                        }
                    }
                });
    }

    /**
     * 呼梯控
     */
    private void callLift(int app_user_id) {
        // Lift calls are queued only when lifts are enabled, the user has households, a config row
        // exists and its tk_switch is 1. Any missing piece returns without a call.
        if (DevConfig.getInstance().isLift()) {
            // 呼梯控
            List<HouseHolder> houseHolders = DbHandle.getInstance().getHoueholdByAppUserId(app_user_id);
            if (houseHolders != null && houseHolders.size() > 0) {
                LogUtil.i(TAG, "callLift>>梯控>>刷脸开门>>houseHolders.size():" + houseHolders.size());
                DevSetInfo config = DbHandle.getInstance().getConfig();
                if (config == null) {
                    return;
                }
                int tk_switch = config.getTk_switch();
                if (tk_switch == 1) {
                    int count = houseHolders.size();
                    for (int j = 0; j < count; j++) {
                        LogUtil.d(TAG, "callLift>>梯控>>houseHolder:" + houseHolders.get(j).toString());
                        // Each household that passes SafeCheck, and whose first room name is
                        // rejected by judgeContainsStr, yields one CallLiftTask of type 1 with
                        // that room name.
                        if (SafeCheck.getInstance().checkLiftHouseHolder(houseHolders.get(j))) {
                            // 认为满足呼梯控要求
                            int roomId = houseHolders.get(j).getRoom_id();
                            List<RoomInfo> roomInfos = DbHandle.getInstance().getRoomData(roomId);
                            if (roomInfos != null && roomInfos.size() > 0 &&
                                    !LzUtil.judgeContainsStr(roomInfos.get(0).getRoom_name())) {
                                LogUtil.i(TAG, "callLift>>梯控>>刷脸开门呼梯");
                                CallLiftTask callLiftTask = new CallLiftTask(1,
                                        roomInfos.get(0).getRoom_name());
                                LiftDataSycManager.getInstance().addCallLiftTask(config, callLiftTask);
                                // Sleeps one second on the calling thread after each queued task,
                                // so three qualifying households hold it for about three seconds.
                                SystemClock.sleep(1000);
                            }
                        }
                    }
                }
            }
        }
    }

    private void ShowBombScreeOn(String phoneNo, int app_user_id) {
        // Only device types 1, 6, 11, 12, 14 and 15 show the popup. It carries the phone number,
        // user id, start time in milliseconds and a fixed tag.
        int type = DevConfig.getInstance().getDevType();
        // 炸屏设备判断
        if (type == 1 ||
                type == 6 ||
                type == 12 ||
                type == 11 ||
                type == 14 ||
                type == 15) {
            AccuratePopupBase base = new AccuratePopupBase(2);
            base.setPhoneNo(phoneNo);
            base.setApp_user_id(app_user_id);
            base.setStartTime(System.currentTimeMillis());
            base.setTag("人脸开门");
            showbombScreeOn(base);
        }
    }

    public File convertDataToPic(byte[] data) {
        try {
            LogUtil.d(TAG, "convertDataToPic>>");
            // data is read as an NV21 frame of the width and height taken at construction. It is
            // first encoded to JPEG at quality 100 in memory so that BitmapFactory can decode it.
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            byte[] rawImage = stream.toByteArray();
            LogUtil.d(TAG, "convertDataToPic>>" + data.length);
            FileOutputStream fos = null;
            try {
                // The decoded bitmap is scaled to that same width and height, then written as JPEG
                // at quality 70.
                Bitmap newBitmap = ImageUtils.scaleImageTo(BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length),
                        width, height);
                File mCameraDir = new File(LZ_CAMERA_PATH);
                if (!mCameraDir.exists()) {
                    boolean ret = mCameraDir.mkdirs();
                    // If the camera folder cannot be created, the method returns null without
                    // writing.
                    if (!ret) {
                        return null;
                    }
                }
                // The name is the device serial number followed by the current time in
                // milliseconds and ".jpg", under LZ_CAMERA_PATH.
                String imageFileName = LZ_CAMERA_PATH + DevConfig.serialNum + System.currentTimeMillis() + ".jpg";

                File file = new File(imageFileName);
                fos = new FileOutputStream(file);
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                return file;
            } catch (Exception e) {
                // A failure while decoding, scaling or writing is logged and gives null. The outer
                // catch returns null without logging for failures before this block.
                LogUtil.e(TAG, "convertDataToPic>>转换失败" + Log.getStackTraceString(e));
                return null;
            } finally {
                // The stream is closed on every path, and an exception from close is ignored.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e2) {
                }
            }
        } catch (Exception e) {
            return null;
        }
    }
}
