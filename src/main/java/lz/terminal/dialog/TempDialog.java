/*
 * Base dialog for temperature readings. While it is showing, it hides the preview dialog through
 * an EventBus event, marks the temperature dialog as shown in FaceBussiness and DevConfig, and
 * arms an RxJavaUtil timer that closes it. dismiss undoes each of those steps, detaches the
 * YsTempManager listener and disposes the timer.
 */
package lz.terminal.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.message.eq8_entity.HidePreviewDialog8;
import com.zallario.commonlib.message.eq8_entity.ShowPreviewDialog8;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.zallario.face.business.FaceBussiness;
import com.zallario.serialmodule.ystemp.YsTempManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

//体温dialog
public class TempDialog extends Dialog {

    private Disposable disposable;

    public TempDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        super.show();
        EventBus.getDefault().post(new HidePreviewDialog8());   //隐藏预览dialog
        FaceBussiness.getInstance().isShowTempDialog(true);
        DevConfig.getInstance().setShowTempDialog(true);
        // The disposable is kept so that dismiss can cancel the timer; the isShowing check skips
        // dismiss when the dialog is already closed.
        disposable = RxJavaUtil.RxNewThreadTimer(8, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (isShowing()) {
                    dismiss();
                }
            }
        });


    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().post(new ShowPreviewDialog8());   //显示预览弹窗
        FaceBussiness.getInstance().isShowTempDialog(false);
        DevConfig.getInstance().setShowTempDialog(false);
        YsTempManager.getInstance().setYsTempListenner(null);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
