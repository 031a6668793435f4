/*
 * Drives a terminal screen's overlay UI for keypad dialing, password entry and door-open results,
 * over a host activity's frame layout. initUI must run first: it finds the frame layout, inflates
 * every overlay view, creates the bottom-right dialog and shows the left popup, and all later
 * callbacks touch these views. One right dialog is reused by swapping its content between a blank
 * view, the dial view and the password view. The pwdState flag records which content was last
 * shown, and dismissRightWindow reads it to decide whether to schedule a StartDialog event on a
 * timer. Door results show the popup's result layout and time when ad sound is restored.
 */
package lz.terminal.ui.Big2Screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.base.bean.ad.AccuratePopupBase;
import com.lz.base.bean.ad.PlayUnit;
import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.player.PlayImpl;
import com.lz.base.utils.AudioPlayUtil;
import com.zallario.admodule.AdByTrigger;
import com.zallario.commonlib.interfaceclass.PwdUIBussinessListenner;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.zallario.commonlib.message.face_entity.StopFaceDialog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Material;
import com.zallario.netmodule.NetManager;
import com.zallario.network.ProgramApi;
import com.zallario.opendoormodule.business.OpendoorBusiness;
import com.slec.lzmh.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import lz.terminal.keycmd.KeyCmdManager;
import lz.terminal.ui.UIConnectManager;
import lz.terminal.utils.ImageBitmapUtil;

import org.greenrobot.eventbus.EventBus;

public class Screen22Cnt_test extends UIConnect {
    private static final String TAG = "Screen22Cnt_test";
    private Activity mContext;

    View framelayout;

    /**
     * Shown at init with its result layout hidden; later result calls only toggle that layout's
     * visibility.
     */
    private PopupWindow leftPopWindow;
    private View nullView;
    /**
     * Single dialog whose content is replaced rather than re-created, so each show or dismiss is a
     * setContentView call.
     */
    private Dialog rightDialog;
    private View openRstView, pwdView;
    private int phigh, pwidth;
    TextView tvPwdNum;
    TextView tvPwdPrompt;

    private TextView tv_result_tip;

    RelativeLayout rl_open_result;

    private PlayImpl playImpl;
    PlayUnit playUnit;

    /**
     * Holds the latest StartDialog timer so a later keypad or card popup can cancel it before it
     * fires.
     */
    private Disposable disposable;

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException; no views are
     * built here, so initUI has to be called before any UI callback.
     */
    public Screen22Cnt_test(Context c, int width, int high, PlayImpl playImpl) {
        super(c);
        LogUtil.i(TAG, "Screen22Cnt() >>c = " + c + " width = " + width + " high = " + high);
        this.mContext = (Activity) c;
        this.phigh = high;
        this.pwidth = width;
        this.playImpl = playImpl;

    }

    private void InitView(Context c) {
        init22view(c);
    }

    public void init22view(Context c) {
        LogUtil.i(TAG, "init22view()>>初始化控件width:" + DevConfig.screenWidth
                + " height:" + DevConfig.screenHeight);

        // nullView must be inflated before showDialDialog, because that method sets it as the
        // dialog's first content.
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //popwindow
        dialView = inflater.inflate(R.layout.pop_item_test, null, false);
        nullView = inflater.inflate(R.layout.pop_item_null, null, false);
        siptype = dialView.findViewById(R.id.siptype);
        NetType = dialView.findViewById(R.id.netType);
        // The signal icon comes from the activity's own layout, not from the inflated popup view.
        signa = mContext.findViewById(R.id.signal);
        //右侧显示按键提示弹窗
        showDialDialog(c, dialView);
        tvPhoneNum = dialView.findViewById(R.id.tv_phoneNumber);
        tvSipState = dialView.findViewById(R.id.tv_sipStat);
        btnprompt = dialView.findViewById(R.id.btnprompt);
        //左侧开门结果弹窗
        openRstView = inflater.inflate(R.layout.prompt_item, null, false);
        //密码弹窗
        pwdView = inflater.inflate(R.layout.pwd_item, null, false);

        // Same 456 by 168 size as the right dialog's window attributes, so both overlays match.
        leftPopWindow = new PopupWindow(openRstView, 456, 168, true);
        tv_result_tip = openRstView.findViewById(R.id.tv_tips);
        rl_open_result = openRstView.findViewById(R.id.rl_open_result);
        // The popup itself stays on screen; only this layout is shown or hidden to present a
        // result.
        rl_open_result.setVisibility(View.INVISIBLE);
        //自定义属性动画
        leftPopWindow.setAnimationStyle(R.style.AnimationPreview);
        // 弹窗不获取焦点
        leftPopWindow.setFocusable(false);
        // 显示左侧弹窗
        leftPopWindow.showAtLocation(framelayout, Gravity.RIGHT | Gravity.CENTER_VERTICAL, pwidth - 525, phigh);

        tvPwdNum = pwdView.findViewById(R.id.tv_pwdNum);
        tvPwdPrompt = pwdView.findViewById(R.id.tv_pwdPrompt);

    }

    /**
     * 功能：封装的dialog
     */
    public  Dialog showDialDialog(Context c, View v){
        // Shows the dialog at once with blank content so later calls only swap the view; the v
        // argument is not used.
        rightDialog = new Dialog(c,R.style.dialog);
        rightDialog.setContentView(nullView);
        Window window = rightDialog.getWindow();
        window.setBackgroundDrawableResource(com.zallario.face.R.color.transparent);
        window.setGravity(Gravity.BOTTOM | Gravity.RIGHT); // 显示在右下角
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width = 456;
        lp.height = 168;
        window.setAttributes(lp);
        rightDialog.show();
        // Any dismissal schedules a StartDialog(false) event after a 2-unit timer, kept in
        // disposable so it can be cancelled.
        rightDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                disposable = RxJavaUtil.RxNewThreadTimer(2, new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        EventBus.getDefault().post(new StartDialog(false));
                    }
                });
            }
        });
        return rightDialog;
    }

    public Activity getmContext() {
        return mContext;
    }


    public PlayImpl getPlayImpl() {
        return playImpl;
    }


    public int getPwidth() {
        return pwidth;
    }


    public int getPhigh() {
        return phigh;
    }

    @Override
    void showPwdStartUI() {
        LogUtil.i(TAG, "showPwdStartUI:");
        tvPwdNum.setText("");
        tvPwdPrompt.setText("请输入密码");
        // The true flag marks password mode, so closing this popup later does not schedule the
        // StartDialog timer.
        showrightPopWindow(pwdView, true);
    }

    @Override
    void showPwdUI(String pwd) {
        // pwd must not be null, since its length is logged before anything is displayed.
        LogUtil.i(TAG, "showPwdUI() 密码长度：" + pwd.length());
        showrightPopWindow(pwdView, true);
        tvPwdNum.setText(pwd);
    }

    @Override
    void showPwdVfyRstUI(PwdUIBussinessListenner.PWD_VERIFY_RESULT rst) {
        LogUtil.i(TAG, "showPwdVfyRstUI()>>pwd_error_type:" + rst);
        // Any result other than SUCCESS or ERROR_OUT_PERMIT falls through to the default "password
        // does not exist" text.
        String failString = "密码不存在";
        switch (rst) {
            case SUCCESS:
                failString = "开门中...";
                break;
            case ERROR_OUT_PERMIT:
                failString = "密码已失效";
                break;
        }
        tvPwdPrompt.setText(failString);
    }

    @Override
    void closePwdUI() {
        LogUtil.i(TAG, "closePwdUI() called");
        // Routes through the shared dismiss path, which reads pwdState left by the last
        // showrightPopWindow call.
        dismissRightWindow();
    }

    @Override
    void showPwdRestartUI() {
        LogUtil.i(TAG, "showPwdRestartUI()》》请重新输入密码");
        // Leaves the dialog's content in place and only resets the entered digits and the prompt.
        tvPwdNum.setText("");
        tvPwdPrompt.setText("请重新输入密码");
    }

    @Override
    public void DoCheck() {

    }

    /**
     * 初始化状态栏,信号栏
     */
    @Override
    public void initUI() {
        LogUtil.i(TAG, "init()>>");
        // Must be found before InitView, since init22view anchors the left popup to this view.
        framelayout = mContext.findViewById(R.id.framelayout);
        InitView(mContext);
        ShowNetState();
    }

    private ImageView signa;
    private ImageView siptype;
    private ImageView NetType;

    private View dialView;
    private TextView tvPhoneNum, tvSipState, btnprompt;

    private void ShowNetState() {
        // Draws the initial SIP and network icons; NetTypeChangeUI refreshes both later.
        siptype.setImageBitmap(ImageBitmapUtil.getInstance().getSipStateBmp(
                UIConnectManager.getInstance().isSipRegister()));
        //读取网络状态
        int netType = NetManager.getInstance().getNNetType().getIntValue();
        LogUtil.i(TAG, "ShowNetState()>>netType: " + netType);
        NetType.setImageBitmap(ImageBitmapUtil.getInstance().getNetTypeBmp(netType));
    }

    /**
     * 功能：显示用户键入的号码
     */
    @Override
    public void ShowCallStateUI(String number, String destribe) {
        LogUtil.i(TAG, "ShowCallStateUI()>>按键>>: number = " + number + " describe = " + destribe);
        // An empty or null number returns before anything changes, so no blank dial popup appears.
        if (TextUtils.isEmpty(number))
            return;
        tvPhoneNum.setText(number);//显示按下的号码
        btnprompt.setText(destribe);
        showrightPopWindow(dialView, false);
    }

    @Override
    public void ShowNumberModeUI(String NumModes) {
        LogUtil.i(TAG, "ShowNumberMode()>>mode = " + NumModes);
        tvSipState.setText(NumModes);
    }

    /**
     * 功能: 挂机状态下状态栏显示
     */
    @Override
    public void ShowInFreeUI() {
        LogUtil.i(TAG, "ShowInFreeUI()>> ");
        // Dismissing first resets the dialog and may schedule the StartDialog timer before the
        // hang-up command and sound restore run.
        dismissRightWindow();
        //发送挂机广播
        KeyCmdManager.getInstance().outCallState();
        //挂机恢复声音
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().getVoiceManage().setMediaPlayerSoundOn();
            }
        });
        tvSipState.setText("");
    }

    /**
     * 功能: 得到结果开门时, 隐藏掉左侧弹窗
     */
    private void dismissLeftWindow() {
        // Only hides the result layout; the popup window stays shown.
        rl_open_result.setVisibility(View.INVISIBLE);

    }

    /**
     * 功能: 挂机,开门结果显示完毕,刷卡开松闸，隐藏掉右侧弹窗
     */
    private void dismissRightWindow() {
        LogUtil.i(TAG, "dismissRightWindow>>隐藏右边弹框");
        // Blank content acts as the hidden state, since the dialog itself is not dismissed here.
        rightDialog.setContentView(nullView);
        DevConfig.getInstance().setRightDismiss(true);
        // After a dial or card popup closes, StartDialog(false) is posted after the timer; after a
        // password popup it is not.
        if (!pwdState){
            disposable = RxJavaUtil.RxNewThreadTimer(2, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    EventBus.getDefault().post(new StartDialog(false));
                }
            });
        }

        // The face dialog starts here whenever the video switch is on, whatever mode was closed.
        if (MMKVHelper.getInstance().getVideo_Switch()){
            OpendoorBusiness.iOpendoor.startFaceDialog();
        }

    }

    /**
     * 功能：广告开门引导页
     */
    public boolean ShowbombScreeOn(AccuratePopupBase accuratePopup) {
        if (accuratePopup != null) {
            LogUtil.i(TAG, "ShowbombScreeOn()>>开始弹屏:" + accuratePopup.toString());
        }
        // A null accuratePopup is still handed to the player; only the log is skipped. The return
        // value is always false.
        playImpl.bombScreenOn(accuratePopup, false);
        return false;
    }

    /**
     * Checks the input type again when it runs, because it can change during the delay; type 1 is
     * treated as keypad opening and leaves sound off.
     */
    Runnable delayVoice= new Runnable() {
        @Override
        public void run() {
            //延时开启声音
            LogUtil.i(TAG,"delayVoice>>setMediaPlayerSoundOn>>开启广告声音");
            if (KeyCmdManager.getInstance().getPresentInputType()!= 1)//非按键开门
                ConfigManager.getInstance().getVoiceManage().setMediaPlayerSoundOn();
        }
    };

    /**
     * 功能: 显示开门结果内容
     */
    @Override
    public void ShowOpenRstUI(String rstStr, boolean welcomeAudio) {
        LogUtil.i(TAG, "ShowOpenRstUI() >>开门显示openRst = " + rstStr);
        //开门结果显示
        showleftPopWindow(mContext, framelayout, rstStr);
        tv_result_tip.setText(rstStr);
        // Delay is the welcome audio length plus 500; for example, a length of 3000 gives 3500 ms
        // for postDelayed below.
        long duration = AudioPlayUtil.getRingDuring(AdByTrigger.getInstance().getWelAudioPath())+500;
        LogUtil.i(TAG, "ShowOpenRstUI>>欢迎词广告语长度duration=" + duration);
        // Reports today's welcome material to third-party monitoring only when one exists.
        Material welcommaterial = DbHandle.getInstance().getTodayWelcomeMaterial();
        if (welcommaterial != null) ProgramApi.getInstance().thirdMonitor(welcommaterial.getThird_monitor_code(), welcommaterial.getThird_monitor_param());
        //延时开启广告声音
        uiConnectHandle.removeCallbacks(delayVoice);
        if (KeyCmdManager.getInstance().getPresentInputType()!=1){//非按键开门
            LogUtil.i(TAG, "ShowOpenRstUI>>延时开启广告声音duration："+duration);
            uiConnectHandle.postDelayed(delayVoice, duration);
        }

        // The welcome mp3 plays only when asked, separately from the delayed sound restore.
        if (welcomeAudio) {
            recordPlay();
        }
    }

    /**
     * 功能: 保持时间到后,关闭掉开门结果弹窗
     */

    @Override
    public void dimissOpenRstUI() {
        // Only hides the result layout, so the next ShowOpenRstUI can show it again.
        dismissLeftWindow();
    }

    /**
     * 功能：网络状态改变时调用
     */
    @Override
    public void NetTypeChangeUI(int netType, boolean sipRegisterState) {
        // Replaces both icons straight from the supplied values, without re-reading NetManager.
        NetType.setImageBitmap(ImageBitmapUtil.getInstance().getNetTypeBmp(netType));
        siptype.setImageBitmap(ImageBitmapUtil.getInstance().getSipStateBmp(sipRegisterState));
    }

    /**
     * 弹窗状态（密码/按键）
     */
    private boolean pwdState;

    /**
     * 显示并刷新右侧弹窗
     */
    private void showrightPopWindow(View view, boolean pwdState) {
        // Stored before showing so the next dismissRightWindow knows which mode was closed.
        this.pwdState = pwdState;
        rightDialog.setContentView(view);
        rightDialog.show();
        //展示停掉面部弹窗
        if (!pwdState){//按键、刷卡暂停面部检测广告
            // In dial or card mode, any pending StartDialog timer is cancelled and
            // StopFaceDialog(50) is posted; password mode leaves both untouched.
            if (disposable != null)
                disposable.dispose();
            EventBus.getDefault().post(new StopFaceDialog(50));
        }
        LogUtil.i(TAG, "showrightPopWindow>>显示右侧按键提示弹屏22");
    }


    private void showleftPopWindow(Context c, View parent, String explain) {
        LogUtil.d(TAG, "showleftPopWindow>>:context = " + c + ", parent = " + parent
                + ",tips = " + explain);
        // The parent and explain arguments are only logged; the text is set by ShowOpenRstUI.
        rl_open_result.setVisibility(View.VISIBLE);


    }


    private void showCenterPopWindow(Context c, View parent) {
        Log.d(TAG, "showcenterPopWindow() called with: context = [" + c + "], parent = ["
                + parent + "]");
    }


    /**
     * Reuses one PlayUnit, creating it on first use and overwriting its fields on later calls.
     */
    private void setPlayMp3(int material_id, int ad_type, String third_monitor_param) {
        if (playUnit == null) {
            playUnit = new PlayUnit();
        }
        playUnit.setMaterial_id(material_id);
        playUnit.setAd_positon(ad_type);

        playUnit.setThird_watch(third_monitor_param);

    }


    /**
     * Playback goes through the shared PlayImpl passed to the constructor.
     */
    private void recordPlay() {
        LogUtil.i("大屏UI", "记录弹屏，欢迎词mp3播放日志");
        playImpl.playMp3();
    }


}
