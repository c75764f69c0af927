/*
 * Tells the caller whether an API result code should stay silent instead of showing a message to
 * the user.
 */
package com.syroro.proxy.config.net;

import com.syroro.proxy.common.auth.AuthCodes;

/**
 * API error codes that need no message for the user.
 */
public class ErrorCodes {
    private static final int SUCCESS = 0;
    public static final int NETWORK_ERROR = -17;

    /**
     * Success, the sign-out codes and the network error are silent: the last two are already
     * handled by their own side effect.
     */
    public static boolean isSilent(int code) {
        // Every other code, negative or positive, counts as not silent, so an unknown code still
        // produces a message.
        return code == SUCCESS || code == AuthCodes.SIGN_OUT_FIVE || code == AuthCodes.SIGN_OUT_SIX || code == NETWORK_ERROR;
    }
}
