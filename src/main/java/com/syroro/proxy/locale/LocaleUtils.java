/*
 * Applies the language code saved in PreferenceStore, English by default, to contexts, resources
 * and activities. wrapContext and getSavedLocale turn the code into a Locale, mapping the two
 * Chinese codes to fixed region locales. restartWithLanguage saves a new code and restarts the
 * task. recreateIfChanged recreates an activity whose language differs from the saved one.
 * wrapContext, applyLayoutDirection and recreateIfChanged do nothing below API 17.
 */
package com.syroro.proxy.locale;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.text.TextUtils;

import com.syroro.proxy.core.prefs.PreferenceStore;

import java.util.Locale;

public class LocaleUtils {
    public LocaleUtils() {
    }

    public static Context wrapContext(Context context) {
        if (!isApi17OrLater()) {
            return context;
        }
        String language = getSavedLanguage();
        Locale locale = new Locale(language);
        // new Locale("zh-TW") would keep the whole code as a language with no region, so both
        // Chinese codes are replaced by the fixed locales; a code such as "fa" stays new
        // Locale("fa").
        if (LocaleKeys.CHINESE_TRADITIONAL.equals(language)) {
            locale = Locale.TAIWAN;
        }
        if (LocaleKeys.CHINESE_SIMPLIFIED.equals(language)) {
            locale = Locale.CHINA;
        }
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Takes the layout direction from the new locale, so a saved "ar" or "fa" gives
        // right-to-left.
        config.setLayoutDirection(config.locale);
        // Sets the JVM default and, from API 24, the default LocaleList, so later lookups that use
        // the defaults match the wrapped context.
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.setDefault(new LocaleList(locale));
        }
        return context.createConfigurationContext(config);
    }

    private static String getDefaultLanguage() {
        return LocaleKeys.ENGLISH;
    }

    public static String getSavedLanguage() {
        return PreferenceStore.getString(LocaleKeys.SAVE_LANGUAGE_KEY, getDefaultLanguage());
    }

    public static Locale getSavedLocale() {
        String language = PreferenceStore.getString(LocaleKeys.SAVE_LANGUAGE_KEY, getDefaultLanguage());
        if (TextUtils.isEmpty(language)) {
            return Resources.getSystem().getConfiguration().locale;
        }
        if (LocaleKeys.CHINESE_TRADITIONAL.equals(language)) {
            return Locale.TAIWAN;
        }
        if (LocaleKeys.CHINESE_SIMPLIFIED.equals(language)) {
            return Locale.CHINA;
        }
        return new Locale(language);
    }

    public static Resources getLocalizedResources(Context context) {
        Resources resources = context.getResources();
        // Copies the configuration, sets the saved locale, and writes it back into the same
        // Resources, which are then returned.
        Configuration newConfig = new Configuration(resources.getConfiguration());
        newConfig.locale = getSavedLocale();
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        return resources;
    }

    private static boolean isCurrentLanguage(String language) {
        return TextUtils.equals(language, getSavedLanguage());
    }

    public static boolean isApi17OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void applyLayoutDirection(Activity activity) {
        if (!isApi17OrLater()) {
            return;
        }
        Configuration configuration = activity.getResources().getConfiguration();
        if (configuration.getLayoutDirection() != activity.getWindow().getDecorView().getLayoutDirection()) {
            activity.getWindow().getDecorView().setLayoutDirection(configuration.getLayoutDirection());
        }
    }

    public static void recreateIfChanged(final Activity activity, String language) {
        if (!isApi17OrLater()) {
            return;
        }
        if (!isCurrentLanguage(language)) {
            // Posting defers recreate until the current message finishes. The Handler uses the
            // calling thread's looper.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    activity.recreate();
                }
            });
        }
    }

    public static void restartWithLanguage(Activity activity, String language, Intent intent) {
        if (TextUtils.isEmpty(language)) {
            language = getDefaultLanguage();
        }
        // The code is saved before startActivity so the restarted activities read it, and the
        // flags clear the existing task. An unchanged language starts nothing.
        if (!isCurrentLanguage(language)) {
            saveLanguage(language);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    private static void saveLanguage(String language) {
        PreferenceStore.putString(LocaleKeys.SAVE_LANGUAGE_KEY, language);
    }
}
