/*
 * Microphone test on the secondary display. Start records for up to 15 seconds with a countdown
 * label, end stops early, play replays the recording and back dismisses. A non-null countDownTimer
 * marks a recording in progress: start and play are refused while one runs, and start is also
 * refused while AudioPlayer reports playback. onCreate broadcasts StopAllAd. dismiss cancels the
 * timer, stops recording and playback, posts an AdPlayNotice and deletes the recording file with a
 * shell command.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.message.StopAllAd;
import com.zallario.commonlib.utils.AudioPlayer;
import com.zallario.commonlib.utils.RecordAudio;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;

public class Microphone18Presentation extends BaseSetting18Presentation implements View.OnClickListener,ITimer{

    private String TAG = "Microphone18Presentation";
    private Activity activity;

    public Microphone18Presentation(Activity context, Display display,ITimer iTimer) {
        super(context,display,iTimer);
        this.activity = context;
    }

    private TextView tv_recordTips;
    private ImageView iv_record;
    private TextView iv_recordState;

    private Button btnStart, btnEnd, btnPlay,btnBack;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.microphone_presentation_18);
        tv_recordTips = findViewById(R.id.tv_recordTips);
        iv_record = findViewById(R.id.iv_record);
        iv_recordState = findViewById(R.id.iv_recordState);

        btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(this);

        btnEnd = findViewById(R.id.btnEnd);
        btnEnd.setOnClickListener(this);

        btnPlay = findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(this);

        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        //停止所有广告
        EventBus.getDefault().post(new StopAllAd());
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnStart) {//开始录制

            // Refuses a second recording while one is running.
            if (countDownTimer != null) {
                return;
            }
            if(AudioPlayer.getInstance().isPlaying()){
                return;
            }

            tv_recordTips.setText("录制中...");
            iv_record.setVisibility(View.VISIBLE);
            iv_recordState.setVisibility(View.VISIBLE);

            // 15000 ms in total with 1000 ms ticks; the timer object also serves as the recording
            // flag.
            countDownTimer = new CountDownTimer(15*1000, 1*1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, truncated: 14999 ms gives 14 and "00:14", 8500 ms gives
                    // 8 and "00:08"; the zero pad applies to 9 and below.
                    long time = millisUntilFinished/1000;
                    if(time>9){
                        iv_recordState.setText("00:"+time);
                    }else{
                        iv_recordState.setText("00:0"+time);
                    }
                }

                @Override
                public void onFinish() {
                    // The null check covers the case where end or dismiss has already cleared the
                    // timer.
                    if (countDownTimer != null) {
                        tv_recordTips.setText("结束录制");
                        iv_record.setVisibility(View.INVISIBLE);
                        iv_recordState.setVisibility(View.INVISIBLE);

                        countDownTimer.cancel();
                        // Clearing the field allows start and play again.
                        countDownTimer = null;

                        //停止录制
                        RecordAudio.getInstance().stopRecording();
                    }
                }
            };

            countDownTimer.start();

            //开始录制
            RecordAudio.getInstance().startRecording();

        } else if (v.getId() == R.id.btnEnd) {//结束录制

            // Does nothing when no recording is running.
            if (countDownTimer != null) {
                tv_recordTips.setText("结束录制");
                iv_record.setVisibility(View.INVISIBLE);
                iv_recordState.setVisibility(View.INVISIBLE);

                countDownTimer.cancel();
                countDownTimer = null;

                //停止录制
                RecordAudio.getInstance().stopRecording();
            }

        } else if (v.getId() == R.id.btnPlay) {//播放录音

            // Playback is refused during recording but not while a playback is already running.
            if (countDownTimer != null) {
                return;
            }

            tv_recordTips.setText("播放声音中...");
            iv_record.setVisibility(View.VISIBLE);
            // During playback only the record icon shows; the countdown label stays hidden.
            iv_recordState.setVisibility(View.INVISIBLE);

            AudioPlayer.getInstance().startPlayback();

        } else if (v.getId() == R.id.btnBack) {
            dismiss();
        }
    }

    @Override
    public void opentime() {
        baseHandler.sendEmptyMessageDelayed(0,time);
    }

    @Override
    public void closetime() {
        baseHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 清理对象
     */
    @Override
    public void dismiss() {
        // Cleanup runs after the base dismiss and is unconditional, so recording and playback are
        // stopped even if neither was active.
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        //停止录制和播放
        RecordAudio.getInstance().stopRecording();
        AudioPlayer.getInstance().stopPlayback();

        // Posted after audio is stopped, as the counterpart to the StopAllAd sent in onCreate.
        EventBus.getDefault().post(new AdPlayNotice(0, false, null, 0, true));
        //删除录音文件
        LzUtil.DoCommand("rm -r /sdcard/recording.pcm");
    }
}
