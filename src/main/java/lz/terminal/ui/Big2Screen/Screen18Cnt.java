/*
 * Drives the on-screen feedback of an 18-inch door terminal. A right-hand popup shows either the
 * dial panel or the password panel, and a bottom-left popup shows door-open results. initUI must
 * run first: it finds the anchor layout and status icons in the activity, inflates the three
 * layouts and builds both PopupWindows, which the other methods then use. Showing the right popup
 * reveals the SIP and network icons and posts Bulletintip(false), while dismissing it hides them
 * and may restart face recognition. Open results schedule the ad sound to resume after the welcome
 * audio, through the inherited uiConnectHandle.
 */
package lz.terminal.ui.Big2Screen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.zallario.commonlib.message.Bulletintip;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Material;
import com.zallario.netmodule.NetManager;
import com.zallario.network.ProgramApi;
import com.zallario.opendoormodule.business.OpendoorBusiness;
import com.slec.lzmh.R;

import lz.terminal.keycmd.KeyCmdManager;
import lz.terminal.ui.UIConnectManager;
import lz.terminal.ui.snap18.SnapView18;
import lz.terminal.utils.ImageBitmapUtil;

import org.greenrobot.eventbus.EventBus;

public class Screen18Cnt extends UIConnect {

    private static final String TAG = "Screen18Cnt";
    private Activity mContext;
    private View pwdView;
    private TextView tvSipState;
    private TextView btnprompt;
    private TextView tv_result_tip;
    private TextView tvPhoneNum;
    private ImageView signa, siptype, NetType;
    private PopupWindow rightPopWindow;
    private PopupWindow leftPopWindow;
    private int pwidth, phigh;
    PlayUnit playUnit;
    private View openRstView;
    private PlayImpl playImpl;

    TextView tvPwdNum;
    TextView tvPwdPrompt;

    View framelayout;
    private View dialView;

    /**
     * Turns the ad sound back on once the welcome audio ends. ShowOpenRstUI posts it with a delay
     * and removes any pending copy first, so only the latest open result schedules it. The
     * input-type check is repeated at run time because the type can change during the delay; while
     * it is 1 the sound stays off.
     */
    Runnable delayVoice = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "delayVoice>>setMediaPlayerSoundOn>>开启广告声音");
            if (KeyCmdManager.getInstance().getPresentInputType() != 1){
                ConfigManager.getInstance().getVoiceManage().setMediaPlayerSoundOn();
            }
        }
    };


    /**
     * Only stores its arguments; no views exist until initUI runs. The cast means a context that
     * is not an Activity throws ClassCastException here. The high value is later used as the y
     * offset of the right popup.
     */
    public Screen18Cnt(Context c, int width, int high, PlayImpl play) {
        super(c);
        LogUtil.i(TAG, "Screen18Cnt>>c = " + c + " width = " + width + " high = " + high);
        mContext = (Activity) c;
        phigh = high;
        pwidth = width;
        playImpl = play;
    }

    private void InitView(Context context) {
        init18view(context);
    }

    /**
     * 初始化18寸机器界面
     */
    public void init18view(Context context) {
        LogUtil.i(TAG, "init18view()>>初始化控件width:" + DevConfig.screenWidth+ " height:" + DevConfig.screenHeight);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialView = inflater.inflate(R.layout.pop_item18, null, false);
        // Created without content; showrightPopWindow sets either dialView or pwdView as its
        // content each time it is shown.
        rightPopWindow = new PopupWindow(300, 80);
        tvPhoneNum = dialView.findViewById(R.id.tv_phoneNumber);
        tvSipState = dialView.findViewById(R.id.tv_sipStat);
        btnprompt = dialView.findViewById(R.id.btnprompt);
        rightPopWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        rightPopWindow.setAnimationStyle(R.style.AnimationPreview);
        // Not focusable, so key events stay with the activity instead of going to the popup.
        rightPopWindow.setFocusable(false);

        openRstView = inflater.inflate(R.layout.prompt_item18, null, false);

        pwdView = inflater.inflate(R.layout.pwd_item18,null,false);

        // The left popup always holds openRstView; later calls change only the text of
        // tv_result_tip.
        leftPopWindow = new PopupWindow(openRstView, 300, 80, true);
        // These icons belong to the activity layout, not to a popup, so this must run after the
        // activity's content view is set.
        siptype = mContext.findViewById(R.id.siptype);
        NetType = mContext.findViewById(R.id.netType);
        tv_result_tip = openRstView.findViewById(R.id.tv_tips);
        leftPopWindow.setAnimationStyle(R.style.AnimationPreview);
        leftPopWindow.setFocusable(false);

        tvPwdNum = pwdView.findViewById(R.id.tv_pwdNum);
        tvPwdPrompt = pwdView.findViewById(R.id.tv_pwdPrompt);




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


    /**
     * 启动密码开门模式
     */
    @Override
    void showPwdStartUI() {
        LogUtil.i(TAG,"showPwdStartUI:");
        SnapView18.getInstance().setBtnBack();
        tvPwdNum.setText("");
        tvPwdPrompt.setText("请输入密码");
        showrightPopWindow(pwdView);
    }

    /**
     * 刷新密码开门模式密码
     * @param pwd 密码
     */
    @Override
    void showPwdUI(String pwd) {
        // pwd must not be null, since length() is called on it. An empty string sets the back
        // button and any other length sets the delete button, so the key acts as back until a
        // digit is typed.
        LogUtil.i(TAG,"showPwdUI() 密码长度：" + pwd.length());
        if (pwd.length() == 0){
            SnapView18.getInstance().setBtnBack();
        }else {
            SnapView18.getInstance().setBtnDel();
        }
        if(!rightPopWindow.isShowing()) showrightPopWindow(pwdView);
        tvPwdNum.setText(pwd);
    }

    /**
     * 密码验证结果
     * @param pwd_error_type
     */
    @Override
    void showPwdVfyRstUI(PwdUIBussinessListenner.PWD_VERIFY_RESULT pwd_error_type) {
        LogUtil.i(TAG,"showPwdVfyRstUI()>>pwd_error_type:" + pwd_error_type);
        String resultTips = "";
        // For example, SUCCESS shows "开门中...", ERROR_OUT_PERMIT shows "密码已失效" and every other
        // result falls to "密码不存在". A null result throws in the switch.
        switch (pwd_error_type){
            case SUCCESS:
                resultTips = "开门中...";
                break;
            case ERROR_OUT_PERMIT:
                resultTips = "密码已失效";
                break;
            default:
                resultTips = "密码不存在";
                break;
        }
        tvPwdPrompt.setText(resultTips);

    }

    /**
     * 关密码开门模式
     */
    @Override
    void closePwdUI() {
        LogUtil.i(TAG,"closePwdUI() called");
        // The same right popup serves both calls and passwords, so closing the password UI runs
        // the full right-side dismissal.
        dismissRightWindow();
    }

    /**
     * 提示请重新输入密码
     */
    @Override
    void showPwdRestartUI() {
        LogUtil.i(TAG,"showPwdRestartUI()》》请重新输入密码");
        SnapView18.getInstance().setBtnBack();
        tvPwdNum.setText("");
        tvPwdPrompt.setText("请重新输入密码");
    }

    /**
     * 初始化ui
     */
    @Override
    public void initUI() {
        LogUtil.i(TAG, "init()>>");
        // framelayout must be found before any popup is shown, because it is the anchor for both.
        // ShowNetState runs last because it uses the icons that init18view finds.
        framelayout = mContext.findViewById(R.id.framelayout);
        InitView(mContext);
        ShowNetState();
    }

    /**
     * 显示网络及SIP状态图标
     */
    private void ShowNetState() {
        // Only sets the icon bitmaps; the icons stay hidden until the right popup is shown.
        siptype.setImageBitmap(ImageBitmapUtil.getInstance().getSipStateBmp(UIConnectManager.getInstance().isSipRegister()));
        int netType = NetManager.getInstance().getNNetType().getIntValue();
        LogUtil.i(TAG, "ShowNetState()>>netType: " + netType);
        NetType.setImageBitmap(ImageBitmapUtil.getInstance().getNetTypeBmp(netType));
    }

    /**
     * 呼出过程UI
     *
     * @param number
     * @param describe
     */
    @Override
    public void ShowCallStateUI(String number, String describe) {
        LogUtil.i(TAG, "ShowCallStateUI()>>按键>>: number = " + number + " describe = " + describe);
        // A null or empty number returns before anything changes, so describe alone is never
        // shown.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        tvPhoneNum.setText(number);
        btnprompt.setText(describe);
        if (!rightPopWindow.isShowing()) {
            showrightPopWindow(dialView);
        }
        // When the call ends, the keyboard closes 500 ms later. new Handler() binds to the calling
        // thread's Looper, so this must run on a thread that has one.
        if ("通话挂断".equals(describe)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(TAG, "ShowCallStateUI>>dismiss");
                    SnapView18.getInstance().dissmissKeyboard();
                }
            }, 500);
        }
    }

    /**
     * 呼叫类型UI
     */
    @Override
    public void ShowNumberModeUI(String modePrompt) {
        LogUtil.i(TAG, "ShowNumberMode()>>mode = " + modePrompt);
        tvSipState.setText(modePrompt);
    }

    @Override
    public void ShowInFreeUI() {
        // Returns the screen to idle: it closes the right popup, tells KeyCmdManager the call has
        // ended, turns the ad sound on from a pooled thread and clears the mode text. Unlike
        // delayVoice, no input-type check is made here.
        LogUtil.i(TAG, "ShowInFreeUI()>> ");
        dismissRightWindow();
        KeyCmdManager.getInstance().outCallState();

        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().getVoiceManage().setMediaPlayerSoundOn();
            }
        });

        tvSipState.setText("");
    }

    private void dismissLeftWindow() {
        if (null != leftPopWindow && leftPopWindow.isShowing()) {
            leftPopWindow.dismiss();
        }
    }

    private void dismissRightWindow() {
        LogUtil.i(TAG, "dismissRightWindow>>隐藏右边弹框");
        // Bulletintip(true) is posted only if the popup was actually showing. The icon hiding, the
        // back button and setRightDismiss(true) run on every call.
        if (null != rightPopWindow && rightPopWindow.isShowing()) {
            rightPopWindow.dismiss();
            EventBus.getDefault().post(new Bulletintip(true));
        }
        siptype.setVisibility(View.INVISIBLE);
        NetType.setVisibility(View.INVISIBLE);
        SnapView18.getInstance().setBtnBack();
        DevConfig.getInstance().setRightDismiss(true);

        //恢复人脸识别
        if (MMKVHelper.getInstance().getVideo_Switch()){
            OpendoorBusiness.iOpendoor.startFaceDialog();
        }


    }


    // 展示弹屏
    public boolean ShowbombScreeOn(AccuratePopupBase base) {
        // A null base is guarded only for logging; it is passed to bombScreenOn unchanged with
        // false. The method returns false whatever the outcome.
        if (base != null ) LogUtil.i(TAG, "ShowbombScreeOn()>>开始弹屏:" + base.toString());
        playImpl.bombScreenOn(base, false);
        return false;
    }

    /**
     * 显示开门结果
     *
     * @param openRst 开门返回结果
     */
    @Override
    public void ShowOpenRstUI(String openRst, boolean isViceoDoor) {

        LogUtil.i(TAG, "ShowOpenRstUI() >>开门显示openRst = " + openRst);
        // The popup is shown only once; repeated results while it is visible only replace its
        // text.
        if (!leftPopWindow.isShowing()) {
            LogUtil.i(TAG, "ShowOpenRstUI>>弹屏之进入左边边弹屏：" + System.currentTimeMillis());
            showleftPopWindow(mContext, framelayout, openRst);
        }
        tv_result_tip.setText(openRst);
        // The delay is the welcome audio's duration plus a 500 ms margin, used as milliseconds by
        // postDelayed. For a 3000 ms clip, the sound resumes after 3500 ms.
        long duration = AudioPlayUtil.getRingDuring(AdByTrigger.getInstance().getWelAudioPath()) + 500;
        LogUtil.i(TAG, "ShowOpenRstUI>>欢迎词广告语长度duration=" + duration);
        // When a welcome material exists for today, its third-party monitor code and parameter are
        // reported on every open result.
        Material todayWelcomeMaterial = DbHandle.getInstance().getTodayWelcomeMaterial();
        if (todayWelcomeMaterial != null) {
            ProgramApi.getInstance().thirdMonitor(todayWelcomeMaterial.getThird_monitor_code(), todayWelcomeMaterial.getThird_monitor_param());
        }
        // Removing the pending callback first means results that arrive in quick succession push
        // the sound-on time later instead of stacking several restores.
        uiConnectHandle.removeCallbacks(delayVoice);
        if (KeyCmdManager.getInstance().getPresentInputType() != 1){
            LogUtil.i(TAG, "ShowOpenRstUI>>延时开启广告声音duration：" + duration);
            uiConnectHandle.postDelayed(delayVoice, duration);
        }

        // For a video-door open, the welcome mp3 playback is recorded through playImpl and the
        // on-screen keyboard is closed.
        if (isViceoDoor) {
            recordPlay();
            SnapView18.getInstance().dissmissKeyboard();
        }
    }

    @Override
    public void dimissOpenRstUI() {
        dismissLeftWindow();
    }


    @Override
    public void NetTypeChangeUI(int net, boolean isOnline) {
        // Only swaps the bitmaps; visibility still follows the right popup.
        NetType.setImageBitmap(ImageBitmapUtil.getInstance().getNetTypeBmp(net));
        siptype.setImageBitmap(ImageBitmapUtil.getInstance().getSipStateBmp(isOnline));
    }


    @Override
    public void DoCheck() {

    }

    /**
     * 显示18寸机器右侧提示信息框
     */
    private void showrightPopWindow(View view) {
        // A popup that is already showing different content is dismissed first, so switching
        // between dial and password panels re-shows the window with the new view.
        if (rightPopWindow.isShowing() && rightPopWindow.getContentView() != view) {
            rightPopWindow.dismiss();
        }
        rightPopWindow.setContentView(view);
        LogUtil.i(TAG, "showrightPopWindow>>显示右侧按键提示弹屏18");
        // Anchored to the right edge and centred vertically, with an x offset of 10 and a y offset
        // of phigh from the constructor.
        rightPopWindow.showAtLocation(framelayout, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 10, phigh);
        siptype.setVisibility(View.VISIBLE);
        NetType.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new Bulletintip(false));
    }

    private void showleftPopWindow(Context mContext, View framelayout, String tips) {
        LogUtil.d(TAG, "showleftPopWindow>>:context = " + mContext + ", parent = " + framelayout + ",tips = " + tips);
        // The tips argument is only logged here; ShowOpenRstUI sets the text after this call. The
        // popup sits at the bottom-left corner, 10 pixels in from the edge.
        leftPopWindow.showAtLocation(framelayout, Gravity.BOTTOM|Gravity.LEFT, 10, 0);
    }

    /**
     * 中间弹框
     *
     * @param context
     * @param parent
     */
    private void showCenterPopWindow(Context context, View parent) {
        Log.d(TAG, "showcenterPopWindow() called with: context = [" + context + "], parent = [" + parent + "]");
    }

    private void setPlayMp3(int materialId, int adPosition, String thirdWatch) {
        // The PlayUnit is created once and reused, and each call overwrites its material id, ad
        // position and third-party watch value.
        if (playUnit == null) {
            playUnit = new PlayUnit();
        }
        playUnit.setMaterial_id(materialId);
        playUnit.setAd_positon(adPosition);
        playUnit.setThird_watch(thirdWatch);
    }

    private void recordPlay() {
        LogUtil.i("大屏UI", "记录弹屏，欢迎词mp3播放日志");
        playImpl.playMp3();
    }

}
