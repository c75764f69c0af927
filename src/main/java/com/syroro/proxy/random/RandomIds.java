package com.syroro.proxy.random;

import androidx.annotation.NonNull;

import java.util.Random;

public class RandomIds {

    @NonNull
    public static String randomHex(int l) {
        // Lengths below 1 are raised to 1, so the result is never empty.
        if (l < 1) {
            l = 1;
        }
        StringBuffer randomId = new StringBuffer();
        // Each step appends one hex digit, 0-9 or a-f. For example, l = 4 gives a 4-character id.
        for (int i = 0; i < l; ++i) {
            randomId.append(Integer.toHexString(new Random().nextInt(16)));
        }
        return randomId.toString().toLowerCase();
    }
}
