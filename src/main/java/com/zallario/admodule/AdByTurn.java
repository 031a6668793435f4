/*
 * Runs a singleton carousel that plays a built playbill of images and videos in turn and inserts
 * real-time (RTB) ads taken from a shared queue before each next unit. A background
 * BuildPlayContent task is started with this object as its listener; buildStart resets indexes and
 * timers and buildComplete stores the bill and plays unit 0. Each unit ends through playComplete,
 * reached from the image timer, the video timer or an RTB result timer; it polls the RTB queue
 * first and otherwise advances currentIndex and calls setPlay, which calls onShown. RTB ads may
 * also post a screenshot-info event that ShowTiming later hides. stopPlay cancels every pending
 * timer and stops RTB requests.
 */
package com.zallario.admodule;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.bean.ad.GetRtbAdInfo;
import com.lz.base.bean.ad.PlayUnit;
import com.lz.base.bean.ad.RTBScreenshot;
import com.lz.base.bean.ad.RTBScreenshotInfo;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.record.LogCollecUtil;
import com.lz.base.utils.DateUtil;
import com.zallario.admodule.build.PlayBillInfo;
import com.zallario.admodule.player.BuildPlayContent;
import com.zallario.admodule.player.BuildPlayContentImpl;
import com.zallario.admodule.small.SmallScreenUnit;
import com.zallario.admodule.util.AdUtil;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.ImageBitmapUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.RtbAdInfo;
import com.zallario.network.ProgramApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 横屏轮播广告
 * 按节目单轮播图片和视频，并穿插播放RTB实时广告；
 */
public class AdByTurn extends AdPlay implements BuildPlayContentImpl {
    private static  final  String TAG = "AdByTurn";

    /**
     * Number of Glide load failures of one RTB image, counted in its error count, after which it
     * is reported as failed instead of being queued again.
     */
    private static final int ERROR_LIMIT = 3;
    /**
     * Passed with MIN_STALL as the two integer parameters of every BuildPlayContent task started
     * by buildAdInfo.
     */
    private static int ALL_LONG = 90;
    private static int MIN_STALL = 5;

    /**
     * RTB play id chosen by initPlayId for this device size; it is passed to material downloads
     * and carried in screenshot events. A size not matched there keeps the previous value, or
     * null.
     */
    private String playId_10_22;
    /**
     * Only created in buildComplete, so screenshotRTBAd needs a completed build before it can
     * parse the stored screenshot list.
     */
    private Gson gson;

    /**
     * The JVM initialises Holder only on first use of getInstance, so exactly one instance is
     * created lazily without explicit locking.
     */
    private static class Holder{
        private static final AdByTurn INSTANCE = new AdByTurn();
    }
    public static AdByTurn getInstance(){
        return AdByTurn.Holder.INSTANCE;
    }

    /**图片轮播定时*/
    private static ImgTiming imgTiming;
    /**视频播放定时*/
    private VideoTiming videoTiming;
    /**RTB广告结果上报定时*/
    private Disposable uploadRTBTimer;
    /**
     * Count of units started since the last build; the unit shown is always currentIndex modulo
     * the bill length, so it keeps growing rather than wrapping.
     */
    private int currentIndex = 0;
    /**
     * Number of consecutive units that could not be shown; skipUnit compares it with the bill
     * length, and a unit that does display resets it to 0.
     */
    private int skipCount = 0;
    /**当前播放单元*/
    private PlayUnit currPlayUnit;

    private BuildPlayContentImpl buildPlayListener;
    /**
     * Kept so that a new buildAdInfo call can cancel a build that is still running.
     */
    private BuildPlayContent buildPlayContent;

    /**
     * Must run before any other method, because the handler, adShow and context set here are used
     * by every timer and display call.
     */
    public void init(BuildPlayContentImpl listener, Handler handlerin, AdShow adShowin, Context mContext){
        buildPlayListener = listener;
        handler = handlerin;
        adShow = adShowin;

        AdByTurn.mContext = mContext;
    }

    /**按设备尺寸读取RTB播放id*/
    private void initPlayId(){
        // The play id JSON comes from MMKV storage; when it is empty nothing is parsed and
        // playId_10_22 stays as it was.
        String shareRTBPlayId = MMKVHelper.getInstance().getShareRTBPlayId();
        if (!TextUtils.isEmpty(shareRTBPlayId)){
            GetRtbAdInfo rtbAdInfo = new Gson().fromJson(shareRTBPlayId, GetRtbAdInfo.class);
            LogUtil.d(TAG,"getPlayId>>"+shareRTBPlayId);
            // Sizes 22 and 15 share one id, as do 8 and 16; size 18 uses the 18p5 id.
            if (DevConfig.DEV_SIZE == 22||DevConfig.DEV_SIZE == 15){
                playId_10_22 = rtbAdInfo.getPlayId_22();
            }
            else if (DevConfig.DEV_SIZE == 10){
                playId_10_22 = rtbAdInfo.getPlayId_10();
            }
            else if (DevConfig.DEV_SIZE == 18){
                playId_10_22 = rtbAdInfo.getPlay_id_18p5();
            }
            else if (DevConfig.DEV_SIZE == 8||DevConfig.DEV_SIZE == 16){
                playId_10_22 = rtbAdInfo.getPlay_id_8();
            }
        }
    }

    /**
     * Lets other code cancel the pending image timer, so the current image stays until
     * playComplete is reached another way.
     */
    private AdByTurnListener adByTurnListener = new AdByTurnListener() {
        @Override
        public void resetImageShowTimer() {
            handler.removeCallbacks(imgTiming);
        }
    };
    public void setSmallScreenShowListener(AdBySmall adBySmallin){
        adBySmall = adBySmallin;
    }

    public AdByTurnListener getListener(){
        return adByTurnListener;
    }

    @Override
    public void buildAdInfo(AdPlayNotice adPlayNotice){
        //在组装中，取消原来的线程；
        if (buildPlayContent!=null)
            buildPlayContent.cancel(true);
        // A missing notice means zero inserted plays; the old task is cancelled above so only the
        // newest build reports back.
        int insert = (adPlayNotice!=null)?adPlayNotice.getPlayCounts():0;
        buildPlayContent = new BuildPlayContent(this,false,null,insert);
        buildPlayContent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,ALL_LONG,MIN_STALL);
    }

    @Override
    public void buildProgress(int buildProgress) {

    }

    /**播放节目*/
    @Override
    /**1、图片和视频显示完成后，调用这个函数，是(图/视)显示这部分对于的退出和监听代码出口；*/
    public void playComplete() {
        // Entry point for the end of every image, video or RTB unit; it decides whether an RTB ad,
        // the next bill unit or the default image comes next.
        LogUtil.d(TAG, "playComplete>>播放结束"+"isRtbPlaySuccess:"+isRtbPlaySuccess_22+" isBompPlay:"+AdByTurn.isBompPlay+" isBompShow:"+isBompShow);

        // Posting showTiming first hides any screenshot info left from the previous RTB ad before
        // anything new is shown.
        handler.post(showTiming);

        if (videoTiming!=null)
            handler.removeCallbacks(videoTiming);

        /**正在弹屏时不继续轮播*/
        if (AdByTurn.isBompPlay&&isBompShow)
            return;

        // A true result means an RTB ad is now showing and its own timer or load callback will
        // call playComplete again, so the bill index must not advance here.
        if (startRTBPlay())
            return;

        isPlayingRTB = false;

        if (getPlayBillInfo()==null){
            showImage(null);
            LogUtil.i(TAG,"playComplete>>getPlayBillInfo() == null");
            return;
        }

        // getPlayUnits is assumed non-null; an empty list falls through to the default image in
        // the else branch.
        int billLen = getPlayBillInfo().getPlayUnits().size();
        /**正常的节目单，迭代这个*/
        if (getPlayBillInfo()!=null&&billLen>0)
        {
            getPlayBillInfo().getFrequency();

            if (currentIndex>-1&&getPlayBillInfo().getPlayUnits().size()>0){

                // This is the unit that just finished, before currentIndex is advanced; for
                // example with 4 units and currentIndex 5 the log is written for unit 1.
                PlayUnit currPlayUnit = getPlayBillInfo().getPlayUnits().get(currentIndex%billLen);

                LogUtil.i(TAG,"playComplete>>是否播放默认节目单 ="+currPlayUnit.getDefaultplay());
                /**如果不是默认节目单，记录播放记录数据*/
                if (currPlayUnit.getDefaultplay()!=1){

                    // A play log needs a start stamp set by setPlay or buildComplete; an end time
                    // that came back empty also skips the log.
                    if (!TextUtils.isEmpty(currPlayUnit.getPlay_start())){

                        String play_end = DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
                        if (!TextUtils.isEmpty(play_end)){
                            LogCollecUtil.getInstance().savePlayLogFile(currPlayUnit.getAd_positon(),currPlayUnit.getMaterial_id(),
                                    currPlayUnit.getPlay_start(),play_end);
                        }
                    }
                }
            }

            // Advancing before setPlay means the example above moves on to currentIndex 6, which
            // plays unit 2.
            currentIndex++;

            if (getPlayBillInfo()==null) return;
            LogUtil.d(TAG,"playComplete>>断点继续播放"+"curr:"+currentIndex+" playbilllen:"+billLen);

            // When there are no RTB ads and the bill holds no LZ ad, the default image is shown
            // instead of cycling through the units.
            if (rtbNoAd &&!getPlayBillInfo().isHaveLZAd()  ){
                LogUtil.i(TAG,"playComplete()>>简视>>没有rtb广告和联掌广告");
                showImage(null);
            }
            else {
                setPlay(currentIndex,billLen);
            }
        }
        else {
            LogUtil.i(TAG,"playComplete>>没有广告");
            showImage(null);
        }
    }

    /**
     * Plays the unit at currentIndex modulo billLen; a negative index is treated as 0. onShown
     * reads the currentIndex field, so callers pass that same value, as playComplete does.
     */
    public void setPlay(int currentIndex, int billLen){
        PlayBillInfo playBillInfo = getPlayBillInfo();
        if (playBillInfo == null) return;

        LogUtil.v(TAG,"setPlay()>>");
        int playIndex = (currentIndex<0)?0:currentIndex;
        ArrayList<PlayUnit> playUnits = playBillInfo.getPlayUnits();
        PlayUnit playUnit = playUnits.get(playIndex%billLen);

        // Records the unit index in the bill; pbiar is created on first use and then always
        // pointed at the current bill.
        playBillInfo.setRecordPlayIndex(playIndex%billLen);/**保存开始播放时的索引位置*/

        if (pbiar == null)
            pbiar = new AtomicReference<>(playBillInfo);
        pbiar.set(playBillInfo);

        // This start stamp is what playComplete later pairs with the end time for the play log.
        playUnit.setPlay_start(DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss"));

        int source_type = playUnit.getSource_type();
        if (source_type ==1){
            LogUtil.v(TAG,"当前播放列表第"+(playIndex%billLen)+"个素材是图片");
        }else if (source_type ==2) {
            LogUtil.v(TAG,"setPlay>>"+"当前播放列表第"+(playIndex%billLen)+"个素材是视频。");
        }
        else if (source_type ==3){
            LogUtil.v(TAG,"setPlay>>"+"当前播放列表第"+(playIndex%billLen)+"个素材是RTB实时广告。");
        }

        // RTB units (type 3) skip the third-party monitor call; types 1 and 2 send their watch url
        // and params.
        if (source_type !=3)
            ProgramApi.getInstance().thirdMonitor(playUnit.getThird_watch(),playUnit.getThid_param());

        // Showing happens before the secondary screen is updated, so the secondary screen follows
        // the unit chosen here.
        onShown();

        screen_7_Show(playUnit);
    }

    /**辅屏显示*/
    private void screen_7_Show(PlayUnit playUnit){
        // A null unit, as passed while an RTB ad plays, gives index -1 to showSmallScreen.
        int index = (playUnit==null)?-1:playUnit.getLinkmt_index();
        LogUtil.i(TAG,"screen_7_Show>>辅屏显示index:"+index);
        // Devices of size 8 and 16 never update the secondary screen.
        if (DevConfig.DEV_SIZE == 8||DevConfig.DEV_SIZE == 16) return;
        showSmallScreen(index);
    }

    @Override
    public void stopPlay() {
        // Cancels the hide-info, image and video timers, reports any RTB result still pending,
        // stops both RTB requesters and drops the bill reference.
        LogUtil.e(TAG,"stopPlay>> ");
        if (showTiming!=null)
            handler.removeCallbacks(showTiming);

        // Reporting early also disposes the result timer, so it cannot call playComplete after the
        // stop.
        uploadRTBAdEndLog();
        if (imgTiming!=null)
            handler.removeCallbacks(imgTiming);
        if (videoTiming!=null)
            handler.removeCallbacks(videoTiming);
        AdByRTB.getInstance().stopRequest();
        AdBy_7_RTB.getInstance().stopRequest();
        pbiar = null;
    }

    @Override
    void startPlay() {

    }

    @Override
    /**节目单组装有一些变量需要置空，才能保证正常的开启播放*/
    public void buildStart(){
        // Called by the build task before a bill is assembled; it clears state so the new bill
        // starts from unit 0.
        AdByTurn.noTurnAd = false;
        buildPlayListener.buildStart();

        /**初始化播放索引为0*/
        currentIndex = 0;
        skipCount = 0;
        /**轮询是动态的，销毁掉*/
        handler.removeCallbacks(imgTiming);
        imgTiming = null;
        if (videoTiming!=null)
            handler.removeCallbacks(videoTiming);
        videoTiming = null;

        // Reloads the RTB play id on every build, so a changed size mapping or stored id is picked
        // up.
        initPlayId();

    }

    @Override
    public void buildComplete(ArrayList<SmallScreenUnit> smallScreenUnits,PlayBillInfo billInfo,
                              HashMap<String, Bitmap> smallImgsource) {

        // New timer objects per build; pending posts of the old ones were already removed in
        // buildStart.
        imgTiming = new ImgTiming();
        videoTiming = new VideoTiming();
        showTiming = new ShowTiming();
        gson = new Gson();
        currentIndex = 0;
        LogUtil.i(TAG,"buildComplete>>组装节目单完成");
        // The outer listener is notified before playback starts, with the same small-screen units,
        // bill and image map.
        buildPlayListener.buildComplete(smallScreenUnits,billInfo,smallImgsource);
        if (billInfo!=null){

            if (pbiar==null){

                pbiar = new AtomicReference<>(billInfo);
            }
            pbiar.set(billInfo);

            ArrayList<PlayUnit> playUnits = billInfo.getPlayUnits();

            // Unit 0 goes straight to onShown rather than setPlay, so it gets its start stamp here
            // but no thirdMonitor call or secondary-screen update.
            if (playUnits.size()>0){
                AdByTurn.noTurnAd = false;

                playUnits.get(0).setPlay_start(DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss"));
                LogUtil.i(TAG,"buildComplete>>组装节目单完成，调用onShown");
                onShown();
            }else {
                LogUtil.e(TAG,"buildComplete>>组装节目单完成，没有滚屏广告");
                AdByTurn.noTurnAd = true;
            }
        }else {
            // With no bill at all, both no-ad flags are set and only queued RTB ads can play.
            AdByTurn.rtbNoAd = true;
            AdByTurn.noTurnAd = true;
            startRTBPlay();
        }
    }

    /**播放实时广告，返回是否正在播放着*/
    public boolean startRTBPlay(){

        // Takes the head of the RTB queue, if any, into rtb_22_notice and plays it; the result is
        // true only when that ad is now on screen or loading.
        boolean isAir = false;
        if (AdByTurn.rtbQueue != null && rtbQueue.size()>0){
            isPlayingRTB = true;
            // poll removes the notice; failed attempts put it back with offer, so it is tried
            // again later in queue order.
            rtb_22_notice = AdByTurn.rtbQueue.poll();
            LogUtil.d(TAG,"startRTBPlay>>有rtb广告key:",rtb_22_notice.getKey());
            isAir = playRTBAd();
            // The secondary screen gets index -1 while an RTB ad plays.
            screen_7_Show(null);
        }
        else
        {
            /**RTB队列没有广告，直接就要换到后一个了；*/
            isPlayingRTB = false;
            LogUtil.e(TAG,"startRTBPlay>>没有rtb广告了");
        }
        return isAir;
    }

    /**返回是否还在播放着*/
    private boolean playRTBAd(){

        // Material type 1 is an image and 2 a video; any other type returns false, so the caller
        // falls back to the bill.
        boolean isAir = false;
        /**rtb图片广告类型1和视频类型2*/
        if (rtb_22_notice.getMaterial_type() == 1)
        {
            handler.removeCallbacks(imgTiming);
            isAir = requestBitmap(rtb_22_notice);
        }

        else if (rtb_22_notice.getMaterial_type() == 2){
            handler.removeCallbacks(imgTiming);
            Material single = DbHandle.getInstance().getSingleDown(rtb_22_notice.getMaterial_md5());
            /**素材记录存在且文件存在时直接播放*/
            if (single!=null&&(FileUtils.isExist(single.getPath()))){
                LogUtil.d(TAG,"playRTBAd>>直接播放视频");
                adShow.showVideo(single.getPath());
                // The video timer ends the ad two seconds after its duration; the result timer
                // below is given isComplete false, so only the video timer calls playComplete.
                handler.postDelayed(videoTiming,(rtb_22_notice.getDuration()+2)*1000);/**多加两秒延误*/
                screenshotRTBAd(rtb_22_notice);

                /**播放开始统计*/
                AdByRTB.getInstance().uploadRTBAdPlayBeginLog();
                /**实时广告定时统计*/
                try {
                    isRtbPlaySuccess_22 = true;
                    uploadRTBResultTimer(isRtbPlaySuccess_22, rtb_22_notice,false);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                isAir = true;
                return isAir;
            }
            // A missing download record triggers a new download only while the error count is 0,
            // so the first failure asks for the file once.
            if (single==null){
                LogUtil.e(TAG,"playRTBAd>>视频文件被删除,重新下载");
                int i = (rtb_22_notice.getError_count()==null)?0:rtb_22_notice.getError_count();
                if (i==0)
                    AdUtil.getInstance().downRtbMaterial(rtb_22_notice,17,playId_10_22);
            }

            int errorTime = (rtb_22_notice.getError_count()==null)?0:rtb_22_notice.getError_count();
            LogUtil.e(TAG,"playRTBAd>>播放视频次数:"+errorTime," ",rtb_22_notice.toString());

            // Example: a count of null or 0 becomes 1 and the notice is queued again; when a count
            // of 5 is read, the failure is reported and the notice is dropped, so it is queued
            // five times in all.
            if (errorTime<5){
                rtb_22_notice.setError_count(++errorTime);
                rtbQueue.offer(rtb_22_notice);
            }
            else {
                AdByRTB.getInstance().uploadRTBAdPlayEndLog(false, rtb_22_notice);
            }
        }
        // False here means the video was not played, so playComplete continues with the bill.
        return isAir;
    }

    /**返回值代表是是否正在播放着图片*/
    private boolean requestBitmap(RtbAdInfo _22_notice) {
        // Uses the downloaded file when its record, path and file all exist and it decodes at
        // screen size; otherwise it falls back to loading the url with Glide.
        Material single = DbHandle.getInstance().getSingleDown(_22_notice.getMaterial_md5());
        if (single!=null&&!TextUtils.isEmpty(single.getPath())&&(FileUtils.isExist(single.getPath())))
        {
            LogUtil.i(TAG,"requestBitmap>> "+"rtb 广告素材存在");
            Bitmap bitmap = ImageBitmapUtils.convertToBitmap(single.getPath(), DevConfig.screenWidth, DevConfig.screenHeight);
            if (bitmap!=null){
                try {
                    getBitmapSuc(bitmap);
                    screenshotRTBAd(rtb_22_notice);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        // As for videos, only a missing record with error count 0 starts a re-download; a record
        // with a missing file goes straight to the url load.
        if (single==null){
            LogUtil.e(TAG,"requestBitmap>>图片文件被删除,重新下载");
            int i = (_22_notice.getError_count()==null)?0:_22_notice.getError_count();
            if (i==0)
                AdUtil.getInstance().downRtbMaterial(_22_notice,17,playId_10_22);
        }

            int errorTime = (_22_notice.getError_count()==null)?0:_22_notice.getError_count();
            LogUtil.e(TAG,"requestBitmap>>播放图片次数:"+errorTime," ",_22_notice.toString());
            // The count is raised before the Glide load, so onLoadFailed sees 1 after the first
            // attempt; with ERROR_LIMIT 3 the third failed attempt is reported.
            _22_notice.setError_count(++errorTime);

        /**非主线程时切到主线程加载*/
        if (!isMainThread()) ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getBitmap(_22_notice);
            }
        });
        else
            getBitmap(_22_notice);

        // Always true on this path, because the Glide callbacks take over and later show the image
        // or call playComplete.
        return true;
     }

     private void screenshotRTBAd(RtbAdInfo rtbAdInfo) {

        // Posts an event asking for this RTB ad to be shown with its info for screenshots, subject
        // to stored settings: enabled, strategy not -1, at least two minutes after launch, a
        // matching ad target and a round limit not yet reached.
        LogUtil.e(TAG,"screenshotRTBAd>>playId_10_22:"+playId_10_22);

        LogUtil.e(TAG,"screenshotRTBAd>>getShareRTBAdIsScreenshot:"+ MMKVHelper.getInstance().getShareRTBAdIsScreenshot());

         //是否截图0否1是
         if (MMKVHelper.getInstance().getShareRTBAdIsScreenshot()!=1) return;
         //截图策略（0-无限制1指定次数2指定时间）
         if (MMKVHelper.getInstance().getShareRTBScreenshotType()==-1) return;

         // Past the first two checks the notice is marked as not screenshotted, and it stays so on
         // any later early return.
         rtb_22_notice.setIs_screenshot(0);
         rtb_22_notice.setAd_screenshot_type(MMKVHelper.getInstance().getShareRTBScreenshotType());

         LogUtil.e(TAG,"screenshotRTBAd>>time:"+(System.currentTimeMillis() - MMKVHelper.getInstance().getLaunchTime()));

         LogUtil.e(TAG,"screenshotRTBAd>>getShareRTBAdTarget:"+ MMKVHelper.getInstance().getShareRTBAdTarget());

         //(2分钟：120000毫秒)
         if (System.currentTimeMillis() - MMKVHelper.getInstance().getLaunchTime()<120000) return;

         // The ad target must equal the stored target; a null ad target would throw when unboxed
         // here.
         if (MMKVHelper.getInstance().getShareRTBAdTarget() != rtbAdInfo.getAd_target().intValue()) return;
         LogUtil.e(TAG,"screenshotRTBAd>>是否截图");

         LogUtil.e(TAG,"screenshotRTBAd>>当前素材md5："+rtbAdInfo.getMaterial_md5());

         // The stored list holds one entry per material md5 with its screenshot count; the round
         // limit is a string parsed to an int for each matching entry.
         String rtbScreenshotStr = MMKVHelper.getInstance().getRTBScreenshot();

         if (!TextUtils.isEmpty(rtbScreenshotStr)){

             List<RTBScreenshot> rtbScreenshotList = gson.fromJson(rtbScreenshotStr, new TypeToken<ArrayList<RTBScreenshot>>() {
             }.getType());

             if (rtbScreenshotList != null && rtbScreenshotList.size()>0){

                 for (RTBScreenshot rtbScreenshot : rtbScreenshotList){
                     // Example: a stored count of 2 with rounds "3" passes, the delayed update
                     // raises it to 3, and the next play of that md5 returns here.
                     if (rtbScreenshot.getMaterial_md5().equals(rtbAdInfo.getMaterial_md5())){
                         //判断次数
                         if (rtbScreenshot.getCount() >= Integer.parseInt(MMKVHelper.getInstance().getShareRTBScreenshotRounds())) {
                             LogUtil.e(TAG,"screenshotRTBAd>>已截图rtbScreenshotStr："+ rtbScreenshotStr);
                             return;
                         }
                     }
                 }
             }
         }
         // Set only after every check passed, so the notice carries whether this play was
         // screenshotted.
         rtb_22_notice.setIs_screenshot(1);

         LogUtil.e(TAG,"screenshotRTBAd>>getShareRTBScreenshotType:"+ MMKVHelper.getInstance().getShareRTBScreenshotType());
         //截图策略（0-无限制1指定次数2指定时间）
         if (MMKVHelper.getInstance().getShareRTBScreenshotType()==1){
             // Only the specified-count strategy (1) updates the counter, and it does so after the ad's
             // duration. The first shot of an md5 stores count 1 with today's date.
             RxJavaUtil.RxNewThreadTimer(rtbAdInfo.getDuration(), new Consumer<Long>() {
                 @Override
                 public void accept(Long aLong) throws Exception {
                     // The update parses the string captured before the delay, not a fresh read,
                     // so it works from the snapshot taken when this method ran.
                     List<RTBScreenshot> rtbScreenshotList = new ArrayList<>();
                     boolean isSave = true;
                     if (!TextUtils.isEmpty(rtbScreenshotStr)){
                         rtbScreenshotList = gson.fromJson(rtbScreenshotStr, new TypeToken<ArrayList<RTBScreenshot>>() {
                         }.getType());

                         for (RTBScreenshot rtbScreenshot : rtbScreenshotList){
                             if (rtbScreenshot.getMaterial_md5().equals(rtbAdInfo.getMaterial_md5())){
                                 rtbScreenshot.setCount(rtbScreenshot.getCount() + 1);
                                 isSave = false;
                                 break;
                             }
                         }
                     }
                     if (isSave){
                         RTBScreenshot rtbScreenshot = new RTBScreenshot();
                         rtbScreenshot.setMaterial_md5(rtbAdInfo.getMaterial_md5());
                         rtbScreenshot.setCount(1);
                         rtbScreenshot.setDate(DateUtil.getNowTimeyd());
                         rtbScreenshotList.add(rtbScreenshot);
                     }
                     LogUtil.i(TAG,"screenshotRTBAd>>rtbScreenshotList:"+ gson.toJson(rtbScreenshotList));

                     MMKVHelper.getInstance().setRTBScreenshot(gson.toJson(rtbScreenshotList));
                 }});
         }

         // Any earlier hide request is removed so it cannot hide this ad's info before its own
         // time.
         handler.removeCallbacks(showTiming);

         RTBScreenshotInfo rtbScreenshotInfo = new RTBScreenshotInfo();
         rtbScreenshotInfo.setIsShow(1);//显示
         rtbScreenshotInfo.setPlay_id(playId_10_22);
         rtbScreenshotInfo.setRtbAdInfo(rtbAdInfo);
         // The event carries show flag 1, the play id and the ad info for whatever subscribes to
         // it.
         EventBus.getDefault().post(rtbScreenshotInfo);

         // The info is hidden two seconds after the ad's duration, or sooner when playComplete
         // posts showTiming.
         handler.postDelayed(showTiming,(rtbAdInfo.getDuration()+2)*1000);/**多加两秒延误*/

     }

    /**
     * Marks the RTB image as played; while a popup is showing it returns before anything is shown
     * or timed.
     */
    private void getBitmapSuc(Bitmap bitmap) throws CloneNotSupportedException {
        isRtbPlaySuccess_22 = true;

        if (isBompPlay&&isBompShow){
            LogUtil.i(TAG,"getBitmapSuc>>图像加载成功>>正在弹屏");
            return;
        }

        LogUtil.i(TAG,"getBitmapSuc>>图像加载成功,时长："+rtb_22_notice.getDuration());
        AdByRTB.getInstance().uploadRTBAdPlayBeginLog();
        // isComplete is true, so after the ad's duration the result is reported and playComplete
        // moves on.
        uploadRTBResultTimer(isRtbPlaySuccess_22, rtb_22_notice, true);
        showImage(bitmap);
        handler.removeCallbacks(imgTiming);
    }
        /**
         * Callbacks for the url load started by getBitmap; they either show the image or decide
         * whether to retry the notice.
         */
        private GlideLoadListener glideLoadListener = new GlideLoadListener() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                LogUtil.i(TAG,"glideLoadListener>>图像加载成功"+"isBompPlay:"+AdByTurn.isBompPlay+" isBompShow:"+isBompShow);
                try {
                    getBitmapSuc(bitmap);
                    // After a url load the material is downloaded again so later plays can use the
                    // local file.
                    AdUtil.getInstance().downRtbMaterial(rtb_22_notice,17,playId_10_22);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Before counting a failure, the local file is tried once more, since a download
                // may have finished meanwhile.
                Material single = DbHandle.getInstance().getSingleDown(rtb_22_notice.getMaterial_md5());
                if (single!=null&&!TextUtils.isEmpty(single.getPath())&&(FileUtils.isExist(single.getPath())))
                {
                    Bitmap bitmap = ImageBitmapUtils.convertToBitmap(single.getPath(), DevConfig.screenWidth, DevConfig.screenHeight);
                    if (bitmap!=null){
                        try {
                            getBitmapSuc(bitmap);
                            return;
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // At ERROR_LIMIT or more, the failure is reported with zero delay and that timer
                // calls playComplete; below it the notice is queued again and playComplete runs at
                // once.
                int time = (rtb_22_notice.getError_count()==null)?0:rtb_22_notice.getError_count();
                LogUtil.e(TAG,"glideLoadListener>>图像加载失败,次数=="+time);
                if (time>=ERROR_LIMIT )
                {
                    isRtbPlaySuccess_22 = false;
                    try {
                        uploadRTBResultTimer(isRtbPlaySuccess_22,rtb_22_notice,true);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }else {
                    /**重新加入队列，下次轮到时再试*/
                    rtbQueue.offer(rtb_22_notice);
                    playComplete();
                }
            }
        };

        /**
         * The notice's own retry count is passed to GlideUtil with the url and listener.
         */
        private void getBitmap(final RtbAdInfo _22_notice){
            GlideUtil.glideShow(mContext,_22_notice.getMaterial_url(),glideLoadListener, _22_notice.getNoAdRetryTimes());
         }

    /**
     * Compares threads because the callers of requestBitmap may run on the handler, an RxJava
     * scheduler or a pool thread.
     */
    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**=============显示/播放图片===============*/

    private void onShown(){
        // Shows the unit at currentIndex modulo the bill length; nothing happens for a missing
        // bill, an empty bill or a negative index.
        if (getPlayBillInfo()==null) return;
        int playLen = getPlayBillInfo().getPlayUnits().size();
        if (currentIndex<0||playLen==0) return;
        // For example with 3 units and currentIndex 7, unit 1 is shown.
        int showIndex = currentIndex%playLen;
        currPlayUnit = getPlayBillInfo().getPlayUnits().get(showIndex);

        if (!TextUtils.isEmpty(currPlayUnit.getSource_path())){

            // A missing file counts as a skip; playComplete then tries the next unit, until
            // skipUnit has seen as many skips in a row as there are units.
            if (!FileUtils.isExist(currPlayUnit.getSource_path())){
                LogUtil.i(TAG,"onShown>>源文件路径不存在");
                if (!skipUnit())
                    playComplete();
                return;
            }

            /**播放图片*/
            if (getPlayBillInfo().getPlayUnits().get(showIndex).getSource_type() == 1) {

                showImg(currPlayUnit.getPlay_time(), currPlayUnit.getSource_path());
                LogUtil.i(TAG,"onShown>>进入的是图片播放");
            }
            else {
                // Every type other than 1 is played as a video, with a timer of play time plus two
                // seconds.
                handler.removeCallbacks(imgTiming);
                skipCount = 0;
                adShow.showVideo(currPlayUnit.getSource_path());
                handler.postDelayed(videoTiming,(currPlayUnit.getPlay_time()+2)*1000);/**多加两秒延误*/
            }
        }
        else {
            // An empty path goes straight to playComplete and is not counted by skipUnit.
            LogUtil.i(TAG,"onShown>>该档位素材路径为空");
            playComplete();
        }

    }

    /**
     * Returns true and shows the default image once skipCount reaches the unit count, which stops
     * the onShown to playComplete recursion. Example with 3 unplayable units: counts 1 and 2
     * return false, 3 resets the count and returns true. Without a bill the length is 0, so the
     * first call returns true.
     */
    private boolean skipUnit(){
        PlayBillInfo info = getPlayBillInfo();
        int len = (info==null)?0:info.getPlayUnits().size();
        if (++skipCount < len) return false;
        skipCount = 0;
        showImage(null);
        return true;
    }

    private ShowTiming showTiming;
    /**
     * Posts show flag 0 to hide the RTB screenshot info; it runs from playComplete at once or
     * after an ad's duration plus two seconds.
     */
    private class ShowTiming implements Runnable{
        @Override
        public void run() {
            LogUtil.e(TAG,"screenshotRTBAd>>显示广告信息时间到了");
            RTBScreenshotInfo rtbScreenshotInfo = new RTBScreenshotInfo();
            rtbScreenshotInfo.setIsShow(0);//不显示
            EventBus.getDefault().post(rtbScreenshotInfo);
        }
    }

    /**显示图片工具*/
    public synchronized void showImg(final int playTime, final String posPath){

        // Synchronized, so image decodes and timer posts from the pool and handler threads do not
        // interleave.
        handler.removeCallbacks(imgTiming);
        final Bitmap btp = ImageBitmapUtils.convertToBitmap(posPath, DevConfig.screenWidth, DevConfig.screenHeight);
        LogUtil.v(TAG,"showImg>>广告之当前播放列表图片>>图片为空 string"+ posPath);
        // An image that fails to decode is handled like a missing file: skip counting, then the
        // next unit.
        if (btp == null) {
            LogUtil.v(TAG,"showImg>>广告之当前播放列表图片>>图片为空yes");
            if (!skipUnit())
                playComplete();
            return;
        }
        LogUtil.v(TAG,"showImg>>广告之当前播放列表图片>>正在进行设置图片:"+playTime);
        adShow.showImagge(btp);
        skipCount = 0;
        // Play time is in seconds; a value of 0 posts the timer with no delay.
        handler.postDelayed(imgTiming, playTime * 1000);
        }

    /**实时广告定时上报播放结果，成功时按广告时长延时上报*/
    private void uploadRTBResultTimer(final boolean result, RtbAdInfo rtbAdInfo, final boolean isComplete)
            throws CloneNotSupportedException {
        // The clone only supplies the delay; the report itself uses rtb_22_notice as it stands
        // when the timer fires.
        RtbAdInfo cloneInfo = (RtbAdInfo) rtbAdInfo.clone();
        // Success waits the ad's duration in seconds; failure reports at once.
        long delay = result ? cloneInfo.getDuration().intValue() : 0L;
        LogUtil.d(TAG,"uploadRTBResultTimer>>开启定时result："+result+cloneInfo.toString());
        // The callback runs on the computation scheduler, so a playComplete started from it runs
        // off the main thread.
        uploadRTBTimer = Observable.timer(delay, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtil.d(TAG,"uploadRTBResultTimer>>上报时间到");
                        AdByRTB.getInstance().uploadRTBAdPlayEndLog(result, rtb_22_notice);
                        if (isComplete)
                            playComplete();
                    }
                });
    }

    /**定时未到时提前上报并取消定时*/
    public void uploadRTBAdEndLog(){
        LogUtil.i(TAG,"uploadRTBAdEndLog>>");
        // Only a timer that has not yet fired is reported here, always as a success, and disposing
        // it stops its playComplete call.
        if (uploadRTBTimer!=null&&!uploadRTBTimer.isDisposed()){
            LogUtil.i(TAG,"uploadRTBAdEndLog>>触发弹屏上报rtb广告");
            AdByRTB.getInstance().uploadRTBAdPlayEndLog(true, rtb_22_notice);
            uploadRTBTimer.dispose();
        }
    }

    public void getScreenshot(){

    }

    /**
     * Fires on the handler two seconds after a video's play time, ending the unit.
     */
    private class VideoTiming implements Runnable{
        @Override
        public void run() {
            LogUtil.v(TAG,"VideoTiming>>视频定时到了");
            playComplete();
        }
    }

    /**
     * Subscriber form of the image timer; each emission ends the unit with playComplete.
     */
    private class ImgTimer implements Consumer<Long>{
        @Override
        public void accept(Long aLong) throws Exception {
            LogUtil.v(TAG,"ImgTiming>>图片播放时间到了");
            playComplete();
        }
    }

    /**
     * Posted on the handler when an image's play time ends.
     */
    private class ImgTiming implements Runnable{
        @Override
        public void run() {
            LogUtil.v(TAG,"ImgTiming>>图片播放时间到了");
            // playComplete is moved to the cached thread pool instead of running on the handler
            // thread that fired the timer.
            ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    playComplete();
                }
            });
        }
    }

}
