/*
 * Startup task whose run installs the crash handler and passes on the constructor's flag.
 */
package lz.terminal.appstart.application;

import android.util.Log;

import com.alibaba.android.alpha.Task;

public class CrashTask extends Task {
    private static final String TAG = "CrashTask";
    /**
     * Static, so each new CrashTask overwrites the flag seen by every instance.
     */
    private static boolean mIsTask = false;

    public CrashTask(String taskName,boolean isTask) {
        super(taskName);
        mIsTask = isTask;
    }

    @Override
    public void run() {
        Log.i(TAG,"alpha>>"+"初始化异常捕捉");
        CrashHandler.getInstance().init(mIsTask);
    }
}
