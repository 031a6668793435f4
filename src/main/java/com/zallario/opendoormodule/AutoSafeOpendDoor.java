/*
 * Turns a scanned pass record into a door decision: opendoor copies the person's fields and
 * current time into a log record, opens the door through the inherited openDoor when the pass
 * state is "1", and otherwise plays a refusal sound and posts a toast.
 */
package com.zallario.opendoormodule;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.record.LpLogRecord;
import com.lz.base.utils.AudioPlayUtil;
import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.bean.scan.DateInfo;
import com.zallario.commonlib.interfaceclass.OpenResultCallBack;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class AutoSafeOpendDoor extends OpenDoorHandle {
    private static String TAG = "AutoSafeOpendDoorUtil";
    private static AutoSafeOpendDoor singleton;
    private final String ONE = "1";
    private final String ZERO = "2";
    private AutoSafeOpendDoor() {
    }
    /**
     * Creates the instance lazily; the second null check inside the class lock stops two threads
     * that both saw null from each creating one.
     */
    public static AutoSafeOpendDoor getInstance() {
        if (singleton == null) {
            synchronized (AutoSafeOpendDoor.class) {
                if (singleton == null) {
                    singleton = new AutoSafeOpendDoor();
                }
            }
        }
        return singleton;
    }
    public void opendoor(DateInfo dateInfo) {
        LpLogRecord lpLogRecord = new LpLogRecord();
        lpLogRecord.setName(dateInfo.getXm());
        lpLogRecord.setId_card(dateInfo.getZjhm());
        lpLogRecord.setPhone(dateInfo.getSjh());
        lpLogRecord.setOccur_time(DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss"));
        // Only the exact string "1" allows entry; any other value is refused, and a null value
        // throws NullPointerException before anything is posted.
        if (dateInfo.getTxzt().equals("1")) {
            lpLogRecord.setStatus(ONE);
            openDoor(new OpenResultCallBack() {
                @Override
                public void success(){
                    LogUtil.d(TAG, "udpOpenDoor>>2 扫码开门成功");
                }
                @Override
                public void failed() {
                    LogUtil.d(TAG, "udpOpenDoor>>2 扫码开门失败");
                }
            });
        } else {
            lpLogRecord.setStatus(ZERO);
            LogUtil.i(TAG, "opendoor>>禁止通行");
            AudioPlayUtil.getInstance()
                    .PromptPlay(R.raw.noenter, DevConfig.mContext);
            EventBus.getDefault().post(new ToastMsg("禁止通行"));
        }
        // Posted after both branches, so every scan is logged; its status reflects the pass check,
        // not the openDoor callback result.
        EventBus.getDefault().post(lpLogRecord);
    }
}
