package com.zallario.commonlib.utils;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * 音量调节时试听提示音：用 SoundPool 按给定音量播放 raw 资源，首次播放时先加载
 */
public class SoundPoolManager {

    /**
     * One stream only: a new play stops the one before it.
     */
    private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).build();
    //资源 id -> 已加载的声音 id
    private final SparseIntArray soundIds = new SparseIntArray();

    public void play(Context context, final int resId, final float volume) {
        // A missing key gives 0, and load never returns 0 as a sound id, so 0 means not loaded
        // yet.
        int soundId = soundIds.get(resId);
        if (soundId != 0) {
            soundPool.play(soundId, volume, volume, 1, 0, 1f);
            return;
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Status 0 is success. A failed load is not cached, so the next play tries again.
                if (status == 0) {
                    soundIds.put(resId, sampleId);
                    pool.play(sampleId, volume, volume, 1, 0, 1f);
                }
            }
        });
        soundPool.load(context, resId, 1);
    }

    public void release() {
        soundPool.release();
        // Cleared so no cached id points into the released pool. The pool can't be used after
        // this.
        soundIds.clear();
    }
}
