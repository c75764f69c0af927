/*
 * Keeps the one signed-in user for the process and restores it from PreferenceStore when the
 * singleton is first built. A visitor login request can replace that user. Each change of user
 * made through updateUser saves it, passes its uid and token on to d_2.a, and then calls each
 * registered AuthStateListener on the calling thread. A listener added while a user exists also
 * gets that user, posted to the main thread. The loginInProgress flag lets only one login request
 * run at a time.
 */
package com.syroro.proxy.common.auth;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.syroro.proxy.api.ApiClient;
import com.syroro.proxy.api.BaseRequest;
import com.syroro.proxy.common.auth.profile.AuthManagerCallback;
import com.syroro.proxy.config.constants.ApiUrls;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.task.OnCompleteListener;
import com.syroro.proxy.task.TaskResult;
import com.syroro.proxy.base.util.ThreadUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthManager {
    /**
     * Key under which the whole User object is kept in PreferenceStore.
     */
    private static final String SP_KEY_AUTH_USER = "sp_key_auth_user";
    private static AuthManager instance;

    /**
     * Null when no one is signed in.
     */
    private User user;
    /**
     * Created by the first addListener. A CopyOnWriteArrayList lets listeners remove themselves
     * while being notified without a ConcurrentModificationException.
     */
    private List<AuthStateListener> listeners;

    /**
     * Set before the request is sent and cleared first thing in its callback.
     */
    private boolean loginInProgress;

    private AuthManager() {
        loadUser();
    }

    /**
     * Synchronized, so two threads calling first at the same time still create only one instance.
     */
    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    @MainThread
    private void notifyListeners() {
        if (listeners == null) {
            return;
        }
        // Listeners are called in the order they were added and get the current user.
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(getUser());
        }
    }

    @WorkerThread
    private static void notifyListenerAsync(@NonNull final AuthStateListener listener, @NonNull final User user) {
        // The user is captured when this is called, so the listener gets that value even if the
        // user changes before the post runs.
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(user);
            }
        });
    }

    @WorkerThread
    private static void notifyCallbackAsync(@NonNull final AuthManagerCallback callback, @NonNull final AuthManager authManager) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(authManager);
            }
        });
    }

    public void addListener(@NonNull AuthStateListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);

        // A new listener immediately receives the current user, when one is signed in.
        if (getUser() != null) {
            notifyListenerAsync(listener, getUser());
        }
    }

    @Nullable
    public User getUser() {
        return user;
    }

    public String getUid() {
        return user == null ? "" : user.getUid();
    }

    // Restores the saved user and hands its uid and token to the proxy core.
    public void loadUser() {
        // A user that is already loaded is kept, so repeated calls do not read storage again or
        // pass the values on again.
        if (user != null) {
            return;
        }
        try {
            user = PreferenceStore.getObject(SP_KEY_AUTH_USER, null);
            if (user != null) {
                com.github.shadowsocks.d_2 core = com.github.shadowsocks.d_2.a;
                core.G(user.getUid());
                core.F(user.getToken());
            }
        } catch (Throwable t) {
            // Any failure here is only printed; user keeps whatever was assigned before the
            // failure.
            t.printStackTrace();
        }
    }

    public void removeListener(@NonNull AuthStateListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void login(@NonNull Context context, final OnCompleteListener<UserResponse> listener) {
        if (user == null) {
            loadUser();
        }
        // A call made while a request is pending returns at once, and its listener is never
        // called.
        if (loginInProgress) {
            return;
        }
        loginInProgress = true;
        // A saved user logs in again under its own uid and token, which post adds to the request.
        ApiClient.getInstance(context).post(ApiUrls.VISITOR_LOGIN_URL, new BaseRequest(), new OnCompleteListener<UserResponse>() {
            @Override
            public void onComplete(@NonNull TaskResult<UserResponse> task) {
                // Cleared before anything else, so a failed request still lets the next login run.
                loginInProgress = false;
                UserResponse response = task.getResult();
                // On failure or an empty body, the current user is left as it was, but the
                // listener still gets the task.
                if (task.isSuccessful() && response != null) {
                    User newUser = new User();
                    newUser.setUid(response.uid);
                    newUser.setToken(response.token);
                    newUser.setProfile(response.profile);
                    updateUser(context, newUser);
                }
                if (listener != null) {
                    listener.onComplete(task);
                }
            }
        });
    }

    /**
     * Saves the user, hands its uid and token to the proxy core and tells the listeners. A null
     * user signs out.
     */
    @MainThread
    public void updateUser(Context context, User newUser) {
        // Nothing is compared first, so setting the same user again still saves it and notifies
        // listeners.
        user = newUser;
        // An empty value reads back as no user.
        PreferenceStore.put(SP_KEY_AUTH_USER, newUser == null ? "" : newUser);
        com.github.shadowsocks.d_2.a.G(newUser == null ? null : newUser.getUid());
        com.github.shadowsocks.d_2.a.F(newUser == null ? null : newUser.getToken());
        // Listeners are told last, so by then getUser and the stored value already hold the new
        // user.
        notifyListeners();
    }
}
