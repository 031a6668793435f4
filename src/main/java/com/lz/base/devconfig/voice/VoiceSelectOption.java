/*
 * Steps the fields of a shared VoiceParam up or down and wraps them at their limits. Start and end
 * times move in 30-minute steps around a 24-hour day. Media, call and prompt levels move by one
 * between 0 and their maxima. Each level change ends by playing the ring sound through the
 * supplied SoundPoolManager at a volume scaled from the new level. Call-level changes also pass
 * the new level to VoiceManagerImpl before that sound plays.
 */
package com.lz.base.devconfig.voice;

import android.content.Context;
import android.util.Log;

import com.lz.base.R;
import com.lz.base.devconfig.SelectOption;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.SoundPoolManager;

public class VoiceSelectOption implements SelectOption {

    private static final String TAG = VoiceSelectOption.class.getName();
    VoiceParam voiceParam;
    private SoundPoolManager mMediaPlayer;
    /**
     * Static, so each constructor call replaces the context for every instance, and playVoice uses
     * the most recent one.
     */
    private static Context mContext;

    public VoiceSelectOption(VoiceParam voiceParam, Context context, SoundPoolManager mMediaPlayer) {
        this.voiceParam = voiceParam;
        this.mContext = context;
        this.mMediaPlayer = mMediaPlayer;
    }

    /**
     * Both SelectOption hooks are empty; adjustments happen only through the field-specific
     * methods below.
     */
    @Override
    public void doAdd() {

    }

    @Override
    public void doDel() {

    }

    /**
     * Moves the start 30 minutes later and wraps at midnight, e.g. 1410 (23:30) + 30 = 1440, which
     * is >= 1440, so it becomes 0.
     */
    public void setStartMinAdd() {
        int startMin = voiceParam.getStartMin();
        startMin += 30;
        if (startMin >= 24 * 60) {
            startMin = 0;
        }
        voiceParam.setStartMin(startMin);
    }

    /**
     * Moves the start 30 minutes earlier; any result below 0 becomes 1410 (23:30), e.g. 0 - 30 =
     * -30 gives 1410.
     */
    public void setStartMinDel() {
        int startMin = voiceParam.getStartMin();
        startMin -= 30;
        if (startMin < 0) {
            startMin = 23 * 60 + 30;
        }
        voiceParam.setStartMin(startMin);
    }

    public int getStartMin() {
        return voiceParam.getStartMin();
    }


    /**
     * Uses the same 30-minute wrap as the start time, applied to the end minute.
     */
    public void setEndMinAdd() {
        int endMin = voiceParam.getEndMin();
        endMin += 30;
        if (endMin >= 24 * 60) {
            endMin = 0;
        }
        voiceParam.setEndMin(endMin);
    }

    public void setEndMinDel() {
        int endMin = voiceParam.getEndMin();
        endMin -= 30;
        if (endMin < 0) {
            endMin = 23 * 60 + 30;
        }
        voiceParam.setEndMin(endMin);
    }

    public int getEndMin() {
        return voiceParam.getEndMin();
    }

    /**
     * Raises the media level by one; a result above MEDIA_VOICE_MAX wraps to 0, and the ring then
     * plays at the stored level.
     */
    public void setMediaVoiceAdd() {
        int mediaVoice = voiceParam.getMediaVoice();
        mediaVoice += 1;
        if (mediaVoice > voiceParam.MEDIA_VOICE_MAX) {
            mediaVoice = 0;
        }
        voiceParam.setMediaVoice(mediaVoice);
        playVoice(voiceParam.getMediaVoice());
    }

    public void setMediaVoiceDel() {
        int mediaVoice = voiceParam.getMediaVoice();
        mediaVoice -= 1;
        if (mediaVoice < 0) {
            // Below 0 the level wraps to MEDIA_VOICE_MAX truncated to an int.
            mediaVoice = (int) voiceParam.MEDIA_VOICE_MAX;
        }
        voiceParam.setMediaVoice(mediaVoice);
        playVoice(voiceParam.getMediaVoice());
    }

    public int getMediaVoice() {
        return voiceParam.getMediaVoice();
    }

    public void setCallVoiceAdd() {
        int callVoice = voiceParam.getCallVoicce();
        callVoice += 1;
        Log.d(TAG, "setCallVoiceAdd: " + callVoice);
        if (callVoice > voiceParam.CALL_VOICE_MAX) {
            callVoice = 0;
        }
        voiceParam.setCallVoicce(callVoice);
        Log.d(TAG, "setCallVoiceAdd: " + voiceParam.getCallVoicce());

        // The new call level goes to VoiceManagerImpl as well as into voiceParam, before the sound
        // plays.
        VoiceManagerImpl.setCallVoice(voiceParam.getCallVoicce());
        playVoice(voiceParam.getCallVoicce());
    }

    public void setCallVoiceDel() {
        int callVoice = voiceParam.getCallVoicce();
        callVoice -= 1;
        if (callVoice < 0) {
            callVoice = (int) voiceParam.CALL_VOICE_MAX;
        }
        voiceParam.setCallVoicce(callVoice);
        VoiceManagerImpl.setCallVoice(voiceParam.getCallVoicce());
        playVoice(voiceParam.getCallVoicce());
    }

    public int getCallVoice() {
        return voiceParam.getCallVoicce();
    }

    public void setPromptVoiceAdd() {
        int promptVoice = voiceParam.getPromptVoice();
        promptVoice += 1;
        // The prompt level wraps at ALARM_VOICE_MAX rather than at the media maximum.
        if (promptVoice > voiceParam.ALARM_VOICE_MAX) {
            promptVoice = 0;
        }
        voiceParam.setPromptVoice(promptVoice);
        playVoice(voiceParam.getPromptVoice());
    }

    public void setPromptVoiceDel() {
        int promptVoice = voiceParam.getPromptVoice();
        promptVoice -= 1;
        if (promptVoice < 0) {
            promptVoice = (int) voiceParam.ALARM_VOICE_MAX;
        }
        voiceParam.setPromptVoice(promptVoice);
        playVoice(voiceParam.getPromptVoice());
    }

    public int getPromptVoice() {
        return voiceParam.getPromptVoice();
    }


    /**
     * Inverts the effect flag that getSwitch reports.
     */
    public void changeSwitch() {
        voiceParam.setEffect(!voiceParam.isEffect());
    }

    public boolean getSwitch() {
        return voiceParam.isEffect();
    }

    /**
     * Divides the given level by MEDIA_VOICE_MAX for every level type, including call and prompt,
     * and plays R.raw.ring at that volume; synchronized makes calls on one instance run one at a
     * time.
     */
    private synchronized void playVoice(int mediaVoice) {
        LogUtil.d(TAG, "playVoice>>mediaVoice:" + mediaVoice);
        float v = mediaVoice / voiceParam.MEDIA_VOICE_MAX;
        mMediaPlayer.play(mContext, R.raw.ring, v);
    }
}
