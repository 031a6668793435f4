/*
 * Keeps one shared face-recognition preview dialog and forwards every show, hide, register and
 * shutdown request to it. isStartFaceDialog checks the feature flag, a license file and the face
 * SDK start result. It then picks a dialog class from DevConfig.DEV_SIZE and opens it over the
 * camera from CameraUtil. If that camera is null, reStartCamera stops the dialog, waits three
 * seconds, reopens the cameras and calls isStartFaceDialog again, with up to two restarts in a
 * row. Most other public methods post a Runnable through RxJavaUtil.RxMainThread and act only when
 * previewDialog is non-null and showing, so with no open dialog they do nothing.
 */
package com.zallario.face;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Looper;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.CameraUtil;
import com.zallario.commonlib.constant.Constant;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.face.business.FaceService;
import com.zallario.face.yuemianface.FaceTrack;
import com.zallario.face.yuemianface.InitYueMianSdk;
import com.zallario.face.yuemianface.PreviewBaseDialog;

import java.io.File;

public class InitRsFace {
    private static InitRsFace initRsFace;
    private static String TAG = InitRsFace.class.toString();
    private PreviewBaseDialog previewDialog;
    private Context mContext;
    private Camera mCamera;
    /**
     * Counts camera restarts since the last dialog was built. isStartFaceDialog calls
     * reStartCamera only while this is below 2, and resets it to 0 after it builds a dialog.
     */
    private int reStartCount = 0;
    /**
     * Set true whenever a dialog is built, even if it is not shown yet. It is set false only when
     * stopFaceDialog dismisses a dialog that is showing.
     */
    public static boolean isshowPreviewDialog = false; // 是否已显示预览框
    /**
     * Counts -1101 SDK results reported to FaceService. It is never reset here, so once it reaches
     * Constant.LICENSEEXCEPTIONSPACE, later -1101 results are only logged.
     */
    int count;

    /**
     * The null check is repeated inside the class lock so that two threads racing on the first
     * call do not each create an instance.
     */
    public static InitRsFace getInstance() {
        if (initRsFace == null) {
            synchronized (InitRsFace.class) {
                if (initRsFace == null) {
                    initRsFace = new InitRsFace();
                }
            }
        }
        return initRsFace;
    }

    /**
     * 启动人脸识别预览框
     *
     * @param is_face     人脸识别功能是否开通（1 为开通）
     * @param isInitState 是否是初始化
     */
    public void isStartFaceDialog(int is_face, boolean isInitState, Context mContext) {
        LogUtil.i(TAG, "isStartFaceDialog>>人脸识别>>is_face:" + is_face + "  是否是初始化isInitState:" + isInitState);
        // The context is stored before any check so that reStartCamera can pass it back in later.
        this.mContext = mContext;
        if (is_face != 1) {
            LogUtil.i(TAG, "isStartFaceDialog>>人脸识别功能未开通");
            return;
        }
        File file = new File(Constant.LicensePath);
        if (!file.exists()) {
            LogUtil.i(TAG, "阅面证书不存在");

            return;
        }
        // A non-init call keeps a dialog that is already showing. An init call always falls
        // through and replaces it, so isInitState true with a showing dialog dismisses it and
        // builds a new one.
        if (!isInitState) {
            if (this.previewDialog != null && this.previewDialog.isShowing()) {
                return;
            }
        }
        if (this.previewDialog != null) {
            if (this.previewDialog.isShowing()) {
                LogUtil.i(TAG, "isStartFaceDialog>>dismiss");
                this.previewDialog.dismiss();
            }
            this.previewDialog = null;
        }

        // The SDK is started again on every call. Any non-zero result returns before the camera is
        // touched.
        InitYueMianSdk.getInstance().startTrack(DevConfig.mContext);
        final int getresult = InitYueMianSdk.getInstance().getresult();
        if (getresult != 0) {
            LogUtil.i(TAG, "初始化阅面结果result:" + getresult + " count=" + count);
            // Only -1101 is reported, and only while count is below the limit. Other codes are
            // just logged.
            if (getresult == -1101 && count < Constant.LICENSEEXCEPTIONSPACE) {
                count++;
                FaceService.faceLiceseException();
            }
            return;
        }
        CameraUtil cameraUtil = CameraUtil.getInstance();
        if (cameraUtil != null) {
            mCamera = cameraUtil.getCameraParameters();
            if (mCamera != null) {
                if (this.previewDialog == null) {
                    // Sizes 8 and 16 pick from the PreviewDialog8 family using two switches. Zj
                    // switch off gives PreviewDialog8; on with the villa switch gives
                    // VillamachinePreviewDialog8; on without it gives ZjPreviewDialog8. Only sizes
                    // 8, 16, 18, 22 and 15 get a dialog class.
                    if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                        if (!MMKVHelper.getInstance().getZjSwitch()) {
                            this.previewDialog = new PreviewDialog8(mContext, mCamera);
                        } else if (MMKVHelper.getInstance().getVillaMachine_switch()) {
                            this.previewDialog = new VillamachinePreviewDialog8(mContext, mCamera);
                        } else {
                            this.previewDialog = new ZjPreviewDialog8(mContext, mCamera);
                        }
                    } else if (DevConfig.DEV_SIZE == 18) {
                        this.previewDialog = new PreviewDialog18(mContext, mCamera);
                    } else if (DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15) {
                        this.previewDialog = new PreviewDialog22(mContext, mCamera);
                    }
                    // On sizes 8 and 16 the dialog is built but not shown while InitRegFace
                    // reports its keyboard dialog showing. showpreviewdialog can show it later.
                    if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                        if (!InitRegFace.getInstance().isKeyBoardDialogShowing()) {
                            previewDialog.show();
                        }
                    } else {
                        previewDialog.show();
                    }
                    isshowPreviewDialog = true;
                    reStartCount = 0;
                    // The IR runnable acts only on a showing dialog, so in the keyboard case above
                    // IR is not set up.
                    initPreviewIR();
                    // Android calls this listener after dismiss() returns. So when stopFaceDialog
                    // caused the dismiss, previewDialog is already null here. A previewDialog that
                    // still holds this dialog means it closed some other way, and stopFaceDialog(17)
                    // clears the reference.
                    this.previewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            LogUtil.i(TAG, "监听到人脸框消失dismiss----自动恢复人脸功能");
                            if (previewDialog == null) {
                                CameraReboot.getInstance().setCameraWork(false);
                            }
                            if (previewDialog != null && previewDialog == dialog) {
                                stopFaceDialog(17);
                            }

                            // The setting-menu flag is read here, but its branch only logs.
                            boolean is_setting = MMKVHelper.getInstance().getSettingMenu();
                            if (is_setting) {
                                LogUtil.i(TAG, "监听到人脸框消失dismiss----进入设置界面");

                            }

                        }
                    });
                }

            } else {
                // reStartCamera increments reStartCount and re-enters this method. So a camera
                // that stays null causes two restarts, and after that a null camera is only
                // logged.
                if (reStartCount < 2) {
                    reStartCamera();
                    LogUtil.i(TAG, "isStartFaceDialog>>人脸识别>>相机奔溃，camera出现空指针，重新启动");
                } else {
                    LogUtil.i(TAG, "isStartFaceDialog>>人脸识别>>相机奔溃超过两次不需要再重新启动");
                }
            }
        }
    }

    /**
     * 初始化红外相关
     */
    public void initPreviewIR() {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                // IR setup runs only when the spoofing setting is exactly 1.
                if (MMKVHelper.getInstance().getRecogitionSpoofing() != 1) {
                    return;
                }
                if (previewDialog != null && previewDialog.isShowing()) {
                    previewDialog.initPreviewIR();
                }
            }
        });
    }

    /**
     * 释放红外相关
     */
    public void releasePreviewIR() {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                if (previewDialog != null && previewDialog.isShowing()) {
                    previewDialog.stopPreviewIR();
                }
            }
        });
    }

    public PreviewBaseDialog getPreviewDialog() {
        return previewDialog;
    }

    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 销毁人脸识别窗口
     */
    public void stopFaceDialog(final int type) {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.v(TAG, "stopFaceDialog>> 关闭人脸识别对话框:" + type);
                // The type argument is only logged.
                if (previewDialog == null)
                    return;
                LogUtil.i(TAG, "stopFaceDialog>>");

                if (previewDialog.isShowing()) {
                    previewDialog.dismiss();
                    isshowPreviewDialog = false;
                    LogUtil.i(TAG, "stopFaceDialog>>销毁人脸识别框！");
                }
                // The reference is dropped even when the dialog is not showing, so a
                // built-but-hidden dialog is discarded too. isshowPreviewDialog stays unchanged in
                // that case.
                previewDialog = null;
            }
        });
    }

    /**
     * 打开人脸注册画面
     */
    public void gotoRegister(final int app_user_id, final int finger_index) {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "gotoRegister>>准备进入注册人脸识别框中！");
                // Registration goes only to a showing dialog. finger_index is not passed on.
                if (previewDialog != null && previewDialog.isShowing()) {
                    // Errors from faceRegister are caught and logged, so a failed registration
                    // leaves the dialog and its reference in place.
                    try {
                        previewDialog.faceRegister(app_user_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.i(TAG, "gotoRegister>>异常信息：" + e.getMessage());
                    }
                }
            }
        });
    }


    /**
     * 退出人脸识别界面
     */
    public void exitFACE() {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                // Unlike stopFaceDialog, this keeps previewDialog, so later calls still reach the
                // same dialog.
                if (previewDialog != null && previewDialog.isShowing()) {
                    previewDialog.exitFace();
                }
            }
        });

    }


    /**
     * 打开预览界面
     */
    public void start_previewDialog() {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                if (previewDialog != null && previewDialog.isShowing()) {
                    // The permit flag is set before start_previewDialog so that the dialog is
                    // allowed to show.
                    previewDialog.isPermitShowDialog = true;
                    previewDialog.start_previewDialog();
                }

            }
        });
    }

    public void previewDialogControl(final boolean isPermit) {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "previewDialogControl>>人脸识别>>isPermit:" + isPermit);
                if (previewDialog != null && previewDialog.isShowing()) {
                    previewDialog.isPermitShowDialog = isPermit;
                    // Only a false permit acts right away, by stopping the preview. A true permit
                    // just stores the flag, and start_previewDialog is what starts the preview.
                    if (!previewDialog.isPermitShowDialog) {
                        previewDialog.stop_previewDialog();
                    }
                }
            }
        });
    }

    /**
     * 缩小预览界面
     */
    public void narrowdialog() {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "narrowdialog>>注册启动开始缩小预览框");
                // With no showing dialog this only logs, so callers get no sign that nothing was
                // narrowed.
                if (previewDialog != null && previewDialog.isShowing()) {

                    previewDialog.narrowdialog(false);
                } else {
                    LogUtil.i(TAG, "narrowdialog()>>注册启动，预览框并未打开");
                }
            }
        });

    }

    /**
     * 相机奔溃，重启
     */
    public void reStartCamera() {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {


                CameraUtil instance = CameraUtil.getInstance();
                if (instance != null) {
                    // The camera is checked again when the runnable runs. If it has recovered by
                    // then, a queued restart does nothing.
                    if (instance.getCameraParameters() == null) {
                        // The camera is stopped and the dialog is asked to close before the
                        // three-second wait and the reopening of both cameras.
                        instance.stopCamera();
                        stopFaceDialog(16);

                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The count goes up before isStartFaceDialog so that the re-entered
                        // null-camera branch sees it. The first restart makes it 1 and the second
                        // makes it 2. After that, a null camera is only logged.
                        reStartCount++;
                        instance.getCameraInstance();
                        instance.getCameraInstance_IR();
                        // isInitState is false, so a dialog that is still showing at this point is
                        // kept rather than rebuilt.
                        isStartFaceDialog(MMKVHelper.getInstance().getIs_face(), false, mContext);
                        LogUtil.e(TAG, "相机奔溃了，相机重启，预览框重启");
                    }

                }
            }
        });
    }

    public void hidepreviewdialog() {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "hidepreviewdialog");
                // This hides only through the dialog's own method. The reference and the showing
                // state stay as they are.
                if (previewDialog != null && previewDialog.isShowing()) {
                    previewDialog.hidepreviewdialog();
                }
            }
        });
    }

    public void showpreviewdialog() {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                if (previewDialog != null && previewDialog.isShowing()) {
                    previewDialog.showpreviewdialog();
                } else {
                    // This also covers a dialog that exists but is not showing, such as one built
                    // while the keyboard dialog was open on sizes 8 or 16. Once that keyboard
                    // dialog is gone, the preview is restored and the dialog is shown.
                    if (!InitRegFace.getInstance().isKeyBoardDialogShowing()) {
                        if (previewDialog != null) {
                            LogUtil.i(TAG, "showpreviewdialog>>退出拨号页启动，显示人脸框");
                            previewDialog.showpreviewdialog();
                            previewDialog.show();
                        }
                    }
                }
            }
        });
    }

    public void openpreviewdialog() {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                // Nothing happens while FaceTrack reports its temp dialog.
                if (previewDialog != null && previewDialog.isShowing() && !FaceTrack.getInstance().isShowTempDialog()) {
                    // With the villa switch on, opening goes through start_previewDialog, which
                    // also sets isPermitShowDialog to true.
                    if (!MMKVHelper.getInstance().getVillaMachine_switch()) {
                        previewDialog.openpreviewdialog();
                    } else {
                        InitRsFace.this.start_previewDialog();
                    }
                }

            }
        });
    }

    public void closepreviewdialog() {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "radar>>closepreviewdialog");
                // Like the other forwarders, this acts only on a showing dialog and never clears
                // the reference.
                if (previewDialog != null && previewDialog.isShowing()) {
                    previewDialog.closepreviewdialog();
                }
            }
        });
    }

}
