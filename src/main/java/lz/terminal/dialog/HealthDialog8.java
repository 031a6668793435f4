/*
 * Health-code dialog that plays a video from a resource URI in a VideoView each time it is shown.
 * It replays the video until it has played four times, clears the view background once playback
 * reports info, and swallows playback errors. A main-thread timer from RxJavaUtil dismisses the
 * dialog, and stopTimer cancels that timer. A prompt sound also plays on show.
 */
package lz.terminal.dialog;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.utils.AudioPlayUtil;
import com.zallario.commonlib.utils.RxJavaUtil;
import com.slec.lzmh.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class HealthDialog8 extends HealthDialog {
    private VideoView videoView;
    private String uri;
    private int playcount;
    private Disposable disposable;

    public HealthDialog8(@NonNull Context context) {
        super(context, R.style.CustomDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_health8);
        videoView = findViewById(R.id.iv_gif);
    }

    @Override
    public void show() {
        // On first show, super.show() runs onCreate, so videoView is already assigned when it is
        // used below.
        super.show();
        uri = "android.resource://" + DevConfig.mContext.getPackageName() + "/2131623947";
        videoView.setVideoURI(Uri.parse(uri));
        videoView.setZOrderOnTop(true);
        videoView.start();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //最多播放4次
                playcount++;
                // playcount becomes 1 after the first play ends and the video replays. After the
                // third ending it is 3 and the video replays again. After the fourth ending it is
                // 4, so playback stops at four plays.
                if (playcount < 4) {
                    videoView.setVideoURI(Uri.parse(uri));
                    videoView.start();
                }

            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The info listener is attached only after preparation. Returning false leaves the
                // info event unhandled for other processing.
                videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {

                        videoView.setBackgroundColor(Color.TRANSPARENT);

                        return false;
                    }
                });
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                videoView.stopPlayback();
                //Ture 表示自己将error处理掉了，如果为false会导致video的error回调
                return true;
            }
        });
        // The timer's callback dismisses the dialog, which also runs the parent's preview and flag
        // reset.
        disposable = RxJavaUtil.RxMainThreadTimer(20, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                dismiss();
            }
        });
        AudioPlayUtil.getInstance().PromptPlay(R.raw.show_healthcode, DevConfig.mContext);
    }

    public void stopTimer() {
        // The guard skips a timer that was never started or is already disposed.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
