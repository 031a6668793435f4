/*
 * Startup task that initialises the ad module with a context, an image view and a video view, all
 * supplied through chained setters before the task runs.
 */
package lz.terminal.appstart.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.VideoView;

import com.alibaba.android.alpha.Task;
import com.zallario.admodule.busines.AdBussiness;
import com.zallario.commonlib.utils.LogUtil;

public class AdTask extends Task {
    private static final String TAG = "AdTask";

    private Context mContext;

    private ImageView imageView;

    private VideoView player;

    public AdTask(String taskName) {
        super(taskName);
    }

    public AdTask(String taskName, int priority) {
        super(taskName, priority);
    }

    public AdTask(String taskName, boolean isAsynchronize) {
        super(taskName, isAsynchronize);
    }

    /**
     * Returns this so that setmContext and setSurface can be chained while the task is built.
     */
    public AdTask setmContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    public AdTask setSurface(ImageView imageView ,VideoView player) {
        this.player = player;
        this.imageView = imageView;
        return this;
    }

    @Override
    public void run() {
        LogUtil.i(TAG,"alpha>>"+"广告功能初始化");
        // Any field whose setter was not called before run is passed to init as null.
        AdBussiness.getInstance().init(imageView,player,mContext);
    }
}
