/*
 * Holds string keys for one-time and status flags. The first two keys are not final, so an
 * assignment changes the key every later reader gets.
 */
package com.syroro.proxy.constants;

public class OnceFlags {

    public static String ONCE_CONNECT = "once_connect";

    public static String ONCE_CLICK_PRIVATE_POP = "once_click_priavter_pop";


    /**
     * Its value carries an sp_key_app prefix the other keys lack, so lookups must use this
     * constant rather than a retyped string.
     */
    public static final String ONCE_SHOW_VPN_TO_WEB_REMINDER = "sp_key_app_once_show_vpn_to_web_reminder";

    /**
     * key
     * app 内 本地web app 是否被初始化一次
     */
    public static final String ONCE_INIT_LOCAL_WEB_APP = "once_init_local_web_app";

    public static final String ONCE_SHOW_GUIDE = "once_show_guide";

    public static final String ONCE_VISIT_ADULT_SITE = "once_visit_porn";

    /**
     * 当前用户是否正在连接 vpn
     */
    public static final String IS_ACTION_CONNECTING = "is_action_connecting";

    /**
     * 是否完成 首次 连接 行为
     */
    public static final String IS_FINISH_CONNECT_ACTION = "is_finish_connect_action";

    /**
     * 是否首次点击 连接
     */
    public static final String IS_FIRST_CLICK_CONNECT = "is_first_click_connect";


}
