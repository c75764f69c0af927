/*
 * Reads the uid from the AuthManager singleton and builds a one-line device description from
 * android.os.Build fields, joining maker and model with a space and adding the release after a
 * comma. Neither method keeps state of its own.
 */
package com.syroro.proxy.support.util;

import android.content.Context;
import android.os.Build;

import com.syroro.proxy.common.auth.AuthManager;

/**
 * The signed-in user's id and a short description of the device, for display and analytics.
 */
public class UserInfo {

    /**
     * The uid kept by AuthManager; "" when no user is loaded.
     */
    public static String getUid(Context context) {
        return AuthManager.getInstance().getUid();
    }

    /**
     * Maker, model and Android release, for example "Google Pixel 7,Android 14".
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ",Android " + Build.VERSION.RELEASE;
    }
}
