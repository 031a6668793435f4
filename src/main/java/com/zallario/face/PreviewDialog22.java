/*
 * Shows the RGB camera preview as a top-centred overlay dialog that switches between a 30-high
 * strip, an expanded preview and a full-screen face-registration view, with all sizes picked once
 * from a preview switch read at construction. The face tracker gets this dialog as its listener
 * and drives the preview methods, which guard against repeat work through the shared flags
 * isopendialog and isFace_State. Registration starts with faceRegister, which goes full screen and
 * stamps currentMillis_push. repDetFace callbacks then update a status line for 10 seconds or
 * report failure. A successful capture goes to normalRegister, which queues two upload records;
 * once registerCount reaches 1 it uploads them and schedules an exit after 3 seconds, and exitFace
 * or narrowRegisterDialog restores the strip and clears the registration flags.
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
 * 预览框界面
 */

public class PreviewDialog22 extends PreviewBaseDialog implements IOpenDialog {
    public static final byte LED_CLOSE = 2;
    public static final byte LED_OPEN = 1;
    private static String TAG = "PreviewDialog22";
    private TextView tv_remarks;
    private RelativeLayout preview_rela;
    private TextureView preview; //预览框
    private Window dialogWindow;
    private WindowManager.LayoutParams lp;
    private ImageView face_window;
    private ImageView camera_error;
    private FaceMask faceMask;
    private TextView showtip;
    /**
     * Read only once, when the dialog is built, so changing the setting later does not resize an
     * existing dialog; with the switch on the sizes are 560 wide, 400 expanded and 370 for the
     * preview area, otherwise 280, 250 and 220.
     */
    private boolean witch = MMKVHelper.getInstance().getDevice7_Face_Preview_Switch();
    public int dialogRs_Width = witch ? 560 : 280;//dpi 宽
    public int dialogRs_Expand_Height = witch ? 400 : 250;//dpi 扩大时的高
    private RelativeLayout.LayoutParams preview_rela_layoutParams;
    public int preview_rela_Expand_Height = witch ? 370 : 220;//显示区高
    /**
     * The strip height is the same in both switch modes.
     */
    public int dialogRs_Narrow_Height = 30;//dpi 缩小时的高
    private TextView tv_showtip;
    RelativeLayout.LayoutParams tv_showtip_layoutParams;
    /**
     * Applied in expandRegisterDialog and put back to 0 in narrowRegisterDialog.
     */
    public int tv_showtip_Reg_marginTop = 200;//提示信息 注册状态 上边距

    private TextView tv_realstate;//实时状态

    public PreviewDialog22(Context context, Camera camera) {
        super(context, camera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate>>22寸："+ DevConfig.screenWidth);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.preview_dialog_layout_22, null);
        setContentView(dialogView);
        // tv_showtip and showtip are looked up by the same id, so both fields refer to the same
        // view.
        tv_showtip = findViewById(R.id.showtip);
        tv_showtip_layoutParams = (RelativeLayout.LayoutParams) tv_showtip.getLayoutParams();
        preview_rela = findViewById(R.id.preview_rela);
        preview_rela_layoutParams = (RelativeLayout.LayoutParams) preview_rela.getLayoutParams();
        preview = findViewById(R.id.preview);
        faceMask = findViewById(R.id.faceMask);
        face_window = findViewById(R.id.face_window);
        camera_error = findViewById(R.id.camera_error);
        tv_remarks = findViewById(R.id.tv_remarks);
        tv_realstate = findViewById(R.id.tv_realstate);
        showtip = findViewById(R.id.showtip);
        // The preview area is sized to the full width and the expanded preview height before the
        // window itself is sized.
        preview_rela_layoutParams.width = dialogRs_Width;
        preview_rela_layoutParams.height = preview_rela_Expand_Height;
        preview_rela.setLayoutParams(preview_rela_layoutParams);
        LogUtil.i(TAG, "预览框宽:" + dialogRs_Width + " 高:" + preview_rela_Expand_Height);
        //初始化Dialog布局
        dialogWindow = getWindow();
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        lp = dialogWindow.getAttributes();
        lp.dimAmount = 0f;//背景变暗的程度0-1
        lp.width = dialogRs_Width;
        // The window starts as the narrow strip and grows only when expanddialog or
        // expandRegisterDialog runs.
        lp.height = dialogRs_Narrow_Height;//设置默认窄高度
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);//注册Dialog属性
        setUpdateFaceDraw(faceMask);

        // Registers this dialog with faceTrack as its open-dialog listener, which is how the
        // IOpenDialog methods below get called.
        faceTrack.setOpenDialogListenner(this);
        //初始化RGB摄像头预览
        initRGBCamera(preview, myPreviewCallback);
        // Reports the dialog as closed, which matches the narrow starting size.
        FaceService.setIsopendialog(false);
    }

    /**
     * 人脸识别模块已经注册成功，执行将人脸上传到服务器。
     * 如果注册失败，给用户提示。
     */
    @Override
    public void repDetFace(boolean isOk, byte[] photo, int mark) {

        long currentTimeMillis = System.currentTimeMillis();
        // Results that arrive after registration mode has ended are dropped, so they cannot
        // overwrite the reset status line.
        if (!inregistermode) {
            LogUtil.i(TAG, "repDetFace>>识别过程中,按了*号键退出人脸，不再识别");
            return;
        }


        // Results count only within 10 seconds of faceRegister; for example, a callback 9999 ms
        // after the stamp is handled as an attempt, while one at 10000 ms falls to the failure
        // branch.
        if (currentTimeMillis - currentMillis_push < 10000) {
            if (isOk) {
                marks = 0;
                normalRegister(isOk, face_app_user_id, photo);
            } else {
                isCheckYM_Regisface_state = true;
                LogUtil.i(TAG, "标记值mark:" + mark);
                // Each flag records the mark last shown, so the status text is rewritten only when
                // the mark changes and a run of identical marks does nothing; marks 2 and 3 show
                // the same text but keep separate flags.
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
                    tv_realstate.setText("检测到多张人脸");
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
                    tv_realstate.setVisibility(View.INVISIBLE);
                } else if (mark == 6) {
                    one = false;
                    two = false;
                    three = false;
                    five = false;
                    zero = false;
                    tv_realstate.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Clearing the flags lets the next attempt show its status text again, and setting
            // isGegister to false lets faceRegister accept a new request.
            marks = 0;
            one = false;
            two = false;
            three = false;
            five = false;
            zero = false;
            face_latestRegistered = System.currentTimeMillis();
            LogUtil.i(TAG, "repDetFace>>人脸识别>>没有人脸检测到");
            tv_realstate.setVisibility(View.VISIBLE);
            tv_realstate.setText("采集失败,请按#号键重新采集");
            resultHandle.post(listenOperating);
            isGegister = false;
            AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
        }
    }

    /**
     * Filled by normalRegister, uploaded and cleared when registration completes, and cleared
     * without upload by exitFace.
     */
    private ArrayList<UploadRecord> recordPicToUpload = new ArrayList<>();//待上传的脸图片列表

    /**
     * 正常注册
     *
     * @param isOk 成功标记
     * @param picc 注册的图片
     */
    public void normalRegister(boolean isOk, int pid, byte[] picc) {
        try {
            LogUtil.i(TAG, "normalRegister>>准备接受数据库是否注册成功");
            if (isOk) {
                // Both the first and second converted paths are read below, so the converter must
                // return at least two paths. An exception is caught at the end of this method and
                // leaves isGegister unchanged.
                List<String> listpicpath = ByteAndString_Trans.getInstance().byteTOjpg(picc);
                if (listpicpath != null && listpicpath.size() > 0) {
                    LogUtil.i(TAG, "normalRegister>>获取图片111>>人脸识别>>pidname=" + listpicpath);
                    //封装上传记录1
                    String filekey1 = "face_" + FileUtils.getMd5Result(listpicpath.get(0));
                    UploadRecord uploadRecord1 = new UploadRecord();
                    uploadRecord1.setFilePath(listpicpath.get(0));
                    uploadRecord1.setApp_user_id(pid);
                    uploadRecord1.setRecord_type(14);
                    uploadRecord1.setKey(filekey1);
                    uploadRecord1.setUpload_count(1);
                    recordPicToUpload.add(uploadRecord1);

                    String filekey2 = filekey1 + "_hb";

                    //封装上传记录2
                    UploadRecord uploadRecord2 = new UploadRecord();
                    uploadRecord2.setFilePath(listpicpath.get(1));
                    uploadRecord2.setApp_user_id(pid);
                    uploadRecord2.setRecord_type(14);
                    uploadRecord2.setKey(filekey2);
                    uploadRecord2.setUpload_count(1);
                    recordPicToUpload.add(uploadRecord2);
                    registerCount++;

                    LogUtil.i(TAG, "normalRegister>>人脸识别>>注册成功图片pic_file_key1  " +
                            filekey1 + "pic_file_key2" + filekey2 + "  注册次数registerCount=" + registerCount);

                    // This branch runs after the increment only if registerCount was below 0
                    // before it.
                    if (registerCount < 1) {
                        face_latestRegistered = System.currentTimeMillis();
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.success_next, context);
                        tv_realstate.setText("采集成功");
                        resultHandle.post(listenOperating);
                    }
                    if (registerCount == 1) {//注册成功
                        registerCount = 1;

                    }
                } else {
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
            //采集完成后上传图片，3秒后退出注册
            if (registerCount == 1) {

                face_latestRegistered = System.currentTimeMillis();
                tv_realstate.setText("完成采集");
                /**语音提示采集完成*/
                AudioPlayUtil.getInstance().PromptPlay(R.raw.acquisitioncompleted, context);
                LogUtil.i(TAG, "normalRegister>>人脸识别>>从服务器启动人脸注册，且手动按#号键注册三次才允许上传");
                //上传
                for (UploadRecord accept : recordPicToUpload) {
                    UFileUtil.getInstance().uploadFace(accept);
                }
                recordPicToUpload.clear();
                resultHandle.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        InitRegFace.getInstance().face_register_exit();
                    }
                }, 3000);

            }
            // Reached on every path that did not throw, so a finished attempt no longer blocks
            // faceRegister through isGegister.
            isGegister = false;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "normalRegister>>错误信息" + e.getMessage());
        }
    }

    @Override
    public void exitFace() {
        // Queued pictures are dropped without upload when registration is left early.
        recordPicToUpload.clear();
        narrowRegisterDialog();
    }
    /**
     * 缩小注册预览框
     */

    private void narrowRegisterDialog() {
        /**发送关闭标识*/
        FaceService.writecntClose((byte) 2);
        LogUtil.i(TAG, "resultHandle=6>>人脸识别>>缩小注册界面预览框 registerCount=" + registerCount);
        // Cancels any pending listenOperating run so it cannot fire after the dialog has shrunk.
        if (listenOperating != null) {
            resultHandle.removeCallbacks(listenOperating);
        }
        face_window.setVisibility(View.INVISIBLE);
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Restores the preview area to its rectangular size after expandRegisterDialog made it
        // square, then shrinks the window back to the strip.
        preview_rela_layoutParams.height = preview_rela_Expand_Height;
        preview_rela_layoutParams.width = dialogRs_Width;
        preview_rela.setLayoutParams(preview_rela_layoutParams);
        tv_showtip_layoutParams.topMargin = 0;
        tv_showtip.setLayoutParams(tv_showtip_layoutParams);
        lp.width = dialogRs_Width;
        lp.height = dialogRs_Narrow_Height;
        dialogWindow.setAttributes(lp);//注册Dialog属性
        showtip.setVisibility(View.VISIBLE);
        tv_realstate.setText("");
        tv_realstate.setVisibility(View.GONE);
        tv_remarks.setText("请保持正脸面对屏幕采集，\n保证五官清晰不被遮挡！");
        tv_remarks.setVisibility(View.GONE);
        // Clears every registration flag and reports the new state to FaceService and RegistFace,
        // so later calls to narrowdialog and openpreviewdialog are no longer blocked.
        isopendialog = false;
        FaceService.setIsopendialog(isopendialog);
        isFace_State = false;
        InitRegFace.getInstance().registerCount_push_state = false;
        inregistermode = false;
        FaceService.getInregistermode(inregistermode);
        isGegister = false;
        RegistFace.getInstance().setStateInfo(-111, 0);
    }


    /**
     * 开始预览框
     */
    @Override
    public void start_previewDialog() {
        expanddialog();
    }

    /**
     * 开始人脸注册，扩大注册预览框
     */
    @Override
    public void faceRegister(int face_app_user_id) {
        LogUtil.i(TAG, "faceRegister>>人脸识别>>isGegister:" + isGegister);
        // Runs before the guards, so even a rejected request cancels a pending close of the
        // preview.
        resultHandle.removeCallbacks(closePreviewDialog);

        // Returns if a registration attempt is running (isGegister) or one has already completed
        // (registerCount equal to 1).
        if (isGegister) {
            return;
        }
        if (registerCount == 1) {
            return;
        }
        isGegister = true;
        this.face_app_user_id = face_app_user_id;
        expandRegisterDialog();
        // Stamped after expanding; repDetFace measures its 10-second window from this time.
        currentMillis_push = System.currentTimeMillis();
        // listenOperating is created on first use and any pending run is removed, so a stale
        // callback from an earlier attempt cannot fire during this one.
        if (listenOperating == null) {
            listenOperating = new ListenOperating();
        }
        resultHandle.removeCallbacks(listenOperating);
        isCheckYM_Regisface_state = true;

    }

    /**
     * 扩大注册预览框
     */
    private void expandRegisterDialog() {
        LogUtil.i(TAG, "expandRegisterDialog>>扩大注册预览框");
        // Sends 1, the same value as LED_OPEN.
        FaceService.writecnt((byte) 1, 0);
        // While this is true, narrowdialog returns without shrinking, so preview events cannot
        // collapse the registration view.
        isFace_State = true;
        // Makes the preview area square at the dialog width, for example 560 by 560 with the
        // switch on.
        preview_rela_layoutParams.width = preview_rela_layoutParams.height = dialogRs_Width;
        preview_rela.setLayoutParams(preview_rela_layoutParams);
        tv_showtip_layoutParams.topMargin = tv_showtip_Reg_marginTop;
        tv_showtip.setLayoutParams(tv_showtip_layoutParams);
        dialogWindow.setBackgroundDrawableResource(R.color.result_text);//重设窗口背景
        face_window.setVisibility(View.VISIBLE);
        showtip.setVisibility(View.INVISIBLE);
        tv_remarks.setText("请保持正脸面对屏幕采集，\n保证五官清晰不被遮挡！");
        tv_remarks.setVisibility(View.VISIBLE);
        //用代码动态设置AlerDailog的高度和宽度
        lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        FaceService.setIsopendialog(true);
    }

    /**
     * 缩小预览框
     */
    @Override
    public void narrowdialog(final boolean isExist) {
        // The resize runs through RxJavaUtil.RxMainThread, so callers on any thread end up
        // touching the window on the main thread; the isExist argument is not read.
        RxJavaUtil.RxMainThread(new Runnable() {

            @Override
            public void run() {
                // Does nothing during registration or when the dialog is already a strip, so
                // repeat calls are harmless.
                if (isFace_State) {
                    return;
                }
                if (!isopendialog) {
                    return;
                }
                LogUtil.i(TAG, "resulutHandle=12>>人脸识别>>缩小预览框");
                dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                lp.width = dialogRs_Width;
                lp.height = dialogRs_Narrow_Height;
                dialogWindow.setAttributes(lp);
                isopendialog = false;
                intoclose = false;
                // Broadcasts the new state with isopendialog now false.
                faceTrack.sendBroadCast(false, true
                        , true, false, 0, true, isopendialog);

            }
        });
    }

    /**
     * 停止预览框
     */
    @Override
    public void stop_previewDialog() {
        narrowdialog(false);
    }

    /**
     * 隐藏预览框
     */
    @Override
    public void hidepreviewdialog() {
        LogUtil.i(TAG, "hidepreviewdialog");
        // A zero-delay timer runs the change on the main thread; only the alpha changes, so the
        // size and flags stay as they are.
        RxJavaUtil.RxMainThreadTimer(0, new Consumer<Long>() {

            @Override
            public void accept(Long aLong) throws Exception {
                lp.alpha = 0f; //透明度
                dialogWindow.setAttributes(lp);
            }
        });
    }

    /**
     * 显示预览框
     */
    @Override
    public void showpreviewdialog() {
        // The counterpart of hidepreviewdialog, restoring full opacity without changing the size.
        RxJavaUtil.RxMainThreadTimer(0, new Consumer<Long>() {

            @Override
            public void accept(Long aLong) throws Exception {
                lp.alpha = 1f; //透明度
                dialogWindow.setAttributes(lp);
            }
        });
    }

    /**
     * 检测到人脸时扩大预览框
     */
    @Override
    public void openpreviewdialog() {

        if (inregistermode) {//注册过程中不执行预览框操作
            LogUtil.i(TAG, "注册过程，雷达检测不执行弹框操作");
            return;
        }

        // Preview opening is suppressed for 5 seconds after opendoortime.
        if (System.currentTimeMillis() - opendoortime < 5 * 1000) {
            return;
        }
        expanddialog();
        // After expanddialog, isopendialog is true whether or not it was already set, so any
        // pending timed close is cancelled here.
        if(isopendialog){
            clearTiming_CloseDialog();
        }

    }

    /**
     * 关闭预览框
     */
    @Override
    public void closepreviewdialog() {

        narrowdialog(false);
    }

    /**
     * 扩大预览框
     */
    @Override
    public void expanddialog() {
        // Returns early if the dialog is already open, so reg_time and the broadcast are not
        // repeated.
        if (isopendialog) {
            return;
        }
        LogUtil.i(TAG, "opendialog()>>人脸识别>>扩大预览框 isopendialog=" + isopendialog);
        reg_time = System.currentTimeMillis();
        isopendialog = true;
        //用代码动态设置AlerDailog的高度和宽度
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Sizes the window to the width and expanded height, for example 560 by 400 with the
        // switch on; the preview area keeps whatever size it was last given.
        lp.height = dialogRs_Expand_Height;
        lp.width = dialogRs_Width;
        dialogWindow.setAttributes(lp);
        faceTrack.sendBroadCast(false, false,
                true, true, 0, true, isopendialog);
    }

    /**
     * 取消定时缩小预览框
     */
    @Override
    public void clearTiming_CloseDialog() {

        // closePreviewDialog is removed only when intoclose says a close was scheduled, and
        // intoclose is cleared either way; faceRegister removes it without this check.
        if (intoclose) {
            resultHandle.removeCallbacks(closePreviewDialog);
        }
        intoclose = false;
    }
}
