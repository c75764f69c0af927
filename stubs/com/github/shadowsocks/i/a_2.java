// Stand-in for the shadowsocks VPN core (not served): the shared main-thread handler.
package com.github.shadowsocks.i;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, so that callers can remove what they posted.
 */
public final class a_2 {
    private static Handler handler;

    private a_2() {
    }

    public static synchronized Handler a() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
