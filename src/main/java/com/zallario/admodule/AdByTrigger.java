/*
 * Runs the popup ad shown when a door-open trigger fires, choosing between an ad fetched from the
 * server for that trigger and one taken from a locally built schedule. buildTriggerAdInfo starts a
 * BuildBompContent build. Its completion callback stores the BompFatherManager, loads the default
 * welcome text and audio, and creates the image end-timer. startTriggerAdPlay then routes either
 * to the network path (request, callback, showPopupAd, then image or video display) or to the
 * native path (video, or an image with a handler timeout). The shared isBompPlay/isBompShow flags
 * block re-entry, and each path ends in triggerAdPlayComplete or an upload timer that reports one
 * play log per ad, carrying the latest door-open result. The class also keeps the welcome word and
 * audio that the door-open UI and prompt sound use.
 */
package com.zallario.admodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lz.base.bean.ad.AccuratePopupBase;
import com.lz.base.bean.ad.PlayUnit;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.player.VideoViewManager;
import com.lz.base.utils.AudioPlayUtil;
import com.lz.base.utils.LzUtil;
import com.zallario.admodule.busines.AdBussiness;
import com.zallario.admodule.player.BompChildManager;
import com.zallario.admodule.player.BompFatherManager;
import com.zallario.admodule.player.BompUnit;
import com.zallario.admodule.player.BuildBompContent;
import com.zallario.admodule.player.BuildBompContentImpl;
import com.zallario.admodule.small.SmallScreenUnit;
import com.zallario.admodule.util.AdUtil;
import com.zallario.commonlib.NetType;
import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.message.AccuratePopupAd;
import com.zallario.commonlib.message.AccuratePopupAdInfo;
import com.zallario.commonlib.message.PopupAdInfo;
import com.zallario.commonlib.message.ToUIOpenDoor;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.ImageBitmapUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.WelcomeBill;
import com.zallario.download.okdownload.DownConf;
import com.zallario.network.AdCallBack;
import com.zallario.network.ProgramApi;
import com.zallario.network.UpLogFlow;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Extends AdPlay, whose handler, display helpers and isBompPlay/isBompShow flags it uses. It acts
 * as its own BuildBompContentImpl, so the builder reports start, progress and completion back to
 * this object.
 */
public class AdByTrigger extends AdPlay implements BuildBompContentImpl {
    private static final String TAG = AdByTrigger.class.getSimpleName();
    private BuildBompContent buildBompContent = null;
    /**
     * Static end-of-popup runnable for local image popups. A new BompTiming replaces it each time
     * a schedule build completes, and it stays null until then, which is why stopPlay checks it
     * before removing callbacks.
     */
    private static BompTiming bompTimer = null;
    /**
     * Local popup schedule from the last completed build. Until buildBompComplete receives one,
     * the native path only clears flags and setWelcomeSpeech() returns at once.
     */
    private BompFatherManager bompFatherManager;
    private BuildBompContentImpl buildListener;
    /**
     * 此次触发对应物料是否来源于网络
     */
    private boolean isBompFromNet = false;

    /**
     * Audio file played by playWelcomeVoice; null means the bundled door-open prompt is played
     * instead.
     */
    private String welAudioPath = null;
    /**
     * Welcome text shown by ShowOpenSuccessRst; setWelWord stores DEFAULT_WEL for empty input, so
     * after any setter call this is never empty.
     */
    private String welWord = null;
    /**
     * Success flag sent with each popup log upload. It starts true and is set false when the video
     * still needs downloading, its file is missing or the Glide load fails. It is set true again
     * once an ad is shown.
     */
    private static boolean isPopupAdPlaySuccess = true;

    /**
     * Tag of the pending network request. The callback copies it into its PopupAdInfo together
     * with popupAdStartTime, and that start time also gives the elapsed network time in the log.
     */
    private String popupAdType;
    // 弹屏对象开始时间
    private long popupAdStartTime;
    // 精确弹屏图片展示时间
    private static long accuratePopupAdTime = 0L;

    // 精确弹屏广告定时器
    private static Disposable triggerTimer;
    // 弹屏日志上报定时器
    private static Disposable uploadTimer;
    // 最近一次已上报日志的弹屏广告
    private static AccuratePopupAd uploadedPopupAd;
    /**
     * true:精确弹屏网络广告可否播放，网络类型高于2G时可用
     */
    private static boolean isAllowNetBomp;
    // 开门结果 true 成功 false 失败
    private static boolean openDoorResult;

    /**
     * Fallback welcome text used whenever no non-empty text is available.
     */
    private static final String DEFAULT_WEL = "星河家园欢迎您回家!";

    public AdByTrigger() {
        // 获取欢迎词和欢迎音频
        initWelWord();
    }

    private static class Holder {
        /**
         * Initialization-on-demand holder: the JVM creates INSTANCE when getInstance first touches
         * Holder, and class initialization makes that creation thread-safe.
         */
        private static final AdByTrigger INSTANCE = new AdByTrigger();
    }

    public static AdByTrigger getInstance() {
        return Holder.INSTANCE;
    }

    public void init(BuildBompContentImpl listener) {
        buildListener = listener;
    }


    private AdByTurnListener imageTimerListener;

    /**
     * This listener is told to reset its image timer through resetImageShowTimer whenever a popup
     * starts showing or the carousel is stopped.
     */
    public void setImageTimerListener(AdByTurnListener imageTimerListener) {
        this.imageTimerListener = imageTimerListener;
    }


    private TriggerPlayStatus triggerPlayListener;

    /**
     * Must be set before any popup is shown, because the video, image and completion paths call it
     * without a null check.
     */
    public void setTriggerPlayListener(TriggerPlayStatus triggerPlayListener) {
        this.triggerPlayListener = triggerPlayListener;
    }

    private void resetImageShowTimer() {
        // Null-safe: with no listener the reset is simply skipped.
        if (imageTimerListener != null) {
            imageTimerListener.resetImageShowTimer();
        }
    }

    public static void setOpenDoorResult(boolean openDoorResult1) {
        // Stored statically and read only at upload time, so a log carries whichever result was
        // set most recently before it goes out, as 1 for true and 0 for false.
        openDoorResult = openDoorResult1;
    }
    /****************************************** 弹屏广告******************************************/


    /**
     * 加载弹屏广告信息(联动 辅屏）
     */
    @Override
    public void buildTriggerAdInfo() {

        // A new build starts only when none exists or the last one reports not building. The flag
        // is cleared as soon as execute returns, so isBuilding is true only while execute itself
        // runs.
        if (buildBompContent == null || (!buildBompContent.isBuilding())) {
            buildBompContent = new BuildBompContent(this);
            buildBompContent.setBuilding(true);
            buildBompContent.execute();
            buildBompContent.setBuilding(false);
        }
    }

    @Override
    public void buildBompStart() {
        LogUtil.i(TAG, "buildBompStart");
        // Resets the welcome text to the default and clears the audio, so the new build starts
        // from the default until buildBompComplete sets the schedule's own values.
        setWelWord(DEFAULT_WEL);
        setWelAudioPath(null);
    }

    @Override
    public void buildBompProgress(int progress) {
    }

    @Override
    public void buildBompComplete(BompFatherManager bompFatherManager, HashMap<String, Bitmap> picMap) {
        // Clearing both flags lets the next trigger start even if a popup was still running when
        // the new schedule arrived.
        isBompPlay = false;//弹屏生成完成后，恢复生成
        isBompShow = false;
        //弹屏下次开启，上次弹屏广告就上报
        uploadPopupAdLog();
        //生成数据完成后，开启定时器
        if (bompFatherManager != null) {
            LogUtil.v(TAG, "buildBompComplete>>弹屏节目单组装完成:" + bompFatherManager.toString());
            SparseArray<BompChildManager> childList = bompFatherManager.getBompChildList();
            for (int k = 0; k < childList.size(); k++) {
                SparseArray<BompUnit> bompList = childList.get(k).getBompList();
                for (int l = 0; l < bompList.size(); l++) {
                    bompList.get(l);
                }
            }
            // Only a non-null manager replaces the stored schedule, the timer and the ready flag;
            // a null result keeps the previous ones.
            this.bompFatherManager = bompFatherManager;
            // The default unit supplies the welcome text and mp3 path. An empty mp3 path clears
            // the audio, so playWelcomeVoice falls back to the prompt sound.
            BompUnit bompUnit = this.bompFatherManager.getInitDefaultPlayBomp();
            if (bompUnit != null) {
                LogUtil.i(TAG, "buildBompComplete>>弹屏节目单组装完成:" + bompUnit.toString());
                setWelWord(bompUnit.getWelcome_txt());
                if (!TextUtils.isEmpty(bompUnit.getMp3path())) {
                    setWelAudioPath(bompUnit.getMp3path());
                } else {
                    setWelAudioPath(null);
                }
            }
            // The timer and the inherited ready flag are set only after the schedule and welcome
            // values are in place.
            bompTimer = new BompTiming();
            isTriggerReady = true;
        }
    }

    /**
     * 开启弹屏播放
     *
     * @param accuratePopupBase
     * @param mIsLoop
     */
    public void startTriggerAdPlay(AccuratePopupBase accuratePopupBase, boolean mIsLoop) {
        LogUtil.i(TAG, "startTriggerAdPlay>开启弹屏>isBompPlay:" + isBompPlay);
        // Re-entry guard: a trigger that arrives while isBompPlay is true is dropped, not queued.
        if (isBompPlay) {
            LogUtil.i(TAG, "startTriggerAdPlay>>弹屏进行中");
            return;
        }
        // The flag is set before routing, and each failure branch below clears it again so the
        // next trigger can start.
        isBompPlay = true;
        // Device type 5 resets the announcement timer when a popup starts; triggerAdPlayComplete
        // does the same only for type 1.
        if (DevConfig.getInstance().getDevType() == 5) {
            resetAnnouncementTimer();
        }
        // Network types are compared by their int value. Anything at or below 2G disables the
        // network popup, and through isAllowNetBomp it also makes completion restore the local
        // welcome.
        int netValue = DevConfig.getInstance().getNetStatus().getCurNetType();
        if (netValue <= NetType._2G.getIntValue()) {
            isAllowNetBomp = false;
        } else {
            isAllowNetBomp = true;
        }
        LogUtil.i(TAG, "startTriggerAdPlay>>netValue:" + netValue);
        // Cancels a pending local image timeout from an earlier popup so that it cannot end this
        // one.
        handler.removeCallbacks(bompTimer);

        // An online setting of 0 always uses the local schedule. Otherwise the network path needs
        // both a non-null request and a network faster than 2G. For example, setting 1 on 4G with
        // a null accuratePopupBase still goes native.
        if (MMKVHelper.getInstance().getWelAdOnline() == 0) {
            PopupAdFromNative(mIsLoop);
        } else {
            if (accuratePopupBase != null && isAllowNetBomp) {
                PopupAdFromNet(accuratePopupBase);
            } else {
                PopupAdFromNative(mIsLoop);
            }
        }
    }

    /**
     * 从网络获取弹屏广告
     */
    private void PopupAdFromNet(AccuratePopupBase accuratePopupBase) {
        isBompFromNet = true;
        // Copies the card, phone, picture, user id, start time and tag from the trigger, and adds
        // the device IP and screen size.
        AccuratePopupAdInfo adInfo = new AccuratePopupAdInfo();
        adInfo.setCard_id(accuratePopupBase.getCardId());
        adInfo.setMobile_phone(accuratePopupBase.getPhoneNo());
        // The IP is looked up once and cached in the inherited ip field for later requests.
        if (TextUtils.isEmpty(ip)) {
            ip = LzUtil.getIpAddress(AdBussiness.getInstance().getmContext());
        }
        adInfo.setIp(ip);
        adInfo.setWidth(String.valueOf(DevConfig.screenWidth));
        adInfo.setHeigth(String.valueOf(DevConfig.screenHeight));
        adInfo.setBase64_pic_str(accuratePopupBase.getBase64_pic_str());
        adInfo.setApp_user_id(accuratePopupBase.getApp_user_id());
        adInfo.setStartTime(accuratePopupBase.getStartTime());
        adInfo.setTag(accuratePopupBase.getTag());
        // Kept in fields because the callback builds its PopupAdInfo from these values, not from
        // the request.
        popupAdStartTime = accuratePopupBase.getStartTime();
        popupAdType = accuratePopupBase.getTag();
        boolean isSuccess = ProgramApi.getInstance().getPopupAd(adInfo, popupAdCallback);
        // When getPopupAd reports false, isBompPlay is cleared here so the next trigger is not
        // blocked.
        if (!isSuccess) {
            isBompPlay = false;//弹屏未成功，恢复生成
        }
    }

    /**
     * 弹屏网络广告回调
     */
    private AdCallBack<BaseModel<AccuratePopupAd>> popupAdCallback = new AdCallBack<BaseModel<AccuratePopupAd>>() {

        @Override
        public void onSuc(Response<BaseModel<AccuratePopupAd>> response) {
            // The body value may be null; that case still reaches showPopupAd, which treats it as
            // no ad and clears isBompPlay.
            AccuratePopupAd popupAd = response.body().getValue();
            long aginTime = System.currentTimeMillis();
            // Elapsed milliseconds from the trigger's start time to the response; for example, a
            // start at 1000 and an arrival at 1350 give 350.
            long netTime = aginTime - popupAdStartTime;
            LogUtil.i(TAG, "popupAdCallback>>获取弹屏广告成功>>网络获取历时：" + netTime + " " + popupAd);
            // The server code is passed on so that showPopupAd rejects negative codes even when a
            // value is present.
            int code = response.body().code;
            PopupAdInfo popupAdInfo = new PopupAdInfo();
            popupAdInfo.setAccuratePopupAd(popupAd);
            popupAdInfo.setCode(code);
            popupAdInfo.setStartTime(popupAdStartTime);
            popupAdInfo.setTag(popupAdType);
            if (popupAd != null) {
                // The welcome text and voice are applied before the ad is shown, so the door UI
                // gets the ad's text at once.
                setWelcomeSpeech(popupAd);
            }
            showPopupAd(popupAdInfo);
        }

        @Override
        public void onExpired(String message) {
            LogUtil.i(TAG, "popupAdCallback>>onExpired>>获取弹屏广告失败>>message:" + message);
            // All three failure callbacks go through sendPopupException, so a failed request ends
            // the same way as an empty ad.
            sendPopupException();
        }

        @Override
        public void onFail(int errorCode, String message) {
            LogUtil.i(TAG, "popupAdCallback>>onFail>>获取弹屏广告失败>>errorCode:" + errorCode + " message:" + message);
            sendPopupException();
        }

        @Override
        public void onNetError(String message) {
            LogUtil.i(TAG, "popupAdCallback>>onNetError>>获取弹屏广告失败>>message:" + message);
            sendPopupException();
        }
    };


    private void setWelcomeSpeech(AccuratePopupAd popupAd) {
        // The voice is looked up by MD5. If a stored file exists on disk, it becomes the welcome
        // audio and plays immediately. Otherwise the audio is cleared, so the default prompt
        // applies, and a download is requested with the voice URL and MD5.
        String screenText = popupAd.getScreen_text();
        String voiceMd5 = popupAd.getVoice_md5();
        if (!TextUtils.isEmpty(voiceMd5)) {
            Material voiceMaterial = DbHandle.getInstance().getMaterialByMD5(voiceMd5);
            if (voiceMaterial == null || !FileUtils.isExist(voiceMaterial.getPath())) {
                setWelAudioPath(null);
                AdUtil.getInstance().downMaterial(popupAd.getVoice_url(), voiceMd5, 17, 3);
            } else {
                setWelAudioPath(voiceMaterial.getPath());
                playWelcomeVoice();
            }

        } else {
            setWelAudioPath(null);
        }
        // Only a non-empty screen text replaces the welcome word, and it is pushed straight to the
        // door UI.
        if (!TextUtils.isEmpty(screenText)) {
            setWelWord(screenText);
            ShowOpenSuccessRst(false);
        }
    }

    private void sendPopupException() {
        // Code -1 with no ad is the shape that showPopupAd treats as empty, which clears
        // isBompPlay.
        PopupAdInfo popupAdInfo = new PopupAdInfo();
        popupAdInfo.setAccuratePopupAd(null);
        popupAdInfo.setCode(-1);
        showPopupAd(popupAdInfo);
    }

    /**
     * 展示合适的弹屏广告
     *
     * @param adPopupInfo
     */
    public void showPopupAd(PopupAdInfo adPopupInfo) {
        int code = adPopupInfo.getCode();
        LogUtil.i(TAG, "showPopupAd>>收到弹屏广告");
        // Either a negative code or a null ad counts as no ad. Only isBompPlay is cleared, so
        // isBompShow keeps its previous value.
        if (code < 0 || adPopupInfo.getAccuratePopupAd() == null) {
            LogUtil.i(TAG, "showPopupAd>>弹屏广告为空:");
            isBompPlay = false;//本地没有广告， 恢复生成
        } else {
            isBompPlay = true;
            AccuratePopupAd accuratePopupAd = adPopupInfo.getAccuratePopupAd();
            // Stored in the shared static field that the Glide listener, the upload timer and
            // uploadPopupAdLog read, so a later popup replaces the ad they act on.
            AdByTrigger.accuratePopupAd = accuratePopupAd;
            // Ad type 1 is shown as an image using the configured retry count, and type 2 as a
            // video.
            if (accuratePopupAd.getAd_type() == 1) {
                LogUtil.i(TAG, "showPopupAd>>弹屏广告素材：***图片*** url:" + accuratePopupAd.getMaterial_url());
                showPopupAdImage(adPopupInfo, MMKVHelper.getInstance().getShareRtbAdPicRetryTimes());
            } else if (accuratePopupAd.getAd_type() == 2) {
                LogUtil.i(TAG, "showPopupAd>>弹屏广告》收到弹屏广告素材：***视频***");
                //点播视频
                boolean isDown = AdUtil.getInstance().downMaterial(accuratePopupAd.getMaterial_url(), accuratePopupAd.getMaterial_md5(), 17, adPopupInfo.getAccuratePopupAd().getAd_type());
                if (isDown) {
                    // 需要下载视频素材，按播放失败上报
                    isPopupAdPlaySuccess = false;
                    uploadPopupAdLog();
                } else {//视频不需要下载，直接播放
                    Material materialPath = DbHandle.getInstance().getSingleDown(accuratePopupAd.getMaterial_md5());
                    // If the recorded file is gone, failure is marked and both flags are freed. If
                    // the file exists, the video starts without looping.
                    if (materialPath.getPath() != null) {
                        LogUtil.i(TAG, "showPopupAd>>弹屏广告>>视频位置:" + materialPath.getPath());
                        if (new File(materialPath.getPath()).exists()) {
                            resetImageShowTimer();
                            isPopupAdPlaySuccess = true;
                            isBompShow = true;
                            triggerPlayListener.startTriggerShow();
                            adShow.showTriggerVideo(materialPath.getPath(), false, true);
                        } else {
                            isPopupAdPlaySuccess = false;
                            isBompPlay = false;//弹屏生成完成后，恢复生成
                            isBompShow = false;
                            LogUtil.i(TAG, "showPopupAd>>弹屏广告>>视频素材信息：文件不存在");
                        }
                    }
                    // The log goes out two seconds before the ad's stated length ends, so
                    // ad_second 15 schedules the upload at 13 s. This runs whether or not the
                    // video started.
                    triggerUploadTimer(accuratePopupAd.getAd_second() - 2);
                    //联动辅屏
                    showSnapPic(accuratePopupAd);
                }

            }
        }
    }


    /**
     * 是否在主线程运行
     *
     * @return
     */
    private boolean isMainThread() {
        // Compares thread identity with the main looper's thread; showPopupAdFromGlide uses it to
        // decide whether to post to the UI thread.
        return Looper.getMainLooper().getThread()
                == Thread.currentThread();
    }


    /**
     * 从原生中获取弹屏广告
     */
    private void PopupAdFromNative(boolean mIsLoop) {
        if (bompFatherManager != null) {
            BompUnit bompUnit = bompFatherManager.getCurrentPlayBomp();
            if (bompUnit != null) {
                LogUtil.i(TAG, "PopupAdFromNative>>弹屏序号：bompUnit不为空>>" + bompUnit.toString());
                // An empty source leaves the carousel running; a non-empty one stops the current
                // video and image timer first.
                if (TextUtils.isEmpty(bompUnit.getBompSource())) {
                    // 本地没有生成欢迎词语
                } else {
                    // 关闭轮播图片
                    stopPlayByTurnAd();
                }

                isBompFromNet = false;
                LogUtil.i(TAG, "PopupAdFromNative>>弹屏之开启弹屏之进入弹屏设置：" + bompUnit.getBomptype());
                // Any bomp type other than 13 or 12 ends the trigger at once.
                if (bompUnit.getBomptype() == 13) {//视频
                    LogUtil.i(TAG, "PopupAdFromNative()>>");
                    isBompPlay = true;
                    isBompShow = true;
                    resetImageShowTimer();
                    triggerPlayListener.startTriggerShow();
                    // Video popups loop as the caller asked and get no handler timeout here.
                    adShow.showTriggerVideo(bompUnit.getBompSource(), mIsLoop, true);
                } else if (bompUnit.getBomptype() == 12) {// 图片
                    // Images go through bompShowCtrl, which posts bompTimer after the unit's
                    // duration.
                    bompShowCtrl(bompUnit.getBompDuration(), bompUnit.getBompSource());
                } else if (bompUnit.getBomptype() == 14) {//网页
                    triggerAdPlayComplete();
                } else {
                    triggerAdPlayComplete();
                }
                // For device types 1, 14 and 11, whatever the bomp type, this shows the unit's
                // secondary-screen image for the same duration, uploads a welcome play log for the
                // unit's material and position, and calls the third-party monitor.
                if (DevConfig.getInstance().getDevType() == 1 || DevConfig.getInstance().getDevType() == 14 || DevConfig.getInstance().getDevType() == 11) {
                    //联动广告
                    bompLink7Play(bompUnit.getBomp7path(), bompUnit.getBompDuration());
                    PlayUnit bompPlayUnit = new PlayUnit();
                    bompPlayUnit.setMaterial_id(bompUnit.getBompMid());
                    bompPlayUnit.setAd_positon(bompUnit.getPosition());
                    UpLogFlow.upLoadWelPlayLog(bompPlayUnit, 2);
                    // 3方
                    ProgramApi.getInstance().thirdMonitor(bompUnit.getThirdCode(), bompUnit.getThirdParam());
                }
            } else {
                LogUtil.i(TAG, "PopupAdFromNative>> bompUnit=null，没有离线弹屏广告");
                // With no unit or no schedule, both flags are cleared so the next trigger can try
                // again.
                isBompPlay = false;//本地没有广告， 恢复生成
                isBompShow = false;
            }
        } else {
            LogUtil.i(TAG, "PopupAdFromNative>> bompFatherManager=null");
            isBompPlay = false;
            isBompShow = false;//弹屏生成完成后，恢复生成
        }
    }


    /**
     * 弹屏之时间控制
     *
     * @param bompDuration 播放时间
     * @param bompMarter   播放路径
     */
    public synchronized boolean bompShowCtrl(int bompDuration, String bompMarter) {
        // Synchronized on this instance, so concurrent callers decode and show images one at a
        // time.
        LogUtil.i(TAG, "bompShowCtrl>>开启弹屏之进入弹屏设置：" + System.currentTimeMillis());
        Bitmap bitmap;
        resetImageShowTimer();
        bitmap = ImageBitmapUtils.convertToBitmap(bompMarter, DevConfig.screenWidth, DevConfig.screenHeight);
        isBompPlay = true;//弹屏生成完成后，恢复生成

        // Without a bitmap, bompTimer is posted at once, so the popup completes immediately
        // through playComplete and false is returned.
        if (bitmap == null) {//没有图片，跳过生成
            handler.post(bompTimer);
            return false;
        } else {
            LogUtil.i(TAG, "bompShowCtrl>>弹屏之播放图片time:" + bompDuration);
            isBompShow = true;
            triggerPlayListener.startTriggerShow();
            showImage(bitmap);
            // bompDuration is used as milliseconds by postDelayed; for example, 5000 ends the
            // image after five seconds.
            handler.postDelayed(bompTimer, bompDuration);
        }
        return true;
    }

    /**
     * 暂停播放当前素材
     */
    private void stopPlayByTurnAd() {
        LogUtil.i(TAG, "stopPlayByTurnAd");
        // Stops the shared video view and resets the carousel's image timer, so the popup has the
        // screen to itself.
        VideoViewManager.getInstance().stopPlay();
        resetImageShowTimer();
        LogUtil.i(TAG, "stopPlayByTurnAd>>暂停播放");
    }

    /**
     * 弹屏播放结束
     */
    public void triggerAdPlayComplete() {
        LogUtil.i(TAG, "triggerAdPlayComplete>关闭弹屏>isBompPlay:" + isBompPlay);
        // Both flags are cleared before anything else, so the listener callbacks below may start a
        // new trigger.
        isBompPlay = false;
        isBompShow = false;
        //弹屏播放完成，记录开门结果并上报弹屏日志
        uploadPopupAdLog();
        //播放完成，重新设置语音，避免播放网络弹屏没有本地欢迎词的问题
        if (MMKVHelper.getInstance().getWelAdOnline() == 0 || !isAllowNetBomp) {
            setWelcomeSpeech();
        }
        // 弹屏播放完成，可以播放欢迎词,ui方开门失败结果
        triggerPlayListener.triggerPlayComplete();

        LogUtil.i(TAG, "triggerAdPlayComplete>>弹屏关闭");
        if (DevConfig.getInstance().getDevType() == 1) {
            resetAnnouncementTimer();
        }
    }

    /**
     * 针对网络弹屏广告过程中修改了语音，欢迎词输出等显示
     */
    private void setWelcomeSpeech() {
        // Same default-unit lookup as buildBompComplete; it returns silently when no schedule has
        // been built.
        if (bompFatherManager == null) {
            LogUtil.i(TAG, "setWelcomeSpeech>>bompFatherManager=null");
            return;
        }
        BompUnit bompUnit = bompFatherManager.getInitDefaultPlayBomp();
        if (bompUnit != null) {
            LogUtil.i(TAG, "setWelcomeSpeech>>BompUnit:" + bompUnit.toString());
            setWelWord(bompUnit.getWelcome_txt());
            if (!TextUtils.isEmpty(bompUnit.getMp3path())) {
                setWelAudioPath(bompUnit.getMp3path());
            } else {
                setWelAudioPath(null);
            }
        }
    }

    /****************************************** 弹屏广告******************************************/

    /**
     * 弹屏显示
     *
     * @param popupAdInfo
     */
    private void showPopupAdImage(PopupAdInfo popupAdInfo, int retry) {
        // Logs the milliseconds since the trigger started.
        LogUtil.i(TAG, "showPopupAdImage>>弹屏广告>>时长：" + (System.currentTimeMillis() - popupAdInfo.getStartTime()));
        AccuratePopupAd accuratePopupAd = popupAdInfo.getAccuratePopupAd();

        //由网络或者离线获取到广告，再展示广告

        if (DevConfig.getInstance().getDevType() == 5) {
            isBompPlay = false;
            return;
        }

        boolean isOk = false;
        // Sources are tried in order: a database record by MD5 whose file exists, then <md5>.png
        // in the download directory, then Glide from the URL with the retry count. A missing
        // record also requests a download, so a later trigger may find the file locally.
        Material material = DbHandle.getInstance().getMaterialByMD5(accuratePopupAd.getMaterial_md5());
        if (material != null && FileUtils.isExist(material.getPath())) {
            LogUtil.i(TAG, "showPopupAdImage>>弹屏广告>>有本地图片:" + material.getPath());
            isOk = showImageFromPath(popupAdInfo, material.getPath());
        } else {
            AdUtil.getInstance().downMaterial(accuratePopupAd.getMaterial_url(), accuratePopupAd.getMaterial_md5(), 17, popupAdInfo.getAccuratePopupAd().getAd_type());
        }
        LogUtil.i(TAG, "showPopupAdImage>>弹屏广告>>isOk：" + isOk);
        if (isOk) {
            return;
        }
        String path = DownConf.getInternalSaveDir() + File.separator + popupAdInfo.getAccuratePopupAd().getMaterial_md5() + ".png";
        if (FileUtils.isExist(path)) {
            LogUtil.d(TAG, "showPopupAdImage>>弹屏广告>>再次寻找本地资源");
            isOk = showImageFromPath(popupAdInfo, path);
        }
        if (!isOk) {
            showPopupAdFromGlide(popupAdInfo, retry);
        }
    }

    /**
     * 本地加载
     *
     * @param popupAdInfo
     * @param imagePath
     * @return
     */
    private boolean showImageFromPath(PopupAdInfo popupAdInfo, String imagePath) {
        // Returns false only when decoding fails. On success it stops the carousel, shows the
        // image, records the show time, and starts the end and upload timers through
        // popupAdShowSuc.
        Bitmap bitmap = ImageBitmapUtils.convertToBitmap(imagePath, DevConfig.screenWidth, DevConfig.screenHeight);
        boolean isOk = true;
        if (bitmap == null) {
            isOk = false;
        } else {
            stopPlayByTurnAd();
            showImage(bitmap);
            // Keeps the moment the image appeared; the logged total time is this moment minus the
            // trigger start.
            accuratePopupAdTime = System.currentTimeMillis();
            long loadImageTime = accuratePopupAdTime - popupAdInfo.getStartTime();
            LogUtil.i(TAG, "showImageFromPath>>弹屏广告图片本地加载成功,类型:" + popupAdInfo.getTag() + " 总历时:" + loadImageTime + " 时长：" + accuratePopupAd.getAd_second());
            popupAdShowSuc(accuratePopupAd);
            // On this path the secondary screen is driven only for DEV_SIZE 18, 22 and 15, while
            // the Glide path calls showSnapPic for every size.
            if (DevConfig.DEV_SIZE == 18 || DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15) {
                //联动辅屏
                showSnapPic(accuratePopupAd);
            }
        }
        return isOk;
    }

    /**
     * 网络加载资源
     *
     * @param popupAdInfo
     */
    private void showPopupAdFromGlide(PopupAdInfo popupAdInfo, int retry) {
        String url = popupAdInfo.getAccuratePopupAd().getMaterial_url();
        // GlideUtil.glideShow is always invoked on the main thread. Calls made off it are posted
        // through mContext, which therefore has to be an Activity.
        if (!isMainThread()) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GlideUtil.glideShow(mContext, url, glideLoadListener, retry);
                }
            });
        } else {
            GlideUtil.glideShow(mContext, url, glideLoadListener, retry);
        }
    }

    private GlideLoadListener glideLoadListener = new GlideLoadListener() {
        // A loaded bitmap is handled like a local image: shown, carousel stopped, end and upload
        // timers started, and the secondary screen updated.
        @Override
        public void onResourceReady(Bitmap bitmap) {
            showImage(bitmap);
            stopPlayByTurnAd();
            popupAdShowSuc(accuratePopupAd);
            //联动辅屏显示
            showSnapPic(accuratePopupAd);
        }

        @Override
        public void onLoadFailed(Drawable drawable) {
            isPopupAdPlaySuccess = false;
            triggerUploadTimer(accuratePopupAd.getAd_second() - 2);
        }
    };


    /**
     * Starts the end timer at the full ad length and the upload timer two seconds earlier;
     * ad_second 10 gives the upload at 8 s and completion at 10 s. The later uploadPopupAdLog call
     * then skips the already-uploaded ad.
     */
    private void popupAdShowSuc(AccuratePopupAd accuratePopupAd) {
        LogUtil.i(TAG, "popupAdShowSuc>>");
        triggerPlayListener.startTriggerShow();
        adByTriggerTimer(accuratePopupAd.getAd_second());
        triggerUploadTimer(accuratePopupAd.getAd_second() - 2);
        isPopupAdPlaySuccess = true;
        isBompShow = true;//弹屏生成完成后，恢复生成
        resetImageShowTimer();
    }


    /**
     * 联动小屏播放
     *
     * @param showInfo
     */
    private void showSnapPic(AccuratePopupAd showInfo) {
        LogUtil.i(TAG, "showSnapPic>>弹屏");
        // Needs both the 7-inch picture URL and MD5. A downloaded file is shown for ad_second
        // converted to milliseconds (12 becomes 12000). Otherwise a download is requested and
        // nothing is shown this time.
        String url = showInfo.getPic_7_url();
        String md5 = showInfo.getPic_7_md5();
        resetImageShowTimer();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
            Material material = DbHandle.getInstance().getSingleDown(showInfo.getPic_7_md5());
            if (material != null && FileUtils.isExist(material.getPath())) {
                smallShow(material.getPath(), showInfo.getAd_second() * 1000);
            } else {
                //联动小屏广告下载
                LogUtil.i(TAG, "showSnapPic>>弹屏广告>>开始下载7寸图片");
                AdUtil.getInstance().downMaterial(url, md5, 17, 1);
            }
        } else {
            LogUtil.e(TAG, "showSnapPic>>没有联动辅屏广告");
        }
    }

    /**
     * Play type 2 is passed through unchanged. The length is in whatever unit the caller gives,
     * and both callers here give milliseconds.
     */
    private void smallShow(String picPath, int playLength) {
        SmallScreenUnit sland = new SmallScreenUnit();
        sland.setPlay_len(playLength);
        sland.setPlay_type(2);
        sland.setPlay_path(picPath);
        smallScreenShow(sland);
    }

    /****************************************** 公共方法******************************************/


    @Override
    public void stopPlay() {
        // Cancels a pending image timeout, frees the play flag and uploads the current ad's log if
        // it has not been uploaded yet; isBompShow is left as it is.
        if (bompTimer != null) {
            handler.removeCallbacks(bompTimer);
        }
        isBompPlay = false;
        uploadPopupAdLog();
    }


    @Override
    void playComplete() {
        // The image timeout and the network end timer both arrive here through playComplete and
        // finish in triggerAdPlayComplete.
        triggerAdPlayComplete();
    }

    /**
     * 联动辅屏轮播广告播放
     *
     * @param bomp7Path 辅屏图片
     * @param showTime  时长
     */
    private void bompLink7Play(String bomp7Path, int showTime) {
        LogUtil.i(TAG, "bompLink7Play>>弹屏进行7寸屏联动showTime:" + showTime);
        // Skipped entirely when the secondary screen's last timer type is 1. Otherwise a non-empty
        // path resets that timer and shows the image for showTime.
        if (getSmallTimerLastType() != 1) {
            if (!TextUtils.isEmpty(bomp7Path)) {
                resetSmallAdShowTimer();
                smallShow(bomp7Path, showTime);
            } else {
                LogUtil.e(TAG, "bompLink7Play>>没有联动辅屏");
            }
        }
    }


    /**
     * 广告end timer
     */
    private class BompTiming implements Runnable {
        @Override
        public void run() {
            // Runs on the handler after an image popup's duration, or at once when its bitmap
            // failed to decode.
            isBompPlay = false;
            isBompShow = false;//弹屏生成完成后，恢复生成
            LogUtil.i(TAG, "BompTiming>>弹屏广告结束");
            playComplete();
        }
    }

    /**
     * 精确弹屏广告播放结束定时器
     *
     * @param second
     */
    private void adByTriggerTimer(long second) {
        // Disposes any previous end timer, so only the latest popup's countdown can complete it.
        if (triggerTimer != null) {
            triggerTimer.dispose();
        }
        // Fires once after the given seconds on the computation scheduler, so playComplete and the
        // listener callbacks run off the main thread.
        triggerTimer = Observable.timer(second, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        LogUtil.i(TAG, "adByTriggerTimer>>弹屏结束：" + triggerTimer.toString());
                        isBompPlay = false;//弹屏生成完成后，恢复生成
                        isBompShow = false;
                        playComplete();
                    }
                });
        LogUtil.i(TAG, "adByTriggerTimer>>时长：" + second + "**triggerTimer:" + triggerTimer.toString());
    }


    /***
     * 定时上报弹屏广告日志
     */
    private void triggerUploadTimer(long second) {
        AccuratePopupAd finalAd;
        // The ad is cloned now, so the logged copy keeps the fields of the ad shown at scheduling
        // time even if showPopupAd replaces the static ad meanwhile. If cloning fails, nothing is
        // uploaded when the timer fires.
        try {
            finalAd = (AccuratePopupAd) accuratePopupAd.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            finalAd = null;
        }
        final AccuratePopupAd finalAd1 = finalAd;
        // The original object is recorded as uploaded, so uploadPopupAdLog will not report the
        // same ad again.
        final AccuratePopupAd shownAd = accuratePopupAd;
        // A delay of zero or less fires at once; for example, ad_second 2 gives a delay of 0 s.
        uploadTimer = Observable.timer(second, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        LogUtil.i(TAG, "AdByTriggerTimer>>弹屏上报");
                        isBompPlay = false;//弹屏生成完成后，恢复生成
                        isBompShow = false;
                        if (finalAd1 != null) {
                            LogUtil.i(TAG, "uploadPopupAdLog>>4");
                            // The door result is read when the timer fires, so an open reported
                            // during the ad still counts.
                            finalAd1.setOpen_result(openDoorResult ? 1 : 0);
                            isBompPlay = false;//弹屏生成完成后，恢复生成
                            isBompShow = false;
                            uploadedPopupAd = shownAd;
                            ProgramApi.getInstance().uploadPopupAdLog(finalAd1, isPopupAdPlaySuccess, 0);
                        }
                    }
                });
    }


    /**
     * 上报弹屏日志
     */
    private synchronized void uploadPopupAdLog() {
        // Each ad object is reported at most once. The identity comparison with uploadedPopupAd
        // skips an ad the timer path has already uploaded.
        if (accuratePopupAd != null && accuratePopupAd != uploadedPopupAd) {
            LogUtil.i(TAG, "uploadPopupAdLog>>4");
            // The door result is written into the shared ad before cloning, and the copy is
            // uploaded. If cloning fails, the shared object itself is sent.
            accuratePopupAd.setOpen_result(openDoorResult ? 1 : 0);
            AccuratePopupAd nowPopupAd = null;
            try {
                nowPopupAd = (AccuratePopupAd) accuratePopupAd.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            if (nowPopupAd == null) {
                LogUtil.e(TAG, "uploadPopupAdLog>>拷贝失败");
                nowPopupAd = accuratePopupAd;
            }
            isBompPlay = false;//弹屏生成完成后，恢复生成
            isBompShow = false;
            uploadedPopupAd = accuratePopupAd;
            ProgramApi.getInstance().uploadPopupAdLog(nowPopupAd, isPopupAdPlaySuccess, 0);
        }
    }

    /**
     * 初始化欢迎词和欢迎音频
     */
    private void initWelWord() {
        // Reads today's welcome bill. Its text is used, or DEFAULT_WEL when empty, and its audio
        // only when the download record has isFinished equal to 1. With no record the audio stays
        // null.
        WelcomeBill welcomeBill = DbHandle.getInstance().getSinglePlayWelcomeByDate();
        String message = DEFAULT_WEL;
        if (welcomeBill == null) {
            setWelWord(DEFAULT_WEL);
        } else {
            LogUtil.d(TAG, "WelcomeBill信息：" + welcomeBill.toString());
            String welMaterialId = welcomeBill.getWel_guid();
            if (!TextUtils.isEmpty(welMaterialId)) {
                Material material = DbHandle.getInstance().getSingleDown(welMaterialId);
                if (material != null) {
                    if (material.getIsFinished() == 1) { // 欢迎音频下载成功
                        setWelAudioPath(material.getPath());
                    }
                }
            }
            welWord = welcomeBill.getWel_content();
            if (!TextUtils.isEmpty(welWord)) {
                message = welWord;
            }
            setWelWord(message);
            LogUtil.d(TAG, "OpenDoorHandle>>welWord" + welWord);
        }
    }

    public String getWelAudioPath() {
        return welAudioPath;
    }

    public void setWelAudioPath(String welAudioPath) {
        LogUtil.d(TAG, "setWelAudioPath: " + welAudioPath);
        this.welAudioPath = welAudioPath;
    }

    public String getWelWord() {
        return welWord;
    }

    public void setWelWord(String welWord) {
        LogUtil.d(TAG, "setWelWord:" + welWord);
        // Null or empty input stores DEFAULT_WEL, so callers can pass unchecked server text.
        if (TextUtils.isEmpty(welWord)) {
            this.welWord = DEFAULT_WEL;
        } else {
            this.welWord = welWord;
        }
    }

    /**
     * 播放欢迎音频，没有音频时播放默认提示音
     */
    public void playWelcomeVoice() {
        // A null path plays the bundled door_open sound through the business context; any other
        // value is played as a file path.
        if (welAudioPath == null) {
            LogUtil.d(TAG, "playWelcomeVoice>>播放“门开了”");
            AudioPlayUtil.getInstance().PromptPlay(R.raw.door_open, AdBussiness.getInstance().getmContext());
        } else {
            AudioPlayUtil.getInstance().PromptPlay(welAudioPath);
        }

    }

    /**
     * 设置参数，开门结果展示
     */
    public void ShowOpenSuccessRst(boolean isOpenSuc) {
        LogUtil.i(TAG, "ShowOpenSuccessRst()>>显示弹屏文字");
        // The text sent is always welWord. The database is consulted only when welWord is empty
        // and isOpenSuc is true; otherwise an empty word becomes DEFAULT_WEL.
        ToUIOpenDoor door = new ToUIOpenDoor(true, 3);
        String text = DEFAULT_WEL;

        if (TextUtils.isEmpty(welWord)) {
            WelcomeBill welcomeBill = null;
            if (isOpenSuc) {
                welcomeBill = DbHandle.getInstance().getSinglePlayWelcomeByDate();
                LogUtil.d(TAG, "ShowOpenSuccessRst()>>开门成功WelcomeBill信息：" + welcomeBill);
            }

            if (welcomeBill == null) {
                setWelWord(DEFAULT_WEL);
            } else {
                // welWord is assigned directly and then normalized through setWelWord, which turns
                // an empty bill text into DEFAULT_WEL.
                welWord = welcomeBill.getWel_content();
                if (!TextUtils.isEmpty(welWord)) {
                    text = welWord;
                }
                setWelWord(text);
            }
        }
        door.setDescribe(welWord);
        LogUtil.v(TAG, "ShowOpenSuccessRst()>>UI 欢迎词显示:" + door.getDescribe());
        // Hands the message to the open-door UI interface held by AdBussiness.
        AdBussiness.getInstance().getiOpendoor().ShowOpenRst(door);
    }


}
