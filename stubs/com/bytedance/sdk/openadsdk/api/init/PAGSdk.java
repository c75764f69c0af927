// Stand-in for the Pangle ad SDK (not served): init succeeds at once, on the main looper.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Initialises the SDK; there is nothing to set up, so it reports success.
 */
public final class PAGSdk {
    private PAGSdk() {
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        // Ignores context and config and never calls fail, whereas Pangle's init reports failures
        // through fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.success();
            }
        });
    }

    /**
     * The result of init.
     */
    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
