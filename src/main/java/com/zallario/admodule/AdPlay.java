/*
 * Holds the shared static state for ad playback: flags, status codes, cached RTB lists, upload
 * queues, and references to the small-screen controller, the display and an externally supplied
 * RTB playback interface. Subclasses read and change this state. Most instance methods pass the
 * call on to adBySmall or rtbPlayInterface, and they log an error instead of calling when that
 * reference is null. setRtbPlayInterface must run first, or playBaseRTB and rtb_22_play_complete
 * only log. The only per-instance field is pbiar.
 */
package com.zallario.admodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.bean.ad.RTBPlayInfo;
import com.lz.base.bean.ad.RtbInfo;
import com.zallario.admodule.build.PlayBillInfo;
import com.zallario.admodule.small.SmallScreenUnit;
import com.zallario.commonlib.message.AccuratePopupAd;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.RtbAdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

public class AdPlay {
    private static final String TAG = AdPlay.class.getSimpleName();

    public static boolean isBompPlay = false;//垃圾箱是否在播投放单
    protected static boolean isPlayingRTB = false;//是否正在播放抢返
    protected static boolean isBompShow = false;//垃圾箱开关
    protected static boolean rtbNoAd = false;// 没有实时投放单
    protected static boolean isTriggerReady = false;//精准弹屏是否准备就绪

    protected static boolean isRtbPlaySuccess_22 = true;
    protected static boolean isRtbPlaySuccess_7 = true;
    protected static boolean isRequestRTB = true;// 是否可以请求实时投放单
    protected static boolean noTurnAd = false;// 投放单列表中是否没有轮播广告

    /**
     * Not final, so other code can resize the cache at runtime. It starts at 10.
     */
    protected static int RTB_SIZE = 10;//缓存大小
    /**
     * PIC, VIDEO and VOICE are distinct media-type codes 1, 2 and 3.
     */
    protected static final int PIC = 1;
    protected static final int VIDEO = 2;
    protected static final int VOICE = 3;
    //播放成功及失败
    protected static final int PLAY_SUCCESS = 100;
    protected static final int PLAY_FAIL = 10;
    protected static final int PLAY_TIME_OUT = 11;
    //提交到PF成功及失败
    protected static final int SUBMIT_TIMEOUT_SUCCESS = 99;
    protected static final int SUBMIT_TIMEOUT_FAIL = 9;
    protected static final int PLAY_ERROR_MD5 = 20;//MD5播放错误
    protected static Context mContext;
    protected static Handler handler;
    /**
     * An AtomicReference lets one thread swap in a new playbill while another reads it.
     */
    public AtomicReference<PlayBillInfo> pbiar;

    protected static String ip = null;//IP地址
    protected static RTBPlayInfo curRtbPlay_7;
    protected static RTBPlayInfo curRtbPlay_22;
    protected static AdBySmall adBySmall;
    protected static AdShow adShow;
    protected static RTBPlayInterface rtbPlayInterface;//抢返外部实现接口

    protected static ArrayList<RTBPlayInfo> rtbPlayList_7;//缓存播放抢返
    protected static ArrayList<RTBPlayInfo> rtbPlayList;//抢返列表
    protected static RtbAdInfo rtb_22_notice = null;//抢返暂停恢复通知
    protected static ArrayBlockingQueue<RtbAdInfo> rtbQueue_7;//第七屏上传队列
    protected static ArrayBlockingQueue<RtbAdInfo> rtbQueue;//第二十二屏上传队列
    /**
     * A raw HashMap created with initial capacity 2. It is shared by every instance and has no
     * synchronization of its own.
     */
    public static Map<String, ArrayList<RtbInfo>> rtbInfoMap= new HashMap(2);
    protected static AccuratePopupAd accuratePopupAd;



    void playComplete() {

    }

    /**
     * Requires adShow to be set, because there is no null check here. A null bitmap is passed
     * through as null, which the log marks as the default-image case.
     */
    protected void showImage(Bitmap bitmap) {
        if (null == bitmap) {
            LogUtil.i(TAG, "showImage()>>显示默认图片");
            adShow.showImagge(null);
        } else {
            LogUtil.i(TAG, "showImage()>>显示远程图片");
            adShow.showImagge(bitmap);
        }
    }

    public static void setRtbPlayInterface(RTBPlayInterface rtbPlayInterface) {
        AdPlay.rtbPlayInterface = rtbPlayInterface;
    }

    public static void playBaseRTB() {
        if (rtbPlayInterface != null) {
            rtbPlayInterface.playRTB();
        } else {
            LogUtil.e(TAG, "rtbPlayInterface==null");
        }
    }

    public PlayBillInfo getPlayBillInfo() {
        // Returns null both when no reference exists and when the reference holds nothing.
        return pbiar != null ? pbiar.get() : null;
    }

    void rtb_22_play_complete() {
        if (rtbPlayInterface != null) {
            rtbPlayInterface.playComplete();
        } else {
            LogUtil.e(TAG, "rtbPlayInterface==null");
        }
    }

    void startPlay() {

    }

    public void stopPlay() {

    }

    void showSmallScreen(int type) {
        if (adBySmall != null) {
            // The second argument is always 2.
            adBySmall.showSmallScreen(type, 2);
        } else {
            LogUtil.e(TAG, "adBySmall==null");
        }
    }

    void resetSmallAdShowTimer() {
        if (adBySmall != null) {
            adBySmall.resetSmallTimer();
        } else {
            LogUtil.e(TAG, "adBySmall==null");
        }
    }

    void resetAnnouncementTimer() {
        if (adBySmall != null) {
            adBySmall.resetBulletinTimer();
        } else {
            LogUtil.e(TAG, "adBySmall==null");
        }
    }

    void setSmallTimerIndex(int index) {
        // Writes AdBySmall's static field directly, so it works even when adBySmall is null and
        // affects every instance.
        AdBySmall.index = index;
    }

    void setSmallTimerLastType(int type) {
        AdBySmall.lastType = type;
    }

    int getSmallTimerLastType() {
        return AdBySmall.lastType;
    }

    void smallScreenShow(SmallScreenUnit tempSSU) {
        if (tempSSU == null) {
            // Uses AdBySmall.getInstance() rather than the adBySmall field. A null unit selects
            // showSmall instead of showing a specific unit.
            AdBySmall.getInstance().showSmall();
        } else {
            AdBySmall.getInstance().smallScreenShow(tempSSU);
        }
    }

    /**
     * The queue is not stored here, so a call made before adBySmall is set is lost apart from the
     * log line.
     */
    void setRtbQueue_7(ArrayBlockingQueue<RtbAdInfo> rtbQueue_7) {
        if (adBySmall != null) {
            adBySmall.setRtbQueue_7(rtbQueue_7);
        } else {
            LogUtil.e(TAG, "adBySmall==null");
        }
    }

    /**
     * Like setRtbQueue_7, the listener is dropped if adBySmall is still null.
     */
    void setUploadRTB_7_Listener(UploadRTB_7_Listener uploadRTB_7_Listener) {
        if (adBySmall != null) {
            adBySmall.setListener(uploadRTB_7_Listener);
        } else {
            LogUtil.e(TAG, "adBySmall==null");
        }
    }

    public void buildTriggerAdInfo() {

    }

    public void buildAdInfo(AdPlayNotice adPlayNotice) {

    }

    public interface AdByTurnListener {
        void resetImageShowTimer();
    }

    /**
     * Reports the start and the end of an upload of one RtbAdInfo, and the end carries whether it
     * succeeded.
     */
    public interface UploadRTB_7_Listener {
        void uploadBegin(RtbAdInfo rtbAdInfo);

        void uploadEnd(RtbAdInfo rtbAdInfo, boolean success);
    }
}
