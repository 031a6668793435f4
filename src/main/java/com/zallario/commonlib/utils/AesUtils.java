package com.zallario.commonlib.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 工具
 */
public class AesUtils {
    private static final String TAG = "AesUtils";

    /**
     * AES/ECB 解密十六进制密文；不去填充，尾部的填充字节（均小于空格）由调用方 trim 掉。失败返回 ""
     */
    public static String decryptFromHex(String hexCipher, String key) {
        try {
            // An odd-length hex string drops its last character. null input throws here and ends
            // as "".
            byte[] data = new byte[hexCipher.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hexCipher.substring(2 * i, 2 * i + 2), 16);
            }
            // With NoPadding, the ciphertext length must be a multiple of 16 bytes, or doFinal
            // throws and "" is returned.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            // The UTF-8 key must be 16, 24 or 32 bytes, or init throws and the result is "".
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e(TAG, "decryptFromHex>>", e.getMessage());
            return "";
        }
    }
}
