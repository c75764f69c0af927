/*
 * Callback handed the AuthManager; AuthManager posts it to the main thread.
 */
package com.syroro.proxy.common.auth.profile;

import androidx.annotation.NonNull;

import com.syroro.proxy.common.auth.AuthManager;

public interface AuthManagerCallback {
    void onResult(@NonNull AuthManager authManager);
}
