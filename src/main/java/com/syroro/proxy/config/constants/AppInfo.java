/*
 * Holds the app's version name and code, package name and channel, a nested group of fourteen
 * string constants, and two install-related strings.
 */
package com.syroro.proxy.config.constants;

public class AppInfo {
    /**
     * VERSION_NAME, VERSION_CODE, PACKAGE_NAME and CHANNEL are not final, so any code can reassign
     * them at runtime.
     */
    public static String VERSION_NAME = "1.0.07";
    public static int VERSION_CODE = 100007;
    public static String PACKAGE_NAME = "com.syroro.proxy";
    public static String CHANNEL = "gp";

    /**
     * key1 to key14 hold values numbered 01 to 14 in the same order.
     */
    public static class ObfuscatedKeys {
        public static final String key1 = "EVENT_TOKEN_01";
        public static final String key2 = "EVENT_TOKEN_02";
        public static final String key3 = "EVENT_TOKEN_03";
        public static final String key4 = "EVENT_TOKEN_04";
        public static final String key5 = "EVENT_TOKEN_05";
        public static final String key6 = "EVENT_TOKEN_06";
        public static final String key7 = "EVENT_TOKEN_07";
        public static final String key8 = "EVENT_TOKEN_08";
        public static final String key9 = "EVENT_TOKEN_09";
        public static final String key10 = "EVENT_TOKEN_10";
        public static final String key11 = "EVENT_TOKEN_11";
        public static final String key12 = "EVENT_TOKEN_12";
        public static final String key13 = "EVENT_TOKEN_13";
        public static final String key14 = "EVENT_TOKEN_14";
    }

    /**
     * Equals PrefKeyBuilder.SP_INSTALL_PREFIX followed by "info", so it shares that preference-key
     * namespace.
     */
    public static final String INSTALL_INFO_SP_KEY = "sp_key_install_info";
    public static final String INSTALL_SECRET = "APP_TOKEN_PLACEHOLDER";
}
