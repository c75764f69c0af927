package com.syroro.proxy.random;

import androidx.annotation.NonNull;

import java.util.Random;

public class RandomIds {

    @NonNull
    public static String randomHex(int length) {
        // Lengths below 1 are raised to 1, so the result is never empty.
        if (length < 1) {
            length = 1;
        }
        StringBuffer randomId = new StringBuffer();
        // Each step appends one hex digit, 0-9 or a-f, so length 4 gives a 4-character id.
        for (int i = 0; i < length; ++i) {
            randomId.append(Integer.toHexString(new Random().nextInt(16)));
        }
        return randomId.toString().toLowerCase();
    }
}
