/*
 * Wraps FirebaseRemoteConfig as a lazily created singleton. init configures it and attaches
 * onFetchComplete to the task returned by e(). When that task succeeds and server_mode_config is
 * non-empty, the value is saved to AppPrefs. The registered listener is told when the task
 * completes, whether it succeeded or not.
 */
package com.syroro.proxy.config.remote;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.syroro.proxy.common.tool.AppPrefs;
import com.syroro.proxy.config.AppResources;

public class RemoteConfigHelper {
    private static final String TAG = "RemoteConfigHelper";
    private static final String SERVER_MODE_KEY = "server_mode_config";
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Read at completion time, so only a listener set before the task completes is notified for
     * it.
     */
    private OnConfigReadyListener listener;
    private String serverMode;

    private static class Holder {
        private static final RemoteConfigHelper instance = new RemoteConfigHelper();
    }

    public static RemoteConfigHelper getInstance() {
        return Holder.instance;
    }

    private void onFetchComplete(Task<?> task) {

        if (task.isSuccessful()) {
            applyServerMode();
        } else {
            if (listener != null) {
                listener.onConfigReady();
            }
        }
    }

    private void applyServerMode() {
        serverMode = remoteConfig.getString(SERVER_MODE_KEY);
        // An empty remote value leaves whatever server mode AppPrefs already holds.
        if (!TextUtils.isEmpty(serverMode)) {
            AppPrefs.saveServerMode(serverMode);
        }
        if (listener != null) {
            listener.onConfigReady();
        }
    }

    public void init() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Built with no options changed from the builder's defaults.
        final FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.H(AppResources.Xml.remote_config_defaults);
        remoteConfig.F(settings);
        remoteConfig.e().addOnCompleteListener(this::onFetchComplete);
    }

    public void setListener(OnConfigReadyListener listener) {
        this.listener = listener;
    }

    private RemoteConfigHelper() {}

    public interface OnConfigReadyListener {
        void onConfigReady();
    }

}
