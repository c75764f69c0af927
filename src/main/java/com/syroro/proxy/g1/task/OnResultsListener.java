package com.syroro.proxy.g1.task;

/**
 * Varargs callback, so it may be called with zero results.
 */
public interface OnResultsListener<TResult> {
    void onResults(TResult... results);
}
