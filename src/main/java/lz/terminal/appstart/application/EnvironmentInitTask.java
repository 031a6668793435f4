/*
 * Startup task whose run passes its type to InitialConfig.initConfig to set up the environment.
 */
package lz.terminal.appstart.application;

import com.alibaba.android.alpha.Task;
import com.zallario.commonlib.utils.LogUtil;

import lz.terminal.push.InitialConfig;

public class EnvironmentInitTask extends Task {
    private static final String TAG = "EnvironmentInitTask";
    /**
     * Stays 0 when the title-only constructor is used, so initConfig then receives 0.
     */
    private int type;

    public EnvironmentInitTask(String title) {
        super(title);
    }

    public EnvironmentInitTask(String title, int type) {
        super(title);
        this.type = type;
    }

    @Override
    public void run() {
        LogUtil.i(TAG,"alpha>>"+"EnvironmentInitTask初始化环境");
        InitialConfig.initConfig(type);
    }
}
