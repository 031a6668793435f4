/*
 * Collects keypad digits into a six-character password, checks it against a hashed block scheme
 * and a table of used passwords, and drives the door-opening flow for the result. Input comes from
 * MCU keys, touch keys, composite keys or the go-out device. Each path stamps lastInputPwdTime and
 * feeds the shared pwdBuilder, and a confirm key, a timeout or composite input calls verifyPwd.
 * verifyPwd picks a result, shows it, captures and uploads a photo, and may run a temperature
 * check first. It then opens the door through the base class and reports to the go-out device when
 * openType is 1. Two pooled runnables watch lastInputPwdTime: ResetPwdRunnable ends idle entry and
 * CloseUITimer closes the UI after a success.
 */
package com.zallario.opendoormodule;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.ucloud.ufile.UFileRequest;

import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.TempTips;
import com.lz.base.utils.AudioPlayUtil;
import com.lz.base.utils.DateUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.bean.door.PwdOpenRecord;
import com.zallario.commonlib.interfaceclass.IGetPicPath;
import com.zallario.commonlib.interfaceclass.OpenResultCallBack;
import com.zallario.commonlib.interfaceclass.PwdUIBussinessListenner;
import com.zallario.commonlib.interfaceclass._IUfileCallBack;
import com.zallario.commonlib.message.face_entity.ShowFaceDialog;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.OpenPwd;
import com.zallario.opendoormodule.business.OpendoorBusiness;
import com.zallario.serialmodule.base.SerialKeyListenner;
import com.zallario.serialmodule.base.touchserver.SerialTouchKeyListenner;
import com.zallario.serialmodule.bean.FromMCUAllKey;
import com.zallario.serialmodule.bean.FromMCUKey;
import com.zallario.serialmodule.goout.GoOutDeviceProtocolCtr;
import com.zallario.serialmodule.ystemp.YsTempManager;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 密码处理类
 */

public class PwdOpenDoorHandle extends OpenDoorHandle implements SerialKeyListenner, SerialTouchKeyListenner {
    private static final String TAG = "PwdOpenDoorHandle";

    private static PwdOpenDoorHandle instance = null;

    private static final int PWD_LENGTH = 6;//默认密码长度
    /**
     * While at least one digit is in the buffer, this much idle time makes ResetPwdRunnable verify
     * whatever was typed.
     */
    private static final long INPUT_RESET_TIME = 8000;//重置密码的时间 毫秒
    /**
     * With an empty buffer, this much idle time makes ResetPwdRunnable close the keypad UI unless
     * the villa machine switch is on.
     */
    private static final long NOINPUT_RESET_TIME = 5000;//无输入密码 重置密码的时间 毫秒

    /**
     * Optional; every call through it is skipped when it is null, and showPwdReStart skips the
     * whole restart in that case.
     */
    private PwdUIBussinessListenner pwdUIBussinessListenner;

    //计数器 目前重置值 1000
    int pwdMatrix = 1;//密码矩阵
    /**
     * Comma-separated block IDs this device accepts. PwdCalculate compares each entry as an exact
     * string with the computed block number, so an empty value matches no password. Together with
     * pwdMatrix (default 1, which maps every password to block 0), it comes from the stored config
     * or the setters.
     */
    String blockID = "";//集合Id
    /**
     * Created on the first successful verification and reused afterwards.
     */
    CloseUITimer closeUITimer;
    /**
     * A single watcher instance, submitted to the pool again each time entry starts or restarts.
     */
    ResetPwdRunnable resetPwdRunnable = new ResetPwdRunnable();//重置线程 重复利用
    /**
     * Number of recorded passwords in one block that makes savePwdInUsed wipe that block. It stays
     * 0 when no config row exists, until setCountReset runs.
     */
    int countReset;//现在重置值,达到此值，清空已使用密码 从后台获取的值
    StringBuilder pwdBuilder = new StringBuilder(PWD_LENGTH);//输入的密码
    /**
     * Written by every input path and read by both timer runnables; it is the only activity signal
     * they use.
     */
    private long lastInputPwdTime = 0;//最后一次输入的时间 用来判断重置
    /**
     * Set by any input and cleared by verifyPwd. CloseUITimer closes the UI only when it is false,
     * so typing again after a result keeps the keypad open.
     */
    private boolean isPwdInput = true;//是否在输入密码中
    /**
     * 0 for local entry, 1 when the go-out device supplied the password. It changes the
     * used-password rules in PwdCalculate and savePwdInUsed, and it returns to 0 once a result is
     * known.
     */
    private int openType = 0;
    /**
     * True from the moment a result is shown until restartPwdModel or startPwdMode runs. While it
     * is set, HandleKey ignores MCU keys but still updates the input time.
     */
    private boolean isShowResult = false;

    /**
     * Double-checked lazy creation. The constructor reads the stored device config once, so later
     * config changes reach this object only through the setters.
     */
    public static PwdOpenDoorHandle getInstance() {
        if (instance == null) {
            synchronized (PwdOpenDoorHandle.class) {
                if (instance == null) {
                    instance = new PwdOpenDoorHandle();
                }
            }
        }
        return instance;
    }

    private PwdOpenDoorHandle() {

        // Null columns fall back to an empty block list, matrix 1 and reset value 1000.
        DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
        if (devSetInfo != null) {
            blockID = devSetInfo.getBlock_id() != null ? devSetInfo.getBlock_id() : "";
            pwdMatrix = devSetInfo.getPwd_matrix() != null ? devSetInfo.getPwd_matrix() : 1;
            countReset = devSetInfo.getPwd_reset_value() != null ? devSetInfo.getPwd_reset_value() : 1000;
        }

        LogUtil.d(TAG,"密码开门模块初始化数据: pwdMatrix:" + pwdMatrix + " blockID:" + blockID + "  countReset:" + countReset);

    }

    public void setPwdUIBussinessListenner(PwdUIBussinessListenner pwdUIBussinessListenner) {
        this.pwdUIBussinessListenner = pwdUIBussinessListenner;
    }
    public void setCountReset(int countReset) {
        LogUtil.d(TAG,"setCountReset>>countReset =" + countReset);
        this.countReset = countReset;
    }
    public void setPwdMatrix(int pwdMatrix) {
        LogUtil.d(TAG,"setPwdMatrix>>pwdMatrix =" + pwdMatrix);
        this.pwdMatrix = pwdMatrix;
    }
    public void setBlockID(String blockID) {
        LogUtil.d(TAG,"setBlockID>> blockID = " + blockID);
        // An empty value is ignored, so this setter can't clear the block list.
        if (TextUtils.isEmpty(blockID))return;
        this.blockID = blockID;
    }

    @Override
    public void HandleKey(FromMCUKey key) {
        // Stamped before the isShowResult check, so even ignored presses postpone both timers.
        lastInputPwdTime = System.currentTimeMillis();
        if (isShowResult) return;
        // Key codes 0 to 9 are digits, 16 deletes the last digit and 32 confirms; any other code
        // is ignored.
        switch (key.getKeyNum()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                pwdInput(key.getKeyNum());
                break;
            case 16:
                deletePwd();
                break;
            case 32:
                verifyPwd();
                break;
        }
    }
    //监听触摸按键
    @Override
    public String HandleTouchKey(int key) {
        // Touch codes mix raw ints and char literals. 0 to 9 are digits, while ':' is 58, '1' is
        // 49, '2' is 50, '8' is 56 and '5' is 53, so they never clash with the digit cases. Unlike
        // HandleKey, this path accepts input while a result is showing.
        LogUtil.d("mstest","HandleTouchKey==" + key + "，isShowResult==" + isShowResult);
        lastInputPwdTime = System.currentTimeMillis();
        switch (key) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                pwdInput(key);
                break;
            case ':':
                //重置输入
                resetPwdRunnable.close();
                // Clear-all stops the idle watcher and, outside villa machine mode, closes the UI.
                // It then empties the buffer and shows the empty entry.
                if (!MMKVHelper.getInstance().getVillaMachine_switch()){
                    closePwdUI();
                }
                pwdBuilder.setLength(0);//清空
                showPwdToUI(pwdBuilder.toString());
                return "";
            case '1':
                verifyPwd();
                break;
            case '2':
                deletePwd();
                break;
            case '8':
                //取消。回退到上一个界面
                closerigthdialog();
                break;
            case '5':
                //返回主页面
                clearbuffer();
                // Stopping the watcher after clearing the buffer keeps it from later verifying or
                // closing. The UI then closes and control passes to the call state.
                resetPwdRunnable.close();//防止键盘一直刷新
                closePwdUI();
                openDoorListenner.inToCallState();
                break;
            default:
                break;
        }
        return "";
    }

    //复合按键开门
    @Override
    public void HandleCompleteKey(FromMCUAllKey completekey) {
        // The whole code is appended and verified at once. pwdTotalInput's return value is not
        // checked, so a wrong length is caught by PwdCalculate as ERROR_NO_EXIT.
        lastInputPwdTime = System.currentTimeMillis();
        pwdTotalInput(completekey.getCallNum());
        verifyPwd();
    }

    //外出门禁密码开门
    public void handleGoOutPwdOpenDoor(FromMCUAllKey allKey){
        lastInputPwdTime = System.currentTimeMillis();
        String pwdStr = allKey.getCallNum();
        // Digits already in pwdBuilder count toward the length. Leftovers therefore push the total
        // away from six, and the buffer is cleared without any result being sent.
        pwdBuilder.append(pwdStr);
        int len = pwdBuilder.length();
        isPwdInput = true;
        if (len != PWD_LENGTH){
            LogUtil.d(TAG,"当前的密码长度错误》长度："+len);
            clearPwdBuilder();
            return;
        }
        // openType must be set before verifyPwd, because PwdCalculate and savePwdInUsed read it.
        openType = allKey.getOpenType();
        verifyPwd();
    }

    /**
     * 启动密码模式
     */
    public void startPwdMode() {
        // isShowResult is cleared so MCU keys are accepted again. Media muting runs on a pool
        // thread while the prompt plays on this thread.
        isShowResult = false;
        showPwdStartUI();
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().getVoiceManage().setMediaPlayerSoundOff();
            }
        });
        AudioPlayUtil.getInstance().PromptPlay(R.raw.qsrmm, OpendoorBusiness.getInstance().getmContext());

        lastInputPwdTime = System.currentTimeMillis();

        LogUtil.i(TAG, "startPwdModel>>lastInputPwdTime:" + lastInputPwdTime + " resetPwdRunnable.isRunning:" + resetPwdRunnable.isRunning);
        // Submitting only when the watcher is not running keeps two loops from polling the same
        // shared state.
        if (!resetPwdRunnable.isRunning) {
            LogUtil.d(TAG,"startPwdModel>>重置线程未开启,开启中");
            ThreadPool.getInstance().getCacheThreadPool().execute(resetPwdRunnable);
        }

    }

    /**
     * 重启密码键盘侦听模式
     */
    private void restartPwdModel() {
        //初始化标志
        lastInputPwdTime = System.currentTimeMillis();
        // close() clears isRunning, so the check below always passes and the watcher is submitted
        // again with a fresh timeout window.
        resetPwdRunnable.close(); //防止多次点击，线程复杂，关闭线程
        isShowResult = false;
        LogUtil.d(TAG,"restartPwdModel>>lastInputPwdTime:" + lastInputPwdTime + " resetPwdRunnable.isRunning:" + resetPwdRunnable.isRunning);
        if (!resetPwdRunnable.isRunning) {
            LogUtil.d(TAG,"restartPwdModel>>重置线程未开启,开启中");
            ThreadPool.getInstance().getCacheThreadPool().execute(resetPwdRunnable);
        }

        //门口机开门显示
        if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
            // Door stations (DEV_SIZE 8 or 16) show a retry prompt on the status display.
            openDoorListenner.showState("", "请重新输入", 0);
        }
    }

    //删除密码
    private void deletePwd() {
        // Delete on an empty buffer works as exit: it stops the watcher and closes the UI instead
        // of deleting.
        if(pwdBuilder.length() <=0)
        {
            resetPwdRunnable.close();
            closePwdUI();
            return;
        }

        pwdBuilder.deleteCharAt(pwdBuilder.length() - 1);
        showPwdToUI(pwdBuilder.toString());
        LogUtil.i(TAG, "deletePwd>>删除密码>>密码回退中:" + pwdBuilder.length());
    }
    public void closerigthdialog(){
        // The buffer has just been emptied, so the branch below always runs: the watcher stops,
        // the UI closes and a ShowFaceDialog event is posted on EventBus.
        pwdBuilder.setLength(0);//清空
        if(pwdBuilder.length() <=0)
        {
            resetPwdRunnable.close();
            closePwdUI();
            //关闭输入界面后，显示人脸对话框
            EventBus.getDefault().post(new ShowFaceDialog(true));
        }
    }
    public void clearbuffer(){
        pwdBuilder.setLength(0);//清空
    }
    /**
     * 密码输入处理功能函数
     */
    private void pwdInput(int callNum) {
        // Digits beyond six are dropped without notice, so this path never makes the buffer longer
        // than six.
        int pwdLength = pwdBuilder.length();
        isPwdInput = true;
        if (pwdLength >= 6) {
            LogUtil.d(TAG,"当前的密码长度已经是最大长度");
            return;
        }
        pwdBuilder.append(callNum);
        showPwdToUI(pwdBuilder.toString());
    }

    private int pwdTotalInput(String inputStr){
        // Appends with no length limit. Returns 0 when the buffer then holds six or more
        // characters, otherwise 1.
        pwdBuilder.append(inputStr);
        int pwdLength = pwdBuilder.length();
        isPwdInput = true;
        if (pwdLength >= 6) {
            LogUtil.d(TAG,"当前的密码长度已经是最大长度");
            return 0;
        }
        return 1;
    }
    /**
     * 显示密码界面
     */
    private void showPwdStartUI() {
        if (pwdUIBussinessListenner != null) pwdUIBussinessListenner.showPwdStart();
    }

    /**
     * 显示密码
     */
    private void showPwdToUI(String pwd) {
        // The current digits go to the optional UI listener and to the base-class state display,
        // along with an enter-password prompt.
        LogUtil.d(TAG,"当前的密码:"+pwdBuilder.length());
        if (pwdUIBussinessListenner != null) pwdUIBussinessListenner.showPwd(pwd);
        openDoorListenner.showState(pwd, "请输入密码", 0);
    }



    /**
     * 显示密码验证结果主逻辑处理
     */
    private void showPwdVfyRst(PwdUIBussinessListenner.PWD_VERIFY_RESULT pwd_verify_result) {
        LogUtil.d(TAG,"showPwdVfyRst()>> pwd_verify_result = " + pwd_verify_result);
        // Setting isShowResult here blocks MCU keys until the restart path clears it.
        isShowResult = true;
        if (pwdUIBussinessListenner != null) pwdUIBussinessListenner.showPwdVfyRst(pwd_verify_result);
        //回到等待状态
        if (pwd_verify_result == PwdUIBussinessListenner.PWD_VERIFY_RESULT.SUCCESS) {
            //计时关闭界面
            if (closeUITimer==null){
                // On success a close timer with a 2000 ms delay is used. A timer that is still
                // running only gets its delay reset, because it reads lastInputPwdTime every
                // second. A finished timer is submitted again.
                LogUtil.d(TAG,"第一次初始化UI计时关闭线程");
                closeUITimer = new CloseUITimer(2 * 1000);
                ThreadPool.getInstance().getCacheThreadPool().execute(closeUITimer);
            }else {
                LogUtil.d(TAG,"UI计时关闭线程已初始化过，是否运行中："+closeUITimer.isRunning);
                if (closeUITimer.isRunning()){
                    closeUITimer.setDelayMilliSecond(2 * 1000);
                }else {
                    closeUITimer.setDelayMilliSecond(2 * 1000);
                    ThreadPool.getInstance().getCacheThreadPool().execute(closeUITimer);
                }
            }
        } else {
            //重启密码模式,没有UI重置
            showPwdReStart();
            // Failures schedule the restart after 1500 ms and play a voice prompt for an unknown
            // or expired password. Other failure results get no prompt here.
            if (pwd_verify_result == PwdUIBussinessListenner.PWD_VERIFY_RESULT.ERROR_NO_EXIT){
                AudioPlayUtil.getInstance().PromptPlay(R.raw.mmbcz, OpendoorBusiness.getInstance().getmContext());
            } else if (pwd_verify_result == PwdUIBussinessListenner.PWD_VERIFY_RESULT.ERROR_OUT_PERMIT) {
                AudioPlayUtil.getInstance().PromptPlay(R.raw.mmygq, OpendoorBusiness.getInstance().getmContext());
            }
        }

    }

    /**
     * 关闭密码界面
     */
    private void closePwdUI() {
        // Ends password state on the base-class listener and closes the optional UI.
        LogUtil.d(TAG,"closePwdUI: ");
        openDoorListenner.outPwdState();
        if (pwdUIBussinessListenner != null) pwdUIBussinessListenner.closePwd();

    }

    /**
     * 显示重置密码界面
     */
    private void showPwdReStart() {
        // The restart runs on the schedule pool after 1500 ms so the failure result stays visible.
        // Without a UI listener nothing is restarted and isShowResult stays set.
        ThreadPool.getInstance().getScheduleThreadPool().schedule(new Runnable() {
            @Override
            public void run() {
                if (pwdUIBussinessListenner != null) {
                    pwdUIBussinessListenner.showPwdReStart();
                    AudioPlayUtil.getInstance().PromptPlay(R.raw.zcsrmm,OpendoorBusiness.getInstance().getmContext());
                    restartPwdModel();
                }
            }
        }, 1500, TimeUnit.MILLISECONDS);
    }



    /**
     * 密码效验 逻辑
     */
    private void verifyPwd() {
        // The digits are copied to pwd first, because the buffer is cleared before the display and
        // door steps use them.
        String pwd = pwdBuilder.toString();
        PwdOpenRecord pwdOpenRecord = new PwdOpenRecord();
        // Stopping the watcher first keeps its timeout from starting a second verification.
        resetPwdRunnable.close();
        LogUtil.d(TAG+ "_PWDOPENDOOR","<<1 开始验证密码>> 密码长度:" + pwd.length());
        // The record keeps the typed digits and openType; empty input leaves its number unset.
        if (!TextUtils.isEmpty(pwd))pwdOpenRecord.setPwdNum(pwd,openType);
        PwdUIBussinessListenner.PWD_VERIFY_RESULT pwd_verify_result;
        // Clearing isPwdInput lets CloseUITimer close the UI after a success.
        isPwdInput = false;
        String fixed_pwd = MMKVHelper.getInstance().getFixed_Password();
        // With the villa machine switch on, a non-empty stored fixed password that equals the
        // input succeeds. It skips the block check and writes no used-password record.
        if (MMKVHelper.getInstance().getVillaMachine_switch() && !TextUtils.isEmpty(fixed_pwd) && fixed_pwd.equals(pwd)){
            pwd_verify_result = PwdUIBussinessListenner.PWD_VERIFY_RESULT.SUCCESS;
        } else {
            //效验密码类型
            pwd_verify_result = PwdCalculate(pwd);
        }

        LogUtil.d(TAG,"密码校验结果:" + pwd_verify_result);
        pwdOpenRecord.setPwd_verify_result(pwd_verify_result.getmValue());
        // The result is shown before the buffer is cleared and the door is opened, so the timers
        // are set up first.
        showPwdVfyRst(pwd_verify_result);
        clearPwdBuilder();
        //门口机开门显示
        if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
            openDoorListenner.clearNumber();
            switch (pwd_verify_result) {
                case SUCCESS:
                    openDoorListenner.showState(pwd, "开门中...", 0);
                    break;
                case ERROR_OUT_PERMIT:
                    openDoorListenner.showState(pwd, "密码已失效", 0);
                    break;
                default:
                    openDoorListenner.showState(pwd, "密码不存在", 0);
                    break;
            }
        }

        // Photo capture and upload run on the schedule pool and fill in the record's upload key
        // asynchronously.
        ThreadPool.getInstance().getScheduleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                takePic(pwdOpenRecord);
            }
        });
        // On success, when both temperature switches equal "1", the door opens only if the serial
        // temperature reading allows it. Otherwise it opens at once.
        if (pwd_verify_result.equals(PwdUIBussinessListenner.PWD_VERIFY_RESULT.SUCCESS)){
            //门口机开门处理
            if (MMKVHelper.getInstance().getYsTempSwitch().equals("1")
                    && MMKVHelper.getInstance().getYsTempModularSwitch().equals("1")){
                //先测温，再根据结果开门
                YsTempManager.YsTempListenner ysTempListenner = new YsTempManager.YsTempListenner() {
                    @Override
                    public void getTemp(float temp, boolean isOpen, boolean isValidData, String sideboard) {
                        // The temperature is stored on the record either way. A refused reading
                        // ends the attempt the same way a failed password does.
                        LogUtil.i(TAG, "密码开门 温度="+ temp + " 开门结果=" + isOpen + " 数据是否有效=" + isValidData);
                        pwdOpenRecord.setYstemp(String.valueOf(temp));
                        if (isOpen) {
                            opendoor(pwdOpenRecord);
                        } else {
                            pwdOpenRecord.setOpen(false);
                            //识别失败
                            if (openType == 1){
                                GoOutDeviceProtocolCtr.getInstance().sendOpenDoorResult(2);
                            }
                            openType = 0;
                        }
                    }

                    @Override
                    public void resetWriteSerialNumber(int resetCount) {
                        // For resetCount 0, 1 and 2, the "a0" request is sent again with the
                        // listener registered in YsTempManager. After that, the try-out counter is
                        // set to 0 and a TempTips event is posted.
                        if (resetCount < 3){
                            YsTempManager.getInstance().WriteToSerial("a0",YsTempManager.getInstance().getYsTempListenner(),1);
                        } else {
                            DevConfig.getInstance().setTempTryOut(0);
                            EventBus.getDefault().post(new TempTips("22","",false,0,4));
                        }

                    }
                };
                // Sends the "a0" command; the reading arrives later in getTemp.
                YsTempManager.getInstance().WriteToSerial("a0",ysTempListenner,1);
            } else {
                opendoor(pwdOpenRecord);
            }
        } else {
            LogUtil.e(TAG, "密码校验失败:ToMCUSetCallState.PWD_ERROR");
            // A failed password never opens the door. The go-out device gets result code 2, and
            // openType returns to 0.
            pwdOpenRecord.setOpen(false);
            //外出门禁开门处理
            if (openType == 1){
                GoOutDeviceProtocolCtr.getInstance().sendOpenDoorResult(2);
            }
            openType = 0;
        }
    }

    /**
     * Opens through the base-class openDoor. In either callback it marks the record, sends code 1
     * (opened) or 2 (failed) to the go-out device when openType is 1, and resets openType to 0.
     */
    private void opendoor(PwdOpenRecord pwdOpenRecord){
        //开门
        openDoor(new OpenResultCallBack() {
            @Override
            public void success() {
                LogUtil.d(TAG + "_PWDOPENDOOR","<<3 密码开门结果>> 开门成功－－－－－－");
                pwdOpenRecord.setOpen(true);
                //外出门禁开门处理
                if (openType == 1){
                    GoOutDeviceProtocolCtr.getInstance().sendOpenDoorResult(1);
                }
                openType = 0;
            }

            @Override
            public void failed() {
                LogUtil.d(TAG + "_PWDOPENDOOR","<<3 密码开门结果>> 开门失败－－－－－－");
                pwdOpenRecord.setOpen(false);
                //外出门禁开门处理
                if (openType == 1){
                    GoOutDeviceProtocolCtr.getInstance().sendOpenDoorResult(2);
                }
                openType = 0;
            }
        });
    }

    /**
     * 抓拍调用开门图片上传
     */
    private void takePic(PwdOpenRecord pwdOpenRecord){
        // The photo path comes from the base-class capture listener. The record's upload key ends
        // up as the stored key when the upload succeeds, "-1" when it fails, or "-2" when no photo
        // path was returned.
        mTakePicListener.takePic(new IGetPicPath() {
            @Override
            public void picPath(String filePath) {
                if (TextUtils.isEmpty(filePath)){
                    LogUtil.d(TAG, "takePic>>密码开门拍照结果>> 拍照失败");
                    pwdOpenRecord.setUfileKey("-2");
                    return;
                }
                File file = new File(filePath);
                // The object key is built from the open-door category and the file name.
                final String key = UFileUtil.keyName(UFileUtil.OPENDOOR, file.getName());
                UFileUtil.getInstance().ufilePost(file, key, false, true, new _IUfileCallBack() {
                    @Override
                    public void success(String url, UFileRequest request) {
                        LogUtil.d(TAG+"_PWDOPENDOOR", "takePic>>密码开门照片>> 上传成功  url:"+url+"  key:"+key);
                        pwdOpenRecord.setUfileKey(key);
                    }
                    @Override
                    public void failed() {
                        LogUtil.d(TAG+"_PWDOPENDOOR", "takePic>>密码开门照片>> 上传失败");
                        pwdOpenRecord.setUfileKey("-1");
                    }
                });
            }
        });
    }

    /**
     * Uploads a file under a key built from the device serial number and the file name, and only
     * logs the outcome; no record is updated.
     */
    private void upfileToServer(String url) {
        File file = new File(url);
        final String key = UFileUtil.keyName(UFileUtil.OPENDOOR,DevConfig.serialNum + file.getName());
        UFileUtil.getInstance().ufilePost(file, key, false, true, new _IUfileCallBack() {
            @Override
            public void success(String url, UFileRequest request) {
                Log.d(TAG, "图片上传成功[" + url + "]");
            }

            @Override
            public void failed() {
                Log.d(TAG, "图片上传失败");
            }
        });
    }

    /**
     * 密码计算
     */
    private PwdUIBussinessListenner.PWD_VERIFY_RESULT PwdCalculate(String pwd) {
        // The timing is used only in the log line.
        Long startTime = System.currentTimeMillis();
        int pwdLength = pwd.length();
        PwdUIBussinessListenner.PWD_VERIFY_RESULT result = PwdUIBussinessListenner.PWD_VERIFY_RESULT.SUCCESS;
        // Any length other than six gives ERROR_NO_EXIT, so partial entries that arrive from the
        // timeout path fail here.
        if (pwdLength != PWD_LENGTH) {
            LogUtil.d(TAG,"密码长度不符合 length:" + pwdLength);
            return PwdUIBussinessListenner.PWD_VERIFY_RESULT.ERROR_NO_EXIT;
        }

        //md5 的 hashCode 对矩阵取模得到密码块ID
        String md5 = FileUtils.getMd5Result(pwd).toLowerCase();
        // Java's % keeps the sign of the dividend, so a negative hash gives a negative remainder,
        // which is then shifted up. For example, hashInt -7 with pwdMatrix 3 gives -1, then 2.
        // pwdMatrix must be positive, because 0 makes % throw ArithmeticException.
        int hashInt = md5.hashCode();
        int calID = hashInt % pwdMatrix;
        if (calID < 0) calID += pwdMatrix;
        LogUtil.d(TAG,"结果：" + " calID:" + calID+ "  pwdMatrix:"+pwdMatrix +" blockID:"+blockID+" openType:"+openType);

        // The block match is by exact string. With blockID "2,5", a calID of 5 matches, but an
        // entry " 5" with a leading space would not.
        if (Arrays.asList(blockID.split(",")).contains("" + calID)) {
            boolean isUsed = isPwdUsed(pwd);
            // Local entry rejects any used password. Go-out entry rejects it only if the go-out
            // device already used it, so a password first used locally can still open once from
            // the go-out device.
            if ((isUsed && openType == 0) || (isUsed && openType == 1 && isGoOutUsed(pwd))){
                result = PwdUIBussinessListenner.PWD_VERIFY_RESULT.ERROR_OUT_PERMIT;
            } else {
                result = PwdUIBussinessListenner.PWD_VERIFY_RESULT.SUCCESS;
                // Success records the password. isUsed tells savePwdInUsed to update the existing
                // row instead of inserting a new one.
                savePwdInUsed(calID, pwd, isUsed);

            }
        } else result = PwdUIBussinessListenner.PWD_VERIFY_RESULT.ERROR_NO_EXIT;

        Long endTime = System.currentTimeMillis();
        Long cha = endTime - startTime;

        LogUtil.d(TAG + "_PWDOPENDOOR", "<<2 密码开门校验结果>>"
                + " 计算的ID:" + calID
                + "  密码块:" + blockID
                + "  校验结果:" + result
                + "  查询耗时:" + cha);
        return result;
    }

    //记录已使用密码，块内数量达到重置值时清空该块
    private synchronized void savePwdInUsed(int pwdBlockID, String pwd, boolean isUsed) {
        // Synchronized on the instance, so the count-then-insert sequence can't interleave between
        // threads.
        int block_id_count = DbHandle.getInstance().getOpenPwdCountByPid(pwdBlockID);
        Log.d(TAG, "savePwdInUsed: ID:" + pwdBlockID + "  存有密码个数:" + block_id_count);
        // Rows are added while the block holds fewer than countReset - 1. At that count the whole
        // block is deleted and the current password is not stored. With countReset 1000, counts 0
        // to 998 insert and count 999 wipes the block.
        if (block_id_count < countReset - 1) {
            OpenPwd openPwd;
            // Local use inserts a row with go_out false. Go-out use either marks the existing row
            // as used by the go-out device or inserts a new row with go_out true.
            if (openType == 0){
                openPwd = new OpenPwd(pwdBlockID, false, pwd, DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss"));
                DbHandle.getInstance().insertOpenPwdSingle(openPwd);
            } else {
                if (isUsed) {
                    openPwd = getOpenPwd(pwd);
                    if (null != openPwd) {
                        openPwd.setGo_out(true);
                        DbHandle.getInstance().updateOpenPwd(openPwd);
                    }
                }else {
                    openPwd = new OpenPwd(pwdBlockID, true, pwd, DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss"));
                    DbHandle.getInstance().insertOpenPwdSingle(openPwd);
                }
            }

        } else {// 清除已使用密码
            DbHandle.getInstance().deleteOpenPwdByPid(pwdBlockID);
        }
    }

    /**
     * The lookup is given only the password, not the block ID.
     */
    private boolean isPwdUsed(String pwd) {
        return DbHandle.getInstance().existOpenPwdByPwd(pwd);
    }
    private boolean isGoOutUsed(String pwd){
        boolean isGoOut = DbHandle.getInstance().getOpenPwdGoOutTimesWithPwd(pwd);
        LogUtil.i(TAG, "出门门禁使用过："+isGoOut);
        return isGoOut;
    }
    private OpenPwd getOpenPwd(String pwd) {
        return DbHandle.getInstance().getOpenPwd(pwd);
    }

    /**
     * 清除密码数据内存
     */
    private void clearPwdBuilder() {
        pwdBuilder.delete(0, pwdBuilder.length());
    }

    /**
     * 重置密码线程，密码超时时间到达 重置密码输入
     */
    class ResetPwdRunnable implements Runnable {
        /**
         * volatile because close() is called from key-handling threads while run() loops on a pool
         * thread.
         */
        private volatile boolean isRunning = false;
        /**
         * Separates a real idle timeout from an external close(); only a timeout triggers the
         * follow-up action.
         */
        private boolean isTimeOut = false;

        /**
         * 关闭线程
         */
        public void close() {
            // Only asks the loop to stop. The loop ends after its current one-second sleep, and no
            // timeout action follows.
            isRunning = false;
            LogUtil.i(TAG, "ResetPwdRunnable close: " + isRunning);
        }

        @Override
        public void run() {
            // Both flags are reset on each run, because the same instance is submitted again.
            isTimeOut = false;
            isRunning = true;
            while (isRunning) {
                LogUtil.d(TAG,  "ResetPwdRunnable>>lastInputPwdTime:" + lastInputPwdTime);

                // The idle limit depends on the buffer: 5000 ms when it is empty, 8000 ms once a
                // digit is typed. It is checked once per second, so a timeout can fire up to about
                // a second late.
                boolean isInputPwd = pwdBuilder.length() == 0
                        ?
                        System.currentTimeMillis() - lastInputPwdTime < NOINPUT_RESET_TIME
                        :
                        System.currentTimeMillis() - lastInputPwdTime < INPUT_RESET_TIME;

                LogUtil.d(TAG, "-------重置检测中------"
                        + "isInTime：" + isInputPwd + "  isRunning:" + isRunning +
                        "  线程：" + Thread.currentThread().getId());
                if (isInputPwd) SystemClock.sleep(1000);
                else {//结束检测，关闭线程
                    isRunning = false;
                    isTimeOut = true;
                }
            }

            LogUtil.d(TAG, "-------重置检测结束------isTimeOut： " + isTimeOut +
                    "  线程：" + Thread.currentThread().getId());

            //超时时间到达,判断是否密码输入 重置密码 或效验密码
            if (isTimeOut)
                if (pwdBuilder.length() == 0) {
                    // On timeout, an empty buffer closes the UI unless the villa machine switch
                    // keeps the keypad shown. A non-empty buffer is verified, which fails the
                    // length check unless six digits or the fixed password were typed.
                    if (!MMKVHelper.getInstance().getVillaMachine_switch()){
                        closePwdUI();
                    }
                } 
                else verifyPwd();
        }
    }

    /**
     * UI计时关闭线程，用户有动作则延长关闭时间，无动作则一段时间后关闭 不重置密码输入
     */
    class CloseUITimer implements Runnable {

        /**
         * Idle time after the last input before the UI closes. The no-arg constructor keeps 5000
         * ms; the success path uses 2000 ms.
         */
        int delayMilliSecond = 5 * 1000;
        /**
         * Read by showPwdVfyRst to choose between resetting the delay and submitting the timer
         * again.
         */
        boolean isRunning = true;//线程是否运行中

        public CloseUITimer() {
        }

        public CloseUITimer(int delayMilliSecond) {
            this.delayMilliSecond = delayMilliSecond;
        }

        public void setDelayMilliSecond(int delayMilliSecond) {
            this.delayMilliSecond = delayMilliSecond;
        }

        @Override
        public void run() {
            LogUtil.d(TAG,"UI计时关闭线程---开启");
            isRunning = true;
            // Waits until delayMilliSecond has passed since the last input, then closes the UI
            // only if no new input has started, and ends either way.
            while (isRunning) {
                SystemClock.sleep(1 * 1000);
                if (System.currentTimeMillis() - lastInputPwdTime < delayMilliSecond) continue;
                LogUtil.d(TAG, "是否关闭输入模式:" + isPwdInput);
                //无按键输入超时后结束此线程，不在输入状态时关闭界面
                if (!isPwdInput) {
                    closePwdUI();
                }
                break;
            }
            isRunning = false;
            LogUtil.d(TAG,"检测是否关闭UI线程结束");

        }

        public boolean isRunning() {
            return isRunning;
        }

    }

}
