/*
 * Collects the string prefixes for preference keys and joins a prefix with a sub-key, rejecting
 * missing parts. It extends BasePrefs so it can re-export that class's PREFIX.
 */
package com.syroro.proxy.config.constants;

import android.text.TextUtils;

import com.syroro.proxy.lib.prefs.BasePrefs;

import java.security.InvalidParameterException;

public class PrefKeyBuilder extends BasePrefs {

    public static final String FILE_KEY_PREFIX = "file_key_";
    public static final String FILE_KEY_CLOUD_PREFIX = "file_key_cloud_";
    public static final String SP_COMMON_PREFIX = "sp_key_common_";
    public static final String SP_CORE_PREFIX = "sp_key_core_";
    public static final String SP_INVITE_PREFIX = "sp_key_invite_";
    public static final String SP_INSTALL_PREFIX = "sp_key_install_";
    public static final String SP_AUTH_PREFIX = "sp_key_auth_";
    public static final String SP_APP_PREFIX = "sp_key_app_";
    public static final String SP_PURCHASE_PREFIX = "sp_key_purchase_";
    public static final String SP_TIME_PREFIX = "sp_key_time_";
    public static final String SP_VIP_PREFIX = "sp_key_vip_";

    /**
     * Lets classes outside the BasePrefs hierarchy, such as HomeSpKeys, build keys on that prefix.
     */
    public static final String BASE_PREFIX = PREFIX;

    /**
     * TextUtils.isEmpty is true for null or zero length, so a missing part on either side throws
     * InvalidParameterException; e.g. concatKeys(SP_VIP_PREFIX, "time") returns "sp_key_vip_time".
     */
    public static String concatKeys(String primaryKey, String subKey) {
        if (TextUtils.isEmpty(primaryKey) || TextUtils.isEmpty(subKey)) {
            throw new InvalidParameterException();
        }
        return primaryKey + subKey;
    }
}
