/*
 * Shows the snap screen on a secondary Display as an Android Presentation, a dialog bound to that
 * display. onCreate inflates R.layout.presentation_snap, then initView looks up the views once and
 * keeps each in a field. The views fall into quarter, half and three-quarter regions, each with
 * its own QR, weather or info widgets. Callers fill them through the getters, so the Presentation
 * must be created, for example by show(), before any getter returns a view, and like all Android
 * views they should be changed on the UI thread.
 */
package lz.terminal.ui.snap;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallario.commonlib.utils.LogUtil;
import com.slec.lzmh.R;

public class SnapPresentation extends Presentation {
    /**
     * getSimpleName yields "SnapPresentation", so every log line from this class carries that tag.
     */
    private static final String TAG = SnapPresentation.class.getSimpleName();

    private RelativeLayout layoutQuarter;//四分之一布局
    //二维码
    private ImageView imgQuarterQrcode1;
    /**
     * Two separate QR slots, so each image can be set or hidden on its own.
     */
    private ImageView imgQuarterQrcode2;

    //今日天气
    private RelativeLayout layoutTodayWeather;
    private ImageView imgWeather;
    private TextView tvnDegree;
    private TextView tvDegreeUnit;
    private TextView tvDegreeRange;

    //信息
    private RelativeLayout layoutTodayDate;
    private TextView tvDay;
    private TextView tvWeek;
    private TextView tvDate;
    private TextView tvLunar;

    //预报温度
    private RelativeLayout layoutPreTemp;
    /**
     * The Tm and Attm groups are parallel: each has a container, a week label, a mark image,
     * DegreeL and DegreeH labels and a Des label, so updating both takes the same steps on
     * matching fields.
     */
    private RelativeLayout layoutTm,layoutAttm;
    private TextView tvTmWeek,tvTmDegreeL,tvTmDegreeH,tvTmDes;
    private TextView tvAttmWeek,tvAttmDegreeL,tvAttmDegreeH,tvAttmDes;
    private ImageView imgTmMark,imgAttmMark;
    /**
     * Held as a plain View, so callers get only generic methods such as setVisibility or
     * setBackground, not text or image setters.
     */
    private View vLine;

    //联网标识
    private RelativeLayout layoutPreTemp1;
    private TextView tvInput;
    private TextView tvInputDes;
    private RelativeLayout layoutNet;
    private ImageView imgSip;
    private ImageView imgNet;

    //开门信息
    private RelativeLayout layoutPreTemp2;
    private TextView textOpenDoorRst;
    private RelativeLayout layoutWarmPrompt;
    private TextView textWarmPrompt;

    //左半边布局
    private RelativeLayout layoutHalf;
    //二维码
    private ImageView imgHalfQrcode1;
    private ImageView imgHalfQrcode2;
    //今日天气
    private TextView tvItemnDegree;
    /**
     * Fields ending in 1 and in 2 form two matching sets of five (weather image, info, degree
     * range, date, city), so one routine can fill either set; tvItemnDegree has no second
     * counterpart.
     */
    private ImageView imgItemWeather1;
    private TextView tvItemInfo1;
    private TextView tvItemDegreeRange1;
    private TextView tvItemDate1;
    private TextView tvItemCity1;
    //明日天气
    private ImageView imgItemWeather2;
    private TextView tvItemInfo2;
    private TextView tvItemDegreeRange2;
    private TextView tvItemDate2;
    private TextView tvItemCity2;

    //四分之三布局
    private RelativeLayout layoutThreeQuarter;
    /**
     * Apart from its container, the only view looked up in the three-quarter region.
     */
    private ImageView imgAd;

    /**
     * No views exist yet, so every field stays null until onCreate runs.
     */
    public SnapPresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first, and setContentView must precede initView, because
        // findViewById searches the inflated layout and would find nothing before it is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presentation_snap);
        LogUtil.d(TAG, "onCreate>>");
        initView();
    }

    /**
     * Each lookup searches presentation_snap by id; an id missing from that layout leaves its
     * field null instead of failing here.
     */
    private void initView() {
        LogUtil.i(TAG, "initView>>辅屏界面初始化开始");
        layoutQuarter = findViewById(R.id.layoutQuarter);
        imgQuarterQrcode1 = findViewById(R.id.imgQuarterQrcode1);
        imgQuarterQrcode2 = findViewById(R.id.imgQuarterQrcode2);

        layoutTodayWeather = findViewById(R.id.layoutTodayWeather);
        imgWeather = findViewById(R.id.imgWeather);
        tvnDegree = findViewById(R.id.tvnDegree);
        tvDegreeUnit = findViewById(R.id.tvDegreeUnit);
        tvDegreeRange = findViewById(R.id.tvDegreeRange);

        layoutTodayDate = findViewById(R.id.layoutTodayDate);
        tvDay = findViewById(R.id.tvDay);
        tvWeek = findViewById(R.id.tvWeek);
        tvDate = findViewById(R.id.tvDate);
        tvLunar = findViewById(R.id.tvLunar);

        layoutPreTemp = findViewById(R.id.layoutPreTemp);
        layoutTm = findViewById(R.id.layoutTm);
        tvTmWeek = findViewById(R.id.tvTmWeek);
        imgTmMark = findViewById(R.id.imgTmMark);
        tvTmDegreeL = findViewById(R.id.tvTmDegreeL);
        tvTmDegreeH = findViewById(R.id.tvTmDegreeH);
        tvTmDes = findViewById(R.id.tvTmDes);
        vLine = findViewById(R.id.vLine);
        layoutAttm = findViewById(R.id.layoutAttm);
        tvAttmWeek = findViewById(R.id.tvAttmWeek);
        imgAttmMark = findViewById(R.id.imgAttmMark);
        tvAttmDegreeL = findViewById(R.id.tvAttmDegreeL);
        tvAttmDegreeH = findViewById(R.id.tvAttmDegreeH);
        tvAttmDes = findViewById(R.id.tvAttmDes);

        //联网标识
        layoutPreTemp1 = findViewById(R.id.layoutPreTemp1);
        tvInput = findViewById(R.id.tvInput);
        tvInputDes = findViewById(R.id.tvInputDes);
        layoutNet =  findViewById(R.id.layoutNet);
        imgSip = findViewById(R.id.imgSip);
        imgNet = findViewById(R.id.imgNet);

        //开门信息
        layoutPreTemp2 = findViewById(R.id.layoutPreTemp2);
        textOpenDoorRst = findViewById(R.id.textOpenDoorRst);
        layoutWarmPrompt = findViewById(R.id.layoutWarmPrompt);
        textWarmPrompt = findViewById(R.id.textWarmPrompt);

        //左布局
        layoutHalf = findViewById(R.id.layoutHalf);
        imgHalfQrcode1 = findViewById(R.id.imgHalfQrcode1);
        imgHalfQrcode2 = findViewById(R.id.imgHalfQrcode2);

        tvItemnDegree = findViewById(R.id.tvItemnDegree);
        imgItemWeather1 = findViewById(R.id.imgItemWeather1);
        tvItemInfo1 = findViewById(R.id.tvItemInfo1);
        tvItemDegreeRange1 = findViewById(R.id.tvItemDegreeRange1);
        tvItemDate1 = findViewById(R.id.tvItemDate1);
        tvItemCity1 = findViewById(R.id.tvItemCity1);

        imgItemWeather2 = findViewById(R.id.imgItemWeather2);
        tvItemInfo2 = findViewById(R.id.tvItemInfo2);
        tvItemDegreeRange2 = findViewById(R.id.tvItemDegreeRange2);
        tvItemDate2 = findViewById(R.id.tvItemDate2);
        tvItemCity2 = findViewById(R.id.tvItemCity2);

        //右布局半部
        layoutThreeQuarter = findViewById(R.id.layoutThreeQuarter);
        imgAd = findViewById(R.id.imgAd);
        // Logged only after every lookup, so a missing end line points to an exception during
        // lookup, such as a ClassCastException when an id maps to a different view type.
        LogUtil.i(TAG, "initView>>辅屏界面初始化结束");
    }

    /**
     * Getters return the live view objects, not copies, so changes made through them show on the
     * secondary display directly; each returns null before onCreate.
     */
    public RelativeLayout getLayoutQuarter() {
        return layoutQuarter;
    }

    public ImageView getImgQuarterQrcode1() {
        return imgQuarterQrcode1;
    }

    public ImageView getImgQuarterQrcode2() {
        return imgQuarterQrcode2;
    }

    public RelativeLayout getLayoutTodayWeather() {
        return layoutTodayWeather;
    }

    public ImageView getImgWeather() {
        return imgWeather;
    }

    public TextView getTvnDegree() {
        return tvnDegree;
    }

    public TextView getTvDegreeUnit() {
        return tvDegreeUnit;
    }

    public RelativeLayout getLayoutTodayDate() {
        return layoutTodayDate;
    }

    public TextView getTvDay() {
        return tvDay;
    }

    public TextView getTvWeek() {
        return tvWeek;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public TextView getTvLunar() {
        return tvLunar;
    }

    public RelativeLayout getLayoutPreTemp() {
        return layoutPreTemp;
    }

    public RelativeLayout getLayoutTm() {
        return layoutTm;
    }

    /**
     * Sits among the forecast getters, although tvDegreeRange is set up with today's weather views
     * in initView.
     */
    public TextView getTvDegreeRange() {
        return tvDegreeRange;
    }

    public TextView getTvTmWeek() {
        return tvTmWeek;
    }

    public ImageView getImgTmMark() {
        return imgTmMark;
    }

    public TextView getTvTmDegreeL() {
        return tvTmDegreeL;
    }

    public TextView getTvTmDegreeH() {
        return tvTmDegreeH;
    }

    public TextView getTvTmDes() {
        return tvTmDes;
    }

    public View getvLine() {
        return vLine;
    }

    public RelativeLayout getLayoutAttm() {
        return layoutAttm;
    }

    public TextView getTvAttmWeek() {
        return tvAttmWeek;
    }

    public ImageView getImgAttmMark() {
        return imgAttmMark;
    }

    public TextView getTvAttmDegreeL() {
        return tvAttmDegreeL;
    }

    public TextView getTvAttmDegreeH() {
        return tvAttmDegreeH;
    }

    public TextView getTvAttmDes() {
        return tvAttmDes;
    }

    public RelativeLayout getLayoutPreTemp1() {
        return layoutPreTemp1;
    }

    public TextView getTvInput() {
        return tvInput;
    }

    public TextView getTvInputDes() {
        return tvInputDes;
    }

    /**
     * Returning the container lets callers show or hide the whole network status area with one
     * visibility change.
     */
    public RelativeLayout getLayoutNet() {
        return layoutNet;
    }

    public ImageView getImgSip() {
        return imgSip;
    }

    public ImageView getImgNet() {
        return imgNet;
    }

    public RelativeLayout getLayoutPreTemp2() {
        return layoutPreTemp2;
    }

    public TextView getTextOpenDoorRst() {
        return textOpenDoorRst;
    }

    /**
     * Container and text are exposed separately, so the prompt can be hidden as a block while its
     * text stays set.
     */
    public RelativeLayout getLayoutWarmPrompt() {
        return layoutWarmPrompt;
    }

    public TextView getTextWarmPrompt() {
        return textWarmPrompt;
    }

    public RelativeLayout getLayoutHalf() {
        return layoutHalf;
    }

    public ImageView getImgHalfQrcode1() {
        return imgHalfQrcode1;
    }

    public ImageView getImgHalfQrcode2() {
        return imgHalfQrcode2;
    }

    public TextView getTvItemnDegree() {
        return tvItemnDegree;
    }

    public ImageView getImgItemWeather1() {
        return imgItemWeather1;
    }

    public TextView getTvItemInfo1() {
        return tvItemInfo1;
    }

    public TextView getTvItemDegreeRange1() {
        return tvItemDegreeRange1;
    }

    public TextView getTvItemDate1() {
        return tvItemDate1;
    }

    public TextView getTvItemCity1() {
        return tvItemCity1;
    }

    public ImageView getImgItemWeather2() {
        return imgItemWeather2;
    }

    public TextView getTvItemInfo2() {
        return tvItemInfo2;
    }

    public TextView getTvItemDegreeRange2() {
        return tvItemDegreeRange2;
    }

    public TextView getTvItemDate2() {
        return tvItemDate2;
    }

    public TextView getTvItemCity2() {
        return tvItemCity2;
    }

    public RelativeLayout getLayoutThreeQuarter() {
        return layoutThreeQuarter;
    }

    /**
     * Loading an image into this live view changes the secondary display at once.
     */
    public ImageView getImgAd() {
        return imgAd;
    }
}
