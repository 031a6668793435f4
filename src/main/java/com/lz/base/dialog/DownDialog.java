/*
 * A dialog pinned to the bottom of the screen that shows a current value and a remaining count,
 * with optional prompt text. onCreate drops the title bar and then calls init. init inflates the
 * layout from DevConfig.mContext rather than the constructor's context, finds the two text views
 * and sets the window to a half-transparent system alert. setCurr writes into views that are only
 * found in init, so it needs the dialog to have been created first.
 */
package com.lz.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lz.base.R;
import com.lz.base.devconfig.DevConfig;

public class DownDialog extends Dialog{


    private static final String TAG = "DownDialog";
    private final Context context;
    private String promote;
    private TextView showCurr;
    private TextView showRemain;
    private int gravity;

    public DownDialog(Context context,int gravity) {
        super(context);
        this.context = context;
        this.gravity = gravity;
    }

    public DownDialog(Context context, int gravity, String promote) {
        super(context);
        this.context = context;
        this.gravity = gravity;
        this.promote = promote;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before setContentView in init, because Android accepts
        // window features only before the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate>>");
        init();
    }

    public void init() {
        Log.d(TAG, "init>>start");
        View view = LayoutInflater.from(DevConfig.mContext).inflate(R.layout.dialog_down, null);
        // TextUtils.isEmpty is true for both null and "", so in either case the layout's own
        // prompt text is kept.
        if (!TextUtils.isEmpty(promote)) {
            ((TextView) view.findViewById(R.id.tvPromote)).setText(promote);
        }
        this.setContentView(view);
        showCurr = view.findViewById(R.id.showCurr);
        showRemain = view.findViewById(R.id.showRemain);
        Window window = this.getWindow();
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The caller's gravity is ORed with BOTTOM, e.g. Gravity.RIGHT places the dialog at the
        // bottom-right.
        window.setGravity(Gravity.BOTTOM|gravity);  // 显示在底部
        lp.alpha = 0.5f;    // 透明度
        lp.dimAmount = 0.5f;    // 黑暗度
        window.setAttributes(lp);
        Log.d(TAG, "init>>end>>" + (showCurr == null));
    }

    /**
     *
     * @param curr 当前房号
     * @param remain 剩余时间
     */
    public void setCurr(String curr,int remain){
        if (showCurr==null){
            Log.e(TAG, "setCurr>>showCurr == null");
        }
        showCurr.setText(curr);
        // The remaining count is shown as plain digits, e.g. 15 becomes "15".
        showRemain.setText(String.valueOf(remain));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Log.e(TAG, "dismiss");
    }
}
