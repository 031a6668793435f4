/*
 * Turns the stored or freshly fetched weather record into a WeatherInfo for the secondary-screen
 * display and hands it to SnapView, usually with two QR-code image paths. Weather arrives through
 * BusinessApi, is converted by JsonTool and saved through DbHandle. ParseWeather then sorts the
 * description into sun, cloudy, rain or snow to pick asset backgrounds and icons, and splits the
 * temperature strings for today and the next two days. The city overload redraws the quarter view
 * directly; the type overload allows one network request per two hours through a static timestamp
 * and otherwise reuses the stored record.
 */
package com.zallario.admodule.snap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.admodule.util.AdUtil;
import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.http.bean.ValueBean;
import com.zallario.commonlib.http.bean.WeatherBean;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.QrCode;
import com.zallario.database.db.entity.QrcodeInfo;
import com.zallario.database.db.entity.Weather;
import com.zallario.network.BusinessApi;
import com.zallario.network.JsonTool;
import com.zallario.network.MyCallBack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * 天气解析类
 */
public class WeatherParser {
    private static final String TAG = "WeatherParser";
    public static final int WTYPE_SUN = 1; //晴天
    public static final int WTYPE_CLOUDY = 2; //阴天
    public static final int WTYPE_RAIN = 3; //雨
    public static final int WTYPE_SNOW = 4; //雪
    /**
     * Shared by every call of the typed refresh path. It is set when a request is issued, not when
     * it succeeds, so a failed request still holds off the next one for two hours. Starting at
     * zero means the first call requests.
     */
    private static long lastWeatherRequestTime = 0;//上次请求天气时间 记录有效时间段内不请求变状态
    /**
     * Subfolder inside each condition folder that holds the icons for the next-day forecasts, e.g.
     * smsc/rain/fweaMark/Rain.png.
     */
    private static final String FEATURE_WEATHER_DIRECTORY = "fweaMark/";
    /**
     * Builds a WeatherInfo from the stored record if there is one. Parse failures are swallowed,
     * so the caller may get partly filled fields. The background is then reset to the sunny asset,
     * whatever the condition was.
     */
    public static WeatherInfo GetDefaultWeatherPaser() throws IOException {
        Weather weather = DbHandle.getInstance().getWeather();
        WeatherInfo weatherInfo = new WeatherInfo();
        if (weather != null) {
            try {
                ParseWeather(weather, weatherInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        weatherInfo.bg = getBitmapFromAsset("smsc/sun/allbg.jpg");
        return weatherInfo;
    }

    //获取天气图
    public static Bitmap getWeatherBmp(String picPath) {
        LogUtil.i(TAG, "getWeatherBmp()>>path = " + picPath);
        // An empty path returns null and does not start a refresh.
        if (TextUtils.isEmpty(picPath)) return null;
        File picFile = new File(picPath);
        // A missing file starts an asynchronous refresh for the configured city and meanwhile
        // returns the bundled sunny background.
        if (!picFile.exists()) {
            CreateWeatherBmp(); //重新下载
            //调用系统默认天气
            try {
                return getBitmapFromAsset("smsc/sun/allbg.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long existTime = picFile.lastModified();//获取指定文件最后修改时间
        long changeTime = System.currentTimeMillis() - existTime;
        // The limit is 7,200,000 ms. For example, a file modified 3 hours ago gives a changeTime
        // of 10,800,000, which triggers the same refresh and fallback as a missing file.
        if (changeTime > 2 * 60 * 60 * 1000) { //图片有效期2小时
            CreateWeatherBmp(); //重新下载
            try {
                return getBitmapFromAsset("smsc/sun/allbg.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Only a file that exists and is at most two hours old is decoded here.
        return BitmapFactory.decodeFile(picPath);
    }

    //先判断有没有辅屏独立广告，有则生成独立广告
    public static boolean isSnapIndependentAd() {
        // Returns true only when the stored QR info points to a material whose download finished
        // (isFinished 1) with a positive done size. In that case it also builds the independent
        // ad, so calling it is not a pure check.
        LogUtil.i(TAG, "isSnapIndependentAd>>先判断是否有辅屏独立广告，有则在没有联动和弹屏的时候只播独立广告");
        QrcodeInfo qrcodeInfo = DbHandle.getInstance().getQrcodeInfo();
        Material material = null;
        if (qrcodeInfo != null) {
            material = DbHandle.getInstance().getSingleDown(qrcodeInfo.getPic_key());
        }
        if (qrcodeInfo != null && material != null && material.getIsFinished() == 1 && material.getDoneSize() > 0) {
            //有独立素材，生成独立广告
            Independent7ScreenAd independent7ScreenAd = new Independent7ScreenAd();
            independent7ScreenAd.createIndependentAd(material.getPath(), qrcodeInfo.getPic_type());
            return true;
        }
        return false;
    }
    /**
     * 更新天气信息
     * @param city
     */
    public static void CreateWeatherBmp(final String city) {
        LogUtil.i(TAG, "CreateWeatherBmp1>>cityName:" + city);
        // The independent ad takes precedence, so when one is built no weather request is made.
        // This path ignores lastWeatherRequestTime, so every call that gets past these checks
        // issues a request.
        if (isSnapIndependentAd()) return;
        if (TextUtils.isEmpty(city)) return;
        BusinessApi.getInstance().getWeather(city, 0, new MyCallBack<BaseModel<ValueBean>>() {
            @Override
            public void onSuc(Response<BaseModel<ValueBean>> response) {
                // On success, stores the zodiac text, saves the converted record so later
                // throttled calls can reuse it, then shows the quarter view with the download-app
                // prompt.
                WeatherBean resultBean = response.body().getValue().getWeather();
                LogUtil.d(TAG, "CreateWeatherBmp1>>成功获取天气1:" + resultBean.toString());
                MMKVHelper.getInstance().setShareZodiac(resultBean.getZodiac()); // 存入运势
                Weather weather = JsonTool.parseWeather(resultBean);
                DbHandle.getInstance().saveWeather(weather);
                WeatherInfo weatherInfo = new WeatherInfo();
                weatherInfo.warmPrompt = "下载APP，手机便捷开门！";
                //解析数据
                try {
                    // The background here is the condition asset set by ParseWeather, not an ad
                    // bitmap.
                    WeatherParser.ParseWeather(weather, weatherInfo);
                    List<String> twoDemion = getTwoDemion();
                    SnapView.getInstance().showQuarterWeather(weatherInfo, twoDemion);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFail(int status, String msg) {

            }

            @Override
            public void onExpired(String msg) {

            }

            @Override
            public void onNetError(String msg) {

            }
        });
    }

    /**
     * 城市有效时，更新图片信息
     */
    public static void CreateWeatherBmp() {
        LogUtil.i(TAG, "CreateWeatherBmp()");
        // Needs a stored config with a non-empty city; otherwise it logs and does nothing.
        DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
        if (devSetInfo == null || TextUtils.isEmpty(devSetInfo.getCity())) {
            LogUtil.v(TAG, "没有设备信息");
            return;
        }
        CreateWeatherBmp(devSetInfo.getCity());
    }

    /**
     * 按广告类型更新天气信息图，一共有四分之一类型的广告，二分之一类型的广告，四分之三类型的广告
     * @param type 类型
     */
    public static void CreateWeatherBmp(int type, Bitmap originalBitmap) {
        // Uses the same city lookup as the no-argument overload, but the result is drawn onto the
        // supplied ad bitmap according to type.
        DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
        if (devSetInfo == null || TextUtils.isEmpty(devSetInfo.getCity())) {
            LogUtil.v(TAG, "没有设备信息");
            return;
        }
        CreateWeatherBmp(type, devSetInfo.getCity(), originalBitmap);
    }

    /**
     * 根据广告类型更新天气信息图片
     *
     * @param cityName 城市名
     */
    private static void CreateWeatherBmp(final int type, final String cityName, final Bitmap originalBitmap) {
        LogUtil.i(TAG, "CreateWeatherBmp3>>picType:" + type + " cityName:" + cityName);
        if (TextUtils.isEmpty(cityName)) return;
        // Without an ad bitmap there is nothing to draw onto, so no request is made and the
        // timestamp stays unchanged.
        if (originalBitmap == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        LogUtil.i(TAG, "CreateWeatherBmp3>>picType:" + type + " cityName:" + cityName +
                " lastWeatherRequestTime:" + lastWeatherRequestTime + " currentTime:" + currentTime);
        Weather weather = DbHandle.getInstance().getWeather();
        //判断时间是否到了该去请求新数据
        if (((currentTime - lastWeatherRequestTime) > 2 * 60 * 60 * 1000) || weather == null) {
            LogUtil.i(TAG, "CreateWeatherBmp3>>时间到可以请求天气");
            requestWeather(type, cityName, originalBitmap);
            // Stamped right after the asynchronous call is issued, before its result is known.
            lastWeatherRequestTime = currentTime;
        } else {
            selectAdType(weather, type, originalBitmap);
        }
    }

    /**
     * 请求天气
     * @param type
     * @param cityName
     * @param originalBitmap
     */
    private static void requestWeather(final int type, final String cityName, final Bitmap originalBitmap) {
        BusinessApi.getInstance().getWeather(cityName, 0, new MyCallBack<BaseModel<ValueBean>>() {
            @Override
            public void onSuc(Response<BaseModel<ValueBean>> response) {
                // The record is saved before drawing so that calls within the next two hours find
                // it in the database.
                ValueBean valueBean = response.body().getValue();
                LogUtil.i(TAG, "成功获取天气>>辅屏独立广告:" + valueBean.toString());
                WeatherBean result = valueBean.getWeather();
                MMKVHelper.getInstance().setShareZodiac(result.getZodiac());//存入运势
                LogUtil.d(TAG, "3onComplete() called with:  result = [" + result + "]");
                Weather weather = JsonTool.parseWeather(result);
                DbHandle.getInstance().saveWeather(weather);
                selectAdType(weather, type, originalBitmap);
            }

            @Override
            public void onFail(int status, String msg) {

            }

            @Override
            public void onExpired(String msg) {

            }

            @Override
            public void onNetError(String msg) {

            }
        });
    }

    private static void selectAdType(Weather weather, int type, Bitmap originalBitmap) {
        LogUtil.i(TAG, "selectAdType>>");
        //对应的图片生成天气信息图
        WeatherInfo weatherInfo = new WeatherInfo();
        // Type is the ad's share of the screen in percent: 75, 50 or 25. Any other value draws
        // nothing.
        switch (type) {
            case 75://四分之三广告  生成四分之一天气信息
                //根据模式去显示
                drawThreeQuarterWeather(weather, weatherInfo, originalBitmap);
                break;
            case 50: //半屏广告//生成二分之一天气信息
                drawHalfWeather(weather, weatherInfo, originalBitmap);
                break;
            case 25: //自动轮播广告
                //根据模式去显示四分之一天气信息
                drawQuarterWeather(weather, weatherInfo, originalBitmap);
                break;
        }

    }

    /**
     * 生成四分之一天气信息
     */
    private static void drawQuarterWeather(Weather weather, WeatherInfo weatherInfo, Bitmap originalBitmap) {
        LogUtil.i(TAG, "****drawQuarterWeather****");
        try {
            // Parsing comes first, so an exception from incomplete forecast data skips display
            // entirely.
            ParseWeather(weather, weatherInfo);
            if (originalBitmap==null) return;
            // A mutable ARGB_8888 copy replaces the condition background chosen by ParseWeather,
            // so drawing never alters the caller's bitmap.
            weatherInfo.bg = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The prompt depends on whether any announcement exists: press the star key to read
            // it, or else the download-app hint.
            if (AdUtil.announcementSize>0) {
                LogUtil.i(TAG, "****drawQuarterWeather**有公告**");
                weatherInfo.warmPrompt = "按*号键查看公告";
            } else {
                LogUtil.i(TAG, "****drawQuarterWeather**无公告**");
                weatherInfo.warmPrompt = "下载APP，手机便捷开门！";
            }
            SnapView.getInstance().showQuarterWeather(weatherInfo, getTwoDemion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成二分之一屏天气信息图
     *
     * @param weather
     * @param weatherInfo
     */
    public static void drawHalfWeather(Weather weather, WeatherInfo weatherInfo, Bitmap originalBitmap) {
        LogUtil.i(TAG, "drawHalfWeather");
        try {
            ParseWeather(weather, weatherInfo);
            if (originalBitmap==null) return;
            // Unlike the other two layouts, the copy is passed separately and weatherInfo.bg keeps
            // the condition asset.
            Bitmap copy = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            SnapView.getInstance().showHalfWeather(weatherInfo, weather, getTwoDemion(), copy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成四分之三类型的天气信息图
     *
     * @param weather
     * @param weatherInfo
     * @param originalBitmap
     */
    public static void drawThreeQuarterWeather(Weather weather, WeatherInfo weatherInfo, Bitmap originalBitmap) {
        LogUtil.i(TAG, "drawThreeQuarterWeather");
        //先解析天气信息
        try {
            ParseWeather(weather, weatherInfo);
            if (originalBitmap==null) return;
            weatherInfo.bg = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // This layout sets no prompt and passes no QR-code paths; SnapView also receives the
            // raw record.
            SnapView.getInstance().showThreeQuarterWeather(weatherInfo,weather);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns exactly two image paths. A null or empty list gives both defaults; one stored code
     * gives its path, then default 0; two or more give the first two stored paths.
     */
    public static List<String> getTwoDemion() {
        List<String> twoDemion = new ArrayList<>();
        List<QrCode> qrCode = DbHandle.getInstance().getQrCode();
        if (qrCode == null || qrCode.size() == 0) {
            twoDemion.add("smsc/erweimaDefault0.png");
            twoDemion.add("smsc/erweimaDefault1.png");
        } else if (qrCode.size() >= 2) {
            twoDemion.add(qrCode.get(0).getPath());
            twoDemion.add(qrCode.get(1).getPath());
        } else if (qrCode.size() == 1) {
            twoDemion.add(qrCode.get(0).getPath());
            twoDemion.add("smsc/erweimaDefault0.png");
        }
        return twoDemion;
    }


    /**
     * Paths starting with smsc are read from the app assets through the context held by DevConfig
     * and copied to a mutable ARGB_8888 bitmap. Any other path is decoded from the file system. An
     * empty path returns null.
     */
    public static Bitmap getBitmapFromAsset(String path) throws IOException {
        if (TextUtils.isEmpty(path)) return null;
        Bitmap bitmap;
        InputStream inputstream = null;
        if (path.startsWith("smsc")) {
            inputstream = DevConfig.getInstance().getmContext().getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(inputstream).copy(Bitmap.Config.ARGB_8888, true);
        } else {
            bitmap = BitmapFactory.decodeFile(path);
        }
        // Only the asset branch opens a stream, so only it needs closing.
        if (inputstream != null) inputstream.close();

        return bitmap;
    }

    /**
     * Fills weatherInfo in a fixed order: the condition background and today's icon, then today's
     * text fields, then tomorrow and the day after. If a forecast is missing, PaserFurWeather
     * throws, leaving the earlier fields set. Results reach callers only through weatherInfo.
     */
    public static boolean ParseWeather(Weather datas, WeatherInfo weatherInfo) throws Exception {
        WeatherParser parser = new WeatherParser();
        // Only today's description is classified here; a null description throws.
        int type = parser.paserWeatherType(datas.getInfo());
        switch (type) {
            case WTYPE_SUN: {
                parser.paserSun(datas, weatherInfo);
            }
            break;
            case WTYPE_CLOUDY: {
                parser.paserCloudy(datas, weatherInfo);
            }
            break;
            case WTYPE_RAIN: {
                parser.paserRain(datas, weatherInfo);
            }
            break;
            case WTYPE_SNOW: {
                parser.paserSnow(datas, weatherInfo);
            }
            break;
            default:
                break;
        }

        parser.parseCommon(datas, weatherInfo);
        parser.PaserFurWeather(datas.getOne(), datas.getOneInfo(), weatherInfo.tmdayInfo);
        parser.PaserFurWeather(datas.getTwo(), datas.getTwoInfo(), weatherInfo.attmdayInfo);

        return false;
    }

    /**
     * Splits a low/high string on the slash and drops the last character of each part, so
     * "12X/20Y" gives low "12" and high "20". A string without a slash throws
     * ArrayIndexOutOfBoundsException; an empty degree or description is logged, then
     * NullPointerException is thrown. The icon comes from the fweaMark subfolder and has no
     * day/night choice.
     */
    private void PaserFurWeather(String degree, String describe, WeatherSource weatherSource) throws IOException {
        if (!TextUtils.isEmpty(degree) && !TextUtils.isEmpty(describe)) {
            String[] strings = degree.split("\\/");
            weatherSource.setDegreeL(strings[0].substring(0, strings[0].length() - 1));
            weatherSource.setDegreeH(strings[1].substring(0, strings[1].length() - 1));
            weatherSource.setDesrcibe(describe);
            int type = paserWeatherType(describe);
            switch (type) {
                case WTYPE_SUN: {
                    weatherSource.setMark(getBitmapFromAsset("smsc/sun/" + FEATURE_WEATHER_DIRECTORY + "Sunny.png"));
                }
                break;
                case WTYPE_CLOUDY: {
                    weatherSource.setMark(getBitmapFromAsset("smsc/cloudy/" + FEATURE_WEATHER_DIRECTORY + "Cloudy.png"));
                }
                break;
                case WTYPE_RAIN: {
                    weatherSource.setMark(getBitmapFromAsset("smsc/rain/" + FEATURE_WEATHER_DIRECTORY + "Rain.png"));
                }
                break;
                case WTYPE_SNOW: {
                    weatherSource.setMark(getBitmapFromAsset("smsc/snow/" + FEATURE_WEATHER_DIRECTORY + "Snow.png"));
                }
                break;
                default:
                    break;
            }
        } else {
            LogUtil.e(TAG, "今明天气获取不完整");
            throw new NullPointerException("天气信息获取不完整");
        }
    }

    private void paserCloudy(Weather weather, WeatherInfo weatherInfo) throws IOException {
        LogUtil.v(TAG, "paserCloudy");
        weatherInfo.sourcePath = "smsc/cloudy/";
        weatherInfo.bgPath = weatherInfo.sourcePath + "allbg.jpg";
        weatherInfo.bg = getBitmapFromAsset(weatherInfo.bgPath);
        // Hours 7 to 17 count as day, so hours 6 and 18 already use the night icon.
        int hour = paserHour();
        if (hour > 6 && hour < 18) {
            weatherInfo.todayInfo.setMark(getBitmapFromAsset(weatherInfo.sourcePath + "Partly-Cloudy.png"));
        } else {
            weatherInfo.todayInfo.setMark(getBitmapFromAsset(weatherInfo.sourcePath + "Night-Cloudy.png"));
        }
    }

    private void paserRain(Weather weather, WeatherInfo weatherInfo) throws IOException {
        LogUtil.v(TAG, "paserRain");
        weatherInfo.sourcePath = "smsc/rain/";
        weatherInfo.bgPath = weatherInfo.sourcePath + "allbg.jpg";
        weatherInfo.bg = getBitmapFromAsset(weatherInfo.bgPath);
        // The checks run in order, so a description containing both 大 and 雷 gets Heavy-Rain, not
        // Thunder-Shower.
        if (weather.getInfo().contains("暴") || weather.getInfo().contains("大")) {
            weatherInfo.todayInfo.setMark(getBitmapFromAsset(weatherInfo.sourcePath + "Heavy-Rain.png"));
        } else if (weather.getInfo().contains("雷")) {
            weatherInfo.todayInfo.setMark(getBitmapFromAsset(weatherInfo.sourcePath + "Thunder-Shower.png"));
        } else if (weather.getInfo().contains("阵")) {
            weatherInfo.todayInfo.setMark(getBitmapFromAsset(weatherInfo.sourcePath + "Shower.png"));
        } else {
            weatherInfo.todayInfo.setMark(getBitmapFromAsset(weatherInfo.sourcePath + "Rain.png"));
        }
    }

    private void paserSnow(Weather weather, WeatherInfo weatherInfo) throws IOException {
        LogUtil.v(TAG, "paserSnow");
        weatherInfo.sourcePath = "smsc/snow/";
        weatherInfo.bgPath = weatherInfo.sourcePath + "allbg.jpg";
        weatherInfo.bg = getBitmapFromAsset(weatherInfo.bgPath);
        // The classifier tests 雪 before 雨, so a mixed description such as 雨夹雪 arrives here, and
        // the 雨 test maps it to Sleet.
        if (weather.getInfo().contains("雨")) {
            weatherInfo.todayInfo.setMark(getBitmapFromAsset(weatherInfo.sourcePath + "Sleet.png"));
        } else if (weather.getInfo().contains("大")) {
            weatherInfo.todayInfo.setMark(getBitmapFromAsset(weatherInfo.sourcePath + "Heavy-Snow.png"));
        } else {
            weatherInfo.todayInfo.setMark(getBitmapFromAsset(weatherInfo.sourcePath + "Snow.png"));
        }
    }

    private void parseCommon(Weather data, WeatherInfo weatherInfo) {
        // Today's range uses the same slash format and last-character trimming as the forecasts.
        // Only today gets the current temperature, lunar date and city.
        String degree = data.getToday();
        String[] strings = degree.split("\\/");
        weatherInfo.todayInfo.setDegreeL(strings[0].substring(0, strings[0].length() - 1));
        weatherInfo.todayInfo.setDegreeH(strings[1].substring(0, strings[1].length() - 1));
        weatherInfo.todayInfo.setnDegree(data.getTemp());
        weatherInfo.lunar = data.getMoon();
        weatherInfo.todayInfo.setDesrcibe(data.getInfo());
        weatherInfo.todayInfo.setCity(data.getCity());
    }

    private int paserHour() {
        // Gives the hour of day, 0 to 23, in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return Integer.parseInt(str);
    }

    private void paserSun(Weather data, WeatherInfo weatherinfo) throws IOException {
        LogUtil.v(TAG, "paserSun");
        weatherinfo.sourcePath = "smsc/sun/";
        weatherinfo.bgPath = weatherinfo.sourcePath + "allbg.jpg";
        weatherinfo.bg = getBitmapFromAsset(weatherinfo.bgPath);
        int hour = paserHour();
        LogUtil.v("weathre", "-------" + hour);
        if (hour > 6 && hour < 18) {
            weatherinfo.todayInfo.setMark(getBitmapFromAsset(weatherinfo.sourcePath + "Sunny.png"));
        } else {
            weatherinfo.todayInfo.setMark(getBitmapFromAsset(weatherinfo.sourcePath + "Night.png"));
        }
    }

    /**
     * Order matters: snow beats rain, and rain or 电 beats cloud, fog and haze. A description that
     * matches none of these, including 晴, counts as sunny.
     */
    public int paserWeatherType(String weatherInfo) {
        if (weatherInfo.contains("雪")) {
            return WTYPE_SNOW;
        } else if (weatherInfo.contains("雨") || weatherInfo.contains("电")) {
            return WTYPE_RAIN;
        } else if (weatherInfo.contains("云") || weatherInfo.contains("阴") || weatherInfo.contains("雾")
                || weatherInfo.contains("霾")) {
            return WTYPE_CLOUDY;
        } else if (weatherInfo.contains("晴")) {
            return WTYPE_SUN;
        }
        return WTYPE_SUN;
    }
}
