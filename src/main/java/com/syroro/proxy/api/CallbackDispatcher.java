/*
 * Posts LoadCallback notifications through ThreadUtil.post and drops them when the callback is
 * null. notifyResult picks onFailure or onSuccess from the flag, and notifyComplete calls
 * onComplete separately, so callers must call each one they need.
 */
package com.syroro.proxy.api;

import com.syroro.proxy.base.util.ThreadUtil;

public class CallbackDispatcher {
    public static void notifyResult(final LoadCallback callback, final boolean failed) {
        if (callback == null)
            return;

        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (failed)
                    callback.onFailure();
                else
                    callback.onSuccess();
            }
        });
    }

    public static void notifyComplete(final LoadCallback callback) {
        if (callback == null)
            return;

        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete();
            }
        });
    }
}
