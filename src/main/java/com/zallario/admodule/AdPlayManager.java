/*
 * Singleton hub that wires the rolling, trigger, small-screen and RTB ad helpers together and
 * drives the on-screen VideoView and ImageView. init must run first. It stores the views and
 * context, sets up the video player, hands each helper its listeners and the shared main-thread
 * Handler, and registers for EventBus messages; until then build calls only log an error and stop
 * calls return early. Helper callbacks come back through the anonymous listener fields, which send
 * popup starts to AdByTrigger and completions to AdByTurn, while the AdShow field moves all view
 * changes onto the UI thread. EventBus messages update the RTB source map, start or stop RTB
 * polling, and forward door, popup and welcome events, with the static isRTBRunning flag recording
 * whether polling was last started.
 */
package com.zallario.admodule;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lz.base.bean.ad.AccuratePopupBase;
import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.bean.ad.RtbInfo;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.voice.VoiceManagerImpl;
import com.lz.base.message.SetRtbInfoMap;
import com.lz.base.player.PlayImpl;
import com.lz.base.player.PlayerImpl;
import com.lz.base.player.VideoViewManager;
import com.lz.base.utils.DateUtil;
import com.zallario.admodule.build.PlayBillInfo;
import com.zallario.admodule.player.BompFatherManager;
import com.zallario.admodule.player.BuildBompContentImpl;
import com.zallario.admodule.player.BuildPlayContentImpl;
import com.zallario.admodule.small.SmallScreenUnit;
import com.zallario.admodule.snap.SnapAdCtrlImpl;
import com.zallario.admodule.util.AdUtil;
import com.zallario.commonlib.message.OpenDoorResult;
import com.zallario.commonlib.message.PopupAdInfo;
import com.zallario.commonlib.message.SnapScreenAd;
import com.zallario.commonlib.message.StartRTBAd;
import com.zallario.commonlib.message.UploadRTBAd;
import com.zallario.commonlib.message.WelStateChange;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.WelcomeBill;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播控管理类
 */

public class AdPlayManager extends AdPlayBase {

    /**
     * Returns the instance held by Holder, which class initialization builds once, the first time
     * Holder is referenced.
     */
    public static final AdPlayManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final AdPlayManager INSTANCE = new AdPlayManager();
    }

    private static final String TAG = "AdPlayManager";
    private ImageView imageView;
    private HashMap<String, Bitmap> bitMapList = new HashMap<String, Bitmap>();

    /**
     * Shows both video and still images: showImageView sets a bitmap as this view's background
     * instead of using imageView.
     */
    public VideoView mPlayer;
    private Drawable drawable;
    /**
     * Set by init and must be an Activity, because every UI-thread hop casts it to Activity before
     * calling runOnUiThread.
     */
    private static Context mContext;
    /**
     * Asset paths of the fallback images that showDefaultPic chooses between by
     * DevConfig.DEV_SIZE.
     */
    private final String DEFAULT_PATH;
    private final String DEFAULT_PATH18;
    private final String DEFAULT_PATH8;
    private final String DEFAULT_PATH_VILLA8;
    /**
     * Becomes true at the end of init; buildAdInfo, buildTriggerAdInfo, stopPlay and stopPlayer do
     * nothing useful while it is false.
     */
    private boolean isInit;
    /**
     * Main-looper Handler shared with AdByTurn and AdBySmall through init.
     */
    private static Handler timeHandle =  new Handler(Looper.getMainLooper());

    /**
     * Given to AdByTurn in init, so the rolling helper's RTB callbacks come back into its own
     * startRTBPlay and playComplete.
     */
    private RTBPlayInterface rtbPlayInterface = new RTBPlayInterface() {
        @Override
        public void playRTB() {
            AdByTurn.getInstance().startRTBPlay();

        }

        @Override
        public void playComplete() {
            AdByTurn.getInstance().playComplete();
        }
    };
    /**
     * Public PlayImpl: popup on and off go to triggerScreenOn and triggerScreenOff, playMp3
     * replays the welcome voice, and the four playback controls are empty.
     */
    public PlayImpl play = new PlayImpl() {
        @Override
        public void bombScreenOn(AccuratePopupBase accuratePopupBase, boolean forcedAlert) {
            triggerScreenOn(accuratePopupBase, forcedAlert);
        }

        @Override
        public void bombScreenOff() {
            triggerScreenOff();
        }

        @Override
        public void startPlay() {

        }

        @Override
        public void pausePlay() {

        }

        @Override
        public void continuePlay() {

        }

        @Override
        public void stopPlay() {

        }

        @Override
        public void playMp3() {
            AdByTrigger.getInstance().playWelcomeVoice();

        }
    };
    private BuildPlayContentImpl buildPlayContent = new BuildPlayContentImpl() {
        @Override
        public void buildStart() {
            LogUtil.i(TAG, "buildStart>>组装节目单开始");
            // Clears small-screen state and stops all playback, which also shows the default
            // image, before the new rolling playlist is assembled.
            AdBySmall.getInstance().reset();
            AdPlayManager.this.stopPlay();

        }


        @Override
        public void buildProgress(int progress) {
        }

        @Override
        public void buildComplete(ArrayList<SmallScreenUnit> poolSmallScreenUnit, PlayBillInfo playBillInfo, HashMap<String, Bitmap> bitmaps) {

            LogUtil.i(TAG, "buildComplete>>滚屏节目单组装完成");
            int type = DevConfig.getInstance().getDevType();

            // Every completed rolling build tries to start RTB polling; initRTB itself decides by
            // device type whether that happens.
            initRTB();

            // Only device types 14 and 11 with a non-empty unit list get small-screen data; the
            // first unit is shown at once except when DEV_SIZE is 8 or 16, where the data is only
            // stored.
            if ((type == 14 || type == 11) && poolSmallScreenUnit != null && poolSmallScreenUnit.size() > 0) {

                AdBySmall.getInstance().setData(poolSmallScreenUnit);
                if (DevConfig.DEV_SIZE != 8 && DevConfig.DEV_SIZE != 16)
                    AdBySmall.getInstance().smallScreenShow(poolSmallScreenUnit.get(0));

            }

        }
    };
    /**
     * Handed to AdByTrigger.init; all of its callbacks are empty here.
     */
    private BuildBompContentImpl buildBompListener = new BuildBompContentImpl() {

        @Override
        public void buildBompStart() {

        }

        @Override
        public void buildBompProgress(int progress) {

        }

        @Override
        public void buildBompComplete(BompFatherManager bompManager, HashMap<String, Bitmap> bitmaps) {

        }
    };
    /**
     * Passed to VideoViewManager in initPlayer: normal completion goes to AdByTurn, popup
     * completion goes to AdByTrigger, and the other callbacks do nothing.
     */
    public PlayerImpl player = new PlayerImpl() {
        @Override
        public void playComplete() {
            AdByTurn.getInstance().playComplete();
        }

        @Override
        public void playBompComplete() {
            AdByTrigger.getInstance().triggerAdPlayComplete();
        }

        @Override
        public void playBompPause() {

        }

        @Override
        public void playBompStart() {

        }

        @Override
        public void playPause() {

        }

        @Override
        public void playStart() {

        }
    };
    /**
     * Shared by AdBySmall and AdByTrigger: a start goes to triggerScreenOn, a show uploads the RTB
     * end log through AdByTurn, and completion calls triggerScreenOff, which reports completion to
     * AdByTurn.
     */
    private TriggerPlayStatus triggerPlayListener = new TriggerPlayStatus() {
        @Override
        public void startTriggerPlay(AccuratePopupBase accuratePopupBase, boolean forcedAlert) {
            triggerScreenOn(accuratePopupBase, forcedAlert);
        }

        @Override
        public void startTriggerShow() {
            AdByTurn.getInstance().uploadRTBAdEndLog();
        }


        @Override
        public void triggerPlayComplete() {
            triggerScreenOff();
        }
    };

    private static SnapAdCtrlImpl snapAdCtrl = null;

    /*是否轮询RTB广告*/
    private static boolean isRTBRequest;
    /**
     * True from a supported-device initRTB until stopRTB or stopPlay clears it; the StartRTBAd
     * handler reads it so polling is not started or stopped twice.
     */
    private static boolean isRTBRunning;
    /**
     * Filled once by RTBAdRequest from MMKV and kept while non-null; entries must equal the
     * zero-padded current hour, such as "09", to block requests.
     */
    private Set<String> noRTBTimesSet;//不请求rtb广告的小时段

    /**
     * Only fills the default asset paths; views, context and helpers stay unset until init.
     */
    public AdPlayManager() {
        super();
        DEFAULT_PATH = "play/default.jpg";
        DEFAULT_PATH18 = "play/default18.jpg";
        DEFAULT_PATH8 = "play/default8.jpg";
        DEFAULT_PATH_VILLA8 = "play/default_villamachine8.jpg";
    }

    /**
     * The order matters: context and player must be stored before initPlayer uses them, helpers
     * are initialised before their listeners are cross-wired, and isInit is set last. The
     * isRegistered check stops a repeated init from registering twice, which EventBus rejects with
     * an exception.
     */
    public void init(ImageView imageView, VideoView playerImpl, Context context) {
        LogUtil.i(TAG, "init>>初始化广告");
        snapAdCtrl = SnapAdCtrlImpl.getInstance();
        mContext = context;
        mPlayer = playerImpl;
        this.imageView = imageView;
        initPlayer();
        AdUtil.getInstance().getBulletin();
        AdByTurn.getInstance().init(buildPlayContent, timeHandle, adShow,  context);
        AdByTrigger.getInstance().init(buildBompListener);
        AdBySmall.getInstance().init(timeHandle, snapAdCtrl, mContext);
        AdBySmall.getInstance().setTriggerPlayListener(triggerPlayListener);
        AdByTurn.getInstance().setSmallScreenShowListener(AdBySmall.getInstance());
        AdByTurn.getInstance().setRtbPlayInterface(rtbPlayInterface);
        // AdByTrigger reports image timing to the same listener object that AdByTurn exposes.
        AdByTrigger.getInstance().setImageTimerListener(AdByTurn.getInstance().getListener());
        AdByTrigger.getInstance().setTriggerPlayListener(triggerPlayListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isInit = true;
        LogUtil.i(TAG, "init>>初始化广告结束");

    }

    private void initPlayer() {
        // Attaches the player callbacks and starts the VideoView at the current media volume
        // setting.
        VideoViewManager.getInstance().
                initVideoView(mContext, mPlayer, player, VoiceManagerImpl.getInstance().getNowVoiceParam().getMediaVoice());
    }

    /**
     * BACKGROUND mode delivers this off the main thread; it passes source id, RTB list and rebuild
     * flag to setRtbInfoMap.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(SetRtbInfoMap setRtbInfoMap) {

        setRtbInfoMap(setRtbInfoMap.getRtbType(), setRtbInfoMap.getRtbInfos(), setRtbInfoMap.isReBulid());


    }

    /**
     * rtb监视状态
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBackgroundThread(StartRTBAd startRTBAd) {
        LogUtil.i(TAG, "收到rtb广告守护通知：", startRTBAd.toString(), " isRTBRunning：" + isRTBRunning);

        // Polling starts only when requested, not already running and at least one RTB source is
        // stored; it stops only when switched off while running; any other combination changes
        // nothing.
        isRTBRequest = startRTBAd.isRtbRequestStatus();

        if (isRTBRequest && !isRTBRunning && !rtbInfoMap.isEmpty()) {

            initRTB();

        } else if (!isRTBRequest && isRTBRunning) {

            stopRTB();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(SnapScreenAd snapScreenAd) {
        String type = "收到更新辅屏独立广告通知update_type：";
        LogUtil.i(TAG, type + (int) snapScreenAd.getUpdate_type());
        // Forwards the update type to AdBySmall's snap-update setter.
        AdBySmall.getInstance().setSnapIsNeedUpddate(snapScreenAd.getUpdate_type());

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(OpenDoorResult OpenDoorResult) {
        LogUtil.i(TAG, "开门结果通知:" + OpenDoorResult.isOpenDoorResult());
        // Stored through a static setter on AdByTrigger, so no instance is needed.
        AdByTrigger.setOpenDoorResult(OpenDoorResult.isOpenDoorResult());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(PopupAdInfo popupAdInfo) {
        AdByTrigger.getInstance().showPopupAd(popupAdInfo);
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBackgroundThread(UploadRTBAd uploadRTBAd) {
        LogUtil.i(TAG, "收到上传rtb广告通知:");
        // Uploads timed-out ads from AdByRTB, and from AdBy_7_RTB as well unless DEV_SIZE is 10,
        // matching the size check in initRTB and stopRTB.
        AdByRTB.getInstance().uploadTimeoutAd();

        if (DevConfig.DEV_SIZE != 10)
            AdBy_7_RTB.getInstance().uploadTimeoutAd();
    }


    //接受开门广告结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WelcomeBill result) {
        String now = DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
        int netTypeStatus =0;

        // Net types above 2 set netTypeStatus to 1; 2 or below leave it at 0.
        if (DevConfig.getInstance().getNetStatus().getCurNetType() > 2){
            netTypeStatus =1;
        }

        // If the welcome-ad online setting is not 0 and netTypeStatus is 1, welcome word and audio
        // are cleared and the result is shown with false; otherwise it is shown with true. For
        // example setting 1 with net type 3 clears them, while setting 0 always shows true.
        // playWelcomeVoice runs in both cases.
        boolean open=MMKVHelper.getInstance().getWelAdOnline()==0;
        if (!open&&netTypeStatus!=0){
            AdByTrigger.getInstance().setWelWord(null);
            AdByTrigger.getInstance().setWelAudioPath(null);
            AdByTrigger.getInstance().ShowOpenSuccessRst(false);

        }else {
            AdByTrigger.getInstance().ShowOpenSuccessRst(true);

        }
            AdByTrigger.getInstance().playWelcomeVoice();



        LogUtil.i(TAG, "OpenResult>>声音播放结束>>开门成功：开始播放声音>>开门时间" + "occr_time=" + now);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WelStateChange welStateChange) {
        LogUtil.d(TAG, "欢迎词相关通知变更");
        // Any welcome-related change rebuilds the whole trigger playlist.
        buildTriggerAdInfo();
    }


    /**
     * Builds the rolling playlist, then the trigger playlist; both only log an error if init has
     * not run.
     */
    public void startAllAd(AdPlayNotice notice) {
        buildAdInfo( notice);

        buildTriggerAdInfo();
    }

    /**
     * Given to AdByTurn in init; each method runs directly on the main thread or is posted to the
     * Activity's UI thread, since view changes must happen there.
     */
    private AdShow adShow = new AdShow() {
        @Override
        public void showImagge(Bitmap bitmap) {
            if (isMainThread()) {
                show(bitmap);
            } else
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(bitmap);
                    }
                });
        }
        @Override
        public void showVideo(String filePath){
            if (isMainThread()) {
                playVideo(filePath);
            } else
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playVideo(filePath);
                    }
                });
        }

        @Override
        public void showTriggerVideo(String filePath, boolean iswelcomePlay, boolean isAlertVoice) {
            if (isMainThread())
                playTriggerVideo(filePath,iswelcomePlay,isAlertVoice);
            else
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playTriggerVideo(filePath,iswelcomePlay,isAlertVoice);
                    }
                });
        }
    };


    /**
     * A null bitmap falls back to the size-specific default asset.
     */
    private void show(Bitmap bitmap) {
        if (bitmap == null)
            showDefaultPic();
        else
            showPic(bitmap);
    }

    private void showPic(final Bitmap bitmap) {


        // Checks the thread again because showDefaultPic reaches this from stopPlay and
        // stopPlayer, which may run on any thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {

            showImageView(bitmap);

        } else {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showImageView(bitmap);
                }
            });
        }
    }

    private void showImageView(Bitmap bitmap) {
        // The bitmap becomes the VideoView's background and the view is made visible; imageView is
        // left as it is.
        drawable = new BitmapDrawable(bitmap);
        mPlayer.setBackground(drawable);
        mPlayer.setVisibility(View.VISIBLE);
    }

    /** 显示播放视图
     *
     */
    private void showPlayer() {

        // INVISIBLE hides imageView but keeps its layout space, so the VideoView is the one
        // visible while video plays.
        imageView.setVisibility(View.INVISIBLE);

        mPlayer.setVisibility(View.VISIBLE);

    }


    private void playVideo(String playUrl) {
        LogUtil.i(TAG, "playVideo>>播放视频>>playVideo>>path:" + playUrl);
        // Starts the rolling video through the shared VideoViewManager, then reveals the player.
        VideoViewManager.getInstance().startPlay(playUrl);

        showPlayer();
    }

    private void playTriggerVideo(String playUrl,boolean iswelcomePlay,boolean isAlertVoice) {
        LogUtil.i(TAG, "播放弹屏视频>>playBompVideo>>path:" + playUrl);


        // Uses VideoViewManager's popup start call instead of startPlay, then shows the player.
        VideoViewManager.getInstance().startBompPlay(playUrl);

        showPlayer();

    }


    /**
     * DEV_SIZE 18 uses default18; 8 and 16 use the villa-machine image when that MMKV switch is on
     * and default8 otherwise; every other size uses default.jpg.
     */
    private void showDefaultPic() {
        if (DevConfig.DEV_SIZE == 18) {
            showPic(getImageFromAssetsFile(DEFAULT_PATH18));
        } else {
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (MMKVHelper.getInstance().getVillaMachine_switch()) {
                    showPic(getImageFromAssetsFile(DEFAULT_PATH_VILLA8));
                } else {
                    showPic(getImageFromAssetsFile(DEFAULT_PATH8));
                }
            } else {
                showPic(getImageFromAssetsFile(DEFAULT_PATH));
            }
        }
    }
    /**
     * Compares the main looper's thread with the calling thread.
     */
    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }



    /**
     * Only unregisters from EventBus; views, helpers and isInit stay as they are, so a later init
     * registers again.
     */
    public void releasePlayer() {
        LogUtil.d(TAG, "releasePlayer");
        EventBus.getDefault().unregister(this);
    }




    /**
     * rtbInfo must not be null because it is logged with toString. A list for an existing source
     * id replaces the old one, and polling restarts only when a rebuild is requested and the
     * current hour is not a pause hour.
     */
    public void setRtbInfoMap(String sourceId, ArrayList<RtbInfo> rtbInfo, boolean isNeedRefreshRTBRequest) {

        LogUtil.i(TAG, "setRtbInfoMap>>playId:", sourceId, " rebuild:" + isNeedRefreshRTBRequest, "\n", rtbInfo.toString());

        rtbInfoMap.put(sourceId, rtbInfo);

        //需要重建且当前不在暂停请求时段时，重新启动rtb轮询
        if (isNeedRefreshRTBRequest && RTBAdRequest()) {

            initRTB();
        }

    }

    /**
     * 判断当前小时是否不在设置的暂停rtb请求时段内
     *
     * @return 不在暂停时段内时返回true
     */


    private boolean RTBAdRequest() {

        // The pause hours are a comma-separated MMKV string; if it is empty the set stays null and
        // MMKV is read again on the next call.
        if (noRTBTimesSet == null) {
            String time = MMKVHelper.getInstance().getShareRTBNoTime();
            LogUtil.i(TAG, "RTBAdRequest>>time:" + time);
            if (!TextUtils.isEmpty(time)) {
                String times[] = time.split(",");
                noRTBTimesSet = new HashSet<>(Arrays.asList(times));

            } else LogUtil.e(TAG, "RTBAdRequest>>没有数据暂停请求时段");
        }

        // No pause hours means requests are always allowed.
        if (noRTBTimesSet == null || noRTBTimesSet.size() <= 0) {

            return true;
        }
        // The hour is zero-padded before lookup: at 7 o'clock "7" becomes "07", so a stored "07"
        // blocks requests while "7" would not, and entries are split without trimming, so " 07"
        // would not match either.
        String currentTime = String.valueOf(DateUtil.getHour(new Date()));
        if (currentTime.length() == 1) {
            currentTime = "0" + currentTime;
        }
        LogUtil.d(TAG, "RTBAdRequest>>currentTime:" + currentTime);
        if (noRTBTimesSet.contains(currentTime))
            return false;
        else
            return true;
    }

    /**
     * Only device types 1, 6, 11, 12, 14, 15 and 16 mark RTB running and initialise AdByRTB, plus
     * AdBy_7_RTB unless DEV_SIZE is 10; other types only log, leaving isRTBRunning unchanged.
     */
    private void initRTB() {


        int devType = DevConfig.getInstance().getDevType();
        LogUtil.d(TAG, "initRTB>>rtb广告启动初始化devtype:" + devType);

        if (devType == 1||devType == 6|| devType == 11 || devType == 12 || devType == 15|| devType == 16||devType==14) {
            isRTBRunning = true;

            AdByRTB.getInstance().init();

            if (DevConfig.DEV_SIZE != 10)
                AdBy_7_RTB.getInstance().init();
        } else {

            LogUtil.e(TAG, "initRTB>>其他机型暂不支持rtb广告");
        }

    }

    /**
     * Stops both RTB requesters, with the same DEV_SIZE 10 exception as initRTB, then clears the
     * running flag.
     */
    private void stopRTB() {
        LogUtil.d(TAG, "stopRTB>>停止rtb广告");
        AdByRTB.getInstance().stopRequest();
        if (DevConfig.DEV_SIZE != 10)
            AdBy_7_RTB.getInstance().stopRequest();

        isRTBRunning = false;

    }

    /**
     * Returns null when the asset cannot be opened or BitmapFactory cannot decode it; an
     * IOException is only printed.
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = mContext.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    public void buildAdInfo(AdPlayNotice adPlayNotice) {

        if (isInit) {
            LogUtil.i(TAG, "buildAdInfo>>组装滚屏节目单");
            AdByTurn.getInstance().buildAdInfo(adPlayNotice);
        } else
            LogUtil.e(TAG, "buildAdInfo>>请先初始化");
    }

    @Override
    public void buildTriggerAdInfo() {
        if (isInit) {
            LogUtil.i(TAG, "buildTriggerAdInfo>>组装弹屏节目单");
            AdByTrigger.getInstance().buildTriggerAdInfo();

        } else LogUtil.e(TAG, "buildTriggerAdInfo>>请先初始化");
    }

    /**
     * Stops both helpers and clears isRTBRunning without calling stopRTB, so a later StartRTBAd
     * request can run initRTB again; then stops the video and shows the default image.
     */
    @Override
    public void stopPlay() {
        if (!isInit)
            return;
        LogUtil.i(TAG, "stopPlay>>");
        AdByTurn.getInstance().stopPlay();
        AdByTrigger.getInstance().stopPlay();
        isRTBRunning = false;
        stopPlayer();
        showDefaultPic();

    }

    /**
     * Off the main thread the VideoView stop is posted to the UI thread, so it may run after this
     * method and its showDefaultPic have returned.
     */
    private void stopPlayer() {
        LogUtil.i(TAG, "stopPlayer");
        if (!isInit)
            return;
        if (Looper.getMainLooper() == Looper.myLooper())
            VideoViewManager.getInstance().stopPlay();
        else
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VideoViewManager.getInstance().stopPlay();
                }
            });
        showDefaultPic();

    }

    /**
     * pausePlay, recoverPlay and startPlay are empty overrides of AdPlayBase.
     */
    @Override
    void pausePlay() {

    }

    @Override
    void recoverPlay() {

    }

    @Override
    void startPlay() {

    }

    /**
     * Reports completion to AdByTurn; triggerScreenOff reuses this, so ending a popup reports the
     * same completion.
     */
    @Override
    void playComplete() {
        LogUtil.d(TAG, "playComplete");
        AdByTurn.getInstance().playComplete();

    }

    /**
     * Passes the popup data and forced-alert flag to AdByTrigger; both the play field and
     * triggerPlayListener route here.
     */
    @Override
    void triggerScreenOn(AccuratePopupBase accuratePopupBase, boolean forcedAlert) {
        AdByTrigger.getInstance().startTriggerAdPlay(accuratePopupBase, forcedAlert);
    }

    @Override
    void triggerScreenOff() {
        playComplete();
    }
}
