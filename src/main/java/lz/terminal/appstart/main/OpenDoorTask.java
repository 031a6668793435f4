/*
 * Startup task whose run only logs a message about starting the SIP service and does no other
 * work.
 */
package lz.terminal.appstart.main;

import android.content.Context;

import com.alibaba.android.alpha.Task;
import com.zallario.commonlib.utils.LogUtil;

public class OpenDoorTask extends Task {
    private static final String TAG = "OpenDoorTask";

    private Context mContext;

    public OpenDoorTask(String title) {
        super(title);
    }

    public OpenDoorTask(String title, int priority) {
        super(title, priority);
    }

    public OpenDoorTask(String title, boolean isAsync) {
        super(title, isAsync);
    }

    /**
     * Returns the task as the base Task type, so any further chaining sees only Task methods.
     */
    public Task setmContext(Context mContext){
        this.mContext = mContext;
        return this;
    }

    @Override
    public void run() {
        LogUtil.d(TAG,"alpha>>"+"启动sip服务");
    }
}
