/*
 * Holds a user's uid, token and profile as plain mutable fields; AuthManager builds it from a
 * login response and stores it as one object. All three fields start as null, and only getProfile
 * replaces a null.
 */
package com.syroro.proxy.common.auth;

import androidx.annotation.NonNull;

import com.syroro.proxy.common.auth.profile.UserProfile;

public class User {
    private String uid = null;
    private String token = null;
    private UserProfile profile = null;
    /**
     * Never returns null. An empty UserProfile is created on first access, including after
     * setProfile(null).
     */
    @NonNull
    public UserProfile getProfile() {
        if (profile == null) {
            profile = new UserProfile();
        }
        return profile;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
