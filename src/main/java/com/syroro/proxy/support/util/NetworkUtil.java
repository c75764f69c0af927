/*
 * Reports network state from ConnectivityManager's active network. isConnected checks a given
 * context, while isNetworkAvailable and isOffline apply the same check to BaseApplication's
 * context. handleNetworkError only shows a toast and checks nothing.
 */
package com.syroro.proxy.support.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syroro.proxy.R;
import com.syroro.proxy.base.app.BaseApplication;

/**
 * Network availability checks. The methods without a Context use the application context.
 */
public class NetworkUtil {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network also counts as offline, and a network that is still connecting gives
        // false as well.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected(BaseApplication.getAppContext());
    }

    public static boolean isOffline() {
        return !isNetworkAvailable();
    }

    /**
     * Tells the user that the network cannot be reached.
     */
    public static void handleNetworkError(Context context) {
        ToastUtils.showIn(context, R.string.network_unavailable_warning_str);
    }
}
