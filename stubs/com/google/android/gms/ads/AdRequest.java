// Stand-in for AdMob (not served): an ad request, which carries nothing here.
package com.google.android.gms.ads;

/**
 * Built by {@link Builder}.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
