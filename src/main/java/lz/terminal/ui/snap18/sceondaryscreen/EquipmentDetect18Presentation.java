/*
 * Device-check menu on the secondary display. Three entries open the camera, microphone and radar
 * test presentations through SnapView18 and pass along the inherited iTimer2, while two image
 * toggles hold switches. The face-preview toggle is written to MMKV on every tap. The radar toggle
 * only flips its selected state; dismiss then saves it and starts or stops the radar to match.
 * Both toggles start from their MMKV values in onCreate.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.network.business.CommonBussiness;
import com.slec.lzmh.R;

import lz.terminal.ui.snap18.SnapView18;

public class EquipmentDetect18Presentation extends BaseSetting18Presentation implements View.OnClickListener,ITimer{

    private String TAG = "EquipmentDetect18Presentation";
    private Activity activity;
    TextView camera_detect, microphone_detect, radar_detect;
    Button btnBack;
    ImageView im_zj, radar_switch;

    public EquipmentDetect18Presentation(Activity context, Display display, ITimer iTimer) {
        super(context,display,iTimer);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equitment_detect_presentation_18);

        camera_detect = findViewById(R.id.camera_detect);
        microphone_detect = findViewById(R.id.microphone_detect);
        radar_detect = findViewById(R.id.radar_detect);
        btnBack = findViewById(R.id.btnBack);
        im_zj = findViewById(R.id.iv_zj);
        radar_switch = findViewById(R.id.radar_switch_iv);
        // The selected state mirrors the stored face-preview switch, so the toggle opens showing
        // the saved value.
        im_zj.setSelected(MMKVHelper.getInstance().getDevice18_Face_Preview_Switch());

        radar_switch.setOnClickListener(this);

        camera_detect.setOnClickListener(this);
        microphone_detect.setOnClickListener(this);
        radar_detect.setOnClickListener(this);
        im_zj.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // The radar toggle starts from the stored value; later taps change only the view until
        // dismiss.
        radar_switch.setSelected(MMKVHelper.getInstance().getRadar_Switch());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            dismiss();
        } else if (v.getId() == R.id.camera_detect) {
            SnapView18.getInstance().showRGB_IR_Camera18Presentation(activity,iTimer2);
        } else if (v.getId() == R.id.microphone_detect) {
            SnapView18.getInstance().showMicrophone18Presentation(activity,iTimer2);
        } else if (v.getId() == R.id.radar_detect) {
            SnapView18.getInstance().showRadarDetect18Presentation(activity,iTimer2);
        } else if (v.getId() == R.id.iv_zj) {
            // The view is flipped first and the new selected state is then persisted, so storage
            // and view agree after every tap.
            im_zj.setSelected(!im_zj.isSelected());
            MMKVHelper.getInstance().setDevice18_Face_Preview_Switch(im_zj.isSelected());
            LogUtil.i("EquipmentDetect8Activity", "是否变更预览框大小:" + im_zj.isSelected());
        } else if (v.getId() == R.id.radar_switch_iv) {
            // Not saved here; dismiss reads this selected state to persist it and to start or stop
            // the radar.
            radar_switch.setSelected(!radar_switch.isSelected());
        }
    }

    @Override
    public void opentime() {
        // Posts message 0 to the inherited handler after the inherited delay time.
        baseHandler.sendEmptyMessageDelayed(0,time);
    }

    @Override
    public void closetime() {
        // A null token clears every pending message and callback on that handler, not only message
        // 0.
        baseHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void dismiss() {
        // Runs after the base dismiss and reads only the toggle's final state, so any number of
        // taps leads to one save and one start or stop call.
        super.dismiss();
        LogUtil.i(TAG,"保存雷达点击结果："+radar_switch.isSelected());
        MMKVHelper.getInstance().setRadar_Switch(radar_switch.isSelected());
        if (!radar_switch.isSelected()){
            CommonBussiness.getInstance().getRaDarManagerListenner().closeRaDar();
        }else {
            CommonBussiness.getInstance().getRaDarManagerListenner().startRaDar();
        }
    }
}
