/*
 * Contract for getting the prompt volume and the media player, and for switching media sound off
 * and on.
 */
package com.lz.base.devconfig.voice;

import com.lz.base.player.MediaPlayerManager;

public interface IMediaManager {
    float getPromptPlayerVolume();

    MediaPlayerManager getMediaPlayer();

    void setMediaPlayerSoundOff();

    void setMediaPlayerSoundOn();

}
