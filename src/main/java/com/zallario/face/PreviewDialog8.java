/*
 * Runs a floating camera-preview window shown over other content, which switches between three
 * sizes: a 280x30 strip when idle, a 280x217 preview when a face is tracked, and a full-width
 * screen 837 px high while a face is captured for registration. onCreate builds the views and the
 * window and starts the RGB camera; the face tracker then drives expanddialog and narrowdialog
 * through the IOpenDialog callbacks. The inherited flags isopendialog and isFace_State make each
 * resize run once and keep the register screen from being narrowed. faceRegister opens a 10-second
 * capture window in which repDetFace reports detection results. normalRegister queues the captured
 * JPEGs, uploads them once a capture completes, and schedules an exit that exitFace and
 * narrowRegisterDialog undo.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.record.UploadRecord;
import com.lz.base.utils.AudioPlayUtil;
import com.lz.base.utils.UFileUtil;
import com.zallario.commonlib.message.eq8_entity.Reacquire;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.face.business.FaceService;
import com.zallario.face.util.ByteAndString_Trans;
import com.zallario.face.yuemianface.IOpenDialog;
import com.zallario.face.yuemianface.PreviewBaseDialog;
import com.zallario.face.yuemianface.RegistFace;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself with faceTrack as the IOpenDialog listener, so the tracker calls the open,
 * close, hide and show methods below. Most of the state it reads, such as the flags, timers,
 * resultHandle and listenOperating, is inherited from PreviewBaseDialog.
 */
public class PreviewDialog8 extends PreviewBaseDialog implements IOpenDialog {

    /**
     * Tag passed to every LogUtil call in this class.
     */
    private static String TAG = "PreviewDialog8";
    /**
     * 预览框尺寸
     */
    public int dialogRs_Width = 280;
    /**
     * Window height while a face is tracked, applied only by expanddialog; window sizes are in px,
     * as the note at the window setup says.
     */
    public int dialogRs_Expand_Height = 217;
    /**
     * Window height in the idle state, set in onCreate and restored by narrowdialog and
     * narrowRegisterDialog.
     */
    public int dialogRs_Narrow_Height = 30;
    /**
     * Height of the preview container outside registration; expandRegisterDialog replaces it with
     * 400x400 and narrowRegisterDialog puts it back.
     */
    public int preview_rela_Reg_Narrow_Height = 187;
    /**
     * Top margin of the tip text during registration; it is reset to 0 on exit.
     */
    public int tv_showtip_Reg_marginTop = 132;

    /**
     * The cached layout params are changed in place and then set again on their view, because
     * editing them alone does not relayout the view.
     */
    RelativeLayout.LayoutParams preview_rela_layoutParams;
    RelativeLayout preview_rela;
    RelativeLayout.LayoutParams tv_showtip_layoutParams;
    private TextView tv_showtip;
    Window dialogWindow;
    WindowManager.LayoutParams lp;
    RelativeLayout rl_preview_dialog_layout;
    /**
     * 灯命令
     */
    public static final byte LED_OPEN = (byte) 0x01;
    public static final byte LED_CLOSE = (byte) 0x02;
    /**
     * 待上传的注册图片
     */
    private ArrayList<UploadRecord> recordPicToUpload = new ArrayList<>();

    private TextureView ttv_preview;
    private ImageView iv_camera_error;
    private ImageView iv_face_window;
    private FaceMask faceMask;
    private TextView tv_remarks;
    private TextView tv_realstate;

    /**
     * Views do not exist until onCreate runs, so none of the methods that touch views or
     * dialogWindow may run before the dialog is created.
     */
    public PreviewDialog8(Context context, Camera camera) {
        super(context, camera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate>>8寸：" + DevConfig.screenWidth);
        setContentView(LayoutInflater.from(context).inflate(R.layout.preview_dialog_layout8, null));
        tv_showtip = findViewById(R.id.tv_showtip);
        tv_showtip_layoutParams = (RelativeLayout.LayoutParams) tv_showtip.getLayoutParams();

        preview_rela = findViewById(R.id.preview_rela);
        preview_rela_layoutParams = (RelativeLayout.LayoutParams) preview_rela.getLayoutParams();

        ttv_preview = (TextureView) findViewById(R.id.ttv_preview);
        iv_camera_error = (ImageView) findViewById(R.id.iv_camera_error);
        iv_face_window = (ImageView) findViewById(R.id.iv_face_window);
        faceMask = (FaceMask) findViewById(R.id.faceMask);

        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        tv_realstate = (TextView) findViewById(R.id.tv_realstate);
        rl_preview_dialog_layout = findViewById(R.id.rl_preview_dialog_layout);
        // The preview container starts at the narrow size, matching the 30 px window set below.
        preview_rela_layoutParams.width = dialogRs_Width;
        preview_rela_layoutParams.height = preview_rela_Reg_Narrow_Height;
        preview_rela.setLayoutParams(preview_rela_layoutParams);
        LogUtil.i(TAG, "预览框宽:" + dialogRs_Width + " 高:" + preview_rela_Reg_Narrow_Height);
        //初始化dialog参数
        dialogWindow = getWindow();
        // A system overlay window type is used so the preview is drawn above other windows.
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(R.drawable.selector_transpant_30);
        lp = dialogWindow.getAttributes();//dialog宽高以px为单位
        // A dim amount of 0 keeps the content behind the window from being darkened.
        lp.dimAmount = 0f;//灰度
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // With TOP gravity, y is an offset of 16 px down from the top edge.
        lp.y = 16;
        lp.width = dialogRs_Width;
        lp.height = dialogRs_Narrow_Height;
        // The changes to lp take effect only when they are passed back through setAttributes, and
        // every resize below follows this same step.
        dialogWindow.setAttributes(lp);

        // The face mask view is handed to the base class for drawing. Making this dialog the
        // tracker listener is what lets tracking call expanddialog and narrowdialog.
        setUpdateFaceDraw(faceMask);
        faceTrack.setOpenDialogListenner(this);

        // The camera starts only after the views and window are ready, because the preview renders
        // into ttv_preview.
        initRGBCamera(ttv_preview, myPreviewCallback);
    }

    @Override
    public void expanddialog() {
        // Once expanded, repeated calls do nothing, so reg_time keeps the time of the first
        // expansion.
        if (isopendialog) {
            return;
        }
        LogUtil.i(TAG, "expanddialog()>>人脸识别>>扩大预览框 isopendialog=" + isopendialog);
        reg_time = System.currentTimeMillis();
        isopendialog = true;
        lp.height = dialogRs_Expand_Height;
        lp.width = dialogRs_Width;
        dialogWindow.setAttributes(lp);
        // Notifies the tracker through faceTrack with the new isopendialog value, which is true
        // here.
        faceTrack.sendBroadCast(false, false, true, true, 0, true, isopendialog);
    }

    @Override
    public void clearTiming_CloseDialog() {
        // intoclose marks that closePreviewDialog is pending on resultHandle. Removing it cancels
        // the scheduled close, and the flag is cleared in either case.
        if (intoclose) {
            resultHandle.removeCallbacks(closePreviewDialog);
        }
        intoclose = false;
    }

    /**
     * 该方法放到主线程执行
     *
     * @param trackId_Change 为true时缩小预览框后等待500ms
     */
    @Override
    public void narrowdialog(final boolean trackId_Change) {
        // Window attributes are changed from the main thread, so callers on other threads can
        // safely use this method.
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "narrowdialog>>isFace_State:" + isFace_State);
                // While the register screen is up, isFace_State is true and narrowing is refused.
                // Without this check, a lost face would shrink the window mid-capture.
                if (isFace_State) {
                    return;
                }

                if (!isopendialog) {
                    return;    //保证该方法只执行一次
                }
                LogUtil.i(TAG, "narrowdialog>>人脸识别>>缩小预览框");
                lp = dialogWindow.getAttributes();
                lp.width = dialogRs_Width;
                lp.height = dialogRs_Narrow_Height;
                dialogWindow.setAttributes(lp);

                if (trackId_Change) {
                    // When the track id changed, this holds the main thread for 500 ms after the
                    // resize and before the flags are cleared and the broadcast is sent.
                    SystemClock.sleep(500);
                }

                // Clearing isopendialog only after the resize lets the next expanddialog call pass
                // its guard again.
                isopendialog = false;
                intoclose = false;
                faceTrack.sendBroadCast(false, true, true, false, 0, false, isopendialog);
            }
        });
    }


    /**
     * 扩大为注册界面预览框
     */
    private void expandRegisterDialog() {
        LogUtil.i(TAG, "expandRegisterDialog>>扩大注册预览框");
        FaceService.writecnt((byte) 1, 0);

        // isFace_State blocks narrowdialog until narrowRegisterDialog clears it.
        isFace_State = true;
        //主动注册时UI变化
        tv_remarks.setVisibility(View.VISIBLE);
        tv_realstate.setVisibility(View.VISIBLE);
        iv_face_window.setVisibility(View.VISIBLE);
        tv_showtip_layoutParams.topMargin = tv_showtip_Reg_marginTop;
        tv_showtip.setLayoutParams(tv_showtip_layoutParams);

        preview_rela_layoutParams.width = 400;
        preview_rela_layoutParams.height = 400;
        preview_rela.setLayoutParams(preview_rela_layoutParams);
        preview_rela.setBackgroundResource(R.drawable.face_transparent);

        tv_showtip.setVisibility(View.INVISIBLE);
        rl_preview_dialog_layout.setBackgroundResource(R.color.result_text);

        lp = dialogWindow.getAttributes();
        // The window becomes full screen width and 837 px high, so the register layout with its
        // 400x400 preview fits inside it.
        lp.height = 837;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    private void narrowRegisterDialog() {
        FaceService.writecntClose((byte) 2);

        LogUtil.i(TAG, "narrowRegisterDialog>>人脸识别>>缩小注册界面预览框 registerCount=" + registerCount);
        // listenOperating is null until faceRegister has run once. Removing it here cancels a
        // reset that was posted but has not run yet.
        if (listenOperating != null) {
            resultHandle.removeCallbacks(listenOperating);
        }
        tv_remarks.setVisibility(View.INVISIBLE);
        tv_realstate.setVisibility(View.INVISIBLE);
        iv_face_window.setVisibility(View.INVISIBLE);
        tv_showtip_layoutParams.topMargin = 0;
        tv_showtip.setLayoutParams(tv_showtip_layoutParams);

        preview_rela_layoutParams.width = dialogRs_Width;
        preview_rela_layoutParams.height = preview_rela_Reg_Narrow_Height;
        preview_rela.setLayoutParams(preview_rela_layoutParams);
        preview_rela.setBackgroundResource(R.drawable.backgound_bottom_circle_black_30);

        tv_showtip.setVisibility(View.VISIBLE);
        rl_preview_dialog_layout.setBackgroundResource(R.drawable.selector_transpant_30);

        lp = dialogWindow.getAttributes();
        lp.width = dialogRs_Width;
        lp.height = dialogRs_Narrow_Height;
        dialogWindow.setAttributes(lp);

        // Posts Reacquire(false), the opposite of the Reacquire(true) posted when a capture fails
        // on 8- and 16-size devices.
        EventBus.getDefault().post(new Reacquire(false));
        // Clears every registration flag, so openpreviewdialog and faceRegister are accepted again
        // and any late repDetFace results are ignored.
        isopendialog = false;
        isFace_State = false;
        InitRegFace.getInstance().registerCount_push_state = false;
        inregistermode = false;    //退出注册非采集状态
        FaceService.getInregistermode(false);
        isGegister = false;
        RegistFace.getInstance().setStateInfo(-111, 0);
    }


    /**
     * 人脸检测结果回调
     *
     * @param ret    是否检测成功
     * @param bgrInf 图片数据
     * @param mark   0、4、6:正在采集
     *               1:没有人脸
     *               2:多张人脸
     *               3:请摘除口罩进行人脸注册
     *               5:没有正面人脸
     */
    @Override
    public void repDetFace(boolean ret, byte[] bgrInf, int mark) {
        // One timestamp is taken per result and used for the timeout check.
        long nowMillis = System.currentTimeMillis();
        //已退出注册模式则不再处理
        if (!inregistermode) {
            LogUtil.i(TAG, "人脸识别>>识别过程中,按了*号键退出人脸，不再识别");
            return;
        }
        //开始注册10秒内处理检测结果，超时则提示采集失败
        if ((nowMillis - currentMillis_push) < 10 * 1000l) {
            if (ret) {
                marks = 0;
                normalRegister(ret, face_app_user_id, bgrInf);
            } else {
                // The one, two, three, five and zero flags make each message appear only once in a
                // row. Two mark-1 results set the text once, but a mark 2 between them clears one,
                // so the second mark 1 shows its text again.
                isCheckYM_Regisface_state = true;
                LogUtil.i(TAG, "标记值mark:" + mark);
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
                } else if ((mark == 4 || (mark == 0 && !zero))) {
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
            // Timeout branch: clears the message flags and shows the failure text for the device
            // size.
            marks = 0;
            one = false;
            two = false;
            three = false;
            five = false;
            zero = false;
            face_latestRegistered = System.currentTimeMillis();

            LogUtil.i(TAG, "faceRegister>>人脸识别>>没有人脸检测到");
            //界面显示
            tv_realstate.setVisibility(View.VISIBLE);
            // Devices of size 8 or 16 get the retry-key text plus a Reacquire(true) event. Other
            // sizes are told to press #.
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                EventBus.getDefault().post(new Reacquire(true));
                tv_realstate.setText("采集失败,请按重新采集键");
            } else {
                tv_realstate.setText("采集失败,请按#号键重新采集");
            }
            //复位状态
            resultHandle.post(listenOperating);
            // Clearing isGegister lets a later faceRegister call start a new capture, which also
            // restarts the 10-second window.
            isGegister = false;

            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                AudioPlayUtil.getInstance().PromptPlay(R.raw.reacquire, context);
            } else {
                AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
            }
        }
    }

    /**
     * 正常注册接口
     *
     * @param ret         是否检测成功
     * @param app_user_id userid
     * @param inf         图片数据
     */
    public void normalRegister(boolean ret, int app_user_id, byte[] inf) {
        try {
            LogUtil.i(TAG, "normalRegister>>准备接受数据库是否注册成功");
            if (ret) {
                // The first returned path is the main picture. The second is uploaded under the
                // same key with "_hb" added.
                List<String> pidname = ByteAndString_Trans.getInstance().byteTOjpg(inf);
                if (pidname != null && pidname.size() > 0) {
                    LogUtil.i(TAG, "normalRegister>>获取图片111>>人脸识别>>pidname=" + pidname);
                    // The upload key is "face_" plus the MD5 result that FileUtils computes for
                    // the first path.
                    String pic_file_key1 = "face_" + FileUtils.getMd5Result(pidname.get(0));
                    UploadRecord uploadRecord = new UploadRecord();
                    uploadRecord.setFilePath(pidname.get(0));
                    uploadRecord.setApp_user_id(app_user_id);
                    uploadRecord.setRecord_type(14);
                    uploadRecord.setKey(pic_file_key1);
                    uploadRecord.setUpload_count(1);
                    recordPicToUpload.add(uploadRecord);
                    String pic_file_key2 = pic_file_key1 + "_hb";
                    UploadRecord uploadRecord2 = new UploadRecord();
                    uploadRecord2.setFilePath(pidname.get(1));
                    uploadRecord2.setApp_user_id(app_user_id);
                    uploadRecord2.setRecord_type(14);
                    uploadRecord2.setKey(pic_file_key2);
                    uploadRecord2.setUpload_count(1);
                    recordPicToUpload.add(uploadRecord2);
                    // If registerCount was 0, it becomes 1 here. The branch that asks for another
                    // capture is then skipped, and the completion block below runs.
                    registerCount++;
                    LogUtil.i(TAG, "normalRegister>>人脸识别>>注册成功图片pic_file_key1  " + pic_file_key1 + "pic_file_key2" + pic_file_key2 + "  注册次数registerCount=" + registerCount);
                    if (registerCount < 1) {
                        face_latestRegistered = System.currentTimeMillis();
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.success_next, context);
                        tv_realstate.setText("采集成功");
                        resultHandle.post(listenOperating);
                    }
                    if (registerCount == 1) {
                        registerCount = 1;
                    }
                } else {
                    LogUtil.i(TAG, "normalRegister>>人脸识别>>注册成功没有生成图片 ");
                    //界面显示
                    if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                        EventBus.getDefault().post(new Reacquire(true));
                        tv_realstate.setText("采集失败,请按重新采集键");
                    } else {
                        tv_realstate.setText("采集失败,请按#号键重新采集");
                    }
                    face_latestRegistered = System.currentTimeMillis();
                    // On failure, the reset and the voice prompt run only while no capture has
                    // completed.
                    if (registerCount < 1) {
                        //复位状态
                        resultHandle.post(listenOperating);
                        //提示 采集失败
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
                    }
                }
            } else {
                LogUtil.i(TAG, "normalRegister>>采集失败>>人脸识别>>未录入人脸数据");
                //界面显示
                if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                    EventBus.getDefault().post(new Reacquire(true));
                    tv_realstate.setText("采集失败,请按重新采集键");
                } else {
                    tv_realstate.setText("采集失败,请按#号键重新采集");
                }
                face_latestRegistered = System.currentTimeMillis();
                if (registerCount < 1) {
                    //复位状态
                    resultHandle.post(listenOperating);
                    //提示 采集失败
                    if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.reacquire, context);
                    } else {
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
                    }
                }
            }
            // Completion: every queued record is uploaded and the list is cleared so none is sent
            // twice. An exit through InitRegFace is then scheduled 3 s later.
            if (registerCount == 1) {
                face_latestRegistered = System.currentTimeMillis();
                tv_realstate.setText("完成采集");
                AudioPlayUtil.getInstance().PromptPlay(R.raw.acquisitioncompleted, context);
                LogUtil.i(TAG, "normalRegister>>人脸识别>>从服务器启动人脸注册，且手动按#号键注册三次才允许上传");
                for (UploadRecord uploadRecord : recordPicToUpload) {
                    UFileUtil.getInstance().uploadFace(uploadRecord);
                }
                recordPicToUpload.clear();
                //3秒后退出注册
                resultHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InitRegFace.getInstance().face_register_exit();
                    }
                }, 3 * 1000l);
            }
            // isGegister is cleared after each result, but once registerCount is 1, faceRegister
            // still returns early.
            isGegister = false;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "normalRegister>>错误信息" + e.getMessage());
        }
    }


    @Override
    public void openpreviewdialog() {
        // Open requests are ignored during registration so the register screen keeps its size.
        if (inregistermode) {
            LogUtil.i(TAG, "注册过程，雷达检测不执行弹框操作");
            return;
        }
        //开门后5秒内不弹出预览框
        if (System.currentTimeMillis() - opendoortime < 5 * 1000l) {
            return;
        }
        expanddialog();
        // After an expand, any pending automatic close is cancelled so the window stays open.
        if (isopendialog) {
            clearTiming_CloseDialog();
        }
    }

    @Override
    public void closepreviewdialog() {
        // Closes without the 500 ms wait that a track-id change uses.
        narrowdialog(false);
    }

    @Override
    public void hidepreviewdialog() {
        LogUtil.i(TAG, "hidepreviewdialog");
        // A zero-delay timer runs the change on the main thread. Alpha 0 hides the window but
        // keeps its size and flags, so showpreviewdialog can restore it with alpha 1.
        RxJavaUtil.RxMainThreadTimer(0, new Consumer<Long>() {
            @Override
            public void accept(Long ret) throws Exception {
                lp.alpha = 0;
                dialogWindow.setAttributes(lp);
            }
        });

    }

    @Override
    public void showpreviewdialog() {
        RxJavaUtil.RxMainThreadTimer(0, new Consumer<Long>() {
            @Override
            public void accept(Long ret) throws Exception {
                lp.alpha = 1;
                dialogWindow.setAttributes(lp);
            }
        });
    }

    @Override
    public void start_previewDialog() {
        // Unlike openpreviewdialog, this skips the registration and door-open checks.
        expanddialog();
    }

    @Override
    public void stop_previewDialog() {
        narrowdialog(false);
    }

    /************ 8寸人脸识别相关 ***********/
    @Override
    public void faceRegister(int app_user_id) {
        LogUtil.i(TAG, "faceRegister>>人脸识别>>isGegister:" + isGegister);

        // A pending close is cancelled first so the window is not narrowed while registration
        // starts.
        resultHandle.removeCallbacks(closePreviewDialog);
        if (isGegister) {
            return;     //只启动采集状态一次
        }
        //采集完成后不再重复注册
        if (registerCount == 1) {
            return;
        }
        LogUtil.i(TAG, "人脸识别>>isGegister=" + isGegister + "  faceRegister>>开始识别---");

        //标识已触发注册相关动作
        isGegister = true;
        // Stored statically so repDetFace can pass the user id on to normalRegister.
        PreviewDialog8.face_app_user_id = app_user_id;

        tv_realstate.setText("正在采集");
        expandRegisterDialog();
        // The 10-second capture window starts only after the register screen is shown.
        currentMillis_push = System.currentTimeMillis();

        // Created on first use. Removing it cancels any reset still pending from an earlier
        // attempt.
        if (listenOperating == null) {
            listenOperating = new ListenOperating();
        }
        resultHandle.removeCallbacks(listenOperating);
        isCheckYM_Regisface_state = true;
    }

    @Override
    public void exitFace() {
        LogUtil.i(TAG, "人脸识别>>按*号退出人脸对话框或计时自动退出exitFace()>>isopendialog=" + isopendialog);
        // Clearing the queue before narrowing keeps pictures from an unfinished capture out of the
        // next upload.
        recordPicToUpload.clear();//清空之前拍照的图片key
        narrowRegisterDialog();
    }
}
