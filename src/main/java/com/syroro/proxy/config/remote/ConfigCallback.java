/*
 * Reports whether an asynchronous config load succeeded or failed, without carrying any data.
 */
package com.syroro.proxy.config.remote;

public interface ConfigCallback {
    void onSuccess();
    void onFailure();
}
