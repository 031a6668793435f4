/*
 * Temperature dialog variant that plays a bundled video during each showing and displays either
 * the measured temperature with a tip or a single proximity message. It inherits the auto-close
 * timer and the preview handling from TempDialog; show and dismiss here only add video playback
 * and reset its play count. refreshTv_temp switches between the two text layouts.
 */
package lz.terminal.dialog;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.VideoView;

import com.lz.base.devconfig.DevConfig;
import com.slec.lzmh.R;

//体温dialog
public class TempDialog18 extends lz.terminal.dialog.TempDialog {

    private TextView tv_temp, tv_tempTips, tv_nearDetect;
    private VideoView videoView;
    private String uri;
    /**
     * Counts completed plays in the current showing; dismiss resets it.
     */
    private int playcount = 0;

    public TempDialog18(Context context) {
        super(context, R.style.CustomDialog1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before the content view is set, so this call precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ys_temp18);
        tv_temp = findViewById(R.id.tv_temp);
        tv_tempTips = findViewById(R.id.tv_tempTips);
        tv_nearDetect = findViewById(R.id.tv_nearDetect);
        videoView = findViewById(R.id.iv_gif);
    }

    @Override
    public void show() {
        // On the first display, super.show() triggers onCreate, so videoView is non-null only
        // after this call.
        super.show();
        uri = "android.resource://" + DevConfig.mContext.getPackageName() + "/" + R.raw.ys_temp_video;
        //加载指定的视频文件
        videoView.setVideoURI(Uri.parse(uri));
        // Draws the video surface above the dialog window.
        videoView.setZOrderOnTop(true);

        //开始播放视频
        videoView.start();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // playcount starts at 0. The first completion raises it to 1 and replays the
                // video; the second raises it to 2 and stops, so the video plays twice per
                // showing.
                playcount++;
                if (playcount < 2) {
                    //加载指定的视频文件
                    videoView.setVideoURI(Uri.parse(uri));
                    //开始播放视频
                    videoView.start();
                }
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Any info event from the player clears the view's background; returning
                        // false keeps the default handling.
                        videoView.setBackgroundColor(Color.TRANSPARENT);
                        return false;
                    }
                });
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {//添加错误信息监听器
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                videoView.stopPlayback();
                return true;
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        playcount = 0;
    }


    //type 0 附件未检测到 1 距离合适 2 请上前 没戴口罩 3请上前
    public void refreshTv_temp(String temp, String tempTips, int type) {
        // Type 0 shows only the proximity text, filled from tempTips. Types 1 and 3 show the
        // temperature and the tip. Any other value changes nothing.
        if (type == 0) {
            tv_temp.setVisibility(View.INVISIBLE);
            tv_tempTips.setVisibility(View.INVISIBLE);
            tv_nearDetect.setVisibility(View.VISIBLE);
            tv_nearDetect.setText(tempTips);
        } else if (type == 1) {
            tv_temp.setVisibility(View.VISIBLE);
            tv_tempTips.setVisibility(View.VISIBLE);
            tv_nearDetect.setVisibility(View.INVISIBLE);
            tv_temp.setText(temp);
            tv_tempTips.setText(tempTips);
        } else if (type == 2) {
            tv_temp.setVisibility(View.VISIBLE);
            tv_tempTips.setVisibility(View.VISIBLE);
            // Colour #EC1212 persists through later type 1 and 3 updates until resetTextColor sets
            // #07BA5B again.
            tv_temp.setTextColor(Color.parseColor("#EC1212"));
            tv_tempTips.setTextColor(Color.parseColor("#EC1212"));
            tv_nearDetect.setVisibility(View.INVISIBLE);
            tv_temp.setText(temp);
            tv_tempTips.setText(tempTips);
        } else if (type == 3) {
            tv_temp.setVisibility(View.VISIBLE);
            tv_tempTips.setVisibility(View.VISIBLE);
            tv_nearDetect.setVisibility(View.INVISIBLE);
            tv_temp.setText(temp);
            tv_tempTips.setText(tempTips);
        }
    }

    public void resetTextColor() {
        tv_temp.setTextColor(Color.parseColor("#07BA5B"));
        tv_tempTips.setTextColor(Color.parseColor("#07BA5B"));
    }
}
