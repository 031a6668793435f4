/*
 * Parses Bluetooth open-door requests and carries them out. BlueToothOpenDoors, reached through
 * BTBaseCmd.getBTBasecmd, decodes the code, phone number and open type into fields of the
 * singleton. Next comes doCmd, which answers with a Bluetooth response, or blueCmd, which returns
 * the reply frame. Either one reads those fields to build a BlueOpenRecord, checks the phone,
 * optionally reads the temperature module and opens the door. The record is posted on the
 * EventBus, and later the check, the door callbacks, the photo uploads and the lift call fill it
 * in on the same object.
 */
package com.zallario.opendoormodule.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import cn.ucloud.ufile.UFileRequest;

import com.lz.base.bean.ad.AccuratePopupBase;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.TempTips;
import com.lz.base.record.BlueOpenRecord;
import com.lz.base.record.OPEN_ERROR_TYPE;
import com.lz.base.utils.LzUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.interfaceclass.IGetPicPath;
import com.zallario.commonlib.interfaceclass.OpenResultCallBack;
import com.zallario.commonlib.interfaceclass._IUfileCallBack;
import com.zallario.commonlib.message.ToUIOpenDoor;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.HouseHolder;
import com.zallario.database.db.entity.RoomInfo;
import com.zallario.opendoormodule.OpenDoorHandle;
import com.zallario.opendoormodule.SafeCheck;
import com.zallario.opendoormodule.business.OpendoorBusiness;
import com.zallario.serialmodule.bluetooth.BluetoothHelper;
import com.zallario.serialmodule.bluetooth.CheckResult;
import com.zallario.serialmodule.lift.CallLiftTask;
import com.zallario.serialmodule.lift.LiftDataSycManager;
import com.zallario.serialmodule.ystemp.YsTempManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import lz.protocol.util.ByteUtil;

import org.greenrobot.eventbus.EventBus;

/********************************************************************************
 * @Description : 蓝牙开门入口
 ********************************************************************************/
public class BlueToothOpenDoor extends OpenDoorHandle {
    private static final String TAG = "BlueToothOpenDoor";
    /**
     * The one instance created by getInstance. The parsed request fields live on it, so every
     * request shares them, and each parse overwrites them.
     */
    private static BlueToothOpenDoor blueToothOpenDoor;
    //蓝牙开门方式
    private int openType = -1;

    /**
     * Double-checked lazy creation. If the constructor throws, the exception is printed and null
     * is returned, so a later call tries again.
     */
    public static BlueToothOpenDoor getInstance() {
        if (blueToothOpenDoor == null) {
            synchronized (BlueToothOpenDoor.class) {
                if (blueToothOpenDoor == null) {
                    try {
                        blueToothOpenDoor = new BlueToothOpenDoor();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return blueToothOpenDoor;
    }

    // 4 pwd ,6 phoneNum,lastbyte 最后一个字节
    private String pwd, phoneNum;

    /**
     * Reads mData after the inherited btBaseCmd call. Fewer than 11 bytes throws an exception with
     * an empty message, which getBTBasecmd catches and logs. Bytes 1 to 4 become pwd and bytes 5
     * to 10 become phoneNum, both as hex text. The last byte, read as unsigned, becomes openType,
     * so with a 12-byte payload it comes from index 11.
     */
    public void BlueToothOpenDoors(byte[] data) throws Exception {
        btBaseCmd(data);
        LogUtil.d(TAG, "BlueToothOpenDoor: " + ByteUtil.bytesToHexStr(mData));
        if (mData.length < 11) throw new Exception("");
        byte[] pdata = new byte[4];
        //验证码
        System.arraycopy(mData, 1, pdata, 0, 4);
        pwd = String.valueOf(ByteUtil.bytesToHexStr(pdata));

        byte[] temp = new byte[6];
        System.arraycopy(mData, 5, temp, 0, 6);
        phoneNum = String.valueOf(ByteUtil.bytesToHexStr(temp));

        // When the hex text is 12 characters, the first one is dropped, leaving 11. For example,
        // 013800138000 becomes 13800138000. Other lengths are kept unchanged.
        if (phoneNum.length() == 12)
            phoneNum = phoneNum.substring(1, phoneNum.length());

        // Masking with 0xff turns the signed byte into 0..255, so 0x81 gives 129, not -127.
        openType = mData[mData.length - 1] & 0xff;

        LogUtil.d(TAG, "BlueToothOpenDoor: " + this.toString());
    }


    /**
     * Must run after BlueToothOpenDoors, since it reads the fields from the latest parse. A failed
     * check sends a result-3 frame at once and returns. A passed check sends a result-1 frame,
     * either straight after opendoor or, with temperature screening on, after the reading arrives.
     */
    public void doCmd(BluetoothDevice device, final int requestId, final int offset) {
        LogUtil.i(TAG, "<<1 \u84dd\u7259\u5f00\u95e8\u4fe1\u606f>> phoneNum\uff1a" + phoneNum);
        final BlueOpenRecord pr = new BlueOpenRecord(pwd, phoneNum, openType);
        // The popup and the first photo run on the scheduled pool and do not wait for the check,
        // so refused requests are photographed and uploaded too. init_type 5 skips only the popup.
        ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (DevConfig.init_type != 5) {
                    AccuratePopupBase popupBase = new AccuratePopupBase(4);
                    popupBase.setPhoneNo(phoneNum);
                    popupBase.setStartTime(System.currentTimeMillis());
                    popupBase.setTag("\u84dd\u7259\u5f00\u95e8");
                    List<HouseHolder> households = DbHandle.getInstance().getHouehold(phoneNum);
                    // Only the first household matching the phone supplies the app user id. With
                    // none, the popup is shown without it.
                    if (households != null && households.size() > 0) {
                        popupBase.setApp_user_id(households.get(0).getApp_user_id());
                    }
                    showbombScreeOn(popupBase);
                }
                takePic(pr);
            }
        });

        // The record is posted before the check. Its error type, open and reply flags, photo keys
        // and temperature are set on the same object afterwards.
        EventBus.getDefault().post(pr);
        final CheckResult checkResult = checkBlueOpen(phoneNum);
        pr.setErrorType(checkResult.getOpen_error_type());

        // Any error type other than SUCCESS gets result code 3, whichever check failed. The
        // reply's open-type byte echoes the record's open type, masked to a byte.
        if (checkResult.getOpen_error_type() != OPEN_ERROR_TYPE.SUCCESS) {
            BTOpenDoorRT blueRet = new BTOpenDoorRT();
            blueRet.setOpenRst(BTOpenDoorRT.OPEN_RST_PWD_ERROR);
            blueRet.setOpenType((byte) (pr.getOpenType() & 0xff));
            pr.setReply(true);
            pr.setOpen(false);
            byte[] data_16 = blueRet.doCmd();
            // The on-screen result is shown only when the parsed open type equals 1. Other types
            // get just the Bluetooth reply.
            if (openType == BTBaseCmd.CMD_TYPE_BLUEOPEN) {
                ToUIOpenDoor toUIOpenDoor = new ToUIOpenDoor(false, 4);
                toUIOpenDoor.setDescribe(checkResult.getOpen_error_type().getPromptWord());
                OpendoorBusiness.iOpendoor.ShowOpenRst(toUIOpenDoor);
            }
            BluetoothHelper.getInstance().sendResponse(device, requestId, offset, data_16);
            return;
        }

        // On success the reply's open-type byte is the constant 1, not the parsed openType.
        BTOpenDoorRT blueRet = new BTOpenDoorRT(BTOpenDoorRT.OPEN_RST_SUCESS, BTOpenDoorRT.CMD_TYPE_BLUEOPEN);
        final byte[] data_1 = blueRet.doCmd();


        // Temperature screening runs only when both stored switches equal "1". The door then opens
        // only when the reading reports isTemperature true.
        if (MMKVHelper.getInstance().getYsTempSwitch().equals("1") && MMKVHelper.getInstance().getYsTempModularSwitch().equals("1")) {
            YsTempManager.getInstance().WriteToSerial("a0", new YsTempManager.YsTempListenner() {
                @Override
                public void getTemp(float temp, boolean isTemperature, boolean isOpenDoor, String temperatureInfo) {
                    LogUtil.i(TAG, "\u84dd\u7259\u5f00\u95e8  \u6e29\u5ea6=" + temp + " \u5f00\u95e8\u7ed3\u679c=" + isTemperature + " \u6570\u636e\u662f\u5426\u6709\u6548=" + isOpenDoor);
                    pr.setYstemp(String.valueOf(temp));
                    if (isTemperature) {
                        //开门
                        opendoor(pr, checkResult);
                    }
                    // The success frame built above is sent once a reading arrives, whether or not
                    // isTemperature let the door open.
                    BluetoothHelper.getInstance().sendResponse(device, requestId, offset, data_1);
                }

                @Override
                public void resetWriteSerialNumber(int times) {
                    // Attempts 0 to 2 resend a0 with the listener stored in the manager, not this
                    // anonymous one. From the third attempt on, the try-out setting is zeroed and
                    // a TempTips event is posted.
                    if (times < 3) {
                        YsTempManager.getInstance().WriteToSerial("a0", YsTempManager.getInstance().getYsTempListenner(), 1);
                    } else {
                        //次数已经用完
                        DevConfig.getInstance().setTempTryOut(0);
                        EventBus.getDefault().post(new TempTips("22", "", false, 0, 4));
                    }
                }
            }, 1);
        } else {
            //开门
            opendoor(pr, checkResult);
            BluetoothHelper.getInstance().sendResponse(device, requestId, offset, data_1);
        }
    }

    /**
     * Same flow as doCmd, but the reply frame is returned instead of sent. With temperature
     * screening on, the success frame is returned before the reading arrives, and the door is
     * opened later from the listener, if at all.
     */
    public byte[] blueCmd() {
        LogUtil.i(TAG, "<<1 blueCmd\u84dd\u7259\u4e32\u53e3\u5f00\u95e8\u4fe1\u606f>> phoneNum\uff1a" + phoneNum);
        final BlueOpenRecord pr = new BlueOpenRecord(pwd, phoneNum, openType);
        ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (DevConfig.init_type != 5) {
                    AccuratePopupBase popupBase = new AccuratePopupBase(4);
                    popupBase.setPhoneNo(phoneNum);
                    popupBase.setStartTime(System.currentTimeMillis());
                    popupBase.setTag("\u84dd\u7259\u5f00\u95e8");
                    List<HouseHolder> households = DbHandle.getInstance().getHouehold(phoneNum);
                    if (households != null && households.size() > 0) {
                        popupBase.setApp_user_id(households.get(0).getApp_user_id());
                    }
                    showbombScreeOn(popupBase);
                }
                takePic(pr);
            }
        });

        EventBus.getDefault().post(pr);
        final CheckResult checkResult = checkBlueOpen(phoneNum);
        pr.setErrorType(checkResult.getOpen_error_type());

        if (checkResult.getOpen_error_type() != OPEN_ERROR_TYPE.SUCCESS) {
            BTOpenDoorRT blueRet = new BTOpenDoorRT();
            blueRet.setOpenRst(BTOpenDoorRT.OPEN_RST_PWD_ERROR);
            blueRet.setOpenType((byte) (pr.getOpenType() & 0xff));
            pr.setReply(true);
            pr.setOpen(false);
            byte[] data_16 = blueRet.doCmd();
            if (openType == BTBaseCmd.CMD_TYPE_BLUEOPEN) {
                ToUIOpenDoor toUIOpenDoor = new ToUIOpenDoor(false, 4);
                toUIOpenDoor.setDescribe(checkResult.getOpen_error_type().getPromptWord());
                OpendoorBusiness.iOpendoor.ShowOpenRst(toUIOpenDoor);
            }
            // Refused requests return the result-3 frame right away.
            return data_16;
        }

        BTOpenDoorRT blueRet = new BTOpenDoorRT(BTOpenDoorRT.OPEN_RST_SUCESS, BTOpenDoorRT.CMD_TYPE_BLUEOPEN);
        final byte[] data_1 = blueRet.doCmd();


        if (MMKVHelper.getInstance().getYsTempSwitch().equals("1") && MMKVHelper.getInstance().getYsTempModularSwitch().equals("1")) {
            YsTempManager.getInstance().WriteToSerial("a0", new YsTempManager.YsTempListenner() {
                @Override
                public void getTemp(float temp, boolean isTemperature, boolean isOpenDoor, String temperatureInfo) {
                    LogUtil.i(TAG, "\u84dd\u7259\u4e32\u53e3\u5f00\u95e8  \u6e29\u5ea6=" + temp + " \u5f00\u95e8\u7ed3\u679c=" + isTemperature + " \u6570\u636e\u662f\u5426\u6709\u6548=" + isOpenDoor);
                    pr.setYstemp(String.valueOf(temp));
                    if (isTemperature) {
                        //开门
                        opendoor(pr, checkResult);
                    }
                }

                @Override
                public void resetWriteSerialNumber(int times) {
                    if (times < 3) {
                        YsTempManager.getInstance().WriteToSerial("a0", YsTempManager.getInstance().getYsTempListenner(), 1);
                    } else {
                        //次数已经用完
                        DevConfig.getInstance().setTempTryOut(0);
                        EventBus.getDefault().post(new TempTips("22", "", false, 0, 4));
                    }
                }
            }, 1);
        } else {
            //开门
            opendoor(pr, checkResult);
        }
        return data_1;
    }

    /**
     * Wraps the inherited openDoor. Success marks the record opened and replied and starts a lift
     * call for the checked householder. Failure marks it not opened and leaves the reply flag as
     * it was. Both paths schedule a follow-up photo after the stored spacing when the follow-photo
     * switch is 1.
     */
    public void opendoor(final BlueOpenRecord pr, final CheckResult checkResult) {
        openDoor(new OpenResultCallBack() {
            @Override
            public void success() {
                LogUtil.d(TAG, "<<3 \u84dd\u7259\u5f00\u95e8\u7ed3\u679c\uff1a>>\uff0d\uff0d\uff0d\uff0d\u84dd\u7259\u5f00\u95e8\u6210\u529f\uff0d\uff0d\uff0d");
                pr.setOpen(true);
                pr.setReply(true);
                // The lift call runs on the cached pool, so its database reads and task queuing
                // stay off the callback's thread.
                ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        CallLift(checkResult.getHouseHolder());
                    }
                });
                if (MMKVHelper.getInstance().getFollowPicSwitch() == 1) {
                    RxJavaUtil.RxNewThreadTimer(MMKVHelper.getInstance().getFollowPicSpace(), new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            takeFollowPic(pr);
                        }
                    });
                }
            }

            @Override
            public void failed() {
                LogUtil.d(TAG, "<<3 \u84dd\u7259\u5f00\u95e8\u7ed3\u679c\uff1a>>\uff0d\uff0d\uff0d\uff0d\u84dd\u7259\u5f00\u95e8\u5931\u8d25\uff0d\uff0d\uff0d");
                pr.setOpen(false);

                if (MMKVHelper.getInstance().getFollowPicSwitch() == 1) {
                    RxJavaUtil.RxNewThreadTimer(MMKVHelper.getInstance().getFollowPicSpace(), new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            takeFollowPic(pr);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns without a lift call in any of these cases: the householder or its room id is null;
     * no config exists (tk_switch stays 0); the switch is not 1; the room is missing or unnamed;
     * or LzUtil.judgeContainsStr returns true for the name. Past these checks data is non-null, so
     * addCallLiftTask receives a real config.
     */
    private void CallLift(HouseHolder houseHolder) {
        if (houseHolder == null || houseHolder.getRoom_id() == null) {
            LogUtil.i(TAG, "CallLift>>\u4f4f\u6237\u6570\u636e\u4e3a\u7a7a");
            return;
        }
        LogUtil.i(TAG, "CallLift>>\u68af\u63a7>>\u84dd\u7259\u5f00\u95e8\u547c\u68af");
        DevSetInfo data = DbHandle.getInstance().getConfig();
        int tk_switch = 0;
        if (data != null) {
            tk_switch = data.getTk_switch();
        }
        RoomInfo roomInfo = DbHandle.getInstance().getRoomDataById(houseHolder.getRoom_id());
        if (roomInfo == null || TextUtils.isEmpty(roomInfo.getRoom_name()) || tk_switch != 1) {
            LogUtil.i(TAG, "CallLift>>\u68af\u63a7>>\u623f\u95f4\u6570\u636e\u4e3a\u7a7a\u6216\u68af\u63a7\u5f00\u5173\u5173\u95ed");
            return;
        }
        if (LzUtil.judgeContainsStr(roomInfo.getRoom_name())) return;
        LogUtil.i(TAG, "CallLift>>\u68af\u63a7>>\u84dd\u7259\u5f00\u95e8>> \u623f\u95f4\uff1a" + roomInfo.getRoom_name());
        CallLiftTask task = new CallLiftTask(1, roomInfo.getRoom_name());
        LiftDataSycManager.getInstance().addCallLiftTask(data, task);
    }

    /**
     * The record's ufile key ends up as one of three values: the upload key on success, -1 when
     * the upload fails, or -2 when no picture path came back. It is set only inside the callbacks,
     * so it stays unset until they run.
     */
    private void takePic(final BlueOpenRecord pr) {
        mTakePicListener.takePic(new IGetPicPath() {
            @Override
            public void picPath(String pic) {
                if (!TextUtils.isEmpty(pic)) {
                    LogUtil.d(TAG, "<<4 \u84dd\u7259\u5f00\u95e8\u62cd\u7167>>  \u84dd\u7259\u5f00\u95e8\u62cd\u7167\u6210\u529f");
                    File picFile = new File(pic);
                    final String key = UFileUtil.keyName(UFileUtil.OPENDOOR, picFile.getName());
                    UFileUtil.getInstance().ufilePost(picFile, key, false, true, new _IUfileCallBack() {
                        @Override
                        public void success(String url, UFileRequest request) {
                            LogUtil.d(TAG, "<<5 \u84dd\u7259\u5f00\u95e8\u56fe\u7247\u4e0a\u4f20>>  \u56fe\u7247\u4e0a\u4f20\u6210\u529f[" + url + "]");
                            pr.setUfileKey(key);
                        }

                        @Override
                        public void failed() {
                            LogUtil.d(TAG, "<<5 \u84dd\u7259\u5f00\u95e8\u62cd\u7167>>  \u84dd\u7259\u5f00\u95e8\u62cd\u7167\u5931\u8d25");
                            pr.setUfileKey("-1");
                        }
                    });
                } else {
                    LogUtil.d(TAG, "<<4 \u84dd\u7259\u5f00\u95e8\u62cd\u7167>>  \u84dd\u7259\u5f00\u95e8\u62cd\u7167\u5931\u8d25");
                    pr.setUfileKey("-2");
                }
            }
        });
    }

    /**
     * Unlike takePic, this stores the follow key before the upload starts and keeps it even if the
     * upload fails. An empty path leaves it unset.
     */
    private void takeFollowPic(final BlueOpenRecord pr) {
        mTakePicListener.takePic(new IGetPicPath() {
            @Override
            public void picPath(String pic) {
                if (!TextUtils.isEmpty(pic)) {
                    LogUtil.d(TAG, " \u84dd\u7259\u5c3e\u968f\u62cd\u7167>>\u62cd\u7167\u6210\u529f");
                    File picFile = new File(pic);
                    final String key = UFileUtil.keyName(UFileUtil.OPENDOOR, picFile.getName());
                    pr.setUfilefollowKey(key);
                    UFileUtil.getInstance().ufilePost(picFile, key, false, true, new _IUfileCallBack() {
                        @Override
                        public void success(String url, UFileRequest request) {
                            LogUtil.d(TAG, "<<5 \u84dd\u7259\u5c3e\u968f\u62cd\u7167\u56fe\u7247\u4e0a\u4f20>>\u56fe\u7247\u4e0a\u4f20\u6210\u529f[" + url + "]");
                        }

                        @Override
                        public void failed() {
                            LogUtil.d(TAG, "<<5 \u84dd\u7259\u5c3e\u968f\u62cd\u7167>>\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                        }
                    });
                } else {
                    LogUtil.d(TAG, "<<4 \u84dd\u7259\u5c3e\u968f\u62cd\u7167>>\u62cd\u7167\u5931\u8d25");
                }
            }
        });
    }

    /**
     * Only the phone number goes to SafeCheck.checkPhone; pwd is recorded but takes no part here.
     * The result's error type drives the reply, and its householder drives the lift call.
     */
    private CheckResult checkBlueOpen(String phone) {
        CheckResult checkResult = SafeCheck.getInstance().checkPhone(phone);
        LogUtil.d(TAG, "checkBlueOpen>>\u84dd\u7259\u5f00\u95e8\u68c0\u9a8c\u7ed3\u679c\uff1a" + checkResult.toString());
        return checkResult;
    }

    /**
     * Prints the fields from the last parse. BlueToothOpenDoors logs this text.
     */
    @Override
    public String toString() {
        return "BlueToothOpenDoor{" +
                "openType=" + openType +
                ", pwd='" + pwd + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                '}';
    }
}
