/*
 * Drives a secondary-display settings screen for scheduled screen brightness, built as a list of
 * five fixed rows: row 0 is the close-screen period, rows 1 to 3 are brightness periods taken from
 * the manager's option list, and row 4 is the all-day default brightness. Tapping a row's period
 * text or brightness value records selectedRow and selectedColumn, highlights that cell, and opens
 * either the start/end time stepper or the seek bar. The step buttons and the seek bar write to
 * ScreenBrightnessManager or to the selected SBoption, then patch the visible row through
 * updateItem. The seek bar also applies brightness live. Times are held as minutes since midnight
 * and shown as hour:minute, and settings are saved when the presentation stops.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ScreenBrightnessMenuSetting18Presentation extends BaseSetting18Presentation implements View.OnClickListener, ITimer {

    private static final String TAG =  ScreenBrightnessMenuSetting18Presentation.class.getName();

    /**
     * Implements the ITimer start hook by posting an empty message with what 0 on the inherited
     * handler, delayed by the inherited time value.
     */
    @Override
    public void opentime() {
        baseHandler.sendEmptyMessageDelayed(0, time);

    }

    /**
     * Passing null removes every pending callback and message on baseHandler, not only the message
     * queued by opentime.
     */
    @Override
    public void closetime() {
        baseHandler.removeCallbacksAndMessages(null);
    }

    protected SelectItem[][] sbUIOptions;

    private ListView sbOptionListView;
    private Button btnBack;
    private RelativeLayout layoutPeriod;
    private ImageView imgReduceStart;
    private TextView textStart;
    private ImageView imgAddStart;
    private ImageView imgReduceEnd;
    private TextView textEnd;
    private ImageView imgAddEnd;
    private RelativeLayout layoutSeekBar;
    private SeekBar seekBar;

    /**
     * Starts empty and is replaced in initView by the list from getsBoptions. Rows 1 to 3 read and
     * edit entries 0 to 2 of that list.
     */
    private List<SBoption> sBoptions = new ArrayList<>();
    private BaseAdapter baseAdapter;
    ScreenBrightnessManager screenBrightnessManager;

    /**
     * Column of the highlighted cell: -1 for none, 0 for the period text, 1 for the brightness
     * value. selectedRow holds the adapter position of the row last tapped, and both start at -1
     * so nothing is selected on open.
     */
    private int selectedColumn = -1;
    private int selectedRow = -1;
    private Activity activity;

    /**
     * The outer activity is kept because getView inflates each row layout from it.
     */
    public ScreenBrightnessMenuSetting18Presentation(Activity outerContext, Display display, ITimer timer) {
        super(outerContext, display, timer);
        this.activity = outerContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers this presentation as iTimer2 before the base onCreate runs, so it is already
        // in place during that call.
        iTimer2=this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sndscreen_screen_brightness_menu_setting18);
        // Fetched before initView, because the adapter and every listener built there read this
        // manager.
        screenBrightnessManager = ConfigManager.getInstance().getScreenBrightnessManager();
        initView();
    }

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
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress in the brightness click handler also fires this callback. Returning
                // on non-user changes stops that preset value from being written back or
                // re-rendered.
                if (!fromUser) {
                    return;
                }

                // Brightness is stored only while the brightness column is selected. Row 4 sets
                // the default alpha, rows 1 to 3 set the matching option, and row 0 has no
                // brightness value.
                if (selectedColumn == 1) {
                    if (selectedRow == 4) {
                        //默认屏幕亮度
                        screenBrightnessManager.setDefaultAlpha(progress);
                    } else if (selectedRow > 0 && selectedRow < 4) {
                        //第0行是熄屏时段，时段列表索引减1
                        sBoptions.get(selectedRow - 1).setAlpha(progress);
                    }

                    onBrightnessSlide(progress);    // 按滑动值调整屏幕亮度
                }

                // Shows the slider value in the selected row. When selectedColumn is not 1, the
                // call either writes to the period text or, with -1, changes nothing.
                updateItem(selectedRow, selectedColumn, progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sBoptions = screenBrightnessManager.getsBoptions();
        baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // One row more than the option count, since row 0 is the close-screen period. With
                // four options, positions run 0 to 4, which matches the fixed row numbers used in
                // getView.
                return sBoptions.size() + 1;
            }

            @Override
            public Object getItem(int i) {
                return sBoptions.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(final int position, View view, ViewGroup viewGroup) {
                ViewHolder holder = null;
                if (view == null) {
                    holder = new ViewHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.sndscreen_screen_option_item18, null);
                    holder.textPeriod1 = view.findViewById(R.id.textPeriod1);
                    holder.textPeriod2 = view.findViewById(R.id.textPeriod2);
                    holder.textBrightness1 = view.findViewById(R.id.textBrightness1);
                    holder.textBrightness2 = view.findViewById(R.id.textBrightness2);
                    holder.imgSwitch = view.findViewById(R.id.imgSwitch);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                // 第0行：熄屏时段；第1~3行：亮度时段；第4行：默认

                // 熄屏
                if (position == 0) {
                    holder.textPeriod1.setVisibility(View.GONE);
                    holder.textPeriod2.setVisibility(View.VISIBLE);
                    holder.textBrightness1.setVisibility(View.VISIBLE);
                    holder.textBrightness2.setVisibility(View.GONE);

                    // Minutes since midnight are split into hour and minute, and a zero minute
                    // becomes "00". For example, 1350 gives 22:30 and 420 gives 7:00. Nonzero
                    // minutes are not padded, so 65 gives 1:5.
                    String startHour = screenBrightnessManager.getCloseScreenStart() / 60 + "";
                    String startMin = screenBrightnessManager.getCloseScreenStart() % 60 == 0 ? "00" : (screenBrightnessManager.getCloseScreenStart() % 60 + "");
                    String endHour = screenBrightnessManager.getCloseScreenEnd() / 60 + "";
                    String endMin = screenBrightnessManager.getCloseScreenEnd() % 60 == 0 ? "00" : (screenBrightnessManager.getCloseScreenEnd() % 60 + "");
                    holder.textPeriod2.setText("熄屏(" + startHour + ":" + startMin + "~" + endHour + ":" + endMin + ")");
                    // The threshold is 13 characters. For example, 熄屏(22:30~6:00) is 14 characters
                    // long and gets size 22, while a shorter label keeps 28.
                    holder.textPeriod2.setTextSize(holder.textPeriod2.getText().length() > 13 ? 22 : 28);//文字较长时用小字号
                    holder.textPeriod2.setClickable(false);
                    holder.textPeriod2.setBackground(null);

                    holder.textBrightness1.setWidth(100);
                    holder.textBrightness1.setHeight(58);
                    holder.textBrightness1.setBackgroundResource(R.drawable.bg_item_voice_setting_selector);

                    holder.textPeriod2.setEnabled(false);
                    holder.imgSwitch.setSelected(true); //熄屏按钮显示为开启状态，不接受修改
                    holder.imgSwitch.setEnabled(false);//熄屏按钮显示为开启状态，不接受修改

                } else if (position == 4) { // 默认
                    holder.textPeriod1.setVisibility(View.VISIBLE);
                    holder.textPeriod2.setVisibility(View.GONE);
                    holder.textBrightness1.setVisibility(View.GONE);
                    holder.textBrightness2.setVisibility(View.VISIBLE);

                    // The default row has a fixed all-day label. Only its brightness value comes
                    // from the manager.
                    holder.textPeriod1.setText("默认(0:00~24:00)");
                    holder.textBrightness2.setText(screenBrightnessManager.getDefaultAlpha() + "");
                    holder.imgSwitch.setSelected(true); //默认不接受开关
                    holder.imgSwitch.setEnabled(false);
                } else {
                    holder.textPeriod1.setVisibility(View.GONE);
                    holder.textPeriod2.setVisibility(View.VISIBLE);
                    holder.textBrightness1.setVisibility(View.GONE);
                    holder.textBrightness2.setVisibility(View.VISIBLE);

                    holder.textPeriod2.setBackgroundResource(R.drawable.bg_item_voice_setting_selector);
                    holder.textPeriod2.setClickable(true);
                    holder.textPeriod2.setEnabled(true);
                    // Rows 1 to 3 map to option indices 0 to 2. The label is the same hour:minute
                    // pair as row 0, without a prefix.
                    SBParam sbParam = sBoptions.get(position - 1).getSbParam();
                    String startHour = sbParam.getStartMin() / 60 + "";
                    String startMin = sbParam.getStartMin() % 60 == 0 ? "00" : (sbParam.getStartMin() % 60 + "");
                    String endHour = sbParam.getEndMin() / 60 + "";
                    String endMin = sbParam.getEndMin() % 60 == 0 ? "00" : (sbParam.getEndMin() % 60 + "");
                    holder.textPeriod2.setText(startHour + ":" + startMin + "~" + endHour + ":" + endMin);
                    holder.textBrightness2.setText(sbParam.getAlpha() + "");
                    // Only these rows leave the switch enabled, so their on/off state can be
                    // changed.
                    holder.imgSwitch.setSelected(sbParam.isSwicth());   //按开关屏幕是否需要亮度调整
                    holder.imgSwitch.setEnabled(true);
                }

                // 如果选中了某一个item，值输入框字体变白色
                holder.textPeriod2.setSelected(selectedColumn == 0 && selectedRow == position);
                // setSelected on the line above runs first, so isSelected here picks white for the
                // highlighted cell and grey otherwise. The brightness value below uses the same
                // pattern with a darker grey.
                holder.textPeriod2.setTextColor(holder.textPeriod2.isSelected() ? Color.WHITE : Color.parseColor("#666666"));

                holder.textBrightness2.setSelected(selectedColumn == 1 && selectedRow == position);
                holder.textBrightness2.setTextColor(holder.textBrightness2.isSelected() ? Color.WHITE : Color.parseColor("#333333"));

                // A new listener is attached on each bind, because position is captured per call
                // and recycled views change position.
                holder.textPeriod2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedColumn = 0;
                        selectedRow = position;
                        // Rebinds every visible row so the highlight moves to the tapped cell,
                        // then swaps the seek bar for the time stepper.
                        baseAdapter.notifyDataSetChanged();

                        layoutPeriod.setVisibility(View.VISIBLE);
                        layoutSeekBar.setVisibility(View.GONE);

                        // Fills the stepper labels from the close-screen times for row 0 and from
                        // the option for rows 1 to 3. For row 4 the labels keep whatever they last
                        // showed.
                        if (position == 0) {
                            String startHour = screenBrightnessManager.getCloseScreenStart() / 60 + "";
                            String startMin = screenBrightnessManager.getCloseScreenStart() % 60 == 0 ? "00" : (screenBrightnessManager.getCloseScreenStart() % 60 + "");
                            String endHour = screenBrightnessManager.getCloseScreenEnd() / 60 + "";
                            String endMin = screenBrightnessManager.getCloseScreenEnd() % 60 == 0 ? "00" : (screenBrightnessManager.getCloseScreenEnd() % 60 + "");

                            textStart.setText(startHour + ":" + startMin);
                            textEnd.setText(endHour + ":" + endMin);
                        } else if (position > 0 && position < 4) {
                            SBParam sbParam = sBoptions.get(position - 1).getSbParam(); // 第0行是熄屏时段，时段列表索引减1
                            String startHour = sbParam.getStartMin() / 60 + "";
                            String startMin = sbParam.getStartMin() % 60 == 0 ? "00" : (sbParam.getStartMin() % 60 + "");
                            String endHour = sbParam.getEndMin() / 60 + "";
                            String endMin = sbParam.getEndMin() % 60 == 0 ? "00" : (sbParam.getEndMin() % 60 + "");

                            textStart.setText(startHour + ":" + startMin);
                            textEnd.setText(endHour + ":" + endMin);
                        }
                    }
                });

                holder.textBrightness2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedColumn = 1;
                        selectedRow = position;
                        // Unqualified, this resolves to the enclosing adapter's
                        // notifyDataSetChanged, the same call as baseAdapter.notifyDataSetChanged
                        // above.
                        notifyDataSetChanged();

                        layoutPeriod.setVisibility(View.GONE);
                        layoutSeekBar.setVisibility(View.VISIBLE);

                        // Presets the slider to the stored brightness of the tapped row. For row 0
                        // the slider keeps its previous value.
                        if (position == 4) {
                            seekBar.setProgress(screenBrightnessManager.getDefaultAlpha());
                        } else if (position > 0 && position < 4) {
                            seekBar.setProgress(sBoptions.get(position - 1).getSbParam().getAlpha());
                        }
                    }
                });

                //切换该时段的开关
               final ViewHolder finalHolder = holder;
                // Rows 0 and 4 disable their switch, so touches only toggle rows 1 to 3, where
                // position - 1 is a valid option index.
                holder.imgSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the column so no cell stays highlighted, and hides both editors
                        // so the step buttons and seek bar cannot act on a stale selection.
                        selectedColumn = -1;
                        selectedRow = position;

                        SBParam sbParam = sBoptions.get(position - 1).getSbParam();
                        sbParam.setSwicth(!sbParam.isSwicth());

                        // Updates the tapped switch at once. The rebind that follows then redraws
                        // it from the same isSwicth value.
                        finalHolder.imgSwitch.setSelected(sbParam.isSwicth());

                        notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.GONE); // 隐藏屏幕时间调整
                        layoutSeekBar.setVisibility(View.GONE);
                    }
                });
                return view;
            }
        };
        sbOptionListView.setAdapter(baseAdapter);
    }

    /**
     * The int progress from the seek bar widens to float here, and the value is handed unchanged
     * to the manager to apply.
     */
    protected void onBrightnessSlide(float percent) {
        screenBrightnessManager.onBrightnessSlide(percent);
    }

    /**
     * Looks up the ListView child at index position and writes value into its period text for type
     * 0 or its brightness value for type 1; any other type leaves the row unchanged. Child indices
     * count only the rows currently laid out, so position must name an existing child, and it
     * matches the adapter position while the list starts at row 0.
     */
    public void updateItem(int position, int type, String value) {
        View view = sbOptionListView.getChildAt(position);
        ViewHolder holder = (ViewHolder) view.getTag();
        if (type == 0) {
            holder.textPeriod2.setText(value);
        } else if (type == 1) {
            holder.textBrightness2.setText(value);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches the back button and the four time-step buttons by view id. Each step acts on
        // the row in selectedRow, and a row of -1 or 4 makes the step buttons do nothing.
        int id = view.getId();
        if (id == R.id.btnBack) {
            dismiss();
        } else if (id == R.id.imgReduceStart) {  // 减少开始时间
            // Row 0 steps the close-screen start through the manager. The step size and any limits
            // are applied inside the manager, and the labels are redrawn from the values read
            // back.
            if (selectedRow == 0) {
                screenBrightnessManager.setCloseScreenStartDel();
                String startHour = screenBrightnessManager.getCloseScreenStart() / 60 + "";
                String startMin = screenBrightnessManager.getCloseScreenStart() % 60 == 0 ? "00" : (screenBrightnessManager.getCloseScreenStart() % 60 + "");
                textStart.setText(startHour + ":" + startMin);

                String endHour = screenBrightnessManager.getCloseScreenEnd() / 60 + "";
                String endMin = screenBrightnessManager.getCloseScreenEnd() % 60 == 0 ? "00" : (screenBrightnessManager.getCloseScreenEnd() % 60 + "");

                // Rebuilds the full start~end label for the row. selectedColumn is 0 here whenever
                // the stepper is visible, so the period text is the one updated.
                updateItem(selectedRow, selectedColumn, startHour + ":" + startMin + "~" + endHour + ":" + endMin);
            } else if (selectedRow > 0 && selectedRow < 4) {
                // Rows 1 to 3 step their own option, at index selectedRow - 1, instead of the
                // close-screen period.
                SBoption sBoption = sBoptions.get(selectedRow - 1);
                sBoption.setStartMinDel();
                String startHour = sBoption.getStartMin() / 60 + "";
                String startMin = sBoption.getStartMin() % 60 == 0 ? "00" : (sBoption.getStartMin() % 60 + "");
                textStart.setText(startHour + ":" + startMin);

                String endHour = sBoption.getEndMin() / 60 + "";
                String endMin = sBoption.getEndMin() % 60 == 0 ? "00" : (sBoption.getEndMin() % 60 + "");

                updateItem(selectedRow, selectedColumn, startHour + ":" + startMin + "~" + endHour + ":" + endMin);
            }
        } else if (id == R.id.imgAddStart) {  // 增加开始时间
            // Same flow as the reduce case, but steps the start time upward.
            if (selectedRow == 0) {
                screenBrightnessManager.setCloseScreenStartAdd();
                String startHour = screenBrightnessManager.getCloseScreenStart() / 60 + "";
                String startMin = screenBrightnessManager.getCloseScreenStart() % 60 == 0 ? "00" : (screenBrightnessManager.getCloseScreenStart() % 60 + "");
                textStart.setText(startHour + ":" + startMin);

                String endHour = screenBrightnessManager.getCloseScreenEnd() / 60 + "";
                String endMin = screenBrightnessManager.getCloseScreenEnd() % 60 == 0 ? "00" : (screenBrightnessManager.getCloseScreenEnd() % 60 + "");

                updateItem(selectedRow, selectedColumn, startHour + ":" + startMin + "~" + endHour + ":" + endMin);
            } else if (selectedRow > 0 && selectedRow < 4) {
                SBoption sBoption = sBoptions.get(selectedRow - 1);
                sBoption.setStartMinAdd();
                String startHour = sBoption.getStartMin() / 60 + "";
                String startMin = sBoption.getStartMin() % 60 == 0 ? "00" : (sBoption.getStartMin() % 60 + "");
                textStart.setText(startHour + ":" + startMin);

                String endHour = sBoption.getEndMin() / 60 + "";
                String endMin = sBoption.getEndMin() % 60 == 0 ? "00" : (sBoption.getEndMin() % 60 + "");

                updateItem(selectedRow, selectedColumn, startHour + ":" + startMin + "~" + endHour + ":" + endMin);
            }
        } else if (id == R.id.imgReduceEnd) {   //减少结束时间
            // The end-time buttons mirror the start-time ones: they change the end value, refresh
            // textEnd, and re-read the start value only to rebuild the row label.
            if (selectedRow == 0) {
                screenBrightnessManager.setCloseScreenEndDel();
                String endHour = screenBrightnessManager.getCloseScreenEnd() / 60 + "";
                String endMin = screenBrightnessManager.getCloseScreenEnd() % 60 == 0 ? "00" : (screenBrightnessManager.getCloseScreenEnd() % 60 + "");
                textEnd.setText(endHour + ":" + endMin);

                String startHour = screenBrightnessManager.getCloseScreenStart() / 60 + "";
                String startMin = screenBrightnessManager.getCloseScreenStart() % 60 == 0 ? "00" : (screenBrightnessManager.getCloseScreenStart() % 60 + "");

                updateItem(selectedRow, selectedColumn, startHour + ":" + startMin + "~" + endHour + ":" + endMin);
            } else if (selectedRow > 0 && selectedRow < 4) {
                SBoption sBoption = sBoptions.get(selectedRow - 1);
                sBoption.setEndMinDel();
                String endHour = sBoption.getEndMin() / 60 + "";
                String endMin = sBoption.getEndMin() % 60 == 0 ? "00" : (sBoption.getEndMin() % 60 + "");
                textEnd.setText(endHour + ":" + endMin);

                String startHour = sBoption.getStartMin() / 60 + "";
                String startMin = sBoption.getStartMin() % 60 == 0 ? "00" : (sBoption.getStartMin() % 60 + "");

                updateItem(selectedRow, selectedColumn, startHour + ":" + startMin + "~" + endHour + ":" + endMin);
            }
        } else if (id == R.id.imgAddEnd) {  //增加结束时间
            // Same flow as the reduce-end case, but steps the end time upward.
            if (selectedRow == 0) {
                screenBrightnessManager.setCloseScreenEndAdd();
                String endHour = screenBrightnessManager.getCloseScreenEnd() / 60 + "";
                String endMin = screenBrightnessManager.getCloseScreenEnd() % 60 == 0 ? "00" : (screenBrightnessManager.getCloseScreenEnd() % 60 + "");
                textEnd.setText(endHour + ":" + endMin);

                String startHour = screenBrightnessManager.getCloseScreenStart() / 60 + "";
                String startMin = screenBrightnessManager.getCloseScreenStart() % 60 == 0 ? "00" : (screenBrightnessManager.getCloseScreenStart() % 60 + "");

                updateItem(selectedRow, selectedColumn, startHour + ":" + startMin + "~" + endHour + ":" + endMin);
            } else if (selectedRow > 0 && selectedRow < 4) {
                SBoption sBoption = sBoptions.get(selectedRow - 1);
                sBoption.setEndMinAdd();
                String endHour = sBoption.getEndMin() / 60 + "";
                String endMin = sBoption.getEndMin() % 60 == 0 ? "00" : (sBoption.getEndMin() % 60 + "");
                textEnd.setText(endHour + ":" + endMin);

                String startHour = sBoption.getStartMin() / 60 + "";
                String startMin = sBoption.getStartMin() % 60 == 0 ? "00" : (sBoption.getStartMin() % 60 + "");

                updateItem(selectedRow, selectedColumn, startHour + ":" + startMin + "~" + endHour + ":" + endMin);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Persists all edits when the presentation stops. A success message is logged only when
        // SaveSetRst returns true, and nothing is reported otherwise.
        if (screenBrightnessManager.SaveSetRst()) {
            LogUtil.d(TAG, "onStop: 屏幕参数保存成功");
        }
        // Drops the manager reference after saving. Listeners and getView read this field, so no
        // further row or seek-bar event may reach this instance until onCreate assigns it again.
        screenBrightnessManager = null;
    }

    /**
     * Caches the five views of one inflated row in the row's tag, so rebinding and updateItem skip
     * repeated findViewById lookups.
     */
    public class ViewHolder {
        TextView textPeriod1;
        TextView textPeriod2;
        TextView textBrightness1;
        TextView textBrightness2;
        ImageView imgSwitch;
    }
}
