/*
 * Callback that receives the user whenever the signed-in state changes.
 */
package com.syroro.proxy.common.auth;

import androidx.annotation.NonNull;

public interface AuthStateListener {
    void onAuthStateChanged(@NonNull User user);
}
