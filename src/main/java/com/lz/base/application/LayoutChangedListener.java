/*
 * Watches an activity window's layout passes and reports a shrink of its visible area to a
 * callback. The constructor stores a baseline height, takes the decor view and registers the
 * global layout listener. On each pass the listener measures the visible frame and compares its
 * height with that fixed baseline. Only an exact drop of 24 or 416 fires a callback.
 */
package com.lz.base.application;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutChangedListener {
    private static final String TAG = "LayoutChangedListener";
    private View decorView = null;
    /**
     * The 800 default is always overwritten by the constructor before the listener is registered.
     */
    private int decorViewHeight = 800;
    private Rect rect = new Rect();
    private OnLayoutChangeListener layoutChangeListener;

    public interface OnLayoutChangeListener {
        void onNavigationBarShow();

        void onKeyboardShow();
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // 获取当前根视图在屏幕上显示的大小
            decorView.getWindowVisibleDisplayFrame(rect);
            int curDecorViewHeight = rect.height();
            Log.e(TAG, "onGlobalLayout>>curDecorViewHeight:" + curDecorViewHeight + " decorViewHeight:" + decorViewHeight);

            // A frame equal to or taller than the baseline is ignored. With baseline 800, a frame
            // of 776 gives sub 24 and onNavigationBarShow; a frame of 790 gives 10 and no
            // callback.
            if (decorViewHeight > curDecorViewHeight) {
                int sub = decorViewHeight - curDecorViewHeight;
                if (sub == 24) {//导航栏显示
                    if (layoutChangeListener != null) {
                        layoutChangeListener.onNavigationBarShow();
                    }
                } else if (sub == 416) {//键盘显示
                    if (layoutChangeListener != null) {
                        layoutChangeListener.onKeyboardShow();
                    }
                }
            }
        }
    };

    public LayoutChangedListener(int heigth, Activity activity, OnLayoutChangeListener listener) {
        decorViewHeight = heigth;
        // decorView must be assigned before registration because the listener reads it on the
        // first layout pass.
        decorView = activity.getWindow().getDecorView();
        this.layoutChangeListener = listener;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }
}
