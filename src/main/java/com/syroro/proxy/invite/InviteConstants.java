/*
 * Holds only string constants for the invite feature and has no behaviour. Every key-style value
 * starts with sp_key_invite_, and their names refer to counts, cached responses, timestamps and
 * flags.
 */
package com.syroro.proxy.invite;

public class InviteConstants {

    public static final String creditsCountKey = "sp_key_invite_current_count_credits";
    public static final String usersCountKey = "sp_key_invite_current_count_users";

    public static final String infoResponseKey = "sp_key_invite_current_info_response";
    public static final String configResponseKey = "sp_key_invite_current_config_response";

    public static final String lastRequestConfigTsKey = "sp_key_invite_last_request_config_ts";

    public static final String installRewardInvitedFinishKey = "sp_key_invite_install_reward_invited_finish";

    /**
     * These are three milestone identifiers, and each has a partner below that is the same text
     * with sp_key_invite_ in front, e.g. invite_5_friends and sp_key_invite_invite_5_friends.
     */
    public static final String invite3Friends = "invite_3_friends";
    public static final String invite5Friends = "invite_5_friends";
    public static final String invite10Friends = "invite_10_friends";

    public static final String invite3FriendsKey = "sp_key_invite_invite_3_friends";
    public static final String invite5FriendsKey = "sp_key_invite_invite_5_friends";
    public static final String invite10FriendsKey = "sp_key_invite_invite_10_friends";

    public static final String installByInviteCodeKey = "sp_key_invite_install_by_invite_code";

    public static final String inviteRemainLastShowTsKey = "sp_key_invite_invite_remain_last_show_ts";

    public static final String invitePageLastShowTsKey = "sp_key_invite_invite_page_last_show_ts";

}
