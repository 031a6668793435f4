package lz.terminal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.slec.lzmh.R;

/**
 * 数据同步进度框，如 FaceSyncDialog：房间、住户、卡、保安各一行，显示已下载页/总页数。
 */
public class SyncDialog extends Dialog {

    private int locate;
    private TextView tvRoom, tvResi, tvCard, tvSec;

    /**
     * @param locate Gravity 值，如 Gravity.RIGHT，与水平居中组合
     */
    public SyncDialog(Context context, int locate) {
        super(context);
        // The gravity is only stored here. It is applied in onCreate, once the window is being set
        // up.
        this.locate = locate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sync);
        tvRoom = findViewById(R.id.tv_sync_room);
        tvResi = findViewById(R.id.tv_sync_resi);
        tvCard = findViewById(R.id.tv_sync_card);
        tvSec = findViewById(R.id.tv_sync_sec);
        Window window = getWindow();
        // TYPE_SYSTEM_ALERT lets the dialog show from the service's context, above other windows.
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // The caller's gravity is ORed with horizontal centring. Passing Gravity.BOTTOM places the
        // dialog at bottom centre.
        window.setGravity(locate | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * The setters are valid once the dialog has been shown. totalNum is the page count, doneNum
     * the page just stored.
     */
    public void setRoomDownState(int totalNum, int doneNum) {
        // The format arguments are doneNum then totalNum, the reverse of the parameter order. A
        // call with (10, 3) formats 3 first, then 10.
        tvRoom.setText(getContext().getString(R.string.sync_room, doneNum, totalNum));
    }

    public void setResiDownState(int totalNum, int doneNum) {
        tvResi.setText(getContext().getString(R.string.sync_resi, doneNum, totalNum));
    }

    public void setCardDownState(int totalNum, int doneNum) {
        tvCard.setText(getContext().getString(R.string.sync_card, doneNum, totalNum));
    }

    public void setSecDownState(int totalNum, int doneNum) {
        tvSec.setText(getContext().getString(R.string.sync_sec, doneNum, totalNum));
    }
}
