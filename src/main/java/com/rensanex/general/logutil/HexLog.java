package com.rensanex.general.logutil;

import com.rensanex.general.bytes.ByteHelper;

import java.util.Arrays;

/**
 * Logs byte arrays as hex at debug level, e.g. {0x0A,0xFF} as "0A FF".
 */
public class HexLog {

    /**
     * Logs the first len bytes of data.
     */
    public static void dump(String tag, byte[] data, int len) {
        // Arrays.copyOf pads with 00 when len exceeds data.length and throws on a negative len.
        Logger2.debug(tag, ByteHelper.toHex(Arrays.copyOf(data, len), " "));
    }

    public static void print(String tag, byte[] data) {
        dump(tag, data, data.length);
    }
}
