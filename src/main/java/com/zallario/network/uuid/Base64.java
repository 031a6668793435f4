/*
 * Converts bytes to Base64 characters and back. It uses a 65-entry alphabet whose last entry, '=',
 * fills missing output positions. A 256-entry reverse table, built once in the static block,
 * drives decoding. decode skips every character whose table entry is -1, which includes '=' and
 * whitespace.
 */
package com.zallario.network.uuid;

/**
 * @desc <p>
 * BASE64 编码与解码<p>
 * 每三个字节为一组, 包含 24 个数据位, 并将 24 个数据位分割成每组 6 位的数据共四组, 不足的数据位会补 0, 不足的组用 '=' 填充 <p>
 * 在映射表中查询每组的 6 位二进制数字对应的 Base64 编码 <p>
 */

public class Base64 {

    // 映射表
    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    // 逆映射表
    private static byte[] codes = new byte[256];

    static {
        // 默认设置无效值
        for (int i = 0; i < 256; i++)
            codes[i] = -1;
        // 大写字母
        for (int i = 'A'; i <= 'Z'; i++) {
            // Each reverse-table value equals the character's index in alphabet: 'A' maps to 0,
            // 'a' to 26 and '0' to 52.
            codes[i] = (byte) (i - 'A');
        }
        // 小写字母
        for (int i = 'a'; i <= 'z'; i++) {
            codes[i] = (byte) (i - 'a' + 26);
        }
        // 0 ~ 9 数字
        for (int i = '0'; i <= '9'; i++) {
            codes[i] = (byte) (i - '0' + 52);
        }
        // '+'字符
        codes['+'] = 62;
        // '/'字符
        codes['/'] = 63;
    }

    /**
     * @des BASE64 编码
     * @param plain 原始数据
     */
    public static char[] encode(byte[] plain) {
        // Every started group of three bytes yields four characters, so 4 bytes give ((4+2)/3)*4 =
        // 8. An empty array gives an empty result.
        char[] out = new char[((plain.length + 2) / 3) * 4];
        for (int i = 0, index = 0; i < plain.length; i += 3, index += 4) {
            boolean quad = false;
            boolean trple = false;
            int val = (0xFF & (int) plain[i]);
            val <<= 8;
            if ((i + 1) < plain.length) {
                val |= (0xFF & (int) plain[i + 1]);
                trple = true;
            }
            val <<= 8;
            if ((i + 2) < plain.length) {
                val |= (0xFF & (int) plain[i + 2]);
                quad = true;
            }
            // A missing second or third input byte emits '=' (alphabet index 64) instead of a
            // 6-bit value, so the single byte 0x4D becomes "TQ==".
            out[index + 3] = alphabet[(quad ? (val & 0x3F) : 64)];
            val >>= 6;
            out[index + 2] = alphabet[(trple ? (val & 0x3F) : 64)];
            val >>= 6;
            out[index + 1] = alphabet[val & 0x3F];
            val >>= 6;
            out[index] = alphabet[val & 0x3F];
        }
        return out;
    }

    /**
     * @des BASE64 解码
     * @param input 编码后的字符
     */
    public static byte[] decode(char[] input) {
        int valid = 0;
        for (int ix = 0; ix < input.length; ix++) {
            if (codes[input[ix] & 0xFF] >= 0)
                valid++;
        }
        // Each 4 valid characters hold 3 bytes, and a remainder of r characters adds r*3/4 bytes.
        // For example, 6 valid characters give 3 + 1 = 4 bytes.
        int len = valid / 4 * 3 + (valid % 4) * 3 / 4;
        byte[] out = new byte[len];
        int shift = 0;
        int accum = 0;
        int index = 0;
        for (int ix = 0; ix < input.length; ix++) {
            int value = codes[input[ix] & 0xFF];
            if (value >= 0) {
                accum <<= 6;
                shift += 6;
                accum |= value;
                // Bits build up 6 at a time, and one byte is written whenever at least 8 are
                // pending. Fewer than 8 bits left at the end are dropped.
                if (shift >= 8) {
                    shift -= 8;
                    out[index++] = (byte) ((accum >> shift) & 0xFF);
                }
            }
        }
        // Throws an Error, not an exception, when the bytes written differ from the length
        // computed above.
        if (index != out.length) {
            throw new Error("miscalculated data length!");
        }
        return out;
    }
}
