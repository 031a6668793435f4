/*
 * Dialog that shows face sync progress as a done count and a total count. Either constructor
 * stores the context and a vertical gravity value, and onCreate builds the view through init.
 * setRoomDownState then writes the numbers, so it must be called only after the dialog has been
 * created.
 */
package com.zallario.face.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallario.face.R;

public class FaceSyncDialog extends Dialog {

    private Context context;
    /**
     * Gravity bits that init combines with CENTER_HORIZONTAL; for example, Gravity.TOP places the
     * dialog at top centre.
     */
    private int locate;
    private String promote;

    public FaceSyncDialog(Context context, int locate) {
        super(context);
        this.context = context;
        this.locate=locate;
    }
    public FaceSyncDialog(Context context, int locate,String promote) {
        super(context);
        this.context = context;
        this.locate=locate;
        this.promote=promote;
    }

    private TextView face_done,face_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set, and init sets the content, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_face_sync, null);
        setContentView(view);

        face_done=view.findViewById(R.id.face_done);
        face_total=view.findViewById(R.id.face_total);
        Window window = getWindow();
        // TYPE_SYSTEM_ALERT places the dialog in a system window above ordinary app windows.
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(locate | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);
    }

    public void setRoomDownState(int totalNum,int doneNum){
        // Each number is padded with two spaces on both sides; for example, 3 done of 10 shows "
        // 3  " and "  10  ".
        face_done.setText("  "+String.valueOf(doneNum)+"  ");
        face_total.setText("  "+String.valueOf(totalNum)+"  ");



    }
}
