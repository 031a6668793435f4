/*
 * Wraps a single Android VideoView as a singleton that plays main or pop-up clips from file paths
 * and reports their end to a PlayerImpl. initVideoView must run first to store the view, the
 * callback and the starting volume. startPlay skips missing or empty files and otherwise hands the
 * path to the view. Completion, an error or a skipped file all lead to playComplete, which stops
 * the view, posts a hidden-screenshot event and notifies the callback on a pooled thread. Volume
 * is applied by reaching the VideoView's internal MediaPlayer through reflection, with a stepped
 * increase capped at maxVolume.
 */
package com.lz.base.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.VideoView;

import com.lz.base.bean.ad.RTBScreenshotInfo;
import com.lz.base.devconfig.voice.VoiceManagerImpl;
import com.lz.base.devconfig.voice.VoiceParam;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ThreadPool;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class VideoViewManager {
    private static final String TAG = "VideoViewManager";
    /**
     * While true, startPlay keeps mVolume instead of reloading it from the voice settings.
     */
    private boolean isInCall;
    /**
     * Set by incVolume and cleared only by resetVolume; while it is set, setVoice leaves mVolume
     * and maxVolume unchanged.
     */
    private boolean isIncVolume;
    private static VideoViewManager singleton = null;
    private VideoView mVideoView;
    private Context mContext;
    private boolean isBomp;
    private PlayerImpl mPlayImpl;
    private int mVolume;
    /**
     * Ceiling for incVolume, recomputed by every non-incremental setVoice.
     */
    private int maxVolume;
    /**
     * Path of the clip in progress; emptied when the view reports completion or an error.
     */
    private String playPath = "";

    private VideoViewManager() {
    }

    public static VideoViewManager getInstance() {
        if (singleton == null) {
            synchronized (VideoViewManager.class) {
                if (singleton == null) {
                    singleton = new VideoViewManager();
                }
            }
        }
        return singleton;
    }

    /**
     * Must be called before any method that touches mVideoView; volume is the level applied each
     * time a clip is prepared.
     */
    public void initVideoView(Context context, VideoView videoView, PlayerImpl playImpl, int volume) {
        mContext = context;
        mVideoView = videoView;
        mPlayImpl = playImpl;
        mVolume = volume;
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtil.d(TAG, "onPrepared>>");
                mVideoView.setBackground(null);
                // Reapplied on every prepare, so each new clip starts at the current mVolume.
                setVoice(mVolume);
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtil.i(TAG, "onCompletion>>isBomp:" + isBomp);
                playPath = "";
                playComplete();
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e(TAG, "onError>>");
                playPath = "";
                playComplete();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });

        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                LogUtil.i(TAG, "onInfo>>what:" + what + " extra:" + extra);
                return false;
            }
        });
    }

    public void playComplete() {
        stopPlay();
        // The callback runs on a pooled background thread rather than the caller's, so UI work in
        // listeners must switch threads; isBomp is read and cleared there, after stopPlay has
        // already run.
        ThreadPool.getInstance().getCacheThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (isBomp) {
                    isBomp = false;
                    mPlayImpl.playBompComplete();
                } else {
                    mPlayImpl.playComplete();
                }
            }
        });

    }

    /**
     * 开始播放
     */
    public void startPlay(String playPath) {
        VoiceParam voiceParam = VoiceManagerImpl.getInstance().getNowVoiceParam();
        if (!isInCall && voiceParam != null) {
            mVolume = voiceParam.getMediaVoice();
        }
        try {
            LogUtil.i(TAG, "startPlay>>path:", playPath);
            long fileSize = FileUtils.getFileSize(playPath);
            // A missing or empty file is treated as a clip that has already finished, so the
            // callback still fires, routed by isBomp.
            if (fileSize <= 0) {
                LogUtil.d(TAG, "startPlay>>fileSize = 0");
                playComplete();
                return;
            }
            // Recorded only after the size check, so isHavePlayPath reflects a clip that was
            // actually handed to the view.
            this.playPath = playPath;
            mVideoView.setVideoPath(playPath);
            mVideoView.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "播放器异常：" + e.getMessage());
        }

    }

    public void start() {
        mVideoView.start();
    }

    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            isPlaying = mVideoView.isPlaying();
            LogUtil.d(TAG, "isPlaying>>" + isPlaying);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "isPlaying>>播放器异常：" + e.getMessage());
        }

        return isPlaying;
    }

    public void stopPlay() {
        LogUtil.d(TAG, "stopPlay>>");
        // Every stop posts an RTBScreenshotInfo with show set to 0 on the default EventBus,
        // including stops caused by completion, errors and skipped files.
        RTBScreenshotInfo rtbScreenshotInfo = new RTBScreenshotInfo();
        rtbScreenshotInfo.setIsShow(0);
        EventBus.getDefault().post(rtbScreenshotInfo);
        mVideoView.stopPlayback();
        mVideoView.suspend();
    }

    public void setBackground(Drawable background) {
        mVideoView.setBackground(background);
    }

    public void pausePlay() {
        mVideoView.pause();
    }

    public void startBompPlay(String path) {
        // Set before startPlay so that the completion, error or empty-file path reports
        // playBompComplete.
        isBomp = true;
        startPlay(path);
    }

    public void incVolume() {
        // Steps by 2 up to the ceiling; with maxVolume 10 and mVolume 4, successive calls give 6,
        // 8, 10 and then stay at 10.
        mVolume += 2;
        if (mVolume > maxVolume) {
            mVolume = maxVolume;
        }
        isIncVolume = true;
        setVoice(mVolume);
    }

    //重置音量
    public void resetVolume() {
        isIncVolume = false;
    }

    /**
     * 设置音量，非递增模式下同时更新音量上限 maxVolume
     */
    public boolean setVoice(int volume) {
        if (mVideoView == null) {
            return false;
        }
        // maxVolume becomes the new level plus 6, capped at MEDIA_VOICE_MAX, so setVoice(4) gives
        // a ceiling of 10 when the maximum is at least 10; in incremental mode the argument is
        // ignored and the current mVolume is applied.
        if (!isIncVolume) {
            mVolume = volume;
            maxVolume = mVolume + 6 > (int) VoiceParam.MEDIA_VOICE_MAX ? (int) VoiceParam.MEDIA_VOICE_MAX : mVolume + 6;
        }
        return setField();
    }

    /**
     * 通过反射获取 VideoView 内部的 mMediaPlayer 并设置音量
     */
    private boolean setField() {
        boolean state = false;
        try {
            Class videoViewClass = mVideoView.getClass();
            // getDeclaredField looks only at the runtime class, so for a subclass of VideoView the
            // lookup throws and false is returned.
            Field field = videoViewClass.getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            if (field != null) {
                MediaPlayer mediaPlayer = (MediaPlayer) field.get(mVideoView);
                // Null until the view has opened a clip; the call then returns false and the
                // volume is left unchanged.
                if (mediaPlayer != null) {
                    state = setVolume(mediaPlayer, mVolume);
                } else {
                    LogUtil.e(TAG, "setVoice>>mediaPlayer = null");
                }
            } else {
                LogUtil.e(TAG, "setVoice>>field = null");
            }
            return state;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * MediaPlayer 多媒体播放控制器
     */
    private boolean setVolume(MediaPlayer mediaPlayer, int voice) {
        //media 音量 0-1
        float volume = ((float) voice) / (Float.valueOf(VoiceParam.MEDIA_VOICE_MAX));
        LogUtil.d(TAG, "音量>>视频播放>>setVolume>>声道f:" + volume + " 设置的媒体音值voice:" + voice);
        // The level is scaled linearly to MediaPlayer's 0-1 gain and used for both channels.
        mediaPlayer.setVolume(volume, volume);
        return true;
    }

    /**
     * 是否在通话中
     */
    public void setInCall(boolean isInCall, int volume) {
        LogUtil.d(TAG, "setInCall>>isInCall:" + isInCall+" volume:"+volume);
        // Stored even when nothing is playing, so onPrepared applies it to the next clip; while
        // isInCall is true, startPlay does not replace it from the settings.
        mVolume = volume;
        this.isInCall = isInCall;
        if (isPlaying()) setVoice(volume);

    }

    public boolean isHavePlayPath() {
        LogUtil.i(TAG, "isHavePlayPath>>", playPath);
        // True when playPath is empty, that is before any startPlay and after the view reports
        // completion or an error.
        return TextUtils.isEmpty(playPath);
    }
}
