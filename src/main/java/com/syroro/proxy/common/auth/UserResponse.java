/*
 * Gson model of the login reply, whose JSON keys map to fields by SerializedName. AuthManager
 * copies only token, uid and profile from it into User.
 */
package com.syroro.proxy.common.auth;

import com.google.gson.annotations.SerializedName;
import com.syroro.proxy.common.auth.profile.UserProfile;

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
    public UserProfile profile;

    @SerializedName("cnl")
    public String channel;
}
