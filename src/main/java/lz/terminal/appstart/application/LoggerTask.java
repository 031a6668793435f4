/*
 * Startup task that sets up file logging under a fixed sdcard log directory, building the file
 * name from an optional prefix and the current time string from DateUtil.
 */
package lz.terminal.appstart.application;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.alpha.Task;
import com.lz.base.devconfig.LogConfiger;
import com.lz.base.utils.DateUtil;
import com.lz.base.utils.LzUtil;

public class LoggerTask extends Task {
    private static final String TAG = "LoggerTask";
    private String fileName;
    public LoggerTask(String title) {
        super(title);
    }

    public LoggerTask(String title, boolean isAsynchronize, String fileName) {
        super(title, isAsynchronize);
        this.fileName = fileName;
    }

    @Override
    public void run() {
        LzUtil.isIsInitLog();
        // 文件名前缀：有名称时为 "名称_"，否则为空
        if (TextUtils.isEmpty(fileName)) {
            fileName = "";
        } else {
            fileName = fileName + "_";
        }
        String nowTime = DateUtil.getNowTimeyd();
        String path = "/mnt/sdcard/lz/log";
        // For example, the prefix "app" gives "app_" followed by the time string, while a null or
        // empty prefix gives the time string alone.
        com.lz.base.devconfig.LogConfiger.configureLogbackDirectlyIndex(path,fileName + nowTime);
        Log.i(TAG,"alpha>>"+"LoggerTask日志初始化结束");
    }
}
