/*
 * Keeps a bounded pool of RTB ads filled by rotating ad requests across a list of ad slots, and
 * reports play results. init builds the slot list, restores still-valid saved ads into the queue
 * with any overflow kept in rtbAdInfos, then starts requesting. Each answer goes through
 * rtbCallBack to requestRTBAdSuc or requestRTBNoAd, which request the next slot or pause. A slot
 * failing no_ad_retry_freq times rests for no_ad_rest_time seconds, and when all slots rest one
 * timer resumes at the earliest recovery. After each play report, uploadResultHandle refills the
 * pool from the overflow and resumes requests.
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

/*
 * 描述：rtb广告轮播
 */
public class AdByRTB extends AdPlay {
    private static final String TAG = "AdByRTB";
    /**
     * Position in rtbPlayList where the next slot scan starts. It is advanced modulo the list
     * size, so startRequest with rtbIndex 7 and three slots picks slot 1.
     */
    private int rtbIndex = 0;
    private static final int RTB_22 = 22;
    /**
     * Age limit in milliseconds (1800000 ms is 30 minutes). It is passed to the database queries
     * that split saved ads into valid ones for the pool and invalid ones for uploadTimeoutAd.
     */
    private static final int VALID_TIME = 1800000; //RTB广告有效期
    /**
     * Play id for this device size, resolved by getPlayId. Being static, it survives re-init and
     * is reused for requests, downloads and reports, and it keys rtbInfoMap when the slot list is
     * built.
     */
    private static String playId_10_22;
    /**
     * True while the rest timer set by pauseRTBRequest is pending, and uploadResultHandle will not
     * request during that time. dispose and the timer callback clear it.
     */
    private static boolean isPause_22 = false;
    /**
     * Set during loadRtbAdInfo so that uploadResultHandle does not take from rtbAdInfos while the
     * queue and overflow list are being rebuilt.
     */
    private boolean isIniting = false;
    /**
     * Allows one ad request in flight. It is set just before requestAd and cleared by
     * requestRTBAdSuc, requestRTBNoAd and init.
     */
    private boolean isRequesting = false;
    /**
     * Saved valid ads that did not fit in the pool at load time. uploadResultHandle consumes them
     * one at a time, and the field is null once they are used up.
     */
    private ArrayList<RtbAdInfo> rtbAdInfos;
    /**
     * Handle of the pending rest timer, kept so that dispose can cancel it before a new scan or on
     * stop.
     */
    private static Disposable disposable;

    /**
     * @description 请求rtb广告回调
     */
    private AdCallBack rtbCallBack = new AdCallBack<BaseModel<Rtb>>() {
        @Override
        public void onSuc(Response<BaseModel<Rtb>> response) {
            int code = response.body().getCode();
            Rtb rtb = response.body().getValue();
            // Codes -20002, -20004 and -20001, like a null value, fall through to the no-ad path
            // below. Any other code that comes with a value is taken as a won ad.
            if (code != -20002 && code != -20004 && code != -20001 && rtb != null) {
                LogUtil.d(TAG, "rtbCallBack>>RTB获取广告接口成功id:" + rtb.getAd_slot_id());
                // One timestamp serves as both id and success time. The slot's current retry
                // settings are copied so the saved row carries them.
                long now = System.currentTimeMillis();
                RtbAdInfo rtbAdInfo = new RtbAdInfo();
                rtbAdInfo.setWin_notice_url(rtb.getWin_notice_url());
                rtbAdInfo.setMaterial_md5(rtb.getMaterial_md5());
                rtbAdInfo.setDuration(rtb.getDuration());
                rtbAdInfo.setAd_slot_id(rtb.getAd_slot_id());
                rtbAdInfo.setExpire_time(rtb.getExpire_time());
                rtbAdInfo.setKey(rtb.getKey());
                rtbAdInfo.setMaterial_type(rtb.getMaterial_type());
                rtbAdInfo.setMaterial_url(rtb.getMaterial_url());
                rtbAdInfo.setPlay_begin_url(rtb.getPlay_begin_url());
                rtbAdInfo.setReq_id(rtb.getReq_id());
                rtbAdInfo.setSuccessTime(now);
                rtbAdInfo.setId(now);
                rtbAdInfo.setNo_ad_rest_time(curRtbPlay_22.getNo_ad_rest_time());
                rtbAdInfo.setNo_ad_retry_freq(curRtbPlay_22.getNo_ad_retry_freq());
                rtbAdInfo.setNoAdRetryTimes(curRtbPlay_22.getNoAdRetryTimes());
                rtbAdInfo.setRTB_type(RTB_22);
                rtbAdInfo.setError_type(0);
                rtbAdInfo.setAd_target(rtb.getAd_target());
                rtbAdInfo.setProvince_id(rtb.getProvince_id());
                rtbAdInfo.setCommunity_name(rtb.getCommunity_name());
                // Location text fields are stored as empty strings rather than null.
                rtbAdInfo.setBd_province_city(rtb.getBd_province_city() != null ? rtb.getBd_province_city() : "");
                rtbAdInfo.setBd_poi_name(rtb.getBd_poi_name() != null ? rtb.getBd_poi_name() : "");
                rtbAdInfo.setBd_address(rtb.getBd_address() != null ? rtb.getBd_address() : "");
                rtbAdInfo.setBd_address_detail(rtb.getBd_address_detail() != null ? rtb.getBd_address_detail() : "");
                requestRTBAdSuc(rtbAdInfo);
                return;
            }
            LogUtil.i(TAG, "rtbCallBack>>RTB获取广告接口成功:没有数据");
            // requestRTBNoAd reads only the slot id of this placeholder info, so a no-ad answer is
            // counted against the current slot.
            requestRTBNoAd(new RtbAdInfo(-2, curRtbPlay_22.getAd_slot_id()));
        }

        @Override
        public void onExpired(String cause) {
            LogUtil.e(TAG, "rtbCallBack>>RTB onExpired>>AdslotId:" + curRtbPlay_22.getAd_slot_id());
            requestRTBNoAd(new RtbAdInfo(-2, curRtbPlay_22.getAd_slot_id()));
        }

        @Override
        public void onFail(int code, String cause) {
            LogUtil.e(TAG, "rtbCallBack>>RTB onFail>>AdslotId:" + curRtbPlay_22.getAd_slot_id());
            // The first constructor argument depends on DevConfig.lzAdTotalTime, which
            // generateRTBAdBill resets to 0. Either way the failure counts against the current
            // slot.
            if (DevConfig.lzAdTotalTime != 0) {
                requestRTBNoAd(new RtbAdInfo(-2, curRtbPlay_22.getAd_slot_id()));
            } else {
                requestRTBNoAd(new RtbAdInfo(-1, curRtbPlay_22.getAd_slot_id()));
            }
        }

        @Override
        public void onNetError(String cause) {
            LogUtil.e(TAG, "rtbCallBack>>RTB onNetError>>AdslotId:" + curRtbPlay_22.getAd_slot_id());
            requestRTBNoAd(new RtbAdInfo(-2, curRtbPlay_22.getAd_slot_id()));
            // A network error is also reported to the server under the current play id, after the
            // no-ad handling.
            ProgramApi.getInstance().reportRequestAdResult(playId_10_22, null, 10, 1);
        }
    };

    private RTBUploadListener uploadListener = new RTBUploadListener() {
        @Override
        public void fail(RtbAdInfo rtbAdInfo) {
        }

        @Override
        public void success(RtbAdInfo rtbAdInfo) {
        }
    };

    /**
     * Runnable that performs one getRequestRTBInfo scan when run.
     */
    private class RTBRequestTimer implements Runnable {
        @Override
        public void run() {
            getRequestRTBInfo();
        }
    }

    /**
     * Order matters: the slot list and play id must exist before initData loads the pool and
     * possibly calls startRequest. isRequesting is cleared so that a request lost before re-init
     * cannot block new ones.
     */
    public void init() {
        isRequesting = false;
        generateRTBAdBill();
        initData();
    }

    /**
     * Returns the single instance, created on first use through the holder class, which the JVM
     * initialises only once.
     */
    protected static AdByRTB getInstance() {
        return AdByRTBHolder.INSTANCE;
    }

    private static class AdByRTBHolder {
        private static AdByRTB INSTANCE = new AdByRTB();
    }

    /**
     * @description 初始化广告池并开始请求
     */
    private void initData() {
        LogUtil.d(TAG, "initData");
        // Pool capacity comes from stored settings and falls back to 10 when the stored value is
        // zero or negative.
        RTB_SIZE = MMKVHelper.getInstance().getShareRTBPoolSize();
        if (RTB_SIZE <= 0) {
            RTB_SIZE = 10;
        }
        if (rtbQueue != null) {
            rtbQueue = null;
        }
        // A new fair queue replaces the old one each time, so a changed capacity takes effect. It
        // is then filled from the database.
        rtbQueue = new ArrayBlockingQueue<>(RTB_SIZE, true);
        loadRtbAdInfo();
        // Cancels any rest timer and clears the pause flag so the reloaded state starts unpaused.
        dispose();
        isPause_22 = false;
        // An empty pool starts requesting at once. A non-empty pool only hands off to playback
        // when nothing else is rotating and no RTB ad is playing.
        if (rtbQueue.size() == 0) {
            startRequest();
        } else {
            if (noTurnAd && !isPlayingRTB) {
                rtb_22_play_complete();
            }
        }
    }

    /**
     * Picks the play id field that matches DevConfig.DEV_SIZE from the stored JSON: sizes 22 and
     * 15 share one field, and 8 and 16 share another. Other sizes, or no stored JSON, leave
     * playId_10_22 unchanged.
     */
    private void getPlayId() {
        String shareRTBPlayId = MMKVHelper.getInstance().getShareRTBPlayId();
        if (!TextUtils.isEmpty(shareRTBPlayId)) {
            Gson gson = new Gson();
            GetRtbAdInfo getRtbAdInfo = gson.fromJson(shareRTBPlayId, GetRtbAdInfo.class);
            LogUtil.d(TAG, "getPlayId>>" + shareRTBPlayId);
            if (DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15) {
                playId_10_22 = getRtbAdInfo.getPlayId_22();
            } else if (DevConfig.DEV_SIZE == 10) {
                playId_10_22 = getRtbAdInfo.getPlayId_10();

            } else if (DevConfig.DEV_SIZE == 18) {
                playId_10_22 = getRtbAdInfo.getPlay_id_18p5();
            } else if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                playId_10_22 = getRtbAdInfo.getPlay_id_8();
            }
        }
    }

    /**
     * Sets the current slot to rtbIndex modulo the list size and requests it directly, without the
     * rest-expiry checks that getRequestRTBInfo does.
     */
    public void startRequest() {
        if (rtbPlayList != null && !rtbPlayList.isEmpty()) {
            curRtbPlay_22 = rtbPlayList.get(rtbIndex % rtbPlayList.size());
            startRTBRequest();
        } else {
            LogUtil.e(TAG, "startRequest>>广告位列表为空");
        }
    }

    /**
     * Rebuilds the pool from saved valid ads. Example with RTB_SIZE 10 and 15 rows: the first 10
     * get error count 0, go into the queue and are written back. The iterator then removes those
     * 10 from rtbAdInfos, leaving 5 as overflow. With 10 or fewer rows the overflow list becomes
     * null.
     */
    private synchronized void loadRtbAdInfo() {
        isIniting = true;
        rtbAdInfos = (ArrayList<RtbAdInfo>) RtbAdInfoDb.getInstance().getValidRTB_22(VALID_TIME, RTB_SIZE);
        rtbQueue.clear();
        if (rtbAdInfos != null && !rtbAdInfos.isEmpty()) {
            int len = rtbAdInfos.size();
            LogUtil.i(TAG, "loadRtbAdInfo>>数据库有广告个数：" + len);
            int queueLen = len >= RTB_SIZE ? RTB_SIZE : len;
            for (int i = 0; i < queueLen; i++) {
                rtbAdInfos.get(i).setError_count(0);
                rtbQueue.offer(rtbAdInfos.get(i));
                RtbAdInfoDb.getInstance().updateRtbAdInfo(rtbAdInfos.get(i));
            }
            if (queueLen == len) {
                rtbAdInfos = null;
            } else {
                Iterator<RtbAdInfo> iterator = rtbAdInfos.iterator();
                for (int i = 0; i < RTB_SIZE; i++) {
                    if (iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    }
                }
            }
        }
        isIniting = false;
    }

    /**
     * Reports up to 20 saved ads that fall outside VALID_TIME, one every 2 s, so it blocks the
     * calling thread for up to about 40 s.
     */
    public void uploadTimeoutAd() {
        ArrayList<RtbAdInfo> adInfos = (ArrayList<RtbAdInfo>) RtbAdInfoDb.getInstance().getInvalidRTB_22(VALID_TIME, 20);
        if (adInfos != null && !adInfos.isEmpty()) {
            for (RtbAdInfo info : adInfos) {
                LogUtil.e(TAG, "uploadTimeoutAd>>key:", info.getKey(), " 广告位:", info.getAd_slot_id());
                uploadRTBAdTimeout(info, 0);
                SystemClock.sleep(2000);
            }
        }
    }

    /**
     * @description 循环广告位请求
     */
    private void getRequestRTBInfo() {
        // Scans forward from rtbIndex to the end of the list, without wrapping, for the first slot
        // that is not resting or whose rest has run out. An expired slot has its pause, start time
        // and retry count reset. Example with three slots and rtbIndex 1: slot 1, resting 60 s
        // since 30 s ago, is skipped; slot 2 is chosen; rtbIndex becomes (2+1)%3 = 0 for the next
        // scan.
        if (rtbPlayList == null || rtbPlayList.isEmpty()) {
            LogUtil.e(TAG, "getRequestRTBInfo>>rtbPlayList == null");
            return;
        }
        boolean noRest = false;
        int len = rtbPlayList.size();
        // The device IP is looked up once and kept for later requests.
        if (TextUtils.isEmpty(ip)) {
            ip = LzUtil.getIpAddress(mContext);
        }
        LogUtil.d(TAG, "getRequestRTBInfo>>len>>" + len, " rtbIndex:" + rtbIndex);
        // Any pending rest timer is cancelled, because this scan decides afresh whether to pause.
        dispose();
        if (rtbPlayList != null && !rtbPlayList.isEmpty()) {
            try {
                for (int i = rtbIndex; i < len; i++) {
                    if (!rtbPlayList.get(i).isPauseRequest()) {
                        curRtbPlay_22 = rtbPlayList.get(i);
                        rtbIndex = i;
                        noRest = true;
                        break;
                    } else {
                        long diff = System.currentTimeMillis() - rtbPlayList.get(i).getNoAdRestTimeStart();
                        // no_ad_rest_time is in seconds, hence the factor of 1000.
                        if (diff < rtbPlayList.get(i).getNo_ad_rest_time() * 1000) {
                            continue;
                        } else {
                            rtbPlayList.get(i).setPauseRequest(false);
                            rtbPlayList.get(i).setNoAdRestTimeStart(0);
                            rtbPlayList.get(i).setNoAdRetryTimes(0);
                            curRtbPlay_22 = rtbPlayList.get(i);
                            rtbIndex = i;
                            noRest = true;
                            break;
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                LogUtil.e(TAG, "getRequestRTBInfo>>获取广告位数组越界");
                return;
            } catch (NullPointerException e) {
                LogUtil.e(TAG, "getRequestRTBInfo>>获取广告位空指针");
                return;
            }
            rtbIndex++;
            rtbIndex %= len;
            // No usable slot from rtbIndex onward, so the scan restarts from 0. pauseRTBRequest,
            // run on a pool thread, then either resumes a slot or sets the rest timer.
            if (!noRest) {
                rtbIndex = 0;
                ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        pauseRTBRequest();
                    }
                });
                return;
            }
            // startRTBRequest still applies the in-flight and pool-size gates before anything is
            // sent.
            startRTBRequest();
        }
    }

    private void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            LogUtil.e(TAG, "dispose>>取消暂停定时器");
            isPause_22 = false;
            disposable.dispose();
        }
    }

    private void startRTBRequest() {
        // Fetches the play id if it is still empty. One request for curRtbPlay_22 goes out only
        // when the slot is not resting, no other request is in flight and the pool has room;
        // otherwise the method returns quietly and a later trigger tries again.
        if (TextUtils.isEmpty(playId_10_22)) {
            getPlayId();
        }
        boolean pauseRequest = curRtbPlay_22.isPauseRequest();
        if (pauseRequest) {
            LogUtil.e(TAG, "startRTBRequest>>暂停请求");
            return;
        }
        if (!isRequesting) {
            if (rtbQueue.size() < RTB_SIZE) {
                isRequesting = true;
                ProgramApi.getInstance().requestAd(ip, curRtbPlay_22, playId_10_22, rtbCallBack);
            }
        }
    }

    public void stopRequest() {
        LogUtil.e(TAG, "stopRequest>> ");
        // Clearing rtbPlayList makes later scans and no-ad callbacks return early, and the rest
        // timer is cancelled.
        rtbPlayList = null;
        dispose();
    }

    /**
     * @param rtbAdInfo
     * @description 请求rtb广告成功
     */
    private void requestRTBAdSuc(RtbAdInfo rtbAdInfo) {
        try {
            // Every slot matching the winning ad's slot id gets its failure count and rest start
            // reset, so earlier failures no longer count toward a rest.
            for (int index = 0; index < rtbPlayList.size(); index++) {
                if (rtbAdInfo.getAd_slot_id().equals(rtbPlayList.get(index).getAd_slot_id())) {
                    rtbPlayList.get(index).setNoAdRetryTimes(0);
                    rtbPlayList.get(index).setNoAdRestTimeStart(0L);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "requestRTBAdSuc>>广告位数组越界");
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "requestRTBAdSuc>>广告位数组空指针");
        }
        // offer does not block. startRTBRequest only requests while the pool has room, so the ad
        // normally fits.
        rtbQueue.offer(rtbAdInfo);
        // Cleared before the chained getRequestRTBInfo below, so that call can send the next
        // request.
        isRequesting = false;
        LogUtil.d(TAG, "requestRTBAdSuc>>rtb广告RTB_SIZE:" + RTB_SIZE + " 广告池大小:" + rtbQueue.size());
        //保存到数据库
        RtbAdInfoDb.getInstance().saveRtbAdInfo(rtbAdInfo);
        //下载资源
        AdUtil.getInstance().downRtbMaterial(rtbAdInfo, 17, playId_10_22);
        playRTB();
        ProgramApi.getInstance().reportRequestAdResult(playId_10_22, rtbAdInfo, 100, 0);
        // Requests keep chaining until the pool reaches RTB_SIZE, and isRequestRTB records which
        // case applies.
        if (rtbQueue.size() >= RTB_SIZE) {
            isRequestRTB = false;
        } else {
            isRequestRTB = true;
            getRequestRTBInfo();
        }
    }

    /**
     * @description rtb播放
     */
    private void playRTB() {
        LogUtil.d(TAG, "playRTB>>noTurnAd:" + noTurnAd + " isPlayingRTB:" + isPlayingRTB);
        // Starts playback only when no other rotation is active and no RTB ad is already playing,
        // the same check initData uses.
        if (noTurnAd && !isPlayingRTB) {
            playBaseRTB();
        }
    }

    /**
     * @param rtbAdInfo
     * @description 请求rtb没有广告
     */
    private void requestRTBNoAd(RtbAdInfo rtbAdInfo) {
        // isRequesting is cleared first so the next request can go out even when the slot list is
        // gone.
        isRequesting = false;
        boolean allRtbNoAd = true;
        if (rtbPlayList == null) {
            LogUtil.e(TAG, "requestRTBNoAd>>无广告位");
            return;
        }
        LogUtil.e(TAG, "requestRTBNoAd>>请求没有广告、网络错误、请求超时");

        try {
            int size = rtbPlayList.size();
            // Counts a failure for the matching slot; reaching no_ad_retry_freq starts its rest.
            // Example with frequency 3: the third consecutive failure sets the rest start to now
            // and pauses the slot. allRtbNoAd stays true only if that slot has just paused and
            // every other slot is already paused.
            for (int i = 0; i < size; i++) {
                if (rtbPlayList.get(i).getAd_slot_id().equals(rtbAdInfo.getAd_slot_id())) {
                    int times = rtbPlayList.get(i).getNoAdRetryTimes();
                    times++;
                    rtbPlayList.get(i).setNoAdRetryTimes(times);
                    if (times >= rtbPlayList.get(i).getNo_ad_retry_freq()) {
                        rtbPlayList.get(i).setNoAdRestTimeStart(System.currentTimeMillis());
                        //设置停止请求
                        rtbPlayList.get(i).setPauseRequest(true);
                    } else {
                        allRtbNoAd = false;
                    }
                } else {
                    if (!rtbPlayList.get(i).isPauseRequest()) {
                        allRtbNoAd = false;
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "requestRTBNoAd>>广告位数组越界");
            return;
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "requestRTBNoAd>>广告位数组空指针");
            return;
        }
        LogUtil.i(TAG, "requestRTBNoAd>>所有rtb档位是否有请求到广告数据allRtbNoAd：" + allRtbNoAd);
        // The all-slots-paused result is stored in rtbNoAd before the method either pauses or
        // scans on.
        rtbNoAd = allRtbNoAd;
        if (allRtbNoAd) {
            pauseRTBRequest();
        } else {
            LogUtil.i(TAG, "requestRTBNoAd>>allRtbNoAd：" + allRtbNoAd);
            getRequestRTBInfo();
        }
    }


    /**
     * @description 遍历rtb广告位数组暂停停请求
     */
    private void pauseRTBRequest() {
        LogUtil.d(TAG, "pauseRTBRequest");
        // Finds the first slot that is active or whose rest has ended and rescans from it.
        // Otherwise it sets one timer for the shortest remaining rest. Example: slot A rests 60 s
        // from 20 s ago (40000 ms left) and slot B rests 120 s from 100 s ago (20000 ms left), so
        // the timer is 20000 ms.
        boolean isPause = true;
        long nowTime = System.currentTimeMillis();
        // Integer.MAX_VALUE means no resting slot was seen, as with an empty list, and in that
        // case no timer is set.
        long shortTime = Integer.MAX_VALUE;
        try {
            int size = rtbPlayList.size();
            for (int index = 0; index < size; index++) {
                RTBPlayInfo rtbPlayInfo = rtbPlayList.get(index);
                long start = rtbPlayInfo.getNoAdRestTimeStart();
                int recoverTime = rtbPlayInfo.getNo_ad_rest_time() * 1000;
                boolean pauseRequest = rtbPlayInfo.isPauseRequest();
                // A zero start time means the slot never began resting, so it counts as active.
                if (start == 0 || !pauseRequest) {
                    LogUtil.e(TAG, "pauseRTBRequest>>存在未暂停的档位id：" + rtbPlayInfo.getAd_slot_id());
                    rtbIndex = index;
                    getRequestRTBInfo();
                    isPause = false;
                    break;
                } else {
                    if (nowTime - start >= recoverTime) {
                        rtbIndex = index;
                        rtbPlayList.get(index).setPauseRequest(false);
                        rtbPlayList.get(index).setNoAdRestTimeStart(0);
                        rtbPlayList.get(index).setNoAdRetryTimes(0);
                        getRequestRTBInfo();
                        isPause = false;
                        break;
                    } else {
                        long l = start + recoverTime - nowTime;
                        if (shortTime > l) {
                            shortTime = l;
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "pauseRTBRequest>>广告位数组越界");
            return;

        } catch (NullPointerException e) {
            LogUtil.e(TAG, "pauseRTBRequest>>广告位数组空指针");
            return;
        }
        if (!isPause) {
            shortTime = 0;
        }
        // No timer is set when a slot was resumed above or when no resting slot was found.
        if (shortTime != 0 && shortTime != Integer.MAX_VALUE) {
            LogUtil.d(TAG, "pauseRTBRequest>>暂停时间pauseTime:" + shortTime);
            isPause_22 = true;
            RtbTimer(shortTime);
        }
    }


    /**
     * @param result
     * @description 更新广告状态并上报rtb广告播放结果
     */
    public void uploadRTBAdPlayEndLog(boolean result, RtbAdInfo rtbAdInfo) {
        if (rtbAdInfo != null) {
            LogUtil.i(TAG, "uploadRTBAdPlayEndLog>>result：" + result);
            // Success gives play result 100 and error type 99; failure gives 10 and 9. The error
            // type is saved first, and uploadRTBAdTimeout maps it back if this report never gets
            // through.
            int playResult = result ? 100 : 10;
            rtbAdInfo.setError_type(playResult == 100 ? 99 : 9);
            RtbAdInfoDb.getInstance().updateRtbAdInfo(rtbAdInfo);
            uploadRTBAdPlayEndLog(rtbAdInfo, playResult, 0);
        }
    }

    /**
     * @description 上报日志
     */
    public void uploadRTBAdPlayEndLog(final RtbAdInfo rtbAdInfo, final int playResult, final int count) {
        // Sends one play report. On success the row is deleted and the pool refilled; on any
        // failure uploadError retries with count + 1.
        ProgramApi.getInstance().savePlayLog(rtbAdInfo, playResult, count, new AdCallBack<BaseModel>() {
            @Override
            public void onSuc(Response<BaseModel> response) {
                LogUtil.d(TAG, "uploadRTBAdPlayEndLog>onSuc>上报成功id：" + rtbAdInfo.getAd_slot_id() + " key:" + rtbAdInfo.getKey() + "还有广告数量:" + rtbQueue.size());
                // Both boxed screenshot flags are null-checked before the == 1 comparisons, which
                // would otherwise throw when unboxing.
                if (playResult == 100 && rtbAdInfo.getAd_screenshot_type() != null && rtbAdInfo.getIs_screenshot() != null && rtbAdInfo.getAd_screenshot_type() == 1 && rtbAdInfo.getIs_screenshot() == 1) {
                    //上报截屏结果；screenUpload 等待时会睡眠，不在回调的主线程上跑
                    ThreadPool.getInstance().getCacheThreadPool().execute(() -> ProgramApi.getInstance().screenUpload(rtbAdInfo.getMaterial_md5(), 0));
                }
                //尝试删除数据库广告
                RtbAdInfoDb.getInstance().delRtbAdInfo(rtbAdInfo.getKey());
                uploadResultHandle();

            }

            @Override
            public void onExpired(String cause) {
                LogUtil.d(TAG, "uploadRTBAdPlayEndLog>onExpired>上报失败：" + rtbAdInfo.getKey());
                uploadError(rtbAdInfo, playResult, count + 1);
            }

            @Override
            public void onFail(int code, String cause) {
                LogUtil.d(TAG, "uploadRTBAdPlayEndLog>onFail>上报失败：" + rtbAdInfo.getKey());
                uploadError(rtbAdInfo, playResult, count + 1);
            }

            @Override
            public void onNetError(String cause) {
                LogUtil.d(TAG, "uploadRTBAdPlayEndLog>onNetError>上报失败：" + rtbAdInfo.getKey());
                uploadError(rtbAdInfo, playResult, count + 1);
            }
        });
    }


    private void uploadError(RtbAdInfo rtbAdInfo, int playResult, int count) {
        // Counts 1 and 2 retry, so a report is tried three times in all (counts 0, 1 and 2). After
        // the third failure the row stays in the database and the pool is refilled anyway.
        if (count < 3) {
            uploadRTBAdPlayEndLog(rtbAdInfo, playResult, count);
        } else {
            uploadResultHandle();
        }
    }


    private void uploadResultHandle() {
        // Skipped while loadRtbAdInfo runs. Otherwise the oldest overflow ad moves into the pool
        // if there is room, and the overflow list is set to null once it is empty. More ads are
        // then requested while the pool is short, the network is up and no rest timer is pending.
        if (isIniting) {
            return;
        }
        boolean networkAvailable = NetManager.getInstance().getNetIsAvailable(); //判断网络是否可用
        if (rtbQueue.size() < RTB_SIZE && (rtbAdInfos != null && !rtbAdInfos.isEmpty())) {
            RtbAdInfo rtbAdInfo = rtbAdInfos.get(0);
            rtbQueue.offer(rtbAdInfo);
            Iterator<RtbAdInfo> iterator = rtbAdInfos.iterator();
            iterator.next();
            iterator.remove();
            if (rtbAdInfos.isEmpty()) rtbAdInfos = null;
        }
        LogUtil.d(TAG, "uploadResultHandle>>isNet:" + networkAvailable, " isPause_22:" + isPause_22);
        if (rtbQueue.size() < RTB_SIZE && networkAvailable && !isPause_22) {
            getRequestRTBInfo();
        }

    }

    /**
     * @param rtbAdInfo
     * @description 上报RTB广告超时的接口
     */
    public void uploadRTBAdTimeout(final RtbAdInfo rtbAdInfo, int count) {
        // Turns the stored error type back into a play result: 20 stays 20, 99 gives 100, 9 gives
        // 10, and anything else, such as the 0 set on a fresh ad, gives 11. The report is sent
        // with no callback, so its outcome is not tracked.
        int playResult = rtbAdInfo.getError_type() == 20 ? 20 : rtbAdInfo.getError_type() == 99 ? 100 : rtbAdInfo.getError_type() == 9 ? 10 : 11;
        ProgramApi.getInstance().savePlayLog(rtbAdInfo, playResult, count, null);
    }

    /**
     * @description 上报RTB广告开始的接口
     */
    public void uploadRTBAdPlayBeginLog() {
        // Reports the play start of rtb_22_notice on the scheduled pool, and only when it has a
        // non-empty play_begin_url.
        if (rtb_22_notice != null && !TextUtils.isEmpty(rtb_22_notice.getPlay_begin_url())) {
            LogUtil.i(TAG, "uploadRTBAdPlayBeginLog>>上报RTB日志");
            ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    uploadRTBAdPlayBeginLog(rtb_22_notice);
                }
            });
        }
    }

    public void uploadRTBAdPlayBeginLog(RtbAdInfo rtbAdInfo) {
        ProgramApi.getInstance().reportPlayBegin(rtbAdInfo, 0);
    }

    /**
     * @description 生成rtb广告位轮播列表
     */
    public void generateRTBAdBill() {
        // Rebuilds the slot list in place, keeping the same list object. It then reloads the play
        // id and resets DevConfig.lzAdTotalTime to 0, the value onFail reads.
        if (rtbPlayList == null) {
            rtbPlayList = new ArrayList<>();
        }
        rtbPlayList.clear();
        getPlayId();
        DevConfig.lzAdTotalTime = 0;
        int payRTBAd = MMKVHelper.getInstance().getShareRTBAdIsPlay();
        LogUtil.d(TAG, "generateRTBAdBill>>联掌广告播放总时长：" + DevConfig.lzAdTotalTime + " payRTBAd=" + payRTBAd);
        //是否展示rtb广告
        if (payRTBAd == 1) {
            //生成rtb广告轮播
            ArrayList<RtbInfo> rtbInfos = rtbInfoMap.get(playId_10_22);
            // Slots come from rtbInfoMap under the current play id. Each entry yields one slot
            // with its id, duration, rest time and retry frequency copied; its runtime counters
            // are not set here.
            if (rtbInfos != null && rtbInfos.size() > 0) {
                for (RtbInfo info : rtbInfos) {
                    RTBPlayInfo rtbPlay = new RTBPlayInfo();
                    rtbPlay.setAd_slot_id(info.getAd_slot_id());
                    rtbPlay.setDuration(info.getDuration());
                    rtbPlay.setNo_ad_rest_time(info.getNo_ad_rest_time());
                    rtbPlay.setNo_ad_retry_freq(info.getNo_ad_retry_freq());
                    LogUtil.d(TAG, "generateRTBAdBill>>" + rtbPlay.toString());
                    if (rtbPlayList != null)
                        rtbPlayList.add(rtbPlay);
                }
            } else {
                LogUtil.e(TAG, "generateRTBAdBill>>没找到广告位");
            }
        }
    }


    /**
     * @param delay
     * @description 定时恢复rtb广告继续请求
     */
    private void RtbTimer(long delay) {
        // The timer runs on the computation scheduler. When it fires, the pause flag is cleared
        // and a fresh scan begins, which may set a new timer. It is stored in the static field so
        // that dispose can cancel it.
        disposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        isPause_22 = false;
                        getRequestRTBInfo();
                    }
                });
    }

    /**
     * Replaces the overflow list that uploadResultHandle draws from.
     */
    public void setRtbAdInfos(ArrayList<RtbAdInfo> rtbAdInfos) {
        this.rtbAdInfos = rtbAdInfos;
    }

    public ArrayList<RtbAdInfo> getRtbAdInfos() {
        return rtbAdInfos;
    }
}
