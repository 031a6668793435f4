package lz.terminal.appstart.application;

import com.alibaba.android.alpha.Task;
import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.network.BaseApi;
import com.zallario.network.RetrofitBaseApi;

/**
 * Alpha start-up task. The name passed in identifies it in the start-up graph.
 */
public class HttpTask extends Task {
    private static final String TAG = "HttpTask";

    public HttpTask(String taskName) {
        super(taskName);
    }

    @Override
    public void run() {
        LogUtil.i(TAG,"alpha>>"+"初始化网络请求");
        // Runs after DeviceTask, so DevConfig.mContext and the stored serial number are set.
        // verifyCode is still empty here; login sets it again through RetrofitBaseApi.init.
        RetrofitBaseApi.getInstance().init(DevConfig.mContext, BaseApi.verifyCode);
    }
}
