/*
 * Sends door-open commands to the MCU over the serial port and pairs them with OpenResultCallBack
 * objects waiting in a shared queue. openDoor enqueues a callback, sends the command and schedules
 * a 2-second timeout. OpenResult, reached through the SerialBusiness registration, drains the
 * queue with the MCU's answer, and the timeout fails any callback still queued. Because removal
 * from the queue is atomic, each callback gets at most one of success or failed. The trigger,
 * picture listener and callback queue are static, so every subclass instance shares them.
 */
package com.zallario.opendoormodule;

import com.lz.base.bean.ad.AccuratePopupBase;
import com.lz.base.interfaceClass.IOpendoorTrigger;
import com.lz.base.interfaceClass.TakePicListener;
import com.zallario.commonlib.interfaceclass.OpenDoorListenner;
import com.zallario.commonlib.interfaceclass.OpenResultCallBack;
import com.zallario.commonlib.message.OpenDoorResult;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.entity.WelcomeBill;
import com.zallario.opendoormodule.bluetooth.BTBaseCmd;
import com.zallario.opendoormodule.sip.ToSipHungup;
import com.zallario.serialmodule.base.McuBusinessListenner;
import com.zallario.serialmodule.base.SerialportServer;
import com.zallario.serialmodule.bean.RTA20CtrlDoor;
import com.zallario.serialmodule.bean.ToMCUCtrlDoor;
import com.zallario.serialmodule.business.SerialBusiness;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class OpenDoorHandle extends BTBaseCmd implements McuBusinessListenner {
    private static final String TAG = "OpenDoorHandle";
    /**
     * Static but set through an instance setter, so the last setiOT call applies to all instances.
     */
    public static IOpendoorTrigger iOT;

    public static TakePicListener mTakePicListener;
    public static OpenDoorListenner openDoorListenner;

    /**
     * Holds at most five pending callbacks, shared by every instance.
     */
    private static ArrayBlockingQueue<OpenResultCallBack> openResultCallBacks = new ArrayBlockingQueue<OpenResultCallBack>(5);

    /**
     * Registering here means each subclass instance receives MCU results through OpenResult.
     */
    public OpenDoorHandle() {
        SerialBusiness.getInstance().addMcuBusinessListenner(this);
    }

    public void setiOT(IOpendoorTrigger iOT) {
        this.iOT = iOT;
    }

    public void setmTakePicListener(TakePicListener takePicListener) {
        mTakePicListener = takePicListener;
    }

    /**
     * Frame layout: byte 0 guide, byte 1 length, byte 2 command, byte 3 type, last byte checksum;
     * the frame needs at least 4 bytes.
     */
    public void btBaseCmd(byte[] data) {
        mGuide = data[0];
        setmLength(data[1]);
        setmCmdWord(data[2]);
        setmType(data[3]);
        // Copies data.length-4 bytes starting at index 3, so the type byte is included and the
        // checksum excluded; an 8-byte frame yields bytes 3 to 6.
        mData = new byte[data.length - 4];
        System.arraycopy(data, 3, mData, 0, data.length - 4);
        mCheckSum = data[data.length - 1];
    }

    /**
     * 开门结果 MCU通知
     */
    @Override
  synchronized  public void OpenResult(RTA20CtrlDoor bean) {
        LogUtil.i(TAG, "OpenResult>>cycleCode"+bean.getmCycle()+">>开门结果：" + bean.getrResult());
            // Every queued callback is resolved with this result, whatever cycle code it carries.
            if (bean.getrResult()) {
                EventBus.getDefault().post(new WelcomeBill());
                updateCallBack(true);

                EventBus.getDefault().post(new ToSipHungup());
            } else {
                LogUtil.d(TAG, "OpenResult>>开门失败");
                updateCallBack(false);
            }
        // Posted for both outcomes, after the callbacks have run.
        EventBus.getDefault().post(new OpenDoorResult(bean.getrResult()));

    }


    /**
     * Drains with poll until the queue is empty, so each callback is removed before it is called
     * and cannot also be failed by the timeout.
     */
    private void updateCallBack(boolean openRst) {

        int len = openResultCallBacks.size();
        LogUtil.i(TAG, "updateCallBack>>openRst:" + openRst + " size:" + len);
        if (len == 0) {
            return;
        }
        openResultCallBacks.iterator();
        while (openResultCallBacks.size() > 0) {
            OpenResultCallBack callBack = openResultCallBacks.poll();
            if (openRst) {
                LogUtil.i(TAG, "updateCallBack>>sucess");
                callBack.success();
            } else {
                LogUtil.i(TAG, "updateCallBack>>failed");
                callBack.failed();
            }
        }
        LogUtil.e(TAG, "updateCallBack>>销毁开门回调");
        openResultCallBacks.clear();
    }

    synchronized public void openDoor(OpenResultCallBack orcb) {
        LogUtil.d(TAG, "openDoor>>接收到开门指令 mcu通讯");
            openResultCallBacks.offer(orcb);
            ToMCUCtrlDoor notify = new ToMCUCtrlDoor((byte) 0x03);
            int code = notify.getmCycle();
            LogUtil.i(TAG, "openDoor>>把循环码：" + code + " 放入openResultCallBack");
            // The command's cycle code is copied onto the callback and the timeout runnable so log
            // lines from both can be matched.
            orcb.setCycleCode(code);
            SerialportServer.getInstance().OpenDoor(notify);
            LogUtil.i(TAG, "openDoor>>code:" + code);
            HandleOpenResultRunnable ocr = new HandleOpenResultRunnable();
            ocr.SetMcuCycleCode(notify.getmCycle());
            ocr.callBack = orcb;
            // After 2000 ms the runnable fails the callback unless OpenResult has removed it
            // first.
            ThreadPool.getInstance().getScheduleThreadPool().schedule(ocr, 2000, TimeUnit.MILLISECONDS);
    }

    class HandleOpenResultRunnable implements Runnable {

        int cycleCode;
        OpenResultCallBack callBack;

        public void SetMcuCycleCode(int cycleCode) {
            this.cycleCode = cycleCode;
        }

        @Override
        public void run() {
            LogUtil.i(TAG, "检查开门事件是否执行 :" + false + " cycleCode:" + cycleCode);
                // remove succeeds only while the callback is still queued, so a callback already
                // answered by OpenResult is not failed a second time.
                if (openResultCallBacks.remove(callBack)) {
                    callBack.failed();
                }
        }
    }

    /**
     * Delegates to the static trigger; this throws NullPointerException if setiOT was never
     * called.
     */
    public void showbombScreeOn(AccuratePopupBase info) {
        this.iOT.ShowbombScreeOn(info);
    }


}
