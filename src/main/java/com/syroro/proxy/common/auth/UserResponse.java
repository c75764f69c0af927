package com.syroro.proxy.common.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the login response. The JSON keys differ from the field names, so keep the
 * SerializedName values when renaming fields.
 */
public class UserResponse {
    @SerializedName("token")
    public String token;

    @SerializedName("uid")
    public String uid;

    @SerializedName("vuname")
    public String username;

    @SerializedName("vpwd")
    public String password;

    @SerializedName("profile")
    public com.syroro.proxy.common.auth.profile.Profile2 profile;

    @SerializedName("cnl")
    public String channel;
}
