package com.syroro.proxy.task;

import androidx.annotation.NonNull;

import com.syroro.proxy.base.util.ThreadUtil;

public class TaskUtils {
    /**
     * The listener runs later through ThreadUtil.post, not before this returns. It receives this
     * same result object, so changes made in between are visible to it.
     */
    public static <TResult> void postResult(@NonNull final TaskResult<TResult> result, @NonNull final OnCompleteListener<TResult> listener) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }
}
