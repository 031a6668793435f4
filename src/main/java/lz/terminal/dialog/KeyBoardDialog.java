/*
 * Full-screen dialog that acts as a door-entry keypad: its buttons edit a dial field, and most
 * presses are turned into numeric key codes for SerialportTouchServer8.HandleTouchKey8. A
 * non-empty string back from that call marks a call as ready, so the next call-button press
 * cancels it instead of placing it. The dialog also implements IKeyBoardDialogListenner and
 * registers itself with SnapView8 in onCreate, so outside code can switch it between dialing and
 * password modes, change the call-button image, update the status text or clear the input; those
 * callbacks post their view work through the Activity's runOnUiThread. A 30-second Handler timer,
 * restarted by show and by clicks, dismisses the dialog unless showState has marked a call as
 * uninterruptible. The network-type and SIP icons are refreshed through a NetManager listener and
 * an EventBus subscription, both set up in onCreate.
 */
package lz.terminal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.NetType;
import com.zallario.commonlib.interfaceclass.NetTypeChangeListenner;
import com.zallario.commonlib.message.StartSetingActivity;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DigitalCenterDevice;
import com.zallario.netmodule.NetManager;
import com.zallario.opendoormodule.sip.CallGvsCenterEvent;
import com.zallario.opendoormodule.sip.FromSipRegist;
import com.zallario.opendoormodule.sip.SipHandle;
import com.zallario.serialmodule.base.touchserver8.SerialportTouchServer8;
import com.slec.lzmh.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lz.terminal.keycmd.KeyCmdManager;
import lz.terminal.ui.UIConnectManager;
import lz.terminal.ui.snap8.IKeyBoardDialogListenner;
import lz.terminal.ui.snap8.SnapView8;
import lz.terminal.utils.ImageBitmapUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for most keypad views and as the SnapView8 callback, so key
 * handling and remote UI changes share the same fields.
 */
public class KeyBoardDialog extends Dialog implements View.OnClickListener, IKeyBoardDialogListenner {
    private View dialview;
    private ImageView imgBlurry;
    private List<String> wuyehaos;
    private ImageView siptype;
    private ImageView netTypeView;
    private ImageView im_tip_phone;
    /**
     * True while the back button shows the delete image; lets the text watcher swap the background
     * only when the field goes from empty to non-empty.
     */
    private boolean back_in_out = false;
    /**
     * Set after each forwarded key from whether HandleTouchKey8 returned a non-empty string; when
     * true, the call button sends 52 and resets the status instead of sending 49.
     */
    private boolean isReadyCall = false;
    private boolean bacestate = false;
    /**
     * True in password mode (set by setPhoneBackground) and false in dialing mode
     * (setPwdBackground); it picks the 6 or 11 character limit and whether btn_pwd_open sends 53
     * or 54.
     */
    private boolean clik_pwd_or_call = false;
    private Button button_back;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button button16;
    private Button button0;
    private Button button32;
    private Button buttonphone;
    private TextView btn_pwd_open;
    private TextView btn_call_property;
    private EditText dial_et;
    private TextView textPhone;
    private TextView textState;
    private LinearLayout layoutState;
    private RelativeLayout rlNumShow;


    /**
     * Kept as one instance so resetTimer always cancels and reposts the same close task.
     */
    private CloseRunable closeRunable = new CloseRunable();

    private static final long TIME_TO_FINISH = 30 * 1000;

    private Activity context;
    private Handler handler = new Handler();
    private String TAG = "KeyBoardDialog";
    /**
     * Set only by showState while the status contains "通话中" or "呼叫中"; while true, onClick ignores
     * every view but the call button, CloseRunable will not dismiss, and the long press cannot
     * open settings.
     */
    private boolean unInterruptible = false;
    /**
     * Delay used by resetTimer before CloseRunable runs: 30 * 1000 = 30,000 ms.
     */
    private static final int DELAYTIME = 30 * 1000;
    private Dialog dialog;

    /**
     * The Activity is kept for runOnUiThread, asset access and as the host of the property menu,
     * which casts it to AppCompatActivity.
     */
    public KeyBoardDialog(Activity context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // Transparent background and zero padding let the layout fill the window edge to edge.
        getWindow().getDecorView().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT, so the window covers the whole screen; the FULLSCREEN flag below
        // also hides the status bar.
        lp.width = -1;
        lp.height = -1;
        dialogWindow.setAttributes(lp);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.opendoor_key_ui);
        wuyehaos = new ArrayList<>();
        wuyehaos.add("1111");
        wuyehaos.add("2222");
        wuyehaos.add("3333");
        wuyehaos.add("4444");


        imgBlurry = findViewById(R.id.imgBlurry);
        dial_et = (EditText) findViewById(R.id.dial_edit);
        layoutState = (LinearLayout) findViewById(R.id.layoutState);

        rlNumShow = (RelativeLayout) findViewById(R.id.rl_num_show);


        textPhone = (TextView) findViewById(R.id.textPhone);
        textState = (TextView) findViewById(R.id.textState);

        siptype = (ImageView) findViewById(R.id.siptype);
        netTypeView = findViewById(R.id.netType);
        im_tip_phone = findViewById(R.id.im_tip_phone);

        btn_pwd_open = findViewById(R.id.btn_pwd_open);
        btn_call_property = findViewById(R.id.btn_call_property);
        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        button3 = (Button) findViewById(R.id.button3);
        button4 = (Button) findViewById(R.id.button4);
        button5 = (Button) findViewById(R.id.button5);
        button6 = (Button) findViewById(R.id.button6);
        button7 = (Button) findViewById(R.id.button7);
        button8 = (Button) findViewById(R.id.button8);
        button9 = (Button) findViewById(R.id.button9);
        // Bound to R.id.button11; it sends key code 16 through its own listener set further down.
        button16 = (Button) findViewById(R.id.button11);
        button0 = (Button) findViewById(R.id.button0);
        // Bound to R.id.button12; onClick has no branch for this id, so a short press only
        // restarts the timer, while the long press handler below does the work.
        button32 = (Button) findViewById(R.id.button12);
        button_back = (Button) findViewById(R.id.btn_back);

        buttonphone = (Button) findViewById(R.id.btn_call);

        imgBlurry.setOnClickListener(this);
        dial_et.setOnClickListener(this);
        btn_pwd_open.setOnClickListener(this);
        btn_call_property.setOnClickListener(this);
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
        button_back.setOnClickListener(this);

        dial_etListener();


        // This listener replaces the earlier registration with this, so button16 presses skip
        // onClick: no timer reset, no unInterruptible check, and key 16 goes straight to the
        // serial handler.
        button16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SerialportTouchServer8.getInstance().HandleTouchKey8(16);
            }
        });
        // The settings screen is requested only when no call is in progress and the dial field is
        // empty; returning false leaves the long press unconsumed, so the view may still deliver
        // the normal click.
        button32.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Editable editable = dial_et.getText();
                if (!unInterruptible) {
                    if (editable == null || editable.length() <= 0) {
                        EventBus.getDefault().post(new StartSetingActivity());
                    }
                }
                return false;
            }
        });

        // Lets SnapView8 drive this dialog through the IKeyBoardDialogListenner methods below.
        SnapView8.getInstance().setKeyBoardDialogListenner(this);


        //网络状态显示
        ShowNetState(NetManager.getInstance().getNNetType());
        // Starts the idle timer on first creation; show restarts it on every later display.
        resetTimer();

        // Only type changes refresh the icons; connect or disconnect notices are ignored here.
        NetManager.getInstance().setNetTypeChangeListenner(new NetTypeChangeListenner() {
            @Override
            public void NetStateChange(boolean connect) {

            }

            @Override
            public void NetTypeChange(NetType netType) {
                ShowNetState(netType);
            }


        });

        // Needed for onSipRegistEvent to receive SIP registration updates on the main thread.
        EventBus.getDefault().register(this);


    }

    /**
     * Decodes an asset image from the Activity's AssetManager; returns null when the file cannot
     * be opened, and the stream is closed only when decoding returns normally.
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    public void show() {
        super.show();
        // Read after super.show, when the decor view is attached, then forced to MATCH_PARENT so
        // each display fills the screen; the field is cleared and the 30 s timer restarted.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getWindow().getDecorView().getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -1;
        getWindow().getDecorView().setLayoutParams(layoutParams);

        clear_dial_et();

        //重置计时
        resetTimer();

    }

    /**
     * 拨号盘监听器
     */
    public void dial_etListener() {


        // Only onTextChanged acts; it reads the whole current text rather than the changed range.
        dial_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Editable editable = dial_et.getText();
                String s1 = editable.toString();
                Log.i("mstest", "当前长度==" + s1.length());
                if (s1.length() > 0) {
                    //设定最多输入数量
                    if (clik_pwd_or_call) {
                        // The filter is set again on every change. In password mode the 6th digit
                        // shows the six-digit toast and a 7th is rejected by the filter; for
                        // example "123456" toasts, and typing 7 leaves it unchanged.
                        editable.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        if (editable.length() == 6) {
                            Toast.makeText(context, "密码开门6位数", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Dialing mode allows up to 11 characters.
                        editable.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }
                    // Swaps to the delete image once per empty-to-non-empty change instead of on
                    // every keystroke.
                    if (!back_in_out) {
                        back_in_out = true;
                        button_back.setBackgroundResource(R.drawable.delete_state_press);
                    }
                } else {
                    // Empty field: restore the back image, and show the password and property
                    // buttons again unless the password button reads "拨号呼叫", the text
                    // setPhoneBackground gives it in password mode.
                    back_in_out = false;
                    button_back.setBackgroundResource(R.drawable.back_state_press);
                    if (!"拨号呼叫".equals(btn_pwd_open.getText().toString().trim())) {
                        btn_pwd_open.setVisibility(View.VISIBLE);
                        btn_call_property.setVisibility(View.VISIBLE);
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The SIP icon comes from UIConnectManager's current registration flag, the network icon from
     * the int value of the given type; used at startup and on each type change.
     */
    private void ShowNetState(NetType netType) {
        //SIP状态
        boolean sipRegister = UIConnectManager.getInstance().isSipRegister();
        siptype.setImageBitmap(ImageBitmapUtil.getInstance().getSipStateBmp(sipRegister));
        //网络类型
        int netTypeInt = netType.getIntValue();
        LogUtil.i("KeyBoardDialog", "ShowNetState()>>netType: " + netTypeInt);
        netTypeView.setImageBitmap(ImageBitmapUtil.getInstance().getNetTypeBmp(netTypeInt));
    }


    /**
     * 没有触摸开始计时
     */
    private void resetTimer() {
        // Clears every pending task on this handler, including an earlier close task, so only one
        // 30 s countdown is ever pending.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(closeRunable, DELAYTIME);
    }

    /**
     * Checks unInterruptible when it fires, not when it is posted; if a call is in progress it
     * does nothing and does not reschedule, so the dialog stays until a later reset or dismiss.
     */
    private class CloseRunable implements Runnable {

        @Override
        public void run() {
            if (!unInterruptible) {
                LogUtil.i(TAG, "CloseRunable>>dismiss");
                KeyBoardDialog.this.dismiss();
            }
        }
    }


    @Override
    public void onClick(View v) {
        //光标的位置
        int selectionStart = dial_et.getSelectionStart();
        Editable editableText = dial_et.getEditableText();
        // The timer is restarted before the in-call check, so even ignored presses keep the dialog
        // open.
        resetTimer();
        // During a call only the call button gets through, so it can still send 49 or 52.
        if (unInterruptible) {
            if (v.getId() == R.id.btn_call) {
            } else {
                return;
            }
        }
        int i = v.getId();
        int key = -1;
        if (i == R.id.imgBlurry) {
            LogUtil.i(TAG, "imgBlurry>>dismiss");
            dismiss();

        } else if (i == R.id.button0) {


            // On 8 or 16 device sizes, the first digit typed into an empty field resets the status
            // text first.
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (dial_et.getText().length() == 0) {
                    showState("", null, 0);
                }
            }
            key = 0;
            // Digits go at the cursor unless it is missing or at the end; with "12" and the cursor
            // at 1, pressing 0 gives "102", with the cursor at 2 it gives "120".
            if (selectionStart < 0 || selectionStart >= editableText.length()) {
                editableText.append("0");
            } else {
                editableText.insert(selectionStart, "0");
            }
        } else if (i == R.id.button1) {
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (dial_et.getText().length() == 0) {
                    showState("", null, 0);
                }
            }
            key = 1;
            if (selectionStart < 0 || selectionStart >= editableText.length()) {
                editableText.append("1");
            } else {
                editableText.insert(selectionStart, "1");
            }

        } else if (i == R.id.button2) {
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (dial_et.getText().length() == 0) {
                    showState("", null, 0);
                }
            }
            key = 2;
            if (selectionStart < 0 || selectionStart >= editableText.length()) {
                editableText.append("2");
            } else {
                editableText.insert(selectionStart, "2");
            }

        } else if (i == R.id.button3) {
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (dial_et.getText().length() == 0) {
                    showState("", null, 0);
                }
            }
            key = 3;
            if (selectionStart < 0 || selectionStart >= editableText.length()) {
                editableText.append("3");
            } else {
                editableText.insert(selectionStart, "3");
            }

        } else if (i == R.id.button4) {
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (dial_et.getText().length() == 0) {
                    showState("", null, 0);
                }
            }
            key = 4;
            if (selectionStart < 0 || selectionStart >= editableText.length()) {
                editableText.append("4");
            } else {
                editableText.insert(selectionStart, "4");
            }

        } else if (i == R.id.button5) {
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (dial_et.getText().length() == 0) {
                    showState("", null, 0);
                }
            }
            key = 5;
            if (selectionStart < 0 || selectionStart >= editableText.length()) {
                editableText.append("5");
            } else {
                editableText.insert(selectionStart, "5");
            }

        } else if (i == R.id.button6) {
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (dial_et.getText().length() == 0) {
                    showState("", null, 0);
                }
            }
            key = 6;
            if (selectionStart < 0 || selectionStart >= editableText.length()) {
                editableText.append("6");
            } else {
                editableText.insert(selectionStart, "6");
            }

        } else if (i == R.id.button7) {
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (dial_et.getText().length() == 0) {
                    showState("", null, 0);
                }
            }
            key = 7;
            if (selectionStart < 0 || selectionStart >= editableText.length()) {
                editableText.append("7");
            } else {
                editableText.insert(selectionStart, "7");
            }

        } else if (i == R.id.button8) {
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (dial_et.getText().length() == 0) {
                    showState("", null, 0);
                }
            }
            key = 8;
            if (selectionStart < 0 || selectionStart >= editableText.length()) {
                editableText.append("8");
            } else {
                editableText.insert(selectionStart, "8");
            }

        } else if (i == R.id.button9) {
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (dial_et.getText().length() == 0) {
                    showState("", null, 0);
                }
            }
            key = 9;
            if (selectionStart < 0 || selectionStart >= editableText.length()) {
                editableText.append("9");
            } else {
                editableText.insert(selectionStart, "9");
            }

        } else if (i == R.id.btn_call) {
            // Call button toggles on isReadyCall: 49 when no call is ready, 52 plus a status reset
            // when one is.
            if (!isReadyCall) {
                //执行呼叫
                key = 49;
            } else {
                key = 52;
                //取消呼叫
                showState("", null, 0);
            }
        } else if (i == R.id.btn_call_property) {
            Log.i(TAG, "onClick: 物业号");
            //从数据库中读取物业号列表
            long time = System.currentTimeMillis();
            // Reads the devices stored under the saved property number and logs how long the read
            // took.
            List<DigitalCenterDevice> centerDevice = DbHandle.getInstance().getCenterDevice(MMKVHelper.getInstance().getPropertyNum());
            long time1 = System.currentTimeMillis();
            LogUtil.e(TAG, "读取数据时间 == " + (time1 - time));
            // With two or more devices the user picks a MAC code from a menu; the pick posts
            // CallGvsCenterEvent and shows the code in the field, and the early return means no
            // key 55 is sent. Zero or one device takes the else branch.
            if (centerDevice.size() > 1) {
                ArrayList<String> strings = new ArrayList<>();
                for (DigitalCenterDevice device : centerDevice) {
                    strings.add(device.getDigital_mac_code());
                }
                WuYeHaoDialog.getInstance().showBottomMenu(((AppCompatActivity) context),
                        strings.toArray(new String[0]), "请选择物业呼叫",
                        new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                LogUtil.d(TAG, "点击了：" + text);
                                EventBus.getDefault().post(new CallGvsCenterEvent(MMKVHelper.getInstance().getPropertyNum(), text));
                                if (dial_et.getText() != null) {
                                    editableText.clear();
                                    editableText.append(text);
                                }
                            }
                        });
                return;
            } else {
                if (dial_et.getText() != null) {
                    editableText.clear();
                    editableText.append(MMKVHelper.getInstance().getPropertyNum());
                }
            }
            // Disables the property button for 1 s so repeated taps cannot send key 55 in quick
            // succession.
            btn_call_property.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn_call_property.setEnabled(true);
                }
            }, 1000);
            key = 55;
        } else if (i == R.id.btn_pwd_open) {
            //清空拨号信息
            clear_dial_et();

            showState("", null, 0);
            if (!clik_pwd_or_call) {
                SerialportTouchServer8.getInstance().HandleTouchKey8(54);
            } else {
                SerialportTouchServer8.getInstance().HandleTouchKey8(53);
            }
            return;


        } else if (i == R.id.btn_back) {
            if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
                if (dial_et.getText().length() == 0) {
                    showState("", null, 0);
                }
            }
            // With text present, sends 50 and deletes the character before the cursor; with the
            // cursor at 0 nothing is deleted but 50 is still sent. An empty field sends 58
            // instead.
            int length = editableText.length();
            if (length > 0) {
                key = 50;
                if (selectionStart > 0) {
                    editableText.delete(selectionStart - 1, selectionStart);
                }
            } else {
                key = 58;
            }
        }
        // -1 remains for imgBlurry, the button12 short press and any other view, so nothing is
        // sent.
        if (key == -1) {
            return;
        }
        // The returned string decides the next call-button action; null or empty clears
        // isReadyCall.
        String keyValue = SerialportTouchServer8.getInstance().HandleTouchKey8(key);
        if (!TextUtils.isEmpty(keyValue)) {
            isReadyCall = true;
        } else {
            isReadyCall = false;
        }
        //呼叫物业号时显示物业号
        if (key == 55) {
            showState(MMKVHelper.getInstance().getPropertyNum(), "请输入[房号／手机号码]", 0);
        }
    }

    @Override
    public void dismiss() {
        // After the window closes: send hang-up code 56 through KeyCmdManager, clear input, reset
        // the status, clear the SIP receive buffer, cancel the idle timer so it cannot fire again,
        // and close any open property menu. On 8 or 16 device sizes outCallState also runs unless
        // the villa-machine switch is on.
        super.dismiss();
        //发送挂机指令
        KeyCmdManager.getInstance().HandleTouchKey8(56);
        //清空拨号信息
        clear_dial_et();
        //sip电话状态改为挂断
        showState("", null, 1);
        //清除接受数据缓存
        SipHandle.getInstance().clearBuf8();
        //移除handler
        handler.removeCallbacksAndMessages(null);
        //关闭物业列表
        WuYeHaoDialog.getInstance().dismissBottomMenu();
        //如果正在呼叫，取消
        if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
            if (!MMKVHelper.getInstance().getVillaMachine_switch()) {
                KeyCmdManager.getInstance().outCallState();
            }
        }


    }


    @Override
    public void clear_dial_et() {

        LogUtil.i(TAG, "clear_dial_et>>清除数据");
        // Posted to the UI thread because outside callers may be on other threads; dial_et is
        // bound only in onCreate, so the null check covers calls made before the dialog was first
        // created.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dial_et != null) {
                    dial_et.getEditableText().clear();
                }
            }
        });
    }

    @Override
    public void setPhoneBackground() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Password mode: the "拨号呼叫" text set here is what the text watcher and showState
                // compare against. The model argument 2 is only logged by showState.
                clik_pwd_or_call = true;
                //设置按钮文字
                btn_pwd_open.setText("拨号呼叫");
                //图片设置
                im_tip_phone.setImageResource(R.drawable.icon_mima);
                buttonphone.setBackgroundResource(R.drawable.submit_state_press);
                showState("", null, 2);
                btn_pwd_open.setVisibility(View.INVISIBLE);
                btn_call_property.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void setPwdBackground() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dialing mode: restores the "密码开门" text, the dial images and both side buttons.
                clik_pwd_or_call = false;
                btn_pwd_open.setText("密码开门");
                im_tip_phone.setImageResource(R.drawable.icon_bohao);
                buttonphone.setBackgroundResource(R.drawable.phone_state_press);
                showState("", null, 1);
                btn_pwd_open.setVisibility(View.VISIBLE);
                btn_call_property.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setBtnPhone_BackGround(final int type) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //显示新的图片显示
                if (type == 1) {
                    buttonphone.setBackgroundResource(R.drawable.icon_phone_up_press);
                } else if (type == 2) {
                    buttonphone.setBackgroundResource(R.drawable.icon_phone_down_press);
                } else if (type == 3) {
                    buttonphone.setBackgroundResource(R.drawable.icon_submit_press);
                }
            }
        });
    }

    /**
     * 显示状态
     */
    @Override
    public void showState(final String phone, final String state, int model) {
        Log.i(TAG, "showState: " + phone + " " + state + " model:" + model);
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A "通话挂断" status closes the dialog 1 s later; it is posted on a new Handler, so
                // resetTimer and removeHandle do not cancel it.
                if (state != null) {
                    if ("通话挂断".equals(state)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.i(TAG, "showState>>dismiss");
                                dismiss();
                            }
                        }, 1000);
                    }
                }
                // Without a phone number: password mode shows the given state or "请输入密码" when it
                // is empty, dialing mode always shows the dialing prompt, and the phone text is
                // cleared. unInterruptible keeps its value in this branch.
                if (TextUtils.isEmpty(phone)) {
                    String bt_text = btn_pwd_open.getText().toString().trim();
                    if ("拨号呼叫".equals(bt_text)) {
                        if (TextUtils.isEmpty(state)) {
                            textState.setText("请输入密码");
                        } else {
                            textState.setText(state);
                        }
                    } else {
                        textState.setText("请输入[房号／手机号码]");
                    }
                    textPhone.setText("");

                } else {
                    // With a phone number, nothing changes unless a state is given; for example
                    // showState("8001", "呼叫中", 0) shows both texts and sets unInterruptible true,
                    // while any state without "通话中" or "呼叫中" sets it false.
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
     * 重点1：关闭虚拟键盘
     * 键盘回调过来关闭键盘的事件
     */
    @Override
    public void dissmissKeyBoard() {
        // Goes through the full dismiss, so the hang-up command and cleanup run as for any other
        // close.
        LogUtil.i(TAG, "dissmissKeyBoard>>dismiss");
        dismiss();
    }

    /**
     * 重点2：移除关闭虚拟键盘的时间
     * 键盘回调过来关闭键盘的事件
     */
    @Override
    public void removeHandle() {
        LogUtil.i(TAG, "removeHandle移除计时器");
        // Stops the auto-close countdown until the next click or show restarts it.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 通话状态中隐藏密码和物业按钮
     */
    @Override
    public void hidePwdProperty() {
        // Hides the side buttons only while the field has text; the text watcher shows them again
        // once it empties in dialing mode.
        if (dial_et.getText().length() > 0) {
            btn_pwd_open.setVisibility(View.INVISIBLE);
            btn_call_property.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isDialogShowing() {
        return isShowing();
    }

    /**
     * Runs on the main thread through EventBus and updates only the SIP icon from the event's
     * registration flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSipRegistEvent(FromSipRegist fromSipRegist) {
        Log.i(TAG, "onSipRegistEvent: " + fromSipRegist.isRegist());
        siptype.setImageBitmap(ImageBitmapUtil.getInstance().getSipStateBmp(fromSipRegist.isRegist()));
    }
}
