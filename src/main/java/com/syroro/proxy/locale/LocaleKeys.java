/*
 * Holds the preference key for the saved language, built from a shared prefix, and the codes
 * stored under it.
 */
package com.syroro.proxy.locale;

public class LocaleKeys {
    public static final String PREF_KEY_PREFIX = "sp_key_setting_";
    public static final String SAVE_LANGUAGE_KEY = PREF_KEY_PREFIX + "save_language";

    public static final String ENGLISH = "en";
    public static final String ARABIC = "ar";
    public static final String SPANISH = "es";
    public static final String PERSIAN = "fa";
    public static final String FRENCH = "fr";
    public static final String INDONESIAN = "in";
    public static final String HINDI = "hi";
    public static final String PORTUGUESE = "pt";
    public static final String RUSSIAN = "ru";
    public static final String THAI = "th";
    /**
     * These two codes carry a region tag, so LocaleUtils maps them to Locale.CHINA and
     * Locale.TAIWAN instead of passing them to new Locale.
     */
    public static final String CHINESE_SIMPLIFIED = "zh-CN";
    public static final String CHINESE_TRADITIONAL = "zh-TW";
}
