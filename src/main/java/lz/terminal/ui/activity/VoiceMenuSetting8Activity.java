/*
 * Shows one editable row per time-period voice setting from the voice manager's list and writes
 * the user's edits straight into those VoiceParam objects. Tapping a cell records the row and
 * column in selectedRow and selectedColumn. A period cell opens the +/- start and end controls,
 * and a volume cell opens a seek bar sized to that column. Seek bar moves and +/- taps change the
 * selected param, redraw only the affected visible row through updateItem, and a volume move plays
 * a throttled preview ring. Volume setting through the manager is turned off while the screen is
 * shown, and onStop saves the params, turns it back on and calls the manager's check.
 */
package lz.terminal.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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

/**
 * 声音设置
 */

public class VoiceMenuSetting8Activity extends BaseSetting8Activity implements View.OnClickListener {
    private static final String TAG = VoiceMenuSetting8Activity.class.getName();
    private BaseAdapter baseAdapter;
    ListView listView;

    // 选项列表
    protected SelectItem[][] sbUIOptions;
    /**
     * Preview player; a new one is built in initData and again in onRestart because onStop
     * releases the previous one.
     */
    SoundPoolManager soundPoolManager;
    VoiceManagerImpl voiceManager;
    /**
     * The rows shown by the adapter; edits are applied to these objects in place, and onStop asks
     * the manager to save.
     */
    private List<VoiceParam> voiceParams;

    private Button btnBack;

    private RelativeLayout layoutPeriod;
    private ImageView imgReduceStart;
    private TextView textStart;
    private ImageView imgAddStart;
    private ImageView imgReduceEnd;
    private TextView textEnd;
    private ImageView imgAddEnd;

    private RelativeLayout layoutSeekBar;
    private TextView textMax;
    private SeekBar seekBar;
    private Dialog dialog;

    /**
     * Which cell kind is being edited: -1 none, 0 period, 1 media volume, 2 call volume, 3 prompt
     * volume; the seek bar and the +/- buttons read it together with selectedRow.
     */
    private int selectedColumn=-1;
    private  int selectedRow=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_menu_setting8);
        listView= (ListView) findViewById(R.id.lv_voiceOption);
        voiceManager = VoiceManagerImpl.getInstance();
        voiceParams=voiceManager.getVoiceParams();

        btnBack= (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        layoutPeriod= (RelativeLayout) findViewById(R.id.layoutPeriod);
        imgReduceStart= (ImageView) findViewById(R.id.imgReduceStart);
        imgReduceStart.setOnClickListener(this);
        textStart= (TextView) findViewById(R.id.textStart);
        imgAddStart= (ImageView) findViewById(R.id.imgAddStart);
        imgAddStart.setOnClickListener(this);
        imgReduceEnd= (ImageView) findViewById(R.id.imgReduceEnd);
        imgReduceEnd.setOnClickListener(this);
        textEnd= (TextView) findViewById(R.id.textEnd);
        imgAddEnd= (ImageView) findViewById(R.id.imgAddEnd);
        imgAddEnd.setOnClickListener(this);

        layoutSeekBar= (RelativeLayout) findViewById(R.id.layoutSeekBar);
        textMax= (TextView) findViewById(R.id.textMax);
        seekBar= (SeekBar) findViewById(R.id.seekBar);
        // Moving the bar writes the new level into the selected row's field for the selected
        // column, refreshes that row's text and plays a preview.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Ignores changes that did not come from the user, such as the setProgress calls
                // in the cell click handlers, so selecting a cell neither rewrites its value nor
                // plays a sound.
                if (!b)return;

                if (selectedColumn == 1) {
                    voiceParams.get(selectedRow).setMediaVoice(i);
                } else if (selectedColumn == 2) {
                    voiceParams.get(selectedRow).setCallVoicce(i);
                } else if (selectedColumn == 3) {
                    voiceParams.get(selectedRow).setPromptVoice(i);
                }
                // The preview volume is the fraction of the bar's range: progress 10 with max 20
                // gives 0.5, and progress 5 with max 5 gives 1.0.
                float max = seekBar.getMax();
                Log.i(TAG, "onProgressChanged: i:"+i+" max:"+max);
                playVoice((float)i/max);

                // Only the on-screen row's text is updated here; the list is not re-bound on every
                // drag step.
                updateItem(selectedRow,selectedColumn,i+"");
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

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop turned volume setting back on and released the player, so returning to the screen
        // turns it off again and needs a fresh player.
        voiceManager.setCouldSetVolume(false);
        soundPoolManager =new SoundPoolManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {


        super.onPause();
    }




    private void initData() {
        voiceManager.setCouldSetVolume(false);
        soundPoolManager =new SoundPoolManager();
        // Every getView call re-binds all cell texts and highlight states from voiceParams plus
        // selectedRow and selectedColumn, so notifyDataSetChanged is enough to move the highlight.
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
            public View getView(final int i, View view, ViewGroup viewGroup) {
                View view1;
                final ViewHolder holder;
                // Views are recycled; the holder is kept as the view's tag so a reused row skips
                // the findViewById lookups, and updateItem reads the same tag.
                if (view == null) {

                    holder = new ViewHolder();
                    view1 = LayoutInflater.from(VoiceMenuSetting8Activity.this).inflate(R.layout.voice_option_item8, null);
                    holder.textPeriod1 = (TextView) view1.findViewById(R.id.textPeriod1);
                    holder.textPeriod2 = (TextView) view1.findViewById(R.id.textPeriod2);
                    holder.textMediaTone    = (TextView) view1.findViewById(R.id.textMediaTone);
                    holder.textCallTone    = (TextView) view1.findViewById(R.id.textCallTone);
                    holder.textPromptTone    = (TextView) view1.findViewById(R.id.textPromptTone);
                    holder.imgSwitch    = (ImageView) view1.findViewById(R.id.imgSwitch);
                    view1.setTag(holder);
                } else {

                    view1 = view;
                    holder = (ViewHolder) view1.getTag();
                }
                // These are reset on every bind because a recycled view may come from the first or
                // last row, where textPeriod1 is shown and the switch is disabled.
                holder.textPeriod1.setVisibility(View.GONE);
                holder.textPeriod2.setVisibility(View.GONE);
                holder.imgSwitch.setEnabled(true);
                final VoiceParam voiceParam = voiceParams.get(i);
                // Minutes of the day become hour and minute text: 450 gives 7 and 30, and 420
                // gives 7 and "00"; only zero minutes are written with two digits, so 485 shows as
                // 8:5.
                String startHH = "" +voiceParam.getStartMin()/60 ;
                String startMM = voiceParam.getStartMin()%60==0?"00":(""+voiceParam.getStartMin()%60);
                String endHH = ""+voiceParam.getEndMin()/60;
                String endMM = voiceParam.getEndMin()%60==0?"00":(""+voiceParam.getEndMin()%60);
                // The first row is labelled 熄屏 and the last 默认; both show textPeriod1, which has
                // no click listener, so their period cannot be selected, and their switch is
                // disabled.
                if (i == 0) {
                    holder.textPeriod1.setVisibility(View.VISIBLE);
                    holder.textPeriod1.setText("熄屏("+startHH+":"+startMM+"~"+endHH+":"+endMM+")");
                    holder.imgSwitch.setEnabled(false);
                }else if (i == voiceParams.size() - 1) {
                    holder.textPeriod1.setVisibility(View.VISIBLE);
                    holder.textPeriod1.setText("默认("+startHH+":"+startMM+"~"+endHH+":"+endMM+")");
                    holder.imgSwitch.setEnabled(false);
                } else {
                    holder.textPeriod2.setVisibility(View.VISIBLE);
                    holder.textPeriod2.setText(startHH+":"+startMM+"~"+endHH+":"+endMM);
                }

                holder.textMediaTone.setText(""+voiceParam.getMediaVoice());
                holder.textCallTone.setText(""+voiceParam.getCallVoicce());
                holder.textPromptTone.setText(""+voiceParam.getPromptVoice());
                holder.imgSwitch.setSelected(voiceParam.isEffect());
                // A cell is highlighted only when both the column and the row match; highlighted
                // text is white, and the rest is grey.
                holder.textPeriod2.setSelected(selectedColumn == 0 && selectedRow == i);
                holder.textPeriod2.setTextColor(holder.textPeriod2.isSelected()?Color.WHITE: Color.parseColor("#666666"));
                holder.textMediaTone.setSelected(selectedColumn == 1 && selectedRow == i);
                holder.textMediaTone.setTextColor(holder.textMediaTone.isSelected()?Color.WHITE: Color.parseColor("#333333"));
                holder.textCallTone.setSelected(selectedColumn == 2 && selectedRow == i);
                holder.textCallTone.setTextColor(holder.textCallTone.isSelected()?Color.WHITE: Color.parseColor("#333333"));
                holder.textPromptTone.setSelected(selectedColumn == 3 && selectedRow == i);
                holder.textPromptTone.setTextColor(holder.textPromptTone.isSelected()?Color.WHITE: Color.parseColor("#333333"));

                // Selecting a period cell shows the +/- controls, hides the seek bar and copies
                // the row's current start and end into the controls' labels.
                holder.textPeriod2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedColumn = 0;
                        selectedRow = i;
                        baseAdapter.notifyDataSetChanged();

                        layoutPeriod.setVisibility(View.VISIBLE);
                        layoutSeekBar.setVisibility(View.GONE);
                        String startHH = "" +voiceParam.getStartMin()/60 ;
                        String startMM = voiceParam.getStartMin()%60==0?"00":(""+voiceParam.getStartMin()%60);
                        String endHH = ""+voiceParam.getEndMin()/60;
                        String endMM = voiceParam.getEndMin()%60==0?"00":(""+voiceParam.getEndMin()%60);
                        textStart.setText(startHH+":"+startMM);
                        textEnd.setText(endHH+":"+endMM);
                    }
                });

                holder.textMediaTone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedColumn = 1;
                        selectedRow = i;

                        notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.GONE);
                        layoutSeekBar.setVisibility(View.VISIBLE);
                        // The maximum is set before the progress so the stored level is not
                        // clipped to the range of the previously selected column; media and prompt
                        // use 0 to 20.
                        seekBar.setMax(20);
                        textMax.setText("20");
                        seekBar.setProgress(voiceParam.getMediaVoice());
                    }
                });

                holder.textCallTone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedColumn = 2;
                        selectedRow = i;

                        notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.GONE);
                        layoutSeekBar.setVisibility(View.VISIBLE);
                        // Call volume uses a range of 0 to 5.
                        seekBar.setMax(5);
                        textMax.setText("5");
                        seekBar.setProgress(voiceParam.getCallVoicce());
                    }
                });
                holder.textPromptTone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedColumn = 3;
                        selectedRow = i;

                        notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.GONE);
                        layoutSeekBar.setVisibility(View.VISIBLE);
                        seekBar.setMax(20);
                        textMax.setText("20");
                        seekBar.setProgress(voiceParam.getPromptVoice());
                    }
                });

                // Toggles the row's effect flag and clears the column selection, so neither
                // control panel stays open and the seek bar and +/- buttons are hidden.
                holder.imgSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedColumn = -1;
                        selectedRow = i;
                        voiceParam.setEffect(!voiceParam.isEffect());
                        holder.imgSwitch.setSelected(voiceParam.isEffect());
                        notifyDataSetChanged();
                        layoutPeriod.setVisibility(View.GONE);
                        layoutSeekBar.setVisibility(View.GONE);
                    }
                });

                return view1;
            }
        };
        listView.setAdapter(baseAdapter);


    }
    /**
     * Redraws one cell of a visible row without re-binding the list; rows scrolled off screen have
     * no child view and are skipped, and getView fills them in when they come back.
     */
    public void updateItem(int position,int column,String res) {
        // child views are indexed relative to the first visible row
        View child = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (child == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) child.getTag();
        // Column 0 receives the full start~end period text, and columns 1 to 3 receive the volume
        // number.
        if (column == 0) {
            holder.textPeriod2.setText(res);
        } else if (column == 1) {
            holder.textMediaTone.setText(res);
        } else if (column == 2) {
            holder.textCallTone.setText(res);
        } else if (column == 3) {
            holder.textPromptTone.setText(res);
        }
    }

    @Override
    protected void onStop() {
        // This saves the edited params, re-enables volume setting and re-checks the volume, then
        // releases the current sound pool.
        super.onStop();
        voiceManager.saveVoiceParams();
        voiceManager.setCouldSetVolume(true);
        voiceManager.DoCheck();
        soundPoolManager.release();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        super.onDestroy();
    }
    /**
     * Holds the views of one row; it is stored as the row view's tag and read back in getView and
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
     * Back only finishes the activity, and saving happens in onStop; each +/- button wraps the
     * selected row's param in a VoiceSelectOption, applies one step, then reads start and end back
     * from it.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btnBack) {
            finish();
        } else if (i == R.id.imgReduceStart) {
            // The new start is shown in the control label, and the whole period text, with the end
            // unchanged, is pushed into the selected row through updateItem.
            VoiceSelectOption selectOptionSet=new VoiceSelectOption(voiceParams.get(selectedRow),VoiceMenuSetting8Activity.this,soundPoolManager);
            selectOptionSet.setStartMinDel();
            String startHH = "" +selectOptionSet.getStartMin()/60 ;
            String startMM = selectOptionSet.getStartMin()%60==0?"00":(""+selectOptionSet.getStartMin()%60);
            textStart.setText(startHH+":"+startMM);
            String endHH = ""+selectOptionSet.getEndMin()/60;
            String endMM = selectOptionSet.getEndMin()%60==0?"00":(""+selectOptionSet.getEndMin()%60);
            updateItem(selectedRow,selectedColumn,startHH+":"+startMM+"~"+endHH+":"+endMM);
        } else if (i == R.id.imgAddStart) {
            VoiceSelectOption selectOptionSet=new VoiceSelectOption(voiceParams.get(selectedRow),VoiceMenuSetting8Activity.this,soundPoolManager);
            selectOptionSet.setStartMinAdd();
            String startHH = "" +selectOptionSet.getStartMin()/60 ;
            String startMM = selectOptionSet.getStartMin()%60==0?"00":(""+selectOptionSet.getStartMin()%60);
            textStart.setText(startHH+":"+startMM);
            String endHH = ""+selectOptionSet.getEndMin()/60;
            String endMM = selectOptionSet.getEndMin()%60==0?"00":(""+selectOptionSet.getEndMin()%60);
            updateItem(selectedRow,selectedColumn,startHH+":"+startMM+"~"+endHH+":"+endMM);
        } else if (i == R.id.imgReduceEnd) {
            VoiceSelectOption selectOptionSet=new VoiceSelectOption(voiceParams.get(selectedRow),VoiceMenuSetting8Activity.this,soundPoolManager);
            // Changing the end still reads the start back, because the row shows the combined
            // start~end text.
            selectOptionSet.setEndMinDel();

            String endHH = ""+selectOptionSet.getEndMin()/60;
            String endMM = selectOptionSet.getEndMin()%60==0?"00":(""+selectOptionSet.getEndMin()%60);
            textEnd.setText(endHH+":"+endMM);
            String startHH = "" +selectOptionSet.getStartMin()/60 ;
            String startMM = selectOptionSet.getStartMin()%60==0?"00":(""+selectOptionSet.getStartMin()%60);
            updateItem(selectedRow,selectedColumn,startHH+":"+startMM+"~"+endHH+":"+endMM);
        } else if (i == R.id.imgAddEnd) {
            VoiceSelectOption selectOptionSet=new VoiceSelectOption(voiceParams.get(selectedRow),VoiceMenuSetting8Activity.this,soundPoolManager);
            selectOptionSet.setEndMinAdd();
            String endHH = ""+selectOptionSet.getEndMin()/60;
            String endMM = selectOptionSet.getEndMin()%60==0?"00":(""+selectOptionSet.getEndMin()%60);
            textEnd.setText(endHH+":"+endMM);
            String startHH = "" +selectOptionSet.getStartMin()/60 ;
            String startMM = selectOptionSet.getStartMin()%60==0?"00":(""+selectOptionSet.getStartMin()%60);
            updateItem(selectedRow,selectedColumn,startHH+":"+startMM+"~"+endHH+":"+endMM);
        }
    }

    // plays the preview ring at the given volume, at most once every 1.2 seconds
    private long lastTime;

    /**
     * Synchronized so that concurrent calls do not both pass the time check; a call within 1200 ms
     * of the last played ring is dropped, so with a ring at t=0, a move at 800 ms is silent and
     * one at 1300 ms plays.
     */
    private synchronized void playVoice(float mediaVoice) {
        LogUtil.d(TAG, ("playVoice>>" + "mediaVoice:" + mediaVoice));
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastTime) <=1200) {
            return;
        }
        // A zero level plays nothing and does not reset the timer, so the next audible level can
        // play at once.
        if(mediaVoice<=0)return;
        lastTime = currentTime;

        soundPoolManager.play(this, com.zallario.face.R.raw.ring, mediaVoice);
    }



}
