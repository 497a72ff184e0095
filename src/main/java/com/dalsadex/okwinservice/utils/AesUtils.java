package com.dalsadex.okwinservice.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password encryption for the account endpoints: AES/ECB/PKCS5Padding with the fixed 16-byte key
 * below, Base64 (DEFAULT, so callers trim the trailing line break). The same password always gives
 * the same text, which the server compares as is.
 */
public class AesUtils {

    private static final String KEY = "okwinservice2018";

    public static String encrypt(byte[] content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(content), Base64.DEFAULT);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
