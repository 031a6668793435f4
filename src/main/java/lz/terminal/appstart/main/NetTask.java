/*
 * Startup task whose run initialises the network dial-up module with the stored context.
 */
package lz.terminal.appstart.main;

import android.content.Context;

import com.alibaba.android.alpha.Task;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.netmodule.business.NetBusiness;

public class NetTask extends Task {
    private static final String TAG = "NetTask";
    private Context mContext;

    public NetTask(String taskName) {
        super(taskName);
    }

    public NetTask(String taskName, int priority) {
        super(taskName, priority);
    }

    public NetTask(String taskName, boolean isAsynchronize,Context context) {
        super(taskName, isAsynchronize);
        // Only this constructor sets the context; with the other two, NetBusiness.init receives
        // null.
        mContext = context;
    }

    @Override
    public void run() {
        LogUtil.i(TAG,"alpha>>"+"初始化网络拨号模块");
        NetBusiness.getInstance().init(mContext);
    }
}
