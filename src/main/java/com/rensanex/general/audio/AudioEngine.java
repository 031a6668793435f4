/*
 * Captures microphone audio on a dedicated thread in 128-byte PCM frames, encodes each with
 * G711Codec into a 64-byte packet and hands it to every registered AudioPacketListener, while G711
 * data passed to writeAudio is played through an AudioTrack. Capture runs only while at least one
 * listener is registered: the first registerListener takes the "AudioServer" PA lock and wakes the
 * thread, and the last unregisterListener stops the recorder and releases that lock. With an
 * echoCanceller set, playback is instead queued in a ring buffer and the record thread paces it,
 * playing one frame per captured frame and feeding a delayed copy to the canceller as reference.
 * Ring pointers are guarded by the playRing monitor, and the thread's wait and notify use the
 * recordThread monitor.
 */
package com.rensanex.general.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Environment;

import com.rensanex.general.logutil.Logger2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioEngine {
    private final String logTag = "AudioServer";
    /**
     * One capture frame is 128 bytes of 16-bit mono PCM, that is 64 samples or 8 ms at 8000 Hz,
     * which G711 turns into 64 bytes.
     */
    public final int frameBytes = 128;
    public final int frameSamples = frameBytes / 2;
    private List<AudioPacketListener> listeners = new CopyOnWriteArrayList<>();
    private AudioTrack playbackTrack;
    private AudioRecord recorder;
    private static AudioEngine instance;
    private boolean active;
    private int sampleRate = 8000;
    private Thread recordThread;
    private byte[] recordBuffer;
    private byte[] playRing;
    private byte[] referenceBuffer;
    private byte[] delayBuffer;
    private final int delayFrames = 100;
    /**
     * Frames dropped after each start before packets flow: (1200 / 1000.0f) * 15 = 18, about 144
     * ms of capture.
     */
    private final int warmupFrames = (int) ((1200 / 1000.0f) * 15);
    private int delayReadPos;
    private int delayWritePos;
    private byte[] silenceBuffer;
    /**
     * playRing queues G711 bytes from writeAudio for the record thread; 65536 bytes last about 8.2
     * s at 8000 bytes per second.
     */
    private int ringSize = 65536;
    private int ringReadPos;
    private int ringWritePos;
    private boolean enabled = false;
    private Object bufferLock = new Object();

    /**
     * Null selects the direct path, where writeAudio plays at once and capture is encoded
     * unprocessed; non-null routes playback through playRing and makes the record thread drive
     * both the speaker and the canceller.
     */
    EchoCanceller echoCanceller = null;

    PaStateListener listener = null;
    /**
     * Also installed on PaController, whose state is class-wide, so its PA open and close
     * callbacks reach this listener.
     */
    public void setListener(PaStateListener listener){
        this.listener = listener;
        PaController.setListener(listener);
    }

    /**
     * The record thread starts first but parks at once because active is false, so the buffers
     * initPlayback allocates exist before registerListener can let the thread use them.
     */
    private AudioEngine() {
        startRecordThread();
        initPlayback();

    }

    public static AudioEngine getInstance() {
        synchronized (AudioEngine.class) {
            if (instance == null) {
                instance = new AudioEngine();
            }
        }
        return instance;
    }

    private void startRecordThread() {
        {
            active = false;
            recordBuffer = new byte[frameBytes];
            // Sized by the platform minimum for 8000 Hz mono 16-bit; recording itself is started
            // later, inside the record thread.
            recorder =
                    new AudioRecord(
                            MediaRecorder.AudioSource.MIC,
                            sampleRate,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT,
                            AudioRecord.getMinBufferSize(
                                    sampleRate,
                                    AudioFormat.CHANNEL_IN_MONO,
                                    AudioFormat.ENCODING_PCM_16BIT));

            // RecordThread
            recordThread =
                    new Thread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    int cnt = 0;
                                    long curr = 0;
                                    byte[] g711Frame = new byte[frameSamples];
                                    short[] pcm = new short[frameSamples];

                                    while (true) {
                                        if (active
                                                && recorder.getRecordingState()
                                                == AudioRecord.RECORDSTATE_RECORDING) {
                                            // Reads one 128-byte frame; the two listed error codes
                                            // skip the iteration and retry.
                                            int readLen = recorder.read(recordBuffer, 0, frameBytes);
                                            if (readLen == AudioRecord.ERROR_INVALID_OPERATION
                                                    || readLen == AudioRecord.ERROR_BAD_VALUE) continue;
                                            curr = System.currentTimeMillis();

                                            if (echoCanceller != null) {
                                                // Pulls the next 64 G711 bytes from playRing,
                                                // decodes them into referenceBuffer and plays them,
                                                // so speaker output advances one frame per captured
                                                // frame; the same frame is queued as a future
                                                // reference.
                                                writePlayback(referenceBuffer, frameBytes);
                                                pushDelay(referenceBuffer);
                                                // skip the first frames after (re)start
                                                if (cnt < warmupFrames) {
                                                    cnt++;
                                                    continue;
                                                }
                                                // After a restart the wait branch has pushed one
                                                // frame and warmup pushes 18 more, so this first pop
                                                // reads slot 0 while the current frame went to slot
                                                // 19: the reference lags the played frame by 19
                                                // frames, 152 ms, and the lag stays fixed since push
                                                // and pop each advance once per frame.
                                                popDelay(referenceBuffer);
                                                long startTime = System.currentTimeMillis();
                                                echoCanceller.process(recordBuffer, referenceBuffer, pcm);

                                                Logger2.debug(logTag,"Echo Cancle Time: "+(System.currentTimeMillis()-startTime));

                                                // The canceller's 64 output samples become 64 G711
                                                // bytes.
                                                G711Codec.encode(pcm, 0, pcm.length, g711Frame);
                                            } else {
                                                if (cnt < warmupFrames) {
                                                    cnt++;
                                                    continue;
                                                }

                                                G711Codec.encode(recordBuffer, 0, frameBytes, g711Frame);
                                            }

                                            // g711Frame is reused for every packet, so a listener
                                            // that keeps data past onAudioPacket sees it
                                            // overwritten by the next frame.
                                            AudioPacket input =
                                                    new AudioPacket("G711", g711Frame, g711Frame.length);
                                            dispatchPacket(input);

                                        } else {
                                            try {
                                                // Parks here while inactive until registerListener
                                                // notifies. After waking, the loop checks active again.
                                                synchronized (recordThread) {
                                                    Logger2.debug(logTag,"audio record thread wait...");
                                                    if (!active) recordThread.wait();

                                                    // Each wake-up with a canceller empties the delay
                                                    // line and primes it with one played frame, so the
                                                    // lag before the first pop is the same on every
                                                    // restart.
                                                    if (echoCanceller != null) {
                                                        cnt = 0;
                                                        resetDelayLine();
                                                        writePlayback(referenceBuffer, frameBytes);
                                                        pushDelay(referenceBuffer);
                                                    }
                                                    cnt = 0;

                                                    // Recording is started only here: the first pass
                                                    // after activation lands in this branch because the
                                                    // recorder is still stopped, skips the wait since
                                                    // active is true, and starts it.
                                                    if (recorder != null && recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED){
                                                        recorder.startRecording();
                                                    }

                                                    curr = System.currentTimeMillis();
                                                }

                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });
            recordThread.setPriority(Thread.MAX_PRIORITY);
            recordThread.start();
        }
    }

    private void initPlayback() {
        {
            playRing = new byte[ringSize];
            referenceBuffer = new byte[frameBytes];
            // 100 frames of 128 bytes, 12800 bytes, indexed by frame number in popDelay and
            // pushDelay.
            delayBuffer = new byte[delayFrames * frameBytes];
            delayReadPos = 0;
            delayWritePos = 0;
            silenceBuffer = new byte[frameBytes];
            Arrays.fill(silenceBuffer, (byte) 0x55);
            ringReadPos = 0;
            ringWritePos = 0;
            try {
                // Stream-mode track at 8000 Hz mono 16-bit with a 256-byte buffer, two capture
                // frames, started immediately so later writes play as they arrive.
                playbackTrack =
                        new AudioTrack(
                                AudioManager.STREAM_MUSIC,
                                sampleRate,
                                AudioFormat.CHANNEL_OUT_MONO,
                                AudioFormat.ENCODING_PCM_16BIT,
                                256,
                                AudioTrack.MODE_STREAM);
                playbackTrack.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills buffer with decoded ring data or filler and then writes it to the track, so the caller
     * holds the exact frame just played and can use it as the reference.
     */
    private void writePlayback(byte[] buffer, int size) {
        {
            readPlayback(buffer, size);
            playbackTrack.write(buffer, 0, size);
        }
    }

    /**
     * size is in PCM bytes, so half is the number of G711 bytes taken from the ring, 64 for a
     * frame; when fewer are queued it logs "*" and decodes 0x55 filler instead, leaving
     * ringReadPos unchanged, and equal pointers mean empty.
     */
    private int readPlayback(byte[] buffer, int size) {
        {
            int half = size / 2;
            byte[] input = new byte[half];

            synchronized (playRing) {
                if (ringWritePos >= ringReadPos) {
                    if (ringWritePos - ringReadPos >= half) {
                        System.arraycopy(playRing, ringReadPos, input, 0, half);
                        ringReadPos += half;
                    } else {
                        Arrays.fill(input, (byte) 0x55);
                        Logger2.warn(logTag, "*");
                    }
                } else {
                    // Wrapped case, available = ringSize - read + write: with read 65500 and write
                    // 100 that is 136, only 36 bytes remain before the end, so 36 come from the
                    // tail, 28 from the start, and read becomes 28.
                    if (ringSize - ringReadPos + ringWritePos >= half) {
                        if (ringSize - ringReadPos >= half) {
                            System.arraycopy(playRing, ringReadPos, input, 0, half);
                            ringReadPos += half;
                            if (ringReadPos >= ringSize) ringReadPos = 0;
                        } else {
                            System.arraycopy(playRing, ringReadPos, input, 0, ringSize - ringReadPos);
                            System.arraycopy(
                                    playRing, 0, input, ringSize - ringReadPos, half - (ringSize - ringReadPos));
                            ringReadPos = half - (ringSize - ringReadPos);
                        }
                    } else {
                        Arrays.fill(input, (byte) 0x55);
                        Logger2.warn(logTag, "*");
                    }
                }
                G711Codec.decode(input, 0, half, buffer);
            }
            return size;
        }
    }

    private void resetRingBuffer() {
        ringReadPos = ringWritePos = 0;
    }

    public void resetDelayLine() {
        delayReadPos = delayWritePos = 0;
    }

    private int popDelay(byte[] buffer) {
        System.arraycopy(delayBuffer, delayReadPos * frameBytes, buffer, 0, frameBytes);
        delayReadPos++;
        if (delayReadPos >= delayFrames) delayReadPos = 0;
        return frameBytes;
    }

    private int pushDelay(byte[] buffer) {
        System.arraycopy(buffer, 0, delayBuffer, delayWritePos * frameBytes, frameBytes);
        delayWritePos++;
        if (delayWritePos >= delayFrames) delayWritePos = 0;
        return frameBytes;
    }

    /**
     * Only the step from zero to one listener starts capture: it empties playRing, takes the
     * "AudioServer" PA lock, initializes the canceller at 8000 Hz, sets active and wakes the
     * record thread; later listeners just join dispatch, and the result is true in every case.
     */
    public boolean registerListener(AudioPacketListener listener) {
        listeners.add(listener);
        if (listeners.size() == 1) {
            {
                resetRingBuffer();
                PaController.requestLock("AudioServer");
                if(echoCanceller!=null){
                    echoCanceller.init(sampleRate);
                }
                active = true;
                synchronized (recordThread) {
                    if (recordThread != null) recordThread.notify();
                }
            }
        }
        return true;
    }

    /**
     * Removing the last listener releases the PA lock, clears active and stops the recorder, and
     * the record thread then parks on its next pass.
     */
    public void unregisterListener(AudioPacketListener listener) {
        listeners.remove(listener);
        if (listeners.size() == 0) {
            {
                PaController.releaseLock("AudioServer");
                active = false;
                if ((recorder != null)
                        && (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)) {
                    recorder.stop();
                    if(echoCanceller!=null)
                        echoCanceller.reset();
                }
            }
        }
    }

    /**
     * Runs on the record thread; CopyOnWriteArrayList iterates a snapshot, so register or
     * unregister during dispatch doesn't change the current loop.
     */
    private void dispatchPacket(AudioPacket source) {
        for (AudioPacketListener listener : listeners) listener.onAudioPacket(source);
    }

    /**
     * size counts G711 bytes: without a canceller they are decoded to size * 2 PCM bytes and
     * written to the track at once, with one they are only queued in playRing and played later by
     * the record thread, 64 bytes per frame.
     */
    public int writeAudio(byte[] audioBytes, int size) {
        if (echoCanceller == null) {
            byte[] wav = new byte[size * 2];
            G711Codec.decode(audioBytes, 0, size, wav);
            playbackTrack.write(wav, 0, wav.length);
        } else {
            synchronized (playRing) {
                // Wrap example: with ringWritePos 65500 and size 64, 36 bytes fill the tail, 28 go
                // to the start and ringWritePos becomes 28.
                if (ringSize - ringWritePos < size) {
                    System.arraycopy(audioBytes, 0, playRing, ringWritePos, ringSize - ringWritePos);
                    System.arraycopy(
                            audioBytes,
                            ringSize - ringWritePos,
                            playRing,
                            0,
                            size - (ringSize - ringWritePos));
                    ringWritePos = size - (ringSize - ringWritePos);
                } else {
                    System.arraycopy(audioBytes, 0, playRing, ringWritePos, size);
                    ringWritePos += size;
                    if (ringWritePos >= ringSize) ringWritePos = 0;
                }
            }
        }

        return size;
    }

    private String micDumpPath = Environment.getExternalStorageDirectory() + "/mic_00.pcm";
    private String speakerDumpPath = Environment.getExternalStorageDirectory() + "/spk_00.pcm";
    private String aecDumpPath = Environment.getExternalStorageDirectory() + "/aec_00.pcm";
    private boolean dumpEnabled = false;
    private int dumpLimit = 240000;
    private int dumpCount = 0;

}
