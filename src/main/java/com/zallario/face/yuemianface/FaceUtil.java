/*
 * Downloads per-user face features and merges them into the face engine through two passes built
 * the same way: a full pass (FullMerger, FeatureByhourse, mergfeature, allCount) and an
 * incremental pass (IncrementalMerg, IncrementalMerg_ex, Incremental_mergfeature, incCount). Each
 * step takes the head of a pending record list, requests its features from BusinessApi, merges
 * them on a pool thread, counts the step, and then either moves on to the next record or finishes
 * the pass. A pass finishes when the count reaches the total captured at its start. Finished
 * records are written to the database in batches of ten. Static helpers decide at configuration
 * time whether to request a license, rebuild the face data or tear it down, and recover from a
 * license exception.
 */
package com.zallario.face.yuemianface;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.iclass.IDownYueMian;
import com.lz.base.interfaceClass.GetHouseHolderCountCallback;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.constant.Constant;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.zallario.commonlib.message.face_entity.StartTipsDialog;
import com.zallario.commonlib.message.face_entity.StopFaceDialog;
import com.zallario.commonlib.message.face_entity.StopTipsDialog;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.FaceDownRecord;
import com.zallario.database.db.entity.HouseHolder;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.TableVer;
import com.zallario.face.bean.DownFeature;
import com.zallario.face.bean.DownFullFeature;
import com.zallario.face.business.FaceBussiness;
import com.zallario.face.ui.dialog.FaceSyncDialog;
import com.zallario.network.BusinessApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that holds the state of both passes, so only one full pass and one incremental pass
 * can be tracked at a time.
 */
public class FaceUtil {
    private static FaceUtil faceUtil;
    /**
     * Class.toString() prefixes the name with "class ", so every log tag here starts with that
     * word.
     */
    private static String TAG = FaceUtil.class.toString();
    /**
     * Set true while a merge task runs on the pool and reset in each task's finally block; the
     * full and incremental tasks share it.
     */
    public static boolean FACEMERG = false;
    /**
     * Steps done in the current full pass, counting empty and failed merges too; FullMerger and
     * allCount's completion branch reset it to 0, and FeatureByhourse reads 0 as the start of a
     * pass.
     */
    public static int mergcount = 0;
    /**
     * Incremental counterpart of mergcount, compared against size in incCount and reset by
     * IncrementalMerg and on completion.
     */
    public static int Incremental_mergcount = 0;
    /**
     * True from IncrementalMerg until incCount reaches size; read through getincr_sync.
     */
    private boolean incr_sync = false;
    /**
     * True from FullMerger until allCount reaches full_size; read through getfull_sync.
     */
    private boolean full_sync = false;
    /**
     * Record total of the incremental pass, taken before IncrementalMerg_ex starts removing
     * records from the pending list.
     */
    private int size;
    /**
     * Record total of the full pass; used as the completion target and as the total shown in the
     * progress dialog.
     */
    private int full_size;
    /**
     * Progress dialog of the full pass; it is created, replaced and dismissed only inside
     * runnables given to RxJavaUtil.RxMainThread.
     */
    private FaceSyncDialog faceSyncDialog;
    /**
     * Records already requested in the full pass but not yet marked finished; FeatureByhourse
     * appends each head record, and allCount writes and clears the batch at ten entries or at
     * completion.
     */
    private List<FaceDownRecord> faceDownRecordArrayList = new ArrayList<>();
    /**
     * Incremental counterpart of faceDownRecordArrayList, appended to by IncrementalMerg_ex and
     * flushed by incCount.
     */
    private List<FaceDownRecord> Incremental_faceDownRecordArrayList = new ArrayList<>();

    /**
     * Lazily creates the shared instance; the second null check inside the class lock stops two
     * racing first callers from each creating one.
     */
    public static FaceUtil getInstance() {
        if (faceUtil == null) {
            synchronized (FaceUtil.class) {
                if (faceUtil == null) {
                    faceUtil = new FaceUtil();
                }
            }
        }
        return faceUtil;
    }

    /**
     * 合并下载增量包的数据
     *
     * @param faceDownRecords
     * @param base64_list
     */
    public void Incremental_mergfeature(final List<FaceDownRecord> faceDownRecords, final ArrayList<String> base64_list, final int app_user_id, List<FaceDownRecord> faceDownRecordList_ex, boolean mask) {
        // Merging runs on a cached pool thread, so this returns at once and the pass moves forward
        // from the task.
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FACEMERG = true;
                    // Both first entries empty means the platform sent no features; the step is
                    // still counted so the pass can reach size. A list with fewer than two entries
                    // throws here, and the catch block counts that step instead.
                    if (base64_list != null && TextUtils.isEmpty(base64_list.get(0)) && TextUtils.isEmpty(base64_list.get(1))) {
                        LogUtil.i(TAG,"Incremental_mergfeature>>平台下发人脸特征集合大小为0");
                        //平台下发人脸特征集合大小为0
                        Incremental_mergcount++;
                        incCount(Incremental_mergcount, faceDownRecords, faceDownRecordList_ex, mask);
                        FACEMERG = false;
                        return;
                    }
                    // The true argument tells addPerson this is an incremental merge.
                    int result = FaceBussiness.getInstance().addPerson(base64_list, app_user_id, true);

                    Incremental_mergcount++;
                    LogUtil.i(TAG,"Incrementalmergfeature>>增量次数Incremental_mercount:" + Incremental_mergcount);
                    // Results -111 and -1 are tolerated, so the record stays in the batch and is
                    // later marked finished. Any other negative result removes the last record of
                    // the batch so its stored isfinish stays 0. Example: batch [A,B,C] and result
                    // -5 leaves [A,B].
                    if (result < 0) {
                        //返回失败且不为-111和-1时，视为下载失败
                        if (result == -111 || result == (-1)) {

                        } else {
                            LogUtil.i(TAG,"Incrementalmergfeature>>添加人脸失败，移除标记下载成功");

                            if (faceDownRecords != null && faceDownRecords.size() > 0) {
                                //移除最后一条记录
                                faceDownRecords.remove(faceDownRecords.size() - 1);
                            }
                        }
                    }
                    // Counted whether the merge succeeded or not; incCount either finishes the
                    // pass or requests the next pending record.
                    incCount(Incremental_mergcount, faceDownRecords, faceDownRecordList_ex, mask);
                } catch (Exception e) {
                    LogUtil.i(TAG, "Incremental_mergfeature>>错误信息：" + e.getMessage());
                    // A failed step is still counted and handed to incCount, so one bad record
                    // does not stall the chain.
                    Incremental_mergcount++;
                    incCount(Incremental_mergcount, faceDownRecords, faceDownRecordList_ex, mask);
                } finally {
                    FACEMERG = false;
                }
            }
        });
    }

    /**
     * 合并下载的数据
     *
     * @param faceDownRecords
     * @param base64_list
     */
    public void mergfeature(final List<FaceDownRecord> faceDownRecords, final ArrayList<String> base64_list, final int app_user_id, List<FaceDownRecord> faceDownRecords_ex) {

        // Same flow as Incremental_mergfeature, but it passes false to addPerson and reports to
        // allCount; every path through the task increments mergcount so the count can reach
        // full_size.
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FACEMERG = true;
                    if (base64_list != null && TextUtils.isEmpty(base64_list.get(0)) && TextUtils.isEmpty(base64_list.get(1))) {
                        //平台下发人脸特征集合大小为0
                        LogUtil.i(TAG,"mergfeature>>平台下发人脸特征集合大小为0");

                        mergcount++;
                        LogUtil.i(TAG,"mergfeature数据为空>>合并次数mercount:" + mergcount);
                        allCount(mergcount, faceDownRecords, faceDownRecords_ex);
                        FACEMERG = false;
                        return;
                    }
                    int result = FaceBussiness.getInstance().addPerson(base64_list, app_user_id, false);

                    mergcount++;
                    LogUtil.i(TAG,"mergfeature>>合并次数mercount:" + mergcount);
                    if (result < 0) {
                        //返回失败且不为-111和-1时，视为下载失败
                        if (result == -111 || result == (-1)) {

                        } else {
                            LogUtil.i(TAG,"mergfeature>>添加人脸失败，移除标记下载成功");

                            if (faceDownRecords != null && faceDownRecords.size() > 0) {
                                //移除最后一条记录
                                faceDownRecords.remove(faceDownRecords.size() - 1);
                            }
                        }
                    }
                    allCount(mergcount, faceDownRecords, faceDownRecords_ex);
                } catch (Exception e) {
                    LogUtil.i(TAG,"mergfeature>>错误信息：" + e.getMessage());
                    mergcount++;
                    allCount(mergcount, faceDownRecords, faceDownRecords_ex);
                } finally {
                    FACEMERG = false;
                }
            }
        });


    }

    /**
     * @param mercount
     * @param faceDownRecords
     * @param faceDownRecordsex 待下载的剩余记录
     */
    private void allCount(int mercount, List<FaceDownRecord> faceDownRecords, List<FaceDownRecord> faceDownRecordsex) {
        // Finishes the full pass once the count equals full_size. Example: 25 records flush after
        // steps 10 and 20, and the last 5 are marked here at step 25.
        if (mercount == full_size) {
            LogUtil.i(TAG,"allCount全量合并>>结束启动人脸框");

            mergcount = 0;
            // Sets isfinish to 1 for each record still in the batch and saves it; records removed
            // after a failed merge are skipped.
            for (int i = 0; i < faceDownRecords.size(); i++) {
                faceDownRecords.get(i).setIsfinish(1);//设置现完成
                DbHandle.getInstance().updateFaceDownRecord(faceDownRecords.get(i));
            }
            faceDownRecords.clear();
            // Runs on the main thread. When dismiss fires the listener set in FeatureByhourse, the
            // pending list is already empty, so no new dialog is shown.
            RxJavaUtil.RxMainThread(new Runnable() {
                @Override
                public void run() {
                    if (faceSyncDialog != null) {
                        faceSyncDialog.dismiss();
                        faceSyncDialog = null;
                    }
                }
            });
            EventBus.getDefault().post(new StopTipsDialog());
            // Clears the persisted merge-in-progress flag that FeatureByhourse set; while it is
            // set, faceBusinessInit returns early.
            MMKVHelper.getInstance().set_ResetMergState(false);
            SystemClock.sleep(1000);
            full_sync = false;
            MMKVHelper.getInstance().setFirsInstallAPK(false);//安装不再为第一次

            // StartDialog(true) marks the end of a full pass, while incCount posts false.
            EventBus.getDefault().post(new StartDialog(true));

        } else {
            // Flushes the batch only at exactly ten entries. A removal after a failed merge can
            // delay the flush, because the batch then grows back to ten one step at a time.
            if (faceDownRecords.size() == 10) {
                for (int i = 0; i < faceDownRecords.size(); i++) {
                    faceDownRecords.get(i).setIsfinish(1);
                    DbHandle.getInstance().updateFaceDownRecord(faceDownRecords.get(i));
                }
                faceDownRecords.clear();
            }
            // Requests the next head record; the pass continues through this chain of callbacks
            // until the pending list is empty.
            FeatureByhourse(faceDownRecordsex);
            LogUtil.i(TAG,"allCount全量合并>>还未下载结束，暂不启动数据");

        }
    }


    /**
     * 从算法中删除特征，失败时重试
     *
     * @param count_del
     */
    public void delete_single_feature(final int count_del, final int personid) {
        // A result of 0 counts as success. Otherwise it calls itself with count_del + 1 while
        // count_del is below 3, so a start value of 0 allows up to four attempts in total.
        int result = FaceBussiness.getInstance().deletePerson(personid);
        LogUtil.i(TAG,"删除阅面对应住户特征值，结果result="+result);
        if (result != 0) {
            if (count_del < 3) {
                //失败继续尝试重新删除
                delete_single_feature(count_del + 1, personid);
            }
        }
    }

    /**
     * The download total is read from the list before IncrementalMerg_ex consumes it, because each
     * step removes the head record.
     */
    public void IncrementalMerg(DownFeature downFeature, boolean mask) {
        //请在下载阅面对应住户人脸特征值前设置下载总数
        List<FaceDownRecord> faceDownRecordList_ex = downFeature.getFaceDownRecordList();
        size = faceDownRecordList_ex.size();
        Incremental_mergcount = 0;

        incr_sync = true;
        IncrementalMerg_ex(faceDownRecordList_ex, mask);
    }

    private void IncrementalMerg_ex(List<FaceDownRecord> faceDownRecordList_ex, boolean mask) {
        if (faceDownRecordList_ex != null && faceDownRecordList_ex.size() > 0) {
            // The head record joins the batch before the request, so the callback can find it at
            // the end of the batch list.
            Incremental_faceDownRecordArrayList.add(faceDownRecordList_ex.get(0));
            //批量获取阅面对应住户特征值
            int face_rs = faceDownRecordList_ex.get(0).getFace_rs();
            int appUserId = faceDownRecordList_ex.get(0).getAppuserid();
            int com_Id = MMKVHelper.getInstance().getCom_Id();
            // Removing the head after reading it makes the next call handle the following record;
            // the caller's list shrinks as the pass goes on.
            faceDownRecordList_ex.remove(0);
            LogUtil.i(TAG,"IncrementalMerg增量合并>>appUserId=" + appUserId + " community_id=" + com_Id + " face_rs:" + face_rs + " 是否是增量mask:" + mask);
            // The false argument marks an incremental download; the callback carries the pending
            // list and mask on to Incremental_mergfeature.
            BusinessApi.getInstance().downYueMianFeature(false, Incremental_faceDownRecordArrayList, com_Id, appUserId, 3, 0, new IDownYueMian() {
                @Override
                public void handle(List<FaceDownRecord> faceDownRecords, ArrayList<String> base64_list, int app_user_id) {
                    //合并
                    FaceUtil.this.Incremental_mergfeature(faceDownRecords, base64_list, app_user_id, faceDownRecordList_ex, mask);
                }
            });
        }
    }

    /**
     * Incremental counterpart of allCount: at the target count it marks the batch finished, waits
     * one second and posts StartDialog(false); otherwise it flushes a full batch and requests the
     * next record.
     */
    public void incCount(int mercount, List<FaceDownRecord> faceDownRecords, List<FaceDownRecord> faceDownRecordList_ex, boolean mask) {
        if (mercount == size) {
            LogUtil.i(TAG,"IncrementalMerg_ex>>结束启动人脸框");
            Incremental_mergcount = 0;
            for (int i = 0; i < faceDownRecords.size(); i++) {
                faceDownRecords.get(i).setIsfinish(1);//设置现完成
                DbHandle.getInstance().updateFaceDownRecord(faceDownRecords.get(i));
            }
            faceDownRecords.clear();
            // This sleep runs on the pool thread of the merge task before the StartDialog event is
            // posted.
            SystemClock.sleep(1000);

            EventBus.getDefault().post(new StartDialog(false));
            incr_sync = false;
        } else {
            // Same ten-record flush rule as allCount, so at most ten records wait unsaved.
            if (faceDownRecords.size() == 10) {
                for (int i = 0; i < faceDownRecords.size(); i++) {
                    faceDownRecords.get(i).setIsfinish(1);
                    DbHandle.getInstance().updateFaceDownRecord(faceDownRecords.get(i));
                }
                faceDownRecords.clear();
            }
            //还未下载结束，暂不启动数据
            IncrementalMerg_ex(faceDownRecordList_ex, mask);
            LogUtil.i(TAG,"IncrementalMerg_ex>>还未下载结束，暂不启动数据");
        }

    }


    //全量合并
    public void FullMerger(DownFullFeature downFullFeature) {
        // An empty list sets full_size to 0 and FeatureByhourse then requests nothing, so allCount
        // never runs and full_sync stays true.
        List<FaceDownRecord> faceDownRecord_list = downFullFeature.getFaceDownRecord_list();
        full_size = faceDownRecord_list.size();
        mergcount = 0;

        full_sync = true;
        FeatureByhourse(faceDownRecord_list);
    }

    /**
     * Runs one step of the full pass: moves the head record into the batch, updates the progress
     * dialog, and requests that user's features, with mergfeature as the callback.
     */
    private void FeatureByhourse(List<FaceDownRecord> faceDownRecords_ex) {
        if (faceDownRecords_ex != null && faceDownRecords_ex.size() > 0) {

            // A count of 0 means the first step, so the persisted merge flag and the tips dialog
            // are set once per pass.
            if (mergcount == 0) {
                MMKVHelper.getInstance().set_ResetMergState(true);//全量合并
                EventBus.getDefault().post(new StartTipsDialog("人脸数据同步中，请稍等..."));
            }

            faceDownRecordArrayList.add(faceDownRecords_ex.get(0));
            int face_rs = faceDownRecords_ex.get(0).getFace_rs();
            int appUserId = faceDownRecords_ex.get(0).getAppuserid();
            int com_Id = MMKVHelper.getInstance().getCom_Id();
            faceDownRecords_ex.remove(0);

            // Creates the progress dialog only if none exists, so later steps reuse it.
            RxJavaUtil.RxMainThread(new Runnable() {
                @Override
                public void run() {
                    if (faceSyncDialog == null) {
                        faceSyncDialog = new FaceSyncDialog(DevConfig.mContext, 5);
                        faceSyncDialog.show();
                    }
                }
            });

            // Relies on the earlier runnable having created faceSyncDialog. The listener shows a
            // fresh dialog if it is dismissed while records are still pending.
            RxJavaUtil.RxMainThread(new Runnable() {
                @Override
                public void run() {
                    faceSyncDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            //dialog消失再显示
                            LogUtil.i(TAG,"下载提示框dismiss");
                            if (faceDownRecords_ex.size() != 0) {
                                faceSyncDialog = new FaceSyncDialog(DevConfig.mContext, 5);
                                faceSyncDialog.show();
                            }
                        }
                    });
                    // Shows the total and the records left after this head was removed. Example:
                    // full_size 25 on the first step shows 24 remaining.
                    faceSyncDialog.setRoomDownState(full_size, faceDownRecords_ex.size());
                }
            });


            LogUtil.i(TAG,"FullMerger全量合并>>face_rs=" + face_rs + "  app_user_id=" + appUserId + " community_id=" + com_Id + " hourse集合大小:" + faceDownRecords_ex.size() + "总的集合大小size:" + full_size);
            // The true argument marks a full download; the whole batch list is passed along with
            // the current user id.
            BusinessApi.getInstance().downYueMianFeature(true, faceDownRecordArrayList, com_Id, appUserId, 3, 0, new IDownYueMian() {
                @Override
                public void handle(List<FaceDownRecord> faceDownRecords, ArrayList<String> base64_list, int app_user_id) {
                    //合并
                    FaceUtil.this.mergfeature(faceDownRecords, base64_list, app_user_id, faceDownRecords_ex);
                }
            });
        }
    }

    /**
     * 批量人脸数据下载
     */
    public List<FaceDownRecord> handleFaceRs(List<HouseHolder> houseHolderByfFace_rs) {
        // An empty list returns null without touching the database, while a null list skips
        // building records and calls insertFaceDownRecords with a null array.
        if (houseHolderByfFace_rs != null && houseHolderByfFace_rs.size() == 0) {
            return null;
        }
        List<FaceDownRecord> faceDownRecordArrayList = null;
        FaceDownRecord[] faceDownRecords = null;
        if (houseHolderByfFace_rs != null && houseHolderByfFace_rs.size() > 0) {

            // The array and the returned list hold the same record objects, so the caller's list
            // and the inserted rows are built from the same data.
            faceDownRecords = new FaceDownRecord[houseHolderByfFace_rs.size()];
            faceDownRecordArrayList = new ArrayList<>();
            for (int i = 0; i < faceDownRecords.length; i++) {
                FaceDownRecord faceDownRecord = new FaceDownRecord();
                faceDownRecord.setAppuserid(houseHolderByfFace_rs.get(i).getApp_user_id());
                faceDownRecord.setFace_rs(houseHolderByfFace_rs.get(i).getFace_rs());
                faceDownRecord.setIsfinish(0);//0：未完成，1：完成
                faceDownRecordArrayList.add(faceDownRecord);
                faceDownRecords[i] = faceDownRecord;
            }
        }

        DbHandle.getInstance().insertFaceDownRecords(faceDownRecords);
        return faceDownRecordArrayList;
    }

    /**
     * 同步命令中下发的阅面id集合，批量人脸数据下载
     */
    public List<FaceDownRecord> handlesyncFaceRs(List<Integer> appuserids) {
        // Same rules as handleFaceRs for empty and null input, but the ids come from a sync
        // command and not from householder rows.
        if (appuserids != null && appuserids.size() == 0) {
            return null;
        }
        List<FaceDownRecord> faceDownRecordArrayList = null;
        FaceDownRecord[] faceDownRecords = null;
        if (appuserids != null && appuserids.size() > 0) {

            faceDownRecords = new FaceDownRecord[appuserids.size()];
            faceDownRecordArrayList = new ArrayList<>();
            for (int i = 0; i < faceDownRecords.length; i++) {
                FaceDownRecord faceDownRecord = new FaceDownRecord();
                faceDownRecord.setAppuserid(appuserids.get(i));
                // Every record gets face_rs 1, since only user ids are supplied here.
                faceDownRecord.setFace_rs(1);
                faceDownRecord.setIsfinish(0);//0：未完成，1：完成
                faceDownRecordArrayList.add(faceDownRecord);
                faceDownRecords[i] = faceDownRecord;
            }
        }

        DbHandle.getInstance().insertFaceDownRecords(faceDownRecords);
        return faceDownRecordArrayList;
    }

    /**
     * True while an incremental pass is running.
     */
    public boolean getincr_sync() {
        return incr_sync;
    }

    /**
     * True while a full pass is running.
     */
    public boolean getfull_sync() {
        return full_sync;
    }


    /**
     * 解析获取设备配置信息
     * 注册模式、全量住户表、合并人脸功能
     */
    public static void faceBusinessInit(int standardOrfullresident) {
        // Skips all setup when the system state flag is set, when a full merge is marked in
        // progress, or when no device-update push is pending.
        if (MMKVHelper.getInstance().get_SystState() || MMKVHelper.getInstance().get_ResetMergState() || !MMKVHelper.getInstance().get_is_push_updae_dev()) {
            LogUtil.i(TAG,"faceBusinessInit>>解析获取设备配置信息>>注册模式、全量住户表、合并人脸功能" + PreviewBaseDialog.inregistermode + MMKVHelper.getInstance().get_SystState() + MMKVHelper.getInstance().get_ResetMergState());
            return;
        }
        // Clears the push flag first, so each push runs this setup at most once.
        MMKVHelper.getInstance().set_is_push_updae_dev(false);

        // Mode 1 keeps face recognition and makes sure a license and a face database exist; any
        // other value tears face data down.
        if (standardOrfullresident == 1) {
            SystemClock.sleep(500);
            //判断是否存在证书
            String licensePath = Constant.LicensePath;
            File file = new File(licensePath);
            boolean exitLicense = file.exists();
            // Without a license file, the local householder counts are first compared with the
            // platform, and device content is uploaded only on success.
            if (!exitLicense) {
                //数据比对
                FaceUtil.startGetHouseHolderCount(0, new GetHouseHolderCountCallback() {
                    @Override
                    public void success() {
                        LogUtil.i(TAG,"比对住户本地与平台数据一致");
                        String deviceContent = FaceBussiness.getInstance().getDeviceContent();
                        LogUtil.i(TAG,"faceBusinessInit>>deviceContent:", deviceContent);
                        //写入文件
                        boolean ret = FileUtils.writeFile(Constant.DeviceContentPath, deviceContent);

                        // A license is requested only after the device content file was written
                        // and uploaded; otherwise it stops after logging.
                        if (ret) {
                            //上传oss服务器
                            String bucketName = UFileUtil.getInstance().bucketName(15);
                            UFileUtil.getInstance().uploadLicenseContent(bucketName, Constant.DeviceContentPath, Constant.LicenseKey);
                            SystemClock.sleep(500);
                            //生成license
                            BusinessApi.getInstance().getRSFaceLicenseInfo(0);
                        } else {
                            LogUtil.i(TAG,"faceBusinessInit>>写入文件失败");
                        }
                    }

                    @Override
                    public void fail() {
                        //比对住户本地与平台数据不一致
                        LogUtil.i(TAG,"比对住户本地与平台数据不一致");
                    }
                });

            } else {
                //判断是否存在数据库
                file = new File("/mnt/sdcard/face_v3_db/faces_v2.db");
                boolean exitDB = file.exists();
                // When both the license and the database file exist, nothing is downloaded, and
                // the face dialog is restarted unless presentInputType is 1.
                if (exitDB) {
                    LogUtil.i(TAG,"本地已存在证书且数据库存在，无需下载");
                    if (DevConfig.presentInputType != 1) {
                        EventBus.getDefault().post(new StartDialog(false));
                    }
                } else {
                    // A rebuild starts only when no resident sync is active and no full merge is
                    // already marked in progress.
                    if (!DevConfig.getInstance().isFace_Resident_Sync() && !MMKVHelper.getInstance().get_ResetMergState()) {
                        LogUtil.i(TAG,"face本地已存在证书且数据库不存在，重新下载人脸数据");

                        EventBus.getDefault().post(new StopFaceDialog(9));
                        SystemClock.sleep(500);
                        //重置人脸合并标识
                        MMKVHelper.getInstance().set_ResetMergState(false);
                        // Clears the person id map and restarts tracking, then reads the engine
                        // result; 0 means initialization succeeded.
                        FaceBussiness.getInstance().clearPersonidMap();
                        //人脸集成并初始化
                        FaceBussiness.getInstance().startTrack();
                        int result_int = FaceBussiness.getInstance().getResult();
                        if (result_int == 0) {
                            if (!DevConfig.getInstance().isLicenseException()) {
                                // Turns every householder that has face data into a pending record
                                // and posts it as a DownFullFeature event, so the download runs
                                // from its subscriber.
                                List<HouseHolder> houseHolderByface_rs = DbHandle.getInstance().getHouseHolderByface_rs();
                                LogUtil.i(TAG,"人脸face_rs总数:" + houseHolderByface_rs.size());
                                List<FaceDownRecord> houseHolders = FaceUtil.getInstance().handleFaceRs(houseHolderByface_rs);
                                DownFullFeature downFullFeature = new DownFullFeature(houseHolders, true);
                                EventBus.getDefault().post(downFullFeature);
                            } else {
                                DevConfig.getInstance().setLicenseException(false);
                                EventBus.getDefault().post(new StartDialog(false));
                            }

                        } else {
                            // On failed initialization it clears the license-exception flag,
                            // restarts the face dialog and shows a repair tip.
                            DevConfig.getInstance().setLicenseException(false);
                            EventBus.getDefault().post(new StartDialog(false));
                            LogUtil.i(TAG,"人脸初始化失败");
                            EventBus.getDefault().post(new StartTipsDialog("人脸功能修复中..."));
                        }
                    }

                }
            }
        } else {
            // Stops tracking and closes the face dialog before any license or database file is
            // deleted.
            FaceBussiness.getInstance().stoptrack();
            EventBus.getDefault().post(new StopFaceDialog(3));
            //删除类型为20的素材及其文件
            String sql = String.valueOf(20);
            // Material of type 20 is looked up by its type passed as a string; both its file and
            // its database row are removed.
            Material materialByType = DbHandle.getInstance().getType(sql);
            if (materialByType != null) {
                String path = materialByType.getPath();
                if (path != null) {
                    File file = new File(path);
                    file.delete();//删除证书
                    LogUtil.i(TAG,"faceBusinessInit>>删除下载的license文件");
                }
                DbHandle.getInstance().delMaterial(materialByType);
            }
            //删除文件夹里面所有文件
            String cmd = "cd /mnt/sdcard/face_v3_db/ && rm -rf *";
            // Runs a shell command that deletes everything in the face database directory.
            LzUtil.DoCommand(cmd);
        }

    }

    public static void startGetHouseHolderCount(final int type, final GetHouseHolderCountCallback callback) {
        // Sends the local counts of cards, security staff, residents and rooms to the platform,
        // which reports a match or a mismatch through callback.
        long countCardAll = DbHandle.getInstance().getCountCardAll();
        long countSecurityer = DbHandle.getInstance().getCountSecurityer();
        long countResident = DbHandle.getInstance().getCountResident();
        long countRoom = DbHandle.getInstance().getCountRoom();
        TableVer tableVer = DbHandle.getInstance().getTableVer();
        // With no stored version row, every version is sent as 0 with the flag true; otherwise the
        // stored versions are sent with false, and a null welcome version becomes 0.
        if (tableVer == null) {
            BusinessApi.getInstance().getHouseHolderCount(
                    countRoom,
                    countResident,
                    countCardAll,
                    countSecurityer,
                    0, 0, 0, 0, 0, 0, 0, 0,
                    true,
                    0,
                    callback);
        } else {
            BusinessApi.getInstance().getHouseHolderCount(
                    countRoom,
                    countResident,
                    countCardAll,
                    countSecurityer,
                    tableVer.getV_card(),
                    tableVer.getV_holder(),
                    tableVer.getV_room(),
                    tableVer.getV_securityer(),
                    tableVer.getProg_ver(),
                    tableVer.getDefault_prog_ver(),
                    tableVer.getWelcome_ver() != null ? tableVer.getWelcome_ver() : 0,
                    tableVer.getQrcode_ver(),
                    false,
                    0,
                    callback);
        }
    }

    public static void faceLicenseException() {
        // Sets the license-exception flag, which makes faceBusinessInit skip the full download and
        // only restart the face dialog.
        DevConfig.getInstance().setLicenseException(true);
        FaceBussiness.getInstance().stoptrack();
        EventBus.getDefault().post(new StopFaceDialog(3));
        //删除类型为20的素材及其文件
        String sql = String.valueOf(20);
        Material materialByType = DbHandle.getInstance().getType(sql);
        if (materialByType != null) {
            String path = materialByType.getPath();
            if (path != null) {
                File file = new File(path);
                file.delete();//删除证书
                LogUtil.i(TAG,"faceLicenseException>>删除下载的license文件");
            }
            DbHandle.getInstance().delMaterial(materialByType);
        }
        //删除文件夹里面所有文件
        String cmd = "cd /mnt/sdcard/face/ && rm -rf *";
        // Clears a directory different from the one faceBusinessInit clears, then waits three
        // seconds before checking for the license file.
        LzUtil.DoCommand(cmd);
        SystemClock.sleep(3000);

        String licensePath = Constant.LicensePath;
        File file = new File(licensePath);
        boolean exitLicense = file.exists();
        // Requests a new license only when the license file is missing. Unlike faceBusinessInit,
        // it does not first compare householder counts.
        if (!exitLicense) {
            String deviceContent = FaceBussiness.getInstance().getDeviceContent();
            LogUtil.i(TAG,"faceLicenseException>>deviceContent:", deviceContent);
            //写入文件
            boolean ret = FileUtils.writeFile(Constant.DeviceContentPath, deviceContent);

            // As in faceBusinessInit, the upload and the license request happen only after the
            // device content file was written.
            if (ret) {
                //上传oss服务器
                String bucketName = UFileUtil.getInstance().bucketName(15);
                UFileUtil.getInstance().uploadLicenseContent(bucketName, Constant.DeviceContentPath, Constant.LicenseKey);
                SystemClock.sleep(500);
                //生成license
                BusinessApi.getInstance().getRSFaceLicenseInfo(0);
            } else {
                LogUtil.i(TAG,"faceLicenseException>>写入文件失败");
            }
        }
    }
}
