/*
 * Keeps a bounded pool of RTB image ads for the 7-inch secondary screen filled by walking a list
 * of ad slots and requesting one ad at a time, and reports play begin, play end and timed-out ads.
 * init builds the slot list from stored config for the current play id, creates a fresh queue,
 * refills it from unexpired database rows, and starts requesting only if nothing was restored.
 * Each response reaches rtbCallBack, which hands off to requestRTBAdSuc (queue, save, download,
 * ask again until full) or requestRTBNoAd (count misses per slot, rest slots that reach their
 * retry limit, arm a timer once every slot rests). Play-end reporting deletes the row on success
 * and then tops the queue up from leftover database rows or a new request. State is shared through
 * static fields and touched from callbacks and an RxJava computation-thread timer.
 */
package com.zallario.admodule;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lz.base.bean.ad.GetRtbAdInfo;
import com.lz.base.bean.ad.RTBPlayInfo;
import com.lz.base.bean.ad.RtbInfo;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.LzUtil;
import com.zallario.admodule.util.AdUtil;
import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.http.bean.Rtb;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.RtbAdInfoDb;
import com.zallario.database.db.entity.RtbAdInfo;
import com.zallario.netmodule.NetManager;
import com.zallario.network.AdCallBack;
import com.zallario.network.ProgramApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Singleton obtained through getInstance; all request, rest and reporting state for the 7-inch RTB
 * pool lives on this one object plus its static fields.
 */
public class AdBy_7_RTB extends AdPlay {

    private static final String TAG = "AdBy_7_RTB";
    /**
     * Stamped as the RTB type on every ad model built from a successful response.
     */
    private static final int RTB_7 = 7;
    /**
     * Lazily filled by getPlayId when empty; used as the key into rtbInfoMap and sent with every
     * request and request-result report.
     */
    private static String playId_7;
    /**
     * True while a rest timer is pending; uploadResultHandle will not start a request while it is
     * set. Cleared by the timer, by dispose and by initData.
     */
    private static boolean isPause_7 = false;
    /**
     * Handle to the single pending rest timer; each RtbTimer call replaces it.
     */
    private static Disposable disposable;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, passed to the database queries that split valid rows from
     * timed-out ones.
     */
    private static final int VALID_TIME = 30 * 60 * 1000;//RTB广告有效期
    /**
     * Database rows beyond the first RTB_SIZE, fed into the queue one at a time by
     * uploadResultHandle; null once none remain.
     */
    private ArrayList<RtbAdInfo> rtbAdInfos;//数据库缓存信息
    /**
     * Cursor into rtbPlayList_7 where getRequestRTBInfo starts scanning; kept in range by wrapping
     * modulo the list size.
     */
    private int rtbIndex = 0;
    /**
     * Allows only one requestAd call in flight; set in startRTBRequest and cleared when the
     * response reaches requestRTBAdSuc or requestRTBNoAd.
     */
    private boolean isRequesting = false;

    /**
     * Order matters: the slot list must exist before initData, because initData may call
     * startRequest, which returns at once on an empty list. The flag is reset so a request left
     * pending from an earlier run cannot block the new one.
     */
    public void init() {
        isRequesting = false;
        generateRTBAdBill();
        setUploadListener();
        initData();
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class AdByRTBHolder {
        private static AdBy_7_RTB INSTANCE = new AdBy_7_RTB();
    }

    protected static AdBy_7_RTB getInstance() {
        return AdByRTBHolder.INSTANCE;
    }

    private void initData() {
        LogUtil.d(TAG, "initData");
        if (rtbQueue_7 != null) {
            rtbQueue_7 = null;
        }
        // Fair bounded queue of capacity RTB_SIZE; offer returns false instead of blocking once it
        // is full, so extra ads are silently dropped.
        rtbQueue_7 = new ArrayBlockingQueue<RtbAdInfo>(RTB_SIZE, true);
        setRtbQueue_7(rtbQueue_7);
        loadRtbAdInfo();//读取数据库缓存未上报的信息
        // Cancels any rest timer from a previous run so it cannot fire against the new queue.
        dispose();
        isPause_7 = false;
        // When database rows were restored, no request starts here; the next one comes from
        // uploadResultHandle after a play-end report.
        if (rtbQueue_7.size() == 0) {
            startRequest();
        }
    }

    /**
     * 获取playId
     */
    private void getPlayId() {
        // The stored value is JSON that parses into GetRtbAdInfo; when it is empty nothing changes
        // and playId_7 stays empty, so startRTBRequest will try again.
        String rtb_play_id = MMKVHelper.getInstance().getShareRTBPlayId();
        if (!TextUtils.isEmpty(rtb_play_id)) {
            Gson gson = new Gson();
            GetRtbAdInfo info = gson.fromJson(rtb_play_id, GetRtbAdInfo.class);
            LogUtil.d(TAG, "getPlayId>>" + rtb_play_id);
            // DEV_SIZE 22 or 15 takes getPlayId_7, 18 takes getPlayId_10, and every other size
            // leaves playId_7 as it was.
            switch (DevConfig.DEV_SIZE) {
                case 22:
                case 15:
                    playId_7 = info.getPlayId_7();
                    break;
                case 10:
                    break;
                case 18:
                    playId_7 = info.getPlayId_10();
                    break;
                case 8:
                    break;
                default:
                    break;
            }
        }
    }

    private void startRequest() {
        LogUtil.i(TAG, "startRequest");
        // A null or empty slot list means RTB is off or stopped, so nothing is requested.
        if (rtbPlayList_7 == null || rtbPlayList_7.isEmpty()) {
            return;
        }
        // Picks a slot by wrapping the cursor, e.g. rtbIndex 5 with 3 slots gives slot 2; the rest
        // state is not checked on this path.
        curRtbPlay_7 = rtbPlayList_7.get(rtbIndex % rtbPlayList_7.size());
        startRTBRequest();
    }

    /**
     * 加载已有的广告数据
     */
    private synchronized void loadRtbAdInfo() {
        //时间间隔在30分钟内且满足位数的广告
        rtbAdInfos = (ArrayList<RtbAdInfo>) RtbAdInfoDb.getInstance().getValidRTB_7(VALID_TIME, RTB_SIZE);
        // Queues at most RTB_SIZE rows and keeps the rest as overflow, e.g. RTB_SIZE 3 and 5 rows:
        // rows 1 to 3 are offered, rows 4 and 5 stay in rtbAdInfos.
        if (rtbAdInfos != null && !rtbAdInfos.isEmpty()) {
            int adSize = rtbAdInfos.size();
            LogUtil.i(TAG, "loadRtbAdInfo>>数据库有广告个数：" + adSize);
            int size = 0;
            if (adSize >= RTB_SIZE) {
                size = RTB_SIZE;
            } else {
                size = adSize;
            }
            for (int i = 0; i < size; i++) {
                rtbQueue_7.offer(rtbAdInfos.get(i));
            }
            // Every row fit, so there is no overflow to keep.
            if (size == adSize) {
                rtbAdInfos = null;
            } else {
                //此刻数据库里肯定有多余位数的数据
                Iterator<RtbAdInfo> iterator = rtbAdInfos.iterator();
                // Strips the first RTB_SIZE entries, which are already queued, so only the
                // overflow remains in the list.
                for (int i = 0; i < RTB_SIZE; i++) {
                    if (iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    }
                }
            }
        } else {
            LogUtil.e(TAG, "loadRtbAdInfo>>数据库没有广告");
        }
    }

    /**
     * 上报数据库存在超时广告
     */
    public void uploadTimeoutAd() {
        LogUtil.d(TAG, "uploadTimeoutAd>>");
        // Rows older than VALID_TIME; each is reported once through uploadRTBAdTimeout with
        // sendTimes 0.
        ArrayList<RtbAdInfo> invalidRtbAdInfos = (ArrayList<RtbAdInfo>) RtbAdInfoDb.getInstance().getInvalidRTB_7(VALID_TIME);
        if (invalidRtbAdInfos == null || invalidRtbAdInfos.isEmpty()) {
            return;
        }
        for (RtbAdInfo info : invalidRtbAdInfos) {
            uploadRTBAdTimeout(info, 0);
            // Blocks the calling thread two seconds per row, so 10 timed-out rows hold it for
            // about 20 seconds.
            SystemClock.sleep(2 * 1000);
        }
    }

    /**
     * _7_rtb_拿到列表里面的id来请求下发广告
     */
    private void getRequestRTBInfo() {
        if (rtbPlayList_7 == null) {
            LogUtil.e(TAG, "getRequestRTBInfo>>rtbPlayList_7 == null");
            return;
        }
        // The IP is looked up once and reused for later requests.
        if (TextUtils.isEmpty(ip)) {
            ip = LzUtil.getIpAddress(mContext);
        }
        int len = rtbPlayList_7.size();
        LogUtil.d(TAG, "getRequestRTBInfo>>len>>" + len);
        if (len == 0) {
            return;
        }
        // A scan is about to pick a slot or fall back to restRTBRequest, so any pending rest timer
        // is cancelled and isPause_7 cleared.
        dispose();
        boolean requestSuc = false;
        try {
            // Scans from the cursor to the end of the list without wrapping. A resting slot whose
            // rest has elapsed is unpaused with its counters reset; one still resting is skipped,
            // e.g. no_ad_rest_time 60 after 45 s of rest. The first usable slot becomes
            // curRtbPlay_7.
            for (int i = rtbIndex; i < len; i++) {
                RTBPlayInfo info = rtbPlayList_7.get(i);
                if (info.isPauseRequest()) {
                    long restTimeStart = info.getNoAdRestTimeStart();
                    long restTime = System.currentTimeMillis() - restTimeStart;
                    if (restTime >= info.getNo_ad_rest_time() * 1000) {
                        rtbPlayList_7.get(i).setPauseRequest(false);
                        rtbPlayList_7.get(i).setNoAdRestTimeStart(0);
                        rtbPlayList_7.get(i).setNoAdRetryTimes(0);
                    } else {
                        continue;
                    }
                }
                curRtbPlay_7 = info;
                requestSuc = true;
                rtbIndex = i;
                break;
            }
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "getRequestRTBInfo>>_7_rtb_获取广告位数组越界");
            return;
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "getRequestRTBInfo>>_7_rtb_获取广告位空指针");
            return;
        }

        // Moves the cursor past the chosen slot with wrap, e.g. slot 2 of 3 gives 0 for the next
        // call.
        rtbIndex = rtbIndex + 1;
        rtbIndex = rtbIndex % len;
        if (requestSuc) {
            startRTBRequest();
        } else {
            // No usable slot from the cursor onward: the cursor restarts at 0 and restRTBRequest
            // either requests a slot that is ready or arms a timer.
            rtbIndex = 0;
            restRTBRequest();
        }
    }

    private void dispose() {
        // Only a live timer is cancelled, and isPause_7 is cleared only in that case.
        if (disposable != null && !disposable.isDisposed()) {
            LogUtil.e(TAG, "dispose>>取消暂停定时器");
            isPause_7 = false;
            disposable.dispose();
        }
    }

    /**
     * _7_rtb_选择位置去请求下发广告
     */
    private void startRTBRequest() {
        if (TextUtils.isEmpty(playId_7)) {
            getPlayId();
        }
        // Skips the call while one request is pending or the pool is already full.
        if (isRequesting || rtbQueue_7.size() >= RTB_SIZE) {
            return;
        }
        isRequesting = true;
        ProgramApi.getInstance().requestAd(ip, curRtbPlay_7, playId_7, rtbCallBack);
    }

    public void stopRequest() {
        LogUtil.e(TAG, "stopRequest>> ");
        // With the list null, startRequest, getRequestRTBInfo and requestRTBNoAd return early, and
        // restRTBRequest ends in its NullPointerException catch.
        rtbPlayList_7 = null;
        dispose();
    }

    /**
     * 请求下发广告成功
     * @param model 广告信息
     */
    private void requestRTBAdSuc(RtbAdInfo model) {
        try {
            if (rtbPlayList_7 != null) {
                // Clears the miss count and rest start of every slot whose id matches the returned
                // ad, so a slot listed twice is reset in both places.
                for (int i = 0; i < rtbPlayList_7.size(); i++) {
                    if (model.getAd_slot_id().equals(rtbPlayList_7.get(i).getAd_slot_id())) {
                        rtbPlayList_7.get(i).setNoAdRetryTimes(0);
                        rtbPlayList_7.get(i).setNoAdRestTimeStart(0);
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "requestRTBAdSuc>>_7_rtb_广告位数组越界");
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "requestRTBAdSuc>>_7_rtb_广告位数组空指针");
        }
        // Must be cleared before getRequestRTBInfo below, or startRTBRequest would refuse to send
        // the next request.
        isRequesting = false;
        // Only material type 1 is queued, saved and downloaded; other types are dropped, but the
        // request result below is still reported.
        if (model.getMaterial_type() == 1) {//7寸屏只显示图片
            rtbQueue_7.offer(model);
            LogUtil.d(TAG, "requestRTBAdSuc>>rtb广告RTB_SIZE:" + RTB_SIZE + " 广告池大小:" + rtbQueue_7.size());
            RtbAdInfoDb.getInstance().saveRtbAdInfo(model);//数据库保存
            AdUtil.getInstance().downRtbMaterial(model, 17, playId_7);
        } else {
            LogUtil.e(TAG, "requestRTBAdSuc>>7寸辅屏不播放视频");
        }
        ProgramApi.getInstance().reportRequestAdResult(playId_7, model, 100, 0);

        //继续请求
        if (rtbQueue_7.size() >= RTB_SIZE) {
            isRequestRTB = false;
        } else {//广告池未满
            isRequestRTB = true;
            getRequestRTBInfo();
        }

    }

    /**
     * RTB广告请求失败
     * @param model 请求实体
     */
    private void requestRTBNoAd(RtbAdInfo model) {
        // Cleared first so a following request is not blocked, including on the early return
        // below.
        isRequesting = false;
        if (rtbPlayList_7 == null) {
            LogUtil.e(TAG, "requestRTBNoAd>>无广告位");
            return;
        }
        LogUtil.e(TAG, "requestRTBNoAd>>请求没有广告、网络错误、请求超时");
        boolean allRtbNoAd = true;
        // The slot that missed gets one more miss; reaching no_ad_retry_freq pauses it with the
        // current time as its rest start, e.g. with a frequency of 3 the third miss pauses it.
        // allRtbNoAd stays true only if that slot just paused and every other slot is already
        // paused.
        try {//是否所有7寸广告的screenType都请求不到广告
            int len = rtbPlayList_7.size();
            for (int i = 0; i < len; i++) {
                if (rtbPlayList_7.get(i).getAd_slot_id().equals(model.getAd_slot_id())) {
                    int retryTimes = rtbPlayList_7.get(i).getNoAdRetryTimes() + 1;
                    rtbPlayList_7.get(i).setNoAdRetryTimes(retryTimes);
                    if (retryTimes >= rtbPlayList_7.get(i).getNo_ad_retry_freq()) {
                        //进入休息状态
                        rtbPlayList_7.get(i).setNoAdRestTimeStart(System.currentTimeMillis());
                        rtbPlayList_7.get(i).setPauseRequest(true);
                    } else {
                        allRtbNoAd = false;
                    }
                } else {
                    if (rtbPlayList_7.get(i).isPauseRequest()) {
                        continue;
                    }
                    allRtbNoAd = false;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "requestRTBNoAd>>_7_rtb_广告位数组越界");
            return;
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "requestRTBNoAd>>_7_rtb_广告位数组空指针");
            return;
        }
        LogUtil.i(TAG, "requestRTBNoAd>>所有rtb档位是否有请求到广告数据allRtbNoAd：" + allRtbNoAd);
        rtbNoAd = allRtbNoAd;
        // Every slot is resting, so restRTBRequest decides when to try again; otherwise the scan
        // moves to the next slot.
        if (allRtbNoAd) {
            restRTBRequest();
        } else {
            LogUtil.i(TAG, "requestRTBNoAd>>allRtbNoAd：" + allRtbNoAd);
            getRequestRTBInfo();
        }
    }

    /**
     * 广告休息处理
     */
    private void restRTBRequest() {
        LogUtil.d(TAG, "restRTBRequest");
        // Sentinel meaning that no resting slot has a remaining time yet; a timer is armed only if
        // a smaller value replaces it.
        long dTime = Integer.MAX_VALUE;
        boolean allRTBRequested = true;
        long curTime = System.currentTimeMillis();
        try {
            int len = rtbPlayList_7.size();
            for (int i = 0; i < len; i++) {
                RTBPlayInfo info = rtbPlayList_7.get(i);
                long restTimeStart = info.getNoAdRestTimeStart();
                int restTime = info.getNo_ad_rest_time() * 1000;
                // A paused slot whose rest has elapsed is unpaused and requested at once, ending
                // the loop. A slot still resting contributes its remaining time, and the loop
                // keeps the smallest, e.g. 10,000 ms left on one and 30,000 ms on another gives a
                // 10,000 ms timer.
                if (restTimeStart != 0 && info.isPauseRequest()) {
                    if ((curTime - restTimeStart) >= restTime) {//已休息够
                        allRTBRequested = false;
                        rtbIndex = i;
                        rtbPlayList_7.get(i).setPauseRequest(false);
                        rtbPlayList_7.get(i).setNoAdRestTimeStart(0);
                        rtbPlayList_7.get(i).setNoAdRetryTimes(0);
                        getRequestRTBInfo();
                        break;
                    } else {
                        //求出最小定时器时间，请求广告
                        long sTime = restTimeStart + restTime - curTime;
                        if (dTime > sTime) {
                            dTime = sTime;
                        }
                    }
                } else {
                    // A slot that is not paused can be requested now, so the scan restarts from
                    // it.
                    LogUtil.e(TAG, "restRTBRequest>>存在未暂停的档位id：" + info.getAd_slot_id());
                    allRTBRequested = false;
                    rtbIndex = i;
                    getRequestRTBInfo();
                    break;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "restRTBRequest>>_7_rtb_广告位数组越界");
            return;
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "restRTBRequest>>_7_rtb_广告位数组空指针");
            return;
        }
        if (!allRTBRequested) {
            dTime = 0;//已重新发起请求，无需定时器
        }
        // No timer when a request was already started or when no slot contributed a wait, as with
        // an empty list.
        if (dTime > 0 && dTime != Integer.MAX_VALUE) {
            LogUtil.d(TAG, "restRTBRequest>>pauseTime:" + dTime);
            isPause_7 = true;
            RtbTimer(dTime);
        }
    }

    private void setUploadListener() {
        // Routes play begin and play end events for RTB ads to the matching report methods.
        setUploadRTB_7_Listener(new UploadRTB_7_Listener() {
            @Override
            public void uploadBegin(RtbAdInfo rtbAdInfo) {
                uploadRTBAdPlayBeginLog(rtbAdInfo);
            }

            @Override
            public void uploadEnd(RtbAdInfo rtbAdInfo, boolean isPlaySuc) {
                uploadRTBAdPlayEndLog(rtbAdInfo, isPlaySuc);
            }
        });
    }

    /**
     * rtb 回调接口
     */
    private AdCallBack<BaseModel<Rtb>> rtbCallBack = new AdCallBack<BaseModel<Rtb>>() {

        @Override
        public void onSuc(Response<BaseModel<Rtb>> response) {//200
            int code = response.body().getCode();
            Rtb value = response.body().getValue();
            // These response codes or a missing value count as no ad and follow the same path as a
            // failed request, keyed by the current slot.
            if (code == -20002 || code == -20004 || code == -20001 || value == null) {
                LogUtil.i(TAG, "rtbCallBack>>RTB获取广告接口成功:没有数据");
                requestRTBNoAd(new RtbAdInfo(-2, curRtbPlay_7.getAd_slot_id()));
            } else {
                LogUtil.d(TAG, "rtbCallBack>>RTB获取广告接口成功id:" + value.getAd_slot_id());
                //请求下发广告成功
                long sTime = System.currentTimeMillis();
                RtbAdInfo model = new RtbAdInfo();
                model.setWin_notice_url(value.getWin_notice_url());
                model.setMaterial_md5(value.getMaterial_md5());
                model.setDuration(value.getDuration());
                model.setAd_slot_id(value.getAd_slot_id());
                model.setExpire_time(value.getExpire_time());
                model.setKey(value.getKey());
                model.setMaterial_type(value.getMaterial_type());
                model.setMaterial_url(value.getMaterial_url());
                model.setPlay_begin_url(value.getPlay_begin_url());
                model.setReq_id(value.getReq_id());
                model.setSuccessTime(sTime);
                model.setId(sTime);
                // Copies the slot's current rest and retry settings onto the ad model.
                model.setNo_ad_rest_time(curRtbPlay_7.getNo_ad_rest_time());
                model.setNo_ad_retry_freq(curRtbPlay_7.getNo_ad_retry_freq());
                model.setNoAdRetryTimes(curRtbPlay_7.getNoAdRetryTimes());
                model.setRTB_type(RTB_7);
                model.setError_count(0);
                model.setError_type(0);
                requestRTBAdSuc(model);
            }
        }

        @Override
        public void onExpired(String response) {
            LogUtil.e(TAG, "rtbCallBack>>RTB onExpired>>AdslotId:" + curRtbPlay_7.getAd_slot_id());
            requestRTBNoAd(new RtbAdInfo(-2, curRtbPlay_7.getAd_slot_id()));
        }

        @Override
        public void onFail(int code, String msg) {
            LogUtil.e(TAG, "rtbCallBack>>RTB onFail>>AdslotId:" + curRtbPlay_7.getAd_slot_id());
            // The -1 or -2 first argument depends on whether lzAdTotalTime is non-zero;
            // requestRTBNoAd reads only the slot id, so both take the same path here.
            if (DevConfig.lzAdTotalTime != 0) {
                requestRTBNoAd(new RtbAdInfo(-2, curRtbPlay_7.getAd_slot_id()));
            } else {
                requestRTBNoAd(new RtbAdInfo(-1, curRtbPlay_7.getAd_slot_id()));
            }
        }

        @Override
        public void onNetError(String message) {
            LogUtil.e(TAG, "rtbCallBack>>RTB onNetError>>AdslotId:" + curRtbPlay_7.getAd_slot_id());
            requestRTBNoAd(new RtbAdInfo(-2, curRtbPlay_7.getAd_slot_id()));
            // Network errors also report a failed request result with no ad model.
            ProgramApi.getInstance().reportRequestAdResult(playId_7, null, 10, 1);//上报请求rtb广告失败
        }
    };

    /**
     * rtb 上报播放log接口
     *
     * @param rtbAdInfo 广告信息
     */
    public void uploadRTBAdPlayEndLog(RtbAdInfo rtbAdInfo, boolean isPlaySuc) {
        if (rtbAdInfo != null) {
            LogUtil.i(TAG, "uploadRTBAdPlayEndLog>>上报RTB日志:", rtbAdInfo.toString());
            // r is 100 after a successful play, 20 when the ad's error type is already 20, and 10
            // otherwise.
            int r;
            if (isPlaySuc) {
                r = 100;
            } else {
                if (rtbAdInfo.getError_type() == 20) {
                    r = 20;
                } else {
                    r = 10;
                }
            }
            LogUtil.i(TAG, "uploadRTBAdPlayEndLog>>上报RTB日志r:" + r);
            // Stores 99 for success or 9 otherwise before uploading, so a row left in the database
            // keeps a marker that uploadRTBAdTimeout maps back to 100 or 10.
            rtbAdInfo.setError_type(r == 100 ? 99 : 9);
            RtbAdInfoDb.getInstance().updateRtbAdInfo(rtbAdInfo);
            uploadRTBAdPlayEndLog(rtbAdInfo, r, 0);
        }
    }

    private void uploadRTBAdPlayEndLog(final RtbAdInfo rtbAdInfo, final int r, final int sendTimes) {
        // On success the row is deleted by key and the pool is refilled; every failure path
        // retries through uploadError with one more attempt counted.
        ProgramApi.getInstance().savePlayLog(rtbAdInfo, r, sendTimes, new AdCallBack<BaseModel>() {

            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.d(TAG, "uploadRTBAdPlayEndLog>onSuc>上报成功id：" + rtbAdInfo.getAd_slot_id() + " key:" + rtbAdInfo.getKey());
                RtbAdInfoDb.getInstance().delRtbAdInfo(rtbAdInfo.getKey());
                uploadResultHandle();
            }

            @Override
            public void onExpired(String response) {
                LogUtil.d(TAG, "uploadRTBAdPlayEndLog>onExpired>上报失败：" + rtbAdInfo.getKey());
                uploadError(rtbAdInfo, r, sendTimes + 1);
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtil.d(TAG, "uploadRTBAdPlayEndLog>onFail>上报失败：" + rtbAdInfo.getKey());
                uploadError(rtbAdInfo, r, sendTimes + 1);
            }

            @Override
            public void onNetError(String message) {
                LogUtil.d(TAG, "uploadRTBAdPlayEndLog>onNetError>上报失败：" + rtbAdInfo.getKey());
                uploadError(rtbAdInfo, r, sendTimes + 1);
            }

        });
    }

    private void uploadError(RtbAdInfo rtbAdInfo, int r, int sendTimes) {
        // Allows five attempts: the first uses sendTimes 0, failures retry with 1 to 4, and the
        // fifth failure reaches 5 and gives up, leaving the row in the database.
        if (sendTimes < 5) {
            uploadRTBAdPlayEndLog(rtbAdInfo, r, sendTimes);
        } else {
            uploadResultHandle();
        }
    }

    /**
     * 上报端口网络返回接口
     */
    private void uploadResultHandle() {
        boolean netIsAvailable = NetManager.getInstance().getNetIsAvailable();
        // After each report, whether it succeeded or gave up, one overflow row moves into the
        // queue if there is room.
        if (rtbQueue_7.size() < RTB_SIZE) {
            if (rtbAdInfos != null && !rtbAdInfos.isEmpty()) {
                LogUtil.d(TAG, "uploadResultHandle>>1");
                RtbAdInfo remove = rtbAdInfos.get(0);
                rtbQueue_7.offer(remove);
                Iterator<RtbAdInfo> iterator = rtbAdInfos.iterator();
                iterator.next();
                iterator.remove();
                if (rtbAdInfos.isEmpty()) {
                    rtbAdInfos = null;
                }
            }
        }

        LogUtil.e(TAG, "uploadResultHandle>>isPause_7:" + isPause_7);
        // Asks for another ad only when the pool still has room, the network is up and no rest
        // timer is pending.
        if (rtbQueue_7.size() < RTB_SIZE && netIsAvailable && !isPause_7) {
            getRequestRTBInfo();
        } else {
            LogUtil.d(TAG, "uploadResultHandle>>2");
        }
    }

    /**
     * 上报超时广告
     *
     * @param rtbAdInfo 广告信息
     * @param sendTimes 已发送次数
     */
    public void uploadRTBAdTimeout(RtbAdInfo rtbAdInfo, int sendTimes) {
        // Maps the stored error type to a report code: 20 to 20, 99 to 100, 9 to 10, anything else
        // to 11. No callback is passed, so the row is not deleted here.
        int t;
        int type = rtbAdInfo.getError_type();
        if (type == 20) {
            t = 20;
        } else if (type == 99) {
            t = 100;
        } else if (type == 9) {
            t = 10;
        } else {
            t = 11;
        }
        ProgramApi.getInstance().savePlayLog(rtbAdInfo, t, sendTimes, null);
    }

    /**
     * rtb 播放开始上报日志
     *
     * @param rtbAdInfo 广告信息
     */
    public void uploadRTBAdPlayBeginLog(final RtbAdInfo rtbAdInfo) {
        // Ads without a play-begin URL are not reported.
        if (rtbAdInfo == null || TextUtils.isEmpty(rtbAdInfo.getPlay_begin_url())) {
            return;
        }
        LogUtil.i(TAG, "uploadRTBAdPlayBeginLog>>上报RTB日志");
        // The report runs on a pool thread, so the caller is not held up by the network call.
        ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                ProgramApi.getInstance().reportPlayBegin(rtbAdInfo, 0);
            }
        });
    }

    /**
     * 生成RTB播放顺序表
     */
    public void generateRTBAdBill() {
        // Rebuilds the slot list in place, keeping the same list object.
        if (rtbPlayList_7 == null) {
            rtbPlayList_7 = new ArrayList<>();
        }
        rtbPlayList_7.clear();
        // The play id must be loaded first because it is the key into rtbInfoMap.
        getPlayId();//广告位号表
        // Reset to 0 here, which makes onFail pass -1 until the value changes.
        DevConfig.lzAdTotalTime = 0;//_7_rtb_播放RTB广告总时长
        int payRTBAd = MMKVHelper.getInstance().getShareRTBAdIsPlay();
        LogUtil.d(TAG, "generateRTBAdBill>>星云广告播放总时长：" + DevConfig.lzAdTotalTime + " payRTBAd=" + payRTBAd);
        // Only a stored flag of 1 fills the list; otherwise it stays empty and startRequest does
        // nothing.
        if (payRTBAd == 1) {
            ArrayList<RtbInfo> list = rtbInfoMap.get(playId_7);
            if (list == null || list.size() <= 0) {
                return;
            }
            int slotSize = list.size();
            for (int i = 0; i < slotSize; i++) {
                // Each configured slot becomes an RTBPlayInfo whose id is its position, with its
                // duration and rest and retry settings copied.
                RTBPlayInfo tPlayinfo = new RTBPlayInfo();
                tPlayinfo.setId(i);
                tPlayinfo.setAd_slot_id(list.get(i).getAd_slot_id());
                tPlayinfo.setDuration(list.get(i).getDuration());
                tPlayinfo.setNo_ad_rest_time(list.get(i).getNo_ad_rest_time());
                tPlayinfo.setNo_ad_retry_freq(list.get(i).getNo_ad_retry_freq());
                LogUtil.d(TAG, "generateRTBAdBill>>" + tPlayinfo.toString());
                if (rtbPlayList_7 != null) {
                    rtbPlayList_7.add(tPlayinfo);
                }
            }
        }
    }

    private void RtbTimer(long time) {
        // A one-shot timer on the computation scheduler; when it fires it clears the pause and
        // starts a new scan from rtbIndex, off the caller's thread.
        disposable = Observable.timer(time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        isPause_7 = false;
                        getRequestRTBInfo();
                    }
                });
    }

    /**
     * 请求入口转化
     */
    private class RTBRequestTimer implements Runnable {
        @Override
        public void run() {
            getRequestRTBInfo();
        }
    }

}
