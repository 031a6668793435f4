/*
 * Decides whether an app user may pass face recognition by looking up that user's household rows
 * in the database and checking their status flags and time windows. It caches the last answer in
 * two single-entry caches, one per recognition path, which checkAppUserId fills and
 * clear_recordAppuseridMap empties. A cached result, failure codes included, is returned for the
 * same id until that clear runs or another id is looked up. Access goes through a lazily created
 * singleton.
 */
package com.zallario.face;

import androidx.collection.SimpleArrayMap;

import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.DateUtil;
import com.lz.lzadplayer.face.FaceResult;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.HouseHolder;
import com.zallario.face.yuemianface.FaceTrack;

import java.util.List;

public class ClearCacheDate {
    private static ClearCacheDate clearCacheDate;
    private static String TAG = ClearCacheDate.class.toString();
    public static ClearCacheDate getInstance() {
        if (clearCacheDate==null){
            synchronized (ClearCacheDate.class){
                if (clearCacheDate==null){
                    clearCacheDate = new ClearCacheDate();
                }
            }
        }
        return clearCacheDate;
    }

    private ClearCacheDate(){};
    /**
     * Forwards to the face tracker's own person-id map; the caches in this class are not touched.
     */
    public void clearPersonidMap(){
        FaceTrack.getInstance().clearPersonidMap();
    }

    /**
     * Each map holds at most one entry, because a miss clears the map before storing the new
     * result.
     */
    private SimpleArrayMap<Integer, FaceResult> recordAppuseridMap =new SimpleArrayMap<Integer, FaceResult>();
    private SimpleArrayMap<Integer, FaceResult> baidu_recordAppuseridMap =new SimpleArrayMap<Integer, FaceResult>();


    public FaceResult record_Appuserid_Map(int app_UserId){
        FaceResult faceResult_ontPersondate =null;
       // On a miss the map is emptied, checkAppUserId runs and its result is stored. Asking for
       // user 5, then 7, then 5 queries the database three times.
       if (!recordAppuseridMap.containsKey(app_UserId)){
           recordAppuseridMap.clear();
           faceResult_ontPersondate = checkAppUserId(app_UserId);
           recordAppuseridMap.put(app_UserId,faceResult_ontPersondate);
       }

       if (recordAppuseridMap.containsKey(app_UserId)){
           return recordAppuseridMap.get(app_UserId);
       }else {
           return faceResult_ontPersondate;
       }

    }

    /**
     * 存放百度识别结果
     */
    public FaceResult baidu_record_Appuserid_Map(int app_UserId) {
        FaceResult faceResult_ontPersondate = null;
        // Same single-entry caching as record_Appuserid_Map, but in a separate map, so the two
        // recognition paths do not evict each other.
        if (!baidu_recordAppuseridMap.containsKey(app_UserId)) {
            baidu_recordAppuseridMap.clear();
            faceResult_ontPersondate = checkAppUserId(app_UserId);
            baidu_recordAppuseridMap.put(app_UserId, faceResult_ontPersondate);
        }

        if (baidu_recordAppuseridMap.containsKey(app_UserId)) {
            return baidu_recordAppuseridMap.get(app_UserId);
        } else {
            return faceResult_ontPersondate;
        }
    }

    public void clear_recordAppuseridMap(){
        LogUtil.i(TAG,"clear_recordAppuseridMap>>清除appuser缓存");
        if (recordAppuseridMap!=null) {
            recordAppuseridMap.clear();
        }
        if (baidu_recordAppuseridMap != null) {
            baidu_recordAppuseridMap.clear();
        }
    }
    /**
     * description :        校验app_user_id
     */
    public FaceResult checkAppUserId(int app_user_id) {
        LogUtil.d(TAG, "checkAppUserId() called with: app_user_id = [" + app_user_id + "]");
        // Result codes: 0 when some household row has key_status 1 and face_rs 1 and passes the
        // time checks; -3 when rows exist but none passes; -1 when the query returns null or an
        // empty list. The phone number is overwritten for every row visited, so it comes from the
        // matching row on success and from the last row otherwise.
        List<HouseHolder> houeholdByAppUserId = DbHandle.getInstance().getHoueholdByAppUserId(app_user_id);
        boolean checkisOk = true;
        FaceResult faceResult = new FaceResult();

        if (houeholdByAppUserId != null && !houeholdByAppUserId.isEmpty()) {
            for (HouseHolder houseHolder : houeholdByAppUserId) {
                faceResult.setPhoneNo(houseHolder.getPhone());
                Integer key_status = houseHolder.getKey_status();
                Integer face_rs = houseHolder.getFace_rs();
                checkisOk = false;
                if (key_status != null && 1 == key_status && face_rs != null && 1 == face_rs) {
                    // With the face-effective switch at 0, only the cycle window in
                    // checkHouseHolder is checked; any other value also requires the face_rs
                    // window.
                    if (MMKVHelper.getInstance().getFace_Effective_Switch() == 0){
                        if (checkHouseHolder(houseHolder)) {
                            faceResult.setResult(0);
                            return faceResult;
                        }
                    }else if (checkHouseHolder(houseHolder) && checkHouseHolder_face_rs(houseHolder)) {
                        faceResult.setResult(0);
                        return faceResult;
                    }

                }
            }

            // checkisOk is set false on every pass of the loop, so any non-empty list without a 0
            // result ends here with -3.
            if (!checkisOk) {
                faceResult.setResult(-3);
                return faceResult;
            }
        } else {
            LogUtil.i(TAG, "用户不存在");
        }
        faceResult.setResult(-1);
        return faceResult;
    }
    /**
     * 判断user 对key 开锁的 有效期内有效 和 时间段
     *
     */
    private boolean checkHouseHolder_face_rs(HouseHolder houseHolder) {

        // A year before 2000 is taken as a clock not yet set while offline, and the method returns
        // true without checking any window.
        String loc_year = DateUtil.getNowTime("yyyy");
        int stringSplite = Integer.valueOf(loc_year);
        //离线状态 成为人脸识别的时间无效的状态
        if (stringSplite < 2000){
            LogUtil.i(TAG,"checkHouseHolder_face_rs>>离线状态不进行人脸时间权限判别");
            return true;
        }
        String times = houseHolder.getTimes();
        String face_rs_end = houseHolder.getFace_rs_end();
        String face_rs_start = houseHolder.getFace_rs_start();
        // Missing bounds default to an open range from 2000-01-01 to 4000-01-01.
        if (face_rs_start==null){
            face_rs_start = "2000-01-01";
        }
        if (face_rs_end == null){
            face_rs_end = "4000-01-01";
        }

        // times is a comma-separated list of start-end ranges; a null list returns false and
        // entries without a dash are skipped. A part with fewer than three colon fields gets ":00"
        // appended, so "08:00-18:30" is checked as 08:00:00 to 18:30:00. The first range for which
        // DateUtil.compareTime and DateUtil.compareDate both return true gives true.
        if (times != null) {
            String[] split = times.split(",");
            for (String s : split) {
                String[] split1 = s.split("-");
                if (split1.length > 1) {
                    String s_time = split1[0];
                    String e_time = split1[1];
                    int length = s_time.split(":").length;
                    int length1 = e_time.split(":").length;
                    if (length < 3) {
                        s_time = s_time + ":00";
                    }
                    if (length1 < 3) {
                        e_time = e_time + ":00";
                    }
                    boolean checkDate = DateUtil.compareDate(face_rs_start,face_rs_end);
                    if (DateUtil.compareTime(s_time, e_time) && checkDate) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
    /**
     * Follows the same steps as checkHouseHolder_face_rs, with the date bounds taken from
     * cycle_start and cycle_end instead of the face_rs fields.
     */
    private boolean checkHouseHolder(HouseHolder houseHolder) {
        //离线状态 成为人脸识别的时间无效的状态
        String loc_year = DateUtil.getNowTime("yyyy");
        int stringSplite = Integer.valueOf(loc_year);
        if (stringSplite<2000){
            LogUtil.i(TAG,"checkHouseHolder>>离线状态不进行人脸时间权限判别");
            return true;
        }
        String times = houseHolder.getTimes();
        String cycle_end = houseHolder.getCycle_end();
        String cycle_start = houseHolder.getCycle_start();
        if (cycle_start==null){
            cycle_start = "2000-01-01";
        }
        if (cycle_end == null){
            cycle_end = "4000-01-01";
        }

        if (times!=null){
            String[] split = times.split(",");
            for (String s : split) {
                String[] split1 = s.split("-");
                if (split1.length>1){
                    String s_time = split1[0];
                    String e_time = split1[1];
                    int length = s_time.split(":").length;
                    int length1 = e_time.split(":").length;
                    if (length<3){
                        s_time = s_time+":00";
                    }
                    if (length1<3){
                        e_time = e_time+":00";
                    }
                    boolean checkDate = DateUtil.compareDate(cycle_start,cycle_end);
                    if (DateUtil.compareTime(s_time, e_time) && checkDate) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
