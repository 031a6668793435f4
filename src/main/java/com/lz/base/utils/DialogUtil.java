package com.lz.base.utils;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.lz.base.devconfig.DevConfig;

/**
 * 等待对话框（开门请求等待平台结果时显示），显示在 DevConfig.activity 上，可在任意线程调用
 */
public class DialogUtil {

    private static DialogUtil instance;
    /**
     * Dialogs have to be handled on the main thread; posting to it lets callers use any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog waitDialog;

    public static synchronized DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * 等待对话框是否正在显示
     */
    public boolean show() {
        return waitDialog != null && waitDialog.isShowing();
    }

    public void showWaitDialog() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, so two quick calls in a row cannot both create a
                // dialog.
                if (show() || DevConfig.activity == null) {
                    return;
                }
                waitDialog = new ProgressDialog(DevConfig.activity);
                waitDialog.setMessage("请稍候...");
                // Not cancelable by the user; only dismissWaitDialog closes it.
                waitDialog.setCancelable(false);
                waitDialog.show();
            }
        });
    }

    public void dismissWaitDialog() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                    // Cleared so show() returns false and the next showWaitDialog creates a new
                    // dialog.
                    waitDialog = null;
                }
            }
        });
    }
}
