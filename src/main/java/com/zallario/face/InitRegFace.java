/*
 * Runs one face-registration session. start_reg_face checks a row of guards and records the user,
 * code and init flag from the request. It then plays a prompt, marks the shared DevConfig and
 * PreviewBaseDialog state as busy and starts a ten-step countdown on the handler given to init. If
 * face_register_entry arrives before the countdown ends, it cancels the countdown and hands off to
 * InitRsFace.gotoRegister; otherwise the countdown runs the exit task itself. The exit task clears
 * the session flags, restores presentInputType to 0 and finishes the activity, while addPerson
 * separately stores decoded feature vectors through the YueMian SDK.
 */
package com.zallario.face;

import android.app.Activity;
import android.os.Handler;
import android.util.Base64;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.AudioPlayUtil;
import com.lz.base.utils.CameraUtil;
import com.lz.lzadplayer.face.RegisterFaceInfo;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.eq8_entity.Reacquire;
import com.zallario.commonlib.message.face_entity.Face_ToastMsg;
import com.zallario.commonlib.message.face_entity.ShowTime;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.face.business.FaceService;
import com.zallario.face.util.ByteAndString_Trans;
import com.zallario.face.yuemianface.InitYueMianSdk;
import com.zallario.face.yuemianface.PreviewBaseDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InitRegFace {
    private static String TAG = InitRegFace.class.toString();
    private Activity activity;
    private Handler timeHandle;
    /**
     * Nonzero while a session is active; start_reg_face refuses a new session until the exit task
     * resets it to 0.
     */
    public int face_code = 0;
    public boolean registerCount_push_state = false, chooseExitButton = false;
    public int face_app_user_id = 0, face_is_init = 0;
    /**
     * Shared by ShowTing, which counts it down, and by face_register_entry and the countdown's
     * end, which both reset it to 10.
     */
    private int num = 10;                               //倒计时10秒
    private ShowTing showTing;
    /**
     * Pending exit task; face_register_exit and close_face set it to null after posting it, so a
     * second call from either finds nothing to post.
     */
    private ExitFaceRegistingTiming exitFaceRegistingTiming = null;
    /**
     * True from the first entry until the exit task runs; it gates face_register_exit and keeps
     * the start prompt to one play per session.
     */
    private boolean isFirstEntry = false;
    public boolean keyBoardDialogShowing = false;        //键盘登录界面是否展示
    private static InitRegFace initRegFace;

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static InitRegFace getInstance() {
        if (initRegFace == null) {
            synchronized (InitRegFace.class) {
                if (initRegFace == null) {
                    initRegFace = new InitRegFace();
                }
            }
        }
        return initRegFace;
    }

    /**
     * Must be called before a session starts, because the countdown and every exit path post to
     * this handler.
     */
    public void init(Handler mHandle) {
        this.timeHandle = mHandle;
    }

    /**
     * Every guard returns before any field is written, so a rejected request leaves the current
     * session untouched; only the busy, call and preview checks tell the user why.
     */
    public void start_reg_face(RegisterFaceInfo registerfaceinfo, Activity activity) {
        this.activity = activity;

        if (MMKVHelper.getInstance().getIs_face() != 1) {

            return;
        }
        if (face_code != 0) {
            return;
        }
        if (registerCount_push_state) {
            EventBus.getDefault().post(new Face_ToastMsg("正在开启人脸注册，请根据app提示操作!"));
            return;
        }
        if (DevConfig.presentInputType != 0) {
            EventBus.getDefault().post(new Face_ToastMsg("正在进行呼叫，请稍后尝试!"));
            return;
        }
        if (!InitRsFace.getInstance().isshowPreviewDialog) {
            EventBus.getDefault().post(new Face_ToastMsg("系统繁忙，请稍后重新开启采集"));
            return;
        }
        if (PreviewBaseDialog.inregistermode) {
            return;
        }
        int appuserid = registerfaceinfo.getUser_id();
        int code = registerfaceinfo.getCode();
        int isnit = registerfaceinfo.getRs_face();
        face_app_user_id = appuserid;
        face_code = code;
        face_is_init = isnit;
        registerCount_push_state = true;//正在注册人脸
        PreviewBaseDialog.registerCount = 0;
        LogUtil.i(TAG, "人脸识别>>启动人脸注册appid=" + appuserid + "code" + code + "is_init=" + isnit + " is_face:" + MMKVHelper.getInstance().getIs_face());
        CameraUtil cameraUtil = CameraUtil.getInstance();
        // A missing camera configuration only raises a toast; registration still goes ahead.
        if (cameraUtil != null) {
            if (cameraUtil.getCameraParameters() == null) {
                EventBus.getDefault().post(new ToastMsg("相机异常，无法开启人脸注册识别功能。"));
            }
        }

        //播放注册语音
        if (MMKVHelper.getInstance().getIs_face() == 1)
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                AudioPlayUtil.getInstance().PromptPlay(R.raw.enter, DevConfig.mContext);
            } else {
                AudioPlayUtil.getInstance().PromptPlay(R.raw.press, DevConfig.mContext);
            }
        // Created before the countdown starts so that the countdown's last tick has a task to run.
        exitFaceRegistingTiming = new ExitFaceRegistingTiming();
        PreviewBaseDialog.inregistermode = true;
        FaceService.getInregistermode(true);
        FaceService.inToFaceState();
        DevConfig.presentInputType = 4;
        EventBus.getDefault().post(new ShowTime(true));
        // The first tick runs at once on the caller's thread; later ticks come from the handler
        // one second apart.
        if (showTing == null) {
            showTing = new ShowTing();
            showTing.run();
        } else {
            showTing.run();
        }
    }

    /**
     * Cancels both the pending countdown tick and the pending exit task, so the session no longer
     * times out, then starts registration.
     */
    public void face_register_entry() {
        if (showTing == null) {
            showTing = new ShowTing();
        }
        timeHandle.removeCallbacks(showTing);
        if (exitFaceRegistingTiming == null) {
            LogUtil.i(TAG, "人脸识别>>xitFaceRegistingTiming为空");
            exitFaceRegistingTiming = new ExitFaceRegistingTiming();
        }
        timeHandle.removeCallbacks(exitFaceRegistingTiming);
        EventBus.getDefault().post(new ShowTime(false));
        num = 10;
        // Plays only for a session started here, which set presentInputType to 4, and only on the
        // first entry of that session.
        if (DevConfig.presentInputType == 4 && isFirstEntry == false) {
            isFirstEntry = true;
            AudioPlayUtil.getInstance().PromptPlay(R.raw.startface, DevConfig.mContext);
        }
        facereigter();
    }

    public void facereigter() {
        LogUtil.i(TAG, "开始注册 face_code：" + face_code + "  is_face:" + MMKVHelper.getInstance().getIs_face());
        if (MMKVHelper.getInstance().getIs_face() == 1) {
            InitRsFace.getInstance().gotoRegister(face_app_user_id, face_is_init);
        }
    }


    /**
     * Does nothing before face_register_entry has run. chooseExitButton drops repeated presses
     * until the exit task clears it, and the task runs 500 ms later.
     */
    public void face_register_exit() {
        if (isFirstEntry) {
            LogUtil.i(TAG, "人脸识别>>推送时间超过10秒，才允许按*号键");
            if (chooseExitButton) {
                return;
            }
            chooseExitButton = true;
            if (exitFaceRegistingTiming != null) {
                //延迟退出识别状态
                timeHandle.postDelayed(exitFaceRegistingTiming, 500);
            }
            exitFaceRegistingTiming = null;
            LogUtil.i(TAG, "人脸识别>>按*号键人脸注册退出exitFaceRegistingTiming为空");
        }
    }

    /**
     * Posts the exit task with no delay; it does nothing once face_register_exit or an earlier
     * close_face has taken the task.
     */
    public void close_face() {
        if (exitFaceRegistingTiming != null) {
            LogUtil.i(TAG, "人脸识别>>人脸注册退出，进入广告播放模式。");
            timeHandle.post(exitFaceRegistingTiming);
            exitFaceRegistingTiming = null;
            LogUtil.i(TAG, "人脸识别>>人脸框退出exitFaceRegistingTiming为空");
        }
    }

    /**
     * 注册人脸
     *
     * @param mfaceFeatures Base64编码的人脸特征，第一个为人脸，其余追加到同一人员
     * @param appuserid     用户app_user_id
     * @return 最后一次添加的结果
     */
    public int addPerson(List<String> mfaceFeatures, int appuserid) {
        // Returned unchanged when the list is empty.
        int suc = -111;
        for (int i = 0; i < mfaceFeatures.size(); i++) {
            //拿去feature
            byte[] decode = Base64.decode(mfaceFeatures.get(i).getBytes(), Base64.DEFAULT);
            float[] bt_features = ByteAndString_Trans.getInstance().byteArrayToFloatArray(decode);
            if (i == 0) {
                // Each later call passes the previous call's result as its person argument. For
                // example, with two features, if creation returns 5, the second call is
                // personAddFace(features, 5, 201), and its result is returned.
                suc = InitYueMianSdk.getInstance().personCreateWithName(bt_features, 200, String.valueOf(appuserid));
                LogUtil.i(TAG, "addPerson>>添加人脸结果suc=" + suc + "  用户app_user_id:" + appuserid);
            } else {
                suc = InitYueMianSdk.getInstance().personAddFace(bt_features, suc, 201);
                LogUtil.i(TAG, "addPerson>>添加戴口罩suc=" + suc);
            }

        }
        return suc;
    }

    /**
     * Shared by the countdown, face_register_exit and close_face; it resets every session flag so
     * that start_reg_face can accept the next request.
     */
    private class ExitFaceRegistingTiming implements Runnable {
        public ExitFaceRegistingTiming() {
            LogUtil.i(TAG, "退出人脸注册模式》ExitFaceRegistingTiming实例化");
        }

        @Override
        public void run() {
            LogUtil.i(TAG, "延迟线程启动人脸注册退出，进入广告播放模式。");
            InitRsFace.getInstance().exitFACE();
            chooseExitButton = false;
            isFirstEntry = false;
            face_code = 0;
            FaceService.outFaceRegister();
            DevConfig.presentInputType = 0;
            // This is the activity passed to the most recent start_reg_face call.
            activity.finish();
        }
    }

    private class ShowTing implements Runnable {
        @Override
        public void run() {
            // Starting from 10, the ticks post 10 down to 1. On the tick that posts 1, num reaches
            // 0, so Reacquire is posted and one more tick is scheduled. That extra tick resets num
            // and ends the session about ten seconds after the start.
            if (num != 0) {
                EventBus.getDefault().post(new ShowTime_Text(num));
                --num;
                if (num == 0) {
                    EventBus.getDefault().post(new Reacquire(false));
                }
                timeHandle.postDelayed(showTing, 1000);
            } else {
                num = 10;
                EventBus.getDefault().post(new ShowTime(false));
                // Only an existing task is run here; a missing one is recreated so that close_face
                // or face_register_exit can still post it.
                if (exitFaceRegistingTiming == null) {
                    exitFaceRegistingTiming = new ExitFaceRegistingTiming();
                } else {
                    exitFaceRegistingTiming.run();
                }
            }
        }
    }


    public boolean isKeyBoardDialogShowing() {
        return keyBoardDialogShowing;
    }

    public void setKeyBoardDialogShowing(boolean keyBoardDialogShowing) {
        this.keyBoardDialogShowing = keyBoardDialogShowing;
    }
}
