package com.syroro.proxy.api;

/**
 * Callback of an asynchronous task: success, failure and completion.
 */
public interface LoadCallback {
    void onSuccess();

    void onFailure();

    /**
     * Signalled separately from success or failure, through CallbackDispatcher.notifyComplete.
     */
    void onComplete();
}
