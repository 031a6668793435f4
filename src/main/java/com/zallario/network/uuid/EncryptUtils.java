/*
 * Wraps DES in CBC mode with PKCS5 padding, turning a string into Base64 ciphertext and back. The
 * one key string supplies both the key bytes and the IV bytes. A round trip therefore needs the
 * same key string on both sides.
 */
package com.zallario.network.uuid;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    /**
     * @des DES 加密
     * @param des_cruor 需要加密的内容 des_text des 秘钥 长度8
     */
    public static String encryptDES(String des_cruor , String des_text) throws Exception {
        String res = null;
        Cipher cI = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec uses the first 8 key bytes and throws InvalidKeyException if fewer are given.
        // The IV built from the same string must be exactly 8 bytes, or init fails.
        DESKeySpec dks = new DESKeySpec(des_text.getBytes("UTF-8"));
        SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
        SecretKey sk = skf.generateSecret(dks);
        IvParameterSpec iv = new IvParameterSpec(des_text.getBytes());
        cI.init(Cipher.ENCRYPT_MODE, sk, iv);
        byte[] value = des_cruor.getBytes("UTF-8");
        byte[] encryptData = cI.doFinal(value);
        res = new String(Base64.encode(encryptData));
        return res;
    }

    /**
     * @des DES 解密 cruor = 需要解密的内容 des_text des 秘钥 长度8
     */
    public static String decryptDES(String des_cruor , String des_text) throws Exception {
        String res = null;
        IvParameterSpec iv = new IvParameterSpec(des_text.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(des_text.getBytes(), "DES");
        Cipher cI = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cI.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        // The Base64 text is decoded before decryption, and a wrong key or damaged text makes
        // doFinal throw.
        byte[] encryptData = cI.doFinal(Base64.decode(des_cruor.toCharArray()));
        // The plaintext bytes are turned into a String with the platform default charset.
        res = new String(encryptData);
        return res;
    }

}
