/*
 * Runs an 8-inch overlay window that shows the camera preview and drives manual face registration
 * for one user. In normal mode the window height switches between 0 (narrow, preview hidden) and
 * 600 (expanded), guarded by isopendialog so repeated open or close requests do nothing.
 * faceRegister enters registration by enlarging the window and starting a 10-second capture
 * window; repDetFace then receives each capture result, shows a tip per mark code, and passes
 * successful captures to normalRegister. normalRegister queues two upload records per capture and
 * uploads the queue once registerCount reaches 1. exitFace or the narrow path resets the
 * registration flags and returns the window to its narrow state.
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 8寸屏使用的人脸识别预览对话框。
 */

public class ZjPreviewDialog8 extends PreviewBaseDialog implements IOpenDialog {
    private static String TAG = "ZjPreviewDialog8";

    /**
     * -1 is the value of MATCH_PARENT, so the window spans the full screen width in every state
     * that uses it.
     */
    public int dialogRs_Width = -1;
    public int dialogRs_Expand_Height = 600;
    /**
     * A height of 0 collapses the window, which is how the narrow state hides the preview without
     * dismissing the dialog.
     */
    public int dialogRs_Narrow_Height = 0;
    public int tv_showtip_Reg_marginTop = 132;

    //人脸状态修改
    private TextView tv_remarks, tv_realstate;
    Window dialogWindow;
    /**
     * Window attributes cached in onCreate; expanddialog reuses this object without calling
     * getAttributes again.
     */
    WindowManager.LayoutParams lp;
    RelativeLayout preview_rela, rl_preview_dialog_layout;
    RelativeLayout.LayoutParams preview_rela_layoutParams;
    private TextureView ttv_preview;
    private ImageView iv_camera_error;
    private ImageView iv_face_window;
    /**
     * Command bytes passed to FaceService to switch the LED on during registration and off when it
     * ends.
     */
    public static final byte LED_OPEN = 1;
    public static final byte LED_CLOSE = 2;


    /***
     * 人脸相关
     */
    private FaceMask faceMask;
    /**
     * Upload records collected during registration. The list is flushed by the upload loop in
     * normalRegister, or emptied by exitFace without uploading.
     */
    private ArrayList<UploadRecord> recordPicToUpload = new ArrayList<>();

    public ZjPreviewDialog8(Context context, Camera camera) {
        super(context, camera);
    }

    /**
     * Inflates the layout, looks up every view before the window is sized, and starts in the
     * narrow state with height 0. The camera is initialised last, after faceTrack already has its
     * draw target and listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG,"onCreate>>8寸："+DevConfig.screenWidth);

        setContentView(LayoutInflater.from(context).inflate(R.layout.zj_preview_dialog_layout8, null));
        preview_rela = (RelativeLayout) findViewById(R.id.preview_rela);
        preview_rela_layoutParams = (RelativeLayout.LayoutParams) preview_rela.getLayoutParams();
        ttv_preview = (TextureView) findViewById(R.id.ttv_preview);
        iv_camera_error = (ImageView) findViewById(R.id.iv_camera_error);
        iv_face_window = (ImageView) findViewById(R.id.iv_face_window);
        faceMask = (FaceMask) findViewById(R.id.faceMask);         //---->人脸加框
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        tv_realstate = (TextView) findViewById(R.id.tv_realstate);
        rl_preview_dialog_layout = (RelativeLayout) findViewById(R.id.rl_preview_dialog_layout);

        dialogWindow = getWindow();
        // The system-overlay type lets the preview sit above other windows.
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);                                    //设置window类型
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);                          //设置全屏
        dialogWindow.setBackgroundDrawableResource(R.drawable.selector_transpant_30); //设置透明底色背景
        lp = dialogWindow.getAttributes();

        lp.dimAmount = 0f; //去背景
        dialogWindow.setGravity(Gravity.CENTER);
        // With CENTER gravity, y is an offset from the centre, so the window sits 15 px off
        // centre.
        lp.y = 15;
        lp.width = dialogRs_Width;
        lp.height = dialogRs_Narrow_Height; //设置匹配内容或者 0
        dialogWindow.setAttributes(lp);

        // Registers faceMask as the target for face-frame drawing before the camera starts
        // delivering frames.
        setUpdateFaceDraw(faceMask);      //---------------->推送时用到
        // faceTrack gets this dialog as its IOpenDialog listener, so its events reach the open,
        // close and register methods below.
        faceTrack.setOpenDialogListenner(this);
        //人脸识别摄像头
        initRGBCamera(ttv_preview, myPreviewCallback);   //初始化人脸识别
    }

    //扩大预览对话框----正常识别人脸闲置状态下的预览框
    @Override
    public void expanddialog() {
        // Does nothing if already open. Otherwise it records reg_time, grows the window to 600 px
        // and broadcasts the new open state.
        if (isopendialog) return;
        LogUtil.i(TAG, "expanddialog()>>人脸识别>>扩大预览框 isopendialog=" + isopendialog);
        reg_time = System.currentTimeMillis();       //检测开启人脸识别时间
        isopendialog = true;
        lp.height = dialogRs_Expand_Height;
        lp.width = dialogRs_Width;
        dialogWindow.setAttributes(lp);
        faceTrack.sendBroadCast(false, false, true, true, 0, false, isopendialog);
    }

    @Override
    public void clearTiming_CloseDialog() {
        // The close callback is only removed when intoclose marks it as scheduled; the flag is
        // then reset either way.
        if (intoclose) resultHandle.removeCallbacks(closePreviewDialog);
        intoclose = false;
    }

    /**
     * Narrowing is posted to the main thread because it changes window attributes. Callers may run
     * on other threads, such as the sensor path through closepreviewdialog.
     */
    @Override
    public void narrowdialog(boolean trackId_Change) {
        //缩小对话框，在主线程执行
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {


                //-----------------------------人脸识别注册-----------------------------//
                //人脸识别>>如果处于人脸注册状态，则直接退出
                LogUtil.i(TAG, "narrowdialog>>isFace_State:" + isFace_State);
                // While registration is active (isFace_State), the registration layout must stay
                // up, so normal narrowing is skipped.
                if (isFace_State) return;
                if (!isopendialog) return;
                //-----------------------------人脸识别注册------------------------------//

                LogUtil.i(TAG, "narrowdialog>>人脸识别>>缩小预览框");
                // Attributes are re-fetched here because expandRegisterDialog and
                // narrowRegisterDialog also change them.
                lp = dialogWindow.getAttributes();
                lp.width = dialogRs_Width;
                lp.height = dialogRs_Narrow_Height;
                dialogWindow.setAttributes(lp);

                //防止结束马上打开
                if (trackId_Change) SystemClock.sleep(500);

                // After a 500 ms pause when trackId_Change is set, isopendialog is cleared. It
                // stays true during that pause, so expanddialog calls made then return early.
                isopendialog = false;
                intoclose = false;
                faceTrack.sendBroadCast(false, true, true, false, 0, false, isopendialog);
            }
        });


    }


    /**
     * Turns the LED on, sets isFace_State so narrowdialog leaves the window alone, shows the tip
     * views, and makes the window full width, 837 px tall and pinned to the top.
     */
    private void expandRegisterDialog() {

        //开启LED灯
        LogUtil.i(TAG, "expandRegisterDialog>>扩大注册预览框");
        FaceService.writecnt(LED_OPEN, 0);
        isFace_State = true;
        tv_remarks.setVisibility(View.VISIBLE);
        tv_realstate.setVisibility(View.VISIBLE);
        iv_face_window.setVisibility(View.VISIBLE);
        // The preview area shrinks to a 400×400 box inside the larger registration window.
        preview_rela_layoutParams.width = 400;
        preview_rela_layoutParams.height = 400;
        preview_rela.setLayoutParams(preview_rela_layoutParams);
        preview_rela.setBackgroundResource(R.drawable.face_transparent);
        rl_preview_dialog_layout.setBackgroundResource(R.color.result_text);

        lp = dialogWindow.getAttributes();
        lp.height = 837;
        lp.width = -1;
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);

    }

    /**
     * Undoes expandRegisterDialog and clears the registration flags. It also cancels a pending
     * listenOperating so no prompt fires after the exit.
     */
    private void narrowRegisterDialog() {

        //关闭LED灯
        FaceService.writecntClose(LED_CLOSE);

        LogUtil.i(TAG, "narrowRegisterDialog>>人脸识别>>缩小注册界面预览框 registerCount=" + registerCount);
        if (listenOperating != null) resultHandle.removeCallbacks(listenOperating);
        tv_remarks.setVisibility(View.INVISIBLE);
        tv_realstate.setVisibility(View.INVISIBLE);
        iv_face_window.setVisibility(View.INVISIBLE);
        // Restores the preview area to full width and 600 px high, the normal expanded size.
        preview_rela_layoutParams.width = -1;
        preview_rela_layoutParams.height = dialogRs_Expand_Height;
        preview_rela.setLayoutParams(preview_rela_layoutParams);
        preview_rela.setBackgroundResource(R.drawable.backgound_bottom_circle_black_30);
        rl_preview_dialog_layout.setBackgroundResource(R.drawable.selector_transpant_30);
        lp = dialogWindow.getAttributes();
        lp.width = dialogRs_Width;
        lp.height = dialogRs_Narrow_Height;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        //通知中断识别
        EventBus.getDefault().post(new Reacquire(false));

        //------------------人脸识别注册------------------START
        isopendialog = false;
        // Clearing isFace_State and inregistermode re-enables normal narrowing and makes
        // repDetFace ignore late results. FaceService is told the new mode as well.
        isFace_State = false;
        InitRegFace.getInstance().registerCount_push_state = false;
        inregistermode = false;
        FaceService.getInregistermode(inregistermode);
        isGegister = false;
        RegistFace.getInstance().setStateInfo(-111, 0);
        //------------------人脸识别注册------------------END
    }


    //人脸注册处理>>针对于单个人的手动固定注册
    @Override
    public void repDetFace(boolean rep_det_face, byte[] pic_bytes, int mark) {
        // Elapsed time is measured from currentMillis_push, which faceRegister sets. Results
        // within 10000 ms are handled as live capture feedback; later ones take the timeout
        // branch.
        long CurrTime = System.currentTimeMillis();
        // Results that arrive after registration mode is cleared, for example by the * key, are
        // dropped.
        if (!inregistermode) {
            LogUtil.i(TAG, "人脸识别>>识别过程中,按了*号键退出人脸，不再识别");
            return;
        }

        //1.等待状态>>2.人脸采集状态>>3.提示状态......--------->互斥状态

        if ((CurrTime - currentMillis_push) < 10000) { //10000毫秒就清除
            //只保留注册成功状态以及文字提示
            if (rep_det_face) {//判断如果人脸采集成功
                marks = 0;
                // face_app_user_id is the id stored by faceRegister for this session.
                normalRegister(rep_det_face, face_app_user_id, pic_bytes);
            } else {//判断是否处于人脸采集状态
                isCheckYM_Regisface_state = true;
                LogUtil.i(TAG, "标记值mark:" + mark);
                //小于10000毫秒处理
                if (mark == 1 && !one) {//没有检测到人脸位置
                    one = true;
                    two = false;
                    three = false;
                    five = false;
                    zero = false;
                    tv_realstate.setText("未检测到人脸");
                    tv_realstate.setVisibility(View.VISIBLE);

                } else if (mark == 2 && !two) { //检测到多张人脸
                    one = false;
                    two = true;
                    three = false;
                    five = false;
                    zero = false;
                    tv_realstate.setText("检测到多张人脸");
                    tv_realstate.setVisibility(View.VISIBLE);
                } else if (mark == 3 && !three) { //请摘除口罩进行人脸注册！
                    one = false;
                    two = false;
                    three = true;
                    five = false;
                    zero = false;
                    tv_realstate.setText("请摘除口罩进行人脸注册");
                    tv_realstate.setVisibility(View.VISIBLE);
                } else if (mark == 5 && !five) {//请正脸对着屏幕采集
                    one = false;
                    two = false;
                    three = false;
                    five = true;
                    zero = false;
                    tv_realstate.setText("请正脸面对屏幕采集");
                    tv_realstate.setVisibility(View.VISIBLE);
                } else if (mark == 4 || (mark == 0 && !zero)) {//正在采集中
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

        } else {//10000毫秒未检测到人脸，重新扣人脸
            //10000毫秒结束,10000毫秒未检测到人脸,不会作结束操作，只在成功或者失败进行注册
            //这里只是做一个提醒
            //清空标记值
            marks = 0;
            // The timeout only prompts for recapture and does not leave registration. Flags are
            // cleared so later marks show their tips again.
            one = false;
            two = false;
            three = false;
            five = false;
            zero = false;
            face_latestRegistered = System.currentTimeMillis();
            LogUtil.i(TAG, "faceRegister>>人脸识别>>没有人脸检测到");
            //未检测到人脸提醒
            tv_realstate.setVisibility(View.VISIBLE);
            // DEV_SIZE 16 and 8 use an on-screen recapture key announced through Reacquire(true).
            // Other sizes prompt for the # key and use a different sound.
            if ( DevConfig.DEV_SIZE == 16 || DevConfig.DEV_SIZE == 8) {
                //通知重新采集
                EventBus.getDefault().post(new Reacquire(true));
                tv_realstate.setText("采集失败,请按重新采集键");
            }else {
                tv_realstate.setText("采集失败,请按#号键重新采集");
            }
            resultHandle.post(listenOperating);
            // Clearing isGegister lets faceRegister start a new session, which also resets the
            // 10-second window.
            isGegister = false;
            if ( DevConfig.DEV_SIZE == 16 || DevConfig.DEV_SIZE == 8) {
                AudioPlayUtil.getInstance().PromptPlay(R.raw.reacquire, context);
            }else {
                AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
            }

        }

    }

    /**
     * Builds two upload records from the images produced from imagedata. Any exception is caught
     * and logged, so a failure here never reaches repDetFace.
     */
    public void normalRegister(boolean rep_det_face, int face_app_user_id, byte[] imagedata) {
        try {

            LogUtil.i(TAG, "normalRegister>>准备接受数据库是否注册成功");
            if (rep_det_face) { //判断是否注册成功
                List<String>  imgList =  ByteAndString_Trans.getInstance().byteTOjpg(imagedata);
                if (imgList!=null&&imgList.size() >0) {
                    LogUtil.i(TAG, "normalRegister>>获取图片111>>人脸识别>>pidname="+imgList);
                    // Each key is "face_" plus the MD5 result of the first image path. The second
                    // image reuses that key with "_hb" appended, so both uploads share one prefix.
                    String pic_file_key1 = "face_" + FileUtils.getMd5Result(imgList.get(0));
                    UploadRecord uploadPicRecord1 = new UploadRecord();
                    uploadPicRecord1.setFilePath(imgList.get(0));
                    uploadPicRecord1.setApp_user_id(face_app_user_id);
                    uploadPicRecord1.setRecord_type(14);
                    uploadPicRecord1.setKey(pic_file_key1);
                    uploadPicRecord1.setUpload_count(1);
                    recordPicToUpload.add(uploadPicRecord1);

                    String pic_file_key2 = pic_file_key1 + "_hb";
                    UploadRecord uploadPicRecord2 = new UploadRecord();
                    // Reads the second path as well, so two images per capture are expected.
                    uploadPicRecord2.setFilePath(imgList.get(1));
                    uploadPicRecord2.setApp_user_id(face_app_user_id);
                    uploadPicRecord2.setRecord_type(14);
                    uploadPicRecord2.setKey(pic_file_key2);
                    uploadPicRecord2.setUpload_count(1);
                    recordPicToUpload.add(uploadPicRecord2);

                    // One successful capture takes registerCount from 0 to 1, which triggers the
                    // upload block below.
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

                } else {//表示摄像头采集返回错误与没有去上传本地

                    LogUtil.i(TAG, "normalRegister>>人脸识别>>注册成功没有生成图片 ");
                    if ( DevConfig.DEV_SIZE == 16 || DevConfig.DEV_SIZE == 8) {

                        //通知重新采集
                        EventBus.getDefault().post(new Reacquire(true));

                        tv_realstate.setText("采集失败,请按重新采集键");
                    }else {
                        tv_realstate.setText("采集失败,请按#号键重新采集");
                    }
                    face_latestRegistered = System.currentTimeMillis();
                    //进来第一张还是错误，后面有一张正常的人脸数据结束
                    if (registerCount < 1) {
                        resultHandle.post(listenOperating);
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
                    }
                }
            }


            else { //默认为否
                LogUtil.i(TAG, "normalRegister>>采集失败>>人脸识别>>未录入人脸数据");
                if ( DevConfig.DEV_SIZE == 16 || DevConfig.DEV_SIZE == 8) {
                    EventBus.getDefault().post(new Reacquire(true));
                    tv_realstate.setText("采集失败,请按重新采集键");
                }else {
                    tv_realstate.setText("采集失败,请按#号键重新采集");
                }
                face_latestRegistered = System.currentTimeMillis();
                //进来第一张还是错误，后面有一张正常的人脸数据结束
                if (registerCount < 1) {
                    resultHandle.post(listenOperating);
                    //提示语音
                    if ( DevConfig.DEV_SIZE == 16 || DevConfig.DEV_SIZE == 8) {
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.reacquire, context);
                    }else {
                        AudioPlayUtil.getInstance().PromptPlay(R.raw.fail_re_acquisition, context);
                    }
                }
            }

            // Reached on the capture that brings registerCount to 1. It uploads every queued
            // record, clears the queue, and after 3000 ms calls face_register_exit.
            if (registerCount == 1) {
                face_latestRegistered = System.currentTimeMillis();
                tv_realstate.setText("完成采集");
                AudioPlayUtil.getInstance().PromptPlay(R.raw.acquisitioncompleted, context);
                LogUtil.i(TAG, "normalRegister>>人脸识别>>从服务器启动人脸注册，且手动按#号键注册三次才允许上传");
                //--------------文件上传------------------
                Iterator iuploadPicRecord = recordPicToUpload.iterator();
                while (iuploadPicRecord.hasNext()) {
                    UploadRecord uploadPicRecord = (UploadRecord) iuploadPicRecord.next();
                    UFileUtil.getInstance().uploadFace(uploadPicRecord);
                }
                // Clearing after the loop keeps records from being uploaded twice if this block
                // runs again.
                recordPicToUpload.clear();
                resultHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InitRegFace.getInstance().face_register_exit();
                    }
                }, 3000);
            }
            // Reset for every path that completes without an exception, so another faceRegister
            // call is accepted.
            isGegister = false;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "normalRegister>>错误信息" + e.getMessage());
        }
    }


    /**
     * Opens the preview when a person is detected. It is skipped during registration and for 5000
     * ms after opendoortime.
     */
    @Override
    public void openpreviewdialog() {  //检测到人，打开预览框
        if (inregistermode) {
            LogUtil.i(TAG, "注册过程，雷达检测不执行弹框操作");
            return;
        }

        //开门时间超过5秒进行人脸识别，在开门期间不作处理
        if (System.currentTimeMillis() - opendoortime < 5000) return;

        expanddialog();
        // isopendialog is true after expanddialog returns, so a pending close is cancelled whether
        // the window was just expanded or already open.
        if (isopendialog) clearTiming_CloseDialog();
    }

    /**
     * Narrows without the 500 ms pause because no track change is involved.
     */
    @Override
    public void closepreviewdialog() {
        //激光雷达线程没有检测到人立即关闭
        narrowdialog(false);
    }


    //隐藏预览框
    @Override
    public void hidepreviewdialog() {
        LogUtil.i(TAG,"hidepreviewdialog");
        // Timer with 0 delay runs hide on the main thread; showpreviewdialog uses the same pattern
        // for show.
        RxJavaUtil.RxMainThreadTimer(0, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                hide();
            }
        });
    }


    //显示预览框
    @Override
    public void showpreviewdialog() {
        RxJavaUtil.RxMainThreadTimer(0, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                show();
            }
        });
    }

    // 云数据识别本地
    @Override
    public void start_previewDialog() {
        // Uses the same guarded expand and narrow paths as person detection.
        expanddialog();
    }

    @Override
    public void stop_previewDialog() {
        narrowdialog(false);
    }

    /********************************************
     *  人脸识别
     ********************************************/
    @Override
    public void faceRegister(int app_user_id) {

        // Starts a registration session for app_user_id. It cancels a pending preview close first,
        // so the window is not shrunk under the registration layout.
        LogUtil.i(TAG, "faceRegister>>人脸识别>>isGegister:" + isGegister);
        resultHandle.removeCallbacks(closePreviewDialog);
        // Ignored while a session is running (isGegister) or once registerCount has reached 1, so
        // the upload can happen only once.
        if (isGegister) return;
        if (registerCount == 1) return;
        LogUtil.i(TAG, "人脸识别>>isGegister=" + isGegister + "  faceRegister>>开始识别---");
        isGegister = true;
        face_app_user_id = app_user_id;
        //--------打开相机进入注册识别模式--------
        tv_realstate.setText("正在采集");
        expandRegisterDialog();
        // Opens the 10-second window that repDetFace measures against.
        currentMillis_push = System.currentTimeMillis();
        // ListenOperating is created lazily and any earlier posting is removed, so only the
        // timeout and failure paths post it again.
        if (listenOperating == null) listenOperating = new ListenOperating();
        resultHandle.removeCallbacks(listenOperating);
        isCheckYM_Regisface_state = true;
    }


    /**
     * Leaves registration and discards queued records, so images from an unfinished session are
     * never uploaded.
     */
    @Override
    public void exitFace() {
        LogUtil.i(TAG,"人脸识别>>按*号退出人脸对话框或计时自动退出exitFace()>>isopendialog="+isopendialog);
        //清空人脸数据
        recordPicToUpload.clear();
        narrowRegisterDialog();
    }

}
