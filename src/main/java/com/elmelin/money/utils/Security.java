/*
 * encrypt turns UTF-8 text into AES cipher bytes and then into Base64 without line breaks, and
 * decrypt reverses both steps, so a round trip with the same key returns the original text. The
 * key's UTF-8 bytes are used directly as the AES key, so they must be 16, 24 or 32 bytes long. Any
 * encoding or cipher failure reaches the caller as an IllegalArgumentException.
 */
package com.elmelin.money.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the 16-character key; the cipher text travels as Base64.
 */
public class Security {

    public static String encrypt(String plain, String key) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String decrypt(String cipherText, String key) {
        try {
            // DEFAULT decoding also accepts input broken into lines, so text from other Base64
            // writers decodes as well as output from encrypt.
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(cipherText, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return cipher;
    }
}
