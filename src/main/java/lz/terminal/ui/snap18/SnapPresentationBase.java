/*
 * Runs a Presentation on a secondary display as a snap screen. One layout holds quarter, half and
 * three-quarter panels plus a full-screen ad image, and the view switches between them as SnapView
 * calls back. The constructor attaches this object as SnapView's listener and as an EventBus
 * subscriber; onStop detaches both and onStart attaches them again. Listener callbacks can arrive
 * on any thread, so all of them except show18FullAd post their view work to the owning Activity's
 * UI thread. Clicks, touches and every dispatched touch event go to the SnapPresentation18Handle
 * singleton, which initView hands the activity, this presentation and the key view.
 */
package lz.terminal.ui.snap18;

import android.app.Activity;
import android.app.Presentation;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallario.admodule.snap.SnapBean;
import com.zallario.admodule.snap.SnapListener;
import com.zallario.admodule.snap.SnapView;
import com.zallario.admodule.snap.WeatherSource;
import com.zallario.commonlib.message.TimeShow18;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.Weather;
import com.slec.lzmh.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as SnapView's listener, as an EventBus subscriber, and as the click and touch listener
 * whose events are forwarded to SnapPresentation18Handle.
 */
public class SnapPresentationBase extends Presentation implements SnapListener, View.OnClickListener, View.OnTouchListener {
    private static final String TAG = SnapPresentationBase.class.getSimpleName();
    // 布局控件
    private ImageView imgAd, imgWeather, imgTmMark, imgSip, imgNet, imgQuarterQrcode1, imgQuarterQrcode2, imgHalfQrcode1, imgHalfQrcode2, imgItemWeather1, imgItemWeather2;
    private TextView tv_city, tvnDegree, tvDegreeUnit, tvDegreeRange, tvDay, tvWeek, tvTmWeek, tvDate, tvTDes, tvTmDegreeL, tvTmDegreeH, tvTmDes, tvInput, tvInputDes, textOpenDoorRst, textWarmPrompt, tvItemnDegree, tvItemInfo1, tvItemDegreeRange1, tvItemDate1, tvItemCity1, tvItemInfo2, tvItemDegreeRange2, tvItemDate2, tvItemCity2;
    private RelativeLayout layoutQuarter, layoutTodayWeather, layoutPreTemp, layoutTodayDate, layoutTm, layoutPreTemp1, layoutPreTemp2, layoutNet, layoutWarmPrompt, layoutHalf, layoutThreeQuarter;
    private View vLine;
    /**
     * The Activity passed to the constructor; every runOnUiThread call in this class goes through
     * it, so callbacks from background threads reach the views on that Activity's main thread.
     */
    public Activity mActivity;

    public SnapPresentationBase(Activity outerContext, Display display) {
        super(outerContext, display);

        mActivity = outerContext;

        // Registering here, before onCreate, means SnapView callbacks and EventBus events can
        // arrive before initView has looked up the views.
        SnapView.getInstance().setSnapListener(SnapPresentationBase.this);
        //注册
        EventBus.getDefault().register(this);

    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView, because findViewById only finds views once the
        // layout is inflated.
        setContentView(R.layout.presentation_snap_base);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The constructor has already registered, and EventBus rejects a second registration of
        // the same subscriber, so this only re-registers after an earlier onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            SnapView.getInstance().setSnapListener(SnapPresentationBase.this);
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing the listener after unregistering stops SnapView from driving views of a stopped
        // presentation until onStart sets it again.
        SnapView.getInstance().setSnapListener(null);
    }

    // 加载控件
    private void initView() {
        LogUtil.i(TAG, "initView>>加载控件");
        layoutQuarter = (RelativeLayout) findViewById(R.id.layoutQuarter);
        imgQuarterQrcode1 = (ImageView) findViewById(R.id.imgQuarterQrcode1);
        imgQuarterQrcode2 = (ImageView) findViewById(R.id.imgQuarterQrcode2);

        layoutTodayWeather = (RelativeLayout) findViewById(R.id.layoutTodayWeather);
        imgWeather = (ImageView) findViewById(R.id.imgWeather);
        tvnDegree = (TextView) findViewById(R.id.tvnDegree);
        tvDegreeUnit = (TextView) findViewById(R.id.tvDegreeUnit);
        tvDegreeRange = (TextView) findViewById(R.id.tvDegreeRange);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tvTDes = (TextView) findViewById(R.id.tvTDes);
        layoutTodayDate = (RelativeLayout) findViewById(R.id.layoutTodayDate);
        tvDay = (TextView) findViewById(R.id.tvDay);
        tvWeek = (TextView) findViewById(R.id.tvWeek);
        tvDate = (TextView) findViewById(R.id.tvDate);
        layoutPreTemp = (RelativeLayout) findViewById(R.id.layoutPreTemp);
        layoutTm = (RelativeLayout) findViewById(R.id.layoutTm);
        tvTmWeek = (TextView) findViewById(R.id.tvTmWeek);
        imgTmMark = (ImageView) findViewById(R.id.imgTmMark);
        tvTmDegreeL = (TextView) findViewById(R.id.tvTmDegreeL);
        tvTmDegreeH = (TextView) findViewById(R.id.tvTmDegreeH);
        tvTmDes = (TextView) findViewById(R.id.tvTmDes);
        vLine = (View) findViewById(R.id.vLine);
        layoutPreTemp1 = (RelativeLayout) findViewById(R.id.layoutPreTemp1);
        tvInput = (TextView) findViewById(R.id.tvInput);
        tvInputDes = (TextView) findViewById(R.id.tvInputDes);
        layoutNet = (RelativeLayout) findViewById(R.id.layoutNet);
        imgSip = (ImageView) findViewById(R.id.imgSip);
        imgNet = (ImageView) findViewById(R.id.imgNet);
        layoutPreTemp2 = (RelativeLayout) findViewById(R.id.layoutPreTemp2);
        textOpenDoorRst = (TextView) findViewById(R.id.textOpenDoorRst);
        layoutWarmPrompt = (RelativeLayout) findViewById(R.id.layoutWarmPrompt);
        textWarmPrompt = (TextView) findViewById(R.id.textWarmPrompt);
        layoutHalf = (RelativeLayout) findViewById(R.id.layoutHalf);
        imgHalfQrcode1 = (ImageView) findViewById(R.id.imgHalfQrcode1);
        imgHalfQrcode2 = (ImageView) findViewById(R.id.imgHalfQrcode2);
        tvItemnDegree = (TextView) findViewById(R.id.tvItemnDegree);
        imgItemWeather1 = (ImageView) findViewById(R.id.imgItemWeather1);
        tvItemInfo1 = (TextView) findViewById(R.id.tvItemInfo1);
        tvItemDegreeRange1 = (TextView) findViewById(R.id.tvItemDegreeRange1);
        tvItemDate1 = (TextView) findViewById(R.id.tvItemDate1);
        tvItemCity1 = (TextView) findViewById(R.id.tvItemCity1);
        imgItemWeather2 = (ImageView) findViewById(R.id.imgItemWeather2);
        tvItemInfo2 = (TextView) findViewById(R.id.tvItemInfo2);
        tvItemDegreeRange2 = (TextView) findViewById(R.id.tvItemDegreeRange2);
        tvItemDate2 = (TextView) findViewById(R.id.tvItemDate2);
        tvItemCity2 = (TextView) findViewById(R.id.tvItemCity2);
        layoutThreeQuarter = (RelativeLayout) findViewById(R.id.layoutThreeQuarter);
        imgAd = (ImageView) findViewById(R.id.imgAd);
        RelativeLayout btn_key_view = (RelativeLayout) findViewById(R.id.btn_key_view);
        // Hands the handler the activity, this presentation and the key container, so it must run
        // after the views above have been looked up.
        SnapPresentation18Handle.getInstance().SnapPresentation18(mActivity, SnapPresentationBase.this, btn_key_view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The handler sees every touch event before the normal dispatch, including events a child
        // view will consume; the return value still comes from the default dispatch.
        SnapPresentation18Handle.getInstance().dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        SnapPresentation18Handle.getInstance().onClick(view);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler decides whether the touch is consumed.
        return SnapPresentation18Handle.getInstance().onTouch(view, motionEvent);
    }

    /**
     * 接收到消息
     *
     * @param snapBean
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void show(SnapBean snapBean) {
        // Runs on an EventBus background thread and re-attaches this presentation as SnapView's
        // listener whenever a SnapBean event is posted.
        SnapView.getInstance().setSnapListener(this);
    }

    /**
     * 接收到消息
     *
     * @param aTimeShow
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimeShow18 aTimeShow) {
        // ThreadMode.MAIN lets this write to tvDay directly, without runOnUiThread.
        tvDay.setText(aTimeShow.getTimeStr());
    }


    /******************************************************
     *+|++++++++++++++++++++++++++++++++++++++++++++++++++|+*
     *+|+++++++++++++++++実装監听接口。++++++++++++++++++++++|+*
     *+|++++++++++++++++++++++++++++++++++++++++++++++++++|+*
     ******************************************************/

    // 显示1/4窗口
    @Override
    public void showQuarter(final int state) {
        // Every visibility change in this block runs on the UI thread, whichever thread SnapView
        // calls from.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All quarter sub-panels are first made visible, so the switch below only has to
                // hide panels; a state other than 0 or 1 leaves all of them shown.
                layoutQuarter.setVisibility(View.VISIBLE);
                layoutTodayWeather.setVisibility(View.VISIBLE);
                layoutTodayDate.setVisibility(View.VISIBLE);
                layoutPreTemp.setVisibility(View.VISIBLE);
                layoutTm.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                layoutPreTemp1.setVisibility(View.VISIBLE);
                layoutPreTemp2.setVisibility(View.VISIBLE);
                switch (state) {
                    // State 0 leaves only layoutQuarter and layoutPreTemp visible inside the
                    // quarter view.
                    case 0:
                        layoutTodayWeather.setVisibility(View.GONE);
                        layoutTodayDate.setVisibility(View.GONE);
                        layoutTm.setVisibility(View.GONE);
                        vLine.setVisibility(View.GONE);
                        layoutPreTemp1.setVisibility(View.GONE);
                        layoutPreTemp2.setVisibility(View.GONE);
                        break;
                    // State 1 keeps weather, date, forecast and divider, and hides only the input
                    // and door-result panels.
                    case 1:
                        layoutPreTemp1.setVisibility(View.GONE);
                        layoutPreTemp2.setVisibility(View.GONE);
                        break;
                }

                // The quarter view shuts out the other three display modes; showHalf,
                // showThreeQuarter and show22FullAd each do the same for their own mode.
                layoutHalf.setVisibility(View.GONE);
                layoutThreeQuarter.setVisibility(View.GONE);
                imgAd.setVisibility(View.GONE);
            }
        });

    }

    // 显示半窗口
    @Override
    public void showHalf() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutQuarter.setVisibility(View.GONE);
                layoutHalf.setVisibility(View.VISIBLE);
                layoutThreeQuarter.setVisibility(View.GONE);
                imgAd.setVisibility(View.GONE);
            }
        });
    }


    // 显示3/4窗口
    @Override
    public void showThreeQuarter() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutQuarter.setVisibility(View.GONE);
                layoutHalf.setVisibility(View.GONE);
                layoutThreeQuarter.setVisibility(View.VISIBLE);
                imgAd.setVisibility(View.GONE);
            }
        });
    }

    // 显示22寸全屏广告
    @Override
    public void show22FullAd(final Bitmap bitmap) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutQuarter.setVisibility(View.GONE);
                layoutHalf.setVisibility(View.GONE);
                layoutThreeQuarter.setVisibility(View.GONE);
                // The ad image is shown before its bitmap is set, and both happen in the same
                // UI-thread task.
                imgAd.setVisibility(View.VISIBLE);
                imgAd.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void setBackground(final Bitmap bitmap) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Wraps the bitmap in a new drawable on every call, so each call replaces the
                // quarter panel's previous background.
                layoutQuarter.setBackground(new BitmapDrawable(bitmap));
            }
        });

    }

    @Override
    public void showTwoDemion(final Bitmap bitmap1, final Bitmap bitmap2) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // bitmap1 must be non-null, because its width is read for this log line before it
                // is set.
                Log.i(TAG, "width===" + bitmap1.getWidth() + ",height===" + bitmap1.getHeight());
                imgQuarterQrcode1.setImageBitmap(bitmap1);
                imgQuarterQrcode2.setImageBitmap(bitmap2);
            }
        });

    }

    @Override
    public void showTodayTemp(final WeatherSource wtInfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgWeather.setImageBitmap(wtInfo.getMark());
                tvnDegree.setText(wtInfo.getnDegree());
                tvDegreeUnit.setText("℃");
                // The range is written low then high; for example, a low of 12 and a high of 20
                // shows as 12℃～20℃.
                tvDegreeRange.setText(wtInfo.getDegreeL() + "℃～" + wtInfo.getDegreeH() + "℃");
                tvTDes.setText(wtInfo.getDesrcibe());
                tv_city.setText(wtInfo.getCity());
            }
        });

    }

    @Override
    public void showDate(String str_date, String week) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The str_date and week arguments are not read; time, weekday and date all come
                // from the device clock at the moment the task runs.
                Date date = new Date();
                // The pattern ends in a space, so 9:05 pm shows as "21:05 ".
                String iTime = "HH:mm ";
                SimpleDateFormat formatters = new SimpleDateFormat(iTime);
                String day = formatters.format(date);
                tvDay.setText(day);

                // An offset of 0 gives today's weekday name.
                tvWeek.setText(getWeekDay(0));

                String iDate = "yyyy-MM-dd";
                formatters = new SimpleDateFormat(iDate);
                day = formatters.format(date);
                tvDate.setText(day);
            }
        });

    }


    @Override
    public void showFeathurTemp(final WeatherSource tmInfo, WeatherSource weatherSource) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The forecast label is the fixed text for tomorrow and does not depend on tmInfo.
                tvTmWeek.setText("明天");
                imgTmMark.setImageBitmap(tmInfo.getMark());
                tvTmDegreeL.setText(tmInfo.getDegreeL() + "℃");
                tvTmDegreeH.setText(tmInfo.getDegreeH() + "℃");
                tvTmDes.setText(tmInfo.getDesrcibe());
                // Its weekday string is returned but not used.
                getWeekDay(2);
            }
        });

    }

    @Override
    public void showInput(final String number, final String describe) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // showInput and showOpenDoorRst each show exactly one of the three pre-temp
                // panels: input shows layoutPreTemp1 and the door result shows layoutPreTemp2.
                layoutPreTemp.setVisibility(View.GONE);
                layoutPreTemp1.setVisibility(View.VISIBLE);
                layoutPreTemp2.setVisibility(View.GONE);
                tvInput.setText(number);
                tvInputDes.setText(describe);
            }
        });

    }

    @Override
    public void showNetState(final Bitmap sipState, final Bitmap netState) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgSip.setImageBitmap(sipState);
                imgNet.setImageBitmap(netState);
            }
        });

    }

    @Override
    public void showOpenDoorRst(final String rst) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the weather panel and the input panel so that only the door result is
                // visible.
                layoutPreTemp.setVisibility(View.GONE);
                layoutPreTemp1.setVisibility(View.GONE);
                layoutPreTemp2.setVisibility(View.VISIBLE);
                textOpenDoorRst.setText(rst);
            }
        });

    }

    @Override
    public void showWarmPrompt(final String prompt) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the text changes; the visibility of layoutWarmPrompt is left as it was.
                textWarmPrompt.setText(prompt);
            }
        });

    }

    @Override
    public void showThirdRowQRCode(final Bitmap bitmap1, final Bitmap bitmap2) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgHalfQrcode1.setImageBitmap(bitmap1);
                imgHalfQrcode2.setImageBitmap(bitmap2);
            }
        });

    }

    @Override
    public void showTodayInfoWithAd(final Weather weather, final WeatherSource wtInfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fills the first card of the three-quarter view from two sources: the
                // WeatherSource gives degree, icon and range, and the Weather entity gives the
                // info text and city.
                tvItemnDegree.setText(wtInfo.getnDegree());
                imgItemWeather1.setImageBitmap(wtInfo.getMark());
                tvItemInfo1.setText(weather.getOneInfo());
                tvItemDegreeRange1.setText(wtInfo.getDegreeL() + "℃～" + wtInfo.getDegreeH() + "℃");

                Date date = new Date();
                String iDate = "yyyy-MM-dd";
                // The default locale and time zone are used, so a date like 2024-03-05 follows the
                // device settings.
                SimpleDateFormat formatter = new SimpleDateFormat(iDate);
                String day = formatter.format(date);
                tvItemDate1.setText(day);

                tvItemCity1.setText(weather.getCity());
            }
        });

    }

    @Override
    public void showTomorrowInfoWithAd(final Weather weather, final WeatherSource wtInfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Fills the second card of the three-quarter view: the info text comes from
                // getTwoInfo, and the date is set to tomorrow.
                imgItemWeather2.setImageBitmap(wtInfo.getMark());
                tvItemInfo2.setText(weather.getTwoInfo());
                tvItemDegreeRange2.setText(wtInfo.getDegreeL() + "℃～" + wtInfo.getDegreeH() + "℃");

                Date date = new Date();
                //明天
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Adding through Calendar rolls over month and year, so 31 January becomes 1
                // February and 31 December becomes 1 January of the next year.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                date = calendar.getTime();
                String iDate = "yyyy-MM-dd";
                SimpleDateFormat formatter = new SimpleDateFormat(iDate);
                String day = formatter.format(date);
                tvItemDate2.setText(day);

                tvItemCity2.setText(weather.getCity());

            }
        });

    }

    @Override
    public void show18FullAd(final Bitmap bitmap) {
        // The bitmap argument is ignored; this callback sets a fixed drawable on the SnapView18
        // singleton and does not go through runOnUiThread.
        SnapView18.getInstance().setRl_deafultSnapBackgroud(R.drawable.bg_10_snapscreen);
    }


    /**
     * 获取今天之后第 week_day 天的星期名称
     *
     * @param week_day
     */
    private String getWeekDay(int week_day) {
        // Uses the current time in the default time zone, read fresh on every call.
        Calendar cd = Calendar.getInstance();
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 and taking the
        // remainder by 7 maps to 0 for Sunday through 6 for Saturday. For example, on Wednesday
        // (4) an offset of 0 gives 3, and an offset of 2 gives 5, which is Friday.
        int dayForWeek = (cd.get(Calendar.DAY_OF_WEEK) + week_day - 1) % 7;
        String tmp_str = "";
        LogUtil.d("weather", dayForWeek + "--------");
        //dayForWeek为目标时间，后面代表多加的天数
        if (dayForWeek == 0) {
            tmp_str = "星期日";
        } else if (1 == dayForWeek) {
            tmp_str = "星期一";
        } else if (2 == dayForWeek) {
            tmp_str = "星期二";
        } else if (3 == dayForWeek) {
            tmp_str = "星期三";
        } else if (4 == dayForWeek) {
            tmp_str = "星期四";
        } else if (5 == dayForWeek) {
            tmp_str = "星期五";
        } else if (6 == dayForWeek) {
            tmp_str = "星期六";
        } else if (7 == dayForWeek) {
            tmp_str = "星期日";
        }
        // A remainder outside 0 to 7, which a negative offset can produce, matches no branch and
        // returns the empty string.
        return tmp_str;
    }


}
