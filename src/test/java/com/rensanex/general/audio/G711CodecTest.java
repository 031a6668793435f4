package com.rensanex.general.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The G.711 A-law coding of the talk-back audio (AudioEngine encodes the microphone with it and
 * decodes what the peer sends): 16-bit little-endian PCM, one A-law byte a sample.
 */
public class G711CodecTest {

    @Test
    public void knownCodesOfSilenceAndFullScale() {
        // Encode takes its length in samples when given short[], but in bytes when given byte[]
        // PCM.
        byte[] alaw = new byte[4];
        G711Codec.encode(new short[]{0, -1, Short.MAX_VALUE, Short.MIN_VALUE}, 0, 4, alaw);
        // Zero and -1 land in the smallest positive and negative steps. MAX_VALUE and MIN_VALUE
        // saturate to the top codes of each sign.
        assertArrayEquals(new byte[]{(byte) 0xD5, 0x55, (byte) 0xAA, 0x2A}, alaw);

        byte[] pcm = new byte[8];
        G711Codec.decode(alaw, 0, 4, pcm);
        // Decoding gives step midpoints. 8 is half the first step of 16, and 32256 is the largest
        // magnitude A-law reproduces.
        assertArrayEquals(new short[]{8, -8, 32256, -32256}, samples(pcm));
    }

    @Test
    public void everyCodeDecodesToAValueThatEncodesBackToIt() {
        // All 256 codes survive decode and re-encode, so the encoder's decision levels and the
        // decoder's values agree.
        for (int code = 0; code < 256; code++) {
            byte[] pcm = new byte[2];
            G711Codec.decode(new byte[]{(byte) code}, 0, 1, pcm);
            byte[] again = new byte[1];
            // Length 2 here means 2 bytes, which is one sample.
            G711Codec.encode(pcm, 0, 2, again);
            assertEquals("code " + code, code, again[0] & 0xFF);
        }
    }

    @Test
    public void everySampleComesBackWithinItsQuantisationStep() {
        short[] all = new short[65536];
        for (int i = 0; i < all.length; i++) {
            // i + MIN_VALUE covers every short, from -32768 to 32767.
            all[i] = (short) (i + Short.MIN_VALUE);
        }
        byte[] alaw = new byte[all.length];
        G711Codec.encode(all, 0, all.length, alaw);
        byte[] pcm = new byte[2 * all.length];
        G711Codec.decode(alaw, 0, alaw.length, pcm);
        short[] back = samples(pcm);
        for (int i = 0; i < all.length; i++) {
            // For example, sample 10000 allows an error of 10000 / 32 + 8 = 320.
            int error = Math.abs(back[i] - all[i]);
            // 13-bit A-law: steps of 16 up to 512, then relative steps of at most 1/16 (half of it
            // is the error); full scale clips at 32256 + its half step.
            assertTrue(all[i] + " -> " + back[i], error <= Math.max(16, Math.abs(all[i]) / 32 + 8) || Math.abs(all[i]) > 32256);
            // Sign survives. Zero decodes to +8, never 0, so every non-negative sample comes back
            // positive.
            assertEquals(Integer.signum(all[i]) >= 0, back[i] > 0);
        }
    }

    @Test
    public void byteAndSampleFormsAgreeAndTheOffsetIsHonoured() {
        short[] samples = {1000, -1000, 12345, -20000};
        // Two bytes of padding ahead of the samples test the byte offset. Each sample is
        // little-endian, low byte first.
        byte[] pcm = new byte[2 + 2 * samples.length];
        for (int i = 0; i < samples.length; i++) {
            pcm[2 + 2 * i] = (byte) samples[i];
            pcm[3 + 2 * i] = (byte) (samples[i] >> 8);
        }
        byte[] fromBytes = new byte[samples.length];
        G711Codec.encode(pcm, 2, 2 * samples.length, fromBytes);
        byte[] fromSamples = new byte[samples.length + 1];
        // The leading 7 is skipped by offset 1. The extra output byte is cut off before comparing.
        G711Codec.encode(new short[]{7, 1000, -1000, 12345, -20000}, 1, samples.length, fromSamples);
        assertArrayEquals(fromBytes, java.util.Arrays.copyOf(fromSamples, samples.length));
    }

    private static short[] samples(byte[] pcm) {
        short[] out = new short[pcm.length / 2];
        for (int i = 0; i < out.length; i++) {
            // The low byte is masked and the high byte is sign-extended by the shift, rebuilding
            // the signed sample.
            out[i] = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
        }
        return out;
    }
}
