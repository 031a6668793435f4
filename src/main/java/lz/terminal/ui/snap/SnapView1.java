/*
 * Drives a screen on a second display by acting as the SnapListener that the SnapView singleton
 * calls back. init checks the overlay permission, opens a SnapPresentation on the second display
 * when there is one, and then registers this object, so init must run before any callback is
 * expected. Most callbacks post a Runnable to the activity's UI thread that either switches which
 * main layout is visible (quarter, half, three-quarter or full-screen ad image) or fills views
 * with weather, date, QR code, network and input text. The presentation and the activity are the
 * state shared by all of them.
 */
package lz.terminal.ui.snap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.zallario.admodule.snap.SnapListener;
import com.zallario.admodule.snap.SnapView;
import com.zallario.admodule.snap.WeatherSource;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.Weather;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Plays the snap screen's view through a Presentation; nothing is drawn until init has created the
 * presentation.
 */
public class SnapView1 implements SnapListener {

    private static final String TAG = SnapView1.class.getSimpleName();
    /**
     * Looked up in init only to list the attached displays.
     */
    private DisplayManager mDisplayManager;
    /**
     * Stays null unless init found more than one display, and every UI callback checks it for null
     * so that a single-screen device quietly ignores all snap calls.
     */
    private SnapPresentation snapPresentation;
    /**
     * Supplies runOnUiThread, because callbacks may come from any thread but views must be touched
     * on the UI thread.
     */
    private Activity mActivity;

    /**
     * Returns early without registering the listener when the overlay permission is missing, so
     * this object receives callbacks only after a later call to init succeeds.
     */
    public void init(Activity activity) {
        LogUtil.i(TAG, "init>>初始化");
        // From API 23 the overlay permission is granted at runtime, and the TYPE_PHONE window set
        // below needs it; the settings screen is opened so the user can grant it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                activity.startActivity(intent);
                return;
            }
        }
        LogUtil.i(TAG, "init>>有权限");

        // The presentation is created only on API 23 and above, so on older devices the listener
        // is registered but snapPresentation stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDisplayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
            Display[] displays = mDisplayManager.getDisplays();
            LogUtil.i(TAG, "init>>displays.length==" + displays.length);
            // Index 1 is taken as the external screen; with a single display nothing is shown.
            if (displays.length > 1) {
                snapPresentation = new SnapPresentation(activity, displays[1]);
                // The window type has to be set before show(), so that the presentation appears as
                // an overlay window and does not depend on the activity's own window.
                snapPresentation.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
                snapPresentation.show();
                LogUtil.i(TAG, "init>>displays");
            }
        }

        // Registration comes after the presentation is set up, so callbacks that arrive can
        // already reach its views.
        SnapView.getInstance().setSnapListener(this);
        mActivity = activity;
    }


    /**
     * 四分之一布局
     *
     * @param type 0：隐藏天气、日期及输入提示区域，1：隐藏输入提示区域，其他：全部显示
     */
    @Override
    public void showQuarter(int type) {
        // Every optional block is first reset to VISIBLE, so that a row hidden by an earlier type
        // does not stay hidden. Then the type decides what is hidden. For example, type 1 leaves
        // the weather and date visible, and the base pre-temp area shown, with only the two
        // alternative pre-temp areas hidden.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    snapPresentation.getLayoutQuarter().setVisibility(View.VISIBLE);
                    snapPresentation.getLayoutTodayWeather().setVisibility(View.VISIBLE);
                    snapPresentation.getLayoutTodayDate().setVisibility(View.VISIBLE);
                    snapPresentation.getLayoutPreTemp().setVisibility(View.VISIBLE);
                    snapPresentation.getLayoutTm().setVisibility(View.VISIBLE);
                    snapPresentation.getvLine().setVisibility(View.VISIBLE);
                    snapPresentation.getLayoutAttm().setVisibility(View.VISIBLE);
                    snapPresentation.getLayoutPreTemp1().setVisibility(View.VISIBLE);
                    snapPresentation.getLayoutPreTemp2().setVisibility(View.VISIBLE);

                    // Type 0 hides everything except the quarter container and the base pre-temp
                    // area.
                    if (type == 0) {
                        snapPresentation.getLayoutTodayWeather().setVisibility(View.GONE);
                        snapPresentation.getLayoutTodayDate().setVisibility(View.GONE);
                        snapPresentation.getLayoutTm().setVisibility(View.GONE);
                        snapPresentation.getvLine().setVisibility(View.GONE);
                        snapPresentation.getLayoutAttm().setVisibility(View.GONE);
                        snapPresentation.getLayoutPreTemp1().setVisibility(View.GONE);
                        snapPresentation.getLayoutPreTemp2().setVisibility(View.GONE);
                    } else if (type == 1) {
                        snapPresentation.getLayoutPreTemp1().setVisibility(View.GONE);
                        snapPresentation.getLayoutPreTemp2().setVisibility(View.GONE);
                    }

                    // Only one main layout is visible at a time, so the half, three-quarter and ad
                    // views are switched off in every case.
                    snapPresentation.getLayoutHalf().setVisibility(View.GONE);
                    snapPresentation.getLayoutThreeQuarter().setVisibility(View.GONE);
                    snapPresentation.getImgAd().setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Shows only the half layout and hides the quarter, three-quarter and ad views in the same
     * UI-thread pass.
     */
    @Override
    public void showHalf() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    snapPresentation.getLayoutQuarter().setVisibility(View.GONE);
                    snapPresentation.getLayoutHalf().setVisibility(View.VISIBLE);
                    snapPresentation.getLayoutThreeQuarter().setVisibility(View.GONE);
                    snapPresentation.getImgAd().setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Same switch as showHalf, but the three-quarter layout becomes the only one visible.
     */
    @Override
    public void showThreeQuarter() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    snapPresentation.getLayoutQuarter().setVisibility(View.GONE);
                    snapPresentation.getLayoutHalf().setVisibility(View.GONE);
                    snapPresentation.getLayoutThreeQuarter().setVisibility(View.VISIBLE);
                    snapPresentation.getImgAd().setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void show18FullAd(Bitmap bitmap) {

    }

    /**
     * The full-screen ad replaces all three layouts; the bitmap is set after the view is made
     * visible, and the same UI-thread pass does both.
     */
    @Override
    public void show22FullAd(final Bitmap bitmap) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    snapPresentation.getLayoutQuarter().setVisibility(View.GONE);
                    snapPresentation.getLayoutHalf().setVisibility(View.GONE);
                    snapPresentation.getLayoutThreeQuarter().setVisibility(View.GONE);
                    snapPresentation.getImgAd().setVisibility(View.VISIBLE);
                    snapPresentation.getImgAd().setImageBitmap(bitmap);
                }
            }
        });

    }

    @Override
    public void setBackground(final Bitmap bitmap) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    // Only the quarter layout gets the bitmap as its background; the other layouts
                    // keep theirs.
                    snapPresentation.getLayoutQuarter().setBackground(new BitmapDrawable(bitmap));
                }

            }
        });

    }

    /**
     * Fills the two QR code images of the quarter layout; the half layout has its own pair, filled
     * by showThirdRowQRCode.
     */
    @Override
    public void showTwoDemion(final Bitmap bitmap1, final Bitmap bitmap2) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    // Only the first bitmap's size is logged.
                    Log.i(TAG, "width===" + bitmap1.getWidth() + ",height===" + bitmap1.getHeight());
                    snapPresentation.getImgQuarterQrcode1().setImageBitmap(bitmap1);
                    snapPresentation.getImgQuarterQrcode2().setImageBitmap(bitmap2);
                }
            }
        });
    }

    /**
     * Fills the current temperature, a fixed Celsius unit and the low-to-high range.
     */
    @Override
    public void showTodayTemp(final WeatherSource wtInfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    snapPresentation.getImgWeather().setImageBitmap(wtInfo.getMark());
                    snapPresentation.getTvnDegree().setText(wtInfo.getnDegree());
                    snapPresentation.getTvDegreeUnit().setText("℃");
                    // For a low of 3 and a high of 12 this reads "3℃～12℃".
                    snapPresentation.getTvDegreeRange().setText(wtInfo.getDegreeL() + "℃～" + wtInfo.getDegreeH() + "℃");
                }
            }
        });

    }

    /**
     * The day, weekday and full date come from the device clock at run time; only the lunar text
     * and zodiac animal come from the caller.
     */
    @Override
    public void showDate(String lunar, String animal) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    // One Date feeds both formats, so the day number and the full date cannot fall
                    // on different days around midnight.
                    Date date = new Date();
                    // "dd" pads the day to two digits, so the fifth of a month shows as "05".
                    SimpleDateFormat sdf = new SimpleDateFormat("dd");
                    String todayStr = sdf.format(date);
                    snapPresentation.getTvDay().setText(todayStr);
                    snapPresentation.getTvWeek().setText(getWeekDay(0));
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    todayStr = sdf.format(date);
                    snapPresentation.getTvDate().setText(todayStr);
                    // The animal is wrapped in the brackets and placed before the lunar date.
                    snapPresentation.getTvLunar().setText("【" + animal + "】" + lunar);
                }
            }
        });


    }

    /**
     * The first entry is always labelled with the fixed word for tomorrow, while the second is
     * labelled with a computed weekday name.
     */
    @Override
    public void showFeathurTemp(final WeatherSource tmInfo, final WeatherSource attmInfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    //明天
                    snapPresentation.getTvTmWeek().setText("明天");
                    snapPresentation.getImgTmMark().setImageBitmap(tmInfo.getMark());
                    snapPresentation.getTvTmDegreeL().setText(tmInfo.getDegreeL() + "℃");
                    snapPresentation.getTvTmDegreeH().setText(tmInfo.getDegreeH() + "℃");
                    snapPresentation.getTvTmDes().setText(tmInfo.getDesrcibe());
                    //后天
                    String weekStr = getWeekDay(2);
                    snapPresentation.getTvAttmWeek().setText(weekStr);
                    snapPresentation.getImgAttmMark().setImageBitmap(attmInfo.getMark());
                    snapPresentation.getTvAttmDegreeL().setText(attmInfo.getDegreeL() + "℃");
                    snapPresentation.getTvAttmDegreeH().setText(attmInfo.getDegreeH() + "℃");
                    snapPresentation.getTvAttmDes().setText(attmInfo.getDesrcibe());
                }

            }
        });

    }

    /**
     * Shows the base pre-temp area as GONE and the first alternative as VISIBLE, so of the three
     * pre-temp areas only the input area shows.
     */
    @Override
    public void showInput(final String number, final String text) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    // showOpenDoorRst flips these same three areas the other way. Whichever of the
                    // two runs last decides which one the user sees.
                    snapPresentation.getLayoutPreTemp().setVisibility(View.GONE);
                    snapPresentation.getLayoutPreTemp1().setVisibility(View.VISIBLE);
                    snapPresentation.getLayoutPreTemp2().setVisibility(View.GONE);

                    snapPresentation.getTvInput().setText(number);
                    snapPresentation.getTvInputDes().setText(text);
                }
            }
        });

    }

    @Override
    public void showNetState(final Bitmap sipStatBmp, final Bitmap netTypeBmp) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    snapPresentation.getImgSip().setImageBitmap(sipStatBmp);
                    snapPresentation.getImgNet().setImageBitmap(netTypeBmp);
                }
            }
        });

    }

    /**
     * Shows only the second alternative pre-temp area, which holds the door-open result text.
     */
    @Override
    public void showOpenDoorRst(final String openDoorRst) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    snapPresentation.getLayoutPreTemp().setVisibility(View.GONE);
                    snapPresentation.getLayoutPreTemp1().setVisibility(View.GONE);
                    snapPresentation.getLayoutPreTemp2().setVisibility(View.VISIBLE);

                    snapPresentation.getTextOpenDoorRst().setText(openDoorRst);
                }
            }
        });


    }

    /**
     * Only updates the prompt text and leaves the visibility of its area unchanged.
     */
    @Override
    public void showWarmPrompt(final String prompt) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    snapPresentation.getTextWarmPrompt().setText(prompt);
                }
            }
        });

    }

    /**
     * Fills the QR code pair that sits in the half layout.
     */
    @Override
    public void showThirdRowQRCode(final Bitmap bitmap1, final Bitmap bitmap2) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    snapPresentation.getImgHalfQrcode1().setImageBitmap(bitmap1);
                    snapPresentation.getImgHalfQrcode2().setImageBitmap(bitmap2);
                }
            }
        });

    }


    /**
     * Fills the first item of the ad layout with today's weather. The text and city come from the
     * stored Weather record, and the date is today's date from the device clock.
     */
    @Override
    public void showTodayInfoWithAd(final Weather weather, final WeatherSource wtInfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    snapPresentation.getTvItemnDegree().setText(wtInfo.getnDegree());
                    snapPresentation.getImgItemWeather1().setImageBitmap(wtInfo.getMark());
                    snapPresentation.getTvItemInfo1().setText(weather.getOneInfo());
                    // Same range format as showTodayTemp, for example "3℃～12℃".
                    snapPresentation.getTvItemDegreeRange1().setText(wtInfo.getDegreeL() + "℃～" + wtInfo.getDegreeH() + "℃");

                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String todayStr = sdf.format(date);
                    snapPresentation.getTvItemDate1().setText(todayStr);
                    snapPresentation.getTvItemCity1().setText(weather.getCity());
                }
            }
        });

    }

    /**
     * Fills the second item with tomorrow's weather. Unlike the first item it sets no
     * current-degree text.
     */
    @Override
    public void showTomorrowInfoWithAd(final Weather weather, final WeatherSource wtInfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snapPresentation != null) {
                    snapPresentation.getImgItemWeather2().setImageBitmap(wtInfo.getMark());
                    snapPresentation.getTvItemInfo2().setText(weather.getTwoInfo());
                    snapPresentation.getTvItemDegreeRange2().setText(wtInfo.getDegreeL() + "℃～" + wtInfo.getDegreeH() + "℃");

                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Adding one to Calendar.DATE carries over month and year ends, so the last
                    // day of a month moves to the first day of the next.
                    calendar.add(Calendar.DATE, 1);
                    Date tomorrow = calendar.getTime();

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String todayStr = sdf.format(tomorrow);
                    snapPresentation.getTvItemDate2().setText(todayStr);
                    snapPresentation.getTvItemCity2().setText(weather.getCity());
                }
            }
        });

    }

    /**
     * 获取今天往后第 tcount 天是星期几
     */
    private String getWeekDay(int tcount) {
        // An index outside the listed branches leaves this empty string as the result.
        String weekDay = "";
        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 maps Sunday to 0,
        // and modulo 7 wraps forward offsets. For example, on a Friday (6) with tcount 2 the
        // result is (6+2-1)%7 = 0, which is Sunday. A negative tcount can give a negative
        // remainder, such as -2 on a Sunday with tcount -2, and then the result is an empty
        // string.
        int i = (cal.get(Calendar.DAY_OF_WEEK) + tcount - 1) % 7;
        LogUtil.d("weather", i + "--------");
        // Indices 0 to 6 map to Sunday through Saturday in order.
        if (i == 0) {
            weekDay = "星期日";
        } else if (1 == i) {
            weekDay = "星期一";
        } else if (2 == i) {
            weekDay = "星期二";
        } else if (3 == i) {
            weekDay = "星期三";
        } else if (4 == i) {
            weekDay = "星期四";
        } else if (5 == i) {
            weekDay = "星期五";
        } else if (6 == i) {
            weekDay = "星期六";
        } else if (7 == i) {
            weekDay = "星期日";
        }
        return weekDay;
    }

}
