/*
 * Routes events from EventBus (time ticks, weather, SIP registration, dial and call states) and
 * network listener callbacks to one ConnectImpl display object, which setUiConnect installs. Most
 * display methods return early until that object is set. A single lazily created instance
 * registers itself on EventBus when it is built. Short-lived messages (wrong number, no such user,
 * hang-up, door-open result) stay on screen during a sleep. They are reverted only if no newer
 * display change happened meanwhile, which is tracked by the counters uiChange and openRstChange.
 * Call-state methods also set the phone button state on the snap view that matches
 * DevConfig.DEV_SIZE.
 */
package lz.terminal.ui;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.admodule.AdByTrigger;
import com.zallario.admodule.ConnectImpl;
import com.zallario.admodule.snap.SmallScreenCnt;
import com.zallario.commonlib.NetType;
import com.zallario.commonlib.interfaceclass.NetTypeChangeListenner;
import com.zallario.commonlib.message.SipRegister;
import com.zallario.commonlib.message.TimeBrodcast;
import com.zallario.commonlib.message.ToUIOpenDoor;
import com.zallario.commonlib.message.ToUISip;
import com.zallario.commonlib.message.villamachine.CallTips8;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.entity.Weather;
import com.zallario.netmodule.NetManager;
import com.zallario.opendoormodule.sip.FromSipRegist;
import com.zallario.opendoormodule.sip.SipHandle;

import lz.terminal.keycmd.KeyCmdManager;
import lz.terminal.ui.snap18.SnapView18;
import lz.terminal.ui.snap8.SnapView8;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他与ui的主要交互集中管理
 */
public class UIConnectManager implements UiAcceptImpl, NetTypeChangeListenner {

    private static final String TAG = UIConnectManager.class.getSimpleName();
    /**
     * Static and shared by all callers. It stays null until setUiConnect runs, so most handlers
     * check it before use.
     */
    private static ConnectImpl uiConnect;
    private static UIConnectManager Instance;
    /**
     * Counts time broadcasts; only every sixth tick triggers a network-state refresh.
     */
    int timeCount = 0;

    /**
     * Indexed by getModePrompt to pick the prompt text for a dial mode.
     */
    String[] callWenXin = new String[]{"当前为房号模式", "当前为手机号模式", "已为您转化成手机号码", "已为您转化成房间号"};
    /**
     * Change counter incremented by each display change. Delayed reverts snapshot it and act only
     * if their own increment is the latest one. It is read and written from the async event
     * threads.
     */
    volatile int uiChange = 0;
    /**
     * Same snapshot-and-compare counter, used only for door-open results in ShowOpenRst.
     */
    int openRstChange = 0;
    /**
     * Last known SIP registration. It is cleared when the network type becomes NULL and sent with
     * every NetTypeChange to the UI.
     */
    private boolean isSipRegister = false;


    private UIConnectManager() {
        // Registering in the constructor means every @Subscribe method starts receiving events as
        // soon as getInstance first creates the object.
        EventBus.getDefault().register(this);
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static UIConnectManager getInstance() {
        if (Instance == null) {
            synchronized (UIConnectManager.class) {
                if (Instance == null) {
                    Instance = new UIConnectManager();
                }
            }
        }
        return Instance;
    }

    public ConnectImpl getUiConnect() {
        return uiConnect;
    }

    /**
     * Must be called before the display methods have any effect. init() runs before the network
     * listener is attached, so NetTypeChange callbacks only reach an initialised object.
     */
    public void setUiConnect(ConnectImpl uiConnect) {
        LogUtil.d(TAG, "setUiConnect");
        this.uiConnect = uiConnect;
        this.uiConnect.init();
        //初始化网络数据监听
        NetManager.getInstance().setNetTypeChangeListenner(this);
    }

    public boolean isSipRegister() {
        return isSipRegister;
    }

    public void onDestroy() {
        NetManager.getInstance().rmNetTypeChangeListenner(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(TimeBrodcast timeBrodcast) {
        // DoCheck runs on every time broadcast, even on ticks that skip the network refresh.
        if (uiConnect != null) uiConnect.DoCheck();
        // Post-increment tests the old value: counts 0, 6, 12… pass, so the 1st, 7th, 13th
        // broadcast refresh the network display.
        if ((timeCount++ % 6) == 0) {//每6次时间广播刷新一次网络状态
            if (uiConnect!=null)uiConnect.NetTypeChange(NetManager.getInstance().getNNetType().getIntValue(), isSipRegister);
        }
    }

    // 处理天气信息
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(Weather toUIweatherInfo) {
        ParseWeatherInfo(toUIweatherInfo);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(FromSipRegist mFromSipRegist) {
        // Updates the local flag and UI first, then stores the state in DevConfig, then posts
        // SipRegister so other subscribers see the new value.
        SipRegistChange(mFromSipRegist.isRegist());
        DevConfig.getInstance().setSipRegister(mFromSipRegist.isRegist());
        //通知sip注册状态已改变
        EventBus.getDefault().post(new SipRegister());
    }
    // 按键提示文字返回
    private String getModePrompt(int mode) {
        // Modes 4 and 7 give callWenXin[0], 5 and 6 give [1], 2 gives [2], 3 gives [3]. Any other
        // mode returns null, which callers pass straight to ShowNumberMode.
        String prompt = null;
        switch (mode) {
            case 4:
            case 7:
                prompt = callWenXin[0];
                break;
            case 5:
            case 6:
                prompt = callWenXin[1];
                break;
            case 2:
                prompt = callWenXin[2];
                break;
            case 3:
                prompt = callWenXin[3];
                break;
            default:
                break;
        }
        return prompt;
    }

    /**
     * ASYNC delivery keeps the 2-second sleeps in ShowErrorNumber, ShowNotUser and ShowHungup off
     * the posting thread. Each event may run on its own background thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ToUISip toUISip) {
        ParseUISip(toUISip);
    }

    public void ParseUISip(ToUISip toUISip) {
        LogUtil.i(TAG, "ParseUISip>>DIAL_UN_CALL>>uiChange:" + uiChange);
        LogUtil.i(TAG, "ParseUISip>>按键>>toUISip:" + toUISip.toString());
        // Per the log tags: sipState 1 is dialing, 2 calling, 3 connected, 4 hung up. Dial or
        // calling sub-states not matched here are ignored.
        switch (toUISip.getSipState()) {
            case 1:
                if (toUISip.getDialState() == 35) {//空闲
                    LogUtil.i(TAG, "ParseUISip>>DIAL_UN_CALL");
                    ShowFreeNotCallOut();
                } else if (toUISip.getDialState() == 33) {//增加号码
                    LogUtil.i(TAG, "ParseUISip>>DIAL_ADDNUM");
                    ShowNumberInputing(toUISip.getInputNumber());
                    // Mode 1 shows only the number; every other mode adds its prompt.
                    if (toUISip.getMode() != 1) {//号码转换模式
                        LogUtil.i(TAG, "ParseUISip>>当前模式::" + (int) toUISip.getMode());
                        ShowNumberMode(getModePrompt(toUISip.getMode()));
                    }
                } else if (toUISip.getDialState() == 34) {//减少号码
                    LogUtil.i(TAG, "ParseUISip>>DIAL_REDUCENUM");
                    // When a digit is removed, only the mode prompt is refreshed; the number text
                    // is not re-sent here.
                    ShowNumberMode(getModePrompt(toUISip.getMode()));
                } else if (toUISip.getDialState() == 36) {//号码有误请重新输入
                    LogUtil.i(TAG, "ParseUISip>>DIAL_ERROR_NUM");
                    LogUtil.i(TAG, "ParseUISip>1>" + "ToMCUSetCallState.CALL_STANDBY");
                    ShowErrorNumber(toUISip.getInputNumber());
                }
                break;
            case 2:
                if (toUISip.getCallingState() == 18) {//呼叫中
                    ShowCalling(toUISip.getInputNumber());
                } else if (toUISip.getCallingState() == 19) {//无此用户
                    ShowNotUser(toUISip.getInputNumber());
                    LogUtil.i(TAG, "ParseUISip>2>" + "ToMCUSetCallState.CALL_STANDBY");
                }
                break;
            case 3:
                ShowConnected(toUISip.getInputNumber());
                break;
            case 4:
                ShowHungup(toUISip.getInputNumber());
                break;
            default:
                break;
        }
    }

    @Override
    public void ShowNumberInputing(String number) {
        if (uiConnect == null) return;
        LogUtil.i(TAG, "ShowNumberInputing>>按键>>number:" + number);
        uiConnect.ShowCallState(number, "请输入[房号／手机号码]");
        // Counts as a display change, so a pending revert from an earlier error or hang-up sees a
        // newer value and leaves the screen alone.
        uiChange++;
    }

    @Override
    public void SipRegistChange(boolean isRegist) {
        LogUtil.i(TAG, "SipRegistChange>>收到sip注册状态改变 " + isRegist + " 当前：" + isSipRegister);
        isSipRegister = isRegist;
        // Unlike its callers' siblings, this method does not test uiConnect for null.
        uiConnect.NetTypeChange(NetManager.getInstance().getNNetType().getIntValue(), isRegist);
    }

    @Override
    public void ShowFreeNotCallOut() {
        LogUtil.i(TAG, "ShowFreeNotCallOut");
        if (uiConnect == null) return;
        uiConnect.ShowInFree(true);
        uiChange++;
    }

    @Override
    public void ShowNumberMode(String mode) {
        LogUtil.i(TAG, "ShowNumberMode>>mode:" + mode);
        if (uiConnect == null) return;
        uiConnect.ShowNumberMode(mode);
        uiChange++;
    }

    @Override
    public void ShowErrorNumber(String number) {
        LogUtil.i(TAG, "ShowErrorNumber>>number:" + number);
        if (uiConnect == null) return;
        // Snapshot taken before this method's own increment, so the later check expects exactly
        // oldChange + 1.
        int oldChange = uiChange;
        uiConnect.ShowCallState(number, "号码有误");
        uiChange++;
        //延时2秒，再发送信号
        SystemClock.sleep(2 * 1000);
        // Example: oldChange 5, this call makes 6. If a keypress during the 2 s makes 7, the check
        // fails and the newer screen stays instead of returning to idle.
        if (uiChange == (oldChange + 1)) {//没有发生状态变化的情况下
            uiConnect.ShowInFree(true);
            KeyCmdManager.getInstance().outCallState();//退出呼叫状态
        }
    }

    @Override
    public void ShowCalling(String number) {
        LogUtil.i(TAG, "ShowCalling>呼叫中>number:" + number);
        if (uiConnect == null) return;
        uiConnect.ShowCallState(number, "呼叫中...");
        uiChange++;
        // Size 18 uses SnapView18, sizes 8 and 16 use SnapView8; any other size skips the button
        // update. State 2 is used while calling or connected.
        if (DevConfig.DEV_SIZE == 18) {
            SnapView18.getInstance().setBtnPhone(2);
        } else if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
            if (MMKVHelper.getInstance().getVillaMachine_switch()){
                EventBus.getDefault().post(new CallTips8("呼叫中..."));
            }
            SnapView8.getInstance().setBtnPhone_BackGround(2);
        }
    }

    @Override
    public void ShowNotUser(String number) {
        LogUtil.i(TAG, "ShowNotUser>无此用户>number:" + number);
        if (uiConnect == null) return;
        int oldChange = uiChange;
        // CallTips8 is posted only when the villa-machine switch in MMKV is on, before the
        // on-screen text changes.
        if (MMKVHelper.getInstance().getVillaMachine_switch()){
            EventBus.getDefault().post(new CallTips8("无此用户"));
        }
        uiConnect.ShowCallState(number, "无此用户");
        uiChange++;
        SystemClock.sleep(2 * 1000);
        // Same revert rule as ShowErrorNumber: back to idle and out of call state only if nothing
        // else changed the display in the 2 s.
        if (uiChange == (oldChange + 1)) {
            uiConnect.ShowInFree(true);
            KeyCmdManager.getInstance().outCallState();
        }
    }

    @Override
    public void ShowConnected(String number) {
        LogUtil.i(TAG, "ShowConnected>通话中>number:" + number);
        if (uiConnect == null) return;
        // With the villa switch on, the text has no trailing dots and a CallTips8 is also posted.
        if (MMKVHelper.getInstance().getVillaMachine_switch()){
            uiConnect.ShowCallState(number, "通话中");
            EventBus.getDefault().post(new CallTips8("通话中"));
        }else {
            uiConnect.ShowCallState(number, "通话中...");
        }
        uiChange++;
        if (DevConfig.DEV_SIZE == 18) {
            SnapView18.getInstance().setBtnPhone(2);
        } else if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
            SnapView8.getInstance().setBtnPhone_BackGround(2);
        }
    }

    @Override
    public void ShowHungup(String number) {
        LogUtil.i(TAG, "ShowHungup>通话挂断>number:" + number);
        if (uiConnect == null) return;
        int oldChange = uiChange;
        if (MMKVHelper.getInstance().getVillaMachine_switch()){
            EventBus.getDefault().post(new CallTips8("通话挂断"));
        }
        uiConnect.ShowCallState(number, "通话挂断");
        if (DevConfig.DEV_SIZE == 18) {
            // Button state 1 after hang-up, versus 2 while calling or connected.
            SnapView18.getInstance().setBtnPhone(1);
        } else if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
            SnapView8.getInstance().setBtnPhone_BackGround(1);
        }
        uiChange++;
        SystemClock.sleep(2 * 1000);
        if (uiChange == (oldChange + 1)) {
            // Returns to idle with false, where the error and no-user paths pass true.
            uiConnect.ShowInFree(false);
            KeyCmdManager.getInstance().outCallState();
        }
    }

    @Override
    public void TwoDemionFlush() {
        LogUtil.i(TAG, "TwoDemionFlush>>SmallScreenCnt");
        //二维码更新
        if (uiConnect instanceof SmallScreenCnt) {
            ((SmallScreenCnt) uiConnect).InitQr();
        }
    }

    @Override
    public void ParseWeatherInfo(Weather toUIweatherInfo) {
        LogUtil.i(TAG, "ParseWeatherInfo>>收到天气");
        //天气处理
        if (uiConnect instanceof SmallScreenCnt) {
            ((SmallScreenCnt) uiConnect).HandleWeatherInfo(toUIweatherInfo);
        }
    }

    //显示开门结果
    @Override
    public void ShowOpenRst(final ToUIOpenDoor uiOpen) {
        // Runs on the cached thread pool so the 1 s and 6 s sleeps do not block the caller.
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "ShowOpenRst>>uiOpen>>" + uiOpen.toString());
                String descString;
                int oldChange;
                // Snapshot taken before showing this result, compared after the 6 s wait.
                oldChange = openRstChange;//获取一次 openRstChange的值
                int deviceStatus = -1;
                //描述信息
                if (uiOpen.getDescribe() != null) {
                    descString = uiOpen.getDescribe();
                } else {
                    descString = AdByTrigger.getInstance().getWelWord();
                    LogUtil.i(TAG, "ShowOpenRst>>wel_world=" + descString);
                    deviceStatus = uiOpen.getOpenWay();
                    switch (deviceStatus) {
                        // Case 1 has no break and falls into case 2; both give the same default
                        // when the welcome word is empty. Open ways other than 1–3 give a null
                        // description even if a welcome word exists.
                        case 1:
                            if (TextUtils.isEmpty(descString)) {
                                descString = "门已开，欢迎光临";
                            }
                        case 2:
                            if (TextUtils.isEmpty(descString)) {
                                descString = "门已开，欢迎光临";
                            }
                            break;
                        case 3:
                            if (TextUtils.isEmpty(descString)) {
                                descString = "门已开，欢迎您回家";
                            }
                            break;
                        default:
                            descString = null;
                            break;
                    }
                }
                boolean isopendoor = uiOpen.isOpen();
                LogUtil.i(TAG, "ShowOpenRst>>ToUIOpenDoorOver isopendoor=" + isopendoor);
                if (uiConnect != null) uiConnect.ShowOpenRst(descString, isopendoor);
                // For device types 2 and 3 with an active call, it waits 1 s before the log calls;
                // this delays the 6 s dismiss timer.
                if (DevConfig.devType == 2
                        || DevConfig.devType == 3) {
                    if (SipHandle.getCallState() > 0) {
                        SystemClock.sleep(1 * 1000);
                        //通话状态
                        if (isopendoor) {
                            LogUtil.i(TAG, "ShowOpenRst>>ToMCUSetCallState.CALL_STANDBY");
                        } else {
                            if (!isopendoor && KeyCmdManager.getInstance().getPresentInputType() == 1) {
                                LogUtil.i(TAG, "ShowOpenRst>>" + (int) SipHandle.getCallState());
                            }
                        }
                    }
                }
                //6秒内没有新的开门结果时才关闭显示
                ++openRstChange;
                // Example: oldChange 3, this result makes 4. A second result within 6 s makes 5,
                // so this thread skips the dismiss and the newer thread dismisses later.
                SystemClock.sleep(6000);
                if (openRstChange == (oldChange + 1)) {
                    LogUtil.i(TAG, "ShowOpenRst>>Toor");
                    if (uiConnect != null) uiConnect.dimissOpenRst(uiOpen);
                }
            }
        });
    }

    @Override
    public void ShowOpenFailRst(String Defailt) {
        uiConnect.ShowOpenFailRst(Defailt, false);
    }

    @Override
    public void NetTypeChange(NetType netType) {
        LogUtil.i(TAG, "ShowOpenRst>>网络类型改变当前的网络类型： " + netType + "    " + netType.getIntValue());
        if (uiConnect == null) return;
        // With no network, SIP cannot be registered, so the flag is cleared before the UI is told.
        if (netType == NetType.NULL) {
            isSipRegister = false;
        }
        //更新主界面的网络状态
        if (uiConnect != null) uiConnect.NetTypeChange(netType.getIntValue(), isSipRegister);
    }

    @Override
    public void NetStateChange(boolean netState) {
        LogUtil.i(TAG, "ShowOpenRst>>网络状态改变： " + netState);
        // The netState value is only logged; the display is refreshed from the current network
        // type and the stored SIP flag.
        uiConnect.NetTypeChange(NetManager.getInstance().getNNetType().getIntValue(), isSipRegister);
    }

}
