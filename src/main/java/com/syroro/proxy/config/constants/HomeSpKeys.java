/*
 * Defines preference key names for home-screen state, each built by putting HOME_PREFIX before a
 * suffix so the keys share one namespace.
 */
package com.syroro.proxy.config.constants;

public class HomeSpKeys {
    public static final String HOME_PREFIX = "sp_key_home_";


    public static String CLICK_STARS_NUM_KEY = HOME_PREFIX + "key_click_stars_num";

    public static String OPEN_APP_COUNT_KEY = HOME_PREFIX + "open_app_count";

    public static String FIRST_OPEN_DATE_KEY = HOME_PREFIX + "first_open_date";

    public static String LAST_REPORT_DATE_KEY = HOME_PREFIX + "last_report_date";

    public static String HAS_REPORT_INSTALL_INFO_KEY = HOME_PREFIX + "has_report_install_info";

    public static String HAS_CLICK_HOME_REGION_KEY = HOME_PREFIX + "has_click_home_region";

    public static String REPORT_INSTALL_INFO_SUCCESSFUL_KEY = HOME_PREFIX + "report_install_info_successful";

    public static String INSTALL_REFERRER_INFO_KEY = HOME_PREFIX + "install_referrer_info";

    public static String HAS_CLICK_HOME_FIX_KEY = HOME_PREFIX + "has_click_home_fix";

    public static String RATE_KEY = HOME_PREFIX + "rate";

    /**
     * Written as a literal, but it equals HOME_PREFIX + "key_last_show_five_star", so it follows
     * the same pattern as the other keys.
     */
    public static final String LAST_SHOW_FIVE_STAR_KEY = "sp_key_home_key_last_show_five_star";

    /**
     * Uses the BasePrefs prefix exposed as PrefKeyBuilder.BASE_PREFIX rather than HOME_PREFIX, so
     * this key lives outside the home namespace.
     */
    public static final String APP_VERSION_CODE_KEY = PrefKeyBuilder.BASE_PREFIX + "app_version_code";

    public static String CONNECTED_NUM_KEY = HOME_PREFIX + "key_connected_num";
}
