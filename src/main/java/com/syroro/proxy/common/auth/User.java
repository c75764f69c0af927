package com.syroro.proxy.common.auth;

import androidx.annotation.NonNull;

public class User {
    private String uid = null;
    private String token = null;
    private com.syroro.proxy.common.auth.profile.Profile2 profile = null;
    /**
     * Never returns null. An empty Profile2 is created on first access, including after
     * setProfile(null).
     */
    @NonNull
    public com.syroro.proxy.common.auth.profile.Profile2 getProfile() {
        if (profile == null) {
            profile = new com.syroro.proxy.common.auth.profile.Profile2();
        }
        return profile;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setProfile(com.syroro.proxy.common.auth.profile.Profile2 profile) {
        this.profile = profile;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
