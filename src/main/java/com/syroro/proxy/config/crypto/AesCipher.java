/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key derived from
 * a raw resource. The key is built by taking the lowest bit of each resource byte, turning every
 * four bits into one hex digit and passing that hex string through StringCodec.convert. Callers
 * supply the IV as a string whose bytes must be 16 long. Any failure is printed and turned into a
 * null result.
 */
package com.syroro.proxy.config.crypto;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.WorkerThread;
import androidx.annotation.Nullable;

import com.syroro.proxy.config.AppResources;
import com.syroro.proxy.random.StringCodec;

import java.io.InputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.RandomStringUtils;

public class AesCipher {

    /**
     * AES解密
     */
    @WorkerThread
    public static String decryptAes(Context context, String initVector, byte[] encrypted) {
        try {
            byte[] keyBytes = deriveKeyBytes(context);
            // The IV comes from the string's default-charset bytes, so the caller must supply
            // exactly 16 bytes for AES.
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes());
            // When the key cannot be read, keyBytes is null, construction throws, and the catch
            // returns null.
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] original = cipher.doFinal(encrypted);
            return new String(original);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES加密
     */
    @WorkerThread
    @Nullable
    public static byte[] encryptAes(Context context, String initVector, String value) {
        try {
            // Encryption goes through deriveKeyString and getBytes; this yields the same bytes
            // deriveKeyBytes gives decryption, so both directions share one key.
            String key = deriveKeyString(context);
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            return cipher.doFinal(value.getBytes());
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @WorkerThread
    @Nullable
    public static byte[] deriveKeyBytes(Context context) {
        byte[] keys = readKeyResource(context);
        if (keys == null){
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Trailing bytes that do not fill a group of four are ignored; 10 bytes give two hex
        // digits.
        int loop = keys.length - keys.length % 4;

        // Every 4 bytes contribute their lowest bits as one hex digit
        for(int i = 0; i < loop; i+=4){
            // Bytes 3, 2, 5 and 7 have low bits 1, 0, 1 and 1, so "1011" parses to 11 and appends
            // "b". Four binary digits keep each value between 0 and 15.
            sb.append(Integer.toString(Integer.parseInt("" + (keys[i] & 1) + (keys[i + 1] & 1) + (keys[i + 2] & 1) + (keys[i + 3] & 1), 2), 16));
        }

        String key = StringCodec.convert(sb.toString());
        return key.getBytes();
    }

    @WorkerThread
    @Nullable
    public static String deriveKeyString(Context context) {
        byte[] keys = readKeyResource(context);
        if (keys == null){
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int loop = keys.length - keys.length % 4;

        for(int i = 0; i < loop; i+=4){
            sb.append(Integer.toString(Integer.parseInt("" + (keys[i] & 1) + (keys[i + 1] & 1) + (keys[i + 2] & 1) + (keys[i + 3] & 1), 2), 16));
        }

        String key = StringCodec.convert(sb.toString());
        return key;
    }

    public static String randomKey() {
        // Makes 16 characters drawn only from letters and digits, chosen with SecureRandom.
        return RandomStringUtils.random(16, 0, 0, true, true, null, new SecureRandom());
    }

    @Nullable
    private static byte[] readKeyResource(Context context) {
        Resources resources = context.getResources();
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(AppResources.Raw.aesKey);
            // The buffer is sized from available() and filled by one read.
            byte[] by = new byte[inputStream.available()];
            inputStream.read(by);
            return by;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        } finally {
            // The stream is closed whether or not the read failed; a failure to close is only
            // printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
