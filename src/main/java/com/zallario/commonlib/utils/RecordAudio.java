package com.zallario.commonlib.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 麦克风测试录音：16kHz 单声道 16 位 PCM，录到 /sdcard/recording.pcm（页面退出时删除）
 */
public class RecordAudio {
    private static final String TAG = "RecordAudio";
    public static final String PCM_PATH = "/sdcard/recording.pcm";
    /**
     * AudioPlayer reads this rate too. Changing it changes the playback format: 16000 samples at 2
     * bytes is 32,000 bytes per second.
     */
    public static final int SAMPLE_RATE = 16000;

    private static RecordAudio instance;
    private volatile boolean isRecording;

    public static synchronized RecordAudio getInstance() {
        if (instance == null) {
            instance = new RecordAudio();
        }
        return instance;
    }

    public void startRecording() {
        if (isRecording) {
            return;
        }
        // The flag is set before the thread starts, so repeated calls return without opening a
        // second recorder.
        isRecording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                // Each start truncates the file, replacing the previous recording.
                try (FileOutputStream fos = new FileOutputStream(PCM_PATH)) {
                    record.startRecording();
                    byte[] buffer = new byte[size];
                    while (isRecording) {
                        // read blocks for up to one buffer, so a stop takes effect after at most
                        // one more buffer. Negative error codes are skipped.
                        int len = record.read(buffer, 0, size);
                        if (len > 0) {
                            fos.write(buffer, 0, len);
                        }
                    }
                } catch (IOException | IllegalStateException e) {
                    LogUtil.e(TAG, "startRecording>>", e.getMessage());
                } finally {
                    record.release();
                    // Cleared here so recording can restart after an error.
                    isRecording = false;
                }
            }
        }).start();
    }

    public void stopRecording() {
        isRecording = false;
    }
}
