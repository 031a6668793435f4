package lz.terminal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.SetSmashSensitive;
import com.zallario.commonlib.utils.LogUtil;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 防砸灵敏度设置（8寸触摸款）：拖动后保存到 MMKV，并发给 MCU（MainHandleService 开机时也发这个值）。
 */
public class SmashSensitiveSetting8Activity extends BaseSetting8Activity implements View.OnClickListener {
    private static final String TAG = "SmashSensitiveSetting8Activity";
    private TextView tvSmashValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smash_sensitive_setting8);
        tvSmashValue = findViewById(R.id.tv_smash_value);
        findViewById(R.id.btnBack).setOnClickListener(this);
        SeekBar seekBar = findViewById(R.id.seekBar);
        int smash = MMKVHelper.getInstance().getSmash();
        // The label is set by hand because the listener is attached after setProgress, so the
        // initial progress does not reach onProgressChanged.
        tvSmashValue.setText(getString(R.string.smash_sensitive, smash));
        seekBar.setProgress(smash);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label follows the drag. Nothing is stored or sent while the finger
                // moves.
                tvSmashValue.setText(getString(R.string.smash_sensitive, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved only when the finger is lifted.
                LogUtil.i(TAG, "设置防砸灵敏度:" + seekBar.getProgress());
                // The value is stored before it is posted, so what MainHandleService sends at
                // startup matches the value last sent from here.
                MMKVHelper.getInstance().setSmash(seekBar.getProgress());
                EventBus.getDefault().post(new SetSmashSensitive(seekBar.getProgress()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }
}
