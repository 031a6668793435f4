/*
 * Turns card swipes reported by the MCU into door-open attempts, records and photos. A FromMCUCard
 * event arrives on an EventBus background thread, is throttled to one swipe per 2 seconds and
 * checked by SafeCheck. dealCardOpen then fills a CardOpenRecord, takes a photo in parallel, and
 * passes an accepted card through optional health-code and temperature checks before openDoor,
 * with OpenResultCb handling the result. A refused card shows its reason and is counted in
 * exceCardList, which reports a card that fails repeatedly. The same CardOpenRecord is filled in
 * by the photo, check and result callbacks, and is finally posted on EventBus.
 */
package com.zallario.opendoormodule;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.ucloud.ufile.UFileRequest;

import com.lz.base.bean.ad.AccuratePopupBase;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.interfaceClass.IOpendoorTrigger;
import com.lz.base.interfaceClass.TakePicListener;
import com.lz.base.message.HealthTips;
import com.lz.base.message.TempTips;
import com.lz.base.record.CardOpenRecord;
import com.lz.base.record.ExceCardRecord;
import com.lz.base.utils.DateUtil;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.interfaceclass.IGetPicPath;
import com.zallario.commonlib.interfaceclass.IHealthResultCallBack;
import com.zallario.commonlib.interfaceclass.ISecondHealthResultCallBack;
import com.zallario.commonlib.interfaceclass.OpenResultCallBack;
import com.zallario.commonlib.interfaceclass.RequestCallBack;
import com.zallario.commonlib.interfaceclass._IUfileCallBack;
import com.zallario.commonlib.message.IllegalCardLog;
import com.zallario.commonlib.message.ToMainServerOpenDoor;
import com.zallario.commonlib.message.ToUIOpenDoor;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.face_entity.CloseFaceDialog;
import com.zallario.commonlib.utils.ImageBitmapUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CardInfo;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.opendoormodule.business.OpendoorBusiness;
import com.zallario.serialmodule.bean.FromMCUCard;
import com.zallario.serialmodule.goout.GoOutDeviceProtocolCtr;
import com.zallario.serialmodule.lift.CallLiftTask;
import com.zallario.serialmodule.lift.LiftDataSycManager;
import com.zallario.serialmodule.ystemp.YsTempManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardOpenDoor extends OpenDoorHandle {
    /**
     * Java runs the field initializers before this body even though they are declared below, so
     * IllNum and IllTime already hold 5 and 10 here. A configured value of 0 keeps those defaults;
     * for example, ill_num 3 with ill_time 0 gives 3 swipes within 10 seconds. Registering with
     * EventBus here makes onEventAsync live from the moment the instance exists.
     */
    public CardOpenDoor() {
        super();
        EventBus.getDefault().register(this);
        if (DbHandle.getInstance().getConfig() != null) {
            int IllNum =  DbHandle.getInstance().getConfig().getIll_num();
            int IllTime =  DbHandle.getInstance().getConfig().getIll_time();
            this.IllNum = IllNum != 0 ? IllNum : this.IllNum;
            this.IllTime = IllTime != 0 ? IllTime : this.IllTime;
        }
    }

    private static final String TAG = "CardOpenDoor";
    /**
     * Static and volatile, so every swipe thread sees the newest value. It is shared by all
     * instances and compared in onEventAsync.
     */
    public volatile static long lastCardOpenDoorTime;//上次刷卡开门的时间
    private int IllNum = 5;// 异常刷卡上限次数
    private int IllTime = 10;// 异常刷卡上限时间s
    /**
     * Holds one record per failing card number whose window is still open. dealExceCard reads it,
     * adds to it and prunes it.
     */
    private final List<ExceCardRecord> exceCardList = new ArrayList<>();//异常刷卡列表

    private OpenResultCallBack openResultCallBack = new OpenResultCallBack() {
        @Override
        public void success() {

        }

        @Override
        public void failed() {

        }
    };

    /**
     * The holder class is only initialized on the first getInstance call, and the JVM's class
     * initialization makes that single construction happen once even when several threads call at
     * the same time.
     */
    private static final class CODHolder {
        public static final CardOpenDoor CARD_OPEN_DOOR = new CardOpenDoor();
    }

    public static CardOpenDoor getInstance() {
        return CODHolder.CARD_OPEN_DOOR;
    }


    @Override
    public void setiOT(IOpendoorTrigger iOT) {
        super.setiOT(iOT);
    }

    @Override
    public void setmTakePicListener(TakePicListener mTakePicListener) {
        super.setmTakePicListener(mTakePicListener);
    }

    /**
     * 卡信息校验结果回调
     */
    public RequestCallBack<ToMainServerOpenDoor> requestCallBack = new RequestCallBack<ToMainServerOpenDoor>() {
        @Override
        public void onSuc(ToMainServerOpenDoor openDoor) {
            cardOpen(openDoor);

        }

        @Override
        public void onFail(ToMainServerOpenDoor openDoor) {
            cardOpen(openDoor);
        }

        @Override
        public void onExpired(ToMainServerOpenDoor openDoor) {

        }

        @Override
        public void onNetError(ToMainServerOpenDoor openDoor) {

        }
    };

    /**
     * 子线程,刷卡开门
     *
     * @param event 刷卡消息
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(FromMCUCard event) {
        LogUtil.d(TAG, "******进入刷卡开门*******");
        // While the temperature or second health-code dialog is showing, swipes are dropped
        // entirely and are not rate-limited or recorded.
        if (DevConfig.getInstance().isShowTempDialog()) {
            LogUtil.i(TAG, "测温状态、二次健康码校验中，不允许卡开门");
            return;
        }
        /**
         * 2s时间内不能连续刷卡
         */
        long currentTime = System.currentTimeMillis();
        LogUtil.e(TAG, "<<刷卡开门currentTime:" + currentTime + " lastCardOpenDoorTime:" + lastCardOpenDoorTime);
        // Math.abs also drops a swipe if the clock has moved backwards by under 2 seconds.
        // Example: swipes at 10,000 ms and 11,500 ms differ by 1,500, so the second is ignored; a
        // third at 12,100 ms is compared against 10,000 and passes.
        if (Math.abs(currentTime - lastCardOpenDoorTime) <= 2000) {
            LogUtil.e(TAG, "<<2秒之内不能频繁刷卡开门");
            return;
        }
        // Stored before validation, so a refused card also starts the 2-second block for the next
        // swipe of any card.
        lastCardOpenDoorTime = currentTime;
        /**
         * 校验
         */
        ToMainServerOpenDoor openDoor = SafeCheck.getInstance().getCardInfo(event, requestCallBack);
        if (openDoor != null) {
            cardOpen(openDoor);
        } else {
            LogUtil.d(TAG, "校验失败");
        }

    }

    public void cardOpen(final ToMainServerOpenDoor openDoor) {
        // Treats thread id 1 as the Android main thread and moves the work to the cached pool.
        // Every other caller, such as the async EventBus thread, runs dealCardOpen directly.
        if (Thread.currentThread().getId() == 1) {
            ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    dealCardOpen(openDoor);
                }
            });
        } else {
            dealCardOpen(openDoor);
        }
    }

    private void dealCardOpen(final ToMainServerOpenDoor openDoor) {
        // On a villa machine, a swipe marks the device as swiping and closes the face dialog. A
        // timer later reopens it and clears the flag, whatever the result of this swipe.
        if (MMKVHelper.getInstance().getVillaMachine_switch()) {
            DevConfig.getInstance().setSwipe(true);
            EventBus.getDefault().post(new CloseFaceDialog(false));
            RxJavaUtil.RxNewThreadTimer(5, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    EventBus.getDefault().post(new CloseFaceDialog(true));
                    DevConfig.getInstance().setSwipe(false);
                }
            });
        }
        boolean open = openDoor.isOpen();
        LogUtil.d(TAG, "dealCardOpen<<4 校验完毕>> 卡号： " + openDoor.toString());
        // Prefers the card number found in the database, and falls back to the number calculated
        // from the raw card only when that is empty. This string is used for the health request
        // and for abnormal-swipe counting.
        final String cardStr = TextUtils.isEmpty(openDoor.getCardNumDb()) ? openDoor.getmCard().getcCardNumAfterCal() : openDoor.getCardNumDb();
        final CardOpenRecord cardOpenDoorRecord = new CardOpenRecord();
        cardOpenDoorRecord.setOpenTime(DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss"));
        cardOpenDoorRecord.setCardClass(openDoor.getmCard().getcType());
        cardOpenDoorRecord.setCardNum(cardStr);
        cardOpenDoorRecord.setVerify(open);
        cardOpenDoorRecord.setCardCheckRst(openDoor.getTypeRefuse());
        final int openType = openDoor.getmCard().getOpenType();
        cardOpenDoorRecord.setOpenType(openType);
        // 开门同时拍照一次
        ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                boolean isNeedPic = false;
                // A known card id gets an ad popup and the photo is only taken and uploaded. An id
                // of 0 also sends the photo to the UI as a popup.
                if (openDoor.getCardId() != 0) {
                    //开始弹窗
                    startPopupAd(openDoor);
                } else {
                    //开始拍照
                    isNeedPic = true;//展示照片
                }
                takePic(openDoor, cardOpenDoorRecord, isNeedPic);
            }
        });
        if (open) {
            // The health switch is compared as the string "1", not as a boolean.
            if (MMKVHelper.getInstance().getHealthSwitch().equals("1")) {//开启健康码
                /**
                 * 判断是否开启二次健康码检验
                 */
                if (MMKVHelper.getInstance().getHealthSecondSwitch()) {
                    // The second health check is asynchronous. Only its success callback goes on
                    // to temperature or opening, while fail marks the record not opened and shows
                    // a toast. The HealthTips post afterwards opens the tip for this check.
                    DevConfig.getInstance().setCheckOpenKey(true, 1, new ISecondHealthResultCallBack() {
                        @Override
                        public void success(String msg, int type) {
                            LogUtil.i(TAG, "二次健康码校验成功");
                            if (MMKVHelper.getInstance().getYsTempSwitch().equals("1") && MMKVHelper.getInstance().getYsTempModularSwitch().equals("1")) {
                                measureTemperature(cardOpenDoorRecord, openType, openDoor);
                            } else {
                                openDoor(new OpenResultCb(cardOpenDoorRecord, openType, openDoor));
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            LogUtil.i(TAG, "二次健康码校验失败");
                            cardOpenDoorRecord.setOpen(false);
                            EventBus.getDefault().post(new ToastMsg(msg, 1, 30, 5));
                        }
                    });
                    EventBus.getDefault().post(new HealthTips(true, false));
                } else {
                    // The health request uses the resolved card number. Flag 1 opens the door and
                    // any other flag shows the returned text as a toast. A failed network request
                    // still opens the door, so an unreachable platform does not block the card.
                    OpendoorBusiness.iOpendoor.healthCard(cardStr,
                            new IHealthResultCallBack() {
                                @Override
                                public void success(String cardStr, int flag) {
                                    if (flag == 1) {
                                        openDoor(new OpenResultCb(cardOpenDoorRecord, openType, openDoor));
                                    } else {
                                        EventBus.getDefault().post(new ToastMsg(cardStr));
                                    }
                                }

                                @Override
                                public void fail(String cardStr) {
                                    LogUtil.i(TAG, "dealCardOpen>>设备向平台网络请求失败");
                                    openDoor(new OpenResultCb(cardOpenDoorRecord, openType, openDoor));
                                }
                            }, 1);
                }

            } else {
                /**
                 * 开启测温，且测温模块打开：开门条件校验通过，开始测量温度。没开启则直接开门。
                 */
                if (MMKVHelper.getInstance().getYsTempSwitch().equals("1") && MMKVHelper.getInstance().getYsTempModularSwitch().equals("1")) {
                    measureTemperature(cardOpenDoorRecord, openType, openDoor);
                } else {
                    //发送开门指令
                    openDoor(new OpenResultCb(cardOpenDoorRecord, openType, openDoor));
                }
            }
        } else {
            // A refused card never reaches openDoor; it shows the reason and is counted toward the
            // abnormal-swipe limit.
            ShowOpenFailRst(openDoor);
            //包含异常刷卡
            dealExceCard(cardStr, cardOpenDoorRecord);
        }
        //尾随拍照控制
        if (MMKVHelper.getInstance().getFollowPicSwitch() == 1) {
            RxJavaUtil.RxNewThreadTimer(MMKVHelper.getInstance().getFollowPicSpace(), new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    EventBus.getDefault().post(cardOpenDoorRecord);
                    takeFollowPic(openDoor, cardOpenDoorRecord);
                }
            });
        } else {
            EventBus.getDefault().post(cardOpenDoorRecord);
        }
    }

    /**
     * 开始测温
     *
     * @param cardOpenDoorRecord
     * @param openType
     * @param openDoor
     */
    public void measureTemperature(final CardOpenRecord cardOpenDoorRecord, final int openType, final ToMainServerOpenDoor openDoor) {
        // The manager is given this listener and the mode value 1. getTemp fills the record's
        // temperature, and only isOpenDoor true leads to openDoor; isValid is only logged.
        YsTempManager.getInstance().WriteToSerial("a0", new YsTempManager.YsTempListenner() {
            @Override
            public void getTemp(float temperature, boolean isOpenDoor, boolean isValid, String from) {
                LogUtil.i(TAG, "卡开门  温度=" + temperature + " 开门结果=" + isOpenDoor + " 数据是否有效=" + isValid);
                cardOpenDoorRecord.setYstemp(String.valueOf(temperature));
                if (isOpenDoor) {//测温成功
                    openDoor(new OpenResultCb(cardOpenDoorRecord, openType, openDoor));
                } else {
                    cardOpenDoorRecord.setOpen(false);
                }
            }

            @Override
            public void resetWriteSerialNumber(int count) {
                // 超过指定发送次数  断开流程
                if (count < 3) {
                    YsTempManager.getInstance().WriteToSerial("a0", YsTempManager.getInstance().getYsTempListenner(), 1);
                } else {
                    DevConfig.getInstance().setTempTryOut(0);
                    EventBus.getDefault().post(new TempTips("22", "", false, 0, 4));
                }
            }
        }, 1);
    }


    /**
     * 刷卡数据开始弹窗
     *
     * @param openDoor 开门
     */
    private void startPopupAd(ToMainServerOpenDoor openDoor) {
        // Device type 5 shows no swipe popup.
        if (DevConfig.getInstance().getDevType() == 5) {
            return;
        }
        // The popup is keyed by the card id, while the photo popup in takePic uses the calculated
        // card number.
        AccuratePopupBase accuratePopupBase = new AccuratePopupBase(1, String.valueOf(openDoor.getCardId()));
        accuratePopupBase.setStartTime(openDoor.getStartTime());
        accuratePopupBase.setTag("刷卡开门");
        showbombScreeOn(accuratePopupBase);
    }

    //如果带有房号，判断是否带有梯控权限
    private void callLiftDevice(ToMainServerOpenDoor openDoor, String cardStr) {
        // Both values default to 0, so a missing config or card record means no lift call.
        int tk_switch = 0;//电梯开关
        int callModel = 0;//电梯调用模式

        DevSetInfo config = DbHandle.getInstance().getConfig();
        if (config != null) {
            tk_switch = config.getTk_switch();
        }
        CardInfo cardInfo = DbHandle.getInstance().getCard(cardStr);
        if (cardInfo != null) {
            if (cardInfo.getCall_lift_mode() != null) {
                callModel = cardInfo.getCall_lift_mode();
            }
        } else {
            LogUtil.i(TAG, "callLiftDevice>>梯控卡开门：不存在这张卡");
        }
        LogUtil.i(TAG, "callLiftDevice>>开门验证是否可梯控openDoor.getRoomnum()：" + (TextUtils.isEmpty(openDoor.getRoomnum()) ? "null" : openDoor.getRoomnum()) + " lift_switch:" + tk_switch + " lift_call_model:" + callModel);

        // A lift call is queued only when all four hold: a room number exists, the config lift
        // switch is 1, the card's call mode is 2, and LzUtil.judgeContainsStr is false for the
        // room number.
        if (openDoor.getRoomnum() != null && tk_switch == 1 && callModel == 2 && !LzUtil.judgeContainsStr(openDoor.getRoomnum())) {
            CallLiftTask task = new CallLiftTask(0x02, cardStr, openDoor.getRoomnum(), openDoor.getmCard().getCard_style());
            LiftDataSycManager.getInstance().addCallLiftTask(config, task);
        }
    }


    /**
     * 拍照
     *
     * @param openDoor
     * @param cardOpenDoorRecord
     */
    private void takePic(final ToMainServerOpenDoor openDoor, final CardOpenRecord cardOpenDoorRecord, final boolean isNeedPic) {
        // No photo is taken while DevConfig.presentInputType is 1, which the log ties to an active
        // call; the record then keeps whatever pic key it had.
        if (DevConfig.presentInputType == 1) {
            LogUtil.d(TAG, "呼叫过程，刷卡拍照不执行");
            return;
        }
        // The calculated card number is used for logs and for the popup id here, not the database
        // number chosen in dealCardOpen.
        final String cardNum = openDoor.getmCard().getcCardNumAfterCal();

        LogUtil.i(TAG, "takePic()>>cardOpenDoorRecord = " + cardOpenDoorRecord.toString());
        //获取拍照路径
        mTakePicListener.takePic(new IGetPicPath() {
            @Override
            public void picPath(String localPath) {
                LogUtil.d(TAG, "takePic()>>6 拍照结果>> 拍照成功图片路径：" + localPath + "  卡号：" + cardNum);
                // Pic key sentinels on the record: "-2" means the camera returned no path and "-1"
                // means the upload failed. Any other value is the upload key built from the file
                // name.
                if (TextUtils.isEmpty(localPath)) {
                    LogUtil.e(TAG, "takePic()>>拍照失败");
                    cardOpenDoorRecord.setPicKey("-2");
                    return;
                }
                File file = new File(localPath);
                final String keyName = UFileUtil.keyName(UFileUtil.OPENDOOR, file.getName());
                cardOpenDoorRecord.setPiclocalPath(localPath);
                // The key is set before the upload finishes, so a record posted during the upload
                // carries the key of a file that may not arrive.
                cardOpenDoorRecord.setPicKey(keyName);
                // Only true when the swipe had card id 0. The photo is read again as Base64 and
                // shown through the trigger's ShowbombScreeOn.
                if (isNeedPic) {//非法卡则执行
                    //发送消息至UI主界面 展示拍照的照片
                    AccuratePopupBase accuratePopupBase = new AccuratePopupBase(1, cardNum);
                    String base64ImgStr = ImageBitmapUtils.imageToBase64(localPath);
                    accuratePopupBase.setBase64_pic_str(base64ImgStr);
                    accuratePopupBase.setStartTime(openDoor.getStartTime());
                    accuratePopupBase.setTag("刷卡开门(非法卡)");
                    OpendoorBusiness.iOT.ShowbombScreeOn(accuratePopupBase);
                }
                UFileUtil.getInstance().ufilePost(file, keyName, false, true, new _IUfileCallBack() {
                    @Override
                    public void success(String path, UFileRequest request) {
                        LogUtil.i(TAG, "takePic()>>7 拍照上传结果 >>图片上传成功[" + path + "]  卡号：" + cardNum);
                    }

                    @Override
                    public void failed() {
                        LogUtil.d(TAG, "takePic()>>7 拍照上传结果 >> 图片上传失败  卡号：" + cardNum);
                        cardOpenDoorRecord.setPicKey("-1");
                    }
                });
            }
        });
    }


    /**
     * 尾随拍照
     *
     * @param openDoor
     * @param cardOpenRecord
     */
    private void takeFollowPic(ToMainServerOpenDoor openDoor, final CardOpenRecord cardOpenRecord) {
        // Follows takePic but writes only the follow fields of the record. A failed capture or
        // upload leaves no sentinel key.
        final String cardNum = openDoor.getmCard().getcCardNumAfterCal();

        LogUtil.i(TAG, "takeFollowPic()>>cardOpenRecord = " + cardOpenRecord.toString());
        //获取拍照路径
        mTakePicListener.takePic(new IGetPicPath() {
            @Override
            public void picPath(String localPath) {
                LogUtil.d(TAG, "takeFollowPic()>>尾随拍照结果>> 拍照成功图片路径：" + localPath + "  卡号：" + cardNum);
                if (TextUtils.isEmpty(localPath)) {
                    LogUtil.e(TAG, "takeFollowPic()>>尾随拍照失败");
                    return;
                }
                File file = new File(localPath);
                final String keyName = UFileUtil.keyName(UFileUtil.OPENDOOR, file.getName());
                cardOpenRecord.setFollow_piclocalPath(localPath);
                cardOpenRecord.setFollow_picKey(keyName);
                //执行公共上传方法
                UFileUtil.getInstance().ufilePost(file, keyName, false, true, new _IUfileCallBack() {
                    @Override
                    public void success(String path, UFileRequest request) {
                        LogUtil.i(TAG, "takeFollowPic()>>尾随拍照上传结果 >>图片上传成功[" + path + "]  卡号：" + cardNum);
                    }

                    @Override
                    public void failed() {
                        LogUtil.d(TAG, "takeFollowPic()>>尾随拍照上传结果 >> 图片上传失败  卡号：" + cardNum);
                    }
                });
            }
        });
    }

    /**
     * 开门失败
     */
    private void ShowOpenFailRst(ToMainServerOpenDoor openDoor) {
        LogUtil.e(TAG, "开门失败，失败原因：" + openDoor.getTypeRefuse());
        ToUIOpenDoor toUIOpenDoor = new ToUIOpenDoor(false, 3);
        // Codes -6, -1 and any unlisted code all give the same text.
        switch (openDoor.getTypeRefuse()) {
            case -7:
                toUIOpenDoor.setDescribe("请勿非法操作！");
                break;
            case -6:
                toUIOpenDoor.setDescribe("该卡不存在，请联系物业！");
                break;
            case -4:
                //限制卡，即在黑名单中
                toUIOpenDoor.setDescribe("该卡属于黑名单，请联系物业！");
                break;
            case -3:
                //非有效期内
                toUIOpenDoor.setDescribe("未在有效期内，请联系物业！");
                break;
            case -2:
                //无当时权限
                toUIOpenDoor.setDescribe("该卡暂无权限，请联系物业！");
                break;
            case -1:
                toUIOpenDoor.setDescribe("该卡不存在，请联系物业！");
                break;
            default:
                toUIOpenDoor.setDescribe("该卡不存在，请联系物业！");
                break;
        }

        // A refuse code of 0 builds the message but never shows it.
        if (openDoor.getTypeRefuse() != 0) {
            //界面提示
            OpendoorBusiness.iOpendoor.ShowOpenRst(toUIOpenDoor);
            if (DevConfig.getInstance().getDevType() != 2) {
                DevConfig.getInstance().getDevType();
            }
        }
    }

    //是否包含异常刷卡，包含则上传
    private void dealExceCard(String cardNum, CardOpenRecord cardOpenRecord) {
        // Counts failed swipes per card inside a sliding window of IllTime seconds, measured from
        // the first failure stored for that card. Example with 5 and 10: a card first fails at t=0
        // s; failures within 10,000 ms raise its count, and once getRecordCount reaches 5 it is
        // reported and removed. A failure at t=12 s instead finds the old record expired, drops it
        // and starts a new record.
        LogUtil.d(TAG, "异常刷卡检验中。。。。。。。。。。。。。。" + exceCardList.size() + "  " + IllNum + "  " + IllTime);
        List<ExceCardRecord> removeCard = new ArrayList<>();
        ExceCardRecord removeIsSameCard = null;

        long beginTime = System.currentTimeMillis();
        // Expired and reported records are gathered in removeCard and deleted after the loop,
        // since removing from the ArrayList during the for-each would throw
        // ConcurrentModificationException.
        for (ExceCardRecord illRecordCard : exceCardList) {
            LogUtil.w(TAG, "******纪录卡信息－－－－－" + illRecordCard.toString());
            //判断在不在illTime有效期
            if (beginTime - illRecordCard.getOccurTime() > IllTime * 1000) {
                LogUtil.d(TAG, "此卡已超过检验时长");
                removeCard.add(illRecordCard);
                continue;

            } else {
                /**
                 * 判断是否同卡
                 */
                if (cardNum.equals(illRecordCard.getCardNum())) {
                    LogUtil.d(TAG, "匹配到在illtime的异常卡");
                    illRecordCard.addRecordCount();//刷卡次数+1
                    // Replaces the stored record only when this swipe's photo key is already set.
                    // Because the photo runs on another thread, the stored record is often the
                    // earlier one.
                    if (!TextUtils.isEmpty(cardOpenRecord.getPicKey())) {
                        illRecordCard.setCardOpenRecord(cardOpenRecord);
                    }
                    removeIsSameCard = illRecordCard;
                }
            }

        }
        if (removeIsSameCard != null) {
            //次数达到设置值，上传图片和卡信息到服务器
            if (removeIsSameCard.getRecordCount() >= IllNum) {
                removeCard.add(removeIsSameCard);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(removeIsSameCard.getOccurTime());
                String illTime = formatter.format(date);
                LogUtil.d(TAG, "异常刷卡信息上报：" +
                        "cardNum:" + removeIsSameCard.getCardNum() + " illTime：" + illTime +
                        " RecordCount:" + removeIsSameCard.getRecordCount() +
                        " PicKey:" + removeIsSameCard.getCardOpenRecord().getPicKey());
                //把卡信息发至服务器
                EventBus.getDefault().post(new IllegalCardLog(removeIsSameCard.getCardNum(), illTime,
                        removeIsSameCard.getRecordCount(), removeIsSameCard.getCardOpenRecord().getPicKey()));
                //语音提示
                EventBus.getDefault().post(new ToastMsg("请勿非法操作!!!"));
            }
        } else {
            //为新卡，添加到异常卡片列表
            LogUtil.d(TAG, "加入刷卡异常列表");
            // Only new cards and cards whose old record expired reach here, so the list keeps at
            // most one record per card number.
            ExceCardRecord addCard = new ExceCardRecord();
            addCard.setCardNum(cardNum);
            addCard.setOccurTime(beginTime);
            addCard.setCardOpenRecord(cardOpenRecord);
            exceCardList.add(addCard);
        }
        for (ExceCardRecord illRecordCard : removeCard) {
            exceCardList.remove(illRecordCard);//删掉不在illTime
        }
    }

    /**
     * 开门结果回调
     */
    class OpenResultCb extends OpenResultCallBack {
        private CardOpenRecord cardOpenDoorRecord;
        private int openType;
        private ToMainServerOpenDoor openDoor;

        /**
         * 构造
         *
         * @param cardOpenDoorRecord 开门记录
         * @param openType           开门类型
         * @param openDoor           ToMainServerOpenDoor
         */
        public OpenResultCb(CardOpenRecord cardOpenDoorRecord, int openType, ToMainServerOpenDoor openDoor) {
            this.cardOpenDoorRecord = cardOpenDoorRecord;
            this.openType = openType;
            this.openDoor = openDoor;

        }

        @Override
        public void success() {
            LogUtil.d(TAG, "dealCardOpen<<5 开门结果>> 卡开门成功 卡号:" + cardOpenDoorRecord.getCardNum());
            cardOpenDoorRecord.setOpen(true);
            // Open type 1 sends result 1 to the go-out device and then sleeps 200 ms on the
            // calling thread. Every other type tries a lift call with the calculated card number.
            if (openType == 1) {
                GoOutDeviceProtocolCtr.getInstance().sendOpenDoorResult(1);
                SystemClock.sleep(200);
            } else {
                //带电梯调用，直接呼叫电梯
                callLiftDevice(openDoor, openDoor.getmCard().getcCardNumAfterCal());
            }
        }

        @Override
        public void failed() {
            LogUtil.e(TAG, "dealCardOpen <<5 开门结果>> 卡开门失败 卡号:" + cardOpenDoorRecord.getCardNum());
            cardOpenDoorRecord.setOpen(false);
            ShowOpenFailRst(openDoor);//在该界面显示。
            // Only open type 1 sends a failure (2) to the go-out device; other types just mark the
            // record and show the refuse reason.
            if (openType == 1) {
                GoOutDeviceProtocolCtr.getInstance().sendOpenDoorResult(2);
            }
        }
    }
}
