/*
 * Encrypts UTF-8 text with AES-CBC and returns single-line Base64; any failure propagates to the
 * caller.
 */
package com.obmenia.sdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * AES/CBC/PKCS5Padding 加密，结果为不换行的 Base64
     */
    public static String encrypt(String key, String iv, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key must encode to 16, 24 or 32 bytes and the IV to 16, or init throws. For example,
        // 5 data bytes pad to one 16-byte block, which gives 24 Base64 characters.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("utf-8"), "AES"),
                new IvParameterSpec(iv.getBytes("utf-8")));
        return Base64.encodeToString(cipher.doFinal(data.getBytes("utf-8")), Base64.NO_WRAP);
    }
}
