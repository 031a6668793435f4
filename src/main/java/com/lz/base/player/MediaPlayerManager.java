/*
 * Drives one shared MediaPlayer that renders onto a SurfaceView and plays either the main video or
 * a pop-up clip from a file path. The singleton is built once with its view and a PlayerImpl
 * callback. preparePlay, reStartPlay and prepareBompPlay each reset the player, load a path and
 * prepare asynchronously. The shared onPrepared listener then binds the surface, seeks to any
 * pending start point and starts playback. When a clip ends or fails, playFinish tells the
 * callback whether a pop-up or a main clip finished, based on the bomp flag that setBomp must
 * raise before a pop-up plays.
 */
package com.lz.base.player;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lz.base.devconfig.voice.VoiceManagerImpl;
import com.lz.base.devconfig.voice.VoiceParam;
import com.zallario.commonlib.utils.LogUtil;

/**
 * 播放视频管理类
 */
public class MediaPlayerManager {
    private final String TAG = MediaPlayerManager.class.getName();
    private static MediaPlayerManager instance;
    /**
     * Static, so it is shared across managers and outlives a discarded one until releasePlayer or
     * releaseMediaPlayer nulls it; isPlaying and the three prepare methods dereference it without
     * a null check, so they need an initialized player.
     */
    private static MediaPlayer player;
    private PlayerImpl playerInterface;//回调接口
    private final SurfaceView surfaceView;
    /**
     * Read and cleared by playFinish, so it marks only the next completion as a pop-up one.
     */
    private boolean bomp = false;//是否弹屏播放
    private boolean silence = false;//是否静音播放
    /**
     * Millisecond offset set by reStartPlay and consumed by onPrepared; 0 means start from the
     * beginning.
     */
    private long startPlayPoint = 0;//起播点
    private boolean isInterrupt = false;
    private MediaPlayerManager(SurfaceView surfaceView, PlayerImpl playerInterface) {
        this.playerInterface = playerInterface;
        this.surfaceView = surfaceView;
        initializePlayer(surfaceView);
    }

    /**
     * The arguments are used only when no manager exists; later calls return the existing one and
     * ignore them until releasePlayer clears the instance.
     */
    public static MediaPlayerManager getInstance(SurfaceView surfaceView, PlayerImpl playerInterface) {
        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                if (instance == null) {
                    instance = new MediaPlayerManager(surfaceView, playerInterface);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the current manager without creating one, so it is null before getInstance and after
     * releasePlayer.
     */
    public static MediaPlayerManager getExoPlayerManager() {
        return instance;
    }

    /**
     * 初始化视频播放器
     */
    public void initializePlayer(SurfaceView surfaceView) {
        LogUtil.i(TAG, "初始化播放器");
        // Does nothing when the static player already exists, so a later call cannot rebind the
        // surface or replace the listeners.
        if (player == null) {
            player = new MediaPlayer();
            player.setDisplay(surfaceView.getHolder());
            player.setOnCompletionListener(playFinish);
            VoiceParam voiceParam = VoiceManagerImpl.getInstance().getNowVoiceParam();
            // Falls back to level 10 when no voice setting is available; the level becomes a 0-1
            // gain by dividing by MEDIA_VOICE_MAX.
            int nowVoiceP = 10;
            if (voiceParam != null) {
                nowVoiceP = voiceParam.getMediaVoice();
            }
            float currVolume = nowVoiceP / VoiceParam.MEDIA_VOICE_MAX;
            player.setVolume(currVolume, currVolume);
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.i(TAG, "播放错误");
                    player.reset();
                    // Returning false makes MediaPlayer call the completion listener next, so an
                    // error reaches the callback through playFinish like a finished clip.
                    return false;
                }
            });
        }
    }

    /**
     * 设置/调整播放进度
     */
    public void seekTo(int position) {
        LogUtil.i(TAG, "调整播放位置到" + position);
        // Ignored while paused, stopped or still preparing; to begin at an offset use reStartPlay,
        // which seeks once the clip is prepared.
        if (player != null && player.isPlaying()) {
            player.seekTo(position);
        }
    }

    //获取播放的位置，并停止播放
    public long stopPlay() {
        LogUtil.i(TAG, "stopPlay>>停止播放1");
        long position;
        if (player != null) {
            // The position is read before stopping so the caller can later hand it to reStartPlay;
            // with no player the result is 0.
            position = player.getCurrentPosition();
            if (player.isPlaying()) {
                LogUtil.i(TAG, "stopPlay>>停止播放2");
                player.stop();
            } else {
                LogUtil.i(TAG, "stopPlay>>现在没有播放视频");
            }
        } else {
            position = 0;
        }
        return position;
    }

    /*暂停播放*/
    public void pausePlay() {
        LogUtil.i(TAG, "暂停播放。");
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }


    /*从原先播放的位置进行继续播放*/
    public void reStartPlay(String sourcePath, long startPosition) {
        LogUtil.i(TAG, "reStartPlay>>从原先播放的位置进行继续播放，资源路径：" + sourcePath + "  起播位置" + startPosition);
        try {
            // Stored before prepareAsync because the seek happens later in onPrepared, after
            // preparation finishes.
            this.startPlayPoint = startPosition;
            if (player.isPlaying()) {
                player.stop();
            }
            // A stopped or finished MediaPlayer only accepts setDataSource again after reset, so
            // the reset runs whatever the current state is.
            player.reset();
            player.setDataSource(sourcePath);
            player.setOnPreparedListener(onPreparedListener);
            player.prepareAsync();
            LogUtil.i(TAG, "reStartPlay>>正常播放，是否需要静音：" + silence);
            // The gain is set as soon as prepareAsync returns, before onPrepared starts playback.
            if (silence) {
                player.setVolume(0, 0);//静音播放
            } else {
                VoiceParam voiceParam = VoiceManagerImpl.getInstance().getNowVoiceParam();
                if (voiceParam != null) {
                    float currVolume = voiceParam.getMediaVoice() / VoiceParam.MEDIA_VOICE_MAX;
                    player.setVolume(currVolume, currVolume); //正常播放
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "reStartPlay>>准备播放出现异常：" + e.toString());
        }
    }


    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (surfaceView != null) {
                player.setDisplay(surfaceView.getHolder());//装载画布
            }
            surfaceView.setBackgroundDrawable(null);//清除背景
            // Seeks to startPlayPoint when one is set, then clears it on every prepare.
            if (startPlayPoint > 0) {
                // Cast because MediaPlayer.seekTo takes an int millisecond offset.
                player.seekTo((int) startPlayPoint);
            }
            player.start();//开始播放
            startPlayPoint = 0;
        }
    };


    /*设置视频播放的载体*/
    public void setSurfaceView(SurfaceHolder surfaceHolder) {
        if (player != null) {
            player.setDisplay(surfaceHolder);
        }
    }

    /**
     * Applies at once and leaves the silence flag untouched, so the next preparePlay or
     * reStartPlay sets the gain again from the stored settings; volume is a 0-1 gain.
     */
    public void setVoic(boolean silence, float volume) {
        LogUtil.i(TAG, "设置播放声音，是否静音：" + silence + "  设置的声音大小：" + volume);
        if (player == null) return;
        if (silence) {
            player.setVolume(0, 0);//静音播放
        } else {
            player.setVolume(volume, volume); //正常播放
        }
    }

    /**
     * 判断是否正在播放
     */
    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * 预备视频资源，准备完成后开始播放
     */
    public void preparePlay(String path) {

        try {
            LogUtil.i(TAG, "preparePlay>>正常播放，资源路径：" + path);
            player.reset();
            player.setDataSource(path);
            player.setOnPreparedListener(onPreparedListener);
            player.prepareAsync();
            LogUtil.i(TAG, "preparePlay>>正常播放，是否需要静音：" + silence);
            if (silence) {
                player.setVolume(0, 0);//静音播放
            } else {
                VoiceParam voiceParam = VoiceManagerImpl.getInstance().getNowVoiceParam();
                if (voiceParam != null) {
                    float currVolume = voiceParam.getMediaVoice() / VoiceParam.MEDIA_VOICE_MAX;
                    player.setVolume(currVolume, currVolume); //正常播放
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "preparePlay>>设置资源进行播放出现异常，异常信息：" + e.getMessage());
            // A load failure is reported to the callback as a finished clip, routed by bomp just
            // like a real completion.
            playFinish.onCompletion(player);
        }
    }

    private MediaPlayer.OnCompletionListener playFinish = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            LogUtil.i(TAG, "onCompletion>>播放结束监听类bomp:" + bomp);
            // The flag is cleared before notifying, so a following main clip is not reported as a
            // pop-up.
            if (bomp) {
                bomp = false;
                playerInterface.playBompComplete();
            } else {
                playerInterface.playComplete();
            }
        }
    };

    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    public boolean getBomp() {
        return bomp;
    }

    public void setBomp(boolean bomp) {
        LogUtil.i(TAG, "setBomp>>bomp:" + bomp);
        this.bomp = bomp;
    }

    /*播放弹屏视频*/
    public void prepareBompPlay(String path, boolean silence) {
        try {
            LogUtil.i(TAG, "设置弹屏资源进行播放，资源路劲：" + path);
            player.reset();
            SystemClock.sleep(100);//等待reset完成后再设置资源
            player.setDataSource(path);
            player.setOnPreparedListener(onPreparedListener);
            player.prepareAsync();
            // Uses the argument, not the stored silence flag; when it is false, the gain left from
            // the previous clip stays in effect.
            if (silence) {
                player.setVolume(0, 0);//静音播放
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "设置弹屏资源进行播放出现异常，异常信息：" + e.getMessage());
            // Like preparePlay, a failure here is reported as a finished pop-up clip.
            player.reset();
            playFinish.onCompletion(player);
        }
    }


    /**
     * 释放播放器
     */
    private void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }


    /**
     * 销毁播放器
     */
    public void releasePlayer() {
        LogUtil.i(TAG, "销毁播放器");
        // Clearing instance as well makes the next getInstance build a new manager, which in turn
        // creates a fresh player.
        if (player != null) {
            player.release();
            player = null;
            instance = null;

        }
    }

    /**
     * Only stored here; it takes effect at the next preparePlay or reStartPlay.
     */
    public void setSoundState(boolean silence) {
        LogUtil.i(TAG, "setSoundState>>设置播放器静音：" + silence);
        this.silence = silence;
    }
}
