/*
 * Forwards log and card events from EventBus to the upload APIs. Each subscriber method takes one
 * message type and hands its fields to LogApi, BusinessApi or ErrorLogManager. All handlers use
 * BACKGROUND mode, so the network calls never run on the main thread, and they fire only while the
 * singleton is registered with EventBus.
 */
package com.zallario.network.business;

import com.zallario.commonlib.bean.door.PwdOpenRecord;
import com.zallario.commonlib.http.bean.ErrorInfo;
import com.zallario.commonlib.message.AdaptOldCard;
import com.zallario.commonlib.message.IllegalCardLog;
import com.zallario.commonlib.message.Upload485CardQty;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.network.BusinessApi;
import com.zallario.network.LogApi;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日志提交
 */

public class LogUploadBusinsess extends BaseMessage {
    private static final String TAG = "LogUploadBusinsess";

    /**
     * The holder class delays creating the single instance until getInstance is first called, and
     * class loading makes sure that creation happens once.
     */
    private static final class ODLUHolder {
        public static final LogUploadBusinsess INSTANCE = new LogUploadBusinsess();
    }

    public static LogUploadBusinsess getInstance() {
        return ODLUHolder.INSTANCE;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroudThread(PwdOpenRecord msg) {
        // In the upload call below, isOpen is sent as 1 when true and 0 otherwise.
        LogUtil.i(TAG, "收到密码开门日志上传通知：" + msg.toString());
        // 提交日志，地址
        LogApi.getInstance().upEqPwdOpenLogToServer(msg.getUfileKey(), msg.isOpen()?1:0, msg.
                        getPwd_verify_result(), msg.getPwdNum(), msg.getTime(), msg.getOpenType(),
                msg.isIndependent(),msg.getYstemp());
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroudThread(AdaptOldCard msg) {
        // 提交老卡适配
        BusinessApi.getInstance().adaptOldCard(msg.getCardNum(), msg.getCallBack());
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroudThread(IllegalCardLog msg) {
        // 提交非法卡开门失败日志
        LogApi.getInstance().illegalCardLog(msg.getCardNum(), msg.getTime(), msg.getRecordCount(), msg
        .getPicKey(),0);
    }

    /**
     * Error reports are passed whole to ErrorLogManager instead of being unpacked here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroudThread(ErrorInfo msg) {
        ErrorLogManager.getInstance().upload(msg);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroudThread(Upload485CardQty msg){
        //卡数量上报服务器
        BusinessApi.getInstance().upload485CardQty(msg.getNumber(),0);
    }





}
