/*
 * Plays one raw resource at a time through a MediaPlayer, with a priority rule deciding whether a
 * new request may replace the current one, and holds a PaController lock named after the channel
 * while busy. play, stop and the MediaPlayer completion and error callbacks all run under the same
 * lock object and move state between idle and busy; each path that ends playback releases the
 * player, drops the PA lock and returns to idle. When the PA is closed, play opens it and starts
 * the player on a Timer thread shortly after.
 */
package com.rensanex.general.audio;

import android.content.Context;
import android.media.MediaPlayer;

import com.rensanex.general.logutil.Logger2;

import java.util.Timer;
import java.util.TimerTask;

public class MediaChannel implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private final String tag = MediaChannel.class.getSimpleName();

    private final int stateIdle = 0;
    private final int stateBusy = 1;
    /**
     * Priority of the current or last playback, compared by play against each new request.
     */
    private int priority = 0;
    /**
     * Resource of the latest play request; it isn't cleared on stop or completion, so
     * SoundManager.stopChannel can still match it afterwards.
     */
    private int resId;

    private String channelName = null;
    private int state = stateIdle;
    private boolean looping = false;
    private MediaPlayer player = null;
    private Object lock = null;
    public MediaChannel(String channelName){
        this.channelName = channelName;
        lock = new Object();
    }
    public int getResId(){
        return resId;
    }
    /**
     * While busy, a looping request needs a strictly higher priority and a one-shot request an
     * equal or higher one: with priority 2 playing, a loop at 2 is refused with false while a
     * one-shot at 2 replaces it. resId and priority are recorded before create, so they reflect
     * this request even if create fails.
     */
    public boolean play(Context context, int resId, boolean loop, int priority){
        synchronized (lock) {
            if (state == stateBusy) {
                if(loop){
                    if(priority <= this.priority){
                        Logger2.warn(tag, "playing higher priority audio...-->"+channelName);
                        return false;
                    }else {
                        // The old player is released without dropping the PA lock; requestLock
                        // below then returns false because this channel's name is already held, so
                        // the channel keeps counting once.
                        if(player != null){
                            if(player.isPlaying())player.stop();
                            player.release();
                            player = null;
                        }
                    }
                }else {
                    if(priority < this.priority){
                        Logger2.warn(tag, "playing higher priority audio...-->"+channelName);
                        return false;
                    }else {
                        if(player != null){
                            if(player.isPlaying())player.stop();
                            player.release();
                            player = null;
                        }
                    }
                }
            }
            this.priority = priority;
            this.resId = resId;
            this.looping = loop;
            player = MediaPlayer.create(context, resId);
            if(player != null){
                player.setLooping(loop);
                player.setOnCompletionListener(this);
                player.setOnErrorListener(this);
                // The state is read before requestLock because requestLock opens the PA at once;
                // the Timer task checks player under lock since stop may have released it within
                // the 20 ms.
                if(PaController.getPaState() == 0){
                    PaController.requestLock(channelName);
                    //PA刚打开，延迟20ms再开始播放
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                if (player != null) player.start();
                            }
                        }
                    }, 20);
                    Logger2.debug(tag, "open pa first, media play delay start!-->"+channelName);
                }else {
                    PaController.requestLock(channelName);
                    player.start();
                    Logger2.debug(tag, "media play start!-->"+channelName);
                }
                state = stateBusy;
                return true;
            }else {
                // create returned null: stop releases the PA lock only if the channel was busy,
                // meaning an earlier playback was just preempted, and the call reports false.
                stop();
                Logger2.error(tag,"media creat erro!-->"+channelName);
                return false;
            }
        }
    }
    public void stop() {
        synchronized (lock) {
            if (state == stateBusy) {
                Logger2.debug(tag, "media play stop!-->"+channelName);
                PaController.releaseLock(channelName);
                state = stateIdle;
                if (player != null) {
                    if (player.isPlaying()) player.stop();
                    player.release();
                    player = null;
                }
            }
        }
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        synchronized (lock) {
            if (player != null) {
                player.release();
                player = null;
            }
            PaController.releaseLock(channelName);
            state = stateIdle;
            Logger2.debug(tag, "media play done!-->"+channelName);
        }
    }
    /**
     * Returning true tells MediaPlayer the error is handled, so onCompletion is not called as
     * well; cleanup matches onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        synchronized (lock) {
            if (player != null) {
                player.release();
                player = null;
            }
            PaController.releaseLock(channelName);
            state = stateIdle;
            Logger2.debug(tag, "media play erro!-->"+channelName);
            return true;
        }
    }

}
