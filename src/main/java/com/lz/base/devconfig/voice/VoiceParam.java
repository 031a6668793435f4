/*
 * Holds one volume profile: a daily window in minutes of day with media, prompt and call levels
 * and an enable flag, serialized by Gson for storage. isInSelect combines the flag with
 * isNowInBetweenMin, which also handles windows that wrap past midnight.
 */
package com.lz.base.devconfig.voice;

import java.util.Calendar;

public class VoiceParam {
    public final static int MIN_MAX = 1440;

    /**
     * Shared maxima; VoiceManagerImpl.init overwrites CALL_VOICE_MAX with the device value, and
     * ALARM_VOICE_MAX divides the prompt level into a 0..1 volume.
     */
    public static float CALL_VOICE_MAX = 5;
    public static float ALARM_VOICE_MAX = 20;
    public static float MEDIA_VOICE_MAX = 20;
    private int startMin;
    private int endMin;
    private int mediaVoice;
    private int promptVoice;
    private int callVoicce;
    private boolean isEffect;

    public VoiceParam() {
    }

    public VoiceParam(int startMin, int endMin, int mediaVoice, int promptVoice, int callVoicce, boolean isEffect) {
        this.startMin = startMin;
        this.endMin = endMin;
        this.mediaVoice = mediaVoice;
        this.promptVoice = promptVoice;
        this.callVoicce = callVoicce;
        this.isEffect = isEffect;
    }

    public int getStartMin() {
        return startMin;
    }

    /**
     * Wraps instead of rejecting: above 1440 gives 0 and below 0 gives 1410, so 30-minute steps
     * cycle, e.g. 1470 becomes 0 and -30 becomes 1410; 1440 itself is kept.
     */
    public void setStartMin(int startMin) {
        if (startMin > MIN_MAX) {
            startMin = 0;
        } else if (startMin < 0) {
            startMin = MIN_MAX - 30;
        }
        this.startMin = startMin;
    }

    public int getEndMin() {
        return endMin;
    }

    /**
     * Same wrapping as setStartMin, e.g. -30 becomes 1410.
     */
    public void setEndMin(int endMin) {
        if (endMin > MIN_MAX) {
            endMin = 0;
        } else if (endMin < 0) {
            endMin = MIN_MAX - 30;
        }
        this.endMin = endMin;
    }

    public int getMediaVoice() {
        return mediaVoice;
    }

    public void setMediaVoice(int mediaVoice) {
        this.mediaVoice = mediaVoice;
    }

    public int getPromptVoice() {
        return promptVoice;
    }

    public void setPromptVoice(int promptVoice) {
        this.promptVoice = promptVoice;
    }

    public int getCallVoicce() {
        return callVoicce;
    }

    public void setCallVoicce(int callVoicce) {
        this.callVoicce = callVoicce;
    }

    public boolean isEffect() {
        return isEffect;
    }

    public void setEffect(boolean effect) {
        isEffect = effect;
    }

    /**
     * A disabled profile is never selected, whatever its window.
     */
    public boolean isInSelect() {
        if (!isEffect) {
            return false;
        } else {
            return isNowInBetweenMin(startMin, endMin);
        }
    }

    /**
     * Start is inclusive and end exclusive, and equal bounds match all day. Examples: 1140 to 1380
     * at minute 1200 is true; the wrapping window 1380 to 360 is true at 1400 and at 100, but
     * false at 600.
     */
    private static boolean isNowInBetweenMin(int start, int end) {
        int nowMinuteOfDay = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE));
        boolean ret = false;
        if (start == end) {
            return true;
        } else if (nowMinuteOfDay >= start) {
            if (start < end && nowMinuteOfDay < end) {
                ret = true;
            }
            if (end < start && nowMinuteOfDay > end) {
                ret = true;
            }
        } else if ((nowMinuteOfDay < start) && (end < start)) {
            if (nowMinuteOfDay < end) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        return "VoiceParam{" +
                "startMin=" + startMin +
                ", endMin=" + endMin +
                ", mediaVoice=" + mediaVoice +
                ", promptVoice=" + promptVoice +
                ", callVoicce=" + callVoicce +
                ", isEffect=" + isEffect +
                '}';
    }
}
