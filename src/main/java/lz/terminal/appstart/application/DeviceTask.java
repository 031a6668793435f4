/*
 * Startup task that, when run, hands the stored init type, context and database flag to
 * DevConfig's initialiser.
 */
package lz.terminal.appstart.application;

import android.content.Context;

import com.alibaba.android.alpha.Task;
import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.utils.LogUtil;

public class DeviceTask extends Task {
    private static final String TAG = "DeviceTask";
    private Context mContext;
    private int initType;
    private boolean isInitDatabase;
    public DeviceTask(String taskName, int type, Context context,boolean isInitDatabase) {
        super(taskName);
        mContext = context;
        initType = type;
        this.isInitDatabase = isInitDatabase;
    }

    @Override
    public void run() {
        LogUtil.i(TAG,"alpha>>"+"初始化设备");
        // All three values come from the constructor, which is the only place that sets them.
        DevConfig.getInstance().init(initType, mContext,isInitDatabase);
    }
}
