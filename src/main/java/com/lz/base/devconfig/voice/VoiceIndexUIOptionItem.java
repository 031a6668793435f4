/*
 * Binds one TextView row of a voice settings screen to one field of a VoiceSelectOption, chosen by
 * index. doUp and doDown step that field with the option's add or del method and then redraw the
 * text from the option's getter. The text therefore shows whatever the option holds after the
 * step, not a value computed here.
 */
package com.lz.base.devconfig.voice;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lz.base.devconfig.SelectItem;

public class VoiceIndexUIOptionItem extends SelectItem {

    /**
     * Row kinds used as the index; an index outside 1 to 6 makes doUp and doDown do nothing.
     */
    static final int START = 1;
    static final int END = 2;
    static final int MEDIA = 3;
    static final int CALL = 4;
    static final int PROMPT = 5;
    static final int SWITCH = 6;
    TextView tv;
    int index;
    VoiceSelectOption voiceSelectOption;
    private static final String TAG=VoiceIndexUIOptionItem.class.getName();
    /**
     * The item view must be a TextView, or the cast below throws ClassCastException.
     */
    public VoiceIndexUIOptionItem(View itemview, int index, VoiceSelectOption selectOption){

        super(itemview,selectOption);
        voiceSelectOption=selectOption;
        this.index=index;
        tv=(TextView) itemview;
    }

    @Override
    public void doUp() {
        Log.d(TAG, "doUp: "+index);
        switch (index){
            case START:
                voiceSelectOption.setStartMinAdd();
                // Minutes of day are shown as hour:minute with no zero padding, e.g. 1380 gives
                // "23:0" and 365 gives "6:5".
                tv.setText(voiceSelectOption.getStartMin()/60+":"+voiceSelectOption.getStartMin()%60);
                break;
            case END:
                voiceSelectOption.setEndMinAdd();
                tv.setText(voiceSelectOption.getEndMin()/60+":"+voiceSelectOption.getEndMin()%60);
                break;
            case MEDIA:
                voiceSelectOption.setMediaVoiceAdd();
                tv.setText(voiceSelectOption.getMediaVoice()+"");
                break;
            case CALL:
                Log.d(TAG, "doUp: ");
                voiceSelectOption.setCallVoiceAdd();
                tv.setText(voiceSelectOption.getCallVoice()+"");
                break;
            case PROMPT:
                voiceSelectOption.setPromptVoiceAdd();
                tv.setText(voiceSelectOption.getPromptVoice()+"");
                break;
            case SWITCH:
                voiceSelectOption.changeSwitch();
                // SWITCH just toggles, so up and down have the same effect on it.
                tv.setText(voiceSelectOption.getSwitch()?"是":"否");
                break;
        }
    }

    @Override
    public void doDown() {
        // Mirrors doUp with the del methods; the text formats match so both directions render
        // alike.
        switch (index){
            case START:
                voiceSelectOption.setStartMinDel();
                tv.setText(voiceSelectOption.getStartMin()/60+":"+voiceSelectOption.getStartMin()%60);
                break;
            case END:
                voiceSelectOption.setEndMinDel();
                tv.setText(voiceSelectOption.getEndMin()/60+":"+voiceSelectOption.getEndMin()%60);
                break;
            case MEDIA:
                voiceSelectOption.setMediaVoiceDel();
                tv.setText(voiceSelectOption.getMediaVoice()+"");
                break;
            case CALL:
                Log.d(TAG, "doDown: ");
                voiceSelectOption.setCallVoiceDel();
                tv.setText(voiceSelectOption.getCallVoice()+"");
                break;
            case PROMPT:
                voiceSelectOption.setPromptVoiceDel();
                tv.setText(voiceSelectOption.getPromptVoice()+"");
                break;
            case SWITCH:
                voiceSelectOption.changeSwitch();
                tv.setText(voiceSelectOption.getSwitch()?"是":"否");
                break;
        }
    }
}
