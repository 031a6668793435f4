/*
 * Listener with one int callback for each volume setting, in matching day and night sets of five
 * (Tall, Multi, Key, All, Prompt), plus two callbacks for the night start and end values.
 */
package com.lz.base.devconfig;

public interface VoiceChangeListenner {
    public void DayTallVoiceChange(int Voice);

    public void DayMultiVoiceChange(int Voice);

    public void DayKeyVoiceChange(int Voice);

    public void DayAllVoiceChange(int Voice);

    public void DayPromptVoiceChange(int Voice);

    public void NightTallVoiceChange(int Voice);

    public void NightMultiVoiceChange(int Voice);

    public void NightKeyVoiceChange(int Voice);

    public void NightAllVoiceChange(int Voice);

    public void NightPromptVoiceChange(int Voice);

    public void NightStartChange(int start);

    public void NightEndChange(int end);

}
