/*
 * Decides from a server QR check result whether to unlock the door, and reports each refusal as a
 * toast event on EventBus. openDoor and SdQrOpenDoor branch on the result type: type 0 re-checks
 * the mobile number through SafeCheck, type 1 follows the server's open flag, type 5 uses the
 * health level when the temperature dialog is enabled, and type 6 needs both the open flag and a
 * green health level. When the door may open, opendoor runs the inherited callback-based openDoor,
 * and on success it calls the lift for each room linked to the scanned mobile number. Some
 * branches reset DevConfig's check-open key, which is state shared with the rest of the device.
 */
package com.zallario.opendoormodule;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.HealthTips;
import com.lz.base.record.OPEN_ERROR_TYPE;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.http.bean.QrCheckResult;
import com.zallario.commonlib.interfaceclass.OpenResultCallBack;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.commonlib.utils.ToastUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.HouseHolder;
import com.zallario.database.db.entity.RoomInfo;
import com.zallario.serialmodule.lift.CallLiftTask;
import com.zallario.serialmodule.lift.LiftDataSycManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QrOpenDoor extends OpenDoorHandle {
    private static final String TAG = "QrOpenDoor";
    /**
     * Lazily created single instance that every caller shares through getInstance.
     */
    private static QrOpenDoor singleton;

    private QrOpenDoor() {
    }

    /**
     * Checks for null twice so that the class lock is taken only while no instance exists yet.
     */
    public static QrOpenDoor getInstance() {
        if (singleton == null) {
            synchronized (QrOpenDoor.class) {
                if (singleton == null) {
                    singleton = new QrOpenDoor();
                }
            }
        }
        return singleton;
    }


    // =================扫码开门==========================

    // 根据扫码校验结果开门，校验不通过时提示原因
    public void openDoor(final QrCheckResult qrCheckResult) {

        // isOpen starts false and msg holds the generic failure text, so any branch that sets
        // neither ends in the generic failure toast at the bottom.
        LogUtil.i(TAG, "openDoor>>", qrCheckResult.toString());
        boolean isOpen = false;
        String msg = "扫码开门失败";
        // Type 0 opens only when SafeCheck reports SUCCESS for the mobile number; this branch
        // never resets the check-open key.
        if (qrCheckResult.getType() == 0) {
            isOpen = SafeCheck.getInstance().checkPhone(qrCheckResult.getMobile()).getOpen_error_type() == OPEN_ERROR_TYPE.SUCCESS;
        } else if (qrCheckResult.getType() == 1 && qrCheckResult.getOpen() == 1) {

            isOpen = true;
        } else if (qrCheckResult.getType() == 5 && DevConfig.getInstance().isShowTempDialog()) {

            isOpen = qrCheckResult.getHealthLevel() == 1;
            // With the second health switch on, QR company 3 and a registered second-health
            // callback, the callback gets the result instead of the door being opened here.
            if (MMKVHelper.getInstance().getHealthSecondSwitch() && qrCheckResult.getQrCompany() == 3) {
                if (DevConfig.getInstance().getiSecondHealthResultCallBack() != null) {
                    String wrongMsg = "扫码开门失败";
                    //发送事件，取消状态
                    EventBus.getDefault().post(new HealthTips(false, true));
                    if (isOpen) {
                        DevConfig.getInstance().getiSecondHealthResultCallBack().success(qrCheckResult.getMsg(), qrCheckResult.getOpen());
                    } else {
                        if (qrCheckResult.getType() == 1 && !TextUtils.isEmpty(qrCheckResult.getMsg())) {
                            wrongMsg = qrCheckResult.getMsg();
                        } else if (qrCheckResult.getType() == 5) {
                            if (qrCheckResult.getHealthLevel() == 2) {
                                wrongMsg = "健康码是黄码";
                            } else if (qrCheckResult.getHealthLevel() == 3) {
                                wrongMsg = "健康码是红码";
                            } else {
                                wrongMsg = "健康码过期";
                            }
                        }
                        DevConfig.getInstance().getiSecondHealthResultCallBack().fail(wrongMsg);
                    }
                    //防手抖
                    DevConfig.getInstance().setCheckOpenKey(false, 0, null);
                    // Returns before the common open step, so in this hand-off the door is not
                    // opened by this method even for a green code.
                    return;
                }
            }
        } else if (qrCheckResult.getType() == 6) {

            // Type 6 opens only when the server sets open to 1 and the health level is 1 (green);
            // any other level toasts its reason and returns.
            if (qrCheckResult.getOpen() == 1) {

                if (qrCheckResult.getHealthLevel() == 1) {
                    //检测到是绿码
                    isOpen = true;
                } else {
                    if (qrCheckResult.getHealthLevel() == 2) {
                        msg = "健康码是黄码";
                    } else if (qrCheckResult.getHealthLevel() == 3) {
                        msg = "健康码是红码";
                    } else {
                        // Level -1 gets the request-failed text; every other level that is not 1,
                        // 2 or 3 counts as an expired code.
                        if (qrCheckResult.getHealthLevel() == -1) {
                            msg = "扫码开门请求失败";
                        } else {
                            msg = "健康码过期";
                        }
                    }
                    EventBus.getDefault().post(new ToastMsg(msg, 1, 30, 5));
                    return;
                }
            } else {

                // When open is not 1, the server message wins if it is present; otherwise the
                // generic failure text is shown.
                if (!TextUtils.isEmpty(qrCheckResult.getMsg())) {
                    msg = qrCheckResult.getMsg();
                } else {
                    if (qrCheckResult.getType() == 5) {
                        if (qrCheckResult.getHealthLevel() == 2) {
                            msg = "健康码是黄码";
                        } else if (qrCheckResult.getHealthLevel() == 3) {
                            msg = "健康码是红码";
                        } else {
                            if (qrCheckResult.getHealthLevel() == -1) {
                                msg = "扫码开门请求失败";
                            } else {
                                msg = "健康码过期";
                            }
                        }
                    }
                }
                EventBus.getDefault().post(new ToastMsg(msg, 1, 30, 5));
                return;
            }

        } else {
            // Reached by type 1 with open other than 1, by type 5 while the temperature dialog is
            // off, and by any other type; isOpen stays false, so the toast below always follows.
            EventBus.getDefault().post(new HealthTips(false, true));
            //防手抖
            DevConfig.getInstance().setCheckOpenKey(false, 0, null);
        }

        // Type 5 without the second-health hand-off also gets here: level 1 opens, and any other
        // level shows the generic failure toast.
        if (isOpen) {
            opendoor(qrCheckResult);
        } else {
            String openError = "扫码开门失败";
            // Only type 1 results pass their server message to the user; for example, type 1 with
            // open 0 and msg "X" shows "X".
            if (qrCheckResult.getType() == 1 && !TextUtils.isEmpty(qrCheckResult.getMsg())) {
                openError = qrCheckResult.getMsg();
            }
            EventBus.getDefault().post(new ToastMsg(openError, 1, 30, 5));
            LogUtil.e(TAG, "SdQrOpenDoor>>闪电扫码开门校验失败");
        }
    }

    /**
     * Works like openDoor, with two differences: type 5 level -1 gets its own message in the
     * hand-off, and type 6 first clears the health tip and the check-open key when the
     * second-health hand-off is configured.
     */
    public void SdQrOpenDoor(final QrCheckResult qrCheckResult) {
        LogUtil.i(TAG, "SdQrOpenDoor>>", qrCheckResult.toString());
        boolean isOpen = false;
        String msg = "扫码开门失败";
        if (qrCheckResult.getType() == 0) {
            isOpen = SafeCheck.getInstance().checkPhone(qrCheckResult.getMobile()).getOpen_error_type() == OPEN_ERROR_TYPE.SUCCESS;
        } else if (qrCheckResult.getType() == 1 && qrCheckResult.getOpen() == 1) {
            isOpen = true;
        } else if (qrCheckResult.getType() == 5 && DevConfig.getInstance().isShowTempDialog()) {

            isOpen = qrCheckResult.getHealthLevel() == 1;
            if (MMKVHelper.getInstance().getHealthSecondSwitch() && qrCheckResult.getQrCompany() == 3) {
                if (DevConfig.getInstance().getiSecondHealthResultCallBack() != null) {
                    String wrongMsg = "扫码开门失败";
                    //发送事件，取消状态
                    EventBus.getDefault().post(new HealthTips(false, true));
                    if (isOpen) {
                        DevConfig.getInstance().getiSecondHealthResultCallBack().success(qrCheckResult.getMsg(), qrCheckResult.getOpen());
                    } else {
                        if (qrCheckResult.getType() == 1 && !TextUtils.isEmpty(qrCheckResult.getMsg())) {
                            wrongMsg = qrCheckResult.getMsg();
                        } else if (qrCheckResult.getType() == 5) {
                            if (qrCheckResult.getHealthLevel() == 2) {
                                wrongMsg = "健康码是黄码";
                            } else if (qrCheckResult.getHealthLevel() == 3) {
                                wrongMsg = "健康码是红码";
                            } else if (qrCheckResult.getHealthLevel() == -1) {
                                wrongMsg = "扫码开门请求失败";
                            }
                            else {
                                wrongMsg = "健康码过期";
                            }
                        }
                        DevConfig.getInstance().getiSecondHealthResultCallBack().fail(wrongMsg);
                    }
                    //防手抖
                    DevConfig.getInstance().setCheckOpenKey(false, 0, null);
                    return;
                }
            }
        } else if (qrCheckResult.getType() == 6) {

            // Unlike the type 5 hand-off, this does not return; the type 6 checks below still
            // decide whether to open.
            if (MMKVHelper.getInstance().getHealthSecondSwitch() && qrCheckResult.getQrCompany() == 3) {

                if (DevConfig.getInstance().getiSecondHealthResultCallBack() != null) {
                    //发送事件，取消状态
                    EventBus.getDefault().post(new HealthTips(false, true));
                    //防手抖
                    DevConfig.getInstance().setCheckOpenKey(false, 0, null);
                }
            }

            if (qrCheckResult.getOpen() == 1) {

                if (qrCheckResult.getHealthLevel() == 1) {
                    //检测到是绿码
                    isOpen = true;
                } else {
                    if (qrCheckResult.getHealthLevel() == 2) {
                        msg = "健康码是黄码";
                    } else if (qrCheckResult.getHealthLevel() == 3) {
                        msg = "健康码是红码";
                    } else {
                        if (qrCheckResult.getHealthLevel() == -1) {
                            msg = "扫码开门请求失败";
                        } else {
                            msg = "健康码过期";
                        }
                    }
                    EventBus.getDefault().post(new ToastMsg(msg, 1, 30, 5));
                    return;
                }
            } else {

                if (!TextUtils.isEmpty(qrCheckResult.getMsg())) {
                    msg = qrCheckResult.getMsg();
                } else {
                    if (qrCheckResult.getType() == 5) {
                        if (qrCheckResult.getHealthLevel() == 2) {
                            msg = "健康码是黄码";
                        } else if (qrCheckResult.getHealthLevel() == 3) {
                            msg = "健康码是红码";
                        } else {
                            if (qrCheckResult.getHealthLevel() == -1) {
                                msg = "扫码开门请求失败";
                            } else {
                                msg = "健康码过期";
                            }
                        }
                    }
                }
                EventBus.getDefault().post(new ToastMsg(msg, 1, 30, 5));
                return;
            }

        } else {
            EventBus.getDefault().post(new HealthTips(false, true));
            //防手抖
            DevConfig.getInstance().setCheckOpenKey(false, 0, null);
        }

        if (isOpen) {
            opendoor(qrCheckResult);
        } else {
            String openError = "扫码开门失败";
            if (qrCheckResult.getType() == 1 && !TextUtils.isEmpty(qrCheckResult.getMsg())) {
                openError = qrCheckResult.getMsg();
            }
            EventBus.getDefault().post(new ToastMsg(openError, 1, 30, 5));
            LogUtil.e(TAG, "SdQrOpenDoor>>闪电扫码开门校验失败");
        }
    }


    /**
     * Opens through the inherited callback form of openDoor; success leads to a lift call and
     * failure to a direct toast.
     */
    public void opendoor(final QrCheckResult qrCheckResult) {
        openDoor(new OpenResultCallBack() {
            @Override
            public void success() {
                LogUtil.i(TAG, "success>>扫码开门成功");
                // The lift call runs on the cached pool because callLift sleeps one second for
                // each room, which would otherwise block the caller.
                ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(qrCheckResult.getMobile())) {
                            callLift(qrCheckResult.getMobile());
                        }
                    }
                });
            }

            @Override
            public void failed() {
                LogUtil.e(TAG, "failed>>扫码开门失败");
                // A failed unlock shows its toast directly on DevConfig.activity instead of
                // posting a ToastMsg event.
                ToastUtil.showToast(DevConfig.activity, "扫码开门失败");
            }
        });
    }

    /**
     * Queues one lift call for each room of every householder with this phone number, and only
     * when the device has a lift and a DevSetInfo.
     */
    private void callLift(String phone) {
        DevSetInfo devSetInfo = DevConfig.getInstance().getDevSetInfo();
        if (DevConfig.getInstance().isLift() && devSetInfo != null) {
            List<HouseHolder> list = DbHandle.getInstance().getHouehold(phone);
            if (list != null && list.size() > 0) {
                for (HouseHolder houseHolder : list) {
                    RoomInfo roomInfo = DbHandle.getInstance().getRoomDataById(houseHolder.getRoom_id());
                    if (roomInfo != null) {
                        LogUtil.i(TAG, "callLift>>梯控>>扫码开门>>" + roomInfo.toString());

                        // Only rooms for which LzUtil.judgeContainsStr returns false on the room
                        // name get a lift call.
                        if (!LzUtil.judgeContainsStr(roomInfo.getRoom_name())) {
                            LogUtil.i(TAG, "callLift>>梯控>>扫码开门呼梯");
                            // The task carries type 1 and the room name, and is queued with the
                            // device settings for LiftDataSycManager to send.
                            CallLiftTask callLiftTask = new CallLiftTask(1, roomInfo.getRoom_name());
                            LiftDataSycManager.getInstance().addCallLiftTask(devSetInfo, callLiftTask);
                            // Spaces successive lift calls one second apart; a phone linked to
                            // three rooms takes about three seconds in all.
                            SystemClock.sleep(1000);
                        }
                    } else {
                        LogUtil.e(TAG, "callLift>>没有手机号匹配的房间");
                    }


                }
            } else {
                LogUtil.e(TAG, "callLift>>没找到住户");
            }
        } else {
            LogUtil.e(TAG, "callLift>>不支持梯控");
        }
    }
}
