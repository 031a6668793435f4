package com.lz.base.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import com.zallario.commonlib.utils.LogUtil;

import java.io.IOException;
import java.util.LinkedList;

/**
 * 提示音、按键音播放：PromptPlay/KeyPlay 打断正在播放的声音立即播放；
 * PlayerByResourceID 排在正在播放的声音后面依次播放（拼接播报号码）
 */
public class AudioPlayUtil {
    private static final String TAG = "AudioPlayUtil";

    private static AudioPlayUtil instance;
    private MediaPlayer mediaPlayer;
    private Context mContext;
    /**
     * Resource ids waiting behind the current sound; any prompt clears them.
     */
    private final LinkedList<Integer> queue = new LinkedList<>();

    public static synchronized AudioPlayUtil getInstance() {
        if (instance == null) {
            instance = new AudioPlayUtil();
        }
        return instance;
    }

    public synchronized void PromptPlay(int resId, Context context) {
        queue.clear();
        // MediaPlayer.create returns null when the resource cannot be prepared; play then only
        // stops the current sound.
        play(MediaPlayer.create(context, resId));
    }

    public synchronized void PromptPlay(String path) {
        queue.clear();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            play(player);
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, "PromptPlay>>", path, " ", e.getMessage());
            // On failure the player never reaches play, so it is released here; the queue is
            // already cleared, but the current sound keeps playing.
            player.release();
        }
    }

    public void KeyPlay(int resId, Context context) {
        PromptPlay(resId, context);
    }

    public synchronized void PlayerByResourceID(int resId, Context context) {
        // Kept for playNext, which later creates the queued players with this context.
        mContext = context;
        // A non-null mediaPlayer means something is playing, so the id waits its turn.
        if (mediaPlayer != null) {
            queue.add(resId);
        } else {
            play(MediaPlayer.create(context, resId));
        }
    }

    private void play(MediaPlayer player) {
        // Releasing the previous player stops an interrupted sound; its completion callback is
        // then ignored by playNext.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = player;
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNext(mp);
            }
        });
        player.start();
    }

    private synchronized void playNext(MediaPlayer finished) {
        // A callback from a player that play has already replaced must not advance the queue.
        if (finished != mediaPlayer) {
            return;
        }
        finished.release();
        mediaPlayer = null;
        Integer next = queue.poll();
        if (next != null) {
            play(MediaPlayer.create(mContext, next));
        }
    }

    /**
     * 音频时长（毫秒），取不到时为 0
     */
    public static long getRingDuring(String path) {
        if (path == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // extractMetadata can return null; parseLong then throws NumberFormatException, which
            // the catch turns into 0.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "getRingDuring>>", path, " ", e.getMessage());
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                LogUtil.e(TAG, "getRingDuring>>", e.getMessage());
            }
        }
    }
}
