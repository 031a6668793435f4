/*
 * Receives each encoded frame that AudioEngine dispatches from its record thread.
 */
package com.rensanex.general.audio;

public abstract class AudioPacketListener {
    public abstract void onAudioPacket(AudioPacket packet);
}
