/*
 * Holds literal preference keys, durations in milliseconds and a few integer codes. Most keys
 * repeat the prefixes defined in PrefKeyBuilder.
 */
package com.syroro.proxy.config.constants;

public class PrefKeys {

    public static final String APP_LOCAL_TIMESTAMP_KEY = "sp_key_app_local_timestamp";

    /**
     * Built on SP_APP_PREFIX, so rebuilding it needs concatKeys(SP_APP_PREFIX, "vip_time"), not
     * the VIP prefix.
     */
    public static final String VIP_TIME_KEY = "sp_key_app_vip_time";

    public static final String PURCHASE_ORDER_CACHE_KEY = "sp_key_purchase_purchase_order_cache";

    public static final String PURCHASE_ORDER_CACHE_LAST_TIME_KEY = "sp_key_purchase_purchase_order_cache_last_time";

    // 6 hours
    public static final long VIP_CACHE_MS = 21600000L;

    public static final String LAST_SELECT_SERVER_GROUP_KEY = "sp_key_app_last_select_server_group";

    public static final String SHOW_WELCOME_ACTIVITY_KEY = "sp_key_common_show_welcome_activity";

    public static final String SHOW_USER_GUIDE_KEY = "sp_key_common_show_user_guide";

    /**
     * Not final, unlike its neighbours, so code can reassign the key text at runtime.
     */
    public static String HAS_GET_VIP_KEY = "sp_key_common_has_get_vip";

    public static final String LAST_REQUEST_VIP_TS_KEY = "sp_key_common_last_request_vip_ts";

    public static final String DEFAULT_SERVER_GROUP_KEY = "sp_key_app_default_server_group";

    /**
     * "sp_key_server_list" starts with none of the prefixes in PrefKeyBuilder.
     */
    public static final String SERVER_LIST_KEY = "sp_key_server_list";

    public static final String WHITE_USER_KEY = "sp_key_app_white_user";

    public static final String LAST_REFRESH_SERVER_TIME_KEY = "sp_key_app_last_refresh_server_time";

    // 1 minute
    public static final long REFRESH_INTERVAL_MS = 60000L;

    public static final String VIP_STATUS_KEY = "sp_key_common_vip_status";

    // 5 seconds
    public static final long DELAY_MS = 5000L;

    public static final String CURRENT_SERVER_KEY = "current_server";

    public static final String CURRENT_SERVER_BUNDLE_KEY = "current_server_bundle";

    public static final int CODE_10 = 10;

    public static final int CODE_11 = 11;

    public static final int CODE_12 = 12;

    /**
     * Also holds 10, so comparing a value against these constants cannot tell CODE_10 and
     * CODE_10_ALT apart.
     */
    public static final int CODE_10_ALT = 10;
}
