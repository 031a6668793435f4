/*
 * Handles a one-key door-open request that carries a serial number, a caller SIP number and a
 * message ID, and reports the outcome through UdpOpenDoorRst events tagged with that serial
 * number. udpOpenDoor checks the caller with SafeCheck and starts a background popup and snapshot
 * upload. It then sends the request through optional health-code and temperature checks before
 * calling opendoor, which queues a callback on the inherited openDoor and drives lift calls on
 * success. One CallDoorOpenRecord per request is shared by all the callbacks, which fill in
 * verification, door state, temperature and upload keys as they run. Most paths finish
 * asynchronously, so the int returned is not the final door result.
 */
package com.zallario.opendoormodule;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.ucloud.ufile.UFileRequest;

import com.lz.base.bean.ad.AccuratePopupBase;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.HealthTips;
import com.lz.base.message.TempTips;
import com.lz.base.message.UdpOpenDoorRst;
import com.lz.base.record.CallDoorOpenRecord;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.interfaceclass.IGetPicPath;
import com.zallario.commonlib.interfaceclass.IHealthResultCallBack;
import com.zallario.commonlib.interfaceclass.ISecondHealthResultCallBack;
import com.zallario.commonlib.interfaceclass.OpenResultCallBack;
import com.zallario.commonlib.interfaceclass._IUfileCallBack;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.HouseHolder;
import com.zallario.opendoormodule.business.OpendoorBusiness;
import com.zallario.serialmodule.lift.CallLiftTask;
import com.zallario.serialmodule.lift.LiftDataSycManager;
import com.zallario.serialmodule.ystemp.YsTempManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OneKeyOpenDoor extends OpenDoorHandle {

    private static final String TAG = "OneKeyOpenDoor";
    /**
     * Lazy holder: the single instance is created on the first call, and its constructor registers
     * it with SerialBusiness.
     */
    public static OneKeyOpenDoor getInstance() {
        return OKODHolder.ONE_KEY_OPEN_DOOR;
    }

    private static final class OKODHolder {
        public static final OneKeyOpenDoor ONE_KEY_OPEN_DOOR = new OneKeyOpenDoor();
    }

    /**
     * Returns 0 when the request is refused because of an active dialog or is handed to an
     * asynchronous check, and 1 when the SIP check fails. Otherwise it returns whatever opendoor
     * returns. Each refusal or open outcome is also posted as UdpOpenDoorRst with liu, except when
     * the single health check finds no householder, which only logs.
     */
    public int udpOpenDoor(short liu, String fromsip,String MsgID) {
        LogUtil.d(TAG, "udpOpenDoor>>1 mcu通讯 收到一键开门指令>> 流水号:" + liu + "sip号:" +fromsip + " MsgID: "+MsgID);

        /** 二次健康码校验，进行中不允许进行一键开门操作，体温检测开启，不允许一键开门 */
        if (DevConfig.getInstance().isShowTempDialog()) {
            // Refuses before any record is created or photo taken, so nothing is logged or
            // uploaded for this request.
            LogUtil.i(TAG, "测温状态、二次健康码校验中一键开门不允许操作");
            EventBus.getDefault().post(new UdpOpenDoorRst(false, liu));
            return 0;
        }

        long startTime = System.currentTimeMillis();
        final CallDoorOpenRecord oneKeyDoorLog = new CallDoorOpenRecord();
        // The record is posted before its fields are set; subscribers receive this same object,
        // which this method and its callbacks keep filling in afterwards.
        EventBus.getDefault().post(oneKeyDoorLog);
        oneKeyDoorLog.setMessageID(MsgID);
        oneKeyDoorLog.setOpenType(2);
        oneKeyDoorLog.setFromSipNum(fromsip);
        oneKeyDoorLog.setAlise(1);
        // rst supplies the open decision, the error type, the phone number used for householder
        // lookups and the room numbers used for lift calls.
        final SipCheckRst rst = SafeCheck.getInstance().checkSip(fromsip);
        oneKeyDoorLog.setOpen_error_type(rst.getOpen_error_type());

        // One-element array so the anonymous callbacks can write the door result back; it starts
        // at 0.
        final int[] doorResult = {0};
        // Runs for every request that got past the dialog check, whether or not rst allows
        // opening, so a snapshot is attempted even for rejected callers.
        ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The popup is skipped for device type 5. Otherwise it is tagged with the phone
                // number, the request start time and, if any, the app user ID of the first
                // matching householder.
                if (DevConfig.getInstance().getDevType() != 5) {
                    AccuratePopupBase base = new AccuratePopupBase(5);
                    base.setPhoneNo(rst.getPhoneNum());
                    base.setStartTime(startTime);
                    base.setTag("一键开门");
                    List<HouseHolder> houechold = DbHandle.getInstance().getHouehold(rst.getPhoneNum());
                    if (houechold != null && houechold.size() > 0) {
                        base.setApp_user_id(houechold.get(0).getApp_user_id());
                    }
                    showbombScreeOn(base);
                }
                UpPhotoToUfile(fromsip, oneKeyDoorLog);

            }
        });

        // The checks nest in this order: health switch, then a second or a single health check.
        // Temperature is measured only when health is off or after a passed second check.
        if (rst.isOpen()) {
            if (MMKVHelper.getInstance().getHealthSwitch().equals("1")) {
                if (MMKVHelper.getInstance().getHealthSecondSwitch()) {//开启二次健康码
                    // Mode 4 and the callback are handed to DevConfig. The door decision waits for
                    // success or fail, and this method returns 0 at once.
                    DevConfig.getInstance().setCheckOpenKey(true, 4, new ISecondHealthResultCallBack() {
                        @Override
                        public void success(String str, int statue) {
                            LogUtil.i(TAG, "二次健康码校验成功");
                            if (MMKVHelper.getInstance().getYsTempSwitch().equals("1") && MMKVHelper.getInstance().getYsTempModularSwitch().equals("1")) {
                                measureTemperature(oneKeyDoorLog, fromsip, liu, doorResult, rst);
                            } else {
                                opendoor(oneKeyDoorLog, fromsip, liu, doorResult, rst);//开门
                            }
                        }

                        @Override
                        public void fail(String result) {
                            LogUtil.i(TAG, "二次健康码校验失败");
                            oneKeyDoorLog.setDoorOpen(false);
                            EventBus.getDefault().post(new ToastMsg(result, 1, 30, 5));
                        }
                    });
                    EventBus.getDefault().post(new HealthTips(true,false));
                }else {
                    List<HouseHolder> houechold = DbHandle.getInstance().getHouehold(rst.getPhoneNum());
                    if (houechold != null && houechold.size() > 0) {
                        // Single health check keyed by the first householder's app user ID. Status
                        // 1 opens the door, any other status rejects and shows the returned text,
                        // and a failed call still opens the door.
                        OpendoorBusiness.iOpendoor.healthOneKeyOpenDoor(String.valueOf(houechold.get(0).getApp_user_id()), rst.getPhoneNum(), new IHealthResultCallBack() {

                            @Override
                            public void success(String str, int statue) {
                                if(statue==1){
                                    opendoor(oneKeyDoorLog, fromsip, liu, doorResult,rst);
                                }else {
                                    EventBus.getDefault().post(new UdpOpenDoorRst(false, liu));
                                    EventBus.getDefault().post(new ToastMsg(str));
                                }

                            }

                            @Override
                            public void fail(String result) {
                                opendoor(oneKeyDoorLog, fromsip, liu, doorResult, rst);
                            }
                        },2);
                    } else {
                        // No UdpOpenDoorRst is posted on this path.
                        LogUtil.i(TAG, "udpOpenDoor>>找不到电话号码");
                    }
                }
                doorResult[0] = 0;
                return 0;

            }else {
                if (MMKVHelper.getInstance().getYsTempSwitch().equals("1") && MMKVHelper.getInstance().getYsTempModularSwitch().equals("1")) {

                    // Sends "a0" to the temperature module in mode 1. getTemp records the
                    // temperature on the log either way and decides the door from openResult.
                    YsTempManager.getInstance().WriteToSerial("a0", new YsTempManager.YsTempListenner() {//测温码
                        @Override
                        public void getTemp(float temp, boolean openResult, boolean valid,String tag) {
                            LogUtil.i(TAG, "一键开门  温度=" + temp + " 开门结果=" + openResult + " 数据是否有效=" + valid);
                            oneKeyDoorLog.setYstemp(String.valueOf(temp));
                            if (openResult) {
                                opendoor(oneKeyDoorLog, fromsip, liu, doorResult,rst);
                            } else
                                EventBus.getDefault().post(new UdpOpenDoorRst(false, liu));
                        }

                        @Override
                        public void resetWriteSerialNumber(int number) {
                            // Retries are capped: for number 0 to 2 it resends "a0" with the
                            // manager's stored listener. At 3 or more it resets the try-out count
                            // and posts a TempTips instead of any door result.
                            if (number < 3) {
                                YsTempManager.getInstance().WriteToSerial("a0", YsTempManager.getInstance().getYsTempListenner(),1);
                            } else {
                                DevConfig.getInstance().setTempTryOut(0);
                                EventBus.getDefault().post(new TempTips("22", "", false, 0, 4));
                            }
                        }
                    },1);
                    doorResult[0] = 0;
                    return 0;

                } else {
                    return opendoor(oneKeyDoorLog, fromsip, liu, doorResult,rst);
                }
            }
        } else {
            // Rejected caller: the failure is posted at once and, if follow-up photos are on, a
            // delayed snapshot is taken for the record.
            oneKeyDoorLog.setVerify(false);//验证为否
            LogUtil.i(TAG, "udpOpenDoor>>一键开门验证失败fromsip:" + fromsip);
            EventBus.getDefault().post(new UdpOpenDoorRst(false, liu));

            /** 拍照指令 */
            if (MMKVHelper.getInstance().getFollowPicSwitch() == 1) {
                // Fires once after the configured follow-photo interval, off the calling thread.
                RxJavaUtil.RxNewThreadTimer(MMKVHelper.getInstance().getFollowPicSpace(), new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        UpFollowPhotoToUfile(oneKeyDoorLog);
                    }
                });
            }
            doorResult[0] = 1;
            return 1;
        }
    }

    /**
     * Marks the record verified and asks the inherited openDoor to trigger the MCU. success or
     * failed arrives later, from OpenResult or from the 2-second timeout, and posts UdpOpenDoorRst
     * with the same liu.
     */
    private int opendoor(final CallDoorOpenRecord oneKeyDoorLog, String fromsip, final short liu, final int[] result, SipCheckRst rst) {

        oneKeyDoorLog.setVerify(true);//验证为真
        LogUtil.i(TAG, "udpOpenDoor>>一键开门验证通过fromsip:" + fromsip);
        final OpenResultCallBack orcb = new OpenResultCallBack() {
            @Override
            public void success() {
                LogUtil.d(TAG, "udpOpenDoor>>2 UDP 一键开门开门成功");
                oneKeyDoorLog.setDoorOpen(true);

                // result is the caller's doorResult array, so callbacks that arrive after return
                // still update it.
                result[0] = 0;
                EventBus.getDefault().post(new UdpOpenDoorRst(true, liu));
                //通知梯控
                DevSetInfo config = DbHandle.getInstance().getConfig();
                // Lift calls need a stored config with tk_switch 1; a missing config counts as
                // off.
                int mIsUseLift = (config != null) ? config.getTk_switch() : 0;
                if ((rst.getRoomNums() != null && rst.getRoomNums().size() > 0) && mIsUseLift == 1) {//梯控
                    int num = rst.getRoomNums().size();
                    for (int k = 0; k < num; k++) {

                        // Rooms for which LzUtil.judgeContainsStr returns true are skipped; each
                        // other room gets a CallLiftTask of type 1.
                        if (!LzUtil.judgeContainsStr(rst.getRoomNums().get(k))) {
                            LogUtil.i(TAG, "udpOpenDoor>>梯控>>一键开门>>房间数量：" + num + " 房间：" + rst.getRoomNums().get(k));
                            CallLiftTask head = new CallLiftTask(1, rst.getRoomNums().get(k));
                            LiftDataSycManager.getInstance().addCallLiftTask(config, head);
                            // Sleeps 1 s after each lift task on the thread that delivered the
                            // open result, so with three rooms this callback takes about 3 s.
                            SystemClock.sleep(1000);
                        }
                    }
                }
            }

            @Override
            public void failed() {
                LogUtil.d(TAG, "udpOpenDoor>>2 UDP 一键开门开门失败");
                oneKeyDoorLog.setDoorOpen(false);
                result[0] = 1;
                EventBus.getDefault().post(new UdpOpenDoorRst(false, liu));
            }
        };
        // The callback runs only when the MCU answers or the timeout fires, not inside this call.
        openDoor(orcb);

        /** 拍照指令 */
        if (MMKVHelper.getInstance().getFollowPicSwitch() == 1) {
            RxJavaUtil.RxNewThreadTimer(MMKVHelper.getInstance().getFollowPicSpace(), new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    UpFollowPhotoToUfile(oneKeyDoorLog);
                }
            });
        }
        // Read right after queuing, so this is normally the value the array already held (0 from
        // udpOpenDoor), not the MCU's answer.
        return result[0];
    }


    /**
     * Takes a snapshot through mTakePicListener and uploads it. The record gets the local path and
     * the upload key, with "-1" marking a failed upload and "-2" marking no photo.
     */
    private void UpPhotoToUfile(String fromsip, final CallDoorOpenRecord oneKeyDoorLog) {
        mTakePicListener.takePic(new IGetPicPath() {
            @Override
            public void picPath(String path) {
                if (!TextUtils.isEmpty(path)) {//拍照成功
                    LogUtil.v(TAG, "UpPhotoToUfile>>照片路径：" + path);
                    if (oneKeyDoorLog != null)
                        oneKeyDoorLog.setLocalPic(path);
                    if (path != null) {
                        File files = new File(path);
                        // The key is built from the OPENDOOR area and the device serial number
                        // prefixed to the file name; for example, serial S1 and photo a.jpg give
                        // the name part "S1a.jpg".
                        String upKey = UFileUtil.keyName(UFileUtil.OPENDOOR, DevConfig.serialNum + files.getName());
                        // The key is stored before the upload starts, so the record references it
                        // while the upload runs; only a failure overwrites it with "-1".
                        oneKeyDoorLog.setUfilKey(upKey);
                        UFileUtil.getInstance().ufilePost(files, upKey, false, true, new _IUfileCallBack() {

                            @Override
                            public void success(String path, UFileRequest fr) {
                                LogUtil.d(TAG, "UpPhotoToUfile>>一键开门图片上传成功 ");
                            }

                            @Override
                            public void failed() {
                                LogUtil.d(TAG, "UpPhotoToUfile>>一键开门图片上传失败 ");
                                oneKeyDoorLog.setUfilKey("-1");
                            }
                        });
                    }
                } else {
                    LogUtil.d(TAG, "UpPhotoToUfile>>开门拍照失败");
                    oneKeyDoorLog.setUfilKey("-2");
                }
            }
        });
    }

    /** 尾随拍照 */
    private void UpFollowPhotoToUfile(final CallDoorOpenRecord oneKeyDoorLog) {
        // Same flow as UpPhotoToUfile but fills the follow-photo fields. Upload failures are only
        // logged and leave the stored key unchanged, and no marker is written when no photo is
        // taken.
        mTakePicListener.takePic(new IGetPicPath() {

            @Override
            public void picPath(String path) {
                if (!TextUtils.isEmpty(path)) {//拍照成功
                    LogUtil.v(TAG, "UpFollowPhotoToUfile>>尾随拍照 照片路径：" + path);
                    if (oneKeyDoorLog != null)
                        oneKeyDoorLog.setFollow_picLocalPath(path);
                    if (path != null) {
                        File files = new File(path);
                        String upKey = UFileUtil.keyName(UFileUtil.OPENDOOR, DevConfig.serialNum + files.getName());
                        oneKeyDoorLog.setUfileFollowKey(upKey);
                        UFileUtil.getInstance().ufilePost(files, upKey, false, true, new _IUfileCallBack() {

                            @Override
                            public void success(String path, UFileRequest fr) {
                                LogUtil.d(TAG, "UpFollowPhotoToUfile>>尾随拍照 一键开门图片上传成功 ");
                            }

                            @Override
                            public void failed() {
                                LogUtil.d(TAG, "UpFollowPhotoToUfile>>尾随拍照 一键开门图片上传失败 ");
                            }
                        });
                    }
                } else {
                    LogUtil.d(TAG, "UpPhotoToUfile>>尾随拍照  拍照失败");
                }
            }
        });
    }

    /** 测温 */
    public void measureTemperature(final CallDoorOpenRecord oneKeyDoorLog, final String fromsip, final short liu, final int[] doorResult, final SipCheckRst rst) {
        // Same temperature flow as the inline branch in udpOpenDoor, used after a passed second
        // health check. It returns before measuring, and the outcome arrives only through getTemp
        // or the retry limit.
        YsTempManager.getInstance().WriteToSerial("a0", new YsTempManager.YsTempListenner() {//测温码
            @Override
            public void getTemp(float temp, boolean openResult, boolean valid,String tag) {
                LogUtil.i(TAG, "一键开门  温度=" + temp + " 开门结果=" + openResult + " 数据是否有效=" + valid);
                oneKeyDoorLog.setYstemp(String.valueOf(temp));
                if (openResult) {
                    opendoor(oneKeyDoorLog, fromsip, liu, doorResult, rst);
                } else
                    EventBus.getDefault().post(new UdpOpenDoorRst(false, liu));
            }

            @Override
            public void resetWriteSerialNumber(int number) {
                if (number < 3) {
                    YsTempManager.getInstance().WriteToSerial("a0", YsTempManager.getInstance().getYsTempListenner(),1);
                } else {
                    DevConfig.getInstance().setTempTryOut(0);
                    EventBus.getDefault().post(new TempTips("22", "", false, 0, 4));
                }
            }
        },1);

    }
}
