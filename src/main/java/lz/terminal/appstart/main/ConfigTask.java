/*
 * Startup task whose run performs the first configuration load through ConfigManager using the
 * stored context.
 */
package lz.terminal.appstart.main;

import android.content.Context;

import com.alibaba.android.alpha.Task;
import com.lz.base.devconfig.ConfigManager;
import com.zallario.commonlib.utils.LogUtil;

public class ConfigTask extends Task {
    private static final String TAG = "ConfigTask";

    private Context mContext;

    /**
     * The only constructor that sets the context, and it fixes the task name to ConfigTask; the
     * other two leave the context null.
     */
    public ConfigTask(Context context) {
        super("ConfigTask");
        this.mContext = context;
    }

    public ConfigTask(String title, int priority) {
        super(title, priority);
    }

    public ConfigTask(String taskName, boolean isAsynchronize) {
        super(taskName, isAsynchronize);
    }

    @Override
    public void run() {
        LogUtil.d(TAG,"alpha>>"+"初始化设备配置");
        ConfigManager.getInstance().InitFirst(mContext);
    }
}
