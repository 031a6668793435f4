/*
 * Acts as the ad module's shared entry point: it asks ProgramApi for QR-code ads and the material
 * list, hands the image and video views to AdPlayManager, and holds door-opening and UI listeners
 * that other code reads back through getters. It registers with the default EventBus on
 * construction, so a playlist-change notice starts all ads through AdPlayManager unless the
 * in-call flag is set, and a stop notice stops playback on a pooled thread. init must run before
 * initAD is called on its own, since initAD passes the stored context.
 */
package com.zallario.admodule.busines;

import android.content.Context;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.interfaceClass.IOpendoorTrigger;
import com.zallario.admodule.AdBySmall;
import com.zallario.admodule.AdPlayManager;
import com.zallario.commonlib.interfaceclass.IOpendoor;
import com.zallario.commonlib.interfaceclass.OpenDoorListenner;
import com.zallario.commonlib.interfaceclass.UIListenner;
import com.zallario.commonlib.interfaceclass._ICheckAnnouncementListenner;
import com.zallario.commonlib.message.StopAllAd;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.network.ProgramApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 业务方宣传相关管理类
 */
public class AdBussiness {
    private static final String TAG = "AdBussiness";

    /**
     * When true, incoming playlist-change notices are dropped instead of starting ads; it changes
     * only through setInToCall.
     */
    private boolean isInToCall;

    private Context mContext;

    public OpenDoorListenner listenner;

    public IOpendoor iOpendoor;

    private IOpendoorTrigger iOpendoorTrigger;

    public UIListenner uiListenner;

    /**
     * Returns the holder's instance, created on first access through class initialization; the
     * public constructor still lets other instances exist, and each of them registers with
     * EventBus too.
     */
    public static AdBussiness getInstance() {
        return ABHolder.AD_BUSSINESS;
    }

    private final static class ABHolder {
        public static final AdBussiness AD_BUSSINESS = new AdBussiness();
    }

    public AdBussiness() {
        EventBus.getDefault().register(this);
    }

    //初始化广告素材
    public void initAdMaterial() {
        LogUtil.d(TAG, "initAdMaterial>>");
        ProgramApi.getInstance().getQrCodeAd(0);
        ProgramApi.getInstance().getMaterialList(0);
    }

    public void init(ImageView imageView, VideoView videoView, Context context) {
        this.mContext = context;
        initAD(imageView, videoView);
    }

    /**
     * Uses mContext as stored by init; called before init, it passes a null context to
     * AdPlayManager.
     */
    public void initAD(ImageView imageView, VideoView videoView) {
        //显示广告的View初始化
        AdPlayManager.getInstance().init(imageView, videoView, mContext);
    }

    public void stopAd() {
        // Moves stopPlay off the caller's thread, which matters because the StopAllAd handler runs
        // on the main thread.
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                AdPlayManager.getInstance().stopPlay();
            }
        });
    }

    public void setOpenDoorListener(OpenDoorListenner listenner) {
        this.listenner = listenner;
    }

    public OpenDoorListenner getListenner() {
        return listenner;
    }

    public UIListenner getUiListenner() {
        return uiListenner;
    }

    public void setUiListenner(UIListenner uiListenner) {
        this.uiListenner = uiListenner;
    }

    public IOpendoor getiOpendoor() {
        return iOpendoor;
    }

    public IOpendoorTrigger getiOpendoorTrigger() {
        return iOpendoorTrigger;
    }

    /**
     * 设置开门接口
     */
    public void setiOpendoor(IOpendoor iOpendoor, IOpendoorTrigger iOpendoorTrigger) {
        this.iOpendoor = iOpendoor;
        this.iOpendoorTrigger = iOpendoorTrigger;
    }

    /**
     * @return 提供检测当前是否能播放公告的接口给外层
     */
    public _ICheckAnnouncementListenner getAnnouncementListenner() {
        return AdBySmall.getInstance().getAnnouncementListenner();
    }

    public Context getmContext() {
        return mContext;
    }

    public void setInToCall(boolean inToCall) {
        isInToCall = inToCall;
    }

    public boolean isInToCall() {
        return isInToCall;
    }

    /**
     * BACKGROUND mode delivers on the posting thread when that is not the main thread, and
     * otherwise on EventBus's background executor.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(AdPlayNotice adPlayNotice) {
        // The flag is read at delivery time, so a notice arriving while it is true is lost rather
        // than queued.
        if (isInToCall) {
            LogUtil.e(TAG, "onEventMainThread>>收到节目单变更通知,但弹出操作界面");
            return;
        }
        LogUtil.d(TAG, "onEventMainThread>>收到节目单变更通知");
        AdPlayManager.getInstance().startAllAd(adPlayNotice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopAllAd stopAllAd) {
        // Stops through the singleton rather than this instance; both paths end in the same
        // AdPlayManager call.
        getInstance().stopAd();
    }
}
