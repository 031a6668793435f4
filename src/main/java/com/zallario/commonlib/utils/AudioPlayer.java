package com.zallario.commonlib.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 麦克风测试回放：播放 RecordAudio 录下的 PCM 文件
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";

    private static AudioPlayer instance;
    private volatile boolean isPlaying;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void startPlayback() {
        if (isPlaying) {
            return;
        }
        // The flag is set before the thread starts, so a repeated call returns at once instead of
        // starting a second stream.
        isPlaying = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Must match RecordAudio's format: 16000 Hz mono 16-bit, i.e. 32,000 bytes per
                // second.
                int size = AudioTrack.getMinBufferSize(RecordAudio.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RecordAudio.SAMPLE_RATE,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
                // A missing PCM file is an IOException. It is logged, and finally still releases
                // the track.
                try (FileInputStream fis = new FileInputStream(RecordAudio.PCM_PATH)) {
                    track.play();
                    byte[] buffer = new byte[size];
                    int len;
                    // Stops at end of file or once stopPlayback clears the flag. The flag is seen
                    // within one buffer.
                    while (isPlaying && (len = fis.read(buffer)) > 0) {
                        track.write(buffer, 0, len);
                    }
                } catch (IOException | IllegalStateException e) {
                    LogUtil.e(TAG, "startPlayback>>", e.getMessage());
                } finally {
                    track.release();
                    // Cleared here so playback can start again after an error or after the file
                    // ends.
                    isPlaying = false;
                }
            }
        }).start();
    }

    public void stopPlayback() {
        isPlaying = false;
    }
}
