/*
 * Gson model that holds just the channel string read from a profile's cnl field.
 */
package com.syroro.proxy.common.auth.profile;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    /**
     * Uses the same "cnl" key that UserResponse maps to channel.
     */
    @SerializedName("cnl")
    public String channel;
}
