package lz.terminal.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.message.StopAllAd;
import com.zallario.commonlib.utils.AudioPlayer;
import com.zallario.commonlib.utils.RecordAudio;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 麦克风测试（8寸触摸款），同 Microphone18Presentation：最多录 15 秒，再播放录音。
 * 打开时停止广告，离开时 BaseSetting8Activity 发 AdPlayNotice。
 */
public class MicrophoneDetect8Activity extends BaseSetting8Activity implements View.OnClickListener {

    private TextView tv_recordTips;
    private ImageView iv_record;
    private TextView iv_recordState;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.microphone_presentation_18);
        tv_recordTips = findViewById(R.id.tv_recordTips);
        iv_record = findViewById(R.id.iv_record);
        iv_recordState = findViewById(R.id.iv_recordState);
        findViewById(R.id.btnStart).setOnClickListener(this);
        findViewById(R.id.btnEnd).setOnClickListener(this);
        findViewById(R.id.btnPlay).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);

        //停止所有广告
        EventBus.getDefault().post(new StopAllAd());
    }

    @Override
    public void onClick(View v) {
        // Ads are stopped on open. The matching AdPlayNotice on exit comes from
        // BaseSetting8Activity.
        if (v.getId() == R.id.btnStart) {//开始录制
            // A running recording or playback refuses a new start.
            if (countDownTimer != null || AudioPlayer.getInstance().isPlaying()) {
                return;
            }
            tv_recordTips.setText(R.string.mic_recording);
            iv_record.setVisibility(View.VISIBLE);
            iv_recordState.setVisibility(View.VISIBLE);
            // Counts down 15 seconds with one tick a second. At 9400 ms left, the display shows
            // "00:09".
            countDownTimer = new CountDownTimer(15 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long time = millisUntilFinished / 1000;
                    iv_recordState.setText(time > 9 ? "00:" + time : "00:0" + time);
                }

                @Override
                public void onFinish() {
                    // Ending through stopRecord clears the timer, just as the end button does.
                    stopRecord();
                }
            };
            countDownTimer.start();
            //开始录制
            RecordAudio.getInstance().startRecording();
        } else if (v.getId() == R.id.btnEnd) {//结束录制
            stopRecord();
        } else if (v.getId() == R.id.btnPlay) {//播放录音
            // A non-null timer means recording is in progress, so playback is refused until it
            // ends.
            if (countDownTimer != null) {
                return;
            }
            tv_recordTips.setText(R.string.mic_playing);
            // The record icon also stays visible during playback. Only the countdown is hidden.
            iv_record.setVisibility(View.VISIBLE);
            iv_recordState.setVisibility(View.INVISIBLE);
            AudioPlayer.getInstance().startPlayback();
        } else if (v.getId() == R.id.btnBack) {
            finish();
        }
    }

    /**
     * Does nothing when no recording is running.
     */
    private void stopRecord() {
        if (countDownTimer != null) {
            tv_recordTips.setText(R.string.mic_record_end);
            iv_record.setVisibility(View.INVISIBLE);
            iv_recordState.setVisibility(View.INVISIBLE);
            countDownTimer.cancel();
            // A null timer is how start, play and stopRecord know that no recording is running.
            countDownTimer = null;
            //停止录制
            RecordAudio.getInstance().stopRecording();
        }
    }

    /**
     * 清理对象
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled first, so onFinish cannot run after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        //停止录制和播放
        RecordAudio.getInstance().stopRecording();
        AudioPlayer.getInstance().stopPlayback();
        //删除录音文件
        LzUtil.DoCommand("rm -r /sdcard/recording.pcm");
    }
}
