/*
 * Inflates the snapshot-screen keypad layout into a given container and drives it: it opens and
 * closes the keypad panel, turns each button press into a numeric key code sent to
 * SerialportTouchServer, and restyles buttons on request. SnapPresentation18 must run before the
 * other methods, because it sets the activity and every view reference they use. The buttons
 * register snapPresentationBase as their listener, and onClick and onTouch here take the resulting
 * View or MotionEvent. Keypad state lives in shared fields: isReadyCall picks the call key code,
 * isCallState stops the panel from closing, and timeToCloseKeyboard drives the idle auto-close.
 * Setters that may be called off the main thread post their view changes through runOnUiThread.
 */
package lz.terminal.ui.snap18;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.base.bean.ad.RTBScreenshotInfo;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.message.face_entity.StartDialog;
import com.zallario.commonlib.message.face_entity.StopFaceDialog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.serialmodule.base.touchserver.SerialportTouchServer;
import com.slec.lzmh.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import jp.wasabeef.blurry.Blurry;

import lz.terminal.keycmd.KeyCmdManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 抓拍画面
 */
public class SnapPresentation18Handle {
    private String TAG = SnapPresentation18Handle.class.getSimpleName();

    /**
     * The single instance created by getInstance.
     */
    private static SnapPresentation18Handle snapPresentation18;

    private Activity activity;
    private SnapPresentationBase snapPresentationBase;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check keeps two racing threads from both creating one.
     */
    public static SnapPresentation18Handle getInstance() {
        if (snapPresentation18 == null) {
            synchronized (SnapPresentation18Handle.class) {
                if (snapPresentation18 == null) {
                    snapPresentation18 = new SnapPresentation18Handle();
                }
            }
        }
        return snapPresentation18;
    }

    private Button btnKeyboard;
    private ImageView imgBlurry;
    private RelativeLayout layoutDialog;
    private RelativeLayout rl_deafultSnapBackgroud;
    private ImageView imAD;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button button11;
    private Button button0;
    private Button button12;
    private Button btn_call;
    private Button btnScan;
    private Button btn_back;//删除
    private TextView btn_pwd_open;
    View btn_key_view;

    /**
     * Time in ms of the last accepted scan press, used for a 5 s throttle; it starts at 0, so the
     * first press always passes.
     */
    private long lastScan;
    /**
     * Holds a View visibility constant, not a flag; it is reapplied to btnScan each time the
     * keypad closes.
     */
    private int scanBtState;//贡献二维码开关的状态
    /**
     * 0 means the idle countdown has not started; clicks and closing the panel reset it to 0, and
     * checkToCloseKeyboard stamps it.
     */
    private long timeToCloseKeyboard;
    /**
     * Set after each forwarded key from whether HandleTouchKey returned a non-empty string; it
     * makes the call button send 52 instead of 49.
     */
    private boolean isReadyCall = false;//是否按有数字键

    /**
     * True while btn_back shows the back drawable; setBtn_Back and setBtn_Del only redraw when
     * this actually changes.
     */
    private boolean bacestate = false;

    /**
     * Not a constructor despite its name. The layout is inflated with a null root and no attach so
     * that addView places it in relativeLayout18 using that container's layout params.
     */
    public void SnapPresentation18(Activity ac, SnapPresentationBase snapPresentationBase, RelativeLayout relativeLayout18) {
        this.activity = ac;
        this.snapPresentationBase = snapPresentationBase;
        LayoutInflater inflater18 = (LayoutInflater) ac.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        btn_key_view = inflater18.inflate(R.layout.item_snap18, null, false);
        relativeLayout18.addView(btn_key_view);

        // 如果是二维码打开门禁，开关代表是否显示二维码
        scanBtState = MMKVHelper.getInstance().getQrcodeOpenDoorSwitch() == 1 ? View.VISIBLE : View.INVISIBLE;

        // Must come after inflation and scanBtState, because initView reads both.
        initView();
    }

    /**
     * Resolves every view from the inflated layout and wires all keys to snapPresentationBase;
     * wuyehao is also looked up and wired here.
     */
    private void initView() {
        rl_deafultSnapBackgroud = btn_key_view.findViewById(R.id.rl_deafultSnapBackgroud);
        btnKeyboard = btn_key_view.findViewById(R.id.btnKeyboard);
        btnKeyboard.setOnClickListener(snapPresentationBase);
        btnScan = btn_key_view.findViewById(R.id.btnScan);
        btnScan.setOnClickListener(snapPresentationBase);
        btnScan.setVisibility(scanBtState);
        layoutDialog = btn_key_view.findViewById(R.id.layoutDialog);
        button1 = btn_key_view.findViewById(R.id.button1);
        button2 = btn_key_view.findViewById(R.id.button2);
        button3 = btn_key_view.findViewById(R.id.button3);
        button4 = btn_key_view.findViewById(R.id.button4);
        button5 = btn_key_view.findViewById(R.id.button5);
        button6 = btn_key_view.findViewById(R.id.button6);
        button7 = btn_key_view.findViewById(R.id.button7);
        button8 = btn_key_view.findViewById(R.id.button8);
        button9 = btn_key_view.findViewById(R.id.button9);
        button11 = btn_key_view.findViewById(R.id.button11);
        button0 = btn_key_view.findViewById(R.id.button0);
        button12 = btn_key_view.findViewById(R.id.button12);
        btn_call = btn_key_view.findViewById(R.id.btn_call);
        btn_back = btn_key_view.findViewById(R.id.btn_back);
        btn_pwd_open = btn_key_view.findViewById(R.id.btn_pwd_open);
        wuyehao = btn_key_view.findViewById(R.id.wuyehao);//物业号
        button1.setOnClickListener(snapPresentationBase);
        button2.setOnClickListener(snapPresentationBase);
        button3.setOnClickListener(snapPresentationBase);
        button4.setOnClickListener(snapPresentationBase);
        button5.setOnClickListener(snapPresentationBase);
        button6.setOnClickListener(snapPresentationBase);
        button7.setOnClickListener(snapPresentationBase);
        button8.setOnClickListener(snapPresentationBase);
        button9.setOnClickListener(snapPresentationBase);
        button11.setOnClickListener(snapPresentationBase);
        button0.setOnClickListener(snapPresentationBase);
        button12.setOnClickListener(snapPresentationBase);
        // Only the * key gets a touch listener too, which feeds the long-press timer in onTouch.
        button12.setOnTouchListener(snapPresentationBase);
        btn_call.setOnClickListener(snapPresentationBase);
        btn_back.setOnClickListener(snapPresentationBase);
        btn_pwd_open.setOnClickListener(snapPresentationBase);
        wuyehao.setOnClickListener(snapPresentationBase);
        imgBlurry = btn_key_view.findViewById(R.id.imgBlurry);
        imAD = btn_key_view.findViewById(R.id.im_ad);
        LogUtil.i(TAG, "initView>>关联辅屏控件");
    }

    public void onClick(View view) {
        LogUtil.i(TAG, "onClick==========");
        // Any click restarts the idle auto-close countdown.
        timeToCloseKeyboard = 0;
        int keyCode = -1;
        if (view.getId() == R.id.btnKeyboard) {
            // Cancels a StartDialog still pending from an earlier close, so it cannot fire while
            // the keypad is open again.
            if (disposable_face != null)
                disposable_face.dispose();
            EventBus.getDefault().post(new StopFaceDialog(60));
            layoutDialog.setVisibility(View.VISIBLE);
            btnKeyboard.setVisibility(View.GONE);
            btnScan.setVisibility(View.GONE);
            // The decoded background only gets blurred if it is exactly 1024x600; see blurry.
            Bitmap imgBg = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_snap);
            blurry(imgBg);
            imAD.setVisibility(View.VISIBLE);
            imAD.setBackgroundResource(R.drawable.ic_snap_default);
        } else if (view.getId() == R.id.btnScan) {
            // Scan presses are ignored entirely while in register mode.
            if (!DevConfig.getInstance().isInregistermode()) {
                long now = System.currentTimeMillis();
                // Example: an accepted press at 10000 ms followed by one at 13000 ms gives 3000 <
                // 5000, so the second is dropped; lastScan stays 10000, so a press at 15000
                // passes.
                if (now - lastScan < 5000) {
                    LogUtil.e(TAG, "onClick>>请勿频繁按扫描二维码");
                    return;
                }
                RTBScreenshotInfo screenshotInfo = new RTBScreenshotInfo();
                screenshotInfo.setIsShow(0);
                EventBus.getDefault().post(screenshotInfo);
                LogUtil.i(TAG, "onClick>>扫描二维码");
                lastScan = now;
                // setScanState stores the negation of its argument, so passing the current
                // scanState flips it on every accepted press and swaps the icon.
                setScanState(scanState);
                SerialportTouchServer.getInstance().HandleTouchKey(57);
            }
        } else {
            switch (view.getId()) {
                case R.id.button1://1
                    keyCode = 1;
                    break;
                case R.id.button2://2
                    keyCode = 2;
                    break;
                case R.id.button3://3
                    keyCode = 3;
                    break;
                case R.id.button4://4
                    keyCode = 4;
                    break;
                case R.id.button5://5
                    keyCode = 5;
                    break;
                case R.id.button6://6
                    keyCode = 6;
                    break;
                case R.id.button7://7
                    keyCode = 7;
                    break;
                case R.id.button8://8
                    keyCode = 8;
                    break;
                case R.id.button9://9
                    keyCode = 9;
                    break;
                case R.id.button11://#
                    keyCode = 16;
                    break;
                case R.id.button12://*
                    keyCode = 32;
                    break;
                case R.id.button0://0
                    keyCode = 0;
                    break;
                case R.id.btn_call://拨号
                    // Example: after a digit press returned a non-empty reply, the call key sends
                    // 52; if no key was pressed yet or the reply was empty, it sends 49.
                    keyCode = isReadyCall ? 52 : 49;
                    break;
                case R.id.btn_back:
                    keyCode = 50;
                    break;
                case R.id.btn_pwd_open:
                    keyCode = 51;
                    break;
                case R.id.wuyehao:
                    keyCode = 55;
                    break;
                default:
                    break;
            }

            // Ids that match no case leave -1 and are not forwarded, which also leaves isReadyCall
            // unchanged.
            if (keyCode == -1) return;

            String ret = SerialportTouchServer.getInstance().HandleTouchKey(keyCode);

            // TextUtils.isEmpty treats null as empty, so a null reply clears isReadyCall just as
            // "" does.
            if (!TextUtils.isEmpty(ret)) {
                isReadyCall = true;
            } else {
                isReadyCall = false;
            }
        }

    }

    /**
     * 控制*号键的长按
     *
     * @param v
     * @param event
     * @return
     */
    public boolean onTouch(View v, MotionEvent event) {
        // Holding * for 2 s sends 48 from a computation thread; releasing sooner disposes the
        // timer so 48 never fires.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                disposable = Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        SerialportTouchServer.getInstance().HandleTouchKey(48);
                    }
                });
                break;
            case MotionEvent.ACTION_UP:
                if (disposable != null)
                    disposable.dispose();
                break;
        }
        // Returning false leaves the event unconsumed, so the normal click on release still sends
        // 32 for the * key.
        return false;
    }

    /**
     * Static, so it holds the long-press timer shared by every instance.
     */
    private static Disposable disposable;
    /**
     * Holds the delayed StartDialog scheduled when the panel closes, so reopening the keypad can
     * cancel it.
     */
    private Disposable disposable_face;

    /**
     * Closes the open panel on a touch whose x is left of its left edge or whose y is above its
     * top or below its bottom.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        float top = layoutDialog.getTop();
        float bottom = layoutDialog.getBottom();
        float left = layoutDialog.getLeft();
        if (layoutDialog.getVisibility() == View.VISIBLE) {
            if (ev.getX() < left || ev.getY() < top || ev.getY() > bottom) {
                // While a call is active, touches outside the panel leave it open.
                if (isCallState) return;
                layoutDialog.setVisibility(View.GONE);
                btnKeyboard.setVisibility(View.VISIBLE);
                btnScan.setVisibility(scanBtState);
                imAD.setVisibility(View.INVISIBLE);
                timeToCloseKeyboard = 0;
                // On close the code sends key code 56, then schedules StartDialog(false) after the
                // RxNewThreadTimer delay of 2.
                KeyCmdManager.getInstance().HandleTouchKey(56);
                disposable_face = RxJavaUtil.RxNewThreadTimer(2, new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        EventBus.getDefault().post(new StartDialog(false));
                    }
                });
            }

        }
    }

    /**
     * Crops the right-hand 400x600 strip (x 624 to 1024) and blurs it asynchronously into
     * imgBlurry, using radius 5, 4x downsampling and a translucent white overlay; any other size
     * is only logged.
     */
    private void blurry(final Bitmap imgBg) {
        if (imgBg.getWidth() == 1024 && imgBg.getHeight() == 600) {
            Bitmap sub = Bitmap.createBitmap(imgBg, 624, 0, 400, 600);
            Blurry.with(activity)
                    .radius(5)
                    .sampling(4)
                    .color(Color.parseColor("#66FFFFFF"))
                    .async()
                    .from(sub)
                    .into(imgBlurry);
        } else {
            LogUtil.i(TAG, "blurry>>图片尺寸错误");
        }

    }

    /**
     * Switches back to the delete drawable only if the back drawable is showing; it is safe to
     * call from any thread because the change is posted.
     */
    public void setBtn_Del() {
        if (bacestate) {
            bacestate = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_back.setBackgroundResource(R.drawable.delete_state_press);
                }
            });
        }
    }

    public void setBtn_Back() {
        // Ignores the call if the back drawable is already shown, or if SnapPresentation18 has not
        // set the activity yet.
        if (bacestate || activity == null) {
            LogUtil.e(TAG, "setBtn_Back>>bacestate 或 activity = null");
            return;
        }
        bacestate = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn_back.setBackgroundResource(R.drawable.back_state_press);
            }
        });
    }

    /**
     * True only after setBtnPhone_BackGround(2); it blocks both the outside-tap close and the idle
     * auto-close.
     */
    private boolean isCallState = false;

    /**
     * cmd 1, 2 and 3 each pick an icon. Any other value keeps the current icon but still clears
     * isCallState, because the reset runs before the checks.
     */
    public void setBtnPhone_BackGround(final int cmd) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isCallState = false;
                if (cmd == 1) {
                    btn_call.setBackgroundResource(R.drawable.icon_phone_up_press);
                } else if (cmd == 2) {
                    isCallState = true;
                    btn_call.setBackgroundResource(R.drawable.icon_phone_down_press);
                } else if (cmd == 3) {//非呼叫按键重置回的呼叫图标
                    btn_call.setBackgroundResource(R.drawable.icon_submit_press);
                }
            }
        });

    }

    /**
     * 关闭键盘
     */
    public void dissmissKeyboard() {
        // Does the same close sequence as an outside tap, but it is posted to the UI thread and
        // does not check isCallState.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acting only while the panel is visible means repeated calls send 56 and schedule
                // StartDialog just once.
                if (layoutDialog.getVisibility() == View.VISIBLE) {
                    layoutDialog.setVisibility(View.GONE);
                    btnKeyboard.setVisibility(View.VISIBLE);
                    btnScan.setVisibility(scanBtState);
                    imAD.setVisibility(View.INVISIBLE);
                    timeToCloseKeyboard = 0;
                    KeyCmdManager.getInstance().HandleTouchKey(56);
                    disposable_face = RxJavaUtil.RxNewThreadTimer(2, new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            EventBus.getDefault().post(new StartDialog(false));
                        }
                    });
                }
            }
        });
    }

    public void btn_pwd(final boolean isopen) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isopen) {
                    btn_pwd_open.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE, so the keypad layout does not shift.
                    btn_pwd_open.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Starts true, which shows icon_sao; each accepted scan press flips it.
     */
    private boolean scanState = true;

    /**
     * Example: called with true, it stores false and shows the exit icon; called again with false,
     * it stores true and restores icon_sao.
     */
    public void setScanState(boolean scanState) {
        this.scanState = !scanState;
        btnScan(this.scanState);
    }

    private void btnScan(final boolean state) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state) {
                    btnScan.setBackgroundResource(R.drawable.icon_sao);
                } else {
                    btnScan.setBackgroundResource(com.zallario.face.R.drawable.ic_scan_exit);
                }
            }
        });

    }

    public void scanView(boolean clickable) {
        // Unlike most setters here, this changes the view directly without runOnUiThread, so it
        // relies on the caller already being on the UI thread.
        btnScan.setClickable(clickable);
    }

    public void setScanVisible(int state) {
        // Stored so that later keypad closes restore this visibility rather than the one read from
        // the switch at startup.
        scanBtState = state;
        btnScan.setVisibility(scanBtState);
    }

    private TextView wuyehao;

    public void setwuyehao(final boolean isopen) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isopen) {
                    wuyehao.setVisibility(View.VISIBLE);
                } else {
                    wuyehao.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 检查是否需要关闭键盘
     */
    public void checkToCloseKeyboard() {
        // The first call only records the time. Example: stamped at 100000 ms, a call at 111000 ms
        // gives 11000 > 10000, so the keypad is dismissed unless a call is active.
        if (timeToCloseKeyboard == 0) {
            timeToCloseKeyboard = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - timeToCloseKeyboard > 10 * 1000) {
            if (!isCallState) {
                SnapView18.getInstance().dissmissKeyboard();
            }
        }
    }

    public void setRl_deafultSnapBackgroud(final int backgroud) {
        // No-op before initView and while the keypad panel is open; the change only appears behind
        // a closed keypad.
        if (layoutDialog != null) {
            if (layoutDialog.getVisibility() != View.VISIBLE) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rl_deafultSnapBackgroud.setBackgroundResource(backgroud);
                    }
                });
            }
        }
    }
}
