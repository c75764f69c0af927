/*
 * Callback given a whole TaskResult, from which status, value and error are read.
 */
package com.syroro.proxy.task;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull TaskResult<TResult> task);
}
