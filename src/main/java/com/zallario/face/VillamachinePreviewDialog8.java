/*
 * Runs a camera preview dialog that idles collapsed at zero height, expands to a full-screen
 * preview with video playback when face tracking asks for it, and switches to a top-anchored
 * 400x400 capture layout for face registration. The tracker reaches this class through the
 * IOpenDialog methods. Those methods check registration mode and the time since opendoortime
 * before calling expanddialog or narrowdialog. Registration runs faceRegister, then repeated
 * repDetFace results, then normalRegister, which queues images and uploads them once registerCount
 * reaches 1. The flags isopendialog, isFace_State, inregistermode and isGegister come from
 * PreviewBaseDialog and are shared by all these paths.
 */
package com.zallario.face;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.record.UploadRecord;
import com.lz.base.utils.AudioPlayUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.message.eq8_entity.Reacquire;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.face.business.FaceService;
import com.zallario.face.util.ByteAndString_Trans;
import com.zallario.face.util.VideoViewManager;
import com.zallario.face.yuemianface.IOpenDialog;
import com.zallario.face.yuemianface.PreviewBaseDialog;
import com.zallario.face.yuemianface.RegistFace;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Window geometry lives in the field lp, which is mutated in place and then applied with
 * setAttributes. Every state change must end with that call, or the new size never reaches the
 * screen.
 */
public class VillamachinePreviewDialog8 extends PreviewBaseDialog implements IOpenDialog {

    public static final byte LED_OPEN = 0x00000001;
    public static final byte LED_CLOSE = 0x00000002;
    private static String TAG = "VillamachinePreviewDialog8";
    //布局变量
    public int dialogRs_Width = -1;//-1
    /**
     * -1 equals MATCH_PARENT, so the expanded window fills the screen height. dialogRs_Width is
     * also -1, so the window spans the full width in every state except registration.
     */
    public int dialogRs_Expand_Height = -1;
    /**
     * A height of 0 keeps the dialog shown but covering nothing. This is the resting state set in
     * onCreate, narrowdialog and narrowRegisterDialog.
     */
    public int dialogRs_Narrow_Height = 0;//预览界面缩小后的高度
    public int tv_showtip_Reg_marginTop = 132;//网络或者无效图片的提示Margintop的值
    Window dialogWindow;

    //预览界面的变量控件
    WindowManager.LayoutParams lp;
    RelativeLayout.LayoutParams preview_rela_layoutParams;
    RelativeLayout preview_rela;
    RelativeLayout rl_preview_dialog_layout;
    private ImageView iv_villamachine_background;//背景图片
    private ImageView iv_face_window;//镂空背景
    private TextureView ttv_preview;
    private ImageView iv_camera_error;
    private FaceMask faceMask;
    private TextView tv_remarks;//摄像头
    private TextView tv_realstate;//设备状态
    //可视对讲界面变量控件
    private VideoView videoView;
    private FrameLayout fl_videoView;
    public boolean hideDialog = false;
    /**
     * Each successful capture adds two records here. The list is drained and cleared when
     * registerCount hits 1, and it is also cleared by exitFace.
     */
    private ArrayList<UploadRecord> recordPicToUpload = new ArrayList<>();
    private ImageView iv_bohao;
    private ImageView iv_pwd;
    /**
     * The camera is handed to PreviewBaseDialog, and initRGBCamera in onCreate uses it there.
     */
    public VillamachinePreviewDialog8(Context context, Camera camera) {
        super(context, camera);

    }

    /**
     * Inflates the layout, binds views, starts the window collapsed, wires the face mask and
     * tracker listener, then starts the camera. The camera starts last, so tracker callbacks that
     * arrive during it find lp and dialogWindow already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG,  "onCreate>>8寸：" + DevConfig.screenWidth);
        setContentView(LayoutInflater.from(context).inflate(R.layout.villamachine_preview_dialog_layout8, null));
        //预览界面变量控件
        preview_rela = findViewById(R.id.preview_rela);
        preview_rela_layoutParams =  (RelativeLayout.LayoutParams) preview_rela.getLayoutParams();
        ttv_preview = findViewById(R.id.ttv_preview);
        iv_camera_error = findViewById(R.id.iv_camera_error);
        iv_face_window = findViewById(R.id.iv_face_window);
        faceMask = findViewById(R.id.faceMask);
        tv_remarks = findViewById(R.id.tv_remarks);
        tv_realstate = findViewById(R.id.tv_realstate);
        //可视对讲界面变量控件
        videoView = findViewById(R.id.face_videoView);
        fl_videoView = findViewById(R.id.fl_videoView);
        iv_villamachine_background = findViewById(R.id.iv_villamachine_background);
        rl_preview_dialog_layout = findViewById(R.id.rl_preview_dialog_layout);
        iv_bohao = findViewById(R.id.iv_bohao);
        iv_pwd = findViewById(R.id.iv_pwd);

        //是否显示密码开锁以及网络权限打开
        if (MMKVHelper.getInstance().getPwd_Switch() &&  MMKVHelper.getInstance().getCom_Pwd_switch()) {
            iv_pwd.setVisibility(View.VISIBLE);
        } else {
            iv_pwd.setVisibility(View.INVISIBLE);
        }
        //设置该弹出框大小以及位置
        dialogWindow = getWindow();
        // TYPE_SYSTEM_ALERT lets the dial and password icons take taps; not focusable, so taps
        // outside the window (collapsed, it has height 0) still reach the activity behind it.
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(R.color.black);//画面背景颜色设置
        // The same LayoutParams object is kept in lp and changed later by expanddialog, so it must
        // be fetched before any resize happens.
        lp = dialogWindow.getAttributes();
        lp.dimAmount = 0f;//对话框背景透明度
        dialogWindow.setGravity(Gravity.CENTER);
        // With CENTER gravity, y shifts the window 15 px down from the vertical centre.
        lp.y = 15;//Dialog垂直方向偏移
        lp.width = dialogRs_Width; // 宽度
        lp.height = dialogRs_Narrow_Height; // 高度

        dialogWindow.setAttributes(lp);
        //重要,设置人脸框监听
        setUpdateFaceDraw(faceMask);
        //重要,设置人脸识别打开预览框监听
        faceTrack.setOpenDialogListenner(this);
        initRGBCamera(ttv_preview, myPreviewCallback);
        //按下拨号出现可视对讲功能
        iv_bohao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial action is deferred through a timer. If identification succeeds during
                // that delay, the call is dropped, so a recognised face is not followed by a call.
                // Button code 0 means dial and 1 means password.
                RxJavaUtil.RxMainThreadTimer(2, new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if(DevConfig.getInstance().isIdentfySucess()){
                            return;
                        }
                        FaceService.buttonClick(0);
                    }
                });
            }
        });
        iv_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password button sends code 1 immediately, with no delay and no
                // identification check.
                FaceService.buttonClick(1);
            }
        });
    }


    /**
     * 弹出框扩大
     */
    @Override
    public void expanddialog() {
        // While the settings menu is open, the preview never expands. The isopendialog check makes
        // repeat calls no-ops, so reg_time and the video start only once per opening.
        if (MMKVHelper.getInstance().getSettingMenu()) {
            LogUtil.i(TAG,"设置界面-->不允许扩大人脸框");
            return;
        }
        if (isopendialog) return;
        LogUtil.i(TAG, "expanddialog()>>人脸识别>>扩大预览框 isopendialog=" + isopendialog);
        reg_time = System.currentTimeMillis();
        //设置人脸框可显示
        isopendialog = true;
        lp.height = dialogRs_Expand_Height; // 高度
        lp.width = dialogRs_Width; // 宽度
        // Only the first child of the video frame is toggled. narrowdialog hides the same child
        // and stops the same VideoView.
        fl_videoView.getChildAt(0).setVisibility(View.VISIBLE);
        VideoViewManager.get().startPlay(videoView);
        dialogWindow.setAttributes(lp);
        // The broadcast carries isopendialog, now true. narrowdialog sends its counterpart after
        // setting it to false.
        faceTrack.sendBroadCast(false, false, true, true, 1, false, isopendialog);
    }

    @Override
    public void clearTiming_CloseDialog() {
        if (intoclose)
            resultHandle.removeCallbacks(closePreviewDialog);
        intoclose = false;
    }

    /**
     * 弹出框缩小
     *
     * @param trackId_Change 为true时缩小后等待500ms再发送广播
     */
    @Override
    public void narrowdialog(boolean trackId_Change) {
        // The body is posted to the main thread, so the window change and flag updates happen
        // there regardless of the caller.
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "narrowdialog>>isFace_State:" + isFace_State);
                // While the registration layout is active (isFace_State), tracking loss must not
                // collapse it. Only narrowRegisterDialog clears this flag.
                if (isFace_State) {
                    return;
                }
                if (!isopendialog) return;
                isopendialog = false;
                LogUtil.i(TAG, "narrowdialog>>人脸识别>>缩小预览框");
                // Re-reads the window's attributes because expandRegisterDialog may have changed
                // gravity and size through the same object.
                lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                lp.width = dialogRs_Width; // 宽度
                lp.height = dialogRs_Narrow_Height; // 高度
                fl_videoView.getChildAt(0).setVisibility(View.INVISIBLE);
                VideoViewManager.get().stopPlay(videoView);
                dialogWindow.setAttributes(lp);
                // When the tracked face id changed, the broadcast is delayed by 500 ms after the
                // window has already shrunk.
                if (trackId_Change)
                    SystemClock.sleep(500);
                intoclose = false;
                faceTrack.sendBroadCast(false, true, true, false, 0, false, isopendialog);
            }
        });

    }

    /**
     * 扩大注册框
     */
    private void expandRegisterDialog() {
        // Sets isFace_State first, so a narrowdialog posted meanwhile returns without resizing.
        // The window is anchored to the top at full width and 837 px high, and the preview box
        // becomes 400x400.
        LogUtil.i(TAG, "expandRegisterDialog>>扩大注册预览框");
        FaceService.writecnt((byte) 1, 1);
        isFace_State = true;
        tv_remarks.setVisibility(View.VISIBLE);
        tv_realstate.setVisibility(View.VISIBLE);
        iv_face_window.setVisibility(View.VISIBLE);
        preview_rela_layoutParams.width = 400;
        preview_rela_layoutParams.height = 400;
        preview_rela.setLayoutParams(preview_rela_layoutParams);
        preview_rela.setBackgroundResource(R.drawable.face_transparent);//正在录入的灰色框
        rl_preview_dialog_layout.setBackgroundResource(R.color.result_text);
        lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        lp.height = 837;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 缩小注册框
     */
    private void narrowRegisterDialog() {
        // Reverses expandRegisterDialog. The preview box goes back to MATCH_PARENT width and
        // dialogRs_Expand_Height, and the window returns to centred with zero height.
        FaceService.writecntClose((byte) 2);
        LogUtil.i(TAG, "narrowRegisterDialog>>人脸识别>>缩小注册界面预览框 registerCount=" + registerCount);
        // listenOperating is created lazily in faceRegister, so it can be null if registration
        // never started.
        if (listenOperating != null)
            resultHandle.removeCallbacks(listenOperating);
        tv_remarks.setVisibility(View.INVISIBLE);
        tv_realstate.setVisibility(View.INVISIBLE);
        iv_face_window.setVisibility(View.INVISIBLE);
        preview_rela_layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        preview_rela_layoutParams.height = dialogRs_Expand_Height;
        preview_rela.setLayoutParams(preview_rela_layoutParams);
        preview_rela.setBackgroundResource(R.drawable.backgound_bottom_circle_black_30);
        rl_preview_dialog_layout.setBackgroundResource(R.drawable.selector_transpant_30);
        lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = dialogRs_Width; // 宽度
        lp.height = dialogRs_Narrow_Height; // 高度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        // Reacquire(false) withdraws the re-acquire prompt that failure paths post as
        // Reacquire(true).
        EventBus.getDefault().post(new Reacquire(false));
        // These resets reopen normal behaviour. Clearing isFace_State lets narrowdialog act again,
        // and clearing inregistermode makes repDetFace ignore results and lets openpreviewdialog
        // expand.
        isopendialog = false;
        isFace_State = false;
        InitRegFace.getInstance().registerCount_push_state = false;
        inregistermode = false;
        FaceService.getInregistermode(inregistermode);
        isGegister = false;
        RegistFace.getInstance().setStateInfo(-111, 0);
    }

    @Override
    public void repDetFace(boolean isValidFace, byte[] result, int mark) {
        long click_time = System.currentTimeMillis();
        if (!inregistermode) {
            LogUtil.i(TAG, "人脸识别>>识别过程中,按了*号键退出人脸，不再识别");
            return;
        }

        // Example: faceRegister at t=0. A result at 9,999 ms is still handled here, while one at
        // 10,000 ms takes the failure branch.
        if (click_time - currentMillis_push < 10000) {
            if (isValidFace) {
                marks = 0;
                normalRegister(isValidFace, face_app_user_id, result);
            } else {
                isCheckYM_Regisface_state = true;
                    LogUtil.i(TAG, "标记值mark:" + mark);
                    // mark: 1未检测到人脸 2多张人脸 3戴口罩 5非正脸 0/4/6采集中
                    if (mark == 1 && !one) {
                        one = true;
                        two = false;
                        three = false;
                        five = false;
                        zero = false;
                        tv_realstate.setText("未检测到人脸");
                        tv_realstate.setVisibility(View.VISIBLE);
                    } else if (mark == 2 && !two) {
                        one = false;
                        two = true;
                        three = false;
                        five = false;
                        zero = false;
                        tv_realstate.setText("检测到多张人脸");
                        tv_realstate.setVisibility(View.VISIBLE);
                    } else if (mark == 3 && !three) {
                        one = false;
                        two = false;
                        three = true;
                        five = false;
                        zero = false;
                        tv_realstate.setText("请摘除口罩进行人脸注册");
                        tv_realstate.setVisibility(View.VISIBLE);
                    } else if (mark == 5 && !five) {
                        one = false;
                        two = false;
                        three = false;
                        five = true;
                        zero = false;
                        tv_realstate.setText("请正脸面对屏幕采集");
                        tv_realstate.setVisibility(View.VISIBLE);
                    } else if (mark == 4 || (mark == 0 && !zero)) {
                        one = false;
                        two = false;
                        three = false;
                        five = false;
                        zero = true;
                        tv_realstate.setText("正在采集");
                        tv_realstate.setVisibility(View.VISIBLE);
                    } else if (mark == 6) {
                        one = false;
                        two = false;
                        three = false;
                        five = false;
                        zero = false;
                        tv_realstate.setText("正在采集");
                        tv_realstate.setVisibility(View.VISIBLE);
                    }
            }
        } else {
            // Timeout: all flags are reset and the failure prompt and audio are chosen by
            // DEV_SIZE. Sizes 8 and 16 also post Reacquire(true) and refer to a re-acquire key
            // instead of the # key.
            marks = 0;
            one = false;
            two = false;
            three = false;
            five = false;
            zero = false;
            face_latestRegistered = System.currentTimeMillis();
            LogUtil.i(TAG, "faceRegister>>人脸识别>>没有人脸检测到");
            tv_realstate.setVisibility(View.VISIBLE);
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                EventBus.getDefault().post(new Reacquire(true));
                tv_realstate.setText("采集失败,请按重新采集键");
            } else {
                tv_realstate.setText("采集失败,请按#号键重新采集");
            }
            // listenOperating is posted again, and isGegister is cleared so a new faceRegister
            // call is accepted.
            resultHandle.post(listenOperating);
            isGegister = false;
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                AudioPlayUtil.getInstance().PromptPlay(R.raw.reacquire, context);
            } else {
                AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
            }
        }
    }

    /**
     * byteTOjpg turns the result bytes into image paths. The first two paths become upload records
     * of type 14 for app_user_id. Uploads wait until registerCount equals 1; then every queued
     * record is sent, and face_register_exit runs 3000 ms later.
     */
    public void normalRegister(boolean isRegister, int app_user_id, byte[] bitInfo) {
        try {
            LogUtil.i(TAG, "normalRegister>>准备接受数据库是否注册成功");
            if (isRegister) {
                List<String> pidList = ByteAndString_Trans.getInstance().byteTOjpg(bitInfo);
                if (pidList != null && pidList.size() > 0) {
                    LogUtil.i(TAG, "normalRegister>>获取图片111>>人脸识别>>pidname=" + pidList);
                    // The key is "face_" plus getMd5Result applied to the first path string. The
                    // second record reuses it with "_hb" appended, which pairs the two uploads.
                    String pic_file_key1 = "face_" + FileUtils.getMd5Result(pidList.get(0));
                    UploadRecord uploadRecord = new UploadRecord();
                    uploadRecord.setFilePath(pidList.get(0));
                    uploadRecord.setApp_user_id(app_user_id);
                    uploadRecord.setRecord_type(14);
                    uploadRecord.setKey(pic_file_key1);
                    uploadRecord.setUpload_count(1);
                    recordPicToUpload.add(uploadRecord);
                    //获取转正证件照
                    String pic_file_key2 = pic_file_key1 + "_hb";
                    UploadRecord uploadRecord2 = new UploadRecord();
                    uploadRecord2.setFilePath(pidList.get(1));
                    uploadRecord2.setApp_user_id(app_user_id);
                    uploadRecord2.setRecord_type(14);
                    uploadRecord2.setKey(pic_file_key2);
                    uploadRecord2.setUpload_count(1);
                    recordPicToUpload.add(uploadRecord2);
                    registerCount++;
                    LogUtil.i(TAG, "normalRegister>>人脸识别>>注册成功图片pic_file_key1  " + pic_file_key1 + "pic_file_key2" + pic_file_key2 + "  注册次数registerCount=" + registerCount);
                    if (registerCount < 1) {
                        face_latestRegistered = System.currentTimeMillis();
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.success_next, context);//提示注册成功音频
                        tv_realstate.setText("采集成功");
                        resultHandle.post(listenOperating);
                    }
                    if (registerCount == 1) {
                        registerCount = 1;
                    }
                } else {
                    LogUtil.i(TAG, "normalRegister>>人脸识别>>注册成功没有生成图片 ");
                    if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                        EventBus.getDefault().post(new Reacquire(true));
                        tv_realstate.setText("采集失败,请按重新采集键");
                    } else {
                        tv_realstate.setText("采集失败,请按#号键重新采集");
                    }
                    face_latestRegistered = System.currentTimeMillis();
                    if (registerCount < 1) {
                        resultHandle.post(listenOperating);
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
                    }
                }
            } else {
                LogUtil.i(TAG, "normalRegister>>采集失败>>人脸识别>>未录入人脸数据");
                if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                    EventBus.getDefault().post(new Reacquire(true));
                    tv_realstate.setText("采集失败,请按重新采集键");
                } else {
                    tv_realstate.setText("采集失败,请按#号键重新采集");
                }
                face_latestRegistered = System.currentTimeMillis();
                if (registerCount < 1) {
                    resultHandle.post(listenOperating);
                    if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.reacquire, context);
                    } else {
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
                    }
                }
            }
            // This check runs after every branch, failures included. Whenever registerCount equals
            // 1, the queue is flushed, and faceRegister refuses new captures until
            // face_register_exit runs.
            if (registerCount == 1) {
                face_latestRegistered = System.currentTimeMillis();
                tv_realstate.setText("完成采集");
                AudioPlayUtil.getInstance().PromptPlay(R.raw.acquisitioncompleted, context);//提示注册成功音频
                LogUtil.i(TAG, "normalRegister>>人脸识别>>从服务器启动人脸注册，且手动按#号键注册三次才允许上传");
                for (UploadRecord record : recordPicToUpload) {
                    UFileUtil.getInstance().uploadFace(record);
                }
                recordPicToUpload.clear();
                resultHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InitRegFace.getInstance().face_register_exit();
                    }
                }, 3000);
            }
            // Reached after success or failure, so the next faceRegister call can start a capture.
            isGegister = false;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "normalRegister>>错误信息" + e.getMessage());
        }


    }

    //IOpenDialog里面的方法
    @Override
    public void openpreviewdialog() {
        // The open request is dropped during registration and within 5 s of opendoortime. With the
        // villa switch on, the window is 15 s. Example: door opened 8 s ago means it expands with
        // the switch off and returns early with it on.
        if (inregistermode) {
            LogUtil.i(TAG, "注册过程，雷达检测不执行弹框操作");
            return;
        }
        if ((System.currentTimeMillis()-opendoortime) < 5000){
            return;
        }
        if (MMKVHelper.getInstance().getVillaMachine_switch()){
            if ((System.currentTimeMillis() - opendoortime) < 15000){
                return;
            }
        }
        expanddialog();
        // isopendialog is also true when the dialog was already open before this call, so a repeat
        // open still cancels a pending timed close.
        if (isopendialog)
            clearTiming_CloseDialog();
    }

    @Override
    public void closepreviewdialog() {
        // Passes false, so the collapse broadcast is sent without the 500 ms delay.
        narrowdialog(false);
    }

    @Override
    public void hidepreviewdialog() {
        LogUtil.i(TAG, "hidepreviewdialog");
        // A zero-delay main-thread timer lets hide and show be called from any thread.
        RxJavaUtil.RxMainThreadTimer(0, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                hide();
            }
        });
    }

    @Override
    public void showpreviewdialog() {
        RxJavaUtil.RxMainThreadTimer(0, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                show();
            }
        });

    }


    @Override
    public void start_previewDialog() {
        if (MMKVHelper.getInstance().getVillaMachine_switch()){
            if ((System.currentTimeMillis() - opendoortime) < 15000){
                return;
            }
        }
        expanddialog();
    }

    @Override
    public void stop_previewDialog() {
        narrowdialog(false);
    }

    @Override
    public void faceRegister(int app_user_id) {
        LogUtil.i(TAG, "faceRegister>>人脸识别>>isGegister:" + isGegister);
        resultHandle.removeCallbacks(closePreviewDialog);
        if (isGegister) {//人脸注册中
            return;
        }
        if (registerCount == 1) {//注册完成等待时间3000
            return;
        }
        LogUtil.i(TAG, "人脸识别>>isGegister=" + isGegister + "  faceRegister>>开始识别---");
        isGegister = true;
        face_app_user_id = app_user_id;
        tv_realstate.setText("正在采集");
        expandRegisterDialog();
        // Marks the start of the 10 s window that repDetFace measures against.
        currentMillis_push = System.currentTimeMillis();
        // Created once and then reused. Removing pending posts of it stops a previous prompt cycle
        // from firing during the new capture.
        if (listenOperating == null)
            listenOperating = new PreviewBaseDialog.ListenOperating();

        resultHandle.removeCallbacks(listenOperating);
        isCheckYM_Regisface_state = true;

    }

    @Override
    public void exitFace() {
        LogUtil.i(TAG, "人脸识别>>按*号退出人脸对话框或计时自动退出exitFace()>>isopendialog=" + isopendialog);
        recordPicToUpload.clear();
        narrowRegisterDialog();
    }
}
