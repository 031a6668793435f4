/*
 * Turns picture-upload messages from EventBus into HttpMultipartPost uploads, creating one
 * uploader per message and running it on an EventBus background thread. init must supply the
 * Context before the first event arrives, because both handlers pass mContext to the uploader.
 */
package com.zallario.network.business;

import android.content.Context;

import com.lz.base.bean.UfileListMsg;
import com.zallario.commonlib.message.UfileMsg;
import com.zallario.commonlib.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PicUploadBussiness extends BaseMessage {
    private static final String TAG = "PicUploadBussiness";
    private Context mContext;

    /**
     * Holder idiom: the singleton is created once, on the first call to getInstance.
     */
    public static final class PUBHolder {

        public static final PicUploadBussiness INSTANCE = new PicUploadBussiness();
    }

    public static PicUploadBussiness getInstance() {
        return PUBHolder.INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
    }



    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroudThread(UfileMsg msg) {
        LogUtil.i(TAG, "图片上传：" + msg.toString());
        // 上传结果也是这个消息，这里也会收到：重传3次失败后舍弃重传
        if (msg.getSend_count() > 3) {
            // Counts up to and including 3 go on to upload; this handler never changes the count
            // itself.
            return;
        }
        // 上传图片
        new HttpMultipartPost(mContext, msg).execute(mContext);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroudThread(UfileListMsg msg) {
        LogUtil.i(TAG, "图片上传：" + msg.toString());
        // 上传结果也是这个消息，这里也会收到：重传3次失败后舍弃重传
        if (msg.getSend_count() > 3) {
            // Uses the same cutoff as the single-picture handler above.
            return;
        }
        // 上传图片
        new HttpMultipartPost(mContext, msg).execute(mContext);
    }


}
