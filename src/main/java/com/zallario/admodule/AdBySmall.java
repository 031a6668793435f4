/*
 * Drives the secondary screen as a single shared instance: every display request ends in
 * smallScreenShow, which closes any open RTB ad, cancels pending timers and then, by play type,
 * shows a notice, a media path, a queued RTB ad or the weather layer through snapAdCtrl. RTB ads
 * are polled from the queue given to setRtbQueue_7, with begin and end reported to the
 * UploadRTB_7_Listener, and a failed ad whose error count is below ERROR_COUNT is requeued. init
 * must run first, since it stores the Handler and controller that later calls use and starts a
 * one-shot timer that shows the default view. The announcement listener, the notice Runnable and
 * the Rx timer call in from the UI, Handler and computation threads, and all of them use the
 * static fields.
 */
package com.zallario.admodule;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.SPTools;
import com.zallario.admodule.busines.AdBussiness;
import com.zallario.admodule.small.SmallBulletin;
import com.zallario.admodule.small.SmallScreenUnit;
import com.zallario.admodule.snap.SnapAdCtrl;
import com.zallario.admodule.snap.SnapNotice;
import com.zallario.admodule.util.AdUtil;
import com.zallario.commonlib.interfaceclass._ICheckAnnouncementListenner;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ToastUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.RtbAdInfoDb;
import com.zallario.database.db.entity.Bulletin;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.RtbAdInfo;
import com.zallario.network.ProgramApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AdBySmall {
    /**
     * Retry limit in playException: an ad is requeued only while its error count is below this, so
     * with 1 an ad at count 0 gets one more try and its next failure is reported as ended.
     */
    private static final int ERROR_COUNT = 1;

    private static final String TAG = AdBySmall.class.getSimpleName();
    private static final long OUT_TIME = 1800000; //30分钟

    private static SnapAdCtrl snapAdCtrl = null;  //设备回调 可能为空
    private static BulletinTiming bulletinTiming = null;//公告定时
    private Context mContext;

    protected static int lastType = 0;         //最近一次播放的类型
    protected static int index = 0;//当前辅屏播放的列表下标
    /**
     * Pending RTB ads; showRTB_7 polls one per default or weather display, and playException may
     * offer a failed one back.
     */
    private ArrayBlockingQueue<RtbAdInfo> rtbQueue_7;  //这是二级广告的列表信息


    private static Disposable disposable;
    private static Handler handler;
    /**
     * Used both as the init timer delay in milliseconds and as the play_len of the default unit
     * built by showSmall.
     */
    private static int DELAY_TIME_DEFAULT = 20;

    /**
     * The RTB ad currently on screen; uploadEnd reports and clears it, so a non-null value means
     * an end report is still owed.
     */
    private RtbAdInfo rtbAdInfo;

    /**
     * Set at the end of smallScreenShow; while true, showSmallScreen drops invalid or missing list
     * entries so the current display stays.
     */
    private boolean isTiming; //表示是否是定时模式 true 是  false 否

    private ArrayList<SmallScreenUnit> smallScreenUnitArrayList = new ArrayList<SmallScreenUnit>();

    //传递公告的信息
    private SmallBulletin ssu = null;
    /**
     * Passed to showIndependent7Ad on each type 5 display and set to 1 afterwards, so a value
     * given through setSnapIsNeedUpddate (initially 2) applies only to the next such display.
     */
    private byte snapIsNeedUpddate = 2;


    /**
     * Type and length of the current display; smallScreenShow takes them from the unit, showRTB_7
     * may replace them with 4 (RTB shown) or 6 (empty queue), and the final type becomes lastType.
     */
    private static int curPlayType = 0;
    private static int curPlayLen = 0;

    /**
     * INSTANCE is created when getInstance first touches Holder; the JVM runs that class
     * initialization once, even under concurrent calls.
     */
    private static class Holder {
        private static final AdBySmall INSTANCE = new AdBySmall();
    }

    public static AdBySmall getInstance() {
        return AdBySmall.Holder.INSTANCE;
    }

    /**
     * Must run before any display or reset call: it stores the Handler used by the notice timer
     * and the controller every display goes through, and starts a 20 ms one-shot timer that shows
     * the default view. mContext must be an Activity for the announcement listener's cast.
     */
    public void init(Handler mainHandler, SnapAdCtrl sac, Context mContext) {
        handler = mainHandler;
        snapAdCtrl = sac;
        RtbTimer(DELAY_TIME_DEFAULT);
        bulletinTiming = new BulletinTiming();
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's queue itself, so ads the caller adds are seen by showRTB_7 and requeued
     * ones land back in the caller's queue.
     */
    public void setRtbQueue_7(ArrayBlockingQueue<RtbAdInfo> rtbQueue_7) {
        LogUtil.i(TAG, "setRtbQueue_7");
        this.rtbQueue_7 = rtbQueue_7;
    }

    private TriggerPlayStatus triggerPlayListener; //触发二级广告 状态的暂停的逻辑控制

    public void setTriggerPlayListener(TriggerPlayStatus triggerPlayListener) {
        this.triggerPlayListener = triggerPlayListener;
    }

    /**
     * Copies the entries into this object's own list, so later changes to the caller's list have
     * no effect; null or empty leaves the list empty.
     */
    public void setData(List<SmallScreenUnit> data) {
        this.smallScreenUnitArrayList.clear();
        if (data == null || data.isEmpty()) {

        } else {
            smallScreenUnitArrayList.addAll(data);
            LogUtil.d(TAG, "setData:" + this.smallScreenUnitArrayList.size());
        }
    }


    /**
     * 设置辅屏是否需要更新的标志位
     *
     * @param snapIsNeedUpddateNew 更新标志
     */
    public void setSnapIsNeedUpddate(byte snapIsNeedUpddateNew) {
        snapIsNeedUpddate = snapIsNeedUpddateNew;
    }

    /**
     * Builds the fallback unit, type 6 with the default length, which smallScreenShow turns into a
     * queued RTB ad or, if none plays, the weather layer.
     */
    public void showSmall() {
        LogUtil.d(TAG, "showSmall");
        SmallScreenUnit su = new SmallScreenUnit();
        su.setPlay_type(6);
        su.setPlay_len(DELAY_TIME_DEFAULT);
        smallScreenShow(su);
    }

    /**
     * @param index 值为负数代表是 定时过来的数据  其它是滚屏广告数据
     */


    public static final int AD_FROM_TIMER = 1;  //定时那里
    public static final int AD_FROM_TURN = 2;  //滚屏广告那里调入

    /**
     * Plays the list entry at index; a negative or out-of-range index, an empty list or an entry
     * without a play path all fall back to showSmall, except in timing mode where the call is
     * dropped. E.g. with 3 entries, index 5 gives no unit, while index 1 with a path stores 1 in
     * the static index and shows that entry. from is only logged.
     */
    public void showSmallScreen(int index, int from) {
        LogUtil.d(TAG, "showSmallScreen>>index:" + index, " from:" + from, " isTiming:" + isTiming);
        SmallScreenUnit smallScreenUnit = null;
        if (index >= 0) {
            if (smallScreenUnitArrayList != null && !smallScreenUnitArrayList.isEmpty() && index < smallScreenUnitArrayList.size()) {
                smallScreenUnit = smallScreenUnitArrayList.get(index);
                LogUtil.d(TAG, "showSmallScreen>>" + smallScreenUnit.toString());
                if (TextUtils.isEmpty(smallScreenUnit.getPlay_path())) {
                    smallScreenUnit = null;
                } else {
                    AdBySmall.index = index;
                }
            }

            if (smallScreenUnit == null) {
                if (isTiming) {
                    return;
                }
                showSmall();//数据为空或者本地无播放素材
            } else {
                smallScreenShow(smallScreenUnit);
            }
        } else {
            if (isTiming) {
                return;
            }
            showSmall();//数据为空或者本地无播放素材
        }
    }

    /**
     * Cancels the pending one-shot timer, if any, so its showSmall never fires.
     */
    private void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 取消公告定时
     */
    public void resetBulletinTimer() {
        // handler is null until init has run.
        handler.removeCallbacks(bulletinTiming);
    }


    public void resetSmallTimer() {
        dispose();
    }

    private AdPlay.UploadRTB_7_Listener listener;

    public void setListener(AdPlay.UploadRTB_7_Listener listener) {
        this.listener = listener;
    }

    /**
     * Zeroing lastType makes the next weather display differ from the previous type, so the
     * weather is redrawn.
     */
    public void reset() {
        index = 0;
        lastType = 0;
        resetSmallTimer();
        resetBulletinTimer();
    }

    public _ICheckAnnouncementListenner getAnnouncementListenner() {
        return announcementListenner;
    }

    /**
     * On the UI thread, builds a SmallBulletin from stored bulletins when ssu is null and shows it
     * as type 1; with no bulletins it shows a hint and resumes trigger play, which needs
     * setTriggerPlayListener to have been called. An empty title ends the bulletin: the weather is
     * shown and ssu cleared, so the next check rebuilds it.
     */
    private _ICheckAnnouncementListenner announcementListenner = new _ICheckAnnouncementListenner() {
        @Override
        public void checkAnnouncement() {

            // Per the log, 1024-wide screens do not show bulletins at all.
            if (DevConfig.screenWidth == 1024) {
                LogUtil.i(TAG, "checkAnnouncement>>本设备是10寸屏，不支持查看公共");
            } else {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG, "checkAnnouncement>>公告");
                        if (ssu == null) {
                            ArrayList<Bulletin> list = AdUtil.getInstance().getBulletin();
                            if (list == null || list.size() == 0) {
                                ToastUtil.showHint(mContext, "当前无公告");
                                LogUtil.i(TAG, "checkAnnouncement>>当前无公告");
                                triggerPlayListener.startTriggerPlay(null, true); //没有公告时恢复触发播放
                                return;
                            } else {
                                ssu = new SmallBulletin();
                                ssu.setBulletinArrayList(list);
                            }
                        }

                        LogUtil.i(TAG, "checkAnnouncement>>公告1");
                        if (TextUtils.isEmpty(ssu.getBulleTitle())) {
                            LogUtil.i(TAG, "checkAnnouncement>>公告2");
                            if (snapAdCtrl != null) {
                                snapAdCtrl.showWeather(1);
                            }
                            ssu = null;
                        } else {
                            LogUtil.i(TAG, "checkAnnouncement>>公告3");
                            SmallScreenUnit su = new SmallScreenUnit();
                            su.setPlay_type(1);
                            // This length is not used for timing: type 1 leaves timing mode off
                            // and ends through BulletinTiming after 10 s.
                            su.setPlay_len(10000);
                            smallScreenShow(su); //播发公告信息
                        }
                    }
                });
            }
        }
    };

    /**
     * 主屏幕的联动广告操作
     */
    public void smallScreenShow(SmallScreenUnit smallScreenUnit) {

        // Captured before lastType is overwritten at the end, so the weather and type 5 branches
        // can compare against the previous display.
        int latestType = AdBySmall.lastType;  //记录上一次 播放的什么视频的状态信息
        curPlayType = smallScreenUnit.getPlay_type();
        curPlayLen = smallScreenUnit.getPlay_len();

        LogUtil.d(TAG, "adBySmall>>latestType:" + latestType + " ", smallScreenUnit.toString());

        // Ends the RTB ad of the previous display, if one is still open, before anything new is
        // shown; showRTB_7 may then open another.
        uploadEnd(true);   //结束上一个二级广告的状态

        //重置定时器
        resetSmallTimer();
        // Both pending timers are cancelled so a timer from the previous display cannot replace
        // this one.
        resetBulletinTimer();

        if (curPlayType == 1) {  //显示公告
            // showNotice reads ssu, which the announcement listener sets before requesting type 1.
            showNotice();

        } else if (curPlayType == 2) {//插播数据
            LogUtil.d(TAG, "adBySmall>>TYPE_BOMP_AD");
            if (snapAdCtrl != null) {
                snapAdCtrl.show(smallScreenUnit.getPlay_path());
            }


        } else if (curPlayType == 3) {   //二级广告的播放
            LogUtil.i(TAG, "adBySmall>>TYPE_AD");
            if (snapAdCtrl != null) {
                snapAdCtrl.show(smallScreenUnit.getPlay_path());
            }
            // Type 3 also reports the unit's third-party monitor data through ProgramApi.
            ProgramApi.getInstance().thirdMonitor(smallScreenUnit.getThirdMonitor(), smallScreenUnit.getThirdParam());

        } else if (curPlayType == 6 || curPlayType == 4) {
            LogUtil.i(TAG, "adBySmall>>TYPE_WEATHER");
            // Dropping ssu makes the next announcement check rebuild the bulletin from stored
            // data.
            ssu = null;

            // The weather is considered only when no RTB ad started, and redrawn only if the type
            // differs from the previous display: 6 after 6 leaves it, 6 after a shown RTB
            // (lastType 4) redraws it. With bulletins present, 1920-wide screens get
            // showWeather(1), others showWeather(0).
            if (showRTB_7()) {
                if (latestType != curPlayType) {//上次播放的类型不同则更新
                    if (AdUtil.announcementSize > 0) {
                        //主机屏有LIST
                        if (DevConfig.screenWidth == 1920) {
                            if (snapAdCtrl != null) {
                                snapAdCtrl.showWeather(1);
                            }
                        } else {
                            if (snapAdCtrl != null) {
                                snapAdCtrl.showWeather(0);
                            }
                        }
                    } else {
                        //主机屏没有LIST
                        if (snapAdCtrl != null) {
                            snapAdCtrl.showWeather(0);
                        }
                    }
                }
            }
        } else if (curPlayType == 5 || curPlayType == 4) {//联动广告  判断列表，如果不空则使用展示列表
            // Same RTB check as above; if none plays, the independent ad is shown with a flag
            // telling whether bulletins exist, plus the previous type and the update flag.
            if (showRTB_7()) {
                if (AdUtil.announcementSize > 0) {
                    LogUtil.i(TAG, "smallScreenShow进入辅屏独立广告，bulletin 资源路径TYPE_IDP_AD：" + smallScreenUnit.getPlay_path());
                    if (snapAdCtrl != null) {
                        snapAdCtrl.showIndependent7Ad(smallScreenUnit.getPlay_path(), true, latestType, snapIsNeedUpddate);
                    }
                } else {
                    LogUtil.i(TAG, "smallScreenShow进入辅屏独立广告，资源路径TYPE_IDP_AD：" + smallScreenUnit.getPlay_path());
                    if (snapAdCtrl != null) {
                        snapAdCtrl.showIndependent7Ad(smallScreenUnit.getPlay_path(), false, latestType, snapIsNeedUpddate);
                    }
                }
                snapIsNeedUpddate = 1;
            }
        }


        //记录本次播放类型，前后两次播放的是同一类型时不再更新天气图层
        lastType = curPlayType;
        // Uses the final type, which showRTB_7 may have changed: types outside 1 to 3 turn timing
        // mode on; type 2 also turns it on and restarts the timer for curPlayLen when AdPlay
        // reports neither RTB nor scrolling ads; anything else turns it off.
        if (lastType != 1 && lastType != 2 && lastType != 3) {
            LogUtil.i(TAG, "adBySmall>>playlen:" + curPlayLen);
            isTiming = true;
        } else if (curPlayType == 2 && AdPlay.rtbNoAd && AdPlay.noTurnAd) { //插播且没有rtb广告和滚屏广告时定时
            LogUtil.i(TAG, "adBySmall>>playlen:" + curPlayLen + "==没有rtb广告和滚屏广告");
            isTiming = true;
            RtbTimer(curPlayLen);
        } else {
            isTiming = false;
            LogUtil.i(TAG, "adBySmall>>不定时");
        }
    }

    /**
     * 轮播rtb广告数据
     *
     * @return 未播放rtb广告时为true
     */
    private boolean showRTB_7() {
        // Returns false only when an RTB ad was actually shown. A polled ad is reported through
        // uploadBegin before its material is checked; if the material is missing from the database
        // or disk, playException chooses between a retry and an end report, and curPlayType keeps
        // the caller's value.
        boolean flag = true;
        if ((rtbQueue_7 != null && rtbQueue_7.size() > 0)) {//判断是否播放rtb的逻辑步骤
            LogUtil.i(TAG, "showRTB_7>>TYPE_RTB");
            rtbAdInfo = rtbQueue_7.poll();
            Material material = DbHandle.getInstance().getSingleDown(rtbAdInfo.getMaterial_md5()); //数据库查询 正常状态下的md5
            uploadBegin(rtbAdInfo);//向设备回调消息 开始播放
            if (material != null &&
                    FileUtils.isFileExist(material.getPath())) {
                LogUtil.d(TAG, "showRTB_7>>TYPE_RTB>>1");
                flag = false;

                // The ad's duration and type 4 replace the requested ones, so lastType becomes 4
                // after this display.
                curPlayLen = rtbAdInfo.getDuration();
                curPlayType = 4;
                if (snapAdCtrl != null) {
                    snapAdCtrl.show(material.getPath());
                }
            } else {
                // 没有播放成功的原子广告交给异常处理，可能放回队列重试
                LogUtil.e(TAG, "showRTB_7>>TYPE_RTB>>广告数据异常:" + rtbAdInfo.toString());
                playException(rtbAdInfo);
            }
        } else {
            curPlayLen = DELAY_TIME_DEFAULT;
            curPlayType = 6;
        }
        return flag;
    }


    private void playException(RtbAdInfo rtbAdInfo) {
        // With ERROR_COUNT 1, only an ad at error count 0 takes this branch; once requeued at
        // count 1, its next failure goes to the end report below.
        if (rtbAdInfo.getError_count() < ERROR_COUNT) {
            RtbAdInfo rtbAdInfo1 = RtbAdInfoDb.getInstance().getRTB_7(rtbAdInfo.getKey());
            // When the stored record has error type 20, that record replaces the current ad and is
            // reported as ended with false instead of being retried.
            if (rtbAdInfo1 != null && rtbAdInfo1.getError_type() == 20) {
                AdBySmall.this.rtbAdInfo = rtbAdInfo1;
                LogUtil.e(TAG, "playException>>MD5异常上报key:" + rtbAdInfo1.getKey());
                uploadEnd(false);
            } else {
                LogUtil.e(TAG, "playException>>0");
                rtbAdInfo.setError_count(rtbAdInfo.getError_count() + 1);
                //放回队列再试一次
                rtbQueue_7.offer(rtbAdInfo);
                //再次下载
                AdUtil.getInstance().downMaterial(rtbAdInfo.getMaterial_url(), rtbAdInfo.getMaterial_md5(), 17, 1);
                // Cleared so the next uploadEnd does not report an ad that went back into the
                // queue.
                this.rtbAdInfo = null;
            }
        } else {
            LogUtil.e(TAG, "playException>>其他异常上报key:" + rtbAdInfo.getKey());
            uploadEnd(false);
        }
    }


    /**
     * 回调开始播放某一个RTB广告
     */
    private void uploadBegin(RtbAdInfo rtbAdInfo) {
        if (listener != null) {
            listener.uploadBegin(rtbAdInfo);
        }
    }

    /**
     * 回调结束播放某一个RTB广告，rtbAdInfo为空则不回调
     */
    private void uploadEnd(boolean isExcute) {
        // Reporting clears rtbAdInfo, so each ad's end is reported at most once; without a
        // listener the ad stays set.
        if (rtbAdInfo != null && listener != null) {
            LogUtil.d(TAG, "uploadEnd>>");
            listener.uploadEnd(rtbAdInfo, isExcute);
            rtbAdInfo = null;
        } else {
            LogUtil.e(TAG, "uploadEnd>>条件不满足");
        }

    }

    /**
     * 启动公告消息显示
     */
    private void showNotice() {
        LogUtil.d(TAG, "showNotice>>显示公告");

        // Reads title and content from ssu, so ssu must be non-null here.
        String msgStr = ssu.getBulleTitle();
        String msg = ssu.getBulleContent();
        SnapNotice snapNotice = new SnapNotice(msgStr, msg, "详情请查看APP", "按*查看下一页");

        if (snapAdCtrl != null) {
            snapAdCtrl.show(snapNotice);
        }

        // Increments a stored count of bulletin displays.
        long count = SPTools.getinstance().getcordBulleCounts(mContext);
        SPTools.getinstance().cordBulleCounts(mContext, count + 1);

        // 如果第一次启动 重置公告时间
        if (ssu.getLastCtrlTime() == 0) {
            ssu.setLastCtrlTime(System.currentTimeMillis());
        }
        // 如果最后控制公告时间小于10s则移除回调
        if (System.currentTimeMillis() - ssu.getLastCtrlTime() < 10000) {
            handler.removeCallbacks(bulletinTiming);
        }

        // BulletinTiming runs 10 s later on the handler's thread to end the notice, unless another
        // display cancels it first.
        handler.postDelayed(bulletinTiming, 10000);
    }


    /**
     * 定时器 用于定时轮播更新广告的数据
     */
    private void RtbTimer(long delayed) {
        // One-shot Rx timer on the computation scheduler; the Disposable kept in the static field
        // is what resetSmallTimer cancels. On devices with DEV_SIZE 10 it fires only to dispose
        // itself; otherwise it shows the default view.
        disposable = Observable.timer(delayed, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        if (DevConfig.DEV_SIZE == 10) {
                            resetSmallTimer();
                        } else {
                            LogUtil.v(TAG, "RtbTimer>>辅屏联动广告播放完成，index:" + index);
                            showSmall();
                        }
                    }
                });
    }


    /**
     * Ends a notice: clears ssu, then for device types other than 5 closes any open RTB ad and
     * shows the default view; for type 5 it calls ShowInFree(true) on the UI listener.
     */
    private class BulletinTiming implements Runnable {

        @Override
        public void run() {
            LogUtil.v(TAG, "辅屏公告播放完成，触发启动恢复辅屏默认显示");
            ssu = null;
            if (DevConfig.getInstance().getDevType() != 5) {
                uploadEnd(true);//结束二级广告的状态
                showSmall();
            } else if (DevConfig.getInstance().getDevType() == 5) {
                AdBussiness.getInstance().getUiListenner().ShowInFree(true);
            }

        }
    }

    /**
     * Same action as the RtbTimer callback, packaged as a Runnable for a Handler.
     */
    protected class SmallTiming implements Runnable {
        @Override
        public void run() {//定时播放逻辑步驟判断
            if (DevConfig.DEV_SIZE == 10) {
                resetSmallTimer();
            } else {
                LogUtil.v(TAG, "SmallTiming>>辅屏联动广告播放完成，index:" + index);
                showSmall();
            }

        }
    }
}
