/*
 * Two named int constants, 5 and 6, for sign-out cases.
 */
package com.syroro.proxy.common.auth;

public class AuthCodes {
    public static final int SIGN_OUT_FIVE = 5;
    public static final int SIGN_OUT_SIX = 6;
}
