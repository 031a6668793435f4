/*
 * Front end for the face feature: one holder-created instance registers with EventBus and forwards
 * nearly every call and event to FaceHelper's singleton. init stores the open-door trigger in the
 * static iOT, gives FaceHelper the open-door callback, and installs a feature-deletion callback in
 * CommonBussiness. EventBus events drive the lifecycle: starting the face process and radar when
 * the checks pass, closing face work, restarting the camera, toggling dialogs and a delayed
 * license init. The in-call and keyboard flags are kept here and mirrored into FaceHelper.
 */
package com.zallario.face.business;

import android.content.Context;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.interfaceClass.IOpendoorTrigger;
import com.lz.base.utils.LzUtil;
import com.lz.lzadplayer.face.FaceFeature;
import com.lz.lzadplayer.face.RegisterFaceInfo;
import com.zallario.commonlib.interfaceclass.FaceFeatureCallBack;
import com.zallario.commonlib.interfaceclass.OpenDoorListenner;
import com.zallario.commonlib.interfaceclass.RadarListenner;
import com.zallario.commonlib.interfaceclass._IFaceModelListenner;
import com.zallario.commonlib.message.InitFaceBusiness;
import com.zallario.commonlib.message.InitFaceException;
import com.zallario.commonlib.message.ReStartCamera;
import com.zallario.commonlib.message.eq8_entity.HidePreviewDialog8;
import com.zallario.commonlib.message.eq8_entity.ShowPreviewDialog8;
import com.zallario.commonlib.message.face_entity.CloseFaceDialog;
import com.zallario.commonlib.message.face_entity.Serial_trans;
import com.zallario.commonlib.message.face_entity.ShowFaceDialog;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.zallario.commonlib.message.face_entity.StartFaceDialog;
import com.zallario.commonlib.message.face_entity.StopFaceDialog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.face.yuemianface.FaceUtil;
import com.zallario.network.business.CommonBussiness;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceBussiness {
    private static final String TAG = "FaceBussiness";
    private OpenDoorListenner listenner;
    /**
     * Static, so the trigger is shared by every instance, and each call to init replaces it.
     */
    public static IOpendoorTrigger iOT;
    private RadarListenner radarListenner;
    /**
     * While true, opendialog returns without doing anything; it changes only through setInCall,
     * which also passes the value to FaceHelper.
     */
    private boolean isInCall;

    /**
     * Milliseconds of the latest closeIR_RGB_Camera call; it stays 0 until the first call.
     */
    public long time;
    public boolean keyBoardDialogShowing = false;

    public FaceBussiness() {

        // Registering here lets the instance receive every @Subscribe method below from the moment
        // it is first created.
        EventBus.getDefault().register(this);
    }

    /**
     * Holder idiom: the JVM loads ABHolder once, on first use, so the instance is built and
     * registered with EventBus lazily and only once.
     */
    public static FaceBussiness getInstance() {
        return ABHolder.FACE_BUSSINESS;
    }

    public _IFaceModelListenner getFaceRegisterListener() {
        return FaceHelper.getInstance().getiFaceModelListenner();
    }

    /**
     * callBack goes to CommonBussiness, so its per-person deletion requests reach FaceUtil.
     */
    public void init(Context context, IOpendoorTrigger iOpendoorTrigger, IFaceOpenDoor faceOpenDoor) {
        iOT = iOpendoorTrigger;
        FaceHelper.getInstance().setFaceOpenDoor(faceOpenDoor);
        CommonBussiness.getInstance().setFaceCallBack(callBack);
    }

    public void initFaceServer(){
       // Takes its context from DevConfig rather than from a parameter.
       FaceHelper.getInstance().initFaceServer(DevConfig.getInstance().getmContext());
   }

    public void setOpenDoorListener(OpenDoorListenner openDoorListener) {
        // Kept here for getListenner and also handed to FaceHelper, so both see the same listener.
        this.listenner = openDoorListener;
        FaceHelper.getInstance().setOpenDoorListerner(openDoorListener);
    }


    public void opendialog() {
        if(isInCall)return;

        FaceHelper.getInstance().opendialog();
    }

    public void closedialog() {
        FaceHelper.getInstance().closeodialog();
    }

    public OpenDoorListenner getListenner() {
        return listenner;
    }

    public String takePic() {
        return FaceHelper.getInstance().takePic();
    }

    public String takeRGBPic() {
        return FaceHelper.getInstance().takeRGBPic();
    }

    public String takeIRPic() {
        return FaceHelper.getInstance().takeIRPic();
    }


    /**
     * The event's type goes to closeFaceWork: type 7 stops the face process, and any other type
     * closes face work and the radar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅
    public void StopFaceDialog(StopFaceDialog stopFaceDialog) {
        closeFaceWork(stopFaceDialog.getType());
    }

    /**
     * This shares its name with the handler above, but EventBus dispatches by parameter type, so
     * this one runs for StartFaceDialog events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅
    public void StopFaceDialog(StartFaceDialog stopFaceDialog) {
        startFaceWork();
    }




    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void reciverserialtrans(Serial_trans serial_trans){
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)//订阅
    public void InitFaceBusiness(InitFaceBusiness initFaceBusiness) {
        // The 15-second timer runs on the computation scheduler, so the EventBus background thread
        // is not held during the wait. After the wait, FaceUtil.faceBusinessInit gets the is_face
        // value the event carried.
        Observable.timer(15, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                FaceUtil.faceBusinessInit(initFaceBusiness.getIs_face());

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)//订阅
    public void InitFaceBusiness(InitFaceException e) {
        // This overload is chosen for InitFaceException events and reports the license exception
        // to FaceUtil at once, with no delay.
        FaceUtil.faceLicenseException();
    }

    /**
     * The log line and the hand-on to the face service's enrolment run for every result; the
     * folders are wiped only for code 30008 together with rs_face 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅//注册人脸返回结果
    public void onEventMainThread(RegisterFaceInfo event) {
        LogUtil.i(TAG, "onEventMainThread>>删除人脸证书");
        int code = event.getCode();
        // For example, code 30008 with rs_face 1, or any other code with rs_face 0, leaves both
        // folders untouched.
        if (code == 30008 && event.getRs_face() == 0) {
            // Because the commands are chained with &&, rm -rf * runs only if the cd into the
            // folder succeeds, so a missing folder does not lead to deleting in another directory.
            LzUtil.DoCommand("cd /mnt/sdcard/face/ && rm -rf *");
            LzUtil.DoCommand("cd /mnt/sdcard/face_v3_db/ && rm -rf *");
        }

        FaceHelper.getInstance().startRegFace(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)//订阅
    public void eventBusStartDialog(StartDialog startDialog) {
        LogUtil.i(TAG, "onEventMainThread>>启动人脸进程");
        // Of the checks below, every one returns early except the resident-sync check. So the
        // radar and face process start only when a context exists, the settings screen is not
        // active and no merge is running.
        if (DevConfig.getInstance().getmContext() == null) {
            LogUtil.i(TAG, "onEventMainThread>>mContext == null");
            return;
        }
        // This check only logs and does not return, so resident sync alone does not stop the face
        // process from starting.
        if(DevConfig.getInstance().isFace_Resident_Sync()){//住户同步数据，只记录日志
            LogUtil.i(TAG, "住户同步数据，不启动人脸");
        }

        if (DevConfig.getInstance().isCheckData18Activity()) {//进入设置界面
            LogUtil.i(TAG, "onEventMainThread>>进入设置界面不启动人脸");
            return;
        }
        // The merge state is read from MMKV; while it is set, neither the radar nor the face
        // process is started.
        if (MMKVHelper.getInstance().get_ResetMergState()) {//数据同步中
            LogUtil.i(TAG, "onEventMainThread>>数据同步不启动人脸");
            return;
        }
        // The radar starts before the face process is opened.
        CommonBussiness.getInstance().getRaDarManagerListenner().startRaDar();
        FaceHelper.getInstance().openFaceProcess(DevConfig.getInstance().getmContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//订阅
    public void eventBusCloseFaceDialog(CloseFaceDialog closeFaceDialog) {
        LogUtil.i(TAG, "onEventMainThread>>人脸识别>>缩小人脸识别框不其按键");
        // This is the same FaceHelper call the private faceDialogControl makes, but without the
        // is_face check that the ShowFaceDialog handler applies first.
        FaceHelper.getInstance().faceDialogControl(closeFaceDialog.isPermit());
    }


    public void releaseRGBCamera() {
        FaceHelper.getInstance().releaseRGBCamera();
    }

    public static final class ABHolder {
        /**
         * Created when ABHolder is first initialised, normally through getInstance.
         */
        public static final FaceBussiness FACE_BUSSINESS = new FaceBussiness();
    }




    public boolean getFaceNum() {
        return FaceHelper.getInstance().getFaceNum();
    }

    public void isShowTempDialog(boolean isshowTempDialog) {


        FaceHelper.getInstance().isShowTempDialog(isshowTempDialog);

    }

    public void closeFaceWork(int type) {
        // Type 7 only stops the face process and leaves the radar alone. Every other type closes
        // FaceHelper's face work for that type and then closes the radar.
        if (type == 7) {//类型7：关闭人脸进程
            stopFaceProcess();
        } else {
            FaceHelper.getInstance().closeFaceWork(type);
            CommonBussiness.getInstance().getRaDarManagerListenner().closeRaDar();
        }
    }

    public void clearPersonidMap() {
        FaceHelper.getInstance().clearPersonidMap();
    }

    public void startTrack() {
        FaceHelper.getInstance().startTrack();
    }

    public void stoptrack() {
        FaceHelper.getInstance().stoptrack();
    }

    public void startFaceWork() {
        FaceHelper.getInstance().startFaceWork();
    }

    public void stopFaceProcess() {
        FaceHelper.getInstance().stopFaceProcess();
    }


    public int getResult() {
        // The resident-sync flag is cleared before FaceHelper's result is read, so calling this
        // ends the state that eventBusStartDialog logs.
        DevConfig.getInstance().setFace_Resident_Sync(false);
        return FaceHelper.getInstance().getResult();
    }

    public int addPerson(List<String> pathList, int personid, boolean clear) {
        return FaceHelper.getInstance().addPerson(pathList, personid, clear);
    }

    public int deletePerson(int personid) {
        return FaceHelper.getInstance().deletePerson(personid);
    }

    public int getAlbumSize() {
        return FaceHelper.getInstance().getAlbumSize();
    }

    /**
     * Registered with CommonBussiness by init. A deletion request for a person id becomes
     * FaceUtil.delete_single_feature with 0 as its first argument.
     */
    private FaceFeatureCallBack callBack = new FaceFeatureCallBack() {
        @Override
        public void deleteSingleFeature(int personId) {
            FaceUtil.getInstance().delete_single_feature(0, personId);
        }
    };

    public void updatePerson(FaceFeature faceFeature) {
        FaceHelper.getInstance().updatePerson(faceFeature);
    }

    public String getDeviceContent() {
        return FaceHelper.getInstance().getDeviceContent();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)//订阅//显示/隐藏人脸识别框
    public void onEventMainThread(ShowFaceDialog showFaceDialog) {
        if (MMKVHelper.getInstance().getIs_face() != 1){
            LogUtil.i(TAG, "ShowFaceDialog>>人脸功能关闭状态");
            return;
        }

        LogUtil.i(TAG, "onEventMainThread>>人脸识别>>人脸能否弹框状态" + showFaceDialog.isShow());
        faceDialogControl(showFaceDialog.isShow());

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)//订阅//隐藏预览框
    public void onEventMainThread(HidePreviewDialog8 hidePreviewDialog) {
        FaceHelper.getInstance().hidepreviewdialog8();

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)//订阅//显示预览框
    public void onEventMainThread(ShowPreviewDialog8 showPreviewDialog) {
        FaceHelper.getInstance().showpreviewdialog8();

    }




    /**
     * Private helper, reached only from the ShowFaceDialog handler after its is_face check.
     */
    private void faceDialogControl(boolean isShowFaceDialog) {//显示/隐藏人脸识别框
      FaceHelper.getInstance().faceDialogControl(isShowFaceDialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//订阅//重新启动相机
    public void onEventMainThread(ReStartCamera reStartCamera) {
        if (MMKVHelper.getInstance().getIs_face() != 1){
            LogUtil.i(TAG, "ReStartCamera>>人脸功能关闭状态");
            return;
        }
        LogUtil.i(TAG, "onEventMainThread>>重新启动相机>>reStartCamera");

        FaceHelper.getInstance().reStartCamera();

    }

    public void startScan(int type) {
        LogUtil.i(TAG, "扫描二维码操作>>startScan");
        FaceHelper.getInstance().startScan(type);

    }

    public void startIRCamera() {
        FaceHelper.getInstance().startIRCamera();

    }

    public void closeIRCamera() {
        FaceHelper.getInstance().closeIRCamera();
    }

    public void closeIR_RGB_Camera() {
        // The time is recorded before both cameras are closed, so time always reflects the latest
        // close request, even if the close itself fails.
        time = System.currentTimeMillis();
        FaceHelper.getInstance().closeIR_RGB_Camera();
    }

    public void setInCall(boolean isinCall) {
        // Keeps the local copy, which opendialog and isInCall read, in step with FaceHelper's
        // copy.
        this.isInCall = isinCall;
        FaceHelper.getInstance().setInCall(isinCall);
    }

    public boolean isInCall() {
        return isInCall;
    }

    public void setKeyboardShowing(boolean need) {
        // The public field and FaceHelper receive the same value, so both stay in step.
        this.keyBoardDialogShowing = need;
        FaceHelper.getInstance().setKeyboardShowing(need);
    }

    public void sendPopupAdPath(String path) {
        FaceHelper.getInstance().sendPopupAdPath(path);
    }
}
