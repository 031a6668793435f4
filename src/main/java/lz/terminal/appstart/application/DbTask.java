/*
 * Startup task whose run only writes a database-initialisation log line.
 */
package lz.terminal.appstart.application;

import android.content.Context;

import com.alibaba.android.alpha.Task;
import com.zallario.commonlib.utils.LogUtil;

public class DbTask extends Task {
    private static final String TAG = "DbTask";
    /**
     * Set only by the three-argument constructor; it stays null when the priority constructor is
     * used.
     */
    private Context mContext;
    public DbTask(String title, int priority) {
        super(title, priority);
    }

    public DbTask(String taskName, boolean isAsynchronize,Context context) {
        super(taskName, isAsynchronize);
        this.mContext = context;
    }

    @Override
    public void run() {
        LogUtil.i(TAG,"alpha>>"+"初始化数据库");
    }
}
