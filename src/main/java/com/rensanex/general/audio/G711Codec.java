package com.rensanex.general.audio;

/**
 * G.711 A-law codec for the talk-back audio. PCM is 16-bit little-endian mono, one A-law byte per
 * sample. A-law silence is 0x55/0xD5, the byte AudioEngine pads an empty playback ring with.
 */
public class G711Codec {
    /**
     * Upper bound of each segment for the 13-bit magnitude.
     */
    private static final int[] SEG_END = {0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};

    /**
     * Encodes length PCM bytes from pcm[offset] into length / 2 A-law bytes from out[0].
     */
    public static void encode(byte[] pcm, int offset, int length, byte[] out) {
        // Two PCM bytes per output byte; an odd trailing byte is ignored.
        for (int i = 0; i < length / 2; i++) {
            // The low byte comes first; & 0xFF keeps its sign from spreading into the high bits.
            // Bytes 0x00,0x80 give 0x8000, which is -32768.
            out[i] = linearToAlaw((short) ((pcm[offset + 2 * i] & 0xFF) | (pcm[offset + 2 * i + 1] << 8)));
        }
    }

    /**
     * Encodes length samples from pcm[offset] into length A-law bytes from out[0].
     */
    public static void encode(short[] pcm, int offset, int length, byte[] out) {
        // One A-law byte per short, so out needs at least length bytes.
        for (int i = 0; i < length; i++) {
            out[i] = linearToAlaw(pcm[offset + i]);
        }
    }

    /**
     * Decodes length A-law bytes from alaw[offset] into 2 * length PCM bytes from out[0].
     */
    public static void decode(byte[] alaw, int offset, int length, byte[] out) {
        // out needs at least 2 * length bytes.
        for (int i = 0; i < length; i++) {
            int sample = alawToLinear(alaw[offset + i]);
            // Little-endian: low byte first, high byte second.
            out[2 * i] = (byte) sample;
            out[2 * i + 1] = (byte) (sample >> 8);
        }
    }

    private static byte linearToAlaw(int pcm) {
        int mask;
        // Scales the 16-bit sample to the 13-bit range that SEG_END is written for.
        pcm = pcm >> 3;
        if (pcm >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            // -pcm - 1 maps -1 to 0 and -4096 to 4095, so negatives share the positive segment
            // table.
            pcm = -pcm - 1;
        }
        int seg = 0;
        // Finds the first segment whose bound holds the magnitude.
        while (seg < 8 && pcm > SEG_END[seg]) {
            seg++;
        }
        // out of range: the largest code of that sign
        if (seg >= 8) {
            // Values above 0xFFF saturate, giving 0xAA for positive and 0x2A for negative samples.
            return (byte) (0x7F ^ mask);
        }
        int aval = seg << 4;
        // Segments 0 and 1 share the same step, so both shift by 1.
        if (seg < 2) {
            aval |= (pcm >> 1) & 0x0F;
        } else {
            aval |= (pcm >> seg) & 0x0F;
        }
        return (byte) (aval ^ mask);
    }

    private static int alawToLinear(byte alaw) {
        // Undoes the 0x55 bit pattern. Sample 0 encodes to 0xD5, which decodes to +8.
        int aval = (alaw & 0xFF) ^ 0x55;
        int t = (aval & 0x0F) << 4;
        int seg = (aval & 0x70) >> 4;
        if (seg == 0) {
            t += 8;
        } else {
            // Adds back the implicit leading bit (0x100) and half a step (0x08), then scales by
            // segment.
            t = (t + 0x108) << (seg - 1);
        }
        // A set top bit means non-negative, matching the 0xD5 mask used in encode.
        return (aval & 0x80) != 0 ? t : -t;
    }
}
