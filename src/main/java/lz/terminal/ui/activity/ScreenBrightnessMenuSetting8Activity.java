/*
 * Shows and edits screen brightness schedules in a list: row 0 is the screen-off period held by
 * the ScreenBrightnessManager, rows 1 to 3 are SBoption entries at index row minus 1, and row 4 is
 * the all-day default brightness. Tapping a row's period text or brightness text stores that row
 * and column in selectedRow and selectedColumn, redraws the list and shows either the start/end
 * step buttons or the seek bar. The step buttons and the seek bar then write to the manager or to
 * the selected SBoption and refresh the visible row through updateItem. User moves of the seek bar
 * also preview the level on this window. The manager is fetched in onCreate and onRestart, asked
 * to save in onStop, and cleared there.
 */
package lz.terminal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.SelectItem;
import com.lz.base.devconfig.screen.SBParam;
import com.lz.base.devconfig.screen.SBoption;
import com.lz.base.devconfig.screen.ScreenBrightnessManager;
import com.zallario.commonlib.utils.LogUtil;
import com.slec.lzmh.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenBrightnessMenuSetting8Activity extends BaseSetting8Activity implements OnClickListener{
	private static final String TAG = ScreenBrightnessMenuSetting8Activity.class.getName();
    private ListView sbOptionListView;
    private Button btnBack;
    private TextView textStart, textEnd;
    private RelativeLayout layoutPeriod, layoutSeekBar;
    private ImageView imgReduceStart, imgAddStart, imgReduceEnd, imgAddEnd;
    private SeekBar seekBar;
    protected SelectItem[][] sbUIOptions;
    /**
     * Replaced in initView by the list the manager returns, so setters called on its entries act
     * on the manager's SBoption objects.
     */
    private List<SBoption> sBoptions = new ArrayList<SBoption>();
    private BaseAdapter baseAdapter;
    /**
     * Which column of the selected row is being edited: 0 for the period text, 1 for the
     * brightness text, -1 when nothing is being edited (start state, and after a switch tap).
     */
    private int selectedColumn = -1;
    /**
     * Adapter position of the row last tapped, -1 before any tap; the step buttons and seek bar
     * read it to decide whether to edit the screen-off period, an SBoption, or the default
     * brightness.
     */
    private int selectedRow = -1;
    /**
     * Shared by every listener below; it is null between onStop and onRestart.
     */
    ScreenBrightnessManager screenBrightnessManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_brightness_menu_setting8);
        // The manager has to be set before initView, because initView reads its option list right
        // away.
        screenBrightnessManager=ConfigManager.getInstance().getScreenBrightnessManager();
        initView();
    }

    /**
     * Binds the two editing panels and the list adapter; only one panel is visible at a time,
     * chosen by the click listeners in getView.
     */
    private void initView() {
        sbOptionListView = (ListView) findViewById(R.id.lv_screenOption);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        layoutPeriod = (RelativeLayout) findViewById(R.id.layoutPeriod);
        imgReduceStart = (ImageView) findViewById(R.id.imgReduceStart);
        imgReduceStart.setOnClickListener(this);
        textStart = (TextView) findViewById(R.id.textStart);
        imgAddStart = (ImageView) findViewById(R.id.imgAddStart);
        imgAddStart.setOnClickListener(this);
        imgReduceEnd = (ImageView) findViewById(R.id.imgReduceEnd);
        imgReduceEnd.setOnClickListener(this);
        textEnd = (TextView) findViewById(R.id.textEnd);
        imgAddEnd = (ImageView) findViewById(R.id.imgAddEnd);
        imgAddEnd.setOnClickListener(this);

        layoutSeekBar = (RelativeLayout) findViewById(R.id.layoutSeekBar);
        seekBar = (SeekBar) findViewById(R.id.seekBar);



        // Seek bar progress is used directly as the stored brightness value, and divided by 255
        // when it is previewed on the window.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress in the brightness click listener also fires this callback; returning
                // early keeps that sync from writing the loaded value straight back or changing
                // the window brightness.
                if (!fromUser) {
                    return;
                }
                // Rows 1 to 3 map to sBoptions index row minus 1; row 0 has no brightness value to
                // change here.
                if (selectedColumn==1){
                    if (selectedRow==4){
                        screenBrightnessManager.setDefaultAlpha(progress);
                    }else if (selectedRow>0&&selectedRow<4){
                        sBoptions.get(selectedRow-1).setAlpha(progress);
                    }
                    // Previews the new level on this window, for example progress 128 gives 128 /
                    // 255, about 0.50.
                    onBrightnessSlide(progress/255f);
                }
                //ui
                updateItem(selectedRow,selectedColumn, progress+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Every row except 0 and 4 reads this list through position minus 1, so it needs at least
        // three entries for rows 1 to 3.
        sBoptions=screenBrightnessManager.getsBoptions();

        baseAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                // One extra row on top of the options, for the screen-off period shown at position
                // 0.
                return sBoptions.size()+1;
            }

            @Override
            public Object getItem(int position) {
                return sBoptions.get(position);
            }


            @Override
            public long getItemId(int position) {
                return position;
            }

            // Builds each row and attaches fresh click listeners bound to this position, so a
            // recycled view always acts on the row it currently shows.
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
            	Log.i(TAG, "getView>>i:"+position);
                final ViewHolder holder;
                View view;
                // Recycles the row view and its ViewHolder when the list passes one back; every
                // branch below sets the visibility of all four text views because a recycled view
                // may carry the settings of another row type.
                if (convertView==null){
                    holder = new ViewHolder();
                    view = LayoutInflater.from(ScreenBrightnessMenuSetting8Activity.this).inflate(R.layout.screen_option_item8, null);
                    holder.textPeriod1 = (TextView) view.findViewById(R.id.textPeriod1);
                    holder.textPeriod2 = (TextView) view.findViewById(R.id.textPeriod2);
                    holder.textBrightness1 = (TextView) view.findViewById(R.id.textBrightness1);
                    holder.textBrightness2 = (TextView) view.findViewById(R.id.textBrightness2);
                    holder.imgSwitch = (ImageView) view.findViewById(R.id.imgSwitch);
                    view.setTag(holder);
                }else{
                    view=convertView;
                    holder = (ViewHolder) view.getTag();
                }
                // Screen-off row: the period comes from the manager and the switch is drawn on but
                // disabled, so it cannot be toggled.
                if (position==0){
                    holder.textPeriod1.setVisibility(View.GONE);
                    holder.textPeriod2.setVisibility(View.VISIBLE);
                    holder.textBrightness1.setVisibility(View.VISIBLE);
                    holder.textBrightness2.setVisibility(View.GONE);
                    String frontStart=screenBrightnessManager.getCloseScreenStart()/60+"";
                    // Minutes are stored as minutes since midnight; hours are minutes / 60, and
                    // only a zero remainder is padded, so 480 gives 8:00 and 450 gives 7:30.
                    String endStart=screenBrightnessManager.getCloseScreenStart()%60==0?"00":screenBrightnessManager.getCloseScreenStart()%60+"";
                    String frontEnd=screenBrightnessManager.getCloseScreenEnd()/60+"";
                    String endEnd=screenBrightnessManager.getCloseScreenEnd()%60==0?"00":screenBrightnessManager.getCloseScreenEnd()%60+"";
                    holder.textPeriod2.setText("熄屏("+frontStart+":"+endStart+"~"+frontEnd+":"+endEnd+")");
                    holder.textPeriod2.setBackground(null);
                    holder.textPeriod2.setTextSize(25);
                    holder.textPeriod2.setEnabled(false);
                    holder.textBrightness1.setWidth(100);
                    holder.textBrightness1.setHeight(68);
                    holder.textBrightness1.setBackgroundResource(R.drawable.bg_item_voice_setting_selector);
                    holder.imgSwitch.setSelected(true);
                    holder.imgSwitch.setEnabled(false);
                }else if(position==4){
                    holder.textPeriod1.setVisibility(View.VISIBLE);
                    holder.textPeriod2.setVisibility(View.GONE);
                    holder.textBrightness1.setVisibility(View.GONE);
                    holder.textBrightness2.setVisibility(View.VISIBLE);
                    holder.textPeriod1.setText("默认(0:00~24:00)");
                    holder.textPeriod1.setTextSize(25);
                    holder.textBrightness2.setText(screenBrightnessManager.getDefaultAlpha()+"");
                    holder.imgSwitch.setSelected(true);
                    holder.imgSwitch.setEnabled(false);
                }else{
                    holder.textPeriod1.setVisibility(View.GONE);
                    holder.textPeriod2.setVisibility(View.VISIBLE);
                    holder.textBrightness1.setVisibility(View.GONE);
                    holder.textBrightness2.setVisibility(View.VISIBLE);
                    final int i = position-1;//第0行为熄屏时段
                    // Option rows show the SBParam of the matching SBoption and the only switch
                    // that can be toggled.
                    SBParam sbParam = sBoptions.get(i).getSbParam();
                    String frontStart=sbParam.getStartMin()/60+"";
                    String endStart=sbParam.getStartMin()%60==0?"00":sbParam.getStartMin()%60+"";
                    String frontEnd=sbParam.getEndMin()/60+"";
                    String endEnd=sbParam.getEndMin()%60==0?"00":sbParam.getEndMin()%60+"";
                    holder.textPeriod2.setTextSize(28);
                    holder.textPeriod2.setBackgroundResource(R.drawable.bg_item_voice_setting_selector);
                    holder.textPeriod2.setWidth(206);
                    holder.textPeriod2.setHeight(64);
                    holder.textPeriod2.setText(frontStart+":"+endStart+"~"+frontEnd+":"+endEnd);
                    holder.textBrightness2.setText(sbParam.getAlpha()+"");
                    holder.imgSwitch.setSelected(sbParam.isSwicth());
                    holder.imgSwitch.setEnabled(true);
                }
                // Highlight follows the stored selection rather than the tap itself, so
                // notifyDataSetChanged redraws the chosen cell white and resets the rest to grey.
                holder.textPeriod2.setSelected(selectedColumn==0&&selectedRow==position);
                holder.textPeriod2.setTextColor(holder.textPeriod2.isSelected()? Color.WHITE: Color.parseColor("#666666"));
                holder.textBrightness2.setSelected(selectedColumn==1&&selectedRow==position);
                holder.textBrightness2.setTextColor(!holder.textBrightness2.isSelected()?Color.parseColor("#333333"):Color.WHITE);
                // Selecting a period shows the step buttons and fills them with the current start
                // and end, read from the manager for row 0 or from the SBParam for an option row.
                holder.textPeriod2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedColumn= 0;
                        selectedRow=position;
                        baseAdapter.notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.VISIBLE);
                        layoutSeekBar.setVisibility(View.GONE);
                        // Row 0 keeps its times in the manager, every other row in the SBoption at
                        // position minus 1.
                        if (position==0){
                            String frontStart=screenBrightnessManager.getCloseScreenStart()/60+"";
                            String endStart=screenBrightnessManager.getCloseScreenStart()%60==0?"00":screenBrightnessManager.getCloseScreenStart()%60+"";
                            String frontEnd=screenBrightnessManager.getCloseScreenEnd()/60+"";
                            String endEnd=screenBrightnessManager.getCloseScreenEnd()%60==0?"00":screenBrightnessManager.getCloseScreenEnd()%60+"";
                            textStart.setText(frontStart+":"+endStart);
                            textEnd.setText(frontEnd+":"+endEnd);
                        }else{
                            SBParam sbParam = sBoptions.get(position-1).getSbParam();
                            String frontStart=sbParam.getStartMin()/60+"";
                            String endStart=sbParam.getStartMin()%60==0?"00":sbParam.getStartMin()%60+"";
                            String frontEnd=sbParam.getEndMin()/60+"";
                            String endEnd=sbParam.getEndMin()%60==0?"00":sbParam.getEndMin()%60+"";
                            textStart.setText(frontStart+":"+endStart);
                            textEnd.setText(frontEnd+":"+endEnd);
                        }
                    }
                });

                // Selecting a brightness shows the seek bar and moves it to the stored value; this
                // setProgress call does not write back because onProgressChanged ignores changes
                // that are not from the user.
                holder.textBrightness2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedColumn=1;
                        selectedRow=position;
                        notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.GONE);
                        layoutSeekBar.setVisibility(View.VISIBLE);
                        // Row 0 has no brightness to load, so the seek bar keeps whatever progress
                        // it had.
                        if (position==4){
                            seekBar.setProgress(screenBrightnessManager.getDefaultAlpha());
                        } else if (position>0&&position<4){
                            seekBar.setProgress(sBoptions.get(position-1).getSbParam().getAlpha());
                        }
                    }
                });

                // Toggles the option's switch flag and clears the column so neither editing panel
                // stays open; rows 0 and 4 disable this switch, so taps only arrive from option
                // rows.
                holder.imgSwitch.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedColumn=-1;
                        selectedRow=position;
                        // The flag is flipped on the SBParam itself, and the view is updated at
                        // once before the full redraw.
                        final SBParam sbParam = sBoptions.get(position-1).getSbParam();
                        sbParam.setSwicth(!sbParam.isSwicth());
                        holder.imgSwitch.setSelected(sbParam.isSwicth());
                        notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.GONE);
                        layoutSeekBar.setVisibility(View.GONE);
                    }
                });

                return view;
            }

        };
        sbOptionListView.setAdapter(baseAdapter);
    }

    /**
     * 屏幕亮度滑动设置
     *
     * @param brightness
     */
    protected void onBrightnessSlide(float brightness) {
        // Reads and writes the window attributes; the value is clamped to 0.01 through 1, so
        // progress 0 gives 0.01 instead of 0 and progress 255 gives 1.0.
        float currentBrightness = getWindow().getAttributes().screenBrightness;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = brightness;
        if (params.screenBrightness > 1) {
            params.screenBrightness = 1;
        } else if (params.screenBrightness < 0.01f) { // 最小亮度不小于0.01
            params.screenBrightness = 0.01f;
        }
        // The new brightness only takes effect once the changed attributes are set back on the
        // window.
        getWindow().setAttributes(params);
    }


    /**
     * Caches the views of one row so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView textPeriod1, textPeriod2;
        TextView textBrightness1, textBrightness2;
        ImageView imgSwitch;
    }

    /**
     * Changes one cell's text in place without rebuilding the list; column 0 writes the period
     * text, column 1 the brightness text, and any other column changes nothing.
     */
    public void updateItem(int row, int column, String result) {
        //listview获得所有可视范围控件
        View visiableView = sbOptionListView.getChildAt(row);
        // getChildAt counts only the views currently on screen, so row works as an adapter
        // position only while the list shows position 0 as its first child; a row with no child
        // view here gives null.
        ViewHolder holder = (ViewHolder) visiableView.getTag();
        if (column==0){
            holder.textPeriod2.setText(result);
        }else if (column==1){
            holder.textBrightness2.setText(result);
        }
    }

    /**
     * Handles the back button and the four step buttons; each step button edits the start or end
     * of the selected row and then refreshes both the panel text and the list row.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
                finish();
        } else if (id == R.id.imgReduceStart) {
                // Row 0 edits the manager's screen-off start; rows 1 to 3 edit the matching
                // SBoption; for row 4 or no selection the tap does nothing.
                if (selectedRow==0){
                    // The step size and any wrap or limit are set inside the manager; the times
                    // are read back afterwards so the text shows the value that was actually
                    // stored.
                    screenBrightnessManager.setCloseScreenStartDel();
                    String frontStart=screenBrightnessManager.getCloseScreenStart()/60+"";
                    String endStart=screenBrightnessManager.getCloseScreenStart()%60==0?"00":screenBrightnessManager.getCloseScreenStart()%60+"";
                    textStart.setText(frontStart+":"+endStart);
                    String frontEnd=screenBrightnessManager.getCloseScreenEnd()/60+"";
                    String endEnd=screenBrightnessManager.getCloseScreenEnd()%60==0?"00":screenBrightnessManager.getCloseScreenEnd()%60+"";
                    // The list row needs the whole range, so the unchanged end time is formatted
                    // too.
                    updateItem(selectedRow,selectedColumn, frontStart+":"+endStart+"~"+frontEnd+":"+endEnd);
                }else if (selectedRow>0&&selectedRow<4){
                    // selectedRow minus 1 maps the list row back to its entry, as getView does.
                    SBoption sBoption = this.sBoptions.get(selectedRow - 1);
                    sBoption.setStartMinDel();
                    String frontStart=sBoption.getStartMin()/60+"";
                    String endStart=sBoption.getStartMin()%60==0?"00":sBoption.getStartMin()%60+"";
                    textStart.setText(frontStart+":"+endStart);
                    String frontEnd=sBoption.getEndMin()/60+"";
                    String endEnd=sBoption.getEndMin()%60==0?"00":sBoption.getEndMin()%60+"";
                    updateItem(selectedRow,selectedColumn, frontStart+":"+endStart+"~"+frontEnd+":"+endEnd);
                }
        } else if (id == R.id.imgAddStart) {
                // Same as the reduce branch but steps the start time forward.
                if (selectedRow==0){
                    screenBrightnessManager.setCloseScreenStartAdd();
                    String frontStart=screenBrightnessManager.getCloseScreenStart()/60+"";
                    String endStart=screenBrightnessManager.getCloseScreenStart()%60==0?"00":screenBrightnessManager.getCloseScreenStart()%60+"";
                    textStart.setText(frontStart+":"+endStart);
                    String frontEnd=screenBrightnessManager.getCloseScreenEnd()/60+"";
                    String endEnd=screenBrightnessManager.getCloseScreenEnd()%60==0?"00":screenBrightnessManager.getCloseScreenEnd()%60+"";
                    updateItem(selectedRow,selectedColumn, frontStart+":"+endStart+"~"+frontEnd+":"+endEnd);
                }else if (selectedRow>0&&selectedRow<4){
                    SBoption sBoption = this.sBoptions.get(selectedRow - 1);
                    sBoption.setStartMinAdd();
                    String frontStart=sBoption.getStartMin()/60+"";
                    String endStart=sBoption.getStartMin()%60==0?"00":sBoption.getStartMin()%60+"";
                    textStart.setText(frontStart+":"+endStart);
                    String frontEnd=sBoption.getEndMin()/60+"";
                    String endEnd=sBoption.getEndMin()%60==0?"00":sBoption.getEndMin()%60+"";
                    updateItem(selectedRow,selectedColumn, frontStart+":"+endStart+"~"+frontEnd+":"+endEnd);
                }
        } else if (id == R.id.imgReduceEnd) {
                // Steps the end time back; the start time is read only to rebuild the full range
                // text for the list row.
                if (selectedRow==0){
                    screenBrightnessManager.setCloseScreenEndDel();
                    String frontEnd=screenBrightnessManager.getCloseScreenEnd()/60+"";
                    String endEnd=screenBrightnessManager.getCloseScreenEnd()%60==0?"00":screenBrightnessManager.getCloseScreenEnd()%60+"";
                    textEnd.setText(frontEnd+":"+endEnd);
                    String frontStart=screenBrightnessManager.getCloseScreenStart()/60+"";
                    String endStart=screenBrightnessManager.getCloseScreenStart()%60==0?"00":screenBrightnessManager.getCloseScreenStart()%60+"";
                    updateItem(selectedRow,selectedColumn, frontStart+":"+endStart+"~"+frontEnd+":"+endEnd);
                }else if (selectedRow>0&&selectedRow<4){
                    SBoption sBoption = this.sBoptions.get(selectedRow - 1);
                    sBoption.setEndMinDel();
                    String frontEnd=sBoption.getEndMin()/60+"";
                    String endEnd=sBoption.getEndMin()%60==0?"00":sBoption.getEndMin()%60+"";
                    textEnd.setText(frontEnd+":"+endEnd);
                    String frontStart=sBoption.getStartMin()/60+"";
                    String endStart=sBoption.getStartMin()%60==0?"00":sBoption.getStartMin()%60+"";
                    updateItem(selectedRow,selectedColumn, frontStart+":"+endStart+"~"+frontEnd+":"+endEnd);
                }
        } else if (id == R.id.imgAddEnd) {
                // Same as the reduce branch but steps the end time forward.
                if (selectedRow==0){
                    screenBrightnessManager.setCloseScreenEndAdd();
                    String frontEnd=screenBrightnessManager.getCloseScreenEnd()/60+"";
                    String endEnd=screenBrightnessManager.getCloseScreenEnd()%60==0?"00":screenBrightnessManager.getCloseScreenEnd()%60+"";
                    textEnd.setText(frontEnd+":"+endEnd);
                    String frontStart=screenBrightnessManager.getCloseScreenStart()/60+"";
                    String endStart=screenBrightnessManager.getCloseScreenStart()%60==0?"00":screenBrightnessManager.getCloseScreenStart()%60+"";
                    updateItem(selectedRow,selectedColumn, frontStart+":"+endStart+"~"+frontEnd+":"+endEnd);
                }else if (selectedRow>0&&selectedRow<4){
                    SBoption sBoption = this.sBoptions.get(selectedRow - 1);
                    sBoption.setEndMinAdd();
                    String frontEnd=sBoption.getEndMin()/60+"";
                    String endEnd=sBoption.getEndMin()%60==0?"00":sBoption.getEndMin()%60+"";
                    textEnd.setText(frontEnd+":"+endEnd);
                    String frontStart=sBoption.getStartMin()/60+"";
                    String endStart=sBoption.getStartMin()%60==0?"00":sBoption.getStartMin()%60+"";
                    updateItem(selectedRow,selectedColumn, frontStart+":"+endStart+"~"+frontEnd+":"+endEnd);
                }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers an onStop that runs after the reference is already cleared; only a
        // successful save is logged.
        if (screenBrightnessManager!=null&&screenBrightnessManager.SaveSetRst()){
        	LogUtil.d(TAG, "onStop: 屏幕参数保存成功");
        }
        // The reference is set in onCreate and again in onRestart, so the listeners above have it
        // whenever the screen is shown.
        screenBrightnessManager = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the manager again, since onStop cleared it and every listener needs it before
        // the screen takes input again.
        screenBrightnessManager=ConfigManager.getInstance().getScreenBrightnessManager();
    }
}
