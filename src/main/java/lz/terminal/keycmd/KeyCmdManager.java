/*
 * Routes key presses from the physical keypad (HandleKey, HandleCompleteKey), the touch keypad
 * (HandleTouchKey) and the 8-inch touch keypad (HandleTouchKey8) according to the input mode held
 * in presentInputType. In the idle mode NONE, a key either switches mode through inToCallState or
 * inToPwdState, or triggers an action such as face scan, settings or announcement. In call and
 * password modes, keys are forwarded to SipHandle or PwdOpenDoorHandle. Every mode change goes
 * through setPresentInputType, which mirrors the value into DevConfig.presentInputType and
 * switches the screen-brightness manager. The out* methods restore the widgets for the screen
 * selected by DevConfig.DEV_SIZE and return to NONE.
 */
package lz.terminal.keycmd;

import android.text.TextUtils;

import com.lz.base.bean.ad.AccuratePopupBase;
import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.devconfig.voice.VoiceManagerImpl;
import com.lz.base.devconfig.voice.VoiceParam;
import com.lz.base.message.ComPwdTips;
import com.lz.base.player.VideoViewManager;
import com.zallario.admodule.busines.AdBussiness;
import com.zallario.commonlib.interfaceclass.IGetPicPath;
import com.zallario.commonlib.interfaceclass._ICheckAnnouncementListenner;
import com.zallario.commonlib.interfaceclass._IFaceModelListenner;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.eq8_entity.HidePreviewDialog8;
import com.zallario.commonlib.message.face_entity.ShowFaceDialog;
import com.zallario.commonlib.message.face_entity.StopFaceDialog;
import com.zallario.commonlib.message.villamachine.CallTips8;
import com.zallario.commonlib.message.villamachine.PhoneBackGround;
import com.zallario.commonlib.utils.ImageBitmapUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.face.business.FaceBussiness;
import com.zallario.opendoormodule.PwdOpenDoorHandle;
import com.zallario.opendoormodule.business.OpendoorBusiness;
import com.zallario.opendoormodule.sip.SipHandle;
import com.zallario.opendoormodule.sip.TalvoViaHandle;
import com.zallario.serialmodule.base.SerialKeyListenner;
import com.zallario.serialmodule.base.touchserver.SerialTouchKeyListenner;
import com.zallario.serialmodule.base.touchserver8.SerialTouchKeyListenner8;
import com.zallario.serialmodule.bean.FromMCUAllKey;
import com.zallario.serialmodule.bean.FromMCUKey;

import lz.terminal.business.StateBussiness;
import lz.terminal.ui.Big2Screen.Screen18Cnt;
import lz.terminal.ui.Big2Screen.Screen22Cnt_test;
import lz.terminal.ui.Big2Screen.Screen8Cnt;
import lz.terminal.ui.UIConnectManager;
import lz.terminal.ui.main.contract.IMainContract;
import lz.terminal.ui.snap18.SnapView18;
import lz.terminal.ui.snap8.SnapView8;

import org.greenrobot.eventbus.EventBus;

/***
 * 按键数据接收并作出相应操作
 */
public class KeyCmdManager implements SerialKeyListenner, SerialTouchKeyListenner, SerialTouchKeyListenner8 {
    private static final String TAG = "KeyCmdManager";
    /**
     * Created lazily by getInstance with a double check around a lock on the class monitor, so
     * concurrent first callers share one instance.
     */
    private static KeyCmdManager instance = null;

    /**
     * Holds one of NONE, CALL_MOUDLE, PASSWORD_MOUDLE or FACE_MOUDLE (0, 1, 2, 4). Only
     * setPresentInputType writes it, and every key handler reads it to choose its branch.
     */
    int presentInputType = NONE;// 当前输入模式 0:普通模式 1:输入呼叫模式 2:输入密码模式 4:人脸录入模式

    _ICheckAnnouncementListenner iCheckAnnouncementListenner;
    _IFaceModelListenner iFaceModelListenner;

    /**
     * Cleared at the start of HandleKey and HandleTouchKey. In NONE mode it is set to true only by
     * the touch '*' key (16) and the confirm key (50). HandleTouchKey checks it afterwards to
     * decide whether to fall back to the face registration listener.
     */
    public static boolean isKEY_STAR_POUND = false;// 是否二维码界面
    /**
     * Set by inToFaceState and cleared by outFaceState. HandleTouchKey8 reads it so that the face
     * box is not closed while face registration is active.
     */
    public static boolean isFaceState = false;// 是否是人脸状态

    /**
     * Read from the stored config in the constructor and changeable at runtime through
     * setSupportPwd. When false, inToPwdState refuses password mode and shows a toast instead.
     */
    private boolean isSupportPwd = false;// 是否支持密码开门
    private IMainContract.StartSetting startSetting;
    /**
     * Time in milliseconds of the last accepted physical '*' press, used to allow at most one scan
     * start per 5000 ms. updateLastStarTime also refreshes it.
     */
    private long lastStarTime;// 上次按星键的时间

    public static KeyCmdManager getInstance() {
        if (instance == null) {
            synchronized (KeyCmdManager.class) {
                if (instance == null)
                    instance = new KeyCmdManager();
            }
        }
        return instance;
    }

    private KeyCmdManager() {
        DevSetInfo config = DbHandle.getInstance().getConfig();
        // True only when a config row exists and its pwd_open_switch is exactly 1. A missing row,
        // a null switch or any other value all give false.
        isSupportPwd = (config != null && config.getPwd_open_switch() != null && config.getPwd_open_switch() == 1);
        LogUtil.d(TAG, "KeyCmdManager:是否开启密码开门：" + isSupportPwd);
    }

    /**
     * 设置密码的启用状态 可随时开启、关闭密码功能
     *
     * @param supportPwd
     */
    public void setSupportPwd(boolean supportPwd) {
        LogUtil.d(TAG, "setSupportPwd() called with: supportPwd = [" + supportPwd + "]");
        this.isSupportPwd = supportPwd;
    }

    /**
     * 处理实体按键过来的数据
     *
     * @param setOutKey
     */
    @Override
    public void HandleKey(FromMCUKey setOutKey) {
        //测温状态、二次健康码校验中 不触发按键事件
        if (DevConfig.getInstance().isShowTempDialog()) {
            LogUtil.i(TAG, "测温状态、二次健康码校验中 不触发按键事件");
            return;
        }

        byte keyCode = setOutKey.getKeyNum();
        LogUtil.d(TAG, "HandleKey>>当前输入模式: " + presentInputType + " 按键>>" + setOutKey.getKeyNum());
        // Every physical key clears this flag, and this handler never sets it back to true.
        isKEY_STAR_POUND = false;
        switch (presentInputType) {
            case NONE:
                // The '*' key starts a scan with argument 1 only when the QR open-door switch is 1
                // and more than 5000 ms have passed. Example: last accepted press at 10000, new
                // press at 14000 gives 4000, so a toast is shown and lastStarTime stays 10000; a
                // press at 15001 then starts the scan.
                if (keyCode == 16) {// *号键
                    if (MMKVHelper.getInstance().getQrcodeOpenDoorSwitch() == 1) {
                        long nowTime = System.currentTimeMillis();
                        if (nowTime - lastStarTime > 5000) {
                            lastStarTime = nowTime;
                            FaceBussiness.getInstance().startScan(1);
                        } else
                            EventBus.getDefault().post(new ToastMsg("请勿频繁操作！", 1, 30, 5));
                    }

                } else if (keyCode == 32) {// #号键,蓝牙开门,密码开门
                    LogUtil.i(TAG, "#号键,蓝牙按键开门,密码开门");
                    // The popup photo is requested before password mode is entered. triggerPopup
                    // runs on a pool thread, and the request is made even if inToPwdState then
                    // refuses password mode.
                    triggerPopup(OPEN_BY_PWD);
                    inToPwdState();
                } else if (keyCode >= 0 && keyCode <= 9) {// 0~9数字键,呼叫功能
                    LogUtil.i(TAG, "进入呼叫模型>>按键");
                    // The mode is set to CALL_MOUDLE before the first digit is forwarded, so the
                    // following digits reach SipHandle directly through the CALL_MOUDLE branch.
                    inToCallState();
                    SipHandle.getInstance().HandleKey(setOutKey);
                } else if (keyCode == 48) {// 右键,设置
                    // startSetting is dereferenced directly, so setStartSetting must have been
                    // called before the right key can arrive.
                    startSetting.startSetting();
                } else if (keyCode == 26) {// 查看公告
                    LogUtil.i(TAG, "HandleKey>>*号键查看公告");
                    // Key 26 does two things: it requests the announcement and opens the face
                    // dialog, each only when its listener is set.
                    checkAnnouncement();
                    //人脸添加
                    if (iFaceModelListenner != null)
                        iFaceModelListenner.face_opendialog();
                }
                break;
            case CALL_MOUDLE:// 呼叫状态
                SipHandle.getInstance().HandleKey(setOutKey);
                break;
            case PASSWORD_MOUDLE:// 密码状态
                PwdOpenDoorHandle.getInstance().HandleKey(setOutKey);
                break;
            case FACE_MOUDLE:// 人脸录入
                // In face registration, '*' exits and '#' confirms. All other keys are ignored.
                if (keyCode == 16) {
                    if (iFaceModelListenner != null)
                        iFaceModelListenner.face_register_exit();
                } else if (keyCode == 32) {
                    if (iFaceModelListenner != null)
                        iFaceModelListenner.face_register_entry();
                }
                break;
        }
    }

    private void checkAnnouncement() {
        if (iCheckAnnouncementListenner != null)
            iCheckAnnouncementListenner.checkAnnouncement();
    }

    /**
     * 触摸屏按键回调
     *
     * @param keyCode
     */
    @Override
    public String HandleTouchKey(int keyCode) {

        // Returned to the touch UI. It stays empty unless the key was forwarded to SipHandle,
        // whose returned number text replaces it.
        String num_text = "";
        LogUtil.d(TAG, "HandleTouchKey>>当前输入模式: " + presentInputType + " 按键>>" + keyCode);
        isKEY_STAR_POUND = false;
        switch (presentInputType) {
            case NONE:
                if (keyCode == 16) {// *号键
                    LogUtil.i(TAG, "HandleTouchKey>>*号键查看公告");
                    isKEY_STAR_POUND = true;
                    if (iFaceModelListenner != null)
                        iFaceModelListenner.face_opendialog();
                } else if (keyCode == 51) {// #号键,蓝牙开门,密码开门
                    LogUtil.i(TAG, "HandleTouchKey>>#号键,蓝牙按键开门,密码开门");
                    triggerPopup(OPEN_BY_PWD);
                    inToPwdState();
                } else if (keyCode >= 0 && keyCode <= 9) {// 0~9数字键,呼叫功能
                    SnapView18.getInstance().setBtnDel();//消除呼叫两位数字时的bug，获取首位按键设置图标消除
                    LogUtil.i(TAG, "HandleTouchKey>>进入呼叫模型>>按键");
                    inToCallState();
                    num_text = SipHandle.getInstance().HandleKey(keyCode);
                } else if (keyCode == 48) {// 右键,设置
                    startSetting.startSetting();
                } else if (keyCode == 50) {//确认键
                    SnapView18.getInstance().dissmissKeyboard();
                    // The confirm key closes the keyboard and sets the flag, which skips the
                    // listener fallback after the switch.
                    isKEY_STAR_POUND = true;
                } else if (keyCode == 55) {
                    LogUtil.i(TAG, "HandleTouchKey>>进入呼叫模式>>点击物业号");
                    SnapView18.getInstance().setBtnDel();//消除呼叫两位数字时的bug，获取首位按键设置图标消除
                    inToCallState();
                    num_text = SipHandle.getInstance().HandleKey(keyCode);
                } else if (keyCode == 57) {// 刷脸
                    FaceBussiness.getInstance().startScan(1);
                }

                break;
            case CALL_MOUDLE:// 呼叫状态
                num_text = SipHandle.getInstance().HandleKey(keyCode);
                break;
            case PASSWORD_MOUDLE:// 密码状态
                PwdOpenDoorHandle.getInstance().HandleTouchKey(keyCode);
                break;
            case FACE_MOUDLE:// 人脸录入
                if (keyCode == 16) {
                    iFaceModelListenner.face_register_exit();
                } else if (keyCode == 32) {
                    iFaceModelListenner.face_register_entry();
                }
                break;
        }
        LogUtil.i(TAG, "HandleTouchKey()>>是否是二维码界面isKEY_STAR_POUND=" + isKEY_STAR_POUND);
        // When neither '*' nor confirm set the flag, a missing face listener is taken from
        // FaceBussiness, so later face-mode keys have a target. is_face is only logged here.
        if (!isKEY_STAR_POUND) {
            int is_face = MMKVHelper.getInstance().getIs_face();
            LogUtil.i(TAG, "HandleTouchKey()>>是否是人脸的状态isFaceState=" + isFaceState + "是否支持人脸is_face=" + is_face + " iFaceModelListenner是否为空" + (iFaceModelListenner == null));
            if (iFaceModelListenner == null)
                this.setiFaceModelListenner(FaceBussiness.getInstance().getFaceRegisterListener());
        }
        return num_text;
    }

    // 8寸
    @Override
    public String HandleTouchKey8(int keyCode) {
        String numText = "";
        LogUtil.d(TAG, "HandleTouchKey8>>当前输入模式: " + presentInputType + " 按键>>" + keyCode);
        switch (presentInputType) {
            case NONE:
                // Every idle key first refreshes the status bar, including '*', which otherwise
                // only logs.
                SnapView8.getInstance().showState("", null, 0);//刷新一下状态栏
                if (keyCode == 16) {// *号键
                    LogUtil.i(TAG, "HandleTouchKey8>>*号键");
                } else if (keyCode == 53) {
                    LogUtil.i(TAG, "HandleTouchKey8\u8fdb\u5165\u547c\u53eb\u6a21\u5f0f>>\u70b9\u51fb\u5bc6\u7801\u5f00\u95e8--\u62e8\u53f7\u547c\u53eb\u6309\u94ae");
                    inToCallState();
                    numText = SipHandle.getInstance().HandleKey(keyCode);
                } else if (keyCode == 55) {//点击物业号
                    LogUtil.i(TAG, "HandleTouchKey8\u8fdb\u5165\u547c\u53eb\u6a21\u5f0f>>\u70b9\u51fb\u7269\u4e1a\u53f7");
                    inToCallState();
                    numText = SipHandle.getInstance().HandleKey(keyCode);
                } else if (keyCode == 54) {
                    LogUtil.i(TAG, "HandleTouchKey8>>进入密码模式>>按键");
                    SnapView8.getInstance().showState("", null, 0);//刷新一下状态栏
                    // Unlike the '#' paths of the other handlers, this path sends no popup photo
                    // before entering password mode.
                    inToPwdState();
                } else if (keyCode >= 0 && keyCode <= 9) {// 0~9数字键,呼叫功能
                    LogUtil.i(TAG, "HandleTouchKey8>>进入呼叫模式0-9>>按键");
                    inToCallState();
                    numText = SipHandle.getInstance().HandleKey(keyCode);
                    SnapView8.getInstance().hidePwdProperty();//拨号成功消除密码的关闭
                } else if (keyCode == 58) {//确定键消除键盘
                    SnapView8.getInstance().dissmissKeyBoard();
                }

                break;
            case CALL_MOUDLE:// 呼叫状态
                SnapView8.getInstance().hidePwdProperty();//连续按键消失密码切换号码
                numText = SipHandle.getInstance().HandleKey(keyCode);
                break;
            case PASSWORD_MOUDLE:// 密码状态
                PwdOpenDoorHandle.getInstance().HandleTouchKey(keyCode);
                // The key is always passed to PwdOpenDoorHandle first. Key 58 then also closes the
                // keyboard, but only when the villa-machine switch is on.
                if (MMKVHelper.getInstance().getVillaMachine_switch() && keyCode == 58)
                    SnapView8.getInstance().dissmissKeyBoard();
                break;
            case FACE_MOUDLE:// 人脸录入
                if (keyCode == 16) {
                    iFaceModelListenner.face_register_exit();
                } else if (keyCode == 32) {
                    iFaceModelListenner.face_register_entry();
                }
                break;
        }
        //按任意键关闭人脸框
        if (!KeyCmdManager.isFaceState && MMKVHelper.getInstance().getIs_face() == 1 && keyCode != 16 && keyCode != 56 && iFaceModelListenner != null) {
            LogUtil.i(TAG, "HandleTouchKey8()>>按任意键关闭人脸框");
            iFaceModelListenner.face_dialogControl(false);
        }
        return numText;
    }

    @Override
    public void HandleCompleteKey(FromMCUAllKey setOutAllKey) {
        setOutAllKey.getCallNum();
        LogUtil.i(TAG, "当前输入模式: " + presentInputType);
        // Only NONE is handled, so a complete number arriving during a call, password entry or
        // face registration is ignored.
        switch (presentInputType) {
            case NONE:
                LogUtil.i(TAG, "进入呼叫模型");
                inToCallState();
                SipHandle.getInstance().HandleCompleteKey(setOutAllKey);
                break;
        }
    }

    /**
     * 得到当前设置的模式
     *
     * @return
     */
    public int getPresentInputType() {
        return presentInputType;
    }

    /**
     * 设置模式
     *
     * @param presentModel
     */
    private void setPresentInputType(int presentModel) {
        // The mode field, its DevConfig copy and the brightness setting are updated under one
        // lock. NONE selects setOutSipOperating, and every other mode selects setInSipOperating.
        synchronized (KeyCmdManager.class) {
            LogUtil.i(TAG, "当前设置模式:" + presentModel);
            presentInputType = presentModel;
            DevConfig.presentInputType = presentModel;
            if (presentModel == NONE)
                ConfigManager.getInstance().getScreenBrightnessManager().setOutSipOperating();
            else
                ConfigManager.getInstance().getScreenBrightnessManager().setInSipOperating();
        }
    }

    public void setiCheckAnnouncement(_ICheckAnnouncementListenner iCheckAnnouncementListenner) {
        this.iCheckAnnouncementListenner = iCheckAnnouncementListenner;
    }

    public void setiFaceModelListenner(_IFaceModelListenner iFaceModelListenner) {
        this.iFaceModelListenner = iFaceModelListenner;
    }

    public void setStartSetting(IMainContract.StartSetting setting) {
        this.startSetting = setting;
    }

    /**
     * 退出激活状态
     */
    public void outPwdState() {
        LogUtil.i(TAG, "outPwdState: ");
        // Face registration is left only through outFaceState, so here neither the UI nor the mode
        // is touched.
        if (presentInputType == FACE_MOUDLE)
            return;
        if (DevConfig.DEV_SIZE == 18) {
            SnapView18.getInstance().setBtnPhone(1);
            SnapView18.getInstance().setBtnBack();//加载背景
            SnapView18.getInstance().btn_pwd(true);//恢复密码键点击状态
            SnapView18.getInstance().setwuyehao(true);
            FaceBussiness.getInstance().setInCall(false);
        } else if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
            SnapView8.getInstance().setBtnPhone_BackGround(1);
            SnapView8.getInstance().setPwdBackground();//加载背景
            SnapView8.getInstance().clear_bohao_num();
        }

        //恢复媒体播放声音
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().getVoiceManage().setMediaPlayerSoundOn();
            }
        });
        setPresentInputType(NONE);//设置状态

        // On size 22 or 15, the face dialog is shown again after leaving password mode.
        if (DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15) {
            EventBus.getDefault().post(new ShowFaceDialog(true));
        }

    }

    /**
     * 进入密码状态
     */
    public void inToPwdState() {
        if (isSupportPwd) {
            DevConfig.getInstance().setRightDismiss(false);

            if (DevConfig.DEV_SIZE == 18) {//进入呼叫界面
                SnapView18.getInstance().setBtnPhone(3);
                SnapView18.getInstance().setBtnDel();
                SnapView18.getInstance().btn_pwd(false);
                SnapView18.getInstance().setwuyehao(false);
                FaceBussiness.getInstance().setInCall(true);
            } else if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                SnapView8.getInstance().setPhoneBackground();
            } else if (DevConfig.DEV_SIZE == 22) {
                EventBus.getDefault().post(new ShowFaceDialog(false));
            }
            // The mode is set before startPwdMode, so keys that arrive while it starts already
            // reach PwdOpenDoorHandle.
            setPresentInputType(PASSWORD_MOUDLE);
            PwdOpenDoorHandle.getInstance().startPwdMode();
            LogUtil.i(TAG, "inToPwdState>>----------请输入密码----------");
        } else {
            LogUtil.i(TAG, "inToPwdState>>本机配置不支持密码开门");
            EventBus.getDefault().post(new ToastMsg("暂未开通密码开门功能", 1, 40, 5000));
            // When password mode is refused, the mode stays unchanged. On size 22 or 15, the face
            // dialog is shown again.
            if (DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15)
                EventBus.getDefault().post(new ShowFaceDialog(true));
        }
    }

    /**
     * 退出呼叫状态
     */
    public void outCallState() {
        LogUtil.i(TAG, "outCallState>>退出呼叫模式");
        // The in-call flag is cleared even in face mode, while the UI reset and the mode change
        // below are skipped there.
        FaceBussiness.getInstance().setInCall(false);
        if (presentInputType != FACE_MOUDLE) {
            if (DevConfig.DEV_SIZE == 18) {
                SnapView18.getInstance().btn_pwd(true);
                SnapView18.getInstance().setwuyehao(true);
                SnapView18.getInstance().scanClickable(true);

                //清除呼叫队列
                SipHandle.getInstance().clearBuf8();
            } else if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (MMKVHelper.getInstance().getVillaMachine_switch()) {
                    //客梯版本图片轮播处理
                    FaceBussiness.getInstance().setKeyboardShowing(false);
                    AdBussiness.getInstance().setInToCall(false);
                    EventBus.getDefault().post(new AdPlayNotice(0, false, null, 0, true));

                    DevConfig.getInstance().setRightDismiss(true);
                    if (!TalvoViaHandle.isIsGvsCall() && MMKVHelper.getInstance().getVideo_Switch())
                        OpendoorBusiness.iOpendoor.startFaceDialog();
                    SnapView8.getInstance().setReadCalling(false);
                    EventBus.getDefault().post(new CallTips8(""));
                    EventBus.getDefault().post(new PhoneBackGround(1));
                    EventBus.getDefault().post(new ComPwdTips(true));
                } else {
                    SnapView8.getInstance().setPwdBackground();
                }
                SnapView8.getInstance().clear_bohao_num();
                //清除呼叫记录
                SipHandle.getInstance().clearBuf8();
            }
            setPresentInputType(NONE);
            // Sizes other than 8 and 16 show the face dialog again once the mode is back to NONE.
            if (DevConfig.DEV_SIZE != 8 && DevConfig.DEV_SIZE != 16)
                EventBus.getDefault().post(new ShowFaceDialog(true));
        }

        // Video leaves call state with the current media volume, or 10 when no voice parameter is
        // available.
        VoiceParam voiceParam = VoiceManagerImpl.getInstance().getNowVoiceParam();
        VideoViewManager.getInstance().setInCall(false, voiceParam != null ? voiceParam.getMediaVoice() : 10);
    }

    /**
     * 退出人脸状态
     */

    public void outFaceState() {
        LogUtil.i(TAG, "outCallState>>退出人脸模式");
        // Unlike the other out* methods, this one restores no widgets. It only clears the flags
        // and sets NONE.
        isFaceState = false;
        setPresentInputType(NONE);
        DevConfig.registerCount_push_state = false;
        DevConfig.chooseExitButton = false;
    }

    /**
     * 进入呼叫状态
     */
    public void inToCallState() {
        // The current mode is not checked, so calling this from password mode switches straight to
        // CALL_MOUDLE.
        DevConfig.getInstance().setRightDismiss(false);

        if (DevConfig.DEV_SIZE == 18) {
            SnapView18.getInstance().btn_pwd(false);
            SnapView18.getInstance().setwuyehao(false);
            SnapView18.getInstance().scanClickable(false);
        } else if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
            if (MMKVHelper.getInstance().getVillaMachine_switch()) {
                SnapView8.getInstance().setReadCalling(true);
                //EQ8在此处预览界面消失，人脸消失（临时）
                EventBus.getDefault().post(new HidePreviewDialog8());
                EventBus.getDefault().post(new ShowFaceDialog(false));
                //停车展厅在此处显示主页数据
                EventBus.getDefault().post(new PhoneBackGround(2));
            } else
                SnapView8.getInstance().setPwdBackground();
        } else if (DevConfig.DEV_SIZE == 22) {
            EventBus.getDefault().post(new StopFaceDialog(70));
        }

        // The mode is set before the popup and the in-call flags, so key handlers already see
        // CALL_MOUDLE while those run.
        setPresentInputType(CALL_MOUDLE);
        triggerPopup(OPEN_BY_CALL);

        FaceBussiness.getInstance().setInCall(true);
        // Video enters call state with volume 0. outCallState later restores the media volume.
        VideoViewManager.getInstance().setInCall(true, 0);
    }

    /**
     * 进入人脸状态
     */
    public void inToFaceState() {
        isFaceState = true;
        setPresentInputType(FACE_MOUDLE);
    }

    /**
     * Mode codes stored in presentInputType and mirrored to DevConfig.presentInputType.
     */
    private static final int NONE = 0;
    private static final int CALL_MOUDLE = 1;
    private static final int PASSWORD_MOUDLE = 2;
    private static final int FACE_MOUDLE = 4;

    /**
     * Open types passed to AccuratePopupBase by triggerPopup: 6 for a call, 3 for a password.
     */
    private final int OPEN_BY_CALL = 6;   //通话开门
    private final int OPEN_BY_PWD = 3;      //密码开门


    /**
     * Returns at once on sizes 8 and 16. Otherwise it records the press time on the caller's
     * thread and takes a face photo on a pool thread. An empty path or devType 5 stops the work;
     * any other result is sent to the UI connection as a popup with a base64 image.
     */
    private void triggerPopup(final int openType) {
        if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16)
            return;
        // Taken before the photo, so the popup carries the key-press time rather than the time the
        // photo finished.
        final long startTime = System.currentTimeMillis();
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                StateBussiness.getInstance().takePicFromFace((IGetPicPath) path -> {
                    if (TextUtils.isEmpty(path)) {
                        LogUtil.e(TAG, "triggerPopup>>拍照失败，无法弹屏");
                        return;
                    }
                    LogUtil.i(TAG, "triggerPopup>>按键拍照:" + path);
                    if (DevConfig.devType == 5)
                        return;
                    AccuratePopupBase accuratePopupBase = new AccuratePopupBase(openType);
                    accuratePopupBase.setBase64_pic_str(ImageBitmapUtils.imageToBase64(path));
                    accuratePopupBase.setStartTime(startTime);
                    accuratePopupBase.setTag("呼叫、密码开门");

                    // The UI connection is cast by DEV_SIZE: 18 uses Screen18Cnt, and every other
                    // size reaching here uses Screen22Cnt_test.
                    if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16)
                        ((Screen8Cnt) UIConnectManager.getInstance().getUiConnect()).ShowbombScreeOn(accuratePopupBase);
                    else if (DevConfig.DEV_SIZE == 18)
                        ((Screen18Cnt) UIConnectManager.getInstance().getUiConnect()).ShowbombScreeOn(accuratePopupBase);
                    else
                        ((Screen22Cnt_test) UIConnectManager.getInstance().getUiConnect()).ShowbombScreeOn(accuratePopupBase);
                });
            }
        });
    }

    /**
     * Restarts the 5000 ms window that blocks repeated physical '*' scans.
     */
    public void updateLastStarTime() {
        lastStarTime = System.currentTimeMillis();
    }
}
