/*
 * Drives a small secondary screen through the shared SnapView: it draws a weather page with QR
 * codes, network and SIP icons, and swaps that page for an ad, call input, door-open results or
 * password entry. The static currentState is shared by every instance: call, door and password
 * callbacks set it to SMALL_SCREEN_STATE_OPEN_DOOR, weather and ShowInFree return it to idle, and
 * checkDisplay may move idle to ad. Periodic DoCheck calls drive weather refreshes and ad
 * rotation. Most drawing is queued on the single-thread pool, while screen wake-ups through
 * PlayImpl.bombScreenOn run on the Activity's UI thread.
 */
package com.zallario.admodule.snap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lz.base.bean.ad.AccuratePopupBase;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.player.PlayImpl;
import com.zallario.admodule.ConnectImpl;
import com.zallario.admodule.busines.AdBussiness;
import com.zallario.commonlib.interfaceclass.PwdUIBussinessListenner;
import com.zallario.commonlib.message.ToUIOpenDoor;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.QrCode;
import com.zallario.database.db.entity.QrcodeInfo;
import com.zallario.database.db.entity.Weather;
import com.zallario.netmodule.NetManager;
import com.zallario.network.BusinessApi;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 小屏交互类：二维码界面，天气界面的绘制，逻辑操作。
 */

public class SmallScreenCnt implements ConnectImpl,PwdUIBussinessListenner {

    private static final String TAG = SmallScreenCnt.class.getName();

    /**
     * SMALL_SCREEN_STATE_OPEN_DOOR blocks ads, SMALL_SCREEN_STATE_AD is kept until a DoCheck count
     * that is a multiple of six, and SMALL_SCREEN_STATE_IDLE lets checkDisplay start an ad.
     */
    public static final int SMALL_SCREEN_STATE_OPEN_DOOR = 1;
    public static final int SMALL_SCREEN_STATE_NOTICE = 2;
    public static final int SMALL_SCREEN_STATE_AD = 3;
    public static final int SMALL_SCREEN_STATE_IDLE = 4;

    private final List<String> qrPaths = new ArrayList<>();
    private long lastTimeGetWeather = 0;
    private SnapView snapView = null;
    private int twoDemionAcount;

    private int qrIndex = 0;
    /**
     * Static, so setCurrentState can be called without an instance, and every instance reads and
     * writes the same value.
     */
    private static int currentState = SMALL_SCREEN_STATE_IDLE;//当前小屏正在做的事情

    /**
     * Indexed by a network type int; getNetTypeBmp maps any index of 7 or more to entry 0.
     */
    static String[] netALLType = new String[]{"wuwangluo.png", "1G.png", "2G.png",
            "3G.png", "4G.png", "NET.png", "WIFI.png"};

    /**
     * Set by ShowOpenRst; the next ShowCallState clears it and returns without drawing call input,
     * so the door result stays on screen.
     */
    private boolean isOpenDoor = false;

    private PlayImpl playImpl;
    private Context context;
    /**
     * Set by ShowOpenRst; while true, ShowInFree(false) only clears it and returns, leaving the
     * current screen as it is.
     */
    private boolean isCallSuccess = false;
    private boolean isShowCall = false;


    /**
     * Kept so NetTypeChange can redraw the call input after repainting the icons; ShowInFree sets
     * both fields back to null.
     */
    private String inputNumber;
    private String inputDescribe;
    /**
     * The password text being typed; showPwdVfyRst redraws it with the result tip.
     */
    private String password="";
    private static boolean hasAD = false;
    /**
     * ShowInFree resets the state to idle only once more than 5 s have passed since this time.
     */
    private long lastTimeOpenDoor = 0;

    public PlayImpl getPlayImpl() {
        return playImpl;
    }

    public Context getContext() {
        return context;
    }

    public static void setCurrentState(int state) {
            currentState = state;
    }

    public SmallScreenCnt(Context context, PlayImpl impl) {
        playImpl=impl;
        this.context=context;
    }
    /**
     * snapView is assigned inside the pooled task, so it stays null until that task runs; the task
     * then loads QR paths before drawing, because both drawing paths end in TwoDemionCnt, which
     * reads qrPaths.
     */
    @Override
    public void init() {
        LogUtil.i(TAG, "SmallScreenCnt>>init");
        ThreadPool.getInstance().getSingleThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            snapView = SnapView.getInstance();
                            InitQr();
                            try {
                                WeatherInfo weaterinfo = WeatherParser.GetDefaultWeatherPaser();

                                // An empty sourcePath selects the simple page (quarter 0, no
                                // temperatures or date); otherwise the full page is drawn.
                                if(TextUtils.isEmpty(weaterinfo.sourcePath)){
                                     drawSmallScreenSimpleInfo(weaterinfo);
                                 }else{
                                    drawSmallScreenInfo(weaterinfo);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                     }
            });
    }

    /**
     * Draws the background, network and SIP icons, an empty prompt and the QR codes, without any
     * weather details.
     */
    private void drawSmallScreenSimpleInfo(WeatherInfo weaterinfo) {
        snapView.setBackground(weaterinfo.bg);
        snapView.showQuarter(0);
        snapView.drawNetState(getSipStateBmp(DevConfig.getInstance().isSipRegister()),getNetTypeBmp(NetManager.getInstance().getNNetType().getIntValue()));
        snapView.drawWarmPrompt(null);
        TwoDemionCnt();
    }


    /**
     * Always wakes the main screen and sets the open-door state, even when it then returns early
     * because a door result is pending or the number is empty.
     */
    @Override
    public void ShowCallState(final String number, final String describe) {
        LogUtil.i(TAG,"SmallScreenCnt>>ShowCallState>>number:"+number+" describe:"+describe);
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playImpl.bombScreenOn(null,true);
            }
        });
        setCurrentState(SMALL_SCREEN_STATE_OPEN_DOOR);
        if(isOpenDoor||TextUtils.isEmpty(number)){
            isOpenDoor=false;
            return;
        }
        inputNumber=number;
        inputDescribe=describe;
        isShowCall=true;
        ThreadPool.getInstance().getSingleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                snapView.drawInput(number,describe);
            }
        });
    }

    /**
     * Stores the receipt time so checkWeather waits two hours before asking again, and forces
     * idle. The pooled task runs checkDisplay only if the state is still idle when it runs. If
     * parsing fails, it loads the default weather, discards the result and shows quarter 0.
     */
    public void HandleWeatherInfo(final Weather we) {
        LogUtil.i(TAG, "HandleWeatherInfo>>已成功接收到天气信息"+"currentState:"+currentState);
        lastTimeGetWeather = System.currentTimeMillis();
        setCurrentState(SMALL_SCREEN_STATE_IDLE);
        ThreadPool.getInstance().getSingleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "HandleWeatherInfo>>画辅屏界面"+"currentState:"+currentState);
                    final WeatherInfo weaterinfo = new WeatherInfo();

                    try {
                        WeatherParser.ParseWeather(we, weaterinfo);
                        drawSmallScreenInfo(weaterinfo);
                        if(currentState==SMALL_SCREEN_STATE_IDLE){
                            checkDisplay();
                        }
                        LogUtil.v(TAG, "HandleWeatherInfo>>显示完毕");
                    } catch (Exception e) {
                        LogUtil.v(TAG, "HandleWeatherInfo>>天气信息解析出错");
                        LogUtil.v(TAG, "HandleWeatherInfo>>出错信息"
                                + e.toString());
                        e.printStackTrace();
                        try {
                            WeatherParser.GetDefaultWeatherPaser();
                            snapView.showQuarter(0);
                        } catch (Exception e1) {
                            LogUtil.e(TAG, e1.toString());
                            e1.printStackTrace();
                        }

                    }

            }
        });
    }

    /**
     * Only device type 1 gets the pop-up. Both paths return false, whether or not the screen was
     * woken.
     */
    public boolean ShowbombScreeOn(final AccuratePopupBase adBean) {
        if(DevConfig.getInstance().getDevType()!= 1){
            LogUtil.e(TAG,"ShowbombScreeOn>>本机型暂不支持弹屏广告");
            return false;
        }
        if(adBean!=null)
            LogUtil.i(TAG,"ShowbombScreeOn()>>开始弹屏:"+adBean.toString());
        playImpl.bombScreenOn(adBean,false);
        return false;
    }

    /**
     * Full page: quarter 1 with today's temperature, the lunar date with the stored zodiac, and
     * the next two days' forecasts.
     */
    private void drawSmallScreenInfo(WeatherInfo weaterinfo) {
        snapView.setBackground(weaterinfo.bg);
        snapView.showQuarter(1);
        snapView.DrawTodayTemp(weaterinfo.todayInfo);
        snapView.DrawDate(weaterinfo.lunar,MMKVHelper.getInstance().getShareZodiac());
        snapView.drawFeathurTemp(weaterinfo.tmdayInfo, weaterinfo.attmdayInfo);
        snapView.drawNetState(getSipStateBmp(DevConfig.getInstance().isSipRegister()),getNetTypeBmp(NetManager.getInstance().getNNetType().getIntValue()));
        snapView.drawWarmPrompt(null);
        TwoDemionCnt();
    }

    /**
     * Returns null when the asset cannot be read, so drawNetState may get a null bitmap.
     */
    private Bitmap getSipStateBmp(boolean isSipRegist) {
        String path = "smsc/" + (isSipRegist ? "sip_1.png" : "sip_2.png");
        try {
            return WeatherParser.getBitmapFromAsset(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Bitmap getNetTypeBmp(int netType) {
        if (netType >= netALLType.length) {
            netType = 0;
        }
        String path = "smsc/" + netALLType[netType];
        try {
            return WeatherParser.getBitmapFromAsset(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each call raises the counter and checks the weather; every third call also runs
     * checkDisplay, for example at counts 3, 6 and 9.
     */
    @Override
    public void DoCheck() {
        LogUtil.v(TAG, "SmallScreenCnt>>DoCheck");
        twoDemionAcount++;
        checkWeather();
        if (twoDemionAcount % 3 == 0) {
            checkDisplay();
        }
    }

    /**
     * At counts that are multiples of six, an ad in progress is dropped to idle so another ad can
     * be chosen. An idle screen tries an ad and stays in the ad state if one is shown. At count 3
     * an ad state returns unchanged, and any other state, such as open-door, is reset to idle.
     */
    private void checkDisplay() {
        LogUtil.i(TAG,"checkDisplay>>"+"twoDemionAcount:"+twoDemionAcount+">>currentState:"+currentState);
        if(twoDemionAcount%6==0&&currentState==SMALL_SCREEN_STATE_AD){
            setCurrentState(SMALL_SCREEN_STATE_IDLE);
        }
        if(currentState==SMALL_SCREEN_STATE_IDLE){
            boolean is=displaySmallScreenAD();
            if(is){
                setCurrentState(SMALL_SCREEN_STATE_AD);
                return;
            }
        }
        LogUtil.i(TAG,"checkDisplay>1>currentState:"+currentState);
        if(currentState==SMALL_SCREEN_STATE_AD){//正在广告播放就不管了
            return;
        }
        setCurrentState(SMALL_SCREEN_STATE_IDLE);
    }

    /**
     * qrIndex is 0 and is not changed in this class, so the first two paths are drawn. Any other
     * list size, such as four stored codes, draws nothing.
     */
    private void TwoDemionCnt() {
        LogUtil.i(TAG, "TwoDemionCnt>>twoDemionAcount:" + twoDemionAcount);
        if (qrPaths == null ||qrPaths.size() != 2) {
            LogUtil.i(TAG, "TwoDemionCnt>>return");
            return;
        }

        LogUtil.i(TAG, "TwoDemionCnt>>qrPaths.size():" + qrPaths.size());
        SnapView.getInstance().DrawTwoDemion(qrPaths.get(qrIndex), qrPaths.get(qrIndex+1));

    }


    /**
     * The first call always fetches. After that, it fetches once more than 7,200,000 ms (2 h) have
     * passed, or during the first 10 seconds after midnight.
     */
    private void checkWeather() {

        if (lastTimeGetWeather == 0) {
            getWeatherFromServer();
        } else {
            if ((System.currentTimeMillis() - lastTimeGetWeather) > (2 * 60 * 60 * 1000)) {// 2个小时重新获取一次
                getWeatherFromServer();
                return;
            }

            Calendar c = Calendar.getInstance();

            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            int second = c.get(Calendar.SECOND);

            if (hour == 0 && minute == 0 && second <= 10) {
                LogUtil.v(TAG, "凌晨获取天气");
                getWeatherFromServer();
            }

        }
    }

    /**
     * Needs a stored city. lastTimeGetWeather changes only in HandleWeatherInfo, so until that
     * runs, every checkWeather call requests the weather again.
     */
    private void getWeatherFromServer() {
        LogUtil.i(TAG, "getWeatherFromServer>>请求天气 "+"上次获取天气的时间："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(lastTimeGetWeather)));
        DevSetInfo devSetData = DbHandle.getInstance().getConfig();
        if (devSetData != null && !TextUtils.isEmpty(devSetData.getCity())) {
            BusinessApi.getInstance().getWeather(devSetData.getCity(),0, null);
        } else {
            LogUtil.v(TAG, "没有设备信息");
        }
    }

    /**
     * An empty database gives the two default images. Otherwise each stored path whose file exists
     * is appended, without clearing first. When the number of database rows is odd, one default
     * chosen at random is added: for example, one stored code gives that path plus erweimaDefault0
     * or erweimaDefault1.
     */
    public void InitQr() {
        List<QrCode> twodemionList = DbHandle.getInstance().getQrCode();
        if (twodemionList == null || twodemionList.isEmpty()) {
            LogUtil.i(TAG, "InitQr>>二维码，二维码列表为空");
            qrPaths.clear();
            qrPaths.add("smsc/erweimaDefault0.png");
            qrPaths.add("smsc/erweimaDefault1.png");
        } else {
            int qrSize = twodemionList.size();
            LogUtil.i(TAG, "InitQr>>二维码，二维码列表共有条目：" + qrSize);
            if (qrSize % 2 == 0) {
                for (int i = 0; i < qrSize; i++) {
                    String path = twodemionList.get(i).getPath();
                    if (!TextUtils.isEmpty(path)) {
                        if (FileUtils.isFileExist(path)) {
                            qrPaths.add(path);
                        }
                    }
                    LogUtil.i(TAG, "InitQr>>二维码 " + i + " " + path);
                }
            } else {
                for (int i = 0; i < qrSize; i++) {
                    String path = twodemionList.get(i).getPath();
                    if (!TextUtils.isEmpty(path)) {
                        if (FileUtils.isFileExist(path)) {
                            qrPaths.add(path);
                        }
                    }
                    LogUtil.i(TAG, "InitQr>>二维码 " + i + " " + path);

                }
                Random random = new Random();
                int randomId = random.nextInt(2);
                qrPaths.add("smsc/erweimaDefault" + randomId + ".png");
                LogUtil.i(TAG, "InitQr>>smsc/erweimaDefault" + randomId + ".png");
            }

        }
    }

    /**
     * An ad starts only when there is QR-code info, its material from getSingleDown by pic_key has
     * isFinished 1 and a done size above 0, and the state is not open-door. The result is also
     * kept in the static hasAD.
     */
    private  boolean displaySmallScreenAD() {
        LogUtil.i(TAG,"displaySmallScreenAD()>>currentState:"+currentState);
        boolean isSmallScreenAD=false;
        QrcodeInfo qrData=DbHandle.getInstance().getQrcodeInfo();
        if(qrData!=null){
          Material data=DbHandle.getInstance().getSingleDown(qrData.getPic_key());
          if(data!=null&&data.getIsFinished()==1&&data.getDoneSize()>0&&currentState!=SMALL_SCREEN_STATE_OPEN_DOOR){
              isSmallScreenAD=true;
              Independent7ScreenAd independent7ScreenAd=new Independent7ScreenAd();
              independent7ScreenAd.createIndependentAd(data.getPath(),qrData.getPic_type());
          }
        }
        hasAD=isSmallScreenAD;
        LogUtil.i(TAG,"displaySmallScreenAD>>isSmallScreenAD:"+isSmallScreenAD);
        return isSmallScreenAD;
    }

    /**
     * Records the time for ShowInFree's 5-second check and sets both flags that keep the result
     * visible, then wakes the screen and queues the result text.
     */
    @Override
    public void ShowOpenRst(final String openRst,boolean isOpenDoor) {
        setCurrentState(SMALL_SCREEN_STATE_OPEN_DOOR);
        lastTimeOpenDoor=System.currentTimeMillis();
        this.isOpenDoor=isOpenDoor;
        isCallSuccess=true;
        LogUtil.i(TAG,"SmallScreenCnt>>ShowOpenRst>>openRst:"+openRst+" isOpen:"+isOpenDoor);
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playImpl.bombScreenOn(null,true);
            }
        });

        ThreadPool.getInstance().getSingleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                snapView.drawOpenDoorRst(openRst);
            }
        });

    }
    /**
     * Only sets the open-door state and logs; nothing is drawn.
     */
    @Override
    public void ShowOpenFailRst(String openRst,boolean isopen) {
        setCurrentState(SMALL_SCREEN_STATE_OPEN_DOOR);
        LogUtil.i(TAG,"SmallScreenCnt>>ShowOpenFailRst>>openRst:"+openRst+" isopen:"+isopen);
    }

    @Override
    public void dimissOpenRst(ToUIOpenDoor toUIOpenDoor) {
        LogUtil.i(TAG,"SmallScreenCnt>>dimissOpenRst");
        ShowInFree(true);
    }

    /**
     * Always clears the remembered call input and calls outCallState. A non-free call after a door
     * result only clears isCallSuccess; otherwise it resets to idle, provided more than 5 s have
     * passed since the last door result, and queues the full weather quarter.
     */
    @Override

    public void ShowInFree(boolean isFree) {
        inputNumber=null;inputDescribe=null;
        LogUtil.i(TAG,"SmallScreenCnt>>ShowInFree>>isFree:"+isFree+" isCallSuccess:"+isCallSuccess);
        AdBussiness.getInstance().getListenner().outCallState();
        if(!isFree&&isCallSuccess){
            isCallSuccess=false;
            return;
        }
        isCallSuccess=false;
        if((System.currentTimeMillis()-lastTimeOpenDoor)>5*1000){
            setCurrentState(SMALL_SCREEN_STATE_IDLE);
        }
        isShowCall=false;
        ThreadPool.getInstance().getSingleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                snapView.showQuarter(1);
            }
        });

    }

    /**
     * Shows the number mode in the prompt area and holds the open-door state, so ads are blocked.
     */
    @Override
    public void ShowNumberMode(final String numberMode) {
        LogUtil.i(TAG,"SmallScreenCnt>>ShowNumberMode");
        setCurrentState(SMALL_SCREEN_STATE_OPEN_DOOR);
        ThreadPool.getInstance().getSingleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                snapView.drawWarmPrompt(numberMode);
            }
        });
    }

    /**
     * After repainting the icons, a remembered call number is redrawn through ShowCallState, which
     * also wakes the screen and may consume isOpenDoor.
     */
    @Override
    public void NetTypeChange(final int indexNet, final boolean isSipRegist) {
        LogUtil.i(TAG,"SmallScreenCnt>>NetTypeChange");
        ThreadPool.getInstance().getSingleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                snapView.drawNetState(getSipStateBmp(isSipRegist),getNetTypeBmp(indexNet));
                if(!TextUtils.isEmpty(inputNumber)){
                    ShowCallState(inputNumber,inputDescribe);
                }
            }
        });
    }

    /**
     * Draws the six-slot placeholder directly on the caller's thread, not through the pool, so
     * snapView must already be set by init.
     */
    @Override
    public void showPwdStart() {
        LogUtil.i(TAG,"SmallScreenCnt>>showPwdStart");
        password="";
        setCurrentState(SMALL_SCREEN_STATE_OPEN_DOOR);
        snapView.drawInput("_ _ _ _ _ _","请输入密码");
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playImpl.bombScreenOn(null,true);
            }
        });
    }

    @Override
    public void showPwd(String pwd) {
        LogUtil.i(TAG,"SmallScreenCnt>>showPwd");
        password=pwd;
        setCurrentState(SMALL_SCREEN_STATE_OPEN_DOOR);
        snapView.drawInput(pwd,"请输入密码");
    }

    /**
     * SUCCESS and unknown results give an empty tip; the typed password stays in the input line.
     */
    @Override
    public void showPwdVfyRst(PWD_VERIFY_RESULT pwd_error_type) {
        LogUtil.i(TAG,"SmallScreenCnt>>showPwdVfyRst>>pwd_error_type:"+pwd_error_type);
        setCurrentState(SMALL_SCREEN_STATE_OPEN_DOOR);
        String tip = "";
        if (pwd_error_type != PWD_VERIFY_RESULT.SUCCESS) {
            if (pwd_error_type == PWD_VERIFY_RESULT.ERROR_NO_EXIT)
                tip = "密码不存在,请重新输入密码!";
            else if (pwd_error_type == PWD_VERIFY_RESULT.ERROR_OUT_PERMIT)
                tip = "密码已失效,请重新输入密码!";
            else
                tip = "";
        }
        snapView.drawInput(password,tip);
    }

    /**
     * Calls ShowInFree(false), so after a successful door result the current screen is kept.
     */
    @Override
    public void closePwd() {
        LogUtil.i(TAG,"SmallScreenCnt>>closePwd");
        password="";
        ShowInFree(false);

    }

    /**
     * Clears the input like showPwdStart but does not wake the main screen.
     */
    @Override
    public void showPwdReStart() {
        LogUtil.i(TAG,"SmallScreenCnt>>showPwdReStart");
        setCurrentState(SMALL_SCREEN_STATE_OPEN_DOOR);
        password="";
        snapView.drawInput("_ _ _ _ _ _"," 请输入密码");

    }
}
