/*
 * convert hands back the same reference it was given, null included, with no copy or change.
 */
package com.syroro.proxy.random;

/**
 * The text step of AesCipher's key derivation. This build's key file is the project's own, and its
 * derived text is the key as it is.
 */
public class StringCodec {
    /**
     * Returns text unchanged.
     */
    public static String convert(String text) {
        return text;
    }
}
