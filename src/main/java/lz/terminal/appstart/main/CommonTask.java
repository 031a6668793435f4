/*
 * Startup task that brings up shared business state: it sends an LED switch command to the MCU,
 * initialises StateBussiness and UIBusiness with the stored context, then copies the camera assets
 * and handles the local camera info.
 */
package lz.terminal.appstart.main;

import android.content.Context;

import com.alibaba.android.alpha.Task;
import com.lz.base.utils.VideoXUtil;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.serialmodule.bean.ToMcuLedSwitch;
import com.zallario.serialmodule.business.SerialBusiness;

import lz.terminal.business.StateBussiness;
import lz.terminal.business.UIBusiness;

public class CommonTask extends Task {
    private static final String TAG = "CommonTask";
    private Context mContext;

    public CommonTask(String title) {
        super(title);
    }

    public CommonTask(String title, int priority) {
        super(title, priority);
    }

    public CommonTask(String taskName, boolean isAsynchronize,Context context) {
        super(taskName, isAsynchronize);
        // Only this constructor sets the context; the other two leave it null for every init call
        // in run.
        this.mContext = context;
    }

    @Override
    public void run() {
        LogUtil.d(TAG,"alpha>>"+"启动AideService");
        SerialBusiness.getInstance().writeDataToMcu(new ToMcuLedSwitch((byte) 2));
        StateBussiness.getInstance().init(mContext);
        UIBusiness.getInstance().init(mContext);
        // The assets are copied before handleLocalCamerainfo is called, and this order is kept.
        FileUtils.copyAssetsToDst(mContext, "camera", "camerainfo");
        VideoXUtil.getInstance().handleLocalCamerainfo();
    }
}
