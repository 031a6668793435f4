/*
 * Pairs a View with a SelectOption. doUp and doDown forward to doAdd and doDel, while select and
 * unselect only change the view's background, tinting it at alpha 50 or clearing it to fully
 * transparent.
 */
package com.lz.base.devconfig;

import android.graphics.Color;
import android.view.View;

public class SelectItem {

    View view;
    SelectOption sBoptionimpl;

    public SelectItem(View view, SelectOption sBoptionimpl) {
        this.view = view;
        this.sBoptionimpl = sBoptionimpl;
    }

    public void doUp() {
        sBoptionimpl.doAdd();
    }

    public void doDown() {

        sBoptionimpl.doDel();
    }

    public void select(){

        view.setBackgroundColor(Color.argb(50,12,32,34));
    }

    public void unselect(){

        view.setBackgroundColor(Color.argb(0,0,0,0));
    }
}
