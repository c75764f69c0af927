/*
 * Two checks: whether more than one second has passed since a millisecond timestamp, where null
 * counts as elapsed, and whether two codes are equal ignoring case.
 */
package com.syroro.proxy.validate;

import java.util.Date;

public class ValidationUtils {

    public static boolean isTimeoutElapsed(Long lastTs) {
        if (lastTs == null) return true;
        return new Date().getTime() - lastTs > 1000;
    }

    public static boolean isCodeMatch(String enterCode, String yourCode) {
        // A null code throws.
        if (enterCode.toLowerCase().equals(yourCode.toLowerCase())) {
            return true;
        }

        return false;
    }
}
