package lz.terminal.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallario.admodule.util.AdUtil;
import com.zallario.commonlib.message.Bulletintip;
import com.zallario.commonlib.message.TimeShow;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.Bulletin;
import com.slec.lzmh.R;

import lz.terminal.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面顶部的直播公告栏：左边是时间（TimeShow 时分），右边滚动显示有效期内的物业公告。
 * 公告变化（Bulletin）时刷新，18寸右侧提示框显示时（Bulletintip false）隐藏。
 * 网络和 SIP 状态由各尺寸的 Screen*Cnt 显示，这里不重复。
 */
public class TopShowAcpt {
    private static final String TAG = "TopShowAcpt";
    private View view;
    private TextView tvTime, tvNotice;

    public TopShowAcpt(MainActivity activity) {
        view = LayoutInflater.from(activity).inflate(R.layout.top_show_acpt, null);
        tvTime = view.findViewById(R.id.tv_top_time);
        tvNotice = view.findViewById(R.id.tv_top_notice);
        // 选中后跑马灯才会滚动
        tvNotice.setSelected(true);
        // The bar is laid over the activity's content at the top, full width, with its own height.
        activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Filled once before registering, so the bar shows the current notices without waiting for
        // a Bulletin event.
        showNotice();
        EventBus.getDefault().register(this);
    }

    private void showNotice() {
        StringBuilder notice = new StringBuilder();
        for (Bulletin bulletin : AdUtil.getInstance().getBulletin()) {
            // Each notice is shown as "title：content", followed by four spaces as the gap before
            // the next one. With no bulletins the text is empty.
            notice.append(bulletin.getTitle()).append("：").append(bulletin.getContent()).append("    ");
        }
        LogUtil.i(TAG, "showNotice>>" + notice);
        tvNotice.setText(notice.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimeShow timeShow) {
        // Time events of any other type leave the clock unchanged.
        if (timeShow.getTime_tpye() == TimeShow.TIME_TYPE_TIME) {
            tvTime.setText(timeShow.getTimeStr());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Bulletin bulletin) {
        showNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Bulletintip bulletintip) {
        view.setVisibility(bulletintip.isShow() ? View.VISIBLE : View.GONE);
    }

    /**
     * The owner has to call this, or EventBus keeps this bar registered.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }
}
