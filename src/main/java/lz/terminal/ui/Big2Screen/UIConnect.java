/*
 * Bridges door-intercom callbacks, possibly from any thread, onto one Handler: each public
 * callback posts a message code and handleMessage dispatches it to an abstract method that a
 * screen subclass implements. Payloads are encoded in the message: the call-state pair joined with
 * "%%", booleans as 1 or 0 in arg1 or arg2. The Handler is built with the no-argument constructor,
 * so it binds to the Looper of the thread that constructs the instance and throws if that thread
 * has none; all UI methods run on that thread in posting order.
 */
package lz.terminal.ui.Big2Screen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zallario.admodule.ConnectImpl;
import com.zallario.commonlib.interfaceclass.PwdUIBussinessListenner;
import com.zallario.commonlib.message.ToUIOpenDoor;
import com.zallario.commonlib.utils.LogUtil;

/**
 * 主呼屏界面连接接口
 */


public abstract class UIConnect implements ConnectImpl,PwdUIBussinessListenner{

    private static final String TAG = UIConnect.class.getName();
    public Activity mContext;
    /**
     * Message codes; each must stay distinct or handleMessage routes to the wrong method.
     */
    public final static int INIT = 1;
    public final static int SHOWCALLSTATE = 2;
    public final static int SHOWNUMBERMODE = 3;
    public final static int SHOWOPENRST = 4;
    public final static int SHOWINFREE = 5;
    public final static int NETTYPECHANGE = 6;
    private static final int SHOW_PWD_START = 7;
    private static final int SHOW_PWD_VFYRST = 8;
    private static final int SHOW_PWD = 9;
    private static final int CLOSE_PWD = 10;
    private static final int SHOW_PWD_RESTART = 11;
    private static final int DISSMISS_OPENRST = 12;
    public static final int SHOWFAILRST = 13;
    /**
     * Static and shared by all instances: true from posting a success result until the handler has
     * shown it.
     */
    public static boolean isOpenchem=false;

    /**
     * The context is not stored here; subclasses keep their own.
     */
    public UIConnect(Context c) {

    }

    @Override
    public void init() {
        uiConnectHandle.obtainMessage(INIT).sendToTarget();        //初始化UI

    }

    /*主呼屏展示拨号提示
     */
    @Override
    public void ShowCallState(String andNumber, String describe) {
        // Joined so one object carries both strings, e.g. "109" and "呼出" become "109%%呼出"; a "%%"
        // inside the number would shift the split on the handler side.
        uiConnectHandle.obtainMessage(SHOWCALLSTATE, andNumber + "%%" + describe).sendToTarget();

    }
    /*主呼屏展示sip注册状态
     */

    @Override
    public void ShowNumberMode(String state) {
        uiConnectHandle.obtainMessage(SHOWNUMBERMODE, state).sendToTarget();

    }
    /*主呼屏展示开门状态，并播放欢迎词
     * @param Describe 展示的文本，isPlayWelcome 播放欢迎词标识
     */

    @Override
    public void ShowOpenRst(String Describe, boolean isPlayWelcome) {
        Log.d(TAG, "优化人脸操作 handleMessage: "+Describe);
        isOpenchem=true;
        // The welcome flag travels as arg1 1 or 0; arg2 is unused.
        uiConnectHandle.obtainMessage(SHOWOPENRST, isPlayWelcome ? 1:0, 0, Describe).sendToTarget();
    }

    @Override
    public void ShowOpenFailRst(String Describe, boolean isPlayWelcome) {
        // Handled by the same UI method as success but leaves isOpenchem unchanged.
        uiConnectHandle.obtainMessage(SHOWFAILRST, isPlayWelcome ? 1:0, 0, Describe).sendToTarget();
    }
    /*恢复待机状态
     */
    @Override
    public void ShowInFree(boolean showCallHint) {
        // showCallHint is not carried in the message, so the subclass cannot see it.
        uiConnectHandle.obtainMessage(SHOWINFREE).sendToTarget();

    }

    @Override
    public void dimissOpenRst(ToUIOpenDoor toUIOpenDoor) {
        uiConnectHandle.obtainMessage(DISSMISS_OPENRST).sendToTarget();
    }

    @Override
    public void DoCheck() {

    }

    @Override
    public void NetTypeChange(int state, boolean isRegister) {
        // Network type goes in arg1 and the registration flag in arg2 as 1 or 0.
        uiConnectHandle.obtainMessage(NETTYPECHANGE, state, isRegister ? 1:0).sendToTarget();

    }
    /*密码输入，显示密码start、show、verify各个阶段
     */
    @Override
    public  void showPwdStart(){
        uiConnectHandle.obtainMessage(SHOW_PWD_START).sendToTarget();
    }
    @Override
    public  void showPwd(String pwd){
        uiConnectHandle.obtainMessage(SHOW_PWD,pwd).sendToTarget();
    }
    @Override
    public  void showPwdVfyRst(PWD_VERIFY_RESULT pwdVfyRst){
        uiConnectHandle.obtainMessage(SHOW_PWD_VFYRST,pwdVfyRst).sendToTarget();
    }
    @Override
    public void closePwd() {
        uiConnectHandle.obtainMessage(CLOSE_PWD).sendToTarget();
    }
    @Override
    public void showPwdReStart(){
        uiConnectHandle.obtainMessage(SHOW_PWD_RESTART).sendToTarget();
    }
    /*主UI控制类
     */

    Handler uiConnectHandle = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case INIT:
                    initUI();
                    break;
                case SHOWCALLSTATE:
                    LogUtil.i(TAG, "handleMessage>>按键>>");
                    // 提示拨打的电话信息，如“呼出：109....”
                    String nNAndDes = (String) msg.obj;
                    // A limit of -1 keeps trailing empty strings, so "109%%" still yields two
                    // elements and tmp[1] exists.
                    String[] tmp = nNAndDes.split("%%", -1);
                    ShowCallStateUI(tmp[0], tmp[1]);
                    break;
                case SHOWNUMBERMODE:
                    // 显示门号
                    ShowNumberModeUI((String) msg.obj);
                    break;
                case SHOWOPENRST:
                    LogUtil.i(TAG, "人脸操优化人脸操作>>提示框显示");
                    boolean isPlayWelcome1 = msg.arg1 == 1 ? true : false;
                    ShowOpenRstUI((String) msg.obj, isPlayWelcome1);
                    // Cleared only after the UI call returns, so the flag covers the time the
                    // message was queued.
                    isOpenchem=false;
                    break;
                case SHOWFAILRST:
                    LogUtil.i(TAG, "handlemessage》》提示框显示失败");
                    boolean isPlayedWelcome = msg.arg1 == 1 ? true : false;
                    // Failures reuse the success display method with the same text and play flag.
                    ShowOpenRstUI((String) msg.obj, isPlayedWelcome);
                    break;
                case SHOWINFREE:
                    // 显示待机模式
                    ShowInFreeUI();
                    break;
                case NETTYPECHANGE:
                    //通过接口处理消息
                    NetTypeChangeUI(msg.arg1,( msg.arg2 == 1 ? true : false));

                    break;
                case SHOW_PWD_START:
                    showPwdStartUI();
                    break;
                case SHOW_PWD:
                    showPwdUI((String )msg.obj);
                    break;
                case CLOSE_PWD:
                    closePwdUI();
                    break;
                case SHOW_PWD_VFYRST:
                    showPwdVfyRstUI((PwdUIBussinessListenner.PWD_VERIFY_RESULT) msg.obj);
                    break;
                case SHOW_PWD_RESTART:
                    showPwdRestartUI();
                    break;
                case DISSMISS_OPENRST:
                    dimissOpenRstUI();
                    break;
                default:
                    // Unknown codes fall back to the default Handler behaviour.
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * Called only from handleMessage, so implementations run on the handler's thread.
     */
    protected abstract void dimissOpenRstUI();

    /*主屏展示密码接口，各界面根据展示要求进行实现
     */
    abstract  void showPwdStartUI();
    abstract  void showPwdUI(String pwd);
    abstract  void showPwdVfyRstUI(PwdUIBussinessListenner.PWD_VERIFY_RESULT pwdVfyRst);
    abstract void closePwdUI();
    abstract void showPwdRestartUI();
    abstract void NetTypeChangeUI(int type, boolean isReg);
    abstract void ShowInFreeUI();
    abstract void ShowOpenRstUI(String openRst, boolean isPlayWelcome);
    abstract void ShowNumberModeUI(String mode);
    abstract void ShowCallStateUI(String tohuman, String describe);
    abstract void initUI();
}
