/*
 * A lazily created singleton that links device startup, network login and server-pushed events to
 * the upload and sync APIs. Because it extends BaseMessage, the single instance registers with
 * EventBus when first created, and its two background-thread subscribers react from then on. init
 * must run before initRetrofit and login, since both rely on the context or serial number it
 * stores. An UploadEqConfig event triggers a device-config upload. An AdPlayNotice event checks
 * three persisted flags and, for date-post notices only, backs up and fully resyncs the card, room
 * and householder tables, clearing each flag once its sync is started.
 */
package com.zallario.network.business;

import android.content.Context;

import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.interfaceclass.FaceFeatureCallBack;
import com.zallario.commonlib.interfaceclass.RaDarManagerListenner;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.UploadEqConfig;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.dao.CardInfoDao;
import com.zallario.database.db.dao.HouseHolderDao;
import com.zallario.database.db.dao.RoomInfoDao;
import com.zallario.network.BusinessApi;
import com.zallario.network.RetrofitBaseApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网络业务层
 */
public class CommonBussiness extends BaseMessage {
    private static final String TAG = "CommonBussiness";

    //上下文对象，用于存储
    private Context mContext;
    private String mSerialNum;
    public FaceFeatureCallBack faceCallBack;


    /**
     * The holder class is loaded only when getInstance first touches it, so the instance is built
     * lazily and only once, and the EventBus registration happens at that moment.
     */
    private static final class CBHolder{
        public static final CommonBussiness INSTANCE = new CommonBussiness();
    }

    private RaDarManagerListenner raDarManagerListenner;

    public void setRaDarManagerListenner(RaDarManagerListenner raDarManagerListenner) {
        this.raDarManagerListenner = raDarManagerListenner;
    }

    public RaDarManagerListenner getRaDarManagerListenner() {
        return raDarManagerListenner;
    }

    public static CommonBussiness getInstance(){
        return CBHolder.INSTANCE;
    }


    /**
     * Stores the context and serial number that initRetrofit and login read later; calling those
     * first passes a null context or serial number.
     */
    public void init(Context ctx, String serialNum){
        this.mContext = ctx;
        this.mSerialNum = serialNum;

        //新建日志上传业务层和图片上传业务层

        LogUploadBusinsess.getInstance();
        // The picture upload layer receives the same context stored just above.
        PicUploadBussiness.getInstance().init(mContext);


    }

    public void initRetrofit(String serialNum) {
        // Takes the serial number as an argument rather than using mSerialNum, but still depends
        // on mContext from init.
        RetrofitBaseApi.getInstance().init(mContext, serialNum);
    }


    public void setFaceCallBack(FaceFeatureCallBack faceCallBack) {
        this.faceCallBack = faceCallBack;
    }


    //在后台线程上传设备配置
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroudThread(UploadEqConfig uploadEqConfig){
        BusinessApi.getInstance().uploadEqConfig(0);
    }


    public void login() {
        // Uses the serial number stored by init with an empty second argument.
        BusinessApi.getInstance().getTransferAddr(mSerialNum, "");
    }


    //服务器修改了节目单
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(AdPlayNotice adPlayNotice) {
        // Runs on an EventBus background thread, as the annotation sets, so the database backups
        // and sync calls below do not block the poster.
        LogUtil.d(TAG, "onEventMainThread>>收到节目单变更通知isStartMHS:");
        // The three flags are read once and handled independently, so a single date-post notice
        // can start up to three full syncs in sequence.
        boolean needTotalCard = MMKVHelper.getInstance().getShareNeedGetTotalCard();
        boolean needTotalRoom = MMKVHelper.getInstance().getShareNeedGetTotalRoom();
        boolean needTotalHouseHolder = MMKVHelper.getInstance().getShareNeedGetTotalHouseHolder();
        LogUtil.i(TAG, "onEventMainThread>>数据库升级>>needTotalCard:" + needTotalCard + " needTotalRoom:" + needTotalRoom + " needTotalHouseHolder:" + needTotalHouseHolder);
        if (needTotalCard) {
            //仅当消息为日期推送时才进行全量更新
            if (adPlayNotice.isDatePost()) {
                LogUtil.i(TAG, "数据库升级,需全量同步卡数据");
                EventBus.getDefault().post(new ToastMsg("更新卡"));
                // The existing table is backed up before the full sync is requested.
                DbHandle.getInstance().backUpTable(CardInfoDao.class);
                BusinessApi.getInstance().syncCardP2EAll(DevConfig.serialNum, 1, false, 0);

                // The flag is cleared right after the sync call returns, not when the sync
                // completes, so it is not retried by later notices.
                MMKVHelper.getInstance().setShareNeedGetTotalCard(false);
            }
        }
        if (needTotalRoom) {
            if (adPlayNotice.isDatePost()) {
                LogUtil.i(TAG, "数据库升级,需全量同步房间数据");
                EventBus.getDefault().post(new ToastMsg("更新房间"));
                // Room handling also deletes all lift room info before the backup, which the card
                // and householder branches do not do.
                DbHandle.getInstance().deleteAllLiftRoomInfo();
                DbHandle.getInstance().backUpTable(RoomInfoDao.class);
                BusinessApi.getInstance().syncRoomP2EAll(DevConfig.serialNum,1,false,0);
                MMKVHelper.getInstance().setShareNeedGetTotalRoom(false);
            }
        }

        if(needTotalHouseHolder){
            if (adPlayNotice.isDatePost()) {
                LogUtil.i(TAG, "数据库升级,需全量同步住户数据");
                EventBus.getDefault().post(new ToastMsg("更新住户"));
                DbHandle.getInstance().backUpTable(HouseHolderDao.class);
                BusinessApi.getInstance().syncResidenP2EAll(DevConfig.serialNum, 1, false, 0);

                // Cleared here for the same reason as the card flag, so the householder resync
                // runs once per flag set.
                MMKVHelper.getInstance().setShareNeedGetTotalHouseHolder(false);
            }
        }
    }
}
