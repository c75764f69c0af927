/*
 * Builds each toast with Toast.makeText and shows it at once. The overloads without a Context or
 * duration fill in the application context and Toast.LENGTH_SHORT, then pass on to show(Context,
 * CharSequence, int) or showFor.
 */
package com.syroro.proxy.support.util;

import android.content.Context;
import android.widget.Toast;

import com.syroro.proxy.base.app.BaseApplication;

/**
 * Short toasts. The methods without a Context use the application context.
 */
public class ToastUtils {

    /**
     * Goes through showIn, which adds LENGTH_SHORT before calling showFor.
     */
    public static void show(int resId) {
        showIn(BaseApplication.getAppContext(), resId);
    }

    public static void show(String text) {
        show(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showFor(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public static void showIn(Context context, int resId) {
        showFor(context, resId, Toast.LENGTH_SHORT);
    }
}
