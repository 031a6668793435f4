/*
 * Dialog shown during talk-back monitoring. It shows a fixed tip telling the user to tap the
 * screen to stop monitoring. Any dismissal, including a touch outside the dialog, hangs up through
 * the shared TalkBackPresenter instance.
 */
package lz.terminal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zallario.opendoormodule.gvs.TalkBackPresenter;
import com.slec.lzmh.R;

public class AskTalkPopWidow extends Dialog {
    public static final String FRAGMENT_TAG = "AskTalkPopWidow";
    public AskTalkPopWidow(@NonNull Context context) {
        super(context, R.style.CustomDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_asktalk);
        // An outside touch dismisses the dialog, which runs the dismiss listener below and so ends
        // the session.
        setCanceledOnTouchOutside(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TalkBackPresenter.getInstance().handUp();
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) ;
        TextView tv_tips = findViewById(R.id.tv_tips);
        // The tip text is set here in code, replacing whatever the layout holds.
        tv_tips.setText("正在监视中，请点击屏幕退出监视");
    }
}
