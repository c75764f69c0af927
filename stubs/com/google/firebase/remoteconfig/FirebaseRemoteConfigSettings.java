// Stand-in for Firebase Remote Config (not served): the fetch settings, of which the app sets none.
package com.google.firebase.remoteconfig;

/**
 * Built by {@link Builder}.
 */
public final class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static final class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
