/*
 * Full-screen keypad dialog that collects digits for a door password or for a number to call, and
 * forwards each key press to SerialportTouchServer8 as a numeric key code. onCreate wires every
 * key to onClick and starts a 30-second idle timer, and each press restarts that timer. The
 * listener methods let other code drive the display through showState and the background setters,
 * all of which hop onto the UI thread. The unInterruptible flag, set by showState from the status
 * text, locks the keypad to the call button and stops the idle timer from closing the dialog.
 * dismiss sends a final key code, clears the input and cancels the idle timer.
 */
package lz.terminal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.message.StartSetingActivity;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.opendoormodule.sip.SipHandle;
import com.zallario.serialmodule.base.touchserver8.SerialportTouchServer8;
import com.slec.lzmh.R;

import java.util.ArrayList;
import java.util.List;

import lz.terminal.keycmd.KeyCmdManager;
import lz.terminal.ui.snap8.IKeyBoardDialogListenner;
import lz.terminal.ui.snap8.SnapView8;

import org.greenrobot.eventbus.EventBus;

public class PwdDialog extends Dialog implements View.OnClickListener, IKeyBoardDialogListenner {
    private EditText dial_et;
    private LinearLayout layoutState;
    private RelativeLayout rlNumShow;   //数字展示区域
    private TextView textPhone, textState;
    private Button button1, button2, button3, button4, button5, button6,
            button7, button8, button9, button16, button0, button32,
            button_delete, button_back, buttonphone;
    private Dialog dialog;
    private ImageView imgBlurry;
    private boolean back_in_out = false;
    /**
     * Set after each forwarded key from whether SerialportTouchServer8 returned a non-empty
     * string; on the call button it selects code 52 instead of 49.
     */
    private boolean isReadyCall = false;//判断是否输入了号码
    private boolean bacestate = false;//判断是否改变了状态
    private static final int DELAYTIME = 30 * 1000;
    /**
     * True caps input at 6 digits and false at 11, through the watcher in dial_etListener;
     * setPhoneBackground sets it to true and setPwdBackground sets it to false.
     */
    private boolean clik_pwd_or_call = false;//判断是否按了密码开门或者按了安居拨号
    /**
     * closeRunable is the only runnable ever posted on handler, so clearing handler's queue
     * cancels exactly the idle close.
     */
    private CloseRunable closeRunable = new CloseRunable();
    private Handler handler = new Handler();
    /**
     * The Activity is kept for runOnUiThread and for the Toast in the length watcher.
     */
    private Activity context;
    private View dialview;
    private String TAG = "PwdDialog";

    private List<String> wuyehaos;
    /**
     * 一直等待30s没有操作自动关闭
     */
    private static final long TIME_TO_FINISH = 30 * 1000;

    public PwdDialog(Activity context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }
    /**
     * Only showState changes it: it is true while a non-empty phone comes with a state containing
     * 通话中 or 呼叫中. dismiss does not reset it, so its value carries over to the next show.
     */
    private boolean unInterruptible = false;    //是否可呼入打断
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A transparent, padding-free decor view plus MATCH_PARENT attributes let the layout cover
        // the whole screen without the default dialog frame.
        getWindow().getDecorView().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(wl);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_pwd_ui);
        wuyehaos = new ArrayList<String>();
        wuyehaos.add("1111");
        wuyehaos.add("2222");
        wuyehaos.add("3333");
        wuyehaos.add("4444");

        imgBlurry = (ImageView) findViewById(R.id.imgBlurry);
        dial_et = (EditText) findViewById(R.id.dial_edit);
        layoutState = (LinearLayout) findViewById(R.id.layoutState);
        rlNumShow = (RelativeLayout) findViewById(R.id.rl_num_show);
        textPhone = (TextView) findViewById(R.id.textPhone);
        textState = (TextView) findViewById(R.id.textState);

        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        button3 = (Button) findViewById(R.id.button3);
        button4 = (Button) findViewById(R.id.button4);
        button5 = (Button) findViewById(R.id.button5);
        button6 = (Button) findViewById(R.id.button6);
        button7 = (Button) findViewById(R.id.button7);
        button8 = (Button) findViewById(R.id.button8);
        button9 = (Button) findViewById(R.id.button9);
        // Field names differ from the ids here: button16 holds R.id.button11 and button32 holds
        // R.id.button12.
        button16 = (Button) findViewById(R.id.button11);
        button0 = (Button) findViewById(R.id.button0);
        button32 = (Button) findViewById(R.id.button12);

        button_delete = (Button) findViewById(R.id.btn_delete);
        button_back = (Button) findViewById(R.id.btn_back);
        buttonphone = (Button) findViewById(R.id.btn_call);

        // Tapping the blurred backdrop reaches onClick, which dismisses the dialog.
        imgBlurry.setOnClickListener(this);

        dial_et.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button16.setOnClickListener(this);
        button0.setOnClickListener(this);
        button32.setOnClickListener(this);
        buttonphone.setOnClickListener(this);

        button_delete.setOnClickListener(this);
        button_back.setOnClickListener(this);

        // Installs the length caps for password and call input before any key can be pressed.
        dial_etListener();
        // Replaces the listener set above, so presses on this key go straight to the serial server
        // with code 16 and do not pass through onClick or its timer reset.
        button16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SerialportTouchServer8.getInstance().HandleTouchKey8(16);
            }
        });

        // Opens settings only when no call is locking the keypad and the field is empty. Returning
        // false leaves the press unconsumed, so onClick still runs on release; R.id.button12 has
        // no case there, so that only restarts the idle timer.
        button32.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Editable editable = dial_et.getText();
                if (!unInterruptible && (editable == null || editable.length() <= 0)) {    //没有在通话中
                    EventBus.getDefault().post(new StartSetingActivity());
                }
                return false;
            }
        });
        SnapView8.getInstance().setKeyBoardDialogListenner(this);
        // Starts the idle close as soon as the views exist; show restarts it anyway.
        resetTimer();
    }

    @Override
    public void show() {
        // On the first display, super.show() runs onCreate, so the views used below exist only
        // after this call.
        super.show();
        // Forces the decor view to fill the screen again once the window is attached.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getWindow().getDecorView().getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setLayoutParams(layoutParams);
        // Each showing starts from an empty field, sends code 54 and gets a fresh 30-second timer.
        clear_dial_et();
        SerialportTouchServer8.getInstance().HandleTouchKey8(54);   //清除指令
        resetTimer();
    }

    /**
     * Adds a watcher that, on each change leaving the text non-empty, replaces the field's filter
     * with a length cap chosen by clik_pwd_or_call. The cap affects later edits only: with the cap
     * at 6 and 6 digits present, another digit inserts nothing, but onClick still sends that key's
     * code.
     */
    public void dial_etListener() {
        dial_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            /**
             * 输入长度限制：密码6位，号码11位
             */
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Editable editable = dial_et.getText();
                Log.i("mstest", "当前长度==" + editable.length());
                if (editable.length() > 0) {
                    if (clik_pwd_or_call) {
                        editable.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        if (editable.length() == 6) {
                            //弹窗提示
                            Toast.makeText(context, "密码开门6位数", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        editable.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Clears every pending post on handler and reposts closeRunable, so the dialog closes 30
     * seconds after the most recent call here, unless a call is in progress when it fires.
     */
    private void resetTimer() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(closeRunable, TIME_TO_FINISH);
    }

    @Override
    public void onClick(View v) {
        int keyId = -1;//服务器那边用于区分按键编号,没有匹配上，则这个值不变
        // getSelectionStart returns -1 when the field has no cursor; the digit cases then append.
        int location = dial_et.getSelectionStart();
        Editable editable = dial_et.getEditableText();
        //重置计时器
        resetTimer();
        if (unInterruptible && v.getId() != R.id.btn_call) {
            //如果是不允许被打断的通话中，则只有执行呼叫按钮
            return;
        }
        switch (v.getId()) {

            case R.id.dial_edit:
                break;
            case R.id.btn_delete:
                // When DevConfig.screenWidth is 800, a press on an empty field first resets the
                // status line to the default prompt; each digit case repeats this check.
                if (DevConfig.screenWidth == 800) {
                    Editable mText = dial_et.getText();
                    if (mText.length() == 0) {
                        showState("", null, 0);
                    }
                }
                // Deletes the character before the cursor, so "1234" with the cursor at 2 becomes
                // "134". With the cursor at 0 nothing is removed, but code 50 is still sent. An
                // empty field sends nothing.
                if (dial_et.getText().length() > 0) {
                    keyId = 50;
                    if (location > 0) {
                        dial_et.getText().delete(location - 1, location);
                    }
                }
                break;
            case R.id.btn_back:
                LogUtil.i(TAG, "btn_back>>dismiss");
                dismiss();
                break;
            case R.id.imgBlurry:
                LogUtil.i(TAG, "imgBlurry>>dismiss");
                dismiss();
                break;
            case R.id.btn_call:
                // Sends 52 and resets the status line when the previous forwarded key armed
                // isReadyCall; otherwise it sends 49.
                if (isReadyCall) {
                    keyId = 52;
                    showState("", null, 0);
                } else {
                    keyId = 49;
                }
                // Ignores repeat presses for one second. The re-enable runs on its own Handler, so
                // dismiss and removeHandle do not cancel it.
                buttonphone.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buttonphone.setEnabled(true);
                    }
                }, 1 * 1000);
                break;
            case R.id.button0:
                if (DevConfig.screenWidth == 800) {
                    Editable mText = dial_et.getText();
                    if (mText.length() == 0) {
                        showState("", null, 0);
                    }
                }

                // Inserts at the cursor when it lies inside the text, and appends otherwise. For
                // example, with "123" and the cursor at 1, pressing 0 gives "1023"; a cursor at
                // the end or at -1 appends. Digits 1 to 9 follow the same pattern.
                if (location >= 0 && location < editable.length()) {
                    editable.insert(location, "0");
                } else {
                    editable.append("0");
                }
                // keyId equals the digit, so the digit keys send codes 0 to 9.
                keyId = 0;
                break;
            case R.id.button1:
                if (DevConfig.screenWidth == 800) {
                    Editable mText = dial_et.getText();
                    if (mText.length() == 0) {
                        showState("", null, 0);
                    }
                }

                if (location >= 0 && location < editable.length()) {
                    editable.insert(location, "1");
                } else {
                    editable.append("1");
                }
                keyId = 1;
                break;
            case R.id.button2:
                if (DevConfig.screenWidth == 800) {
                    Editable mText = dial_et.getText();
                    if (mText.length() == 0) {
                        showState("", null, 0);
                    }
                }

                if (location >= 0 && location < editable.length()) {
                    editable.insert(location, "2");
                } else {
                    editable.append("2");
                }
                keyId = 2;
                break;
            case R.id.button3:
                if (DevConfig.screenWidth == 800) {
                    Editable mText = dial_et.getText();
                    if (mText.length() == 0) {
                        showState("", null, 0);
                    }
                }

                if (location >= 0 && location < editable.length()) {
                    editable.insert(location, "3");
                } else {
                    editable.append("3");
                }
                keyId = 3;
                break;
            case R.id.button4:
                if (DevConfig.screenWidth == 800) {
                    Editable mText = dial_et.getText();
                    if (mText.length() == 0) {
                        showState("", null, 0);
                    }
                }

                if (location >= 0 && location < editable.length()) {
                    editable.insert(location, "4");
                } else {
                    editable.append("4");
                }
                keyId = 4;
                break;
            case R.id.button5:
                if (DevConfig.screenWidth == 800) {
                    Editable mText = dial_et.getText();
                    if (mText.length() == 0) {
                        showState("", null, 0);
                    }
                }

                if (location >= 0 && location < editable.length()) {
                    editable.insert(location, "5");
                } else {
                    editable.append("5");
                }
                keyId = 5;
                break;
            case R.id.button6:
                if (DevConfig.screenWidth == 800) {
                    Editable mText = dial_et.getText();
                    if (mText.length() == 0) {
                        showState("", null, 0);
                    }
                }

                if (location >= 0 && location < editable.length()) {
                    editable.insert(location, "6");
                } else {
                    editable.append("6");
                }
                keyId = 6;
                break;
            case R.id.button7:
                if (DevConfig.screenWidth == 800) {
                    Editable mText = dial_et.getText();
                    if (mText.length() == 0) {
                        showState("", null, 0);
                    }
                }

                if (location >= 0 && location < editable.length()) {
                    editable.insert(location, "7");
                } else {
                    editable.append("7");
                }
                keyId = 7;
                break;
            case R.id.button8:
                if (DevConfig.screenWidth == 800) {
                    Editable mText = dial_et.getText();
                    if (mText.length() == 0) {
                        showState("", null, 0);
                    }
                }

                if (location >= 0 && location < editable.length()) {
                    editable.insert(location, "8");
                } else {
                    editable.append("8");
                }
                keyId = 8;
                break;
            case R.id.button9:
                if (DevConfig.screenWidth == 800) {
                    Editable mText = dial_et.getText();
                    if (mText.length() == 0) {
                        showState("", null, 0);
                    }
                }

                if (location >= 0 && location < editable.length()) {
                    editable.insert(location, "9");
                } else {
                    editable.append("9");
                }
                keyId = 9;
                break;
            // R.id.button12 and any other unlisted id fall through here with no code.
            default:
                break;
        }
        // Field taps, back, backdrop, delete on an empty field and unlisted ids end here without
        // contacting the serial server.
        if (keyId == -1) {
            return;
        }
        // The reply decides isReadyCall for the next call-button press: a non-empty string arms
        // it, and null or empty clears it.
        String addStr = SerialportTouchServer8.getInstance().HandleTouchKey8(keyId);
        if (!TextUtils.isEmpty(addStr)) {
            isReadyCall = true;
        } else {
            isReadyCall = false;
        }
    }

    //关闭dialog，并且清除当前呼叫的号码
    @Override
    public void dismiss() {
        // Every close path (back, backdrop, timeout, hang-up and dissmissKeyBoard) runs the same
        // cleanup. It sends code 56 through KeyCmdManager, empties the field, resets the status
        // line, clears the SIP handler's buffer, cancels the idle timer and closes the
        // WuYeHaoDialog menu.
        super.dismiss();
        KeyCmdManager.getInstance().HandleTouchKey8(56);
        clear_dial_et();
        showState("", null, 1);
        SipHandle.getInstance().clearBuf8();
        handler.removeCallbacksAndMessages(null);
        WuYeHaoDialog.getInstance().dismissBottomMenu();
    }

    /**
     * 清除当前输入框的数字
     */
    @Override
    public void clear_dial_et() {
        LogUtil.i(TAG, "clear_dial_et>>清除数据");
        // Runs through runOnUiThread so callers on any thread can use it. The null check covers
        // calls made before onCreate has looked up the field.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(dial_et != null){
                    dial_et.getEditableText().clear();
                }
            }
        });
    }

    /**
     * 切换安居按钮的背景
     */
    @Override
    public void setPhoneBackground() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Password mode takes effect on the next text change, which caps input at 6
                // digits.
                clik_pwd_or_call = true;
                // The call button's background depends on MMKVHelper.getVillaMachine_switch().
                if (MMKVHelper.getInstance().getVillaMachine_switch()) {
                    buttonphone.setBackgroundResource(R.drawable.icon_pwd_up_press);
                } else {
                    buttonphone.setBackgroundResource(R.drawable.submit_state_press);
                }
                // showState only logs model, so this call resets the status line to the default
                // prompt and blanks the phone line.
                showState("", null, 2);
            }
        });
    }

    /**
     * 切换到密码输入框的背景
     */
    @Override
    public void setPwdBackground() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Call mode takes effect on the next text change, which caps input at 11 digits.
                clik_pwd_or_call = false;
                buttonphone.setBackgroundResource(R.drawable.phone_state_press);
                showState("", null, 1);
            }
        });
    }

    //type 1:别墅_开门状态，安居另一种状态 2：别墅_挂机状态，安居原有状态（因为很多地方都是挂机状态，所以写在else里面） 3：别墅_按下状态，安居原有状态
    @Override
    public void setBtnPhone_BackGround(int type) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 1 uses a drawable from com.lz.base's R; values other than 1, 2 and 3 leave
                // the background unchanged.
                if (type == 1) {
                    buttonphone.setBackgroundResource(com.lz.base.R.drawable.icon_pwd_phone_up_press);
                } else if (type == 2) {
                    buttonphone.setBackgroundResource(R.drawable.icon_pwd_phone_down_press);
                } else if (type == 3) {
                    buttonphone.setBackgroundResource(R.drawable.icon_submit_press);
                }
            }
        });
    }

    /**
     * 显示状态
     *
     * @param phone
     * @param state
     * @param model 0:保持不变 1：开门状态（按了密码开门） 2：呼叫状态（按了安居拨号）
     */
    @Override
    public void showState(final String phone, final String state, final int model) {
        Log.i(TAG, "showState: " + phone + " " + state + " model:" + model);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A state of 通话挂断 schedules dismiss one second later on a new Handler, so
                // removeHandle cannot cancel it; the text below is still updated meanwhile.
                if (state != null && "通话挂断".equals(state)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.i(TAG, "showState>>dismiss");
                            dismiss();
                        }
                    }, 1000);
                }
                // With no phone, the status line shows state, or the default prompt when state is
                // empty, and the phone line is blanked; unInterruptible keeps its value.
                if (TextUtils.isEmpty(phone)) {
                    if (TextUtils.isEmpty(state)) {
                        textState.setText("请输入密码");
                    } else {
                        textState.setText(state);
                    }
                    textPhone.setText("");
                } else {
                    // With a phone but a null state nothing changes. Otherwise both lines are set,
                    // and unInterruptible follows the state text: a state of 通话中, for example,
                    // locks the keypad to the call button.
                    if (state != null) {
                        textPhone.setText(phone);
                        textState.setText(state);
                        if (state.contains("通话中") || state.contains("呼叫中")) {
                            unInterruptible = true;
                        } else {
                            unInterruptible = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * 移除键盘显示
     */
    @Override
    public void dissmissKeyBoard() {
        LogUtil.i(TAG, "dissmissKeyBoard>>dismiss");
        this.dismiss();
    }

    /** 移除计时器与控制器 */
    @Override
    public void removeHandle() {
        LogUtil.i(TAG, "removeHandle移除计时器");
        // Cancels the pending idle close without closing the dialog; the next key press or show
        // restarts it.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isDialogShowing() {
        return this.isShowing();
    }

    @Override
    public void hidePwdProperty() {

    }

    /**
     * Posted by resetTimer, it does not repost itself. If a call holds unInterruptible when it
     * fires, the dialog stays open until another path closes it or a key press restarts the timer.
     */
    private class CloseRunable implements Runnable {

        @Override
        public void run() {
            //超时30s未操作，则关闭弹窗,有响铃则不关闭
            if (!unInterruptible) {
                LogUtil.i(TAG, "CloseRunable>>dismiss");
                dismiss();
            }
        }
    }
}
