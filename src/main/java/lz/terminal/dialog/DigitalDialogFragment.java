/*
 * Dialog fragment that shows a dimmed dialog built from a layout. The dialog does not close on an
 * outside touch. Callers create it through newInstance, which stores a string list and a
 * ToSipCallout in the argument bundle. onCreateDialog later reads those values, plus a room
 * number, back into fields. Because the values travel in the bundle, they are restored when the
 * fragment is recreated.
 */
package lz.terminal.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zallario.opendoormodule.sip.ToSipCallout;
import com.slec.lzmh.R;

import java.util.ArrayList;
import java.util.List;

public class DigitalDialogFragment extends DialogFragment {
    private String TAG = DigitalDialogFragment.class.getName();
    public static final String FRAGMENT_TAG = "DigitalDialogFragment";
    private static final String MESSAGE_TEXT = "message_text";
    private static final String MESSAGE_RECORD = "message_record";
    private static final String TITLE_TEXT = "dialog_title_text";
    private ToSipCallout mToSipCallout;
    private List<String> mDatas;
    private String roomNum;

    public DigitalDialogFragment() {
    }

    /**
     * The data goes into arguments rather than constructor fields because a recreated fragment is
     * rebuilt through the empty constructor and keeps only its bundle.
     */
    public static DigitalDialogFragment newInstance(ArrayList<String> messageText
            , ToSipCallout toSipCallout) {
        DigitalDialogFragment fragment = new DigitalDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(MESSAGE_TEXT, messageText);
        // This compiles only because ToSipCallout is Serializable; when restored, it comes back as
        // a deserialized object.
        args.putSerializable(MESSAGE_RECORD, toSipCallout);
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_digital, null);
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        // Only explicit code or the back key can close this dialog; outside touches are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) ;

        // Without arguments, as when built by the empty constructor alone, all three fields stay
        // null.
        if (args != null) {
            mDatas = args.getStringArrayList(MESSAGE_TEXT);
            // newInstance never stores a value under TITLE_TEXT, so roomNum falls back to the
            // default given here.
            roomNum = args.getString(TITLE_TEXT, "");
            mToSipCallout = (ToSipCallout) args.getSerializable(MESSAGE_RECORD);
        }
        return dialog;
    }

}
