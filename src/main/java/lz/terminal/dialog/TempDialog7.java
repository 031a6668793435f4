/*
 * Shows a title-less dialog with its own layout that plays a bundled video twice, then shows
 * either a near-detection message or a temperature reading with a tip line. show() binds playback
 * and its listeners to the views that onCreate found. dismiss() resets the play count for the next
 * showing. refreshTv_temp() switches the visible text, and resetTextColor() restores the color
 * that type 2 changes.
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

public class TempDialog7 extends TempDialog {



    private TextView tv_temp;
    private VideoView videoView;
    private TextView tv_nearDetect;
    private TextView tv_tempTips;
    /**
     * Finished plays since the last dismiss; the completion listener replays the clip only while
     * this is under 2.
     */
    private int playcount;
    private String uri;

    public TempDialog7(Context mContext) {
        super(mContext, R.style.CustomDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ys_temp7);
        tv_temp = (TextView) findViewById(R.id.tv_temp);
        tv_tempTips = (TextView) findViewById(R.id.tv_tempTips);
        tv_nearDetect = (TextView) findViewById(R.id.tv_nearDetect);
        videoView = (VideoView) findViewById(R.id.iv_gif);

    }



    @Override
    public void show() {
        // Calling super first makes onCreate run on the first show, so the views used below exist
        // before they are touched.
        super.show();
        uri = "android.resource://" + DevConfig.mContext.getPackageName() + "/2131623977";
        videoView.setVideoURI(Uri.parse(uri));
        // Places the video surface over the dialog window so it stays visible.
        videoView.setZOrderOnTop(true);
        videoView.start();
        //播放两次
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Trace: the first completion makes playcount 1, which is under 2, so the clip
                // restarts; the second makes it 2, so it ends.
                playcount++;
                if (playcount < 2) {
                    videoView.setVideoURI(Uri.parse(uri));
                    videoView.start();
                }
            }
        });
        //设置视频背景透明
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        videoView.setBackgroundColor(0);
                        return false;
                    }

                });
            }

        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoView.stopPlayback();
                // true tells the VideoView the error is handled, so the completion callback is not
                // called for it.
                return true;
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset after hiding so the next show() again gets two plays.
        playcount = 0;
    }

    /**
     * type 0: only tv_nearDetect is visible and shows length, and temp is unused. Types 1, 2 and 3
     * show temp and length in the two temperature views. Other values leave the views as they are.
     */
    public void refreshTv_temp(String temp, String length, int type) {
        if (type == 0) {
            tv_temp.setVisibility(View.INVISIBLE);
            tv_tempTips.setVisibility(View.INVISIBLE);
            tv_nearDetect.setVisibility(View.VISIBLE);
            tv_nearDetect.setText(length);
        } else if (type == 1) {
            tv_temp.setVisibility(View.VISIBLE);
            tv_tempTips.setVisibility(View.VISIBLE);
            tv_nearDetect.setVisibility(View.INVISIBLE);
            tv_temp.setText(temp);
            tv_tempTips.setText(length);
        } else if (type == 2) {
            tv_temp.setVisibility(View.VISIBLE);
            tv_tempTips.setVisibility(View.VISIBLE);
            // Types 1 and 3 never set a color, so this one stays until resetTextColor() is called.
            tv_temp.setTextColor(Color.parseColor("#EC1212"));
            tv_tempTips.setTextColor(Color.parseColor("#EC1212"));
            tv_nearDetect.setVisibility(View.INVISIBLE);
            tv_temp.setText(temp);
            tv_tempTips.setText(length);
        } else if (type == 3) {
            tv_temp.setVisibility(View.VISIBLE);
            tv_tempTips.setVisibility(View.VISIBLE);
            tv_nearDetect.setVisibility(View.INVISIBLE);
            tv_temp.setText(temp);
            tv_tempTips.setText(length);
        }
    }

    public void resetTextColor() {
        tv_temp.setTextColor(Color.parseColor("#07BA5B"));
        tv_tempTips.setTextColor(Color.parseColor("#07BA5B"));
    }
}
