package com.syroro.proxy.common.auth;

/**
 * Callers match against these exact numbers, so changing a value changes that matching.
 */
public class AuthCodes {
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
}
