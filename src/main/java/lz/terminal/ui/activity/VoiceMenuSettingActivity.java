package lz.terminal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.base.devconfig.SelectItem;
import com.lz.base.devconfig.voice.VoiceIndexUIOptionItem;
import com.lz.base.devconfig.voice.VoiceManagerImpl;
import com.lz.base.devconfig.voice.VoiceParam;
import com.lz.base.devconfig.voice.VoiceSelectOption;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.SoundPoolManager;
import com.zallario.commonlib.utils.ToastUtil;
import com.slec.lzmh.R;

import java.util.List;

/**
 * 声音设置（按键款）：每个 VoiceParam 一行（时间段、媒体音、通话音、提示音、启用），
 * 用 SelectActivity 的按键选中并调整；离开界面时保存，同 VoiceMenuSetting8Activity。
 */
public class VoiceMenuSettingActivity extends SelectActivity {
    private static final String TAG = VoiceMenuSettingActivity.class.getName();
    VoiceManagerImpl voiceManager;
    SoundPoolManager soundPoolManager;
    Handler myHander = new Handler();
    private ListView listView;
    private List<VoiceParam> voiceParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_menu_setting);
        listView = findViewById(R.id.lv_voiceOption);
        voiceManager = VoiceManagerImpl.getInstance();
        voiceParams = voiceManager.getVoiceParams();
        // Volume changes stay blocked while this screen is open and are re-enabled in onStop.
        voiceManager.setCouldSetVolume(false);
        soundPoolManager = new SoundPoolManager();
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return voiceParams.size();
            }

            @Override
            public Object getItem(int position) {
                return voiceParams.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(VoiceMenuSettingActivity.this).inflate(R.layout.voice_option_item, null);
                VoiceParam voiceParam = voiceParams.get(position);
                ((TextView) linearlayout.findViewById(R.id.tv_name_voice)).setText(position + "");
                ((TextView) linearlayout.findViewById(R.id.tv_start_voice)).setText(voiceParam.getStartMin() / 60 + ":" + voiceParam.getStartMin() % 60);
                ((TextView) linearlayout.findViewById(R.id.tv_end_voice)).setText(voiceParam.getEndMin() / 60 + ":" + voiceParam.getEndMin() % 60);
                ((TextView) linearlayout.findViewById(R.id.tv_media_voice)).setText("" + voiceParam.getMediaVoice());
                ((TextView) linearlayout.findViewById(R.id.tv_call_voice)).setText("" + voiceParam.getCallVoicce());
                ((TextView) linearlayout.findViewById(R.id.tv_prompt_voice)).setText("" + voiceParam.getPromptVoice());
                ((TextView) linearlayout.findViewById(R.id.tv_switch_voice)).setText(voiceParam.isEffect() ? R.string.yes : R.string.no);
                return linearlayout;
            }
        });
        // As in ScreenBrightnessMenuSettingActivity, the grid is built once the rows are laid out.
        myHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                InitOptionList();
                sbUIOptions[vIndex][hIndex].select();
            }
        }, 1000);
    }

    /**
     * Child 0 of each row gets no selectable item; child j becomes column j-1 and passes j to
     * VoiceIndexUIOptionItem (1 start ... 6 switch). A row without a view leaves its slot null.
     */
    private void InitOptionList() {
        sbUIOptions = new SelectItem[voiceParams.size()][];
        for (int i = 0; i < listView.getCount(); i++) {
            LinearLayout optionItem = (LinearLayout) listView.getChildAt(i);
            if (optionItem != null) {
                VoiceSelectOption selectOption = new VoiceSelectOption(voiceParams.get(i), this, soundPoolManager);
                sbUIOptions[i] = new VoiceIndexUIOptionItem[optionItem.getChildCount() - 1];
                for (int j = 1; j < optionItem.getChildCount(); j++) {
                    sbUIOptions[i][j - 1] = new VoiceIndexUIOptionItem(optionItem.getChildAt(j), j, selectOption);
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        voiceManager.setCouldSetVolume(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        voiceManager.saveVoiceParams();
        voiceManager.setCouldSetVolume(true);
        voiceManager.DoCheck();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rows' options keep this pool, so it is released only with the activity.
        soundPoolManager.release();
    }

    @Override
    public void HandleKeyInMainThread(int keyNo) {
        super.HandleKeyInMainThread(keyNo);
        switch (keyNo) {
            case 16:
                finish();
                break;
            case 32:
                if (voiceManager.saveVoiceParams()) {
                    ToastUtil.showToast(this, getString(R.string.save_ok), 14, Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(this, getString(R.string.save_failed), 14, Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
        LogUtil.d(TAG, "HandleKeyInMainThread: vIndex:" + vIndex + "  hIndex:" + hIndex);
    }
}
