/*
 * Main screen of the terminal. It works out a size class from DevConfig.devType or the screen
 * width, picks a layout for that class, then wires buttons, dialogs and serial key listeners and
 * hands the picture and video views to MainProcessManager. onCreate must run initScreen before
 * setContentView and initView, because every later branch reads DevConfig.DEV_SIZE (8/16, 18, 15,
 * or the 22/10 default path). Most coordination with other modules goes over EventBus: the
 * activity posts StartDialog, ShowFaceDialog, AdPlayNotice and ActivityShowNotice, and subscribes
 * to events that toggle dialogs, temperature and health popups, the scan button and the ad info
 * panel. Shared state sits in static fields of DevConfig, LzApplication and this class, and in
 * MMKVHelper settings.
 */
package lz.terminal.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.bean.ad.RTBScreenshotInfo;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.dialog.MyProgressDialog;
import com.lz.base.message.ComPwdTips;
import com.lz.base.message.FaceButtonClick;
import com.lz.base.message.HealthTips;
import com.lz.base.message.TempTips;
import com.lz.base.utils.LzUtil;
import com.zallario.admodule.busines.AdBussiness;
import com.zallario.commonlib.message.ActivityShowNotice;
import com.zallario.commonlib.message.StartSetingActivity;
import com.zallario.commonlib.message.Time_Sao;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.message.eq8_entity.HidePreviewDialog8;
import com.zallario.commonlib.message.eq8_entity.ShowPreviewDialog8;
import com.zallario.commonlib.message.face_entity.CloseFaceDialog;
import com.zallario.commonlib.message.face_entity.ShowFaceDialog;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.zallario.commonlib.message.face_entity.StopFaceDialog;
import com.zallario.commonlib.message.villamachine.PhoneBackGround;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.RtbAdInfo;
import com.zallario.face.business.FaceBussiness;
import com.zallario.opendoormodule.sip.SipHandle;
import com.zallario.opendoormodule.sip.TalvoViaHandle;
import com.zallario.serialmodule.business.SerialBusiness;
import com.zallario.serialmodule.ystemp.YsTempManager;
import com.slec.lzmh.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadLocalRandom;

import lz.terminal.LzApplication;
import lz.terminal.adapter.entity.Cmd_Button;
import lz.terminal.dialog.HealthDialog8;
import lz.terminal.dialog.KeyBoardDialog;
import lz.terminal.dialog.PwdDialog;
import lz.terminal.dialog.TempDialog18;
import lz.terminal.dialog.TempDialog22;
import lz.terminal.dialog.TempDialog7;
import lz.terminal.dialog.TempDialog8;
import lz.terminal.keycmd.KeyCmdManager;
import lz.terminal.process.MainProcessManager;
import lz.terminal.ui.TopShowAcpt;
import lz.terminal.ui.snap.SnapView1;
import lz.terminal.ui.snap18.SnapView18;
import lz.terminal.ui.snap8.SnapView8;
import lz.terminal.utils.ScreenShotRTBUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {
    private final static String TAG = "MainActivity";
    /**
     * Static, so it points at the most recently created instance. It is assigned in onCreate
     * before initView, which matters because showDefaultPic loads its asset bitmaps through it.
     */
    public static Context mContext = null;
    private VideoView mPlayer;
    private ImageView mPicShow;
    private boolean isInit = true;

    private ImageView im_sao;//扫码按钮
    /**
     * Bound to the main looper. It posts and cancels ScreenshotTiming, so the delayed runnable
     * always starts on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private TextView key_cmd_button;
    private KeyBoardDialog keyBoardDialog; //键盘弹窗
    /**
     * Holds the 2-second timer started when the keypad dialog is dismissed. Opening the keypad
     * again disposes it, so a late StartDialog cannot reopen the preview while the keypad is up.
     */
    private Disposable disposable;

    private Button bt_setting;//设置按钮
    private ImageView iv_pwd;//密码开锁按钮
    private ImageView iv_bohao;//拨号按钮
    private PwdDialog pwdDialog;//密码开锁弹窗
    private ImageView iv_dismiss; //键盘弹窗消失按钮


    private ProgressDialog progressDialog;
    private TopShowAcpt bulletinAcpt;//直播公告栏

    /**
     * These dialogs are static, so all MainActivity instances share one of each. Each is created
     * lazily by the first matching HealthTips or TempTips event for the current size class.
     */
    private static HealthDialog8 healthDialog8; //运营数据弹窗
    private static TempDialog7 tempDialog7; //体温弹窗7
    private static TempDialog8 tempDialog8; //体温弹窗8
    private static TempDialog18 tempDialog18; //体温弹窗18
    private static TempDialog22 tempDialog22; //体温弹窗22

    //广告贴图信息
    private LinearLayout ll_screenshot_info;
    private TextView devId,adRequestId,provinceCity,poiName,address,addressDetail;

    //延时定时器
    private ScreenshotTiming screenshotTiming;//定时截图


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startSetting reads this reference later to show the 18-size settings presentation.
        DevConfig.activity=this; //拿到该activity对象

        // Stores the wall-clock milliseconds at the moment the activity is created, not time since
        // boot.
        MMKVHelper.getInstance().setElapsedRealTime(System.currentTimeMillis());//获取开机时间
        LogUtil.e(TAG, "onCreate>>>>");

        getuid(); //获取程序uid
        // Must precede setContentView, because the layout branch below reads the DEV_SIZE this
        // call assigns.
        initScreen();//初始化界面

        if(DevConfig.DEV_SIZE == 18) {
            LogUtil.e(TAG, "onCreate>>18.5");
            setContentView(R.layout.activity_task18);//切换布局文件
            MMKVHelper.getInstance().setSettingMenu(false); //18.5寸默认不在设置界面
        }else if(DevConfig.DEV_SIZE == 8
                || DevConfig.DEV_SIZE == 16){
            LogUtil.e(TAG, "onCreate>>8");
            //判断是否是别墅机
            if(MMKVHelper.getInstance().getVillaMachine_switch()){
                setContentView(R.layout.activity_task_villamachine8);//切换布局文件
            }else{
                setContentView(R.layout.activity_task8);//切换布局文件
            }
        }else{ //10.3HD 其他
            LogUtil.e(TAG, "onCreate>>22");
            setContentView(R.layout.activity_task);//切换布局文件
        }

        //设置默认开机铃声
        setAlarmVoice();
        setMusicVoice();
        //清空重置合并次数
        MMKVHelper.getInstance().set_ResetMergState(false);
        //注册EventBus
        EventBus.getDefault().register(this);
        mContext=this;//赋值启动本 上下文
        initView();
        initData();
    }

    /**
     * Sets the alarm stream to the absolute index 5 with the volume UI shown. The value is not
     * scaled by the stream maximum: on a device whose maximum is 7 it lands at 5 of 7, and on one
     * whose maximum is 15 at 5 of 15.
     */
    private void setAlarmVoice() {
        Context context = LzApplication.getmContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //系统最大提示音量
        int systemMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        //获取系统当前的提示音量
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 5, AudioManager.FLAG_SHOW_UI
                | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        LogUtil.v(TAG, "系统最大提示音量: " + systemMax + ",系统提示音量设置成功当前的提示音量: " + audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    private void setMusicVoice() {
        Context context = LzApplication.getmContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //系统最大媒体音量
        int systemMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //获取系统当前的媒体音量
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Size 15 gives 8 and size 22 gives 10; every other size, for example 8 or 18, falls
        // through to 8.
        int musicVolume = DevConfig.DEV_SIZE == 15 ? 8 : DevConfig.DEV_SIZE == 22 ? 10 : 8;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, AudioManager.FLAG_SHOW_UI
                | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        LogUtil.v(TAG, "系统最大媒体音量: " + systemMax + ",系统媒体音量设置成功当前的媒体音量: " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e(TAG, "onRestart>>>>");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.e(TAG, "onStart>>>>");
    }

    /**
     * Runs on first start and again on each return from settings. It resets the settings-menu flag
     * for non-18 sizes, reattaches the key listener and restarts the face preview.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume>>>>");
        if(DevConfig.DEV_SIZE != 18){
            MMKVHelper.getInstance().setSettingMenu(false); //非18.5寸默认不在设置界面
            LzApplication.isIntoSettingActivity = false;
        }
        setKeyListenner();//设置按键
        EventBus.getDefault().post(new ShowFaceDialog(true));//启动预览窗


        // The 18 size restores its back, phone, password and wuyehao controls on the SnapView18
        // singleton each time the screen comes back.
        if(DevConfig.DEV_SIZE == 18) {
            SnapView18.getInstance().setBtnBack();
            SnapView18.getInstance().setBtnPhone(1);
            SnapView18.getInstance().btn_pwd(true);
            SnapView18.getInstance().setwuyehao(true);

        } else if(DevConfig.DEV_SIZE == 8
                || DevConfig.DEV_SIZE == 16){
            //判断是否是别墅机
            if(MMKVHelper.getInstance().getVillaMachine_switch()){
                //判断是否开启了密码开关以及通用密码开关
                if(MMKVHelper.getInstance().getPwd_Switch() && MMKVHelper.getInstance().getCom_Pwd_switch()){
                    iv_pwd.setVisibility(View.VISIBLE);
                }else{
                    iv_pwd.setVisibility(View.INVISIBLE);
                }
            }
            SnapView8.getInstance().setBtnPhone_BackGround(1);
            //设置第一次进入应用，用于激活广告界面

            if(!DevConfig.getInstance().isFirstApp()) {
                EventBus.getDefault().post(new StartDialog(false));
                DevConfig.getInstance().setFirstApp(true);
            }

        }
        // Paired with the ActivityShowNotice(false) that startSetting posts when leaving for
        // settings.
        EventBus.getDefault().post(new ActivityShowNotice(true));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause>>>>");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e(TAG, "onStop>>>>");
    }

    @Override
    protected void onDestroy() {
        // Tears down the bulletin, the EventBus registration and the MainProcessManager service
        // binding. Of the static popups, only tempDialog7 is dismissed here.
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy>>>>");
        stopNotice();
        //注销EventBus
        EventBus.getDefault().unregister(this);
        MainProcessManager.getInstance().unbindService();
        if (tempDialog7!=null) { //测温弹窗7 关闭
            tempDialog7.dismiss();
        }
    }

    /**
    *@desc: 设置界面回调
    *@return
    */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one startSetting uses. A RESULT_OK from the settings login on 8/16
        // sizes closes the SnapView8 keyboard.
        if(DevConfig.DEV_SIZE == 8
                || DevConfig.DEV_SIZE == 16){
            // requestCode = 1 为启动设置登录界面的标记
            if (requestCode == 1 && resultCode == RESULT_OK){
                SnapView8.getInstance().dissmissKeyBoard();
            }
        }
    }

    /**
    *@desc: 初始化空间
    *@return
    */
    private void initView() {
        LogUtil.i(TAG, "initView>>初始化控件");

        ll_screenshot_info = (LinearLayout) findViewById(R.id.ll_screenshot_info);
        devId = (TextView) findViewById(R.id.devId);
        adRequestId = (TextView) findViewById(R.id.adRequestId);
        provinceCity = (TextView) findViewById(R.id.provinceCity);
        poiName = (TextView) findViewById(R.id.poiName);
        address = (TextView) findViewById(R.id.address);
        addressDetail = (TextView) findViewById(R.id.addressDetail);

        mPlayer = (VideoView) findViewById(R.id.video_player);
        mPicShow = (ImageView) findViewById(R.id.iv_image);


        if(DevConfig.DEV_SIZE == 18) {
            LogUtil.e(TAG, "initView>>18.5");
            //显示18.5寸sip控件
            SnapView18.getInstance().show(this);
        }else if(DevConfig.DEV_SIZE == 8
                || DevConfig.DEV_SIZE == 16){
            LogUtil.e(TAG, "initView>>8");
            //扫码按钮显示
            key_cmd_button = (TextView) findViewById(R.id.key_cmd_button);
            im_sao = (ImageView) findViewById(R.id.iv_sao);
                //判断是否是别墅机
                if(MMKVHelper.getInstance().getVillaMachine_switch()){
                    //显示别墅机
                    bt_setting = (Button) findViewById(R.id.bt_setting);//显示设置按钮
                    iv_pwd = (ImageView) findViewById(R.id.iv_pwd);//显示密码开锁按钮
                    iv_bohao = (ImageView) findViewById(R.id.iv_bohao);//显示拨号按钮
                    iv_dismiss = (ImageView) findViewById(R.id.dismiss);//弹窗关闭按钮

                    im_sao.setVisibility(View.INVISIBLE);
                    //增加手动输入密码的监听弹窗
                    pwdDialog = new PwdDialog(this);
                    // Undoes what iv_pwdEvent set up: it clears the keyboard flag, restores the
                    // preview and face polling, and resumes ad polling. StartDialog is posted only
                    // when TalvoViaHandle reports a call.
                    pwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            /**用户手动关闭弹窗，启动人脸界面及广告界面轮询
                             * */
                            LogUtil.d(TAG, "pwdDialog>>>onDismiss>>");
                            FaceBussiness.getInstance().setKeyboardShowing(false);//设置弹窗消失
                            EventBus.getDefault().post(new ShowPreviewDialog8());//启动预览窗
                            EventBus.getDefault().post(new ShowFaceDialog(true));//启动人脸轮询

                            AdBussiness.getInstance().setInToCall(false);
                            if(TalvoViaHandle.isIsGvsCall()) { //通话中时发送StartDialog，否则不进行处理
                                EventBus.getDefault().post(new StartDialog(false));
                            }

                            EventBus.getDefault().post(new AdPlayNotice(0, false, null,0,true));//恢复广告轮询

                        }
                    });
                    //设置按钮监听
                    bt_setting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new StartSetingActivity());
                        }
                    });
                    //拨号按钮监听
                    iv_bohao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_bohaoEvent();
                        }
                    });
                    //密码开锁按钮监听
                    iv_pwd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_pwdEvent();
                        }
                    });
                    //弹窗关闭按钮
                    iv_dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FaceBussiness.getInstance().closedialog();
                        }
                    });

                }else{
                    im_sao.setVisibility(View.VISIBLE);
                }
                // Cancels a pending ad screenshot before the camera scan opens, so the capture
                // cannot fire while scanning.
                im_sao.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(screenshotTiming != null) {
                            handler.removeCallbacks(screenshotTiming);
                            screenshotTiming = null;
                        }
                        FaceBussiness.getInstance().startScan(1); //打开相机扫描
                    }
                });

            keyBoardDialog = new KeyBoardDialog(this);
            //关闭键盘弹窗
            keyBoardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    /**用户手动关闭弹窗，启动人脸界面及广告界面轮询
                     * */
                    LogUtil.d(TAG, "onDismiss>>"+TalvoViaHandle.isIsGvsCall());
                    FaceBussiness.getInstance().setKeyboardShowing(false);//设置弹窗消失

                    AdBussiness.getInstance().setInToCall(false);
                    EventBus.getDefault().post(new AdPlayNotice(0, false, null,0,true));//恢复广告轮询

                    DevConfig.getInstance().setRightDismiss(true);//人脸界面按钮区域操作，使能只延时两秒，重启预览窗
                    disposable = RxJavaUtil.RxNewThreadTimer(2, new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            EventBus.getDefault().post(new StartDialog(false)); //2s关闭广告界面，启动预览窗
                        }
                    });

                }
            });
            //打开键盘弹窗
            key_cmd_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(screenshotTiming != null) {
                        handler.removeCallbacks(screenshotTiming);
                        screenshotTiming = null;
                    }
                    keyBoardDialog.show();
                    FaceBussiness.getInstance().setKeyboardShowing(true);//设置弹窗显示
                    AdBussiness.getInstance().stopAd();//停止广告轮询
                    AdBussiness.getInstance().setInToCall(true);
                    if (disposable!=null){
                        disposable.dispose();//停止电击关闭预览窗消息
                    }
                    EventBus.getDefault().post(new StopFaceDialog(50));//停止人脸预览窗
                    ll_screenshot_info.setVisibility(View.INVISIBLE); //按钮操作，关闭截图控件
                }
            });

        }else if(DevConfig.DEV_SIZE == 15) {
            LogUtil.e(TAG, "initView>>7  辅屏无任何操作");
        }else{
            LogUtil.e(TAG, "initView>>22");
            new SnapView1().init(this);//10.3寸控件显示
        }

        // Created for every size class; stopNotice destroys it in onDestroy.
        bulletinAcpt = new TopShowAcpt(this);//直播显示公告

        /**启动默认图片**/
        showDefaultPic();
    }

    /**
     * The asset path depends on the size class and the villa switch; 18 has its own image and
     * every size outside 8/16/18 uses the generic default.
     */
    private void showDefaultPic()
    {
        LogUtil.i(TAG, "screenWidth:"+DevConfig.screenWidth);
        // 默认图
        Bitmap mBitmap = null;
        if(DevConfig.DEV_SIZE == 18) {
            mBitmap = LzUtil.getImageFromAssetsFile("play/default18.jpg",mContext);
        }else if(DevConfig.DEV_SIZE == 8
                || DevConfig.DEV_SIZE == 16){
            if(MMKVHelper.getInstance().getVillaMachine_switch()){
                mBitmap = LzUtil.getImageFromAssetsFile("play/default_villamachine8.jpg",mContext);
            }else{
                mBitmap = LzUtil.getImageFromAssetsFile("play/default8.jpg",mContext);
            }
        }else{
            mBitmap = LzUtil.getImageFromAssetsFile("play/default.jpg",mContext);
        }
        mPicShow.setImageBitmap(mBitmap);//显示默认图片
    }

    private void initData()
    {
        // MainProcessManager receives the picture and video views here; onDestroy later calls its
        // unbindService.
        MainProcessManager.getInstance().init(this, mPicShow, mPlayer);
    }

    /**
    *@desc: 根据屏幕分辨率判断大小
    *@return
    */
    private void initScreen() {
        int screenHeight = 0;
        int screenWidth = 0;
        // Default size class for any resolution the width checks below do not match.
        int dev_size = 22;
        if(DevConfig.devType == 5){ //7寸
            screenWidth = 800;
            screenHeight = 480;
            dev_size = 7;
        }else if(DevConfig.devType == 15){
            dev_size = 15;
            DevConfig.DEV_SIZE = dev_size;
            LogUtil.d(TAG, "initScreen>>DEV_SIZE:" + DevConfig.DEV_SIZE);
            DevConfig.screenHeight = 1080;
            DevConfig.screenWidth = 1920;
            return;
        }else if(DevConfig.devType == 16){
            dev_size = 16;
            DevConfig.DEV_SIZE = dev_size;
            LogUtil.d(TAG, "initScreen>>DEV_SIZE:" + DevConfig.DEV_SIZE);
            DevConfig.screenHeight = 800;
            DevConfig.screenWidth = 800;
            return;
        }else{
            Rect rect = LzUtil.getScreenSize(this);
            screenHeight = rect.height();
            screenWidth = rect.width();
        }

        LogUtil.i(TAG, "initScreen>>screenWidth:" + screenWidth + " screenHeight:" + screenHeight);
        if (screenWidth == 1920) { //22寸
            LogUtil.d(TAG, "initScreen>>22");
            DevConfig.isBig = true;
            dev_size = 22;
        } else if(screenWidth == 1366 || screenWidth == 768){ //大屏 768 或 1366
            DevConfig.isBig = true;
            dev_size = 18;
            LogUtil.d(TAG, "initScreen>>18");
        } else if(screenWidth == 1024){ //10寸
            LogUtil.d(TAG, "initScreen>>10");
            DevConfig.isBig = false;
            dev_size = 10;
        } else if (screenWidth==800){  //8寸
            // A width of 800 means size 8 only with a height of 1280. With devType 5 the height is
            // 480, so dev_size stays 7.
            if(screenHeight == 1280){
                LogUtil.d(TAG, "initScreen>>8");
                DevConfig.isBig = false;
                dev_size = 8;
            }
        }

        DevConfig.DEV_SIZE = dev_size;
        LogUtil.d(TAG, "initScreen>>DEV_SIZE:" + DevConfig.DEV_SIZE);
        DevConfig.screenHeight = screenHeight;
        DevConfig.screenWidth = screenWidth;
    }


    public void stopNotice() {
        if(bulletinAcpt != null){
            bulletinAcpt.destroy();
        }
    }


    /**
    *@desc: 打开二维码页面
    *@return
    */
    public void startSetting(){
        LogUtil.i(TAG, "启动：StartSetingActivity");
        EventBus.getDefault().post(new StopFaceDialog(6));

        MMKVHelper.getInstance().setSettingMenu(true); //进入设置界面时，比较配置文件
        LzApplication.isIntoSettingActivity = true;
        if(DevConfig.DEV_SIZE == 8
                || DevConfig.DEV_SIZE == 16) {
            SnapView8.getInstance().removeHandle();//注销拨号模块
            Intent intent = new Intent(mContext, SettingLogin8Activity.class);
            //设置登录页面去设置页面使用启动该界面
            intent.putExtra("from",(byte) 1);//代表管理员配置信息
            startActivityForResult(intent,1);

        } else if(DevConfig.DEV_SIZE == 18) {
            // A zero-delay main-thread timer, so the presentation is created on the UI thread
            // whichever thread called startSetting.
            RxJavaUtil.RxMainThreadTimer(0, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {

                    SnapView18.getInstance().showSettingLoginPresentation(DevConfig.activity, (byte) 1,null);
                }
            });
        } else if(DevConfig.DEV_SIZE == 22
                || DevConfig.DEV_SIZE == 10
                || DevConfig.DEV_SIZE == 15) {
            Intent intent = new Intent(mContext, SettingLoginActivity.class);
            //设置登录页面去设置页面使用启动该界面
            intent.putExtra("from",(byte) 1);//代表管理员配置信息
            startActivityForResult(intent,1);
        }
        EventBus.getDefault().post(new ActivityShowNotice(false));
    }


    /**
     * Chooses the SerialBusiness listener setter by size class, each feeding KeyCmdManager, then
     * gives KeyCmdManager a callback into startSetting so key commands can open settings.
     */
    private void setKeyListenner() {
        if(DevConfig.DEV_SIZE == 18) {
            //超声波事件传递
            SerialBusiness.getInstance().setTouchKeyListenner(KeyCmdManager.getInstance());
        }else if(DevConfig.DEV_SIZE == 8
                || DevConfig.DEV_SIZE == 16){
            //设置串口指令
            SerialBusiness.getInstance().setTouchKeyListenner8(KeyCmdManager.getInstance());
        }else{
            //设置串口指令
            SerialBusiness.getInstance().setKeyListenner(KeyCmdManager.getInstance());
        }
        KeyCmdManager.getInstance().setStartSetting(() -> startSetting());
    }

    /**
     * Only makes the keypad button visible; nothing here hides it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bt_key_cmd(Cmd_Button cmd_button){
        key_cmd_button.setVisibility(View.VISIBLE);

    }

    /**
     *@desc: 扫码按钮显示控制
     *@return
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void time_sao(Time_Sao time_sao){
        int sao_switch = MMKVHelper.getInstance().getQrcodeOpenDoorSwitch();
        int scanVisibility = (sao_switch == 1) ? View.VISIBLE : View.INVISIBLE;
        if(DevConfig.DEV_SIZE == 8
                || DevConfig.DEV_SIZE == 16){
            if((MMKVHelper.getInstance().getSdSwitch()
                    && MMKVHelper.getInstance().getSdModularSwitch())
                    || MMKVHelper.getInstance().getVillaMachine_switch()){
                im_sao.setVisibility(View.INVISIBLE);
            }else{
                im_sao.setVisibility(scanVisibility);

            }
        }else if(DevConfig.DEV_SIZE == 18){
            if((MMKVHelper.getInstance().getSdSwitch()
                    && MMKVHelper.getInstance().getSdModularSwitch()) ||
                    MMKVHelper.getInstance().getVillaMachine_switch()) {
                SnapView18.getInstance().scanVisible(View.INVISIBLE);
            }else{
                SnapView18.getInstance().scanVisible(scanVisibility);
            }
        }
    }

    /**
     *@desc: 拨号按钮
     *@return
     */
    public void iv_bohaoEvent() {
        /*广播 关闭密码弹窗*/
        EventBus.getDefault().post(new ComPwdTips(false));//发送消息给密码弹窗


        //如果在通话状态，则不作处理
        if(!SnapView8.getInstance().isReadCalling()) {
            DevConfig.getInstance().setClickCallTime(System.currentTimeMillis());
            //手动输入按钮
            EventBus.getDefault().post(new CloseFaceDialog(false));

            //判断是否进入过设置界面，进入设置界面后，所有的历史记录清空
            String roomName;
            // An empty name from both sources skips dialing and shows a toast instead.
            if(TextUtils.isEmpty(MMKVHelper.getInstance().getRoomName())) {
                roomName = DbHandle.getInstance().getRoomName();
            }else{
                roomName = MMKVHelper.getInstance().getRoomName();
            }

            if (!TextUtils.isEmpty(roomName)) {
                KeyCmdManager.getInstance().inToCallState();//设置人脸停止
                SipHandle.getInstance().NumberInput(roomName);
                // Blocks the calling thread for 100 ms between sending the number and key 0x34. On
                // the click and FaceButtonClick paths that thread is the UI thread.
                SystemClock.sleep(100);
                SipHandle.getInstance().HandleKey(0x34);
            }else{
                EventBus.getDefault().post(new ToastMsg("数据设置异常,联系物业"));
            }
        }else if(KeyCmdManager.getInstance().
                getPresentInputType() == 1) {
            // Worked example: a click at time t followed by a press at t+3000 does nothing; the
            // same press at t+6000 sends 0x31, leaves call state and, if the video switch is off,
            // posts StartDialog.
            if(System.currentTimeMillis() - DevConfig.getInstance().getClickCallTime() > 5000){
                //开门等待中属于呼叫状态，5秒后才允许挂断
                SipHandle.getInstance().HandleKey(0x31);
                //设置人脸开启监听
                KeyCmdManager.getInstance().outCallState();
                if(!MMKVHelper.getInstance().getVideo_Switch()) {
                    EventBus.getDefault().post(new StartDialog(false));//用于流畅切换，开门后启动预览窗
                }
            }
        }
    }

    /**
     *@desc: 密码开锁按钮
     *@return
     */
    public void iv_pwdEvent() {
        //如果在通话状态，则不作处理
        if(!SnapView8.getInstance().isReadCalling()
                && KeyCmdManager.getInstance().getPresentInputType()!= 2 ) {
            //手动输入按钮
            pwdDialog.show();
            FaceBussiness.getInstance().setKeyboardShowing(true);//设置弹窗显示
            AdBussiness.getInstance().stopAd();//停止广告轮询
            AdBussiness.getInstance().setInToCall(true);
            EventBus.getDefault().post(new HidePreviewDialog8());
            EventBus.getDefault().post(new ShowFaceDialog(false));//停止预览窗
        }else{
            EventBus.getDefault().post(new ToastMsg("正在呼叫中..."));
        }
    }


    /**
    * 启动设置  二维码登录framgent界面
    * @param
    * @return
    */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(StartSetingActivity startSetingActivity) {
        LogUtil.i(TAG, "StartSetingActivity>>启动设置二维码登录界面");
        DevConfig.getInstance().setFirstApp(false);  //用于首次电击事件传递
        FaceBussiness.getInstance().setKeyboardShowing(false); //设置人脸监测期间显示
        startSetting(); //切换至设置界面
    }


    /**
    *@desc: 监控按钮背景图片
    *@return
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhoneBackGround phoneBackGround){

        setPhone_BackGround(phoneBackGround.getType());

    }

    /**
    *@desc: 设置主屏幕按钮背景图片
    *@type：1拨号按钮 ；2.返回按钮
    *@return
    */
    public void setPhone_BackGround(int type){
        //判断按钮的类型

        if (type == 1){
            iv_bohao.setBackgroundResource(com.lz.base.R.drawable.icon_pwd_phone_up_press);
        }else if (type == 2){
            iv_bohao.setBackgroundResource(R.drawable.icon_pwd_phone_down_press);
        }
    }


    /**
    *
    * 播放黑窗提示
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyProgressDialog myProgressDialog){
        boolean visible = myProgressDialog.isVisible();
        LogUtil.i(TAG, "MyProgressDialog>>visible="+visible);
        if(progressDialog == null){
           progressDialog = new ProgressDialog(this);
        }

        if (visible) {
            //创建进度条对话框
            progressDialog.setTitle("资源加载中...");
            progressDialog.setMessage("相机加载中...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);

            //显示进度条对话框
            progressDialog.show();

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //取消进度条对话框
                    progressDialog.dismiss();
                    LogUtil.i(TAG, "MyProgressDialog>>消失");
                }
            }, 5000);
        }
    }

    /**
     *
     * 温度提示显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TempTips tempTips){
        LogUtil.i(TAG, "温度显示tempTips="+tempTips.toString());

        if(DevConfig.DEV_SIZE == 22) {
            if(tempDialog22 == null){
                tempDialog22 = new TempDialog22(this);
            }
            if (tempTips.isShow()) {
                // 防止空指针异常，再添加一层判断
                if (null != tempDialog22) {
                    tempDialog22.show();
                    tempDialog22.refreshTv_temp(tempTips.getTemp() + "℃", tempTips.getTempText(), tempTips.getChangeTempText());
                }
            } else {
                if (null != tempDialog22) {
                    tempDialog22.resetTextColor();
                    tempDialog22.dismiss();
                }
            }
        } else if(DevConfig.DEV_SIZE == 15) {
            if(tempDialog7 == null){
                tempDialog7 = new TempDialog7(this);
            }
            if (tempTips.isShow()) {
                // 防止空指针异常，再添加一层判断
                if (null != tempDialog7) {
                    tempDialog7.show();
                    tempDialog7.refreshTv_temp(tempTips.getTemp() + "℃", tempTips.getTempText(), tempTips.getChangeTempText());
                }
            } else {
                if (null != tempDialog7) {
                    tempDialog7.resetTextColor();
                    tempDialog7.dismiss();
                }
            }
        } else if(DevConfig.DEV_SIZE == 8
                || DevConfig.DEV_SIZE == 16){
            if(tempDialog8 == null){
                tempDialog8 = new TempDialog8(this);
            }
            if (tempTips.isShow()) {
                // 防止空指针异常，再添加一层判断
                if (null != tempDialog8) {
                    tempDialog8.show();
                    tempDialog8.refreshTv_temp(tempTips.getTemp() + "℃", tempTips.getTempText(), tempTips.getChangeTempText());
                }
            } else {
                if (null != tempDialog8) {
                    tempDialog8.resetTextColor();
                    tempDialog8.dismiss();
                }
            }
        } else if(DevConfig.DEV_SIZE == 18) {
            if(tempDialog18 == null){
                tempDialog18 = new TempDialog18(this);
            }
            if (tempTips.isShow()) {
                // 防止空指针异常，再添加一层判断
                if (null != tempDialog18) {
                    tempDialog18.show();
                    tempDialog18.refreshTv_temp(tempTips.getTemp() + "℃", tempTips.getTempText(), tempTips.getChangeTempText());
                }
            } else {
                if (null != tempDialog18) {
                    tempDialog18.resetTextColor();
                    tempDialog18.dismiss();
                }
            }
        }
        // Runs for every hide event, whatever the size class, so the YsTempManager first-send flag
        // resets even where no popup exists.
        if (tempTips.isShow()==false){
            YsTempManager.getInstance().firstSend=true;  //重置测温发送计时器
        }

    }

    /**
     *
     * 运营数据显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HealthTips healthTips){
        if(DevConfig.DEV_SIZE == 8) {
            if(healthDialog8 == null){
                healthDialog8 = new HealthDialog8(this);
            }
            if (healthTips.isShow()) {
                // 防止空指针异常，再添加一层判断
                if (null != healthDialog8) {

                    if (!healthDialog8.isShowing()){
                        healthDialog8.show();
                    }
                    if (healthTips.isStopTime()){
                        healthDialog8.stopTimer();
                    }
                }
            } else {
                if (null != healthDialog8) {
                    if (healthTips.isStopTime()){
                        healthDialog8.stopTimer();
                    }
                    healthDialog8.dismiss();
                }
            }
        }
    }






    /**
     * @param
     * @Title: 根据是否开启密码入户 决定密码开门按钮显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ComPwdTips tmpTips) {
        //判断是否是别墅机
        if(MMKVHelper.getInstance().getVillaMachine_switch()){
            //判断是否添加了通用密码
            if(MMKVHelper.getInstance().getPwd_Switch() && MMKVHelper.getInstance().getCom_Pwd_switch()){
                if(tmpTips.isShow())
                {
                    iv_pwd.setVisibility(View.VISIBLE);
                }else{
                    iv_pwd.setVisibility(View.INVISIBLE);
                }
            }else{
                iv_pwd.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 人脸按钮点击事件处理
     * @param faceButtonClick
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FaceButtonClick faceButtonClick){
        if(System.currentTimeMillis()
                - DevConfig.getInstance().getRightDismissTime() < 5000) {
            LogUtil.i(TAG, "上一次开门动作时间间隔还未超过2秒，不允许呼叫和密码开门");
            return;
        }
        //0为呼叫事件   1为密码开门事件
        if(faceButtonClick.getType() == 0){
            iv_bohaoEvent();
        }else if(faceButtonClick.getType() == 1){
            iv_pwdEvent();
        }

    }

/**
*@desc: uid获取赋值
*@return
*/
    public void getuid() {
        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo("com.slec.lzmh", PackageManager.GET_ACTIVITIES);
            LogUtil.i(TAG, "系统uid=" + applicationInfo.uid);
            DevConfig.getInstance().setSystemuid(applicationInfo.uid);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
    *@desc: 广告贴图显示
    *@return
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RTBScreenshotInfo per){

        if(per.getIsShow() == 1) {
            RtbAdInfo rtbAdInfo = per.getRtbAdInfo();
            ll_screenshot_info.setVisibility(View.VISIBLE);

            devId.setText("设备ID："+ LzUtil.getChipIDHex());
            adRequestId.setText("广告ID："+rtbAdInfo.getKey());
            provinceCity.setText("省市信息:"+rtbAdInfo.getBd_province_city());
            poiName.setText("POI信息:"+rtbAdInfo.getBd_poi_name());
            address.setText("安装位置:"+rtbAdInfo.getBd_address());
            addressDetail.setText("详细地址:"+rtbAdInfo.getBd_address_detail());

            //不开启截图广告
            if(MMKVHelper.getInstance().getShareRTBScreenshotType() == 0){
                return;
            }

            //获取视频播放时间
            Integer duration = rtbAdInfo.getDuration();
            //去掉2秒视频误差
            duration = duration - 2;
            //生成延时时间
            int randomInt = ThreadLocalRandom.current().nextInt(duration) + 1;
            //设置当前延时时间
            LogUtil.e("screenshotRTBAd>>randomInt:"+randomInt);
            //启动延时定时器
            screenshotTiming = new ScreenshotTiming(rtbAdInfo,per.getPlay_id());
            handler.postDelayed(screenshotTiming, randomInt*1000L);
        }else{
            //停止延时定时器
            if(screenshotTiming != null){
                handler.removeCallbacks(screenshotTiming);
                screenshotTiming = null;
            }
            ll_screenshot_info.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 定时截图
     */
    private class ScreenshotTiming implements Runnable{
        private String play_id;
        private RtbAdInfo rtbAdInfo;

        public ScreenshotTiming(RtbAdInfo rtbAdInfo,String play_id) {
            this.rtbAdInfo = rtbAdInfo;
            this.play_id = play_id;
        }

        @Override
        public void run() {
            RxJavaUtil.RxNewThreadTimer(0, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    new ScreenShotRTBUtil().takeScreenShot(rtbAdInfo,play_id);
                }
            });
        }
    }
}
