/*
 * Runs a camera preview overlay window with three layouts: a narrow 30-px strip at the top of the
 * screen, an expanded preview, and a full-screen face-capture layout used during registration.
 * onCreate sizes the views, turns the window into a transparent system overlay, starts the RGB
 * camera and registers the dialog with faceTrack as its IOpenDialog callback. The open, close,
 * start and stop methods expand or narrow the window, while faceRegister switches to capture mode.
 * In capture mode, repDetFace receives detection results, shows hints for up to ten seconds and
 * passes a face image to normalRegister. A successful capture queues two upload records, uploads
 * them and schedules registration exit; exitFace narrows the layout and resets the flags shared
 * with the base class, FaceService, InitRegFace and RegistFace.
 */
package com.zallario.face;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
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
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.record.UploadRecord;
import com.lz.base.utils.AudioPlayUtil;
import com.lz.base.utils.UFileUtil;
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

/**
 * Flags such as isopendialog, isFace_State, inregistermode, isGegister and registerCount, plus
 * resultHandle, faceTrack and the listenOperating and closePreviewDialog runnables, are not
 * declared here and are inherited from PreviewBaseDialog; the methods below read and reset them.
 */
public class PreviewDialog18 extends PreviewBaseDialog implements IOpenDialog {
    /**
     * LED command values: 1 equals the byte expandRegisterDialog passes to FaceService.writecnt,
     * and 2 equals the byte narrowRegisterDialog passes to FaceService.writecntClose.
     */
    public static final byte LED_CLOSE = 2;
    public static final byte LED_OPEN = 1;
    private static String TAG = "PreviewDialog18";
    /**
     * Read once per construction. It must stay declared above the size fields, because Java runs
     * field initializers in order; if it were declared after them, they would see it as false.
     */
    private boolean witch = MMKVHelper.getInstance().getDevice18_Face_Preview_Switch();

    /**
     * All sizes are pixels. With the switch on, the expanded window is 480 by 360 and the preview
     * container 480 by 330; with it off, they are 240 by 210 and 240 by 180. The narrow window
     * height of 30 applies in both cases.
     */
    public int dialogRs_Width = witch ? 480 : 240;
    public int dialogRs_Expand_Height = witch ? 360 : 210;
    public int dialogRs_Narrow_Height = 30;

    public int preview_rela_Reg_Narrow_Height = witch ? 330 : 180;

    public int tv_showtip_width = witch ? 480 : 240;
    /**
     * Top margin given to the tip text in capture mode; narrowRegisterDialog sets it back to 0.
     */
    public int tv_showtip_Reg_marginTop = 350;

    RelativeLayout.LayoutParams preview_rela_layoutParams;
    RelativeLayout.LayoutParams tv_showtip_layoutParams;
    Window dialogWindow;
    /**
     * Cached window attributes. expanddialog and the hide/show methods change this cached object,
     * while the other resizing methods refresh it with getAttributes first.
     */
    WindowManager.LayoutParams lp;

    /**
     * Records collected by normalRegister. They are uploaded and cleared when capture completes,
     * or dropped without upload by exitFace.
     */
    private ArrayList<UploadRecord> recordPicToUpload = new ArrayList<>();

    private TextView tv_showtip, tv_remarks, tv_realstate;
    private TextureView ttv_preview;
    private FaceMask faceMask;
    private ImageView iv_camera_error, iv_face_window;
    RelativeLayout preview_rela, rl_preview_dialog_layout;

    public PreviewDialog18(Context context, Camera camera) {
        super(context, camera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate>>18寸：" + DevConfig.screenWidth);
        setContentView(LayoutInflater.from(context).inflate(R.layout.preview_dialog_layout18, null));
        tv_showtip = findViewById(R.id.tv_showtip);
        // The tip width follows the switch, so it matches the window width.
        tv_showtip_layoutParams = (RelativeLayout.LayoutParams) tv_showtip.getLayoutParams();
        tv_showtip_layoutParams.width = tv_showtip_width;
        tv_showtip.setLayoutParams(tv_showtip_layoutParams);

        preview_rela = findViewById(R.id.preview_rela);
        preview_rela_layoutParams = (RelativeLayout.LayoutParams) preview_rela.getLayoutParams();

        ttv_preview = findViewById(R.id.ttv_preview);
        iv_camera_error = findViewById(R.id.iv_camera_error);
        iv_face_window = findViewById(R.id.iv_face_window);
        faceMask = (FaceMask) findViewById(R.id.faceMask);
        tv_remarks = findViewById(R.id.tv_remarks);
        tv_realstate = findViewById(R.id.tv_realstate);
        rl_preview_dialog_layout = findViewById(R.id.rl_preview_dialog_layout);

        // The preview container starts at its narrow height even though the window itself is only
        // dialogRs_Narrow_Height tall.
        preview_rela_layoutParams.width = dialogRs_Width;
        preview_rela_layoutParams.height = preview_rela_Reg_Narrow_Height;
        preview_rela.setLayoutParams(preview_rela_layoutParams);
        LogUtil.i(TAG, "预览框宽:" + dialogRs_Width + " 高:" + preview_rela_Reg_Narrow_Height);

        dialogWindow = this.getWindow();
        // The system overlay type places the preview above other windows, and FLAG_FULLSCREEN
        // hides the status bar while it shows.
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(R.drawable.selector_transpant_30);
        lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.0f; //去黑背景

        // Pins the window to the top centre, 3 px below the edge, starting as the narrow strip.
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.y = 3;
        lp.width = dialogRs_Width;
        lp.height = dialogRs_Narrow_Height;
        dialogWindow.setAttributes(lp);
        // Hands the mask view to the base class for face drawing and registers this dialog as
        // faceTrack's callback before the camera starts delivering frames to myPreviewCallback.
        setUpdateFaceDraw(faceMask);
        faceTrack.setOpenDialogListenner(this);
        initRGBCamera(ttv_preview, myPreviewCallback);//初始化预览图片回调
        FaceService.setIsopendialog(false);
    }

    @Override
    public void expanddialog() {
        // Repeated calls while expanded return here, so reg_time keeps the moment of the first
        // expansion.
        if (isopendialog) return;
        LogUtil.i(TAG, "expanddialog()>>人脸识别>>扩大预览框 isopendialog=" + isopendialog);
        reg_time = System.currentTimeMillis();   //注册时间开始计时
        isopendialog = true;
        //设置预览框的大小
        lp.height = dialogRs_Expand_Height;
        lp.width = dialogRs_Width;
        dialogWindow.setAttributes(lp);
        faceTrack.sendBroadCast(false, false, true, true, 0, true, isopendialog);
    }

    @Override
    public void clearTiming_CloseDialog() {
        // Cancels a pending closePreviewDialog only when intoclose marks one as scheduled; the
        // flag is cleared either way.
        if (intoclose)
            resultHandle.removeCallbacks(closePreviewDialog);
        intoclose = false;
    }

    @Override
    public void repDetFace(boolean isface, byte[] imagedata, int mark) {
        long repDetFace_currentMillis = System.currentTimeMillis();
        // Once inregistermode is false (narrowRegisterDialog clears it), late detection results
        // are ignored.
        if (!inregistermode) {
            LogUtil.i(TAG, "人脸识别>>识别过程中,按了*号键退出人脸，不再识别");
            return;
        }
        //推送时间到达(人脸识别中)
        if ((repDetFace_currentMillis - currentMillis_push) < 1000 * 10) { //十秒，未检测到人脸，退出
            if (isface) {
                marks = 0;
                normalRegister(isface, face_app_user_id, imagedata);
            } else {
                isCheckYM_Regisface_state = true;   //人脸识别 未检测到人脸
                // The one/two/three/five/zero flags record which hint is shown, so the same mark
                // on consecutive frames does not reset the text each time. Marks 2 and 3 show the
                // same hint but keep separate flags. Mark 4 and mark 6 skip the check and set the
                // collecting hint on every frame, and 6 clears all flags so the next mark always
                // redraws.
                LogUtil.i(TAG, "标记值mark:" + mark);
                if (mark == 1 && !one) {
                    one = true;
                    two = three = five = zero = false;
                    tv_realstate.setText("未检测到人脸");
                    tv_realstate.setVisibility(View.VISIBLE);
                } else if (mark == 2 && !two) {
                    one = three = five = zero = false;
                    two = true;
                    tv_realstate.setText("检测到多张人脸");
                    tv_realstate.setVisibility(View.VISIBLE);
                } else if (mark == 3 && !three) {
                    one = two = five = zero = false;
                    three = true;
                    tv_realstate.setText("检测到多张人脸");
                    tv_realstate.setVisibility(View.VISIBLE);
                } else if (mark == 5 && !five) {
                    one = three = two = zero = false;
                    five = true;
                    tv_realstate.setText("请正脸面对屏幕采集");
                    tv_realstate.setVisibility(View.VISIBLE);
                } else if (mark == 4 || (mark == 0 && !zero)) {
                    one = two = three = five = false;
                    zero = true;
                    tv_realstate.setText("正在采集");
                    tv_realstate.setVisibility(View.VISIBLE);
                } else if (mark == 6) {
                    one = two = three = five = zero = false;
                    tv_realstate.setText("正在采集");
                    tv_realstate.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // On timeout, the hint flags are cleared, the retry prompt is shown and played,
            // listenOperating is posted, and isGegister is released so a new faceRegister call is
            // accepted.
            marks = 0;
            one = two = three = five = zero = false;
            face_latestRegistered = System.currentTimeMillis();
            LogUtil.i(TAG, "faceRegister>>人脸识别>>没有人脸检测到");
            tv_realstate.setVisibility(View.VISIBLE);
            tv_realstate.setText("采集失败,请按#号键重新采集");
            resultHandle.post(listenOperating);
            isGegister = false;
            AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
        }
    }

    /**
     * Turns one captured frame into face images and, once registerCount reaches 1, uploads them
     * and schedules exit from registration.
     */
    public void normalRegister(boolean isface, int face_app_user_id, byte[] bytes) {
        try {
            LogUtil.i(TAG, "normalRegister>>准备接受数据库是否注册成功");

            if (isface) {
                // byteTOjpg returns file paths. The first path is uploaded under a key built from
                // its getMd5Result value, and the second under the same key with an _hb suffix; if
                // getMd5Result returns abc, the keys are face_abc and face_abc_hb.
                List<String> list = ByteAndString_Trans.getInstance().byteTOjpg(bytes);
                if (list != null && list.size() > 0) {
                    LogUtil.i(TAG, "normalRegister>>获取图片111>>人脸识别>>pidname=" + list);
                    String pic_file_key1 = "face_" + FileUtils.getMd5Result(list.get(0));
                    UploadRecord record1 = new UploadRecord();
                    record1.setFilePath(list.get(0));
                    record1.setApp_user_id(face_app_user_id);
                    record1.setRecord_type(14);
                    record1.setKey(pic_file_key1);
                    record1.setUpload_count(1);

                    recordPicToUpload.add(record1);

                    String pic_file_key2 = pic_file_key1 + "_hb";

                    UploadRecord record2 = new UploadRecord();
                    record2.setFilePath(list.get(1));
                    record2.setApp_user_id(face_app_user_id);
                    record2.setRecord_type(14);
                    record2.setKey(pic_file_key2);
                    record2.setUpload_count(1);
                    recordPicToUpload.add(record2);

                    // No method in this class resets registerCount, and faceRegister rejects new
                    // captures while it is 1.
                    registerCount++;
                    LogUtil.i(TAG, "normalRegister>>人脸识别>>注册成功图片pic_file_key1  " + pic_file_key1 + "pic_file_key2" + pic_file_key2
                            + "  注册次数registerCount=" + registerCount);
                    if (registerCount < 1) {
                        face_latestRegistered = System.currentTimeMillis();
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.success_next, context);
                        tv_realstate.setText("采集成功");
                        resultHandle.post(listenOperating);
                    }
                    if (registerCount == 1) {   //只拍摄了一次人脸
                        registerCount = 1;
                    }
                } else {
                    // The failure branches stamp face_latestRegistered and, while registerCount is
                    // below 1, post listenOperating and play the retry prompt.
                    LogUtil.i(TAG, "normalRegister>>人脸识别>>注册成功没有生成图片 ");
                    tv_realstate.setText("采集失败,请按#号键重新采集");
                    face_latestRegistered = System.currentTimeMillis();
                    if (registerCount < 1) {
                        resultHandle.post(listenOperating);
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
                    }
                }
            } else {
                LogUtil.i(TAG, "normalRegister>>采集失败>>人脸识别>>未录入人脸数据");
                tv_realstate.setText("采集失败,请按#号键重新采集");
                face_latestRegistered = System.currentTimeMillis();
                if (registerCount < 1) {
                    resultHandle.post(listenOperating);
                    AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
                }
            }

            // Starting from 0, the first successful capture makes registerCount 1 and reaches this
            // block: both queued records are uploaded, the list is emptied, and face_register_exit
            // runs 3 s later through resultHandle.
            if (registerCount == 1) {//注册次数
                face_latestRegistered = System.currentTimeMillis();
                tv_realstate.setText("完成采集");
                AudioPlayUtil.getInstance().PromptPlay(R.raw.acquisitioncompleted, context);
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
            // Releasing isGegister lets the next faceRegister call proceed; an exception thrown
            // above goes to the catch block, which only logs it.
            isGegister = false;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "normalRegister>>错误信息" + e.getMessage());
        }
    }

    @Override
    public void exitFace() {
        LogUtil.i(TAG, "人脸识别>>按*号退出人脸对话框或计时自动退出exitFace()>>isopendialog=" + isopendialog);
        // Queued records are discarded without upload before the layout is narrowed.
        recordPicToUpload.clear();
        narrowRegisterDialog();
    }

    private void narrowRegisterDialog() {
        // The byte 2 passed here equals LED_CLOSE.
        FaceService.writecntClose((byte) 2);
        LogUtil.i(TAG, "narrowRegisterDialog>>人脸识别>>缩小注册界面预览框 registerCount=" + registerCount);
        // Removes any pending listenOperating run so it cannot fire after capture ends.
        if (null != listenOperating) {
            resultHandle.removeCallbacks(listenOperating);
        }
        tv_remarks.setVisibility(View.INVISIBLE);
        tv_realstate.setVisibility(View.INVISIBLE);
        iv_face_window.setVisibility(View.INVISIBLE);
        //提示文本框复位
        tv_showtip_layoutParams.topMargin = 0;
        tv_showtip.setLayoutParams(tv_showtip_layoutParams);

        preview_rela.setBackgroundResource(R.drawable.backgound_bottom_circle_black_30);
        //设置预览框的大小
        preview_rela_layoutParams.width = dialogRs_Width;
        preview_rela_layoutParams.height = preview_rela_Reg_Narrow_Height;
        preview_rela.setLayoutParams(preview_rela_layoutParams);

        tv_showtip.setVisibility(View.VISIBLE);
        rl_preview_dialog_layout.setBackgroundResource(R.drawable.selector_transpant_30);
        lp = dialogWindow.getAttributes();
        lp.width = dialogRs_Width;
        lp.height = dialogRs_Narrow_Height;
        dialogWindow.setAttributes(lp);
        // Resets the open, capture and registration flags and mirrors them into FaceService,
        // InitRegFace and RegistFace so each sees capture as ended.
        isopendialog = false;
        FaceService.setIsopendialog(isopendialog);
        isFace_State = false;
        InitRegFace.getInstance().registerCount_push_state = isFace_State;
        inregistermode = false;
        FaceService.getInregistermode(false);
        isGegister = false;
        RegistFace.getInstance().setStateInfo(-111, 0);
    }

    @Override
    public void start_previewDialog() {
        expanddialog();
    }

    @Override
    public void faceRegister(int face_app_user_id) { //人脸注册
        LogUtil.i(TAG, "faceRegister>>人脸识别>>isGegister:" + isGegister);
        // A pending close is cancelled even when one of the guards below then rejects the request.
        resultHandle.removeCallbacks(closePreviewDialog);

        if (isGegister) return;
        // Only one successful capture per registration: once normalRegister has counted one,
        // further requests return here.
        if (registerCount == 1) {
            return; //每次拍照最多注册一次人脸
        }
        LogUtil.i(TAG, "人脸识别>>isGegister=" + isGegister + "  faceRegister>>开始识别---");
        isGegister = true;
        // The user id goes into a static field that repDetFace passes to normalRegister.
        PreviewDialog18.face_app_user_id = face_app_user_id;
        tv_realstate.setText("正在采集");
        expandRegisterDialog();
        // Starts the ten-second window that repDetFace checks.
        currentMillis_push = System.currentTimeMillis(); //推送时间的起始
        // ListenOperating is created once and reused; removing its callbacks stops a run posted by
        // an earlier attempt from firing during this capture.
        if (null == listenOperating) {
            listenOperating = new ListenOperating();
        }
        resultHandle.removeCallbacks(listenOperating);
        isCheckYM_Regisface_state = true;
    }

    /**
     * 扩大对话框
     */
    private void expandRegisterDialog() {
        LogUtil.i(TAG, "expandRegisterDialog>>扩大注册预览框");
        // The byte 1 passed here equals LED_OPEN.
        FaceService.writecnt((byte) 1, 0);//亮led
        isFace_State = true;   //注册 设置人脸识别状态
        tv_remarks.setVisibility(View.VISIBLE);
        tv_realstate.setVisibility(View.VISIBLE);
        iv_face_window.setVisibility(View.VISIBLE);
        //提示文本框下移
        tv_showtip_layoutParams.topMargin = tv_showtip_Reg_marginTop;
        tv_showtip.setLayoutParams(tv_showtip_layoutParams);

        preview_rela.setBackgroundResource(R.drawable.face_transparent);
        //设置预览框的大小
        preview_rela_layoutParams.width = 400;
        preview_rela_layoutParams.height = 400;
        preview_rela.setLayoutParams(preview_rela_layoutParams);

        tv_showtip.setVisibility(View.INVISIBLE);
        rl_preview_dialog_layout.setBackgroundResource(R.color.result_text);
        lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        FaceService.setIsopendialog(true);
    }

    @Override
    public void narrowdialog(boolean isopenRs) {
        //非注册状态且预览框已展开时，把预览框缩小
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "narrowdialog>>isFace_State:" + isFace_State);
                // Capture mode is left only through narrowRegisterDialog, so a narrow request
                // during capture is ignored, and a window that is already narrow is left alone.
                if (isFace_State) return;
                if (!isopendialog) return;
                LogUtil.i(TAG, "narrowdialog>>人脸识别>>缩小预览框");
                lp = dialogWindow.getAttributes();
                lp.width = dialogRs_Width;
                lp.height = dialogRs_Narrow_Height;
                dialogWindow.setAttributes(lp);
                isopendialog = false;
                // Clears intoclose so a later clearTiming_CloseDialog does not try to cancel a
                // close that no longer applies.
                intoclose = false;
                //缩小预览框时，发送广播
                faceTrack.sendBroadCast(false, true, true, false, 0, true, isopendialog);
            }
        });
    }

    @Override
    public void stop_previewDialog() {
        narrowdialog(false);
    }

    @Override
    public void hidepreviewdialog() { //隐藏预览框（全隐藏）
        LogUtil.i(TAG, "hidepreviewdialog");
        RxJavaUtil.RxMainThreadTimer(0, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Alpha 0 hides the window but keeps its size and flags, so showpreviewdialog can
                // bring it back unchanged; the change is scheduled through a zero-delay RxJavaUtil
                // timer.
                lp.alpha = 0f;
                dialogWindow.setAttributes(lp);
            }
        });
    }

    @Override
    public void showpreviewdialog() { //恢复预览框显示
        RxJavaUtil.RxMainThreadTimer(0, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Restores full opacity on the cached attributes, keeping whatever size the window
                // had while hidden.
                lp.alpha = 1.0f;
                dialogWindow.setAttributes(lp);
            }
        });
    }

    @Override
    public void openpreviewdialog() {
        // Open requests are ignored during registration and within 5 s of opendoortime; for
        // example, a request 4,000 ms after it returns, while one at 5,000 ms expands.
        if (inregistermode) {
            LogUtil.i(TAG, "注册过程，雷达检测不执行弹框操作");
            return;
        }
        if ((System.currentTimeMillis() - opendoortime) < 5000) {
            return;
        }
        // If the window is already open, expanddialog returns early but isopendialog is still
        // true, so a repeated open request still cancels a pending auto-close.
        expanddialog();
        if (isopendialog) {
            clearTiming_CloseDialog();
        }
    }

    @Override
    public void closepreviewdialog() { //关闭预览框
        // Uses the same narrowing path as stop_previewDialog, so it has no effect during capture.
        narrowdialog(false);
    }
}
