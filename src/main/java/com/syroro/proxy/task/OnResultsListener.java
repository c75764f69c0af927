/*
 * Callback given any number of results as one varargs array.
 */
package com.syroro.proxy.task;

public interface OnResultsListener<TResult> {
    void onResults(TResult... results);
}
