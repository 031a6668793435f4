/*
 * Composes one screen image by painting weather, date, QR codes, network status and prompt text
 * onto a single mutable background bitmap through a shared Canvas. At construction the untouched
 * background is cut into template regions: a left strip, a middle panel and a bottom prompt band.
 * Later calls paste these templates back over the same areas to wipe them before drawing new
 * content. Forecast and status content is first drawn onto private mutable copies of the
 * middle-panel template, then pasted onto the background by DrawLeisure, drawFutureTemperature or
 * DrawInput. Callers read the finished image with getSnapBmp.
 */
package lz.terminal.ui.snap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import com.zallario.admodule.snap.WeatherInfo;
import com.zallario.admodule.snap.WeatherParser;
import com.zallario.admodule.snap.WeatherSource;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Weather;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Every draw method writes straight into bg, so where regions overlap, the order of calls decides
 * which content ends up on top.
 */
public class SnapDraw {


    /**
     * Target bitmap that bgCanvas draws into and getSnapBmp returns. It must be mutable and at
     * least 800x480, because SpiltMode crops regions reaching x 800 and y 480 from it.
     */
    private Bitmap bg;
    private WeatherSource todayWeather=null;
    private WeatherSource tomorrowWeather=null;
    private WeatherSource afterTmWeather=null;

    private Bitmap twoDemionbg;
    /**
     * 590x135 band taken from x 210, y 345. DrawWarmPrompt pastes it to wipe the prompt area, and
     * setWarmPromptbg can swap it for an asset image.
     */
    private Bitmap warmPromptbg;
    /**
     * Image that DrawInput pastes. It starts as a copy of the middle panel; DrawNetState replaces
     * it with a mutable copy carrying the status icons.
     */
    private Bitmap inputbg;
    /**
     * Clean 590x160 middle-panel template taken from x 210, y 185. Forecast tiles, status panels
     * and DrawOpenDoorRst all start from it, and setFutherTempBg can replace it with an asset
     * image.
     */
    private Bitmap futherInputBg;
    private Canvas bgCanvas;

    /**
     * Shared Paint. Attributes such as the shadow layer carry over from one call to the next, so a
     * method that does not reset an attribute inherits the last caller's value.
     */
    private Paint p;
    private String bgPath;
    /**
     * Forecast tile being composed. DrawTmFeathurTemp rebuilds it from futherInputBg, and
     * DrawAttmFearthurTemp adds to it.
     */
    private Bitmap futherTempbg;


    private static final String TAG=SnapDraw.class.getSimpleName();
    /**
     * Asset paths read through WeatherParser.getBitmapFromAsset. The two border images frame the
     * third-row QR codes.
     */
    private static final String BORDER_UP="smsc/qcode1.png";
    private static final String BORDER_DOWN="smsc/qcode2.png";
    private static final String WEATHER_BG="smsc/weatherBg.png";
    private static final String PRE_TEMP_BG="smsc/preTempBg.png";
    private static final String WARM_TIP_BG="smsc/warmTipBg.png";

    /**
     * bg must be mutable, because Canvas(Bitmap) rejects an immutable bitmap. SpiltMode runs after
     * the canvas is set up but before anything is drawn, so the templates hold the untouched
     * background.
     */
    public SnapDraw(Bitmap bg) {
        this.setBackgroundBitmap(bg);
        SpiltMode();
        p=new Paint();
    }

    /**
     * Copies the builder's fields. bg comes from setBg and has the same requirements as in the
     * other constructor.
     */
    public SnapDraw(Builder builder) {
        this.bg = builder.bg;
        this.bgPath = builder.bgPath;
        this.todayWeather = builder.todayWeather;
        this.tomorrowWeather = builder.tomorrowWeather;
        this.afterTmWeather = builder.afterTmWeather;
        this.setBackgroundBitmap(builder.bg);
       SpiltMode();
        p=new Paint();
    }

    //设置背景Bitmap
    public void setBackgroundBitmap(Bitmap bg){
        // Replaces the target and builds a fresh Canvas on it. The templates are not re-cut, so
        // they still come from the earlier background unless SpiltMode is called again.
        this.bg=bg;
        this.bgCanvas=new Canvas(this.bg);
    }

    public void updateBackgroundBitmap(Bitmap bg){
        // Only the canvas is pointed at the new bitmap and bg is left unchanged, so getSnapBmp
        // keeps returning the old bitmap while draws land on the new one.
        bgCanvas.setBitmap(bg);
    }



    //分割背景，作模板
    public void SpiltMode(){
        // createBitmap with a region throws IllegalArgumentException when the region runs past the
        // edge of bg; the largest extents here are x 210+590 = 800 and y 345+135 = 480.
        twoDemionbg=Bitmap.createBitmap(bg,0,0,210,480);
        futherInputBg= Bitmap.createBitmap(bg,210,0+185,590,160);
        // DrawNetState and DrawTmFeathurTemp replace these plain copies with mutable copies before
        // drawing into them.
        inputbg=Bitmap.createBitmap(futherInputBg);
        futherTempbg=Bitmap.createBitmap(futherInputBg);
        warmPromptbg=Bitmap.createBitmap(bg,210,0+345,590,135);
    }


    //设置预报为默认背景
    public void setFutherTempBg() {
        try {
            // On IOException the previous template is kept and only the stack trace is printed.
            // Later tiles, status panels and DrawOpenDoorRst use the new image.
            futherInputBg  = WeatherParser.getBitmapFromAsset(PRE_TEMP_BG);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //设置提示为默认背景
    public void setWarmPromptbg() {
        try {
            // On IOException the cropped band from SpiltMode stays in use.
            warmPromptbg = WeatherParser.getBitmapFromAsset(WARM_TIP_BG);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param bmp_up 二维码图片1
     * @param bmp_down 二维码图片2
     */
    public void DrawTwoDemion(Bitmap bmp_up, Bitmap bmp_down){
        // If either bitmap is null, neither is drawn, so the two codes appear as a pair or not at
        // all.
        if (bmp_up == null || bmp_down == null ) {
            return;
        }

        Paint p=new Paint();
        // Both codes land inside the left strip, at (43,35) and (43,265).
        bgCanvas.drawBitmap(bmp_up,SnapPoint.pTwoDimeUp.x,SnapPoint.pTwoDimeUp.y,p);
        bgCanvas.drawBitmap(bmp_down,SnapPoint.pTwoDimeDown.x,SnapPoint.pTwoDimeDown.y,p);
    }

    /**
     * 根据图片路径设置二维码图片
     * @param fileName1 如： smsc/qcode1.png
     * @param fileName2 如:  smsc/qcode2.png
     */
    public void DrawTwoDemion(String fileName1,String fileName2) {
        try {
            // Both assets are decoded before drawing begins, so a read failure on either leaves
            // the canvas untouched.
            DrawTwoDemion(WeatherParser.getBitmapFromAsset(fileName1),
                            WeatherParser.getBitmapFromAsset(fileName2));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void drawThirdQRCode(String fileName1,String fileName2) {
        try {
            // The border assets are fixed; only the code images come from the arguments. All four
            // are loaded before any drawing, so an IOException draws nothing.
            drawThirdRowQRCode(WeatherParser.getBitmapFromAsset(BORDER_UP),
                            WeatherParser.getBitmapFromAsset(BORDER_DOWN),
                            WeatherParser.getBitmapFromAsset(fileName1),
                            WeatherParser.getBitmapFromAsset(fileName2));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 画第三行的两个二维码
     */
    public void drawThirdRowQRCode(Bitmap upBorder, Bitmap downBorder, Bitmap twoDemionUp,Bitmap twoDemionDown){
        // Only the code bitmaps are checked. The borders are drawn first at (405,13) and
        // (405,240), so the codes at (430,35) and (430,265) land on top of them.
        if (twoDemionUp == null || twoDemionDown == null ) {
            return;
        }

        Paint p=new Paint();

        bgCanvas.drawBitmap(upBorder,SnapPoint.pUpBorder_3.x,SnapPoint.pUpBorder_3.y,p);
        bgCanvas.drawBitmap(downBorder,SnapPoint.pDownBorder_3.x,SnapPoint.pDownBorder_3.y,p);

        bgCanvas.drawBitmap(twoDemionUp,SnapPoint.pTwoDimeUp_3.x,SnapPoint.pTwoDimeUp_3.y,p);
        bgCanvas.drawBitmap(twoDemionDown,SnapPoint.pTwoDimeDown_3.x,SnapPoint.pTwoDimeDown_3.y,p);
    }


    //获取截屏Bitmap
    public Bitmap getSnapBmp(){
        // Returns the live field, not a copy, so later draw calls keep changing the bitmap the
        // caller holds.
        return bg;
    }




    //Temp
    public void DrawTodayTemp(WeatherSource todayWs) {
        // A null source draws nothing; otherwise its degree fields and mark feed the overload
        // below.
        if (todayWs == null) {
            return;
        }
        String nDegree=todayWs.getnDegree();
        String degreeL=todayWs.getDegreeL();
        String degreeH=todayWs.getDegreeH();
        Bitmap mark=todayWs.getMark();
        DrawTodayTemp(mark,nDegree,degreeL,degreeH);
    }

    //Temp
    public void DrawTodayTemp(Bitmap tdMark, String nDegree, String degreeL,String degreeH){
        LogUtil.i(TAG,"DrawTodayTemp>>nDegree:"+nDegree+" degreeL:"+degreeL+" degreeH:"+degreeH);

        // setFlags replaces every flag with anti-aliasing alone, so each drawing method sets it
        // again rather than relying on earlier state.
        p.setTextAlign(Align.LEFT);
        p.setShadowLayer(1f, 1f, 1f, Color.BLACK);
        p.setColor(Color.WHITE);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Draws the mark at (220,36), the current degree at 72px, a 30px ℃ sign, then the range.
        // For example, degreeL 18 and degreeH 26 draw as "18℃ ~ 26℃".
        bgCanvas.drawBitmap(tdMark,SnapPoint.pTodayWtMark.x,SnapPoint.pTodayWtMark.y,p);

        p.setTextSize(72);
        bgCanvas.drawText(nDegree,SnapPoint.pTodayWtNowDegree.x,SnapPoint.pTodayWtNowDegree.y,p);
        p.setTextSize(30);
        bgCanvas.drawText("℃",SnapPoint.pTodayWtIcon.x,SnapPoint.pTodayWtIcon.y,p);
        bgCanvas.drawText(degreeL+"℃ ~ "+degreeH+"℃",SnapPoint.pTodayWtDegreeRange.x,SnapPoint.pTodayWtDegreeRange.y, p);
        Log.i("DrawTodayTemp", "end");
    }


    /**
     * Decodes the panel background on each call and returns null when the asset cannot be read.
     */
    private Bitmap getWeatherBg(){
        Bitmap weatherBg=null;
        try {
            weatherBg=WeatherParser.getBitmapFromAsset(WEATHER_BG);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return weatherBg;
    }

    public void DrawTodayInfoWithAd(Bitmap curWtBmp, Weather weather, WeatherInfo weatherInfo) {
        // weather and weatherInfo are dereferenced for this log line, so both must be non-null.
        // The date below is today in the default time zone, formatted yyyy-MM-dd.
        Log.i(TAG,"DrawTodayInfoWithAd>>"+"weather:"+weather.toString()+"\nweatherInfo:"+weatherInfo.toString());
        int offset;
        String date;
        Date D = new Date();//直接创建一个Date对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置字符串适配格式
        date = sdf.format(D);//格式化Date对象，获取当天时间字符串


        //1.设置窗口参数
        p.setTextAlign(Align.LEFT);
        p.setShadowLayer(1f, 1f, 1f, Color.BLACK);
        p.setColor(Color.WHITE);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);


        // The panel background is drawn at (610,23) before any text, so the text lands on top of
        // it.
        bgCanvas.drawBitmap(getWeatherBg(),SnapPoint.pUpWeatherBg.x,SnapPoint.pUpWeatherBg.y,p);

        // The icon is scaled to 30x30 whatever its source size; the tomorrow panel draws its icon
        // unscaled.
        Bitmap bitmap = Bitmap.createScaledBitmap(curWtBmp, 30, 30, true); //进行缩放

        p.setTextSize(65);
        bgCanvas.drawText(weatherInfo.todayInfo.getnDegree(),SnapPoint.pUpDegreeNow.x,SnapPoint.pUpDegreeNow.y,p);
        bgCanvas.drawBitmap(bitmap,SnapPoint.pUpWeatherIcon.x,SnapPoint.pUpWeatherIcon.y,p);
        p.setTextSize(20);
        bgCanvas.drawText("℃",SnapPoint.pUpDegreeSymbol.x,SnapPoint.pUpDegreeSymbol.y,p);
        String oneInfo = weather.getOneInfo();
        int oneInfoSize=25;
        int length = oneInfo.length();
        // Text size shrinks by 2 for each character beyond six, so a nine-character string gets
        // 25-(9-6)*2 = 19.
        if(length > 6){
            oneInfoSize = oneInfoSize-(length-6)*2;
        }
        // * binds tighter than >>, so offset is half of (length-1)*size. That shifts the text left
        // by about half its width to centre it on pUpWeatherInfo.x; for example, 9 characters at
        // size 19 give (8*19)>>1 = 76.
        offset=(oneInfo.length()-1)*oneInfoSize>>1;
        p.setTextSize(oneInfoSize);
        bgCanvas.drawText(oneInfo,SnapPoint.pUpWeatherInfo.x-offset,SnapPoint.pUpWeatherInfo.y,p);
        p.setTextSize(25);
        bgCanvas.drawText(weatherInfo.todayInfo.getDegreeL()+"℃ ~ "+weatherInfo.todayInfo.getDegreeH()+"℃",SnapPoint.pUpDegreeRange.x,SnapPoint.pUpDegreeRange.y,p);
        p.setTextSize(20);
        // The city shifts left 10px for each character beyond two. Four characters give 20, and a
        // one-character name gives -10, which moves it right.
        offset=(weather.getCity().length()-2)*10;
        bgCanvas.drawText(date,SnapPoint.pUpWeatherDate.x,SnapPoint.pUpWeatherDate.y,p);
        bgCanvas.drawText(weather.getCity(),SnapPoint.pUpWeatherArea.x-offset,SnapPoint.pUpWeatherArea.y,p);
        Log.i("DrawTodayTemp", "end");
    }



    public void DrawTomorrowInfoWithAd(Bitmap nextWtBmp, Weather weather, WeatherInfo weatherInfo) {
        Log.i(TAG,"DrawTomorrowInfoWithAd>>"+"weather:"+weather.toString()+"\nweatherInfo:"+weatherInfo.toString());
        int offset;
        String date;
        Date D = new Date();//直接创建一个Date对象
        Calendar c=Calendar.getInstance();
        c.setTime(D);
        // Adding to DAY_OF_MONTH rolls over month and year ends, so the 31st of a month yields the
        // 1st of the next.
        c.add(Calendar.DAY_OF_MONTH,1);
        Date nextDate=c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置字符串适配格式
        date = sdf.format(nextDate);//格式化Date对象，获取明天时间字符串

        //1.设置窗口参数
        p.setTextAlign(Align.LEFT);
        p.setShadowLayer(1f, 1f, 1f, Color.BLACK);
        p.setColor(Color.WHITE);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);

        bgCanvas.drawBitmap(getWeatherBg(),SnapPoint.pDownWeatherBg.x,SnapPoint.pDownWeatherBg.y,p);
        // The icon is drawn at its own size at (665,265), unlike the 30x30 icon of the today
        // panel.
        bgCanvas.drawBitmap(nextWtBmp,SnapPoint.pDownWeatherIcon.x,SnapPoint.pDownWeatherIcon.y,p);
        int twoInfoSize=25;
        String twoInfo = weather.getTwoInfo();
        int length = twoInfo.length();
        // Uses the same sizing and centring as the today panel. Ten characters give size 25-8 = 17
        // and an offset of (9*17)>>1 = 76.
        if(length > 6){
            twoInfoSize = twoInfoSize-(length-6)*2;
        }
        offset=(twoInfo.length()-1)*twoInfoSize>>1;
        p.setTextSize(twoInfoSize);
        bgCanvas.drawText(weather.getTwoInfo(),SnapPoint.pDownWeatherInfo.x-offset,SnapPoint.pDownWeatherInfo.y,p);
        p.setTextSize(25);
        bgCanvas.drawText(weatherInfo.tmdayInfo.getDegreeL()+"℃ ~ "+weatherInfo.tmdayInfo.getDegreeH()+"℃",SnapPoint.pDownDegreeRange.x,SnapPoint.pDownDegreeRange.y,p);
        p.setTextSize(20);
        bgCanvas.drawText(date,SnapPoint.pDownWeatherDate.x,SnapPoint.pDownWeatherDate.y,p);
        offset=(weather.getCity().length()-2)*10;
        bgCanvas.drawText(weather.getCity(),SnapPoint.pDownWeahterArea.x-offset,SnapPoint.pDownWeahterArea.y,p);
        Log.i("DrawTodayTemp", "end");
    }



    //画日期
    public void DrawDate(String zodiac,String lunar){

        // The day of month is drawn large at 72px, the weekday and lunar line at 24px, and the
        // full date at 30px.
        String today=getWeekDay(0);
        String date;
        Date D = new Date();//直接创建一个Date对象
        SimpleDateFormat day = new SimpleDateFormat("dd");//设置字符串适配格式
        String theDay = day.format(D);//格式化Date对象，获取当天日期字符串

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置字符串适配格式
        date = sdf.format(D);//格式化Date对象，获取当天时间字符串

        //1.set window param
        p.setTextAlign(Align.LEFT);
        // No shadow layer is set here, so this text keeps whatever shadow p carries from earlier
        // calls. Every other method that draws text with p sets a 1px black shadow.
        p.setColor(Color.WHITE);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);

        p.setTextSize(72);
        bgCanvas.drawText(theDay,SnapPoint.pTodayDtDay.x,SnapPoint.pTodayDtDay.y,p);
        p.setTextSize(24);
        bgCanvas.drawText(today,SnapPoint.pTodayDtWeekday.x,SnapPoint.pTodayDtWeekday.y,p);
        // getMoon wraps the lunar text in 【】 and the zodiac follows it, so lunar "X" with zodiac
        // "Y" draws as 【X】Y.
        bgCanvas.drawText(getMoon(lunar)+zodiac,SnapPoint.pTodayDtLunar.x,SnapPoint.pTodayDtLunar.y,p);
        p.setTextSize(30);
        bgCanvas.drawText(date,SnapPoint.pTodayDtDate.x,SnapPoint.pTodayDtDate.y,p);


    }


    private String getMoon(String moon) {
        return "【"+moon+"】";
    }

    //获取星期  offset 0：今天 1：明天 2：后天
    private String getWeekDay(int offset){
        String weekDay="";
        Calendar now=Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting 1 and wrapping mod 7 gives
        // 0 for Sunday. For example, Saturday with offset 2 gives (7+2-1)%7 = 1, which is Monday.
        // A negative offset can make the result negative, and then the empty string is returned.
        int day=(now.get(Calendar.DAY_OF_WEEK)+offset-1)%7;
        LogUtil.d("weather", day+"--------");
        if (day==0) {
            weekDay="星期日";
        }else if (1 == day) {
            weekDay="星期一";
        }else if (2 == day) {
            weekDay="星期二";
        }else if (3 == day) {
            weekDay="星期三";
        }else if (4 == day) {
            weekDay="星期四";
        }else if (5 == day) {
            weekDay="星期五";
        }else if (6 == day) {
            weekDay="星期六";
        }else if (7 == day) {
            weekDay="星期日";
        }
        return weekDay;
    }




    //Further Temperature
    public void DrawTmFeathurTemp(WeatherSource tmWs,int offSetY){
        // A null source draws nothing and leaves the previous tile in place.
        if (tmWs == null) {
            return;
        }
        String tmTempL=tmWs.getDegreeL();
        String tmTempH=tmWs.getDegreeH();
        String tmDescrib=tmWs.getDesrcibe();
        Bitmap tmMark=tmWs.getMark();
        DrawTmFeathurTemp(tmMark,tmTempL,tmTempH,tmDescrib,offSetY);
    }

    //Further Temperature
    public void DrawTmFeathurTemp(Bitmap tmMark,String tmTempL,String tmTempH,String tmDescrib,int offSetY){
        LogUtil.i(TAG,"DrawTmFeathurTemp>>tmTempL:"+tmTempL+" tmTempH:"+tmTempH+" tmDescrib:"+tmDescrib+" offset:"+offSetY);
        String date="明天";
        p.setColor(Color.WHITE);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(24);
        p.setTextAlign(Align.LEFT);
        p.setShadowLayer(1f, 1f, 1f, Color.BLACK);

        // A fresh mutable ARGB_8888 copy of the template on each call wipes the previous tile.
        // This must run before DrawAttmFearthurTemp, which draws into the same bitmap and needs it
        // mutable.
        futherTempbg= Bitmap.createBitmap(futherInputBg).copy(Bitmap.Config.ARGB_8888, true);

        Canvas c=new Canvas(futherTempbg);
        // Coordinates are relative to the 590x160 tile, and offSetY moves every element of the
        // tile vertically by the same amount.
        c.drawText(date,SnapPoint.pTmWhatDate.x,SnapPoint.pTmWhatDate.y+offSetY,p);
        c.drawBitmap(tmMark,SnapPoint.pTmMark.x,SnapPoint.pTmMark.y+offSetY,p);
        c.drawText(tmTempL+"℃",SnapPoint.pTmDegreeL.x,SnapPoint.pTmDegreeL.y+offSetY,p);
        c.drawText(tmTempH+"℃",SnapPoint.pTmDegreeH.x,SnapPoint.pTmDegreeH.y+offSetY,p);
        p.setTextSize(18);
        c.drawText(tmDescrib,SnapPoint.pTmDescribe.x,SnapPoint.pTmDescribe.y+offSetY, p);

        // Four floats make one segment: a vertical divider at x 280 from y 50 to y 125, shifted by
        // offSetY, between the tomorrow column and the one after it.
        float[] lines = new float[4];
        lines[0] = SnapPoint.pTmSpiltStart.x;
        lines[1] = SnapPoint.pTmSpiltStart.y +offSetY;
        lines[2] = SnapPoint.pTmSpiltEnd.x;
        lines[3] = SnapPoint.pTmSpiltEnd.y +offSetY;
        c.drawLines(lines, p);

    }




    //Further Temperature
    public void DrawAttmFearthurTemp(WeatherSource attmWs,int offSetY){
        // A null source leaves the tile as DrawTmFeathurTemp left it.
        if (attmWs == null) {
            return;
        }
        String attmTempL=attmWs.getDegreeL();
        String attmTempH=attmWs.getDegreeH();
        String attmDesrcibe=attmWs.getDesrcibe();
        Bitmap attmMark=attmWs.getMark();
        DrawAttmFearthurTemp(attmMark,attmTempL,attmTempH,attmDesrcibe,offSetY);
    }

    //Further Temperature
    public void DrawAttmFearthurTemp(Bitmap attmMark,String attmTempL,String attmTempH,String attmDesrcibe,int offSetY){
        LogUtil.i(TAG,"DrawAttmFearthurTemp>>tmTempL:"+attmTempL+" tmTempH:"+attmTempH+" tmDescrib:"+attmDesrcibe+" offset:"+offSetY);
        // The label is the weekday two days from now; the tomorrow column uses the fixed word 明天
        // instead.
        String date=getWeekDay(2);
        p.setColor(Color.WHITE);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(24);
        p.setTextAlign(Align.LEFT);
        p.setShadowLayer(1f, 1f, 1f, Color.BLACK);
        // Draws into the existing tile without copying it. It should run after DrawTmFeathurTemp,
        // which leaves a mutable tile; the tile made in SpiltMode comes from Bitmap.createBitmap,
        // documented as immutable, and Canvas rejects immutable bitmaps.
        Canvas c=new Canvas(futherTempbg);
        c.drawText(date,SnapPoint.pAttmWhateDate.x,SnapPoint.pAttmWhateDate.y+offSetY,p);
        c.drawBitmap(attmMark,SnapPoint.pAttmMark.x,SnapPoint.pAttmMark.y+offSetY,p);
        c.drawText(attmTempL+"℃",SnapPoint.pAttmDegreeL.x,SnapPoint.pAttmDegreeL.y+offSetY,p);
        c.drawText(attmTempH+"℃",SnapPoint.pAttmDegreeH.x,SnapPoint.pAttmDegreeH.y+offSetY,p);
        p.setTextSize(18);
        c.drawText(attmDesrcibe,SnapPoint.pAttmDescribe.x,SnapPoint.pAttmDescribe.y+offSetY, p);
    }



    //游览
    public void DrawLeisure(int offSetY){
        LogUtil.i(TAG,"DrawLeisure>>offset:"+offSetY);
        // Pastes the composed tile at (210,185+offSetY), then draws the default prompt band with
        // the same offset.
        bgCanvas.drawBitmap(futherTempbg,SnapPoint.pFutherTempbg.x,SnapPoint.pFutherTempbg.y+offSetY,p);
        DrawWarmPrompt(null,offSetY);
    }

    //明日预报
    public void drawFutureTemperature(int offSetY){
        LogUtil.i(TAG,"drawFutureTemperature>>offset:"+offSetY);
        // Performs the same paste as DrawLeisure but leaves the prompt band alone.
        bgCanvas.drawBitmap(futherTempbg,SnapPoint.pFutherTempbg.x,SnapPoint.pFutherTempbg.y+offSetY,p);

    }


    //Input
    public void DrawInput(String text,String describe){
        LogUtil.i(TAG,"DrawInput>>number:"+text+" describe:"+describe);
        p.setColor(Color.WHITE);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(40);
        p.setTextAlign(Align.LEFT);
        p.setShadowLayer(1f, 1f, 1f, Color.BLACK);

        // Pasting inputbg at (210,185) covers the middle panel and wipes earlier content. The
        // centred number at 40px on x 475 and the description at 35px on x 459 follow.
        bgCanvas.drawBitmap(inputbg,SnapPoint.pInput.x,SnapPoint.pInput.y,p);

        p.setTextAlign(Align.CENTER);

        bgCanvas.drawText(text,SnapPoint.pInputSipNum.x,SnapPoint.pInputSipNum.y,p);

        p.setTextSize(35);

        bgCanvas.drawText(describe,SnapPoint.pInputDescribe.x,SnapPoint.pInputDescribe.y,p);
    }

    //Signal Strenghth
    public void DrawNetState(Bitmap ssBm, Bitmap nwBm){
        // Each call starts from a clean mutable copy of the template, so icons from an earlier
        // call do not linger, and a null bitmap is skipped. The result only shows once DrawInput
        // pastes inputbg.
        inputbg= Bitmap.createBitmap(futherInputBg).copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas=new Canvas(inputbg);

        if (ssBm != null) {
            canvas.drawBitmap(ssBm, SnapPoint.pSipState.x, SnapPoint.pSipState.y, p);
        }

        if (nwBm != null) {
            canvas.drawBitmap(nwBm, SnapPoint.pNetState.x, SnapPoint.pNetState.y, p);
        }
    }

    /**
     * 画开门结果提示
     * @param text ：提示文字
     */
    public void DrawOpenDoorRst(String text){
        // A local Paint leaves the shared p's attributes unchanged.
        Paint paint=new Paint();
        paint.setColor(Color.WHITE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getOpenDoorPromptTextSize(text));
        paint.setTextAlign(Align.CENTER);
        paint.setShadowLayer(1f, 1f, 1f, Color.BLACK);

        // The template wipes the middle panel at (210,185) before the result text is centred on x
        // 500.
        bgCanvas.drawBitmap(futherInputBg,SnapPoint.pOpenDoor.x,SnapPoint.pOpenDoor.y,paint);

        bgCanvas.drawText(text,SnapPoint.pOpenDoorPro.x,SnapPoint.pOpenDoorPro.y,paint);
    }


    public int getOpenDoorPromptTextSize(String text){
        // The size is 55px up to eight characters, 5px smaller for each extra character, with a
        // floor of 30. Twelve characters give 55-4*5 = 35; thirteen or more give 30.
        int spaceNum=text.length()-8;
        if (spaceNum<0) {
            spaceNum=0;
        }
        int textSize=55-spaceNum*5;
        if (textSize<30) {
            textSize=30;
        }
        return textSize;
    }

    public void DrawWarmPrompt(String  prompt,int offSetY){
        //tip:"请输入"
        if(TextUtils.isEmpty(prompt)){
            LogUtil.i(TAG,"DrawWarmPrompt>>prompt=null, offset="+offSetY);
            // A null or empty prompt is replaced by a default chosen from the stored config.
            String tip = "";
            int eq_type = 1;
            // With no config, eq_type stays 1 and the room-or-phone prompt is used; any other
            // eq_type gives the phone-only prompt.
            if(DbHandle.getInstance().getConfig()!=null){
                eq_type = DbHandle.getInstance().getConfig().getEq_type().intValue();
            }

            if(eq_type==1){
                tip = "请输入【房号／手机号码】";
            }else{
                tip="请输入【手机号码】";
            }
            prompt = tip;
        }else{
            LogUtil.i(TAG,"DrawWarmPrompt>>prompt="+prompt+", offset="+offSetY);
        }

        Paint warmPromptP=new Paint();
        // The band is pasted at y 345+offSetY, but the text is drawn at the fixed point (535,415),
        // so offSetY moves only the background.
        bgCanvas.drawBitmap(warmPromptbg,SnapPoint.pWarmPrompt.x,SnapPoint.pWarmPrompt.y+offSetY,warmPromptP);
        warmPromptP.setColor(Color.WHITE);
        warmPromptP.setFlags(Paint.ANTI_ALIAS_FLAG);
        warmPromptP.setTextSize(24);
        warmPromptP.setTextAlign(Align.CENTER);
        warmPromptP.setShadowLayer(1f, 1f, 1f, Color.BLACK);
        bgCanvas.drawText(prompt,SnapPoint.pWarmPromptInput.x,SnapPoint.pWarmPromptInput.y, warmPromptP);
    }


    /**
     * Pixel positions for every element. Points used on bgCanvas are relative to the full
     * background. The pTm*, pAttm*, pSipState and pNetState points are relative to the 590x160
     * panel bitmaps they are drawn into, which are pasted at (210,185). Text points mark the
     * baseline, and x is the left edge or the centre depending on the Paint's alignment.
     */
    static class  SnapPoint{

        static Point pTwoDimeBg = new Point(0, 0);
        static Point pTwoDimeUp = new Point(43, 35);
        static Point pTwoDimeDown = new Point(43, 265);
        static Point pTodayWtMark = new Point(220, 36);
        static Point pTodayWtNowDegree = new Point(296, 108);
        static Point pTodayWtIcon = new Point(382, 76);
        static Point pTodayWtDegreeRange = new Point(220, 145);
        static Point pTodayDtDay = new Point(583, 106);
        static Point pTodayDtWeekday = new Point(665, 98);
        static Point pTodayDtDate = new Point(579, 145);
        static Point pTodayDtLunar = new Point(548, 174);
        static Point pFutherTempbg = new Point(210, 185);
        static Point pTmWhatDate = new Point(125, 49);
        static Point pTmMark = new Point(86, 50);
        static Point pTmDegreeL = new Point(152, 79);
        static Point pTmDegreeH = new Point(152, 119);
        static Point pTmDescribe = new Point(102, 137);
        static Point pTmSpiltStart = new Point(280, 50);
        static Point pTmSpiltEnd = new Point(280, 125);
        static Point pAttmWhateDate = new Point(402, 49);
        static Point pAttmMark = new Point(360, 50);
        static Point pAttmDegreeL = new Point(430, 79);
        static Point pAttmDegreeH = new Point(430, 119);
        static Point pAttmDescribe = new Point(389, 137);
        static Point pInput = new Point(210, 185);
        static Point pInputSipNum = new Point(475, 260);
        static Point pInputDescribe = new Point(459, 308);
        static Point pSipState = new Point(510, 25);
        static Point pNetState = new Point(500, 75);
        static Point pNetStrenght = new Point(300, 100);
        static Point pWarmPrompt = new Point(210, 345);
        static Point pWarmPromptInput = new Point(535, 415);
        static Point pOpenDoor = new Point(210, 185);
        static Point pOpenDoorPro = new Point(500, 285);
        static Point pTwoDimeUp_2 = new Point(220, 35);
        static Point pTwoDimeDown_2 = new Point(220, 265);
        static Point pUpBorder_3 = new Point(405, 13);
        static Point pDownBorder_3 = new Point(405, 240);
        static Point pTwoDimeUp_3 = new Point(430, 35);
        static Point pTwoDimeDown_3 = new Point(430, 265);
        static Point pUpWeatherBg = new Point(610,23);
        static Point pDownWeatherBg = new Point(610,250);
        static Point pUpWeatherIcon = new Point(710,50);
        static Point pUpDegreeNow = new Point(630,100);
        static Point pUpDegreeSymbol = new Point(715,100);
        static Point pUpWeatherInfo = new Point(685,135);
        static Point pUpDegreeRange = new Point(625,170);
        static Point pUpWeatherDate = new Point(640,195);
        static Point pUpWeatherArea = new Point(680,220);
        static Point pDownWeatherIcon = new Point(665,265);
        static Point pDownWeatherInfo = new Point(685,355);
        static Point pDownDegreeRange = new Point(625,390);
        static Point pDownWeatherDate = new Point(640,420);
        static Point pDownWeahterArea = new Point(680,445);
    }

    /**
     * Collects the values for SnapDraw(Builder). setBg must supply a mutable background of at
     * least 800x480, because the constructor creates a Canvas on it and crops templates at once.
     */
    static class Builder{
        String bgPath;
        Bitmap bg;
        WeatherSource todayWeather=null;
        WeatherSource tomorrowWeather=null;
        WeatherSource afterTmWeather=null;
        String lunar;
        String zodiac;

        public Builder() {
        }

        private Builder setTodayWeather(WeatherSource todayWeather) {
            this.todayWeather = todayWeather;
            return this;
        }


        public Builder setTomorrowWeather(WeatherSource tomorrowWeather) {
            this.tomorrowWeather = tomorrowWeather;
            return this;
        }

        public Builder setAfterTmWeather(WeatherSource afterTmWeather) {
            this.afterTmWeather = afterTmWeather;
            return this;
        }


        public Builder setLunar(String lunar) {
            this.lunar = lunar;
            return this;
        }

        public Builder setZodiac(String zodiac) {
            this.zodiac = zodiac;
            return this;
        }

        public Builder setBgPath(String bgPath) {
            this.bgPath = bgPath;
            return this;
        }

        public Builder setBg(Bitmap bg) {
            this.bg = bg;
            return this;
        }
        /**
         * Each call returns a new SnapDraw whose templates are cut from the current bg.
         */
        public SnapDraw build(){
            return new SnapDraw(this);
        }

    }








}
