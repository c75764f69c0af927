/*
 * Groups string keys for intent extras and a stored install time, plus integer connect codes and
 * two request codes, in nested static classes and top-level constants.
 */
package com.syroro.proxy.constants;

/**
 * 应用常量
 */
public class AppConstants {

    public static class IntentExtras {
        public static final String EXTRA_FROM_HOME = "extra_from_home";
        public static final String EXTRA_CONNECT_STATE = "extra_connect_state";
        public static final String EXTRA_REWARD_TYPE = "extra_reward_type";
        public static final String EXTRA_SAVE_INSTALL_DATE = "save_install_date";
        public static final String EXTRA_BACK_TO_HOME = "back_to_home";
    }

    /**
     * STATE and MODE values overlap, with 1 and 2 in both, so an int alone cannot tell which group
     * it came from.
     */
    public static class ConnectStates {
        public static final int STATE_ONE = 1;
        public static final int STATE_TWO = 2;
        public static final int STATE_THREE = 3;

        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
    }

    public static final String SP_KEY_INSTALL_TIME = "sp_key_install_time";

    public static final int REQUEST_CODE_PRIMARY = 99;
    public static final int REQUEST_CODE_SECONDARY = 233;
}
