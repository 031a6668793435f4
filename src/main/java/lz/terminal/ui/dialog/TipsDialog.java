package lz.terminal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.slec.lzmh.R;

/**
 * 提示框：显示 StartTipsDialog 带来的文字，直到 StopTipsDialog 关闭它。
 */
public class TipsDialog extends Dialog {

    private String msg;

    public TipsDialog(Context context, String msg) {
        super(context);
        // The text is fixed at construction. It is applied once, in onCreate.
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        ((TextView) findViewById(R.id.tv_tips)).setText(msg);
        // TYPE_SYSTEM_ALERT lets the dialog show from the service's context, above other windows.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }
}
