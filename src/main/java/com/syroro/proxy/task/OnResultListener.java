/*
 * Callback given only the non-null result value, without any status.
 */
package com.syroro.proxy.task;

import androidx.annotation.NonNull;

public interface OnResultListener<TResult> {
    void onResult(@NonNull TResult result);
}
