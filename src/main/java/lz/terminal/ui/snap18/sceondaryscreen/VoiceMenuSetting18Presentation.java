/*
 * Edits a list of volume settings on a secondary display, held as VoiceParam rows from the
 * VoiceManagerImpl singleton. Each row has a time period, media, call and prompt volumes, and an
 * on/off switch. Tapping a cell records the selected row and column, redraws the list, and shows
 * either the period editor with plus/minus buttons or a seek bar sized for that volume type.
 * Changes go straight into the shared VoiceParam objects and are patched into the visible row;
 * onStop saves them and re-enables the volume setting that initData turned off. Dragging the seek
 * bar also plays a throttled preview tone.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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

import com.lz.base.devconfig.SelectItem;
import com.lz.base.devconfig.voice.VoiceManagerImpl;
import com.lz.base.devconfig.voice.VoiceParam;
import com.lz.base.devconfig.voice.VoiceSelectOption;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.SoundPoolManager;
import com.slec.lzmh.R;

import java.util.List;

public class VoiceMenuSetting18Presentation extends BaseSetting18Presentation implements View.OnClickListener, ITimer {

    private static final String TAG = VoiceMenuSetting18Presentation.class.getName();
    protected SelectItem[][] sbUIOptions;
    ListView listView;
    private Activity activity;
    VoiceManagerImpl voiceManager;
    private List<VoiceParam> voiceParams;
    private ImageView imgReduceStart, imgAddStart, imgReduceEnd, imgAddEnd;
    private TextView textStart, textEnd, textMax;
    private SeekBar seekBar;
    private Button btnBack;
    private RelativeLayout layoutPeriod, layoutSeekBar;
    private Dialog dialog;
    private int selectedColumn = -1;//选中列: 0-时间段 1-媒体音 2-通话音 3-提示音 -1-无选中
    /**
     * Used as an index into voiceParams, so the period buttons and the seek bar expect a cell tap
     * to have set it first.
     */
    private int selectedRow = -1;//选中行
    private BaseAdapter baseAdapter;
    SoundPoolManager soundPoolManager;

    public VoiceMenuSetting18Presentation(Activity outerContext, Display display, ITimer iTimer) {

        super(outerContext, display, iTimer);
        activity = outerContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the inherited timer reference already points at this
        // presentation while the base onCreate runs.
        iTimer2 = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sndscreen_voice_menu_setting18);
        listView = findViewById(R.id.lv_voiceOption);
        voiceManager = VoiceManagerImpl.getInstance();
        // The handlers below change the objects in this list directly, and onStop calls
        // saveVoiceParams on the manager afterwards.
        voiceParams = voiceManager.getVoiceParams();

        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        layoutPeriod = findViewById(R.id.layoutPeriod);
        imgReduceStart = findViewById(R.id.imgReduceStart);
        imgReduceStart.setOnClickListener(this);
        textStart = findViewById(R.id.textStart);
        imgAddStart = findViewById(R.id.imgAddStart);
        imgAddStart.setOnClickListener(this);
        imgReduceEnd = findViewById(R.id.imgReduceEnd);
        imgReduceEnd.setOnClickListener(this);
        textEnd = findViewById(R.id.textEnd);
        imgAddEnd = findViewById(R.id.imgAddEnd);
        imgAddEnd.setOnClickListener(this);

        layoutSeekBar = findViewById(R.id.layoutSeekBar);
        seekBar = findViewById(R.id.seekBar);
        textMax = findViewById(R.id.textMax);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags change settings. The setProgress calls in the cell click
                // handlers report fromUser false and return here, so selecting a cell neither
                // rewrites its value nor plays a tone.
                if (!b) return;
                // The selected column picks which volume field of the selected row takes the new
                // progress; the seek bar is only shown for columns 1 to 3.
                if (selectedColumn == 1) {
                    voiceParams.get(selectedRow).setMediaVoice(i);
                } else if (selectedColumn == 2) {
                    voiceParams.get(selectedRow).setCallVoicce(i);
                } else if (selectedColumn == 3) {
                    voiceParams.get(selectedRow).setPromptVoice(i);
                }
                float max = seekBar.getMax();
                float mediaVoice=0f;
                Log.i(TAG, "onProgressChanged: i:"+i+" max:"+max);
                // Progress is scaled to 0..1 for the preview volume: 10 on a max of 20 gives 0.5,
                // and 3 on a max of 5 gives 0.6.
                mediaVoice = i/max;
                playVoice(mediaVoice);

                // Patches only the visible row's text rather than calling notifyDataSetChanged on
                // every progress step of a drag.
                updateItem(selectedRow, selectedColumn, "" + i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        initData();


    }
    private void initData() {
        // Turned off while this screen is open and turned back on in onStop.
        voiceManager.setCouldSetVolume(false);
        // Shared by playVoice and by every VoiceSelectOption built in onClick.
        soundPoolManager = new SoundPoolManager();
        baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return voiceParams.size();
            }

            @Override
            public Object getItem(int i) {
                return voiceParams.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup viewGroup) {
                // A new row view is inflated and its children cached in a ViewHolder stored as its
                // tag; recycled views reuse that tag, which updateItem also reads.
                ViewHolder viewHolder = null;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.sndscreen_voice_option_item18, null);
                    viewHolder.textPeriod1 = convertView.findViewById(R.id.textPeriod1);
                    viewHolder.textPeriod2 = convertView.findViewById(R.id.textPeriod2);
                    viewHolder.textMediaTone = convertView.findViewById(R.id.textMediaTone);
                    viewHolder.textCallTone = convertView.findViewById(R.id.textCallTone);
                    viewHolder.textPromptTone = convertView.findViewById(R.id.textPromptTone);
                    viewHolder.imgSwitch = convertView.findViewById(R.id.imgSwitch);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // Reset first because a recycled view may come from the first or last row, which
                // shows textPeriod1 and disables the switch.
                viewHolder.textPeriod1.setVisibility(View.GONE);
                viewHolder.textPeriod2.setVisibility(View.GONE);
                viewHolder.imgSwitch.setEnabled(true);
                VoiceParam voiceParam = voiceParams.get(position);
                // Start and end are minute counts split into hour and minute, and the minute part
                // is padded only when zero: 480 gives 8:00, while 485 gives 8:5.
                String stratH = "" + voiceParam.getStartMin() / 60;
                String stratM = voiceParam.getStartMin() % 60 == 0 ? "00" : "" + voiceParam.getStartMin() % 60;
                String endH = "" + voiceParam.getEndMin() / 60;
                String endM = voiceParam.getEndMin() % 60 == 0 ? "00" : "" + voiceParam.getEndMin() % 60;
                // The first and last rows show a fixed label plus their period in textPeriod1 and
                // cannot be toggled. Middle rows show the bare period in textPeriod2, the only
                // period view with a click listener.
                if (position == 0) {
                    viewHolder.textPeriod1.setVisibility(View.VISIBLE);
                    viewHolder.textPeriod1.setText("熄屏(" + stratH + ":" + stratM + "~" + endH + ":" + endM + ")");
                    // Only the first row's label is resized: 28 normally, 22 when the text exceeds
                    // 13 characters.
                    int size=28;
                    if (viewHolder.textPeriod1.getText().length()>13) size=22;
                    viewHolder.textPeriod1.setTextSize(size);
                    viewHolder.imgSwitch.setEnabled(false);
                } else if (position == voiceParams.size() - 1) {
                    viewHolder.textPeriod1.setVisibility(View.VISIBLE);
                    viewHolder.textPeriod1.setText("默认(" + stratH + ":" + stratM + "~" + endH + ":" + endM + ")");
                    viewHolder.imgSwitch.setEnabled(false);
                } else {
                    viewHolder.textPeriod2.setVisibility(View.VISIBLE);
                    viewHolder.textPeriod2.setText("" + stratH + ":" + stratM + "~" + endH + ":" + endM);
                }
                viewHolder.textMediaTone.setText("" + voiceParam.getMediaVoice());
                viewHolder.textCallTone.setText("" + voiceParam.getCallVoicce());
                viewHolder.textPromptTone.setText("" + voiceParam.getPromptVoice());
                viewHolder.imgSwitch.setSelected(voiceParam.isEffect());
                // A cell is highlighted only when both selectedRow and selectedColumn match it;
                // highlighted cells get white text and the rest grey.
                viewHolder.textPeriod2.setSelected(selectedColumn == 0 && selectedRow == position);
                viewHolder.textPeriod2.setTextColor(viewHolder.textPeriod2.isSelected() ? Color.WHITE : Color.parseColor("#666666"));
                viewHolder.textMediaTone.setSelected(selectedColumn == 1 && selectedRow == position);
                viewHolder.textMediaTone.setTextColor(viewHolder.textMediaTone.isSelected() ? Color.WHITE : Color.parseColor("#333333"));
                viewHolder.textCallTone.setSelected(selectedColumn == 2 && selectedRow == position);
                viewHolder.textCallTone.setTextColor(viewHolder.textCallTone.isSelected() ? Color.WHITE : Color.parseColor("#333333"));
                viewHolder.textPromptTone.setSelected(selectedColumn == 3 && selectedRow == position);
                viewHolder.textPromptTone.setTextColor(viewHolder.textPromptTone.isSelected() ? Color.WHITE : Color.parseColor("#333333"));


                // Listeners are set on every bind, so they capture this position and VoiceParam;
                // on a recycled view they replace the previous row's listeners.
                viewHolder.textPeriod2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedColumn = 0;
                        selectedRow = position;
                        // Redraws all rows so the highlight moves to this cell.
                        baseAdapter.notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.VISIBLE);
                        layoutSeekBar.setVisibility(View.GONE);
                        // Fills the period editor with this row's start and end, formatted the
                        // same way as the row text.
                        String stratH = "" + voiceParam.getStartMin() / 60;
                        String stratM = voiceParam.getStartMin() % 60 == 0 ? "00" : "" + voiceParam.getStartMin() % 60;
                        String endH = "" + voiceParam.getEndMin() / 60;
                        String endM = voiceParam.getEndMin() % 60 == 0 ? "00" : "" + voiceParam.getEndMin() % 60;
                        textStart.setText(stratH + ":" + stratM);
                        textEnd.setText(endH + ":" + endM);
                    }
                });

                viewHolder.textMediaTone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedColumn = 1;
                        selectedRow = position;
                        // Resolves to the enclosing adapter's method, the same call as
                        // baseAdapter.notifyDataSetChanged above.
                        notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.GONE);
                        layoutSeekBar.setVisibility(View.VISIBLE);
                        textMax.setText("20");
                        // Max is set before progress because SeekBar clamps progress to the
                        // current max; a stored 15 after a call cell left the max at 5 would show
                        // as 5.
                        seekBar.setMax(20);
                        seekBar.setProgress(voiceParam.getMediaVoice());

                    }
                });

                viewHolder.textCallTone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedColumn = 2;
                        selectedRow = position;
                        notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.GONE);
                        layoutSeekBar.setVisibility(View.VISIBLE);
                        textMax.setText("5");
                        // Call volume runs 0 to 5, against 0 to 20 for media and prompt.
                        seekBar.setMax(5);
                        seekBar.setProgress(voiceParam.getCallVoicce());
                    }
                });

                viewHolder.textPromptTone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedColumn = 3;
                        selectedRow = position;
                        notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.GONE);
                        layoutSeekBar.setVisibility(View.VISIBLE);
                        textMax.setText("20");
                        seekBar.setMax(20);
                        seekBar.setProgress(voiceParam.getPromptVoice());
                    }
                });
                // Copied to an effectively final local so the listener below can capture it.
                ViewHolder finalViewHolder = viewHolder;
                viewHolder.imgSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the column removes any highlight, and both editors are hidden.
                        // The effect flag is flipped on the shared VoiceParam itself.
                        selectedColumn = -1;
                        selectedRow = position;
                        voiceParam.setEffect(!voiceParam.isEffect());
                        finalViewHolder.imgSwitch.setSelected(voiceParam.isEffect());
                        notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.GONE);
                        layoutSeekBar.setVisibility(View.GONE);
                    }
                });
                return convertView;
            }
        };
        listView.setAdapter(baseAdapter);
    }


    public void updateItem(int position, int whichOption, String content) {
        // getChildAt indexes on-screen children, so the adapter position is offset by the first
        // visible one. A row scrolled out of view yields null and is skipped; its data still shows
        // on the next bind.
        View child = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (child == null) return;
        ViewHolder viewHolder = (ViewHolder) child.getTag();
        // Column 0 writes the whole start~end text into textPeriod2, which only middle rows
        // display.
        if (whichOption == 0) {
            viewHolder.textPeriod2.setText(content);
        } else if (whichOption == 1) {
            viewHolder.textMediaTone.setText(content);
        } else if (whichOption == 2) {
            viewHolder.textCallTone.setText(content);
        } else if (whichOption == 3) {
            viewHolder.textPromptTone.setText(content);
        }
    }


    @Override
    protected void onStop() {
        // Dialog.dismiss calls onStop, so Back also saves the edits, re-enables volume setting and
        // runs DoCheck.
        super.onStop();
        voiceManager.saveVoiceParams();
        voiceManager.setCouldSetVolume(true);
        voiceManager.DoCheck();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            dismiss();
        } else if (id == R.id.imgReduceStart) {
            // Each press wraps the selected row's VoiceParam in a new VoiceSelectOption, adjusts
            // the start, and reads both bounds back. The editor shows the new start, and the row
            // gets the full range through updateItem; the editor is only visible while column 0 is
            // selected.
            VoiceSelectOption option = new VoiceSelectOption(voiceParams.get(selectedRow), activity, soundPoolManager);
            option.setStartMinDel();
            String startH = "" + option.getStartMin() / 60;
            String startM = option.getStartMin() % 60 == 0 ? "00" : "" + option.getStartMin() % 60;
            textStart.setText(startH + ":" + startM);

            String endH = "" + option.getEndMin() / 60;
            String endM = option.getEndMin() % 60 == 0 ? "00" : "" + option.getEndMin() % 60;

            updateItem(selectedRow, selectedColumn, startH + ":" + startM + "~" + endH + ":" + endM);
        } else if (id == R.id.imgAddStart) {
            // Same as above, but moving the start the other way.
            VoiceSelectOption option = new VoiceSelectOption(voiceParams.get(selectedRow), activity, soundPoolManager);
            option.setStartMinAdd();
            String startH = "" + option.getStartMin() / 60;
            String startM = option.getStartMin() % 60 == 0 ? "00" : "" + option.getStartMin() % 60;
            textStart.setText(startH + ":" + startM);

            String endH = "" + option.getEndMin() / 60;
            String endM = option.getEndMin() % 60 == 0 ? "00" : "" + option.getEndMin() % 60;

            updateItem(selectedRow, selectedColumn, startH + ":" + startM + "~" + endH + ":" + endM);
        } else if (id == R.id.imgReduceEnd) {
            // The end-time buttons mirror the start ones: the editor shows the new end, and the
            // row gets the full range.
            VoiceSelectOption option = new VoiceSelectOption(voiceParams.get(selectedRow), activity, soundPoolManager);
            option.setEndMinDel();
            String endH = "" + option.getEndMin() / 60;
            String endM = option.getEndMin() % 60 == 0 ? "00" : "" + option.getEndMin() % 60;
            textEnd.setText(endH + ":" + endM);

            String startH = "" + option.getStartMin() / 60;
            String startM = option.getStartMin() % 60 == 0 ? "00" : "" + option.getStartMin() % 60;

            updateItem(selectedRow, selectedColumn, startH + ":" + startM + "~" + endH + ":" + endM);
        } else if (id == R.id.imgAddEnd) {
            VoiceSelectOption option = new VoiceSelectOption(voiceParams.get(selectedRow), activity, soundPoolManager);
            option.setEndMinAdd();
            String endH = "" + option.getEndMin() / 60;
            String endM = option.getEndMin() % 60 == 0 ? "00" : "" + option.getEndMin() % 60;
            textEnd.setText(endH + ":" + endM);

            String startH = "" + option.getStartMin() / 60;
            String startM = option.getStartMin() % 60 == 0 ? "00" : "" + option.getStartMin() % 60;

            updateItem(selectedRow, selectedColumn, startH + ":" + startM + "~" + endH + ":" + endM);
        }

    }
    @Override
    public void opentime() {
        // Queues an empty message with what 0, delivered after the inherited delay time; closetime
        // cancels it.
        baseHandler.sendEmptyMessageDelayed(0, time);
    }

    @Override
    public void closetime() {
        // A null token removes every pending callback and message on this handler.
        baseHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Cached child views of one list row, stored as the row view's tag by getView and read back by
     * updateItem.
     */
    public class ViewHolder {
        TextView textPeriod1;
        TextView textPeriod2;
        TextView textMediaTone;
        TextView textCallTone;
        TextView textPromptTone;
        ImageView imgSwitch;

    }

    /**
     * Wall-clock time in milliseconds of the last tone played; it starts at 0, so the first call
     * with a positive volume plays.
     */
    private long lastTime;


    // Plays a preview tone, throttled to at most once every 1.2 seconds
    private synchronized void playVoice(float mediaVoice) {
        LogUtil.d(TAG, "playVoice>>mediaVoice:" + mediaVoice);
        long nowTime = System.currentTimeMillis();
        // Skips zero volume and any call within 1200 ms of the last tone played. Skipped calls do
        // not reset the timer, so moves at t, t+500 and t+1300 play at t and t+1300.
        if (nowTime - lastTime > 1200 && !(mediaVoice <= 0f)) {
            lastTime = nowTime;
            // The volume passed is the 0..1 ratio computed from the seek bar.
            soundPoolManager.play(activity, com.zallario.face.R.raw.ring, mediaVoice);
        }
    }
}
