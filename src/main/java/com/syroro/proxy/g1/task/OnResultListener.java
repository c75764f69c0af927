package com.syroro.proxy.g1.task;

import androidx.annotation.NonNull;

/**
 * Callback for a single result, which is annotated non-null.
 */
public interface OnResultListener<TResult> {
    void onResult(@NonNull TResult result);
}
