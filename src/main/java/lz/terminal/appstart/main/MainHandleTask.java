/*
 * Startup task that initialises the common network business with the device serial number, then
 * AideService, then MainHandleService, all with the same stored context.
 */
package lz.terminal.appstart.main;

import android.content.Context;

import com.alibaba.android.alpha.Task;
import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.network.business.CommonBussiness;

import lz.terminal.service.AideService;
import lz.terminal.service.MainHandleService;

public class MainHandleTask extends Task {
    private static final String TAG = "MainHandleTask";
    private Context mContext;

    public MainHandleTask(String taskName) {
        super(taskName);
    }

    public MainHandleTask(String taskName, int priority) {
        super(taskName, priority);
    }

    public MainHandleTask(String taskName, boolean isAsynchronize,Context context) {
        super(taskName, isAsynchronize);
        // Only this constructor sets the context; with the other two, every init call receives
        // null.
        this.mContext = context;
    }

    @Override
    public void run() {
        LogUtil.d(TAG,"alpha>>"+"启动MainHandleService");
        // DevConfig.serialNum is read when run executes, so it passes whatever value the static
        // field holds at that moment.
        CommonBussiness.getInstance().init(mContext, DevConfig.serialNum);
        AideService.getInstance().init(mContext);
        MainHandleService.getInstance().init(mContext);
    }
}
