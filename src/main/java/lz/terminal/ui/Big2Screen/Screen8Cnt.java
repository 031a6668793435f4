/*
 * Drives the eight-inch intercom screen as the concrete UIConnect that the base class's handler
 * calls into on its looper thread. initUI finds the frame layout, inflates the dial, prompt and
 * password views, builds two popup windows and paints the SIP and network status icons. Because
 * views are created there, every other UI method depends on the INIT message having been handled
 * first. A door-open result shows the bottom-right popup with its text, reports third-party
 * monitoring for today's welcome material and schedules the ad sound to come back on once the
 * welcome audio has played.
 */
package lz.terminal.ui.Big2Screen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Material;
import com.zallario.netmodule.NetManager;
import com.zallario.network.ProgramApi;
import com.zallario.opendoormodule.business.OpendoorBusiness;
import com.slec.lzmh.R;

import lz.terminal.business.StateBussiness;
import lz.terminal.keycmd.KeyCmdManager;
import lz.terminal.ui.UIConnectManager;
import lz.terminal.ui.snap8.SnapView8;
import lz.terminal.utils.ImageBitmapUtil;

/**
 * 八寸屏UI控制
 */


public class Screen8Cnt extends UIConnect {

    private static final String TAG = "Screen8Cnt";
    private TextView tvPhoneNum;
    private TextView tvSipState;
    private ImageView siptype;
    private ImageView NetType;
    private TextView btnprompt, tv_result_tip;

    /**
     * Cast from the constructor argument, so passing a non-Activity context throws
     * ClassCastException at construction.
     */
    private Activity mContext;

    private PopupWindow rightPopWindow, leftPopWindow;
    private View dialView, pwdView, openRstView;

    TextView tvPwdNum, tvPwdPrompt;
    View framelayout;
    /**
     * Used as the vertical offset of the right popup; pwidth is only exposed through its getter.
     */
    private int phigh;
    private int pwidth;
    private PlayImpl playImpl;

    /**
     * Only stores sizes and the player; no view is touched here, so this is safe to call before
     * the layout exists.
     */
    public Screen8Cnt(Context c, int width, int high, PlayImpl playImpl) {
        super(c);
        LogUtil.i(TAG, "Screen8Cnt>>c = " + c + " width = " + width + " high = " + high);
        mContext = (Activity) c;
        phigh = high;
        pwidth = width;
        this.playImpl = playImpl;
    }

    private void InitView() {
        init8view();
    }

    //初始化布局
    public void init8view() {

        LogUtil.i(TAG, "init8view()>>初始化控件width:" + DevConfig.screenWidth + " height:" + DevConfig.screenHeight);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //设置dialView布局
        dialView = inflater.inflate(R.layout.pop_item18, null, false);
        // Created without content; showrightPopWindow sets the content view each time it shows.
        rightPopWindow = new PopupWindow(300, 80);

        //设置弹窗xml布局里的控件
        tvPhoneNum = (TextView) dialView.findViewById(R.id.tv_phoneNumber);
        tvSipState = (TextView) dialView.findViewById(R.id.tv_sipStat);
        btnprompt = (TextView) dialView.findViewById(R.id.btnprompt);

        // A drawable with no bitmap paints nothing, so only the inflated content is visible behind
        // the popup.
        rightPopWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        rightPopWindow.setAnimationStyle(R.style.AnimationPreview);
        rightPopWindow.setFocusable(false);
        openRstView = inflater.inflate(R.layout.prompt_item18, null, false);
        pwdView = inflater.inflate(R.layout.pwd_item18, null, false);
        // Built focusable, then made non-focusable below so key input keeps reaching the activity.
        leftPopWindow = new PopupWindow(openRstView, 300, 80, true);

        // These two icons live in the activity layout, not in a popup, so they must exist there
        // before ShowNetState runs.
        siptype = (ImageView) mContext.findViewById(R.id.siptype);
        NetType = (ImageView) mContext.findViewById(R.id.netType);
        tv_result_tip = (TextView) openRstView.findViewById(R.id.tv_tips);

        leftPopWindow.setAnimationStyle(R.style.AnimationPreview);
        leftPopWindow.setFocusable(false);

        tvPwdNum = (TextView) pwdView.findViewById(R.id.tv_pwdNum);//显示在左侧的密码
        tvPwdPrompt = (TextView) pwdView.findViewById(R.id.tv_pwdPrompt);//密码状态提示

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
    }

    @Override
    void showPwdUI(String pwd) {
        // A null pwd throws here because length() is called on it.
        LogUtil.i(TAG, "showPwdUI() 密码长度：" + pwd.length());

    }

    @Override
    void showPwdVfyRstUI(PwdUIBussinessListenner.PWD_VERIFY_RESULT pwd_error_type) {
        LogUtil.i(TAG, "showPwdVfyRstUI()>>pwd_error_type:"+pwd_error_type);
        String errorT = "" ;

        // SUCCESS and ERROR_OUT_PERMIT get their own text; every other result falls to the
        // default, for example any new enum value shows "密码不存在". A null result throws when
        // switched on.
        switch (pwd_error_type){
            case SUCCESS:
                errorT = "开门中...";
                break;
            case ERROR_OUT_PERMIT:
                errorT = "密码已失效";
                break;
            default:
                errorT = "密码不存在";
                break;
        }

        tvPwdPrompt.setText(errorT);

    }

    @Override
    void closePwdUI() {
        LogUtil.i(TAG, "closePwdUI() called");
        // Closing the password UI only goes through dismissRightWindow; no popup is dismissed
        // here.
        dismissRightWindow();

    }

    @Override
    void showPwdRestartUI() {
        LogUtil.i(TAG, "showPwdRestartUI()》》请重新输入密码");
        tvPwdNum.setText("");
        tvPwdPrompt.setText("请重新输入密码");
    }

    @Override
    public void initUI() {
        LogUtil.i(TAG, "init()>>");

        // Anchor for both popups; must be found before any popup is shown.
        framelayout = mContext.findViewById(R.id.framelayout);
        //初始化布局
        InitView();
        //设置网络提示
        ShowNetState();

    }

    private void ShowNetState() {
        //弹出sip状态
        siptype.setImageBitmap(ImageBitmapUtil.getInstance().getSipStateBmp(UIConnectManager.getInstance().isSipRegister()));
        int netType = NetManager.getInstance().getNNetType().getIntValue();
        LogUtil.i(TAG, "ShowNetState()>>netType: " + netType);
        //弹出网络状态
        NetType.setImageBitmap(ImageBitmapUtil.getInstance().getNetTypeBmp(netType));
    }

    @Override
    public void ShowCallStateUI(final String tobold, String value) {
        LogUtil.i(TAG, "ShowCallStateUI()>>按键>>: number = " + tobold + " describe = " + value);
        // Nothing in this class's views changes; the open-door listener renders the state, with 0
        // as its third argument.
        StateBussiness.getInstance().getOpenDoorListenner().showState(tobold, value, 0);
    }


    @Override
    public void ShowNumberModeUI(final String Number) {
        LogUtil.i(TAG, "ShowNumberMode()>>mode = " + Number);
        tvSipState.setText(Number);
    }

    @Override
    public void ShowInFreeUI() {
        LogUtil.i(TAG, "ShowInFreeUI()>> " );

        dismissRightWindow();
        // Turning the media sound on runs on a pooled background thread, not on the handler
        // thread.
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().getVoiceManage().setMediaPlayerSoundOn();
            }
        });
        //显示在屏幕上的文本

        tvSipState.setText("");

    }


    private void dismissLeftWindow() {
        Log.i("Screen8Cnt", "dismissLeftWindow: ");
        if (leftPopWindow != null && leftPopWindow.isShowing()) {
            leftPopWindow.dismiss();

        }
    }

    private void dismissRightWindow() {
        // 非8寸、16寸设备时记录右侧弹窗关闭状态
        if (!(DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16)) {
            DevConfig.getInstance().setRightDismiss(true);
            DevConfig.getInstance().setRightDismissTime(System.currentTimeMillis());
            if (MMKVHelper.getInstance().getVideo_Switch()) {
                OpendoorBusiness.iOpendoor.startFaceDialog();
            }
        }


    }

    /**
     * A null popup is passed to the player unlogged; the result is false in every case.
     */
    public boolean ShowbombScreeOn(AccuratePopupBase bombScreenBase) {
        if (bombScreenBase != null) {
            LogUtil.i(TAG, "ShowbombScreeOn()>>开始弹屏:" + bombScreenBase.toString());
        }
        playImpl.bombScreenOn(bombScreenBase, false);
        return false;
    }

    @Override
    public void ShowOpenRstUI(String description, boolean isPlay) {
        LogUtil.i(TAG, "ShowOpenRstUI() >>开门显示openRst = " + description);
        // Shown only when hidden, so a second result while it is open just replaces the text.
        if (!leftPopWindow.isShowing()) {
            LogUtil.i(TAG, "ShowOpenRstUI>>弹屏之进入左边边弹屏：" + System.currentTimeMillis());
            showleftPopWindow(mContext, framelayout, description);
        }
        tv_result_tip.setText(description);
        // Delay is the welcome audio length plus 500 ms; a 3000 ms clip gives 3500 ms.
        long ringDuring = AudioPlayUtil.getRingDuring(AdByTrigger.getInstance().getWelAudioPath());
        int delay = 500;
        ringDuring += delay;
        LogUtil.i(TAG, "ShowOpenRstUI>>欢迎词广告语长度duration=" + ringDuring);

        //上报三方监控
        Material mtr = DbHandle.getInstance().getTodayWelcomeMaterial();
        if (mtr != null) {
            ProgramApi.getInstance().thirdMonitor(mtr.getThird_monitor_code(), mtr.getThird_monitor_param());
        }
        // Dropping any pending delayVoice first means only the latest result's timer turns the
        // sound on.
        uiConnectHandle.removeCallbacks(delayVoice);
        // Input type 1 suppresses the delayed ad sound entirely.
        if (KeyCmdManager.getInstance().getPresentInputType() != 1) {
            // 延时开启广告声音
            LogUtil.i(TAG, "ShowOpenRstUI>>延时开启广告声音duration：" + ringDuring);
            uiConnectHandle.postDelayed(delayVoice, ringDuring);
        }
        // Only results that play the welcome log the play and close the keyboard.
        if (isPlay) {
            recordPlay();
            SnapView8.getInstance().dissmissKeyBoard();
        }

    }

    /**
     * Checks the input type again when it fires, since it may have changed to 1 during the delay.
     */
    Runnable delayVoice = new Runnable() {
        public void run() {
            LogUtil.i(TAG, "delayVoice>>setMediaPlayerSoundOn>>开启广告声音");
            //开启广告声音前再确认当前输入类型
            if (KeyCmdManager.getInstance().getPresentInputType() != 1) {
                ConfigManager.getInstance().getVoiceManage().setMediaPlayerSoundOn();
            }
        }
    };

    @Override
    public void dimissOpenRstUI() {
        dismissLeftWindow();

    }


    @Override
    public void DoCheck() {

    }

    @Override
    public void NetTypeChangeUI(int type, boolean sipRegister) {
        //弹出网络状态
        NetType.setImageBitmap(ImageBitmapUtil.getInstance().getNetTypeBmp(type));
        //弹出sip状态
        siptype.setImageBitmap(ImageBitmapUtil.getInstance().getSipStateBmp(sipRegister));

    }


    /* 在屏幕右侧展示新弹窗
     * @param dial 弹窗显示的内容
     */

    private void showrightPopWindow(View dial) {
        rightPopWindow.setContentView(dial);
        LogUtil.i(TAG, "showrightPopWindow>>显示右侧按键提示弹屏22");
        //界面调用的弹窗显示在屏幕右侧
        rightPopWindow.showAtLocation(framelayout, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 45, phigh);

    }

    private void showleftPopWindow(Context mContext, View view, String tip_result) {
        LogUtil.d(TAG, "showleftPopWindow>>:context = " + mContext + ", parent = " + view + ",tips = " + tip_result);
        //展示新的弹窗，右下角显示
        leftPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 10, 0);
    }

    private void showCenterPopWindow(Context mContext, View view) {
        android.util.Log.d(TAG, "showcenterPopWindow() called with: context = [" + mContext + "], parent = [" + view + "]");
    }

    /*设置播放的参数MP3
     */

    PlayUnit playUnit;

    /**
     * The unit is created once and reused, so each call overwrites the same three fields.
     */
    private void setPlayMp3(int materialId, int playType, String partner_monitor_code) {
        if (playUnit == null) playUnit = new PlayUnit();
        playUnit.setMaterial_id(materialId);
        playUnit.setAd_positon(playType);
        playUnit.setThird_watch(partner_monitor_code);
    }

    private void recordPlay() {
        LogUtil.i("大屏UI", "记录弹屏，欢迎词mp3播放日志");
        // Logging of the welcome playback is done by the player itself.
        playImpl.playMp3();
    }

}
