/*
 * Binds one TextView in the settings screen to one field of an SBoption. doUp and doDown step the
 * start time, end time or alpha, or toggle the slot's switch, and then rewrite the view with the
 * new value.
 */
package com.lz.base.devconfig.screen;

import android.view.View;
import android.widget.TextView;

import com.lz.base.devconfig.SelectItem;

public class ScreenBrightnessUIOptionItem extends SelectItem {
    /**
     * These are the field selectors for index. COLOR drives the slot's on/off switch, not a
     * colour.
     */
    static final int START = 1, END = 2, ALPHA = 3,COLOR=4;
    int index;

    SBoption sBoption;
    /*保存string*/
    TextView tv;

    public ScreenBrightnessUIOptionItem(View topView, int index, SBoption screenBoption) {
        super(topView, screenBoption);
        this.sBoption = screenBoption;
        this.index = index;
        // The view passed as topView must be a TextView, or this cast throws ClassCastException.
        tv = (TextView) topView;
    }

    @Override
    public void doUp() {
        switch (index) {
            case START:
                sBoption.setStartMinAdd();
                // Times are shown as hour:minute without zero padding, e.g. 510 as 8:30 and 480 as
                // 8:0.
                tv.setText(sBoption.getStartMin() / 60 + ":" + sBoption.getStartMin() % 60);
                break;
            case END:
                sBoption.setEndMinAdd();
                tv.setText(sBoption.getEndMin() / 60 + ":" + sBoption.getEndMin() % 60);
                break;
            case ALPHA:
                sBoption.setAlphaAdd();
                tv.setText("" + sBoption.getAlpha());
                break;
            case COLOR:
                sBoption.changeSwitch();
                tv.setText(sBoption.getSwitch() ? "\u662f" : "\u5426");
                break;
        }
    }

    @Override
    public void doDown() {
        switch (index) {
            case START:
                sBoption.setStartMinDel();
                tv.setText(sBoption.getStartMin() / 60 + ":" + sBoption.getStartMin() % 60);
                break;
            case END:
                sBoption.setEndMinDel();
                tv.setText(sBoption.getEndMin() / 60 + ":" + sBoption.getEndMin() % 60);
                break;
            case ALPHA:
                sBoption.setAlphaDel();
                tv.setText("" + sBoption.getAlpha());
                break;
            case COLOR:
                // Up and down both toggle, so either key flips the switch. The label shows one of
                // two strings chosen by the switch state.
                sBoption.changeSwitch();
                tv.setText(sBoption.getSwitch() ? "\u662f" : "\u5426");
                break;
        }
    }

}
