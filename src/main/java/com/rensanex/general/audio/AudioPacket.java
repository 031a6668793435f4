/*
 * Carries one encoded audio frame with its codec label and valid byte count; fields are public and
 * data is stored as given.
 */
package com.rensanex.general.audio;

public class AudioPacket {
    public byte[] data;
    public int length;
    public String codec;

    public AudioPacket(String codec, byte[] data, int length) {
        this.codec = codec;
        this.data = data;
        this.length = length;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }
}
