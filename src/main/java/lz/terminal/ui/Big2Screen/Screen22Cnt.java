/*
 * Drives a large-screen terminal's on-screen prompts through two fixed-size popup windows over the
 * activity's frame layout, plus SIP and network status icons. initUI must run first: it finds the
 * frame layout, inflates the dial, password, result and placeholder views, shows both popups
 * holding the empty placeholder, and then draws the icons. After that, call and password events
 * swap the right popup's content between the dial view, the password view and the placeholder. The
 * left popup shows door-open results. Showing a result also schedules ad sound to return after the
 * welcome audio, reports the day's welcome material to third-party monitoring, and can ask the
 * player to play the welcome mp3.
 */
package lz.terminal.ui.Big2Screen;

import android.app.Activity;
import android.content.Context;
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
import lz.terminal.utils.ImageBitmapUtil;

/**
 * 大屏UI
 */
public class Screen22Cnt extends UIConnect {
    private static final String TAG = "Screen22Cnt";
    private Activity mContext;
    View framelayout;

    private PlayImpl playImpl;
    /**
     * Popup offsets derive from these: phigh is each popup's y offset, and pwidth-525 is the left
     * popup's x offset.
     */
    private int pwidth,phigh;

    private TextView tvSipState;
    private TextView tvPhoneNum;
    private ImageView siptype;
    private ImageView NetType;
    private ImageView signa;
    public Screen22Cnt(Context c, int width, int high, PlayImpl imp) {
        super(c);
        LogUtil.i(TAG,"Screen22Cnt() >>c = "+c+ " width = " + width + " high = " + high);
        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // later used to look up the frame layout and the signal icon.
        mContext = (Activity) c;
        phigh = high;
        pwidth = width;
        playImpl = imp;
    }

    private void InitView(Context c) {
        init22view(c);
    }
    /**
     * Requires framelayout to be set already, since both popups are shown against it here; initUI
     * assigns it first.
     */
    public void init22view(Context c) {
        LogUtil.i(TAG,"init22view()>>初始化控件"+"width:"+ DevConfig.screenWidth+" height:"+DevConfig.screenHeight);
        LayoutInflater mLayoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialView = mLayoutInflater.inflate(R.layout.pop_item, null,false);

        nullView = mLayoutInflater.inflate(R.layout.pop_item_null, null,false);
        siptype = (ImageView)dialView.findViewById(R.id.siptype);
        NetType = (ImageView)dialView.findViewById(R.id.netType);
        // Unlike the other icons, this one is looked up in the activity's own layout, not in the
        // inflated dial view.
        signa = (ImageView) mContext.findViewById(R.id.signal);
        rightPopWindow = new PopupWindow(456, 168);
        tvPhoneNum = (TextView)dialView.findViewById(R.id.tv_phoneNumber);
        tvSipState = (TextView)dialView.findViewById(R.id.tv_sipStat);
        btnprompt = (TextView)dialView.findViewById(R.id.btnprompt);
        rightPopWindow.setAnimationStyle(R.style.AnimationPreview);
        rightPopWindow.setFocusable(false);
        rightPopWindow.setContentView(nullView);
        // The right popup is shown at once with placeholder content, so later prompts only change
        // its content instead of showing it again.
        rightPopWindow.showAtLocation(framelayout, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 45, phigh);

        openRstView = mLayoutInflater.inflate(R.layout.prompt_item, null,false);
        pwdView = mLayoutInflater.inflate(R.layout.pwd_item, null,false);
        // The content view given here is replaced by the placeholder below, so openRstView appears
        // only when showleftPopWindow puts it in.
        leftPopWindow = new PopupWindow(openRstView,456, 168,true);
        tv_result_tip = (TextView) (openRstView.findViewById(R.id.tv_tips));


        leftPopWindow.setAnimationStyle(R.style.AnimationPreview);
        // This overrides the focusable flag passed to the constructor.
        leftPopWindow.setFocusable(false);

        leftPopWindow.setContentView(nullView);
        // With pwidth 1080, the x offset is 1080-525 = 555 pixels from the right edge.
        leftPopWindow.showAtLocation(framelayout, Gravity.RIGHT | Gravity.CENTER_VERTICAL, pwidth-525, phigh);

        tvPwdNum = pwdView.findViewById(R.id.tv_pwdNum);
        tvPwdPrompt=pwdView.findViewById(R.id.tv_pwdPrompt);
    }
    /**
     * Empty layout shared by both popups; setting it as content is how a prompt is cleared.
     */
    private View nullView;
    private View dialView,openRstView, pwdView;
    private PopupWindow rightPopWindow;//右边气泡提示框
    private PopupWindow leftPopWindow;//左边气泡提示框

    private TextView tv_result_tip;//气泡提示框内容
    private TextView btnprompt;
    TextView tvPwdNum;
    TextView tvPwdPrompt;

    PlayUnit playUnit;

    /**
     * Scheduled by ShowOpenRstUI to turn ad sound back on once the welcome audio has had time to
     * finish.
     */
    Runnable delayVoice=new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG,"delayVoice>>"+"setMediaPlayerSoundOn>>开启广告声音");
            // Checked again at run time, because the input type can change during the delay.
            if(KeyCmdManager.getInstance().getPresentInputType() != 1) {
                ConfigManager.getInstance().getVoiceManage().setMediaPlayerSoundOn();
            }
        }
    };
    @Override
    void showPwdStartUI() {
        LogUtil.i(TAG,"showPwdStartUI:");
        tvPwdNum.setText("");
        tvPwdPrompt.setText("请输入密码");

        showrightPopWindow(pwdView);

    }

    @Override
    void showPwdUI(String pwd) {
        // Only the length is logged, which keeps the entered digits out of the log.
        LogUtil.i(TAG,"showPwdUI() 密码长度："+pwd.length());
        showrightPopWindow(pwdView);
        tvPwdNum.setText(pwd);
    }

    @Override
    void showPwdVfyRstUI(PwdUIBussinessListenner.PWD_VERIFY_RESULT pwdVerifyRst) {
        LogUtil.i(TAG,"showPwdVfyRstUI()>>pwd_error_type:"+pwdVerifyRst);
        String str;
        // Only SUCCESS and ERROR_OUT_PERMIT get their own text; every other result is shown as a
        // password that does not exist.
        switch (pwdVerifyRst){
            case SUCCESS:
                str="开门中...";
                break;
            case ERROR_OUT_PERMIT:
                str="密码已失效";
                break;
            default:
                str="密码不存在";
                break;
        }
        tvPwdPrompt.setText(str);

    }

    @Override
    void closePwdUI() {
        LogUtil.i(TAG,"closePwdUI() called");
        dismissRightWindow();
    }

    @Override
    void showPwdRestartUI() {
        LogUtil.i(TAG,"showPwdRestartUI()》》请重新输入密码");
        // Only the digits and the prompt are reset; the password view stays in the right popup.
        tvPwdNum.setText("");
        tvPwdPrompt.setText("请重新输入密码");
    }

    @Override
    public void initUI() {
        LogUtil.i(TAG,"init()>>");
        framelayout = (View) mContext.findViewById(R.id.framelayout);


        // Views must exist before ShowNetState, which writes into siptype and NetType.
        InitView(mContext);
        ShowNetState();
    }
    private void ShowNetState(){
        // The SIP icon comes from the manager's current registration flag, and the network icon
        // from the integer value of the current network type.
        siptype.setImageBitmap(ImageBitmapUtil.getInstance().getSipStateBmp(UIConnectManager.getInstance().isSipRegister()));
        int netType = NetManager.getInstance().getNNetType().getIntValue();
        LogUtil.i(TAG,"ShowNetState()>>netType: "+netType);
        NetType.setImageBitmap(ImageBitmapUtil.getInstance().getNetTypeBmp(netType));
    }
    @Override
    public void ShowCallStateUI(String number, String describe) {

        LogUtil.i(TAG,"ShowCallStateUI()>>"+"按键>>: number = " + number + " describe = " + describe);
        // An empty or null number returns early, leaving the popup and both text views as they
        // were.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        tvPhoneNum.setText(number);//设置要显示的号码
        btnprompt.setText(describe);//提示信息
        showrightPopWindow(dialView);
    }

    @Override
    public void ShowNumberModeUI(String mode) {
        LogUtil.i(TAG,"ShowNumberMode()>>mode = "+mode);
        tvSipState.setText(mode);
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
    public void ShowInFreeUI() {
        LogUtil.i(TAG,"ShowInFreeUI()>> ");
        dismissRightWindow();
        // Leaving the call state comes before sound is restored; the sound call runs on the cached
        // thread pool instead of the calling thread.
        KeyCmdManager.getInstance().outCallState();
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().getVoiceManage().setMediaPlayerSoundOn();
            }
        });
        // Clears the number-mode text set by ShowNumberModeUI.
        tvSipState.setText("");

    }

    /**
     * 关闭左边的窗口
     * */
    private void dismissLeftWindow() {
        // A showing popup ignores setContentView, so it is dismissed before nullView is swapped in;
        // showleftPopWindow shows it again.
        leftPopWindow.dismiss();
        leftPopWindow.setContentView(nullView);

    }

    /**
     * 关闭右边的窗口
     * */
    private void dismissRightWindow() {
        LogUtil.i(TAG,"dismissRightWindow>>隐藏右边弹框");
        // Dismissing only swaps in the placeholder, so the popup window itself stays shown.
        rightPopWindow.setContentView(nullView);
        DevConfig.getInstance().setRightDismiss(true);
        // When the video switch is on, closing the right prompt also starts the face dialog.
        if(MMKVHelper.getInstance().getVideo_Switch()){
            OpendoorBusiness.iOpendoor.startFaceDialog();
        }
    }
    public boolean ShowbombScreeOn(AccuratePopupBase newEventAd) {

        // A null ad skips only the log; it is still passed to bombScreenOn, and the method returns
        // false in every case.
        if(newEventAd!=null)
            LogUtil.i(TAG,"ShowbombScreeOn()>>"+"开始弹屏:"+newEventAd.toString());
        playImpl.bombScreenOn(newEventAd,false);
        return false;
    }
    @Override
    public void ShowOpenRstUI(String openRst, boolean playWelcome) {
        LogUtil.i(TAG,"ShowOpenRstUI() >>"+"开门显示openRst = " + openRst);
        // The left popup is shown before its text is set, and tv_result_tip lives inside
        // openRstView, so the new text appears in the shown popup.
        showleftPopWindow(mContext, framelayout, openRst);

        tv_result_tip.setText(openRst);

        // 500 ms is added to the welcome audio's length, so a 3000 ms clip gives a 3500 ms delay.
        long duration = AudioPlayUtil.getRingDuring(AdByTrigger.getInstance().getWelAudioPath())+500L;
        LogUtil.i(TAG,"ShowOpenRstUI>>欢迎词广告语长度duration="+duration);
        //上报欢迎词素材的第三方监测
        Material welMaterial = DbHandle.getInstance().getTodayWelcomeMaterial();
        if(welMaterial!=null){
            ProgramApi.getInstance().thirdMonitor(welMaterial.getThird_monitor_code(),welMaterial.getThird_monitor_param());
        }

        // Any pending delayVoice is removed first, so repeated results leave one timer, counted
        // from the latest result.
        uiConnectHandle.removeCallbacks(delayVoice);
        if(KeyCmdManager.getInstance().getPresentInputType() != 1) {
            LogUtil.i(TAG,"ShowOpenRstUI>>"+"延时开启广告声音duration："+duration);
            uiConnectHandle.postDelayed(delayVoice,duration);
        }

        // The welcome mp3 play is requested only when the caller asks for it; the text and the
        // sound timer do not depend on this flag.
        if (playWelcome) {
            recordPlay();
        }
    }
    /**
     * 关闭左边的窗口
     */
    @Override
    public void dimissOpenRstUI() {
        dismissLeftWindow();
    }
    @Override
    public void NetTypeChangeUI(int Nettype, boolean issipregist) {
        NetType.setImageBitmap(ImageBitmapUtil.getInstance().getNetTypeBmp(Nettype));
        siptype.setImageBitmap(ImageBitmapUtil.getInstance().getSipStateBmp(issipregist));
    }
    private void setPlayMp3(int materialId, int adPosition, String thirdWatch){
        // One PlayUnit is created lazily and reused, and each call overwrites its three fields.
        if(playUnit==null)playUnit=new PlayUnit();
        playUnit.setMaterial_id(materialId);
        playUnit.setAd_positon(adPosition);
        playUnit.setThird_watch(thirdWatch);
    }
    private void recordPlay(){
        LogUtil.i("大屏UI","记录弹屏，欢迎词mp3播放日志");
        // Delegates to the player, which plays the mp3 and keeps the play record.
        playImpl.playMp3();
    }
    @Override
    public void DoCheck() {

    }

    /**
     * 在右侧弹框中显示指定内容
     */
    private void showrightPopWindow(View r) {
        rightPopWindow.setContentView(r);

        LogUtil.i(TAG,"showrightPopWindow>>显示右侧按键提示弹屏22");
    }


    private void showleftPopWindow(Context context, View parent, String tips) {
        LogUtil.d(TAG, "showleftPopWindow>>:context = " + context + ", parent = " + parent + ",tips = " + tips);
        // Dismiss comes first because a showing popup would keep its old content; showAtLocation
        // then puts it back at the same offsets init22view used.
        leftPopWindow.dismiss();
        leftPopWindow.setContentView(openRstView);
        leftPopWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.CENTER_VERTICAL, pwidth-525, phigh);
    }

    private void showCenterPopWindow(Context context, View parent){
        // Only logs its arguments; no window is shown.
        Log.d(TAG, "showcenterPopWindow() called with: context = [" + context + "], parent = [" + parent + "]");
    }
}
