/*
 * Turns door-access, call, password, face and welcome-playback records stored in the local
 * database into JSON batches and hands them to LogApi or ProgramApi for upload. It also zips log
 * files and sends them through UFileUtil. UpFlow is the single entry point: the up_type of an
 * UploadLog selects one branch. Each batch branch reads its rows from DbHandle and builds one
 * JSONArray plus a comma-joined id string, then passes both on in a single call. Some branches
 * delete each row as soon as it is serialized and others delete nothing here, while the two file
 * branches hand their work to another thread and one of them reuses UpDevLog.
 */
package com.zallario.network;

import com.lz.base.bean.ad.PlayUnit;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.record.LogCollecUtil;
import com.lz.base.utils.DateUtil;
import com.lz.base.utils.UFileUtil;
import com.lz.base.utils.ZipUtil;
import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CallOpenDoorRecord;
import com.zallario.database.db.entity.CardOpenDoorRecord;
import com.zallario.database.db.entity.FaceOpenDoorRecord;
import com.zallario.database.db.entity.FaceRecord;
import com.zallario.database.db.entity.PhoneOpenDoorLog;
import com.zallario.database.db.entity.PwdOpenRecord;
import com.zallario.database.db.entity.Record;
import com.zallario.database.db.entity.WelcomePlayLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpLogFlow {
    /**
     * The log tag is the fully qualified class name and is shared by every message written in this
     * class.
     */
    private static final String TAG = UpLogFlow.class.getName();
    /**
     * Synchronized on the class, so two UpFlow calls never run their branches at the same time.
     * The lock is released when a branch returns early on an empty list. Branches 5 and 6 only
     * start background work, so their zipping and uploading can still be running after the lock is
     * freed.
     */
    public static synchronized void UpFlow(UploadLog uploadLog) {
        int action_type = uploadLog.getUp_type();
        LogUtil.d(TAG, "日志上传 action_type=" + action_type);
        // The default label is listed first but still matches only values no case names, such as 0
        // or 2. Every case ends in break or return, so none falls through.
        switch (action_type) {
            default: // 欢迎语播放日志上传
                // Welcome-play rows are sent one call per row, and nothing is deleted here. A null
                // list is skipped and an empty list does nothing.
                List<WelcomePlayLog> logs = DbHandle.getInstance()
                        .getAllWelcomePlayLog();
                if (logs != null) {
                    for (WelcomePlayLog playLog : logs) {
                        ProgramApi.getInstance().uploadWelcomePlayLog(playLog);
                    }
                }
                break;
            case 1: // 卡开闸日志上传
                List<CardOpenDoorRecord> cardOpenDoorLog = DbHandle
                        .getInstance().getCardOpenDoorLog();
                // A null or empty list returns before any JSON is built or any network call is
                // made.
                if (cardOpenDoorLog == null
                        || cardOpenDoorLog.size() == 0) {
                    return;
                }
                int card_open_length = cardOpenDoorLog.size();
                JSONArray card_open_jsary = new JSONArray();
                // Ids are joined with a leading comma, so ids 5 and 7 give ",5,7". Every batch
                // branch below builds its id string the same way.
                String card_open_ids = "";
                for (int i = 0; i < card_open_length; i++) {
                    CardOpenDoorRecord record = cardOpenDoorLog.get(i);
                    // The id is appended before the JSON puts, so a record whose put throws is
                    // still named in the id string although it is missing from the array.
                    card_open_ids += "," + record.getId();
                    JSONObject card_open_jsob = new JSONObject();
                    try {
                        card_open_jsob.put("card_number",
                                record.getCard_number());
                        card_open_jsob
                                .put("card_class", record.getCard_class());
                        card_open_jsob.put("occur_time",
                                record.getOccur_time());
                        card_open_jsob.put("is_success",
                                record.getIs_success());
                        card_open_jsob.put("pic_key", record.getPic_key());
                        card_open_jsob.put("follow_pic_key", record.getFollowpic_key());
                        card_open_jsob
                                .put("error_code", record.getError_code());
                        card_open_jsob.put("in_or_out",
                                record.getOpen_type());
                        card_open_jsob.put("temperature", record.getYstemp());
                        card_open_jsary.put(card_open_jsob);
                        // The row is deleted as soon as its JSON is built, before the upload call
                        // below runs, so the database no longer holds it whatever that upload
                        // does. A JSONException skips the delete and leaves the row in place.
                        DbHandle.getInstance().delCardOpenDoorLog(
                                record.getId());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // Unlike the other batch calls, this one also receives the original record list
                // along with the ids and the array.
                LogApi.getInstance().saveCardOpenDoorLog(card_open_ids,
                        card_open_jsary, cardOpenDoorLog);
                break;
            case 3:// 上传出入日志
                // Records are fetched with the argument 3, and each one already holds its payload
                // as JSON text in info.
                List<Record> getRecords = DbHandle.getInstance().getRecords(3);
                if (getRecords == null || getRecords.size() == 0) {
                    return;
                }
                int rec_leng = getRecords.size();
                JSONArray Rec_ary = new JSONArray();
                String log_ids = "";
                for (int i = 0; i < rec_leng; i++) {
                    Record record = getRecords.get(i);
                    log_ids += "," + record.getId();
                    try {
                        // The stored info text is parsed back into a JSONObject and forwarded
                        // unchanged. A row whose text fails to parse stays in the database, but
                        // its id is still listed in log_ids.
                        JSONObject info_log = new JSONObject(record.getInfo());
                        Rec_ary.put(info_log);
                        DbHandle.getInstance().delRecord(record.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogApi.getInstance().saveSecurityLog(log_ids, Rec_ary, 0);
                break;
            case 4: // 上传可视对讲日志
                List<CallOpenDoorRecord> callog = DbHandle.getInstance()
                        .getCallOpenDoorLog();
                // As in the card branch, a null or empty list ends the call with nothing sent.
                if (callog == null || callog.size() == 0) {
                    return;
                }
                int call_open_length = callog.size();
                JSONArray call_open_array = new JSONArray();
                String call_open_ids = "";
                // Intercom call rows are not deleted in this loop. Each entry also carries the
                // device serial number taken from DevConfig, so every object in one batch repeats
                // the same value.
                for (int i = 0; i < call_open_length; i++) {
                    CallOpenDoorRecord record = callog.get(i);
                    call_open_ids += "," + record.getId();
                    JSONObject call_open_jsob = new JSONObject();
                    try {
                        call_open_jsob.put("serialNumber", DevConfig.serialNum);
                        call_open_jsob.put("call_object", record.getCall_object());
                        call_open_jsob.put("call_time", record.getCall_time());
                        call_open_jsob.put("is_answer", record.getIs_answer());
                        call_open_jsob.put("is_open", record.getIs_open());
                        call_open_jsob.put("pic_key", record.getPic_key());
                        call_open_jsob.put("follow_pic_key", record.getFollowpic_key());
                        call_open_jsob.put("call_duration",
                                record.getCall_duration());
                        call_open_jsob.put("talk_duration",
                                record.getTalk_duration());
                        call_open_jsob.put("eq_is_success",
                                record.getEq_is_success());
                        call_open_jsob.put("occur_time",
                                record.getOccur_time());
                        call_open_jsob.put("idtion", record.getIdtion());

                        call_open_jsob.put("passive_num",
                                record.getPassive_num());
                        call_open_jsob.put("passive_sip",
                                record.getPassive_sip());
                        call_open_jsob.put("open_sip", record.getOpen_sip());
                        call_open_jsob.put("login_name", record.getLogin_name());
                        call_open_jsob.put("temperature", record.getYstemp());

                        call_open_array.put(call_open_jsob);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // Only the id string and the array are passed on; the rows themselves stay in the
                // database after this branch.
                LogApi.getInstance().saveCallOpenDoorLog(call_open_ids,
                        call_open_array);
                break;
            case 5:// 上传播放记录文件
                // A new thread does the zipping and uploading, so UpFlow returns and releases its
                // lock without waiting for any file.
                Thread uploadThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each play-record file is zipped and uploaded on its own. An IOException
                        // skips only that file, and the loop goes on to the next one.
                        ArrayList<String> playfiles = LogCollecUtil.getInstance().searchPlayRecordFile();
                        for (int i = 0; i < playfiles.size(); i++) {
                            String playfile = playfiles.get(i);
                            String zipMyfaile = null;
                            try {
                                zipMyfaile = ZipUtil.zipMyFile(playfile);
                                LogUtil.i(TAG, "压缩播放日志文件 zipMyfaile:" + zipMyfaile);
                                // A null zip path means there is nothing to upload, so that file
                                // is skipped. No listener is passed, so nothing here learns
                                // whether the upload worked.
                                if (zipMyfaile != null) {
                                    UFileUtil.getInstance().uploadRecord(FileUtils.getFileNameFromPath(zipMyfaile),zipMyfaile,0, UFileUtil.PLAYLOG, null);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                uploadThread.start();
                break;
            case 6://上传所有日志文件
                // The work is handed to the shared cached pool from ThreadPool rather than to a
                // new thread.
                ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        UpDevLog(new UFileUtil.UpDevLogListenner() {
                            @Override
                            public void success(String ufileUrl) {
                                // After a successful upload, the path passed to success is
                                // deleted. The failure and zip callbacks are empty, so those
                                // outcomes are ignored in this branch.
                                FileUtils.deleteFile(ufileUrl);
                            }

                            @Override
                            public void failed() {
                            }

                            @Override
                            public void zipFailed() {
                            }

                            @Override
                            public void zipSuccess() {
                            }
                        });
                    }
                });
                break;
            case 7: // 上传APP可视对讲日志
                // App call rows follow the same pattern as intercom rows. They are not deleted
                // here, and each entry carries the device serial number.
                List<PhoneOpenDoorLog> mPhoneLogList = DbHandle.getInstance().getOneCallOpenDoorLog();
                if (mPhoneLogList == null || mPhoneLogList.size() == 0) {
                    return;
                }
                int call_open_length2 = mPhoneLogList.size();
                JSONArray call_open_array2 = new JSONArray();
                String call_open_ids2 = "";
                for (int i = 0; i < call_open_length2; i++) {
                    PhoneOpenDoorLog phoneOpenDoorLog = mPhoneLogList.get(i);
                    // The id is recorded before the puts, so a row that fails to serialize is
                    // still named in call_open_ids2.
                    call_open_ids2 += "," + phoneOpenDoorLog.getId();
                    JSONObject call_open_jsob = new JSONObject();
                    try {
                        call_open_jsob.put("serialNumber", DevConfig.serialNum); //设备序列号
                        call_open_jsob.put("login_name", phoneOpenDoorLog.getLogin_name()); // 用户名的登录号码
                        call_open_jsob.put("is_lawful", phoneOpenDoorLog.getIs_lawful());
                        call_open_jsob.put("msg_id", phoneOpenDoorLog.getMsg_id());
                        call_open_jsob.put("photo_result", phoneOpenDoorLog.getPhoto_result());
                        call_open_jsob.put("pic_key", phoneOpenDoorLog.getPic_key());
                        call_open_jsob.put("follow_pic_key", phoneOpenDoorLog.getFollowpic_key());
                        call_open_jsob.put("up_ufile_result", phoneOpenDoorLog.getUp_ufile_result());
                        call_open_jsob.put("is_reply",
                                phoneOpenDoorLog.getIs_reply());
                        call_open_jsob.put("eq_occur_time",
                                phoneOpenDoorLog.getEq_occur_time());
                        call_open_jsob.put("eq_is_success",
                                phoneOpenDoorLog.getEq_is_success());
                        call_open_jsob.put("eq_fail_code",
                                phoneOpenDoorLog.getEq_fail_code());
                        call_open_jsob.put("open_type",
                                phoneOpenDoorLog.getOpen_type());
                        call_open_jsob.put("temperature",
                                phoneOpenDoorLog.getYstemp());

                        call_open_array2.put(call_open_jsob);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                LogApi.getInstance().savePhoneOpenDoorLog(call_open_ids2, call_open_array2);
                break;
            case 8: // 密码开锁日志
                // Password rows are not deleted in this branch. Each entry sends the stored
                // password and key exactly as read.
                List<PwdOpenRecord> recordList = DbHandle.getInstance().getRecordPwdOpen();
                if (recordList == null || recordList.size() == 0) {
                    return;
                }
                int recordListSize = recordList.size();
                JSONArray array = new JSONArray(); //密码开锁日志，口令要上传
                String ids = "";
                for (int i = 0; i < recordListSize; i++) {
                    PwdOpenRecord record = recordList.get(i);
                    // The same leading-comma pattern applies, so one row with id 9 gives ",9".
                    ids += "," + record.getId();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pwd", record.getPwd());   //密码
                        jsonObject.put("time", record.getTime()); //开锁时间
                        jsonObject.put("result", record.getResult());  //开锁结果
                        jsonObject.put("key", record.getKey());
                        jsonObject.put("error_type",record.getError_type()); //错误类型
                        // For example, open_type 1 becomes 0 and open_type 2 becomes 1.
                        jsonObject.put("in_or_out", record.getOpen_type() - 1); //开锁类型减一作为门内外标识
                        jsonObject.put("temperature", record.getTemp()); // 体温
                        array.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogApi.getInstance().eqPwdOpenLog(ids, array);
                break;
            case 9: //人脸开锁日志上传
                // The list is raw, so each element is cast to FaceOpenDoorRecord inside the loop,
                // and that cast sits outside the try block.
                List recordList2 = DbHandle.getInstance().getRecordFaceOpen();
                if (recordList2 == null || recordList2.size() == 0) {
                    return;
                }
                int recordSize2 = recordList2.size();
                JSONArray recordArray2 = new JSONArray();
                String recordIds2 = "";
                for (int i = 0; i < recordSize2; i++) {
                    FaceOpenDoorRecord record2 = (FaceOpenDoorRecord) recordList2.get(i);
                    // The log line repeats the full list size on every pass, so a batch of 3
                    // writes "size()=3" three times, once with each row's open time.
                    LogUtil.i(TAG, "FACE_OPEN_LOG>>人脸上传的集合FaceOpenRecordLog.size()=" + recordList2.size() + "  开门时间=" + record2.getOccur_time());
                    recordIds2 += "," + record2.getId();
                    JSONObject json2 = new JSONObject();
                    try {
                        json2.put("in_or_out", record2.getIn_or_out());
                        json2.put("app_user_id", record2.getApp_user_id());
                        json2.put("occur_time", record2.getOccur_time());
                        json2.put("is_success", record2.getIs_success());
                        json2.put("pic_key", record2.getPic_key());
                        json2.put("follow_pic_key", record2.getFllowpic_key());
                        json2.put("face_type", record2.getFace_type());
                        json2.put("similarity", record2.getSimilarity());
                        json2.put("temperature", record2.getYstemp());
                        recordArray2.put(json2);
                        // As with card and security rows, each face row is deleted right after its
                        // JSON is built. A row whose put threw is kept.
                        DbHandle.getInstance().delRecordFaceOpen(record2.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.i(TAG, "uplogflow>>upflow()上传人脸日志");
                LogApi.getInstance().uploadEqFaceDoorLog(recordIds2, recordArray2, 0);
                break;
            case 10: //人脸查重抓拍上传
                // This branch also casts from a raw list, here to FaceRecord, with the cast
                // outside the try block.
                List recordList10 = DbHandle.getInstance().getRecordSimalarityFace();
                if (recordList10 == null || recordList10.size() == 0) {
                    return;
                }
                int recordSize10 = recordList10.size();
                JSONArray recArray10 = new JSONArray();
                String recordIds10 = "";
                for (int i = 0; i < recordSize10; i++) {
                    FaceRecord faceRecord10 = (FaceRecord) recordList10.get(i);
                    LogUtil.i(TAG, "FACE_SIMALARITY_LOG>>人脸上传抓拍数据size=" + recordList10.size() + "  开门时间="
                            + faceRecord10.getOccur_time() + "相似度：" + faceRecord10.getSimilarity()
                            + "  图片KEY：" + faceRecord10.getPic_key());
                    recordIds10 += "," + faceRecord10.getId();
                    JSONObject json10 = new JSONObject();
                    try {
                        json10.put("app_user_id", faceRecord10.getApp_user_id());
                        json10.put("occur_time", faceRecord10.getOccur_time());
                        json10.put("pic_key", faceRecord10.getPic_key());
                        json10.put("similarity", faceRecord10.getSimilarity());
                        json10.put("face_type", faceRecord10.getFace_type());
                        // in_or_out is fixed to 0 for every similarity capture rather than read
                        // from the row.
                        json10.put("in_or_out", 0);
                        recArray10.put(json10);
                        // Deleted right after serializing, so a JSONException leaves the row for a
                        // later call while its id is still sent in recordIds10.
                        DbHandle.getInstance().delRecordSimalarityFace(faceRecord10.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.i(TAG, "FACE_SIMALARITY_LOG>>upflow()上传人脸识别随时随地识别度日志");
                // The whole batch goes out in one call with a trailing 0, the same shape used for
                // the face-door and security branches.
                LogApi.getInstance().saveFaceRecognizeLog(recordIds10, recArray10, 0);
                break;
        }
    }

    /**
     * 压缩并且上传日志文件
     */
    public static void UpDevLog(UFileUtil.UpDevLogListenner listenner) {
        // Zips whatever LogCollecUtil returns as the device log into one archive. A null result is
        // treated as a zip failure, and no upload is attempted in that case.
        String zipFile = ZipUtil.zipFile(LogCollecUtil.getInstance().getDevLog());
        if (zipFile != null) {
            LogUtil.i(TAG, "UpDevLog>>日志压缩成功");
            // The listener is handed to uploadRecord, so the upload outcome reaches it from there
            // rather than from this method.
            UFileUtil.getInstance().uploadRecord(FileUtils.getFileNameFromPath(zipFile), zipFile, 0, UFileUtil.DEV_LOG, listenner);
            // zipSuccess is called only after uploadRecord has returned, so a listener sees it
            // after the upload has been started. A null listener is allowed on both paths.
            if (listenner != null) {
                listenner.zipSuccess();
            }
        } else {
            LogUtil.i(TAG, "UpDevLog>>日志压缩失败");
            if (listenner != null) {
                listenner.zipFailed();
            }
        }
    }


    /**
     * 上传欢迎语播放日志
     *
     * @param playUnit
     * @param welcomeType 欢迎语日志类型
     */
    public static void upLoadWelPlayLog(PlayUnit playUnit, int welcomeType) {
        // Start and end share one timestamp string, so each entry records a play of zero length.
        String startTime = DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
        String endTime = startTime;
        WelcomePlayLog log = new WelcomePlayLog();
        log.setMaterial_id(playUnit.getMaterial_id());
        // The play date comes from a second clock read, so a call made just at midnight can get a
        // date that differs from the one in startTime.
        log.setPlay_date(DateUtil.getNowTime("yyyy-MM-dd"));
        log.setPlay_start(startTime);
        log.setPlay_end(endTime);
        log.setPostion_id(playUnit.getAd_positon());
        log.setWelcome_type(welcomeType);
        // The entry is sent at once, and this method writes nothing to DbHandle. This differs from
        // the default branch of UpFlow, which uploads rows it reads from the database.
        ProgramApi.getInstance().uploadWelcomePlayLog(log);
    }
}
