/*
 * A callback with one method, onUpdate, which takes no arguments.
 */
package com.syroro.proxy.common.appproxy;

public interface RefreshListener {
    void onUpdate();
}
