/*
 * Shows messages as toasts. showHint uses the platform's default short toast, while showfaceHint
 * and the four-argument showToast put the text in a centered TextView with a drawable background,
 * 30-pixel padding and a given duration, red for face hints and white otherwise. The two-argument
 * showToast hands RxJavaUtil.RxMainThread a Runnable that calls the four-argument version with
 * text size 30 and duration 5.
 */
package com.zallario.commonlib.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.zallario.commonlib.R;

/**
 * 提示框内容
 * */
public class ToastUtil {
    public static void showHint(Context context, String text) {
        LogUtil.i("ToastUtil","showHint()");
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showfaceHint(Context context, String text,int showTime) {
        LogUtil.i("ToastUtil","showfaceHint()");
        Toast toast = new Toast(context);
        TextView tv = new TextView(context);
        tv.setText(text);//此处为需要显示的提示文本
        tv.setTextSize(40);//设置字体大小
        tv.setBackgroundResource(R.drawable.toastview);//设置Toast背景
        tv.setPadding(30,30,30,30);//设置边距
        tv.setTextColor(Color.RED);
        toast.setGravity(Gravity.CENTER,0,10);//设置Toast显示位置
        toast.setDuration(showTime);//设置Toast显示时间
        toast.setView(tv);//将自定义View视图添加进Toast内
        toast.show();//显示Toast
    }

    /**
     * textSize is in scaled pixels, because the one-argument TextView.setTextSize uses that unit.
     */
    public static void showToast(final Context context,final String text,final int textSize,final int showTime){
        Toast toast = new Toast(context);
        TextView tv = new TextView(context);
        tv.setText(text);//此处为需要显示的提示文本
        tv.setTextSize(textSize);//设置字体大小
        tv.setBackgroundResource(R.drawable.toastview);//设置Toast背景
        tv.setPadding(30,30,30,30);//设置边距
        tv.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER,0,10);//设置Toast显示位置
        toast.setView(tv);//将自定义View视图添加进Toast内
        toast.setDuration(showTime);//设置Toast显示时间
        toast.show();//显示Toast
    }
    public static void showToast(final Context context, final String text)
    {
        RxJavaUtil.RxMainThread(new Runnable() {
            @Override
            public void run() {
                showToast(context, text, 30, 5);
            }
        });
    }
}
