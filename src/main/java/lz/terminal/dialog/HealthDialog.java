/*
 * Base dialog that signals its visibility to the rest of the app. On show it posts
 * HidePreviewDialog8 over EventBus and sets the temp-dialog flag in both FaceBussiness and
 * DevConfig. On dismiss it posts ShowPreviewDialog8 and clears both flags.
 */
package lz.terminal.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.message.eq8_entity.HidePreviewDialog8;
import com.zallario.commonlib.message.eq8_entity.ShowPreviewDialog8;
import com.zallario.face.business.FaceBussiness;

import org.greenrobot.eventbus.EventBus;

public class HealthDialog extends Dialog {
    public HealthDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        // The dialog is made visible before the event and flags announce it.
        super.show();
        EventBus.getDefault().post(new HidePreviewDialog8());
        FaceBussiness.getInstance().isShowTempDialog(true);
        DevConfig.getInstance().setShowTempDialog(true);
    }

    @Override
    public void dismiss() {
        // Subclasses that override dismiss must call this so the preview event is posted and both
        // flags are reset.
        super.dismiss();
        EventBus.getDefault().post(new ShowPreviewDialog8());
        FaceBussiness.getInstance().isShowTempDialog(false);
        DevConfig.getInstance().setShowTempDialog(false);
    }
}
