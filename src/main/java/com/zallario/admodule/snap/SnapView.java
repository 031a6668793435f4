/*
 * Singleton that relays drawing calls to the registered SnapListener and times the alternation
 * between weather and screen-saver pictures. Every draw method does nothing while no listener is
 * set. Timers are runnables posted to a main-looper handler. drawFullAd mode 1 cancels them all;
 * other modes schedule the weather layout, and drawing quarter weather schedules the saver, which
 * calls drawFullAd mode 2 and restarts the cycle. The shared screen-saver flag in ConstanAdUtil is
 * set true when the saver is drawn and false when weather is.
 */
package com.zallario.admodule.snap;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.LzUtil;
import com.zallario.admodule.util.ConstanAdUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Weather;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

public class SnapView {
    private static final String TAG=SnapView.class.getName();
    private static SnapView mSnapView = null;
    /**
     * Posting to the main looper runs the timer work on the UI thread, and it lets stopTimer
     * cancel both timer types through this one handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the time of the last screen-saver scheduling, in milliseconds.
     */
    private long oldTime;//保存屏保上一次切换画面的时间，防止重复调用切屏画面
    private Disposable disposable;

    /**
     * Both timer types wait this many milliseconds, 15 seconds, before switching pictures.
     */
    private int delaySceen = 15 * 1000;

    private SnapListener snapListener;

    private SnapView() {
    }

    public static SnapView getInstance() {
        if (mSnapView == null) {
            synchronized (SnapView.class) {
                mSnapView = new SnapView();
            }
        }
        return mSnapView;
    }

    /**
     * 天气切屏到屏保
     * 屏保切屏到天气
     * type 1 天气背景倒计时，type  2 屏保背景倒计时
     */
    private void startTimer(final int type) {
        // After the delay, the weather runnable clears the saver flag and loads default weather
        // data. On an IOException it stops without drawing; otherwise it draws quarter weather
        // with the download-app prompt, which in turn schedules the saver.
        if (type==1) {//天气背景倒计时
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(TAG,"天气背景播放");


                    ConstanAdUtil.getInstance().setScreenSaver(false);

                    WeatherInfo weaherPaser=null;
                    try {
                        weaherPaser = WeatherParser.GetDefaultWeatherPaser();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    weaherPaser.warmPrompt="下载APP，手机便捷开门！";
                    //控制显示的天气背景图
                    showQuarterWeather(weaherPaser,WeatherParser.getTwoDemion());
                }
            }, delaySceen);
        } else if (type==2) {//屏保背景倒计时
            // Example: a saver scheduled at 0 s draws at 15 s, which schedules weather for 30 s.
            // That weather call finds 30 s elapsed and schedules the saver for 45 s, so the
            // pictures alternate every 15 s, while an extra call at 20 s is dropped.
            if (System.currentTimeMillis() - oldTime < 30 * 1000) { //30秒为单位切换屏保背景图
                return;
            }
            oldTime = System.currentTimeMillis();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(TAG, "屏保背景播放");
                    ConstanAdUtil.getInstance().setScreenSaver(true);
                    // 22-inch screens get a bundled asset picture, and 18-inch screens get null,
                    // leaving the picture to the listener. For other sizes nothing is drawn,
                    // though the saver flag is already set.
                    if (DevConfig.DEV_SIZE == 22) {//22寸  画图
                        Bitmap imageFromAssetsFile = LzUtil.getImageFromAssetsFile("play/bg_7_snapscreen.jpg", DevConfig.mContext);
                        drawFullAd(imageFromAssetsFile, 2);
                    } else if (DevConfig.DEV_SIZE == 18) {//18寸 画图
                        drawFullAd(null, 2);
                    }
                }
            }, delaySceen);
        }
    }

    private void stopTimer() {
        LogUtil.i(TAG,"定时器关闭");
        // Removing every callback cancels pending weather and saver switches at once.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 天气
     */
    public void showQuarterWeather(WeatherInfo weaherPaser, List<String> twoDemion) {
        // Draws the background, today's weather, date, next two days, layout, prompt and QR codes,
        // then schedules the saver. twoDemion must hold at least two asset names.
        setBackground(weaherPaser.bg);
        DrawTodayTemp(weaherPaser.todayInfo);
        DrawDate(weaherPaser.lunar,MMKVHelper.getInstance().getShareZodiac());
        drawFeathurTemp(weaherPaser.tmdayInfo, weaherPaser.attmdayInfo);
        showQuarter(1);
        drawWarmPrompt(weaherPaser.warmPrompt);
        DrawTwoDemion(twoDemion.get(0), twoDemion.get(1));//画二维码
        startTimer(2);
    }

    public void showHalfWeather(WeatherInfo weaherPaser, Weather weather, List<String> twoDemion,Bitmap bitmap) {
        // Unlike the quarter layout, the half and three-quarter layouts schedule no timer.
        showHalf();
        setBackground(bitmap);
        drawThirdRowQRCode(twoDemion.get(0), twoDemion.get(1));//画二维码
        DrawTodayInfoWithAd(weather,weaherPaser.todayInfo);
        DrawTomorrowInfoWithAd(weather,weaherPaser.tmdayInfo);

    }

    public void showThreeQuarterWeather(WeatherInfo weaherPaser, Weather weather) {
        showThreeQuarter();
        setBackground(weaherPaser.bg);
        DrawTodayInfoWithAd(weather,weaherPaser.todayInfo);
        DrawTomorrowInfoWithAd(weather,weaherPaser.tmdayInfo);
    }


    /**
     * 设置布局
     */
    public void showQuarter(int snapScreenType) {
        if (snapListener != null) {
            snapListener.showQuarter(snapScreenType);
        }
    }

    public void showHalf() {
        if (snapListener != null) {
            snapListener.showHalf();
        }
    }

    public void showThreeQuarter() {
        if (snapListener != null) {
            snapListener.showThreeQuarter();
        }
    }

    //画全屏
    public void drawFullAd(Bitmap ad, int showBitmap) {
        // Mode 1 keeps the ad by cancelling timers. Any other value schedules the return to
        // weather, and this happens even if the size check below rejects the picture.
        if (showBitmap == 1) {
            stopTimer();
        } else {
            startTimer(1);
        }

        if (snapListener != null) {
            if (DevConfig.DEV_SIZE == 22) {//22寸
                // A 22-inch screen accepts only an 800 by 480 picture; any other size is logged
                // and not shown.
                if (ad.getWidth() != 800 || ad.getHeight() != 480) {
                    LogUtil.e(TAG, "showBitmap>>辅屏图片规格错误");
                    return;
                }
                snapListener.show22FullAd(ad);
            } else if (DevConfig.DEV_SIZE == 18) {
                // An 18-inch screen gets no size check, and other device sizes draw nothing.
                snapListener.show18FullAd(ad);
            }
        }

    }

    // 背景
    public void setBackground(Bitmap bg) {
        if (snapListener != null) {
            snapListener.setBackground(bg);
        }
    }

    //画二维码
    public void DrawTwoDemion(String img1, String img2) {
        // Both pictures are read from assets first, so an IOException on either means neither is
        // forwarded.
        try {
            Bitmap bitmap1 = WeatherParser.getBitmapFromAsset(img1);
            Bitmap bitmap2 = WeatherParser.getBitmapFromAsset(img2);
            if (snapListener!=null) {
                snapListener.showTwoDemion(bitmap1, bitmap2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //画今日气温
    public void DrawTodayTemp(WeatherSource weatherSource) {
        if (snapListener!=null) {
            snapListener.showTodayTemp(weatherSource);
        }
    }

    // 画日期
    public void DrawDate(String solarDate,String lunarDate) {
        if (snapListener!=null) {
            snapListener.showDate(solarDate,lunarDate);
        }
    }

    //画未来2天气温
    public void drawFeathurTemp(WeatherSource weatherSource, WeatherSource weatherSourcedt) {
        if (snapListener!=null) {
            snapListener.showFeathurTemp(weatherSource, weatherSourcedt);
        }
    }

    public void drawInput(String numberPrompt,String numberInput) {
        if (snapListener!=null) {
            snapListener.showInput(numberPrompt, numberInput);
        }
    }

    public void drawNetState(Bitmap type,Bitmap netState) {
        if (snapListener!=null) {
            snapListener.showNetState(type,netState);
        }
    }

    public void drawOpenDoorRst(String openDoorRst) {
        if (snapListener!=null) {
            snapListener.showOpenDoorRst(openDoorRst);
        }
    }

    public void drawWarmPrompt(String warmPrompt) {
        // An empty prompt is replaced by an input hint. Without a stored config, or with eq_type
        // 1, it asks for a room or phone number; any other eq_type asks only for a phone number.
        if (TextUtils.isEmpty(warmPrompt)){
            LogUtil.i(TAG, "drawWarmPrompt>>prompt=null");
            int eqType= 1;
            boolean isInitConfig = DbHandle.getInstance().getConfig() != null;
            if (isInitConfig) eqType = DbHandle.getInstance().getConfig().getEq_type();
            if (eqType==1) {
                warmPrompt="请输入【房号／手机号码】";
            } else {
                warmPrompt="请输入【手机号码】";
            }
        } else {
            LogUtil.i(TAG, "drawWarmPrompt>>prompt="+warmPrompt);
        }

        if (snapListener!=null) {
            snapListener.showWarmPrompt(warmPrompt);
        }
    }

    public void drawThirdRowQRCode(String img1, String img2) {
        try {
            Bitmap bitmap1 = WeatherParser.getBitmapFromAsset(img1);
            Bitmap bitmap2 = WeatherParser.getBitmapFromAsset(img2);
            if (snapListener!=null) {
                snapListener.showThirdRowQRCode(bitmap1, bitmap2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void DrawTodayInfoWithAd(Weather weather,WeatherSource weatherSource) {
        if (snapListener!=null) {
            snapListener.showTodayInfoWithAd(weather,weatherSource);
        }
    }

    public void DrawTomorrowInfoWithAd(Weather weather,WeatherSource weatherSource) {
        if (snapListener!=null) {
            snapListener.showTomorrowInfoWithAd(weather,weatherSource);
        }
    }

    /**
     * Passing null turns every draw method into a no-op.
     */
    public void setSnapListener(SnapListener snapListener) {
        this.snapListener = snapListener;
    }

    public boolean getIsopendialog() {
        return DevConfig.getInstance().isOpendialog();
    }

}
